package com.telrofen.welcome_sdk.commons.ui.events

/** An event one part of the UI posts on the [UiEventsBus] for another. */
interface UiEvent
