package com.telrofen.welcome_sdk.ui.id_capture

import androidx.compose.ui.graphics.asImageBitmap
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentAnalyzer
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.AnalyzerCaptureFilterFlow
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.BetterCaptureFilter
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.CaptureResultHolder
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.IdCaptureViewModelAutoCaptureFlow
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.TakingPhotoFlashLambda
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.TakingPhotoLambda
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * ID capture: camera frames go through the document analyzer, the capture filters keep the
 * capture candidates, the result holder keeps the best one and the capture states run from the
 * scanning frame to the processed front, as the capture view model strings them together. The
 * view model itself can't be built here: its init decodes a hidden string (by rule it fails at
 * run time), and its collaborators wait on the data layer's repository.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IdCaptureFlowTest {

    @Test
    fun frontOfIdIsCapturedFromCameraFramesAndProcessed() = runBlocking {
        val kit = TestIdCaptureKit()
        val analyzer = DocumentAnalyzer(kit, testAnalyzerConfig)
        kit.next = detectedCard(widthShare = 0.8f, blur = 0.25f)
        val blurrierFrame = frame(200)
        val firstEvents = analyzer.analyzeFrame(blurrierFrame)
        kit.next = detectedCard(widthShare = 0.8f, blur = 0.05f)
        val sharperFrame = frame(200)
        val events = firstEvents + analyzer.analyzeFrame(sharperFrame)

        // Only capture candidates and orientation reach the view model's capture collector.
        val forCapture = AnalyzerCaptureFilterFlow(events.asFlow()).toList()
        assertEquals(4, forCapture.size)
        assertTrue(forCapture.all {
            it is DocumentAnalysisEvent.CaptureCandidateGenerated || it is DocumentAnalysisEvent.Orientation
        })

        // During the countdown the better candidate replaces the held one.
        val holder = CaptureResultHolder()
        IdCaptureViewModelAutoCaptureFlow(BetterCaptureFilter(events.asFlow()))
            .collect { holder.updateAutoCaptureResultConditionally(it) }
        assertSame(sharperFrame, holder.getCaptureRequired())
        assertFalse(holder.isManualCapture)
        val candidate = holder.autoCaptureResult!!
        assertEquals(false, candidate.captureInfo.isVertical)

        var state = CaptureUiState.PreInit(
            CaptureUiState(),
            CaptureUiState.CaptureFrameSpec.from(DocumentType.FRONT_ID, candidate.captureInfo.isVertical!!),
        )
        state = CaptureUiState.Init(state)
        assertTrue(state.showFillTheFrameAnimation)
        state = TakingPhotoLambda(3).invoke(state)
        assertEquals(3, state.shooterCounterValue)
        assertEquals(CaptureUiState.CaptureFrameBorderColor.GREEN, state.captureFrameBorderColor)
        state = TakingPhotoFlashLambda.invoke(state)
        assertTrue(state.showCaptureFrameFlash)
        val preview = holder.getCaptureRequired(true).asImageBitmap()
        state = CaptureUiState.AnalyzingDocument(state, preview, spoofSupported = false, ageAssurance = false)
        assertSame(preview, state.analyzingDocumentModel!!.previewImage)
        assertTrue(state.showImageAsBlurred)
        state = CaptureUiState.SuccessfullyProcessedScanBack(state)

        assertEquals(CaptureUiState.BottomButton.BACK_CAMERA_ENABLE, state.bottomButton)
        assertSame(preview, state.captureFrameImage)
        assertEquals(InfoModel.InfoModelType.SUCCESS, state.infoModel!!.type)
        assertNotNull(state.infoModel!!.iconResId)
    }

    @Test
    fun aProcessedSideShowsASuccessTitleNotTheFillTheFrameInstruction() {
        val state = CaptureUiState.SuccessfullyProcessedScanBack(CaptureUiState())

        assertEquals(R.string.onboard_sdk_id_capture_success, state.infoModel!!.titleResId)
    }
}
