package com.telrofen.welcome_sdk.ui.id_capture

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.WelcomeFlowTestBase
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.IdScanCompleted
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.id_capture.event.AudioPermissionState
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel.IdCaptureStep
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/**
 * The ID capture screen opened from the intent a flow with an ID module starts. Its onCreate builds
 * no Dagger graph: it takes its parts from the SDK's Koin graph (the repository there is one the test
 * builds, as the base graph can't be built here). The steps after the document choice can't show
 * here: the permission intro and IdCaptureViewModel's init decode hidden strings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IdCaptureActivityTest : WelcomeFlowTestBase(plainRepository = true) {

    private val listener = RecordingListener()

    private fun openInFlowOf(idScan: IdScan): ActivityController<IdCaptureActivity> {
        welcome.handleModules(app, FlowConfig.Builder().addModule(idScan).build(), listener)
        // The flow starts its loader, then the ID module's screen.
        return Robolectric.buildActivity(IdCaptureActivity::class.java, startedIntentOf(IdCaptureActivity::class.java)).setup()
    }

    @Test
    fun opensOnTheFlowsIdModuleAndLeavingItCancelsTheFlow() {
        val activity = openInFlowOf(IdScan.Builder().build()).get()

        assertTrue(activity.requireViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) is ComposeView)
        // The flow's module sets no document type: the capture starts with the document choice.
        val state = activity.viewModel.state.value
        assertEquals(IdCaptureStep.DocumentSelection, state.idCaptureStep)
        assertEquals(null, state.selectedDocument)

        val results = mutableListOf<BaseResult>()
        val subscription = ModuleResultsBus.getResults().subscribe { results.add(it) }
        @Suppress("DEPRECATION")
        activity.onBackPressed()
        subscription.dispose()

        assertTrue(results.single() is IdScanCompleted)
        assertEquals(ResultCode.USER_CANCELLED, results.single().resultCode)
        assertEquals(listOf("cancelled"), calls)
        assertNull(welcome.currentModule)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun microphoneAnswerReachesTheCapture() = runBlocking {
        val activity = openInFlowOf(IdScan.Builder().build()).get()
        assertFalse(activity.isGranted())

        activity.requestPermission()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        assertEquals(AudioPermissionState.NOT_DETERMINED, activity.getState().first())
        activity.onRequestPermissionsResult(
            request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED)
        )
        assertEquals(AudioPermissionState.DENIED, activity.getState().first())

        // Asked again once the user has granted it in the settings: the answer comes at once.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        assertTrue(activity.isGranted())
        activity.requestPermission()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AudioPermissionState.GRANTED, activity.getState().first())
    }
}
