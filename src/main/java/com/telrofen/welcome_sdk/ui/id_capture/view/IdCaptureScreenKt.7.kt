package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent

// The manual capture button shows a shutter image that reacts to presses and
// reports a manual capture request to the screen when it is enabled.
@Composable
private fun BoxScope.ManualCaptureButton(
    onEvent: (IdCaptureUiEvent) -> Unit,
    isLogoVisible: Boolean
) {
    // The same source is passed to clickable, so isPressed follows touches on this image. With no
    // indication, the swapped shutter drawable is the only press feedback.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // Keyed on both inputs so the click handler never keeps a stale visibility flag or callback.
    // While the logo is hidden the image stays clickable, but taps send nothing.
    val onClick = remember(isLogoVisible, onEvent) {
        { if (isLogoVisible) onEvent(IdCaptureUiEvent.ManualCaptureClicked) }
    }

    Image(
        painter = painterResource(
            id = if (isPressed) R.drawable.onboard_sdk_btn_shutter_pressed
            else R.drawable.onboard_sdk_btn_shutter_default
        ),
        contentDescription = stringResource(R.string.onboard_sdk_validation_voice_over_enter_manual_mode),
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = 56.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
    )
}
