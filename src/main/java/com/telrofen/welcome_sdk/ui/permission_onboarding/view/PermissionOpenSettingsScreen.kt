/*
 * Shows a full-screen prompt asking the user to enable camera access in system settings. It has a
 * warning icon, a title, a subtitle and one action button. The screen holds no state. Its only
 * output is the OnOpenSystemSettingsClicked event, passed to the caller's onEvent callback when
 * the button is tapped, so the caller decides how settings are opened.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeTextStyles
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.commons.theme.LegacyColors
import com.telrofen.welcome_sdk.ui.id_capture.view.IncodeButton
import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent

@Composable
fun PermissionOpenSettingsScreen(
    onEvent: (PermissionOnboardingEvent) -> Unit
) {
    // Background comes before the padding modifiers, so the colour fills the whole screen,
    // including the 40dp margin and the system bar area. systemBarsPadding then adds the bar
    // insets inside that margin.
    Column(
        modifier = Modifier
            .background(LegacyColors.backgroundColor)
            .fillMaxSize()
            .padding(40.dp)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This spacer and the one before the button take equal shares of the spare height, so the
        // icon and texts stay centred above the button and the button sits at the bottom.
        Spacer(modifier = Modifier.weight(1f))
        // The null contentDescription makes accessibility services skip this decorative icon, and
        // the tint recolours the drawable with the theme's warning colour.
        Image(
            modifier = Modifier.size(32.dp),
            painter = painterResource(id = R.drawable.onboard_sdk_results_status_warn_neutral),
            contentDescription = null,
            colorFilter = ColorFilter.tint(color = IncodeTheme.colors.iconWarning)
        )
        Text(
            modifier = Modifier.padding(top = 28.dp),
            text = stringResource(R.string.onboard_sdk_permission_open_setting_camera_title),
            textAlign = TextAlign.Center,
            style = IncodeTheme.typography.title
        )
        // Typography is read once so the same object is both passed to dispatch and used for its
        // identity hash.
        val typography = IncodeTheme.typography
        // The vertical padding puts 28dp between the title and the subtitle, and 28dp below the
        // subtitle before the lower spacer.
        Text(
            modifier = Modifier.padding(horizontal = 0.dp, vertical = 28.dp),
            text = stringResource(R.string.onboard_sdk_permission_open_setting_camera_subtitle),
            textAlign = TextAlign.Center,
            // Subtitle style is resolved through the typography's dispatch entry point
            style = IncodeTextStyles.dispatch(
                arrayOf<Any?>(typography),
                457448363,
                -457448363,
                System.identityHashCode(typography)
            ) as TextStyle
        )
        Spacer(modifier = Modifier.weight(1f))
        IncodeButton(
            text = stringResource(R.string.onboard_sdk_permission_open_setting_action),
            onClick = { onEvent(PermissionOnboardingEvent.OnOpenSystemSettingsClicked) }
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewPermissionOpenSettingsContent() {
    // The no-op lambda means taps in the preview do nothing.
    PermissionOpenSettingsScreen(
        onEvent = {}
    )
}
