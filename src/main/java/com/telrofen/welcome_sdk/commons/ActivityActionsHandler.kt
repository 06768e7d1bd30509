package com.telrofen.welcome_sdk.commons

/**
 * What a screen hosted in an activity may ask of that activity: to close it, to start the
 * "quit the module?" confirmation, and the handler of its close button if it shows one.
 */
interface ActivityActionsHandler {

    /** Closes the hosting screen. */
    val closeScreenAction: () -> Unit

    /** Asks the user whether to quit the module. */
    val moduleQuitAttempt: () -> Unit

    /** What the close button does, or null when the screen shows no close button. */
    fun closeButtonHandlerOrNull(): (() -> Unit)?
}
