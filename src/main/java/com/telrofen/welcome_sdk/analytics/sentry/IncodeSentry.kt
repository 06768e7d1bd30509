package com.telrofen.welcome_sdk.analytics.sentry

import io.sentry.Sentry
import io.sentry.SentryOptions

/** The SDK's own Sentry hub: reports only the SDK's errors, with the options SentryUtils builds. */
object IncodeSentry {

    @JvmStatic
    fun initialize(options: SentryOptions) {
        if (Sentry.isEnabled()) {
            Sentry.close()
        }
        if (options.isEnabled) {
            Sentry.init(options)
        }
    }
}
