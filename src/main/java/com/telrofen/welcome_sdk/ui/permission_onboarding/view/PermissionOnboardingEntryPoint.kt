package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import android.Manifest
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent
import com.telrofen.welcome_sdk.ui.permission_onboarding.viewmodel.PermissionOnboardingStep
import com.telrofen.welcome_sdk.ui.permission_onboarding.viewmodel.PermissionViewModel

/**
 * The camera permission onboarding: the intro with the mocked system dialog, the rationale when it
 * is declined, the real system request, and the settings screen when the system no longer asks.
 * [onPermissionGranted] runs once the camera may be used, at once when it already may, and when
 * the user comes back from the system settings having allowed it.
 */
@Composable
fun PermissionOnboardingEntryPoint(
    viewModel: PermissionViewModel,
    onPermissionGranted: () -> Unit,
) {
    val context = LocalContext.current
    val alreadyGranted = remember {
        ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
    }
    if (alreadyGranted) {
        LaunchedEffect(Unit) { onPermissionGranted() }
        return
    }
    val state by viewModel.state.collectAsState()
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        viewModel.onEvent(PermissionOnboardingEvent.OnPermissionResult(granted))
        if (granted) {
            onPermissionGranted()
        }
    }
    when (state.permissionStep) {
        PermissionOnboardingStep.Intro -> PermissionIntroScreen(viewModel::onEvent)
        PermissionOnboardingStep.Rationale -> PermissionRationaleScreen(viewModel::onEvent)
        PermissionOnboardingStep.OpenSettingsFallback -> {
            PermissionOpenSettingsScreen(viewModel::onEvent)
            LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    onPermissionGranted()
                }
            }
        }
        PermissionOnboardingStep.AskForRealPermission -> LaunchedEffect(Unit) {
            launcher.launch(Manifest.permission.CAMERA)
        }
        PermissionOnboardingStep.Terminal -> Unit
    }
}
