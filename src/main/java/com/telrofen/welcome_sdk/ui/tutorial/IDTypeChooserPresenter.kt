package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.DelayedOnboardingHandler
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import javax.inject.Inject

/**
 * Stores the ID type the user chose (in delayed mode the delayed onboarding keeps it too); a cancelled
 * choice is reported like a cancelled front-side scan.
 */
class IDTypeChooserPresenter @Inject constructor(
    private val mIncodeWelcomeRepository: IncodeWelcomeRepository,
    private val view: IDTypeChooserContract.View,
) : BaseModulePresenter(view), IDTypeChooserContract.Presenter {

    override fun persistIdType(idType: IdScan.IdType, idCategory: IdCategory) {
        mIncodeWelcomeRepository.persistIdType(idType, idCategory)
        if (IncodeWelcome.getInstance().isDelayedMode) DelayedOnboardingHandler.getInstance().setIdType(idType)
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
