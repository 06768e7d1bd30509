/*
 * Dagger module that supplies the view given to its constructor wherever it is injected.
 */
package com.telrofen.welcome_sdk.ui.custom_watchlist

import dagger.Module
import dagger.Provides

@Module
class CustomWatchlistPresenterModule(val view: CustomWatchlistContract.View) {

    @Provides
    fun provideCustomWatchlistView() = view

}
