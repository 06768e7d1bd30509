package com.telrofen.camera.analysis.document

import com.telrofen.welcome_sdk.ui.id_capture.TestIdCaptureKit
import com.telrofen.welcome_sdk.ui.id_capture.detectedCard
import com.telrofen.welcome_sdk.ui.id_capture.frame
import com.telrofen.welcome_sdk.ui.id_capture.testAnalyzerConfig
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.AnalyzerCaptureFilterFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The document's size check: a card counts as aligned only while it spans 60% to 95% of the
 * frame's width, the limits the ID validation screens hold it to.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DocumentAnalyzerTest {

    private val kit = TestIdCaptureKit()
    private val analyzer = DocumentAnalyzer(kit, testAnalyzerConfig)

    private fun capturedAt(widthShare: Float): Boolean = runBlocking {
        kit.next = detectedCard(widthShare)
        val events = analyzer.analyzeFrame(frame(200))
        AnalyzerCaptureFilterFlow(events.asFlow()).toList()
            .any { it is DocumentAnalysisEvent.CaptureCandidateGenerated }
    }

    @Test
    fun onlyACardSpanningSixtyToNinetyFivePercentOfTheFrameIsCaptured() {
        assertEquals(
            listOf(false, true, true, false),
            listOf(0.55f, 0.62f, 0.93f, 0.97f).map { capturedAt(it) },
        )
        kit.next = detectedCard(0.55f)
        val info = analyzer.processBitmap(frame(200)).captureInfo
        // The frame log the server gets names the same limits.
        assertEquals(384, info.minDetectionWidth)
        assertEquals(608, info.maxDetectionWidth)
    }
}
