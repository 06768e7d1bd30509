package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.utils.ScreenRecordingUtils
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import javax.inject.Inject

class VideoRecordingFragment : CameraFragment(), VoiceConsentDialogListener, VideoRecordingContract.View, PermissionsMandatoryContract.View {

    private var progressListener: VideoSelfieProgressListener? = null

    @Inject
    lateinit var presenter: VideoRecordingPresenter

    private var localizationApplied = false
    private lateinit var positionConstraint: FacePositionConstraint
    private var autoFlash = false
    private var introShown = false
    private var subtitle: String? = null

    private lateinit var appContext: Context

    private var binding: OnboardSdkFragmentVideoRecordingBinding? = null
    private var isFirstResume = true
    private var firstLaunch = true
    private var shouldCheckPermissions = true
    private var previewToLayoutScale = 1.0F
    private val TAGORNOT: String
    private var currentVideoSelfieScanState: VideoSelfieScanState
    private val introRunnable: Runnable
    private val permissionRunnable: Runnable

    init {
        // Decodes the stored string for this fragment
        val length = View.getDefaultSize(0, 0) + 31
        val key = (44990 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar()
        val offset = View.MeasureSpec.getSize(0)
        val decoded = arrayOfNulls<Any>(1)
        decodeString(length, key, offset, decoded)
        TAGORNOT = (decoded[0] as String).intern()
        // Every new fragment starts from the INITIAL scan state.
        currentVideoSelfieScanState = VideoSelfieScanState.INITIAL
        introRunnable = Runnable { onIntroRunnable(this) }
        permissionRunnable = Runnable { onPermissionRunnable(this) }
    }

    override fun getDefaultCameraId(): Int {
        // MeasureSpec.getMode(0) is 0, so the reason is 8 characters long.
        val reasonLength = 8 - View.MeasureSpec.getMode(0)
        val reasonKey = (35960 - Color.red(0)).toChar()
        val fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
        // complexToFraction of 0 is 0, so this sign term adds nothing and the offset is 31.
        val reasonOffset = (if (fraction > 0.0F) 1 else if (fraction == 0.0F) 0 else -1) + 31
        val reasonResult = arrayOfNulls<Any>(1)
        decodeString(reasonLength, reasonKey, reasonOffset, reasonResult)
        val reason = (reasonResult[0] as String).intern()
        val builder = StringBuilder()
        val complexValue = TypedValue.complexToFloat(0)
        // complexToFloat(0) is 0, so the prefix length is 33; Color.argb(0, 0, 0, 0) is 0, so the
        // offset below is 39.
        val prefixLength = (if (complexValue > 0.0F) 1 else if (complexValue == 0.0F) 0 else -1) + 33
        val prefixKey = (3416 - TextUtils.getTrimmedLength("")).toChar()
        val prefixOffset = Color.argb(0, 0, 0, 0) + 39
        val prefixResult = arrayOfNulls<Any>(1)
        decodeString(prefixLength, prefixKey, prefixOffset, prefixResult)
        val message = builder.append((prefixResult[0] as String).intern()).append(reason).toString()
        // No path returns a value, so every call ends in NotImplementedError whose message is the
        // prefix text followed by the reason text.
        throw NotImplementedError(message)
    }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        DaggerVideoRecordingComponent
            .builder()
            .incodeWelcomeRepositoryComponent(
                IncodeWelcome.instance.incodeWelcomeRepositoryComponent
            )
            .videoRecordingPresenterModule(
                VideoRecordingPresenterModule(
                    this
                )
            )
            .build()
            .inject(this)
        // requireContext throws IllegalStateException if the fragment is not attached.
        appContext = requireContext()
        // Injection above must finish first: the lateinit presenter is read here and would throw
        // if still unset.
        super.safeOnCreate(savedInstanceState, presenter)
        val step = branchCounter + 63
        branchState = step % 128
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        val step = branchState + 1
        branchCounter = step % 128
        // An even step inflates the binding, fills the subtitle and returns the root view.
        if (step % 2 == 0) {
            binding = OnboardSdkFragmentVideoRecordingBinding.inflate(inflater, container)
            dispatch(arrayOf<Any?>(this), -1213962353, 1213962367, System.identityHashCode(this))
            val subtitleView = (dispatch(arrayOf<Any?>(this), -89185185, 89185192,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?)?.onboardRecogKitFullRelocalize
            // A missing subtitle view leaves the subtitle text unset.
            if (subtitleView == null) {
                val nullStep = branchState + 61
                branchCounter = nullStep % 128
                if (nullStep % 2 != 0) {
                    val ignored = 16 / 0
                }
            } else {
                // The highlight text is marked in white inside the full subtitle string.
                subtitleView.text = StringUtils.getSpannableStringWithHighlightedSection(
                    getString(R.string.onboard_sdk_video_selfie_allow_screen_recording_subtitle),
                    getString(R.string.onboard_sdk_video_selfie_allow_screen_recording_subtitle_highlight),
                    this.context,
                    R.color.onboard_sdk_white
                )
            }

            // The fullscreen overlay appears only after the first launch and only while
            // localization has not been applied.
            if (!localizationApplied && !firstLaunch) {
                setBackgroundFullscreenOverlayVisible(true)
            }

            val root: View = (dispatch(arrayOf<Any?>(this), -89185185, 89185192,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?)!!.root
            val returnStep = branchCounter + 55
            branchState = returnStep % 128
            if (returnStep % 2 == 0) {
                throw NullPointerException()
            }
            return root
        }
        binding = OnboardSdkFragmentVideoRecordingBinding.inflate(inflater, container)
        dispatch(arrayOf<Any?>(this), -1213962353, 1213962367, System.identityHashCode(this))
        dispatch(arrayOf<Any?>(this), -89185185, 89185192, System.identityHashCode(this))
        throw NullPointerException()
    }

    override fun onStart() {
        val step = branchState + 121
        branchCounter = step % 128
        if (step % 2 != 0) {
            super.onStart()
            checkScreenRecording()
            val ignored = 52 / 0
        } else {
            // The parent's onStart runs before the screen-recording check.
            super.onStart()
            checkScreenRecording()
        }
    }

    private fun checkScreenRecording() {
        val step = branchState + 93
        branchCounter = step % 128
        if (!ScreenRecordingUtils.isScreenRecordingAvailable()) {
            // When screen recording is unavailable, the camera permission check is skipped
            // entirely.
            onScreenRecordingUnavailable()
            val nextStep = branchState + 47
            branchCounter = nextStep % 128
            return
        }
        checkCameraPermissions()
    }

    /**
     * Shared by every instance; each write takes a sum modulo 128, so both values stay within
     * 0..127.
     */
    companion object {
        // Counters that drive the branch checks in this class
        @JvmField
        internal var branchCounter = 0

        @JvmField
        internal var branchState = 0

        // Returns the fragment's view binding
        @JvmStatic
        private fun readBinding(args: Array<Any?>): Any? {
            // args[0] must be a VideoRecordingFragment, otherwise the cast throws
            // ClassCastException.
            val fragment = args[0] as VideoRecordingFragment
            var counter = branchCounter
            val step = counter + 55
            branchState = step % 128
            val parity = step % 2
            // Null until onCreateView inflates the layout.
            val binding = fragment.binding
            if (parity == 0) {
                throw NullPointerException()
            }
            counter += 87
            branchState = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
            return binding
        }
    }
}
