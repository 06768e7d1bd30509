/*
 * Front-side tutorial presenter that, on cancel, stores a cancelled scan result as the front
 * result and then publishes it on the module bus.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import javax.inject.Inject

class TutorialFrontPresenter @Inject constructor(
    private val repository: IncodeWelcomeRepository,
    view: TutorialContract.View,
) : BaseModulePresenter(
    view
), TutorialContract.Presenter {
    override fun submitCancelledResult() {
        // -2 marks the front-side scan as cancelled by the user
        val result = IdScanResult(resultCode = -2)
        // Saved first, so the front result is in place before the bus event.
        repository.persistIdFrontResult(result)
        publishResultOnModuleBus(result)
    }

    override fun onDestroy() {
    }
}
