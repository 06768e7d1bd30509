package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentAnalyzer
import com.telrofen.camera.commons.utils.Side
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.AnalysisAbortFlow
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.AnalyzerCaptureFilterFlow
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.ErrorBlurryIdReducer
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.ErrorGlareIdReducer
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.ErrorMisalignedIdReducer
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.ErrorTooDarkReducer
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.IdTypeExtractedFlow
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.RetakeScanStateReducer
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel.IdCaptureStep
import com.telrofen.welcome_sdk.ui.id_capture.event.InitIdCaptureUiEvent
import com.telrofen.welcome_sdk.commons.PermissionManager
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.modules.IdScan
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The rules the capture rests on: which frame faults abort a capture and which hint each shows,
 * the id type events the side check reads, and the error state of a failed upload.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IdCaptureRulesTest {

    private val kit = TestIdCaptureKit()
    private val analyzer = DocumentAnalyzer(kit, testAnalyzerConfig)
    private val scanning = CaptureUiState.Init(
        CaptureUiState(),
        CaptureUiState.CaptureFrameSpec.from(DocumentType.FRONT_ID, false),
    )

    private fun abortOf(result: com.telrofen.recogkitandroid.IdCaptureKitAndroid.Result, gray: Int = 200) = runBlocking {
        kit.next = result
        val events = analyzer.analyzeFrame(frame(gray)).asFlow()
        // A faulty frame gives no capture candidate.
        assertTrue(AnalyzerCaptureFilterFlow(events).toList().none { it is DocumentAnalysisEvent.CaptureCandidateGenerated })
        AnalysisAbortFlow(events.filter { it is DocumentAnalysisEvent.AnalysisAbortEvent }).toList().single()
    }

    @Test
    fun eachFrameFaultAbortsTheCaptureWithItsHint() {
        val cases = listOf(
            Triple(abortOf(detectedCard(0.8f), gray = 20), ErrorTooDarkReducer, R.string.onboard_sdk_id_capture_help_darkness_title),
            Triple(abortOf(detectedCard(0.3f)), ErrorMisalignedIdReducer, R.string.onboard_sdk_id_capture_help_align_title),
            Triple(abortOf(detectedCard(0.8f, blur = 0.6f)), ErrorBlurryIdReducer, R.string.onboard_sdk_id_capture_help_blur_title),
            Triple(abortOf(detectedCard(0.8f, glare = 0.5f)), ErrorGlareIdReducer, R.string.onboard_sdk_id_capture_help_glare_title),
        )
        assertTrue(cases[0].first is DocumentAnalysisEvent.TooDark)
        assertTrue(cases[1].first is DocumentAnalysisEvent.NotAligned)
        assertTrue(cases[2].first is DocumentAnalysisEvent.Blur)
        assertTrue(cases[3].first is DocumentAnalysisEvent.Glare)
        for ((_, reducer, title) in cases) {
            val hinted = reducer.invoke(scanning)
            assertEquals(title, hinted.suggestionBoxModel!!.titleResId)
            assertFalse(hinted.showFillTheFrameAnimation)
        }
    }

    @Test
    fun noDocumentInTheFrameAsksToFillTheFrame() {
        val abort = abortOf(com.telrofen.recogkitandroid.IdCaptureKitAndroid.Result())
        assertTrue(abort is DocumentAnalysisEvent.NoDocumentDetected)
        val hinted = ErrorBlurryIdReducer.invoke(scanning)
        val filled = CaptureUiState.ErrorFillTheFrame(hinted, true)
        assertNull(filled.suggestionBoxModel)
        assertTrue(filled.showFillTheFrameAnimation && filled.delayFillTheFrameAnimation)
    }

    @Test
    fun idTypeEventsCarryTheDetectedSide() = runBlocking {
        kit.next = detectedCard(0.8f, front = false)
        val backEvents = analyzer.analyzeFrame(frame(200))
        kit.next = detectedCard(0.8f, front = true)
        val frontEvents = analyzer.analyzeFrame(frame(200))
        val extracted = IdTypeExtractedFlow(
            (backEvents + frontEvents).filter { it is DocumentAnalysisEvent.IdTypeExtracted }.asFlow()
        ).toList()
        assertEquals(listOf(Side.BACK, Side.FRONT), extracted.map { it.side })
        assertEquals(listOf("ID", "ID"), extracted.map { it.idType })
        // The wrong side shows its hint over the scanning state.
        assertEquals(
            R.drawable.onboard_sdk_id_capture_hint_id_back,
            CaptureUiState.ErrorWrongIdSideBack(scanning).suggestionBoxModel!!.iconResId,
        )
    }

    @Test
    fun failedUploadShowsTheErrorAndRetakeScansAgain() {
        val error = IdCapturePresentableError.from(IdCaptureUploadError.Glare())
        val failed = CaptureUiState.ErrorThereWasAProblem(scanning, error, scanning.captureFrameSpec)
        assertEquals(CaptureUiState.CaptureFrameBorderColor.RED, failed.captureFrameBorderColor)
        assertEquals(CaptureUiState.BottomButton.RETAKE, failed.bottomButton)
        assertEquals(R.string.onboard_sdk_id_capture_error_glare, failed.infoModel!!.subtitleResId)
        assertEquals(InfoModel.InfoModelType.ERROR, failed.infoModel!!.type)

        val retaken = RetakeScanStateReducer.invoke(failed)
        assertNull(retaken.bottomButton)
        assertEquals(CaptureUiState.CaptureFrameBorderColor.WHITE, retaken.captureFrameBorderColor)
        assertTrue(retaken.showFillTheFrameAnimation)
    }

    @Test
    fun stepsBeforeTheCameraFollowTheIdScanSettings() {
        val app = RuntimeEnvironment.getApplication()
        val holder = ScreenNameHolder()
        fun model(idScan: IdScan) = InitIdCaptureViewModel(
            PermissionManager(app, holder), IdCaptureAnalytics(com.telrofen.welcome_sdk.data.IncodeWelcomeRepository(null, null), holder), holder, idScan,
        )
        // No type set: the user chooses, then the tutorial and the permission come before the camera.
        val chooser = model(IdScan.Builder().build())
        assertEquals(IdCaptureStep.DocumentSelection, chooser.state.value.idCaptureStep)
        chooser.onEvent(InitIdCaptureUiEvent.DocumentSelectionUiEventInit.PassportSelected)
        assertEquals(IdCaptureStep.IdCaptureTutorial, chooser.state.value.idCaptureStep)
        chooser.onEvent(InitIdCaptureUiEvent.ContinueFromTutorial)
        assertEquals(IdCaptureStep.PermissionOnboarding, chooser.state.value.idCaptureStep)
        chooser.onEvent(InitIdCaptureUiEvent.PermissionGranted)
        assertEquals(IdCaptureStep.Capture(IdScan.IdType.PASSPORT), chooser.state.value.idCaptureStep)
        // A set type without tutorials goes straight to the permission.
        val direct = model(IdScan.Builder().setIdType(IdScan.IdType.ID).setShowIdTutorials(false).build())
        assertEquals(IdCaptureStep.PermissionOnboarding, direct.state.value.idCaptureStep)
        assertEquals(IdScan.IdType.ID, direct.state.value.selectedDocument)
    }
}
