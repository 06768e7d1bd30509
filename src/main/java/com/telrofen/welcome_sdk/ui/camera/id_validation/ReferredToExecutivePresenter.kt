package com.telrofen.welcome_sdk.ui.camera.id_validation

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.isScanStatusOk
import javax.inject.Inject

/**
 * Shows the user which sides of the ID the server did not accept, after which an executive
 * reviews the ID.
 */
class ReferredToExecutivePresenter @Inject constructor(
    private val repository: IncodeWelcomeRepository,
    private val view: ReferredToExecutiveContract.View
) {

    /** Each scanned side with its photo and status; a side without a scan result counts as not accepted. */
    fun showIdStatuses() {
        val front = repository.getIdFrontResult()
        view.showFrontIdStatus(front?.idImagePath, front != null && isScanStatusOk(front))
        val back = repository.getIdBackResult()
        if (back == null) {
            view.hideBackIdStatus()
        } else {
            view.showBackIdStatus(back.idImagePath, isScanStatusOk(back))
        }
    }
}
