/*
 * Supplies the screen's view to Dagger. The constructor stores the view, and both getters return
 * it after stepping two shared counters in the companion object.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation

import dagger.Module
import dagger.Provides

@Module
class ReferredToExecutivePresenterModule(private val view: ReferredToExecutiveContract.View) {
    companion object {
        private var extractCallbackA: Int = 0
        private var extractCallbackB: Int = 0

        /**
         * 113 % 128 leaves 113, which is odd, so the guarded block does not run and
         * extractCallbackB starts odd.
         */
        init {
            extractCallbackB = 1
            extractCallbackB = 113 % 128
            if (113 % 2 == 0) {
                val i = 79 / 0
            }
        }
    }

    /**
     * getMView reads an odd extractCallbackB, so i is even and extractCallbackA ends even. The
     * second step then leaves extractCallbackB odd, so neither check throws.
     */
    fun getMView(): ReferredToExecutiveContract.View {
        val i = extractCallbackB + 45
        var i1 = i % 128
        extractCallbackA = i1
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        val view = this.view
        i1 += 57
        extractCallbackB = i1 % 128
        if (i1 % 2 == 0) {
            throw NullPointerException()
        }
        return view
    }

    @Provides
    fun provideReferredToExecutiveView(): ReferredToExecutiveContract.View {
        // extractCallbackA is 0 or even, so i is odd, no exception is thrown, and extractCallbackB
        // stays odd.
        val i = extractCallbackA + 57
        extractCallbackB = i % 128
        if (i % 2 == 0) {
            throw NullPointerException()
        }
        return view
    }
}
