/*
 * Provides shared no-op Rx callbacks and an error consumer that forwards errors to an onboarding
 * listener and logs them.
 */
package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.IncodeWelcome

import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import kotlin.jvm.JvmStatic

import timber.log.Timber

class RxHelpers {
    companion object {
        /**
         * Ignores completion; the same instance is shared by every subscriber.
         */
        @JvmField
        val onCompleteAction: Action = Action {  }

        @JvmField
        val onNextConsumer: Consumer<Any> = Consumer {  }

        @JvmStatic
        fun errorConsumer(listener: IncodeWelcome.OnboardingListener?): Consumer<Throwable> {
            // The listener is called first when not null, then Timber logs the throwable, so the
            // error is logged even without a listener.
            return Consumer { throwable ->
                listener?.onError(throwable)
                Timber.e(throwable)
            }
        }
    }
}
