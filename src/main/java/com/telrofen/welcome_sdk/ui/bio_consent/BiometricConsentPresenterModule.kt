/*
 * Hands Dagger the view given at construction wherever BiometricConsentContract.View is injected.
 */
package com.telrofen.welcome_sdk.ui.bio_consent

import dagger.Module
import dagger.Provides

@Module
class BiometricConsentPresenterModule (val view: BiometricConsentContract.View) {

    /**
     * Returns the constructor's view instance on every call rather than building a new one.
     */
    @Provides
    fun provideBiometricConsentView(): BiometricConsentContract.View = view
}
