/*
 * Supplies the chooser view passed to the constructor to Dagger, so injected code receives it.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import dagger.Module
import dagger.Provides

@Module
class IDTypeChooserPresenterModule(val mView: IDTypeChooserContract.View) {

    @Provides
    fun provideIDTypeChooserView(): IDTypeChooserContract.View = mView
}
