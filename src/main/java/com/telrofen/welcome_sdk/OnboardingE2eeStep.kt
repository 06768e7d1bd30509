/*
 * Chooses the source that continues onboarding: if the session config enables end-to-end
 * encryption, it returns IncodeWelcome's setup source, and otherwise a source that emits a single
 * placeholder object.
 */
package com.telrofen.welcome_sdk

import io.reactivex.Observable
import io.reactivex.ObservableSource

internal class OnboardingE2eeStep(
    private val config: SessionConfig,
    private val welcome: IncodeWelcome,
) : Function1<Any?, Any?> {
    override fun invoke(v: Any?): Any? {
        val it = v as Observable<Any>
        return resolveSource(it)
    }


    private fun resolveSource(it: Observable<Any>): ObservableSource<*> {
        return if (config.isE2eEncryptionEnabled) {
            welcome.setupE2eeEncryption()
        } else {
            // Skip E2EE when disabled
            Observable.just(Any())
        }
    }
}
