package com.telrofen.welcome_sdk.commons.utils

import androidx.annotation.StringRes
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import java.io.IOException
import org.json.JSONObject
import retrofit2.HttpException

/**
 * Error codes of a failed face or document upload, and what the capture screens show for them.
 * A code is the server's error status (from the error body, else the HTTP status), a network or
 * unknown failure, or one of the checks the SDK runs on an accepted selfie.
 */
object ErrorUtils {

    const val UNKNOWN_ERROR = -1
    const val NETWORK_ERROR = -3

    private const val LENSES = 1001
    private const val MASK = 1002
    private const val CLOSED_EYES = 1003
    private const val RETRY = 1004
    private const val SCORE_CHECK = 1005
    private const val FACE_ATTRIBUTE = 1006
    private const val LIVENESS = 1007
    private const val BLUR = 1008

    private const val ERROR_STATUS = "status"

    /** The animation a feedback screen plays for an error: a raw resource by name, or one at a URL. */
    class ErrorFeedbackAnimation(
        val animationName: String?,
        @StringRes val animationUrlRes: Int,
    )

    @JvmStatic fun lensesErrorCode() = LENSES
    @JvmStatic fun maskErrorCode() = MASK
    @JvmStatic fun closedEyesErrorCode() = CLOSED_EYES
    @JvmStatic fun retryErrorCode() = RETRY
    @JvmStatic fun scoreCheckErrorCode() = SCORE_CHECK
    @JvmStatic fun faceAttributeErrorCode() = FACE_ATTRIBUTE
    @JvmStatic fun livenessErrorCode() = LIVENESS
    @JvmStatic fun blurErrorCode() = BLUR

    /** The code of a failed call. The error body is peeked, not consumed, so later readers still get it. */
    @JvmStatic
    fun getErrorCode(error: Throwable?): Int = when {
        error == null -> UNKNOWN_ERROR
        error is HttpException -> serverStatus(error) ?: error.code()
        error.isNoConnectivityException() || error is IOException -> NETWORK_ERROR
        else -> UNKNOWN_ERROR
    }

    /** Same as [getErrorCode]. */
    @JvmStatic
    fun errorCode(error: Throwable?): Int = getErrorCode(error)

    /** Same as [getErrorCode], under the name the ID processing sync calls it by. */
    @JvmStatic
    fun getCameraFacing(error: Throwable?): Int = getErrorCode(error)

    /**
     * Whether the server took the request and refused what was sent, so the user can retake it:
     * a capture check code or a client error other than a rejected session. Network, server-side
     * and unknown failures are not.
     */
    @JvmStatic
    fun isRetryable(code: Int): Boolean = when (code) {
        UNKNOWN_ERROR, NETWORK_ERROR, 401, 403 -> false
        in LENSES..BLUR -> true
        in 500..599 -> false
        else -> code > 0
    }

    /** What the user should change for [code], as the video selfie shows it. */
    @StringRes
    @JvmStatic
    fun getMessageRes(code: Int): Int = when (code) {
        LENSES -> R.string.onboard_sdk_feedback_remove_lenses
        MASK -> R.string.onboard_sdk_feedback_face_mask_detected
        CLOSED_EYES -> R.string.onboard_sdk_feedback_open_eyes
        BLUR -> R.string.onboard_sdk_feedback_blurred_crop
        SCORE_CHECK, FACE_ATTRIBUTE -> R.string.onboard_sdk_feedback_position_your_face
        RETRY, LIVENESS -> R.string.onboard_sdk_video_selfie_feedback_selfie_error_continue
        NETWORK_ERROR -> R.string.onboard_sdk_video_selfie_feedback_no_network
        else -> R.string.onboard_sdk_error_unknown_error
    }

    /** Same as [getMessageRes], as the selfie screen reads it. */
    @StringRes
    @JvmStatic
    fun getErrorMessage(code: Int): Int = getMessageRes(code)

    /** The title of the selfie error screen for [code]. */
    @StringRes
    @JvmStatic
    fun getErrorTitle(code: Int): Int = when (code) {
        NETWORK_ERROR -> R.string.onboard_sdk_no_internet_connection
        UNKNOWN_ERROR -> R.string.onboard_sdk_error_unknown_error
        else -> R.string.onboard_sdk_selfie_error_title
    }

    /** The instruction under the title: what to change while attempts remain, else how to go on. */
    @StringRes
    @JvmStatic
    fun getErrorFeedback(code: Int, attemptsRemain: Boolean): Int =
        if (attemptsRemain) getMessageRes(code) else R.string.onboard_sdk_selfie_error_no_attempts_left

    /** The animation for [code], when the app's resources hold one under the code's name. */
    @JvmStatic
    fun getErrorFeedbackAnimation(code: Int): ErrorFeedbackAnimation? {
        val name = when (code) {
            LENSES -> "onboard_sdk_error_lenses"
            MASK -> "onboard_sdk_error_mask"
            CLOSED_EYES -> "onboard_sdk_error_closed_eyes"
            BLUR -> "onboard_sdk_error_blur"
            else -> return null
        }
        val application = IncodeWelcome.getInstance().application
        val id = application.resources.getIdentifier(name, "raw", application.packageName)
        return if (id != 0) ErrorFeedbackAnimation(name, 0) else null
    }

    /** Entry the selfie screen calls by selector: 1 gives the title of an error code. */
    @JvmStatic
    fun dispatchCall(args: Array<Any?>, selectorLow: Int, selectorHigh: Int, salt: Int): Any? =
        select(args, selectorLow + selectorHigh)

    /** Entry the ID processing sync calls by selector: 0 tells whether an error code is retryable. */
    @JvmStatic
    fun getCameraFacing(args: Array<Any?>, selectorLow: Int, selectorHigh: Int, salt: Int): Any? =
        select(args, selectorLow + selectorHigh)

    private fun select(args: Array<Any?>, selector: Int): Any? {
        val code = (args[0] as Number).toInt()
        return when (selector) {
            0 -> isRetryable(code)
            1 -> getErrorTitle(code)
            else -> throw IllegalArgumentException("No ErrorUtils entry $selector")
        }
    }

    private fun serverStatus(error: HttpException): Int? = try {
        val body = error.response()?.errorBody() ?: return null
        val json = JSONObject(body.source().peek().readUtf8())
        if (json.has(ERROR_STATUS)) json.getInt(ERROR_STATUS) else null
    } catch (e: Exception) {
        null
    }
}
