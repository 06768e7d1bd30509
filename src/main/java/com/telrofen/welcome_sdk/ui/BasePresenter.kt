package com.telrofen.welcome_sdk.ui

/**
 * Presenter side of a screen: the screen calls [onDestroy] when it goes away so the presenter can
 * drop its subscriptions.
 */
interface BasePresenter {
    fun onDestroy()
}
