/*
 * Draws a white rounded card laid out like a permission dialog, with an image, a centred title and
 * three stacked buttons. The caller's optional callbacks receive the layout coordinates of the
 * card and of the first button, and button clicks become PermissionOnboardingEvent values. When no
 * event callback is passed, every button is disabled, so the card only displays. The
 * excludeFromA11y flag hides the title and the buttons from accessibility services.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.LegacyColors
import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MockedPermissionDialog(
    modifier: Modifier = Modifier,
    onAllowButtonPositioned: ((LayoutCoordinates) -> Unit)? = null,
    onDialogPositioned: ((LayoutCoordinates) -> Unit)? = null,
    onPermissionEvent: ((PermissionOnboardingEvent) -> Unit)? = null,
    excludeFromA11y: Boolean = false,
) {
    // Modifier order matters here. The clip comes before the background, so the white fill gets
    // the 27dp corners. The background comes before the padding, so the padding area is white too.
    // onGloballyPositioned sits after the padding, so the coordinates it reports cover the area
    // inside the 22dp side and 20dp vertical padding.
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .clip(RoundedCornerShape(27.dp))
            .then(modifier)
            .background(color = Color.White)
            .padding(start = 22.dp, top = 20.dp, end = 22.dp, bottom = 20.dp)
            .onGloballyPositioned { onDialogPositioned?.invoke(it) },
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // A null contentDescription makes the image decorative, so accessibility services skip it
        // whatever excludeFromA11y says.
        Image(
            painter = painterResource(R.drawable.onboard_sdk_camera),
            contentDescription = null,
        )

        // fillMaxWidth is needed for TextAlign.Center to centre the title in the card. The 14dp
        // vertical padding separates it from the image and the buttons.
        Text(
            text = stringResource(id = R.string.onboard_sdk_permission_mock_dialog_title),
            modifier = Modifier
                .padding(vertical = 14.dp)
                .fillMaxWidth()
                .semantics { if (excludeFromA11y) invisibleToUser() },
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium.copy(
                color = LegacyColors.textColor,
                fontSize = 19.sp
            )
        )

        // Only this first button reports its coordinates. Its 8dp top corners, the 4dp middle
        // corners and the last button's 8dp bottom corners make the three buttons read as one
        // block.
        MockedPermissionDialogButton(
            text = stringResource(id = R.string.onboard_sdk_permission_mock_dialog_allow),
            isButtonEnabled = onPermissionEvent != null,
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp, bottomEnd = 4.dp, bottomStart = 4.dp),
            onPositioned = onAllowButtonPositioned,
            excludeFromA11y = excludeFromA11y,
            onClick = { onPermissionEvent?.invoke(PermissionOnboardingEvent.OnAllowMockPermissionClicked) }
        )
        // This button sends the same allow event as the first, so the two cannot be told apart
        // downstream.
        MockedPermissionDialogButton(
            text = stringResource(id = R.string.onboard_sdk_permission_mock_dialog_only_this_time),
            isButtonEnabled = onPermissionEvent != null,
            shape = RoundedCornerShape(4.dp),
            excludeFromA11y = excludeFromA11y,
            onClick = { onPermissionEvent?.invoke(PermissionOnboardingEvent.OnAllowMockPermissionClicked) }
        )
        // Only this last button sends the deny event.
        MockedPermissionDialogButton(
            text = stringResource(id = R.string.onboard_sdk_permission_mock_dialog_do_not_allow),
            isButtonEnabled = onPermissionEvent != null,
            shape = RoundedCornerShape(topStart = 4.dp, topEnd = 4.dp, bottomEnd = 8.dp, bottomStart = 8.dp),
            excludeFromA11y = excludeFromA11y,
            onClick = { onPermissionEvent?.invoke(PermissionOnboardingEvent.OnDenyMockPermissionClicked) }
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
private fun MockedPermissionDialogButton(
    text: String,
    isButtonEnabled: Boolean,
    shape: RoundedCornerShape,
    onPositioned: ((LayoutCoordinates) -> Unit)? = null,
    excludeFromA11y: Boolean = false,
    onClick: () -> Unit,
) {
    // The 2dp padding comes after the 50dp height, so the visible button is 46dp high with 2dp
    // gaps around it. The position callback sees that inner area.
    Button(
        onClick = onClick,
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .padding(2.dp)
            .onGloballyPositioned {
                onPositioned?.invoke(it)
            }
            .semantics { if (excludeFromA11y) invisibleToUser() },
        enabled = isButtonEnabled,
        shape = shape,
        colors = ButtonDefaults.filledTonalButtonColors(
            containerColor = LegacyColors.buttonContainerColor
        )
    ) {
        // The label carries the same accessibility flag as the button, so its text is hidden too
        // when excludeFromA11y is true.
        Text(
            text = text,
            modifier = Modifier.semantics { if (excludeFromA11y) invisibleToUser() },
            color = LegacyColors.textColor
        )
    }
}

/**
 * No callbacks are passed here, so the preview shows disabled buttons and no clicks raise events.
 */
@Preview
@Composable
fun PreviewMockedPermissionDialog() {
    MockedPermissionDialog()
}
