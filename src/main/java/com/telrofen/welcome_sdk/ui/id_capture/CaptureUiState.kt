package com.telrofen.welcome_sdk.ui.id_capture

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.ui.graphics.ImageBitmap
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

private fun generateInfoModel(
    documentType: DocumentType
): InfoModel {
    return InfoModel(
        InfoModel.InfoModelType.INSTRUCTION,
        when (documentType) {
            DocumentType.FRONT_ID -> {
                R.string.onboard_sdk_id_capture_fill_the_frame_id
            }
            DocumentType.BACK_ID -> {
                R.string.onboard_sdk_id_capture_fill_the_frame_back_id
            }
            else -> {
                R.string.onboard_sdk_id_capture_fill_the_frame_passport
            }
        },
        R.string.onboard_sdk_id_capture_hint_photo_will_be_taken
    )
}

/** Text shown above the capture frame: what to do next. */
data class InfoModel(
    val type: InfoModelType,
    @StringRes val titleResId: Int,
    @StringRes val subtitleResId: Int? = null,
    @DrawableRes val iconResId: Int? = null,
    val iconColorTint: CaptureUiState.CaptureFrameBorderColor? = null,
) {
    enum class InfoModelType { INSTRUCTION, SUCCESS, ERROR }
}

/** Hint box shown while the analyzer finds something wrong with the frames. */
data class SuggestionBoxModel(
    @StringRes val titleResId: Int,
    @StringRes val subtitleResId: Int,
    @DrawableRes val iconResId: Int,
)

/** Progress shown while a captured document is analysed and uploaded. */
data class AnalyzingDocumentModel(
    @StringRes val titleResId: Int = R.string.onboard_sdk_id_capture_hint_photo_will_be_taken,
    val progress: Float = 0f,
    val previewImage: ImageBitmap? = null,
    val isPortrait: Boolean = false,
    val spoofSupported: Boolean = false,
    val ageAssurance: Boolean = false,
)

/**
 * What the ID capture screen shows. Each capture step is a function named after it that takes
 * the state before and gives the state of that step, keeping what the step does not change.
 */
data class CaptureUiState(
    val isSmallEstate: Boolean = false,
    val captureFrameSpec: CaptureFrameSpec = CaptureFrameSpec.from(DocumentType.FRONT_ID, false),
    val infoModel: InfoModel? = null,
    val suggestionBoxModel: SuggestionBoxModel? = null,
    val analyzingDocumentModel: AnalyzingDocumentModel? = null,
    val bottomButton: BottomButton? = null,
    val bottomButtonEnabled: Boolean = true,
    val showHelpButton: Boolean = false,
    val showHelpDialog: Boolean = false,
    val showHelpOverlay: Boolean = false,
    val showLoader: Boolean = false,
    val transitionToBackIdShown: Boolean = false,
    val showCameraPreview: Boolean = true,
    val showCaptureFrame: Boolean = false,
    val captureFrameImage: ImageBitmap? = null,
    val previewFrameImage: ImageBitmap? = null,
    val captureFrameBorderColor: CaptureFrameBorderColor = CaptureFrameBorderColor.WHITE,
    val showImageAsBlurred: Boolean = false,
    val showLaserAnimation: Boolean = false,
    val showFillTheFrameAnimation: Boolean = false,
    val delayFillTheFrameAnimation: Boolean = false,
    val showCaptureFrameFlash: Boolean = false,
    val shooterCounterValue: Int? = null,
    val hideUiComponents: Boolean = false,
    val isLoadingPreviewImage: Boolean = false,
    val shouldShowDocumentPreviewZoomedAnimation: Boolean = false,
    val previewWithShadowImageBitmap: ImageBitmap? = null,
    val isAgeAssuranceUXEnabled: Boolean = false,
    val isManualCapture: Boolean = false,
    @StringRes val announcementResId: Int? = null,
    val isCameraActivated: Boolean = false,
) {

    enum class BottomButton { SPECIAL_MODE, RETAKE, SNACKBAR_RETRY, BACK_CAMERA_ENABLE, FRONT_CAMERA_ENABLE, CONTINUE }

    enum class CaptureFrameBorderColor { WHITE, GREEN, RED }

    /**
     * Size of the capture frame: [ratio] is the long side over the short side of [documentType],
     * [multiplier] the share of the window the long side takes, [vertical] whether the long side
     * runs down the screen.
     */
    data class CaptureFrameSpec(
        val documentType: DocumentType,
        val vertical: Boolean,
        val multiplier: Float = DEFAULT_MULTIPLIER,
        val ratio: Float = ID_CARD_RATIO,
    ) {
        companion object {
            const val DEFAULT_MULTIPLIER = 0.9f

            // ID-1 cards are 85.60 x 53.98 mm; passport data pages (TD3) 125 x 88 mm.
            const val ID_CARD_RATIO = 85.60f / 53.98f
            const val PASSPORT_RATIO = 125f / 88f

            fun from(documentType: DocumentType, vertical: Boolean): CaptureFrameSpec =
                CaptureFrameSpec(
                    documentType = documentType,
                    vertical = vertical,
                    ratio = if (documentType == DocumentType.PASSPORT) PASSPORT_RATIO else ID_CARD_RATIO,
                )
        }
    }

    companion object {

        /** The camera starts: only a loader over the preview. */
        fun Loading(state: CaptureUiState, captureFrameSpec: CaptureFrameSpec): CaptureUiState =
            cleared(state).copy(captureFrameSpec = captureFrameSpec, showLoader = true)

        /** The camera runs; the frame and the instruction show, help is not offered yet. */
        fun PreInit(state: CaptureUiState, captureFrameSpec: CaptureFrameSpec): CaptureUiState =
            cleared(state).copy(
                captureFrameSpec = captureFrameSpec,
                showCaptureFrame = true,
                infoModel = generateInfoModel(captureFrameSpec.documentType),
            )

        /** Scanning: frame, instruction, fill-the-frame animation and help. */
        fun Init(state: CaptureUiState, captureFrameSpec: CaptureFrameSpec = state.captureFrameSpec): CaptureUiState =
            cleared(state).copy(
                captureFrameSpec = captureFrameSpec,
                showCaptureFrame = true,
                showFillTheFrameAnimation = true,
                showHelpButton = true,
                infoModel = generateInfoModel(captureFrameSpec.documentType),
            )

        fun ChangeDocumentType(state: CaptureUiState, documentType: DocumentType): CaptureUiState =
            Init(state, CaptureFrameSpec.from(documentType, state.captureFrameSpec.vertical))

        fun ErrorTooDark(state: CaptureUiState): CaptureUiState = suggestion(
            state, R.string.onboard_sdk_id_capture_help_darkness_title,
            R.string.onboard_sdk_id_capture_help_darkness_subtitle, R.drawable.onboard_sdk_id_capture_help_dark
        )

        fun ErrorBlurryId(state: CaptureUiState): CaptureUiState = suggestion(
            state, R.string.onboard_sdk_id_capture_help_blur_title,
            R.string.onboard_sdk_id_capture_help_blur_subtitle, R.drawable.onboard_sdk_id_capture_help_blur
        )

        fun ErrorGlareId(state: CaptureUiState): CaptureUiState = suggestion(
            state, R.string.onboard_sdk_id_capture_help_glare_title,
            R.string.onboard_sdk_id_capture_help_glare_subtitle, R.drawable.onboard_sdk_id_capture_help_glare
        )

        fun ErrorMisalignedId(state: CaptureUiState): CaptureUiState = suggestion(
            state, R.string.onboard_sdk_id_capture_help_align_title,
            R.string.onboard_sdk_id_capture_help_align_subtitle, R.drawable.onboard_sdk_id_capture_help_align
        )

        /** The front of the ID is shown where its back is expected, or the other way round. */
        fun ErrorWrongIdSideFront(state: CaptureUiState): CaptureUiState = suggestion(
            state, R.string.onboard_sdk_id_capture_error_title,
            R.string.onboard_sdk_id_capture_error_side, R.drawable.onboard_sdk_id_capture_hint_id
        )

        fun ErrorWrongIdSideBack(state: CaptureUiState): CaptureUiState = suggestion(
            state, R.string.onboard_sdk_id_capture_error_title,
            R.string.onboard_sdk_id_capture_error_side, R.drawable.onboard_sdk_id_capture_hint_id_back
        )

        /** No document fills the frame: the hint is cleared and the fill-the-frame animation plays. */
        fun ErrorFillTheFrame(state: CaptureUiState, delayAnimation: Boolean): CaptureUiState =
            state.copy(
                suggestionBoxModel = null,
                showFillTheFrameAnimation = true,
                delayFillTheFrameAnimation = delayAnimation,
            )

        /**
         * A good frame was found: the laser runs over it and [shooterCounterValue] counts down to
         * the shot.
         */
        fun TakingPhoto(state: CaptureUiState, shooterCounterValue: Int): CaptureUiState =
            state.copy(
                suggestionBoxModel = null,
                showFillTheFrameAnimation = false,
                showHelpButton = false,
                showLaserAnimation = true,
                shooterCounterValue = shooterCounterValue,
                captureFrameBorderColor = CaptureFrameBorderColor.GREEN,
            )

        fun TakingPhotoFlash(state: CaptureUiState): CaptureUiState =
            state.copy(showCaptureFrameFlash = true, showLaserAnimation = false, shooterCounterValue = null)

        /** Auto capture gave up: the user takes the photo with the button. */
        fun TakePhotoManually(
            state: CaptureUiState,
            captureFrameSpec: CaptureFrameSpec,
            bottomButtonEnabled: Boolean,
        ): CaptureUiState = cleared(state).copy(
            captureFrameSpec = captureFrameSpec,
            showCaptureFrame = true,
            showHelpButton = true,
            infoModel = generateInfoModel(captureFrameSpec.documentType),
            bottomButton = BottomButton.SPECIAL_MODE,
            bottomButtonEnabled = bottomButtonEnabled,
            isManualCapture = true,
        )

        /** The still is analysed and uploaded; the captured image shows blurred under the progress. */
        fun AnalyzingDocument(
            state: CaptureUiState,
            lastImage: ImageBitmap?,
            spoofSupported: Boolean,
            ageAssurance: Boolean,
        ): CaptureUiState = cleared(state).copy(
            captureFrameSpec = state.captureFrameSpec,
            captureFrameImage = lastImage,
            showImageAsBlurred = true,
            isAgeAssuranceUXEnabled = ageAssurance,
            analyzingDocumentModel = AnalyzingDocumentModel(
                previewImage = lastImage,
                spoofSupported = spoofSupported,
                ageAssurance = ageAssurance,
            ),
        )

        fun Analyzing(state: CaptureUiState): CaptureUiState =
            state.copy(
                showHelpButton = false,
                bottomButton = null,
                suggestionBoxModel = null,
                analyzingDocumentModel = state.analyzingDocumentModel ?: AnalyzingDocumentModel(),
            )

        fun SuccessfullyProcessedFront(state: CaptureUiState): CaptureUiState = success(state, null)

        fun SuccessfullyProcessedBack(state: CaptureUiState): CaptureUiState = success(state, null)

        /** The front is done and the back comes next. */
        fun SuccessfullyProcessedScanBack(state: CaptureUiState): CaptureUiState =
            success(state, BottomButton.BACK_CAMERA_ENABLE)

        /** The back is done and the front comes next. */
        fun SuccessfullyProcessedScanFront(state: CaptureUiState): CaptureUiState =
            success(state, BottomButton.FRONT_CAMERA_ENABLE)

        /** Every side is done. */
        fun SuccessfullyProcessedContinue(state: CaptureUiState): CaptureUiState =
            success(state, BottomButton.CONTINUE)

        /** Between the sides: asks to turn the ID over. */
        fun ShowTheBackOfYourId(state: CaptureUiState): CaptureUiState =
            cleared(state).copy(
                captureFrameSpec = CaptureFrameSpec.from(DocumentType.BACK_ID, state.captureFrameSpec.vertical),
                transitionToBackIdShown = true,
                infoModel = InfoModel(InfoModel.InfoModelType.INSTRUCTION, R.string.onboard_sdk_id_capture_show_the_back),
            )

        /** Capture or upload failed: the error's text shows with the button that answers it. */
        internal fun ErrorThereWasAProblem(
            state: CaptureUiState,
            error: IdCapturePresentableError,
            captureFrameSpec: CaptureFrameSpec,
        ): CaptureUiState = cleared(state).copy(
            captureFrameSpec = captureFrameSpec,
            captureFrameImage = state.captureFrameImage,
            showCaptureFrame = true,
            captureFrameBorderColor = CaptureFrameBorderColor.RED,
            infoModel = InfoModel(
                InfoModel.InfoModelType.ERROR,
                error.title,
                error.subtitle,
                R.drawable.onboard_sdk_ic_capture_error,
                CaptureFrameBorderColor.RED,
            ),
            bottomButton = error.actionButton,
        )

        private fun success(state: CaptureUiState, bottomButton: BottomButton?): CaptureUiState =
            cleared(state).copy(
                captureFrameSpec = state.captureFrameSpec,
                captureFrameImage = state.captureFrameImage ?: state.analyzingDocumentModel?.previewImage,
                showCaptureFrame = true,
                captureFrameBorderColor = CaptureFrameBorderColor.GREEN,
                infoModel = InfoModel(
                    InfoModel.InfoModelType.SUCCESS,
                    R.string.onboard_sdk_id_capture_success,
                    null,
                    R.drawable.onboard_sdk_ic_capture_success,
                    CaptureFrameBorderColor.GREEN,
                ),
                bottomButton = bottomButton,
            )

        private fun suggestion(state: CaptureUiState, title: Int, subtitle: Int, icon: Int): CaptureUiState =
            state.copy(
                suggestionBoxModel = SuggestionBoxModel(title, subtitle, icon),
                showFillTheFrameAnimation = false,
            )

        /** The step-independent parts of [state]: layout, camera and accessibility. */
        private fun cleared(state: CaptureUiState): CaptureUiState =
            CaptureUiState(
                isSmallEstate = state.isSmallEstate,
                captureFrameSpec = state.captureFrameSpec,
                isCameraActivated = state.isCameraActivated,
                isManualCapture = state.isManualCapture,
                isAgeAssuranceUXEnabled = state.isAgeAssuranceUXEnabled,
            )
    }
}
