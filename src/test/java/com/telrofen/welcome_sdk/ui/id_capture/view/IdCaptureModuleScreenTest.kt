package com.telrofen.welcome_sdk.ui.id_capture.view

import android.app.Activity
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenRecordingManager
import com.telrofen.welcome_sdk.commons.IntentLauncher
import com.telrofen.welcome_sdk.commons.PermissionManager
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.TestScreenActions
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.event.AudioPermissionState
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel
import com.telrofen.welcome_sdk.ui.permission_onboarding.viewmodel.PermissionViewModel
import com.telrofen.welcome_sdk.ui.clickSemanticsNodeWithText
import com.telrofen.welcome_sdk.ui.semanticsTexts
import java.time.Duration
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The ID capture module's screens before the camera: the document choice, then the camera
 * permission's onboarding with its view model from the Koin graph. (The tutorial between them
 * isn't composed here: its looping animation keeps Robolectric's frame loop from settling.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IdCaptureModuleScreenTest {

    @Test
    fun choosingPassportGoesOnToTheCameraPermission() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val holder = ScreenNameHolder()
        val repository = IncodeWelcomeRepository(null, null)
        val permissionManager = PermissionManager(activity.application, holder)
        // The system was asked before and the camera is still off: the onboarding opens at settings.
        permissionManager.onPermissionResultReceived()
        val model = InitIdCaptureViewModel(
            permissionManager, IdCaptureAnalytics(repository, holder), holder,
            IdScan.Builder().setShowIdTutorials(false).build(),
        )
        val actions = TestScreenActions()
        val audio = object : AudioPermissionHandler {
            override fun isGranted(): Boolean = false
            override fun requestPermission() {}
            override fun getState(): Flow<AudioPermissionState> = flowOf(AudioPermissionState.NOT_DETERMINED)
        }
        stopKoin()
        startKoin {
            modules(module {
                viewModel { params ->
                    PermissionViewModel(
                        IntentLauncher(params.values[0] as Activity), IdCaptureAnalytics(repository, holder), holder, actions, permissionManager,
                    )
                }
            })
        }
        try {
            val initializer = ScreenRecordingInitializer(ScreenRecordingManager(activity.application, repository), activity.lifecycle)
            activity.setContent { IncodeTheme.Theme { IdCaptureModuleScreen(initializer, model, actions, audio) } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

            val settingsTitle = activity.getString(R.string.onboard_sdk_permission_open_setting_camera_title)
            assertTrue(semanticsTexts(activity).contains(activity.getString(R.string.onboard_sdk_id_capture_tutorial_title)))
            assertFalse(semanticsTexts(activity).contains(settingsTitle))

            clickSemanticsNodeWithText(activity, activity.getString(R.string.onboard_sdk_id_capture_intro_title_passport))
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(IdScan.IdType.PASSPORT, model.state.value.selectedDocument)
            assertTrue(semanticsTexts(activity).contains(settingsTitle))
            assertFalse(semanticsTexts(activity).contains(activity.getString(R.string.onboard_sdk_id_capture_tutorial_title)))
        } finally {
            stopKoin()
        }
    }
}
