/*
 * Supplies the tutorial view passed to the constructor to Dagger, so either tutorial presenter can
 * be injected with it.
 */
package com.telrofen.welcome_sdk.ui.tutorial

import dagger.Module
import dagger.Provides

@Module
class TutorialPresenterModule(val mView: TutorialContract.View) {

    @Provides
    fun provideTutorialPresenterView(): TutorialContract.View {
        return mView }
}
