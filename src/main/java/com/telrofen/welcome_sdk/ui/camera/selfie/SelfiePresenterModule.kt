/*
 * Gives Dagger the selfie view passed to its constructor wherever SelfieContract.View is injected.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie

import dagger.Module
import dagger.Provides

@Module
class SelfiePresenterModule(private val view: SelfieContract.View) {

    @Provides
    fun provideSelfieView(): SelfieContract.View {
        return view
    }
}
