package com.telrofen.welcome_sdk.ui.camera.id_validation

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.telrofen.welcome_sdk.R

/**
 * A feedback the video selfie screen shows over an ID frame: its text and icon, whether a later
 * feedback may replace it while it shows ([isCancelable]), and whether it stays ([isPersistent]) or
 * hides after [delayMillis].
 */
enum class ValidationFeedback(
    @StringRes val messageResId: Int,
    @DrawableRes val drawableResId: Int,
    val isCancelable: Boolean,
    val isPersistent: Boolean,
    val delayMillis: Long,
) {
    /** The recording failed: the user is asked to record again; it stays until answered. */
    TRY_RECORDING_AGAIN(R.string.onboard_sdk_id_capture_error_title, R.drawable.onboard_sdk_ic_capture_error, false, true, 0L),

    /** The face matched above the recognition threshold. */
    RECOGNITION_THRESHOLD(R.string.onboard_sdk_facial_recognition_match, R.drawable.onboard_sdk_ic_capture_success, true, false, 2000L),
}
