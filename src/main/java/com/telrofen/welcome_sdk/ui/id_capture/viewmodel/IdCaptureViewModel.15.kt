/*
 * Moves the ID capture screen through its states once a document scan is under way: an analyzing
 * view with a progress value that keeps rising while the scan job runs, then a processed state
 * that chooses the next capture step from the scan result. Every change goes through updateState,
 * which builds a new CaptureUiState subtype from the current one. currentDocumentType and
 * isAgeAssurance are shared state that the state builders read. The back-side decision and the
 * capture frame multiplier depend on them.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import androidx.compose.ui.graphics.ImageBitmap
import androidx.lifecycle.ViewModel

import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.FrameAnalyzerWrapper
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.commons.utils.Side
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.delay

import timber.log.Timber

class IdCaptureViewModel(
    private val idCaptureRepository: IdCaptureRepository,
    private val incodeCamera: IncodeCamera<DocumentAnalysisEvent>,
    private val screenRecordingInitializer: ScreenRecordingInitializer,
    private val idType: IdScan.IdType,
    private val idScan: IdScan,
    private val audioPermissionHandler: AudioPermissionHandler,
    private val idCaptureAnalytics: IdCaptureAnalytics,
    private val captureResultHolder: CaptureResultHolder,
    private val dispatcher: CoroutineDispatcher,
    private val frameAnalyzerWrapper: FrameAnalyzerWrapper<DocumentAnalysisEvent>
) : ViewModel() {

    /**
     * Starts as FRONT_ID. handleIdScanResult and showAnalyzingStateUpdate read it to tell a front
     * capture from a back capture.
     */
    private var currentDocumentType: DocumentType = DocumentType.FRONT_ID
    /**
     * Starts false. While true, withAdjustedMultiplier replaces the frame multiplier with 0.85.
     */
    private var isAgeAssurance: Boolean = false

    /**
     * Advances progress until scanJob finishes. Then it shows 1 and pauses 300 ms so the full bar
     * is visible before the caller continues.
     */
    private suspend fun simulateAnalyzingAnimationProgress(
        scanJob: Deferred<IdScanResult?>
    ) {
        var progress = 0f
        val minTime = 1000L
        val steadyTime = 2000L

        // isActive is checked only after each delay, so the loop can run up to one full delay past
        // the job's completion.
        while (scanJob.isActive) {
            // Each step adds 0.05 and no cap is applied inside the loop. The jump to 1 happens
            // only after the loop ends.
            progress += 0.05f

            updateState {
                copy(analyzingDocumentModel = state.value.analyzingDocumentModel?.copy(progress = progress))
            }

            // Past 60% the steps slow down the further the progress is
            if (progress > 0.6f) {
                // The delay grows with progress. At 0.65 it is 1000 + 1300 = 2300 ms, and at 0.8
                // it is 2600 ms, against 300 ms for each of the first dozen steps.
                delay(minTime + (progress * steadyTime).toLong())
            } else {
                delay(300)
            }
        }
        updateState {
            copy(analyzingDocumentModel = state.value.analyzingDocumentModel?.copy(progress = 1f))
        }
        delay(300)
    }

    private fun showAnalyzingState(
        isAnalyzing: Boolean,
        previewImage: ImageBitmap?,
        shouldAnimatePreviewReveal: Boolean?
    ) {
        val firstPart = arrayOfNulls<Any>(1)
        decodeString("", intArrayOf(), false, firstPart)
        val secondPart = arrayOfNulls<Any>(1)
        decodeString("", intArrayOf(), false, secondPart)
        // Logs the analyzing flag and the reveal flag. The text prefixes come from decodeString.
        Timber.d(
            (firstPart[0] as String).intern() + isAnalyzing +
                    (secondPart[0] as String).intern() + shouldAnimatePreviewReveal
        )
        // shouldAnimatePreviewReveal is only logged and plays no part in the state chosen.
        updateState { showAnalyzingStateUpdate(previewImage, isAnalyzing) }
    }

    private fun CaptureUiState.showAnalyzingStateUpdate(
        previewImage: ImageBitmap?,
        isAnalyzing: Boolean
    ) =
        when {
            // The order of the branches matters. A passport that is being analyzed, or any
            // front-only scan, gets the Analyzing state with progress reset to 0. If
            // analyzingDocumentModel is null it stays null.
            idType is IdScan.IdType.Passport && isAnalyzing -> CaptureUiState.Analyzing(this).copy(
                hideUiComponents = isAnalyzing,
                analyzingDocumentModel = analyzingDocumentModel?.copy(
                    previewImage = previewImage,
                    isPortrait = frameAnalyzerWrapper.isPortrait,
                    progress = 0f,
                )
            )

            idScan.scanStep == IdScan.ScanStep.FRONT -> CaptureUiState.Analyzing(this).copy(
                hideUiComponents = isAnalyzing,
                analyzingDocumentModel = analyzingDocumentModel?.copy(
                    previewImage = previewImage,
                    isPortrait = frameAnalyzerWrapper.isPortrait,
                    progress = 0f,
                )
            )

            // Other cases show the processed preview, and currentDocumentType picks front or back.
            // isAnalyzing drives the hide, loading and zoom flags together.
            currentDocumentType == DocumentType.FRONT_ID -> CaptureUiState.SuccessfullyProcessedFront(this).copy(
                hideUiComponents = isAnalyzing,
                isLoadingPreviewImage = isAnalyzing,
                shouldShowDocumentPreviewZoomedAnimation = isAnalyzing,
                previewWithShadowImageBitmap = previewImage,
            )

            else -> CaptureUiState.SuccessfullyProcessedBack(this).copy(
                hideUiComponents = isAnalyzing,
                isLoadingPreviewImage = isAnalyzing,
                shouldShowDocumentPreviewZoomedAnimation = isAnalyzing,
                previewWithShadowImageBitmap = previewImage,
            )
        }


    /**
     * Runs once a scan result arrives. It detaches the frame callback and reports the upload, then
     * chooses the next step.
     */
    private fun handleIdScanResult(idScanResult: IdScanResult, side: Side?) {
        val logPrefix = arrayOfNulls<Any>(1)
        decodeString("", intArrayOf(), true, logPrefix)
        Timber.d((logPrefix[0] as String).intern() + currentDocumentType)
        frameAnalyzerWrapper.setOnFrameCallback(null)
        idCaptureAnalytics.sendUploadComplete(currentDocumentType)

        // All five conditions must hold. For example, a two-sided ID with step BOTH, the front
        // just captured and side null leads to the scan-back step.
        val shouldScanBackSide = !idScanResult.actualIdType.isSingleSided &&
                !idScanResult.skipBackIdCapture &&
                currentDocumentType != DocumentType.BACK_ID &&
                idScan.scanStep == IdScan.ScanStep.BOTH &&
                side != Side.BACK

        when {
            shouldScanBackSide -> updateState {
                CaptureUiState.SuccessfullyProcessedScanBack(this).copy(
                    captureFrameSpec = withAdjustedMultiplier(captureFrameSpec)
                )
            }

            // The front is still the current type, but the back was what got captured, so the next
            // step asks for the front.
            currentDocumentType == DocumentType.FRONT_ID && side == Side.BACK -> updateState {
                CaptureUiState.SuccessfullyProcessedScanFront(this).copy(
                    captureFrameSpec = withAdjustedMultiplier(captureFrameSpec),
                    isAgeAssuranceUXEnabled = idCaptureRepository.isAgeAssuranceUXEnabled
                )
            }

            else -> updateState {
                // Covers single-sided IDs, skipped backs, completed backs and scan steps other
                // than BOTH.
                CaptureUiState.SuccessfullyProcessedContinue(this).copy(
                    captureFrameSpec = withAdjustedMultiplier(captureFrameSpec),
                    isAgeAssuranceUXEnabled = idCaptureRepository.isAgeAssuranceUXEnabled
                )
            }
        }
    }

    /**
     * Every post-scan state passes its frame spec through here. Any other field of the spec is
     * kept as it is.
     */
    private fun withAdjustedMultiplier(
        captureFrameSpec: CaptureUiState.CaptureFrameSpec
    ) =
        captureFrameSpec.copy(multiplier = if (isAgeAssurance) {
            0.85f
        } else {
            captureFrameSpec.multiplier
        })

}
