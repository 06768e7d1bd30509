package com.telrofen.welcome_sdk.commons

import com.telrofen.welcome_sdk.commons.ui.events.UiEvent

/** A result a fragment hands back to its host through the UI events bus. */
open class FragmentResult : UiEvent
