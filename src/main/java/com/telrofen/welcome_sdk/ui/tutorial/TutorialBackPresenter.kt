/*
 * Back-side tutorial presenter that, on cancel, builds a cancelled scan result, stores it as the
 * back result and publishes it on the module bus.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import javax.inject.Inject

class TutorialBackPresenter @Inject constructor(
    private val repository: IncodeWelcomeRepository,
    private val view: TutorialContract.View,
) : BaseModulePresenter(
    view
), TutorialContract.Presenter {
    override fun submitCancelledResult() {
        // -2 marks the back-side scan as cancelled by the user
        val result = IdScanResult(resultCode = -2)
        // Stored before publishing, so the back result is already saved when the bus event goes
        // out.
        repository.persistIdBackResult(result)
        publishResultOnModuleBus(result)
    }

    override fun onDestroy() {
    }

}
