/*
 * Decides which version of the tutorial the view shows, based on the age-assurance flag. The
 * companion counters are shared by every presenter instance; setupUI and onDestroy update them.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import com.telrofen.welcome_sdk.ui.BaseView

import javax.inject.Inject

class TutorialSelfiePresenter @Inject constructor(private val view: TutorialSelfieContract.View) :
    BaseModulePresenter(view as BaseView), TutorialSelfieContract.Presenter {

    // Rolling state counters
    companion object {
        private var stepCounter: Int = 1
        private var stepIndex: Int = 0
    }

    /**
     * The counters move first. For example, stepCounter 1 gives next = 72 and stepIndex = 72.
     */
    override fun setupUI(ageAssuranceUXEnabled: Boolean) {
        val next = stepCounter + 71
        var current = next % 128
        stepIndex = current
        val parity = next % 2
        // A true flag selects the static age image, and a false flag selects the animation.
        if (ageAssuranceUXEnabled) {
            current += 31
            stepCounter = current % 128
            if (current % 2 == 0) {
                view.showAgeAssuranceUI()
                throw NullPointerException()
            }
            view.showAgeAssuranceUI()
            return
        }
        view.showTutorialUI()
    }

    override fun onDestroy() {
        // For example, a stepIndex of 72 sets stepCounter to 79.
        val next = stepIndex + 7
        stepCounter = next % 128
        val parity = next % 2
    }
}
