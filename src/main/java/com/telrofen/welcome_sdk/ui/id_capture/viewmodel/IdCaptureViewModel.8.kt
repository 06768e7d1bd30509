/*
 * Watches document-analysis events during ID capture and turns them into capture UI state changes.
 * For each extracted-ID-type event, processIdTypeExtracted feeds the detected type both to a
 * wrong-side counter, which raises a front or back wrong-side error after three consecutive
 * mismatching frames, and to a stability counter, which switches between front ID and passport
 * after three consecutive agreeing frames. switchOrientationIfNeeded separately rebuilds the
 * capture frame when orientation changes. The counters are plain fields with no locking, so events
 * are expected to arrive one at a time.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.view.Gravity
import android.view.View
import androidx.lifecycle.ViewModel
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository
import com.telrofen.welcome_sdk.ui.id_capture.getDocumentType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import timber.log.Timber

/**
 * ViewModel for ID document capture screen.
 * Tracks the detected document side and type and updates the capture UI state.
 */
class IdCaptureViewModel : ViewModel() {

    /**
     * The lateinit fields must be assigned before any method reads them; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var repository : IdCaptureRepository
    lateinit var camera: IncodeCamera<DocumentAnalysisEvent>
    private lateinit var screenRecordingInitializer : ScreenRecordingInitializer
    lateinit var idType : IdScan.IdType
    private lateinit var idScan: IdScan
    /**
     * The side the screen currently expects; updateDocumentType may replace it at runtime, so
     * frame specs and error choices follow the latest value.
     */
    private lateinit var documentType: DocumentType
    private lateinit var uiState: MutableStateFlow<CaptureUiState>
    /**
     * Consecutive frames showing the opposite side; any non-mismatching frame resets it to zero.
     */
    private var wrongSideCount = 0


    /**
     * Candidate type being confirmed by detectionStability, kept across frames so only an unbroken
     * run of the same type counts.
     */
    private var currentDocumentType: DocumentType? = null
    private var detectionStability = 0

    /**
     * Does nothing unless the requested orientation differs from the current frame spec's, so
     * repeated calls with the same value are cheap.
     */
    internal suspend fun switchOrientationIfNeeded(vertical: Boolean, enableScreenshot: Boolean) {
        val callLabel = arrayOfNulls<Any>(1)
        decodeString("", intArrayOf(), false, callLabel)
        // Logs a label that decodeString writes into the one-element array, followed by the
        // requested orientation.
        Timber.d((callLabel[0] as String).intern() + vertical)
        if (uiState.value.captureFrameSpec.vertical != vertical) {
            val switchLabel = arrayOfNulls<Any>(1)
            decodeKeyedString("", 1 - View.MeasureSpec.makeMeasureSpec(0, 0), switchLabel)
            Timber.d((switchLabel[0] as String).intern() + vertical)
            updateState {
                // Keeps the current documentType and only changes the vertical flag of the frame
                // spec.
                CaptureUiState.Init(
                    it,
                    captureFrameSpec = CaptureUiState.CaptureFrameSpec.from(
                        documentType = documentType,
                        vertical = vertical,
                    ),
                )
            }
            if(enableScreenshot){
                // Suspends the calling coroutine for 1.5 s after a switch, only when
                // enableScreenshot is true.
                delay(1500L)
            }
        }
    }

    private fun processIdTypeExtracted(event: DocumentAnalysisEvent.IdTypeExtracted) : Boolean {
        val idTypeLabel = arrayOfNulls<Any>(1)
        decodeString("", intArrayOf(), false, idTypeLabel)
        val sideLabel = arrayOfNulls<Any>(1)
        decodeKeyedString("", 1 - Gravity.getAbsoluteGravity(0, 0), sideLabel)
        Timber.d(
            (idTypeLabel[0] as String).intern() + event.idType +
                (sideLabel[0] as String).intern() + event.side
        )
        // Both checks are stored before combining so each runs on every event; writing `a() ||
        // b()` directly would skip updateDocumentType whenever a warning fired.
        val checkErrorSideShowed = shouldWarnWrongSide(getDocumentType(event))
        val changeType = updateDocumentType(getDocumentType(event))
        return checkErrorSideShowed || changeType
    }

    private fun shouldWarnWrongSide(detectedType: DocumentType): Boolean {
        if (isMismatchedSide(detectedType)) {
            wrongSideCount++
        } else {
            wrongSideCount = 0
        }
        // Example: mismatch, mismatch, mismatch gives 1, 2, 3 and fires on the third; mismatch,
        // mismatch, match resets to 0 without firing.
        if (wrongSideCount == WRONG_SIDE_CONSECUTIVE_FRAMES) {
            val wrongSideLabel = arrayOfNulls<Any>(1)
            decodeString("", intArrayOf(), false, wrongSideLabel)
            Timber.d((wrongSideLabel[0] as String).intern() + documentType.name)
            updateState {
                // The error names the side that was expected: expecting front and seeing back
                // gives the front error.
                if (documentType == DocumentType.FRONT_ID) {
                    CaptureUiState.ErrorWrongIdSideFront(state = it)
                } else {
                    CaptureUiState.ErrorWrongIdSideBack(state = it)
                }
            }
            // Reset after firing, so a continuing wrong side warns again only after three more
            // frames.
            wrongSideCount = 0
            return true
        }
        return false
    }

    /**
     * Returns `true` when the detected document side is the opposite of the current
     * `documentType`, for the side checks enabled on [idScan]. Used to count
     * consecutive wrong-side frames.
     */
    private fun isMismatchedSide(detectedType: DocumentType): Boolean {
        val expectingFront = idScan.isEnabledBackShownAsFrontCheck() &&
            documentType == DocumentType.FRONT_ID &&
            detectedType == DocumentType.BACK_ID
        val expectingBack = idScan.isEnabledFrontShownAsBackCheck() &&
            documentType == DocumentType.BACK_ID &&
            detectedType == DocumentType.FRONT_ID
        return expectingFront || expectingBack
    }

    /**
     * Returns `true` unless an enabled side check finds the detected side to be the
     * opposite one or no side at all.
     */
    private fun isSideAccepted(detectedType: DocumentType): Boolean {
        val rejectedFront = idScan.isEnabledBackShownAsFrontCheck() &&
            documentType == DocumentType.FRONT_ID &&
            detectedType in listOf(DocumentType.BACK_ID, DocumentType.NONE)
        val rejectedBack = idScan.isEnabledFrontShownAsBackCheck() &&
            documentType == DocumentType.BACK_ID &&
            detectedType in listOf(DocumentType.FRONT_ID, DocumentType.NONE)
        return !rejectedFront && !rejectedBack
    }

    private fun updateDocumentType(detectedType: DocumentType): Boolean {
        return when (documentType) {
            // Only front ID and passport can swap with each other; any other expected type never
            // changes here.
            DocumentType.FRONT_ID, DocumentType.PASSPORT -> when (detectedType) {
                DocumentType.FRONT_ID, DocumentType.PASSPORT -> {
                    if (documentType != detectedType) {
                        if (currentDocumentType != detectedType) {
                            // Example with documentType FRONT_ID: PASSPORT frames give stability
                            // 1, 2, 3 and switch on the third; a FRONT_ID frame between them
                            // resets stability to 0, so the run restarts.
                            currentDocumentType = detectedType
                            detectionStability = 0
                        }
                        detectionStability++
                        if (detectionStability >= DOCUMENT_TYPE_STABILITY_FRAMES) {
                            documentType = detectedType
                            updateState {
                                CaptureUiState.Init(
                                    it,
                                    captureFrameSpec = CaptureUiState.CaptureFrameSpec.from(
                                        documentType = detectedType,
                                        vertical = it.captureFrameSpec.vertical,
                                    ),
                                )
                            }
                            // Stability is not reset here; the next frame matching the new type
                            // sets it to 0 through the else branch.
                            return true
                        }
                    } else {
                        detectionStability = 0
                    }
                    false
                }

                else -> {
                    // A back or other side breaks any run in progress.
                    detectionStability = 0
                    false
                }
            }

            else -> false
        }
    }

    companion object {
        /**
         * Both thresholds are counts of consecutive analysis events.
         */
        private const val WRONG_SIDE_CONSECUTIVE_FRAMES = 3
        private const val DOCUMENT_TYPE_STABILITY_FRAMES = 3
    }
}
