package com.telrofen.welcome_sdk.ui.permission_onboarding

import android.app.Activity
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.IntentLauncher
import com.telrofen.welcome_sdk.commons.PermissionManager
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.ui.TestScreenActions
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent
import com.telrofen.welcome_sdk.ui.permission_onboarding.viewmodel.PermissionOnboardingStep
import com.telrofen.welcome_sdk.ui.permission_onboarding.viewmodel.PermissionViewModel
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The camera permission onboarding: the mocked dialog's answers move the steps on, a refused
 * system permission ends the onboarding, and a later start goes to the settings fallback.
 * (Not checked here, as they decode hidden strings: the error result a refusal publishes, whose
 * CameraPermissionDeniedException builds its message that way, and the close that follows it;
 * opening the system settings through IntentLauncher.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PermissionViewModelTest {

    @get:Rule
    val session = ScreenServerSession("flow-1", "permission-test", ioOnCallingThread = true)
    private val screenNameHolder = ScreenNameHolder()
    private val actions = TestScreenActions()

    private fun viewModel(): PermissionViewModel {
        val activity = Robolectric.buildActivity(Activity::class.java).get()
        return PermissionViewModel(
            IntentLauncher(activity),
            IdCaptureAnalytics(session.repository, screenNameHolder),
            screenNameHolder,
            actions,
            PermissionManager(RuntimeEnvironment.getApplication(), screenNameHolder),
        )
    }

    @Test
    fun declinedMockDialogShowsRationaleThenRefusedPermissionEndsOnboardingAndLaterGoesToSettings() {
        val viewModel = viewModel()
        assertSame(PermissionOnboardingStep.Intro, viewModel.state.value.permissionStep)

        viewModel.onEvent(PermissionOnboardingEvent.OnDenyMockPermissionClicked)
        assertSame(PermissionOnboardingStep.Rationale, viewModel.state.value.permissionStep)
        assertEquals(ScreenName.FAKE_PERMISSION_DECLINE, screenNameHolder.stateFlow.value)

        viewModel.onEvent(PermissionOnboardingEvent.OnAcceptRationaleClicked)
        assertSame(PermissionOnboardingStep.AskForRealPermission, viewModel.state.value.permissionStep)

        viewModel.onEvent(PermissionOnboardingEvent.OnPermissionResult(granted = false))
        assertSame(PermissionOnboardingStep.Terminal, viewModel.state.value.permissionStep)
        assertEquals(ScreenName.REAL_PERMISSION_DECLINE, screenNameHolder.stateFlow.value)

        // The system dialog was answered once: the next onboarding starts at the settings fallback.
        assertSame(PermissionOnboardingStep.OpenSettingsFallback, viewModel().state.value.permissionStep)
    }

    @Test
    fun grantedPermissionKeepsTheScanGoing() {
        val viewModel = viewModel()
        viewModel.onEvent(PermissionOnboardingEvent.OnAllowMockPermissionClicked)
        assertSame(PermissionOnboardingStep.AskForRealPermission, viewModel.state.value.permissionStep)

        viewModel.onEvent(PermissionOnboardingEvent.OnPermissionResult(granted = true))
        assertSame(PermissionOnboardingStep.AskForRealPermission, viewModel.state.value.permissionStep)
        assertEquals(0, actions.closed)
    }
}
