/*
 * Dagger module that keeps the view given by TutorialSelfieActivity and provides it as the
 * TutorialSelfieContract.View that the presenter's @Inject constructor takes. Its companion
 * counters are shared by all module instances and change each time a view is requested.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import dagger.Module
import dagger.Provides

/**
 * Module to [TutorialSelfiePresenter]
 */
@Module
class TutorialSelfiePresenterModule(private val view: TutorialSelfieContract.View) {

    // Rolling state counters
    companion object {
        private var stepIndex = 0
        private var stepCounter = 1

        init {
            // stepCounter starts at 53 once the companion is initialized.
            stepCounter = 53 % 128
            if (53 % 2 == 0) {
                throw NullPointerException()
            }
        }
    }

    @Provides
    fun provideTutorialSelfieView(): TutorialSelfieContract.View {
        // For example, with stepIndex 0, next is 29 (odd), so stepCounter becomes 29 and stepIndex
        // becomes (29 + 61) % 128 = 90.
        val next = stepIndex + 29
        var current = next % 128
        stepCounter = current
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        val result = view
        current += 61
        stepIndex = current % 128
        val parity = current % 2
        return result
    }

    fun getView(): TutorialSelfieContract.View {
        val next = stepCounter + 57
        stepIndex = next % 128
        val result: TutorialSelfieContract.View
        if (next % 2 != 0) {
            result = view
            val unused = 40 / 0
        } else {
            result = view
        }
        return result
    }
}
