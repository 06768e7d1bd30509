package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Where the mocked permission dialog and its allow button were laid out; once both are known, the
 * intro screen draws the "circle here" animation over the button.
 */
data class MockDialogLayoutDirections(
    val buttonCoordinates: LayoutCoordinates? = null,
    val dialogCoordinates: LayoutCoordinates? = null,
) {
    fun isReady(): Boolean =
        buttonCoordinates?.isAttached == true && dialogCoordinates?.isAttached == true

    /** The allow button's top-left corner, in pixels inside the dialog. */
    val circleCoordinates: Offset
        get() = dialogCoordinates!!.localPositionOf(buttonCoordinates!!, Offset.Zero)
}
