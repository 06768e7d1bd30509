package com.telrofen.welcome_sdk.commons

/**
 * What a screen hands its view model so that the view model can act on the screen: close it.
 */
interface ActivityActionsHandler {
    val closeScreenAction: () -> Unit
}
