package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.id_capture.view.IncodeButton
import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent

/**
 * Shown after the mocked permission dialog was declined: asks again for the camera, or lets the
 * user leave the module.
 */
@Composable
fun PermissionRationaleScreen(
    onEvent: (PermissionOnboardingEvent) -> Unit
) {
    Column(
        modifier = Modifier
            .background(IncodeTheme.colors.surfaceNeutralDark)
            .fillMaxSize()
            .padding(40.dp)
            .systemBarsPadding(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = stringResource(R.string.onboard_sdk_permission_main_title),
            textAlign = TextAlign.Center,
            style = IncodeTheme.typography.title.copy(color = IncodeTheme.colors.textBodyInvert)
        )
        Text(
            modifier = Modifier.padding(vertical = 28.dp),
            text = stringResource(R.string.onboard_sdk_permission_main_subtitle),
            textAlign = TextAlign.Center,
            style = IncodeTheme.typography.subtitle.copy(color = IncodeTheme.colors.textBodyInvert)
        )
        Spacer(modifier = Modifier.weight(1f))
        IncodeButton(
            text = stringResource(R.string.onboard_sdk_permission_mock_dialog_allow),
            onClick = { onEvent(PermissionOnboardingEvent.OnAcceptRationaleClicked) }
        )
        TextButton(
            modifier = Modifier.padding(top = 8.dp),
            onClick = { onEvent(PermissionOnboardingEvent.OnQuitClicked) },
            content = PermissionRationaleScreenSingletons.`lambda-1`
        )
    }
}
