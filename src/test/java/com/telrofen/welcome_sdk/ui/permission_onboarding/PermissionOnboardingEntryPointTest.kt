package com.telrofen.welcome_sdk.ui.permission_onboarding

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.IntentLauncher
import com.telrofen.welcome_sdk.commons.PermissionManager
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenActions
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent
import com.telrofen.welcome_sdk.ui.permission_onboarding.view.PermissionOnboardingEntryPoint
import com.telrofen.welcome_sdk.ui.permission_onboarding.viewmodel.PermissionOnboardingStep
import com.telrofen.welcome_sdk.ui.permission_onboarding.viewmodel.PermissionViewModel
import com.telrofen.welcome_sdk.ui.clickSemanticsNodeWithText
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The permission onboarding as the ID capture module shows it: after the mocked dialog was
 * declined, the rationale's allow asks the system for the camera, and its grant lets the capture
 * go on; back from the system settings with the camera allowed, the capture goes on too. (The intro
 * screen itself can't be composed here: its note decodes a hidden separator.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PermissionOnboardingEntryPointTest {

    @Test
    fun rationaleAllowAsksTheSystemAndItsGrantContinuesTheCapture() = ScreenServerSession().use { server ->
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val holder = ScreenNameHolder()
        val actions = TestScreenActions()
        val viewModel = PermissionViewModel(
            IntentLauncher(activity),
            IdCaptureAnalytics(server.repository, holder),
            holder,
            actions,
            PermissionManager(RuntimeEnvironment.getApplication(), holder),
        )
        viewModel.onEvent(PermissionOnboardingEvent.OnDenyMockPermissionClicked)
        var granted = 0
        activity.setContent { IncodeTheme.Theme { PermissionOnboardingEntryPoint(viewModel) { granted++ } } }
        shadowOf(Looper.getMainLooper()).idle()

        clickSemanticsNodeWithText(activity, activity.getString(R.string.onboard_sdk_permission_mock_dialog_allow))
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(PermissionOnboardingStep.AskForRealPermission, viewModel.state.value.permissionStep)

        val request = shadowOf(activity).lastRequestedPermission
        assertArrayEquals(arrayOf(Manifest.permission.CAMERA), request.requestedPermissions)
        assertEquals(0, granted)
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        @Suppress("DEPRECATION")
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, granted)
        assertSame(PermissionOnboardingStep.AskForRealPermission, viewModel.state.value.permissionStep)
    }

    @Test
    fun backFromTheSettingsWithTheCameraAllowedContinuesTheCapture() = ScreenServerSession().use { server ->
        val app = RuntimeEnvironment.getApplication()
        val holder = ScreenNameHolder()
        // The system dialog was answered before and the camera refused: the settings screen shows.
        PermissionManager(app, holder).onPermissionResultReceived()
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        val viewModel = PermissionViewModel(
            IntentLauncher(activity),
            IdCaptureAnalytics(server.repository, holder),
            holder,
            TestScreenActions(),
            PermissionManager(app, holder),
        )
        assertSame(PermissionOnboardingStep.OpenSettingsFallback, viewModel.state.value.permissionStep)
        var granted = 0
        activity.setContent { IncodeTheme.Theme { PermissionOnboardingEntryPoint(viewModel) { granted++ } } }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, granted)

        // The user allows the camera in the system settings and comes back to the screen.
        controller.pause()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        controller.resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, granted)
    }
}
