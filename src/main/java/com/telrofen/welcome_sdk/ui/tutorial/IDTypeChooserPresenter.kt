package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import javax.inject.Inject

/**
 * Stores the ID type the user chose; a cancelled choice is reported like a cancelled front-side
 * scan.
 */
class IDTypeChooserPresenter @Inject constructor(
    private val mIncodeWelcomeRepository: IncodeWelcomeRepository,
    private val view: IDTypeChooserContract.View,
) : BaseModulePresenter(view), IDTypeChooserContract.Presenter {

    override fun persistIdType(idType: IdScan.IdType, idCategory: IdCategory) {
        mIncodeWelcomeRepository.persistIdType(idType, idCategory)
    }

    override fun persistNfcIdType(idType: IdScan.IdType) {
        mIncodeWelcomeRepository.persistNfcIdType(idType)
    }

    override fun submitCancelledResult() {
        // -2 marks the scan as cancelled by the user, as the tutorials do
        val result = IdScanResult(resultCode = -2)
        publishResultOnModuleBus(result)
        view.goBack()
    }

    override fun onDestroy() {
    }
}
