/*
 * Implements the video-recording screen of a camera flow. It extends CameraFragment and acts as
 * the view for the recording, mandatory-permissions and voice-consent contracts, with an injected
 * presenter. Every private method, in the instance and in the companion, packs its receiver and
 * arguments into an Object array and passes it to dispatch along with two integer constants and a
 * third int. Where a value is expected, it returns dispatch's result cast to that type. The
 * companion also holds shared static tables, filled by initDecodeTables and initDecoder, which
 * decodeString reads.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.animation.ObjectAnimator
import android.graphics.Rect
import android.view.View
import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import java.nio.ByteBuffer
import java.util.ArrayList
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job

class VideoRecordingFragment : CameraFragment(),
    VideoRecordingContract.View,
    PermissionsMandatoryContract.View,
    VoiceConsentDialogListener {

    /**
     * Being lateinit, reading this before injection has set it throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: VideoRecordingPresenter

    private var binding: OnboardSdkFragmentVideoRecordingBinding? = null

    /**
     * The three should-flags start true and the two loaded flags start false.
     */
    private var shouldRequestPermissions = true

    private var shouldStartCamera = true

    private var shouldRecognize = true

    private var isLocalizationLoaded = false

    private var isThemeLoaded = false

    private var questions = ArrayList<VideoSelfieLocalQuestion>()

    /**
     * Each VideoSelfieScanState step is reported through a start callback and a finish callback.
     */
    interface VideoSelfieProgressListener {

        fun onStartVsProgressStep(videoSelfieScanState: VideoSelfieScanState)

        fun onFinishVsProgressStep(videoSelfieScanState: VideoSelfieScanState)
    }

    private var progressListener: VideoSelfieProgressListener? = null

    private fun updateUi() {
        // Instance calls pass System.identityHashCode(this) as the third int.
        dispatch(arrayOf<Any?>(this), 1029597200, -1029597199, System.identityHashCode(this))
    }

    private fun updateProgress(first: Int, second: Int) {
        // Unlike the other instance calls, this passes the first argument as the third int instead
        // of the identity hash.
        dispatch(arrayOf<Any?>(this, first, second), -51232786, 51232797, first)
    }

    private fun resetUi() {
        dispatch(arrayOf<Any?>(this), -1213962353, 1213962367, System.identityHashCode(this))
    }

    private fun updateEnabledState(enabled: Boolean) {
        dispatch(arrayOf<Any?>(this, enabled), 1464772795, -1464772786, System.identityHashCode(this))
    }

    private fun refreshViews() {
        dispatch(arrayOf<Any?>(this), 1633191192, -1633191184, System.identityHashCode(this))
    }

    private fun computeIdFrame(idType: IdScan.IdType, callback: (Rect) -> Unit) {
        dispatch(arrayOf<Any?>(this, idType, callback), -1802204305, 1802204308, System.identityHashCode(this))
    }

    private fun updateLayout() {
        dispatch(arrayOf<Any?>(this), -1295526609, 1295526624, System.identityHashCode(this))
    }

    private fun handleResult(result: VideoSelfieResult) {
        dispatch(arrayOf<Any?>(this, result), -1055396240, 1055396246, System.identityHashCode(this))
    }

    private fun currentBinding(): OnboardSdkFragmentVideoRecordingBinding? {
        // A null result passes through the nullable cast, but a non-null object of another type
        // throws ClassCastException.
        return dispatch(arrayOf<Any?>(this), -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
    }

    private fun bindView(binding: OnboardSdkFragmentVideoRecordingBinding, view: View) {
        dispatch(arrayOf<Any?>(this, binding, view), 549465330, -549465318, System.identityHashCode(this))
    }

    companion object {
        private var decodeKeys: ByteArray? = null
        private var decodedChars: CharArray? = null
        private var cipherSeedValue: Long = 0
        private var decodeCount: Int = 0

        @JvmStatic
        internal fun initDecodeTables() {
            // decodeString reads decodeKeys, so this must run before any decode that is longer
            // than one byte.
            decodeKeys = byteArrayOf()
            decodeCount = 221
        }

        @JvmStatic
        internal fun initDecoder() {
            val chars = CharArray(849)
            // The bytes are viewed as big-endian chars, two bytes per char, so reading 849 chars
            // consumes 1698 bytes.
            ByteBuffer.wrap(""
                .toByteArray(Charsets.ISO_8859_1)).asCharBuffer().get(chars, 0, 849)
            decodedChars = chars
            cipherSeedValue = -1852104964651744259L
        }

        // Builds a string by summing successive key bytes onto a running value.
        @JvmStatic
        private fun decodeString(base: Short, keyOffset: Short, halfLength: Byte): String {
            // Results have an odd length of halfLength * 2 + 1. For example, halfLength 2 gives 5
            // bytes: the start value, then four running sums.
            var value = 100 - base
            // keyIndex is incremented before each read. For example, keyOffset 1 starts it at -1,
            // so the first key read is keys[0].
            var keyIndex = 3 - keyOffset * 4
            val keys = decodeKeys
            val length = halfLength * 2 + 1
            val result = ByteArray(length)
            var index = 0
            // With no key table, the start value is shifted by keyIndex. Only a one-byte result
            // (halfLength 0) returns before keys is dereferenced; a longer one reaches the
            // non-null assertion.
            if (keys == null) {
                value += keyIndex
            }
            while (true) {
                val next = index + 1
                result[index] = value.toByte()
                if (next == length) {
                    return String(result, Charsets.ISO_8859_1)
                }
                keyIndex++
                value = keys!![keyIndex] + value
                index = next
            }
        }

        @JvmStatic
        private fun runFragmentTask(fragment: VideoRecordingFragment) {
            // Companion calls pass the current time, truncated to Int, as the third int.
            dispatch(arrayOf<Any?>(fragment), 1973469119, -1973469117, System.currentTimeMillis().toInt())
        }

        @JvmStatic
        private fun runWithBinding(
            binding: OnboardSdkFragmentVideoRecordingBinding,
            fragment: VideoRecordingFragment,
            runnable: Runnable
        ) {
            dispatch(arrayOf<Any?>(binding, fragment, runnable), 397932913, -397932903,
                System.currentTimeMillis().toInt())
        }

        @JvmStatic
        private fun runFragmentUpdate(fragment: VideoRecordingFragment) {
            dispatch(arrayOf<Any?>(fragment), -2057259259, 2057259264, System.currentTimeMillis().toInt())
        }

        @JvmStatic
        private fun applyUiState(
            state: UiState,
            ref: Ref.IntRef,
            fragment: VideoRecordingFragment,
            type: IdScan.IdType
        ) {
            dispatch(arrayOf<Any?>(state, ref, fragment, type), -1318736257, 1318736261,
                System.currentTimeMillis().toInt())
        }

        @JvmStatic
        private fun onViewClicked(
            job: Job,
            binding: OnboardSdkFragmentVideoRecordingBinding,
            fragment: VideoRecordingFragment,
            view: View
        ) {
            dispatch(arrayOf<Any?>(job, binding, fragment, view), 701354041, -701354041,
                System.currentTimeMillis().toInt())
        }

        @JvmStatic
        private fun createAnimator(view: View, value: Float, flag: Boolean): ObjectAnimator? {
            // As with currentBinding, null passes through the cast and any other non-animator
            // object throws ClassCastException.
            return dispatch(arrayOf<Any?>(view, value, flag), 21132093,
                -21132080, System.currentTimeMillis().toInt()) as ObjectAnimator?
        }
    }
}
