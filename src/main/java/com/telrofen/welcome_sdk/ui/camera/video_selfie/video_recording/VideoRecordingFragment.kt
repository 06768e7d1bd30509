/*
 * Runs the video-selfie recording screen as a camera fragment. It copies its settings from the
 * launching activity's intent into fields, hands them to an injected VideoRecordingPresenter in
 * onViewCreated, and then serves as the presenter's view, showing and hiding overlays, feedback
 * texts, ID frames, questions and the voice-consent steps. Start-up passes through checks in
 * order: onStart checks the screen-recording grant, then the camera and microphone permissions,
 * with an intro screen before the system request. Many binding lookups and several helpers go
 * through the companion's dispatch, which picks a routine by the sum of its first two integers.
 * The binding exists only between onCreateView and onDestroyView, and results flow through
 * handleResult and finishWithResult to the host's VideoRecordingListener.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.Manifest
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Animatable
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
import android.graphics.drawable.Drawable
import android.os.Vibrator
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.lifecycle.lifecycleScope
import com.telrofen.welcome_sdk.commons.utils.LayoutUtils
import com.telrofen.welcome_sdk.commons.utils.TextViewUtils
import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentOnAttachListener
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieActivity
import com.telrofen.welcome_sdk.ui.permissions.AudioPermissionMandatoryDialog
import android.app.Activity
import android.content.Intent
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.widget.ExpandableListView
import java.io.Serializable
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.camera.CameraPreviewType
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView
import com.telrofen.welcome_sdk.commons.utils.CameraPreviewUtils
import com.telrofen.welcome_sdk.ui.camera.video_selfie.UiState
import android.graphics.Rect
import android.widget.ImageView
import com.telrofen.welcome_sdk.commons.utils.HapticFeedbackUtils
import com.telrofen.welcome_sdk.modules.IdScan
import java.util.ArrayList
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.telrofen.welcome_sdk.commons.extensions.setTextColorFromRes
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationFeedback
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentFaceRecognitionState
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import android.content.DialogInterface
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialog
import com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps.Questions
import timber.log.Timber
import androidx.annotation.DrawableRes
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.ScreenRecordingPermissionDeniedException
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import io.reactivex.Observable
import android.content.pm.PackageManager
import android.graphics.Paint
import android.os.Process
import android.text.method.ScrollingMovementMethod
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.CameraPermissionDeniedException
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.MicrophonePermissionDeniedException
import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.PermissionsDeniedException
import com.telrofen.welcome_sdk.commons.extensions.isOverlapping
import java.nio.ByteBuffer
import kotlin.jvm.internal.Ref

/**
 * Plays several roles at once. The presenter calls the VideoRecordingContract.View methods, the
 * voice-consent dialog calls the VoiceConsentDialogListener methods, and addPermissionListener
 * hands this fragment to the audio-permission dialog as its listener. The view methods that post
 * through runOnUiThread (setSelfieUIState, showFeedbackId, setFeedbackTopVisible, setIdFrameColor,
 * setVoiceConsentFaceRecognitionUiState, hideCircleCameraOutline, showNoNetworkMessage) can be
 * called from any thread. The other view methods change views directly and need the main thread.
 */
class VideoRecordingFragment : CameraFragment(), VoiceConsentDialogListener, VideoRecordingContract.View, PermissionsMandatoryContract.View {



    /**
     * Filled in onAttach only when the host context implements VideoSelfieProgressListener.
     * startVideoSelfieProgressStep and finishVideoSelfieProgressStep forward to it, and finish has
     * no effect while it is null.
     */
    private var progressListener: VideoSelfieProgressListener? = null

    /**
     * Injected by the Dagger component built in safeOnCreate. Because it is lateinit, any access
     * before that throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: VideoRecordingPresenter

    /**
     * onCreateView shows the opaque fullscreen overlay only when both this and firstLaunch are
     * false.
     */
    private var localizationApplied = false
    internal lateinit var positionConstraint: FacePositionConstraint
    private var autoFlash = false
    private var introShown = false
    private var subtitle: String? = null

    /**
     * Set from requireContext() in safeOnCreate and used afterwards for colours, the vibrator
     * lookup, dp conversion and permission checks. hasAudioPermission and
     * isCameraPermissionGranted must therefore not run before safeOnCreate.
     */
    private lateinit var appContext: Context

    /**
     * Set in onCreateView and set back to null in onDestroyView. Methods that look it up check it
     * for null, so a presenter callback that lands after the view is gone changes nothing.
     * Callbacks that captured a binding earlier, such as animation listeners and the intro button,
     * still use the one they captured.
     */
    private var binding: OnboardSdkFragmentVideoRecordingBinding? = null
    private var isFirstResume = true
    private var firstLaunch = true
    private var shouldCheckPermissions = true
    internal var previewToLayoutScale = 1.0F
    private val TAGORNOT: String
    /**
     * Starts as INITIAL. showNoNetworkMessage records the scan state whose step lost the network,
     * and NoNetworkRetryAction reads it to pick the step to retry, then sets IDLE.
     * onReadyToCreateCamera skips presenter.start() while it is CAMERA.
     */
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
        // INITIAL is not IDLE and matches none of the retry branches. A snackbar retry before any
        // no-network message therefore only moves the state to IDLE.
        currentVideoSelfieScanState = VideoSelfieScanState.INITIAL
        // Both runnables route through companion functions. introRunnable shows the permission
        // intro screen, and permissionRunnable requests the microphone and camera permissions with
        // request code 1003.
        introRunnable = Runnable { onIntroRunnable(this) }
        permissionRunnable = Runnable { onPermissionRunnable(this) }
    }


    override fun getDefaultCameraId(): Int {
        val reasonLength = 8 - View.MeasureSpec.getMode(0)
        val reasonKey = (35960 - Color.red(0)).toChar()
        val fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F)
        val reasonOffset = (if (fraction > 0.0F) 1 else if (fraction == 0.0F) 0 else -1) + 31
        val reasonResult = arrayOfNulls<Any>(1)
        decodeString(reasonLength, reasonKey, reasonOffset, reasonResult)
        val reason = (reasonResult[0] as String).intern()
        val builder = StringBuilder()
        val complexValue = TypedValue.complexToFloat(0)
        val prefixLength = (if (complexValue > 0.0F) 1 else if (complexValue == 0.0F) 0 else -1) + 33
        val prefixKey = (3416 - TextUtils.getTrimmedLength("")).toChar()
        val prefixOffset = Color.argb(0, 0, 0, 0) + 39
        val prefixResult = arrayOfNulls<Any>(1)
        decodeString(prefixLength, prefixKey, prefixOffset, prefixResult)
        val message = builder.append((prefixResult[0] as String).intern()).append(reason).toString()
        throw NotImplementedError(message)
    }


    override fun safeOnCreate(savedInstanceState: Bundle?) {
        // Builds the Dagger component from the SDK's repository component and a presenter module
        // that wraps this fragment as the presenter's view. It then injects the presenter field.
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
        // appContext and the injected presenter must both exist before super.safeOnCreate, which
        // receives the presenter as an argument.
        appContext = requireContext()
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
        if (step % 2 == 0) {
            // The binding is inflated before any dispatch lookup, because readBinding (selector
            // -89185185 + 89185192 = 7) simply returns this field.
            binding = OnboardSdkFragmentVideoRecordingBinding.inflate(inflater, container)
            // Selector -1213962353 + 1213962367 = 14 routes to readIntentExtras, which overwrites
            // the configuration fields from the activity's intent. This runs before onViewCreated
            // hands those fields to presenter.onCreate, so the presenter sees the intent's values
            // rather than the field defaults.
            dispatch(arrayOf<Any?>(this), -1213962353, 1213962367, System.identityHashCode(this))
            val subtitleView = (dispatch(arrayOf<Any?>(this), -89185185, 89185192,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?)?.subtitleText
            if (subtitleView == null) {
                val nullStep = branchState + 61
                branchCounter = nullStep % 128
                if (nullStep % 2 != 0) {
                    val ignored = 16 / 0
                }
            } else {
                // Builds the subtitle from the full string, the section to highlight and the white
                // colour resource through StringUtils. The returned text replaces the layout's
                // subtitle.
                subtitleView.text = StringUtils.getSpannableStringWithHighlightedSection(
                    getString(R.string.onboard_sdk_video_selfie_allow_screen_recording_subtitle),
                    getString(R.string.onboard_sdk_video_selfie_allow_screen_recording_subtitle_highlight),
                    this.context,
                    R.color.onboard_sdk_white
                )
            }

            // With the starting values (localizationApplied false, firstLaunch true) this
            // condition is false, so the overlay keeps the layout's visibility.
            if (!localizationApplied && !firstLaunch) {
                setBackgroundFullscreenOverlayVisible(true)
            }

            // Returns the root of the binding just inflated, read back through readBinding.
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


    /**
     * The screen-recording check runs on every start. Returning to the screen from the background
     * therefore repeats the permission chain from its first step.
     */
    override fun onStart() {
        val step = branchState + 121
        branchCounter = step % 128
        if (step % 2 != 0) {
            super.onStart()
            checkScreenRecording()
            val ignored = 52 / 0
        } else {
            super.onStart()
            checkScreenRecording()
        }
    }


    /**
     * Screen recording is checked before anything else. Without the grant, the exit dialog opens:
     * confirming ends with ScreenRecordingPermissionDeniedException, and cancelling goes on to
     * checkCameraPermissions. With the grant, the camera and microphone check runs at once.
     */
    private fun checkScreenRecording() {
        val step = branchState + 93
        branchCounter = step % 128
        if (!ScreenRecordingUtils.isScreenRecordingGranted) {
            onVideoRecordingPermissionDenied()
            val nextStep = branchState + 47
            branchCounter = nextStep % 128
            return
        }
        checkCameraPermissions()
    }
    // endregion callbacks


  private val disposables = CompositeDisposable()
  /**
   * viewDisposables holds only the 1.5 s timer started by
   * setVoiceConsentRetryFaceRecognitionUiState, and it is cleared on every tap of the action
   * button and in onDestroyView. disposables holds the 1 s error delay and the 10 s consent-dialog
   * timer, and it is also cleared by clearDisposables and safeOnDestroy.
   */
  private val viewDisposables = CompositeDisposable()
  /**
   * Registered on childFragmentManager in onViewCreated and removed in onDestroyView. Each child
   * fragment that attaches in between passes through addPermissionListener, which wires up only
   * AudioPermissionMandatoryDialog instances.
   */
  private val childAttachListener = FragmentOnAttachListener { manager, fragment ->
    addPermissionListener(this, manager, fragment)
  }
  /**
   * Configuration defaults, replaced by readIntentExtras. getBooleanExtra and getIntExtra fall
   * back to the field's current value, so an absent extra keeps the value written here; for
   * example, showIntro stays true and recognitionThreshold stays 3.
   */
  private var showIntro = true
  private var useFrontCamera = true
  private var selfieMode: VideoSelfie.SelfieMode = VideoSelfie.SelfieMode.SELFIE_MATCH
  private var spoofCheckEnabled = false
  private var isShowExitConfirmation = false
  private var recognitionEnabled = true
  private var maskCheckEnabled = false
  private var localizationEnabled: Boolean = false
  private var faceDetectionEnabled = true
  private var idBlurCheckEnabled = false
  private var isShowCloseButton = false
  private var idGlareCheckEnabled = false
  private var themeConfigEnabled = false
  private var themeConfiguration = false
  private var recognitionThreshold = 3
  /**
   * presenter.onCreate receives a copy, so later changes to this list do not reach the presenter's
   * list. In capture-only mode, readIntentExtras fills in three default questions when the
   * intent's list is missing or empty.
   */
  private var localQuestions: ArrayList<VideoSelfieLocalQuestion> = ArrayList()
  private var spoofText = ""
  private var closeButtonValue = 300
  /**
   * 0 keeps the layout's own icon drawable. Any other value is loaded in onViewCreated with the
   * activity's theme and replaces that drawable, unless its size converts to 1 dp or less in both
   * directions, in which case the icon view is hidden instead.
   */
  private var drawableResId = 0
  /**
   * Looked up in onViewCreated. applyUiState dereferences it with !! for the PROCESSING, ERROR,
   * NO_NETWORK and NO_FACE states, so those states must not be applied before onViewCreated.
   */
  private var vibrator: Vibrator? = null
  private var spoofThresholdFlag = false
  private var idBlurFlag = true
  private var idGlareFlag = true
  private var exitConfirmationFlag: Boolean = true
  private var commonConfigFlag: Boolean = true
  private lateinit var idBlurText: String
  private lateinit var themeRunnable: Runnable
  private lateinit var localizationRunnable: Runnable

  // endregion fields

  // region lifecycle

  override fun onDestroyView() {
    // Teardown runs in this order: the child attach listener, the binding, then both disposable
    // containers. Clearing the containers cancels any pending 1 s error delay, 10 s consent-dialog
    // timer and 1.5 s face-recognition timer, so none of them fires against the destroyed view. An
    // error result still waiting in its 1 s delay is dropped with them.
    childFragmentManager.removeFragmentOnAttachListener(childAttachListener)
    val i = stateCounterB + 107
    stateCounterA = i % 128
    if (i % 2 != 0) {
      binding = null
      disposables.clear()
      viewDisposables.clear()
      super.onDestroyView()
      val i1 = 79 / 0
    } else {
      binding = null
      disposables.clear()
      viewDisposables.clear()
      super.onDestroyView()
    }
    val i1 = stateCounterA + 65
    stateCounterB = i1 % 128
    if (i1 % 2 == 0) {
      val i2 = 52 / 0
    }
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val i = stateCounterB + 35
    stateCounterA = i % 128
    super.onViewCreated(view, savedInstanceState)

    setupLayoutListener()
    val currentBinding = dispatch(
      arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
    ) as OnboardSdkFragmentVideoRecordingBinding?
    currentBinding?.let {
      // Text sizes are stored before any feedback text is set. showMessage and showHint later call
      // refreshAutoSizeText on messageText and hintText before changing their text.
      TextViewUtils.saveTextSize(it.titleText)
      TextViewUtils.saveTextSize(it.subtitleText)
      TextViewUtils.saveTextSize(it.messageText)
      TextViewUtils.saveTextSize(it.hintText)
      // Auto-sizing is switched off for the secondary button, so its text keeps a fixed size.
      TextViewCompat.setAutoSizeTextTypeWithDefaults(
        it.secondaryButton,
        TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
      )
      // The primary and secondary buttons both run runClickAction, which runs whatever
      // pendingAction showQuestion set last. Before the first question there is no action, and a
      // tap only reaches preventDoubleClick.
      it.primaryButton.setOnClickListener { clicked -> onPrimaryButtonClicked(this, clicked) }
      it.secondaryButton.setOnClickListener { clicked -> onSecondaryButtonClicked(this, clicked) }
      // The close button behaves exactly like the back key: onBackPressed reports USER_CANCELLED,
      // or SUCCESS in capture-only mode, through handleResult.
      it.closeButton.setOnClickListener { clicked ->
        onHeaderButtonClicked(this, clicked)
      }
      // The tap-to-answer button starts an answer's recording, then finishes it ("tap when done").
      it.tapToAnswerButton.setOnClickListener { runFragmentTask(this) }
    }
    // The system service name comes from decodeString. The returned service is cast straight to
    // Vibrator, so a null or different service makes the cast throw.
    val context = appContext
    val decoded = arrayOfNulls<Any>(1)
    decodeString(
      8 - TextUtils.indexOf("", "", 0),
      (8715 - TextUtils.indexOf("", "", 0)).toChar(),
      72 - View.MeasureSpec.getMode(0),
      decoded
    )
    vibrator = context.getSystemService((decoded[0] as String).intern()) as Vibrator
    // Hands every setting to the presenter by position. Many neighbouring arguments are Booleans,
    // so a swapped pair would still compile; the order must match presenter.onCreate's parameter
    // list exactly.
    presenter.onCreate(
      showIntro,
      useFrontCamera,
      selfieMode,
      spoofCheckEnabled,
      recognitionEnabled,
      maskCheckEnabled,
      faceDetectionEnabled,
      idBlurCheckEnabled,
      localizationEnabled,
      isShowCloseButton,
      idGlareCheckEnabled,
      isShowExitConfirmation,
      recognitionThreshold,
      ArrayList(localQuestions),
      themeConfigEnabled,
      themeConfiguration,
      spoofText,
      spoofThresholdFlag,
      closeButtonValue,
      idBlurFlag,
      idGlareFlag,
      exitConfirmationFlag,
      commonConfigFlag
    )
    val layoutBinding = dispatch(
      arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
    ) as OnboardSdkFragmentVideoRecordingBinding?
    layoutBinding?.let {
      val i4 = stateCounterA + 11
      var i5 = i4 % 128
      stateCounterB = i5
      val icon: Drawable?
      if (drawableResId != 0) {
        i5 += 5
        stateCounterA = i5 % 128
        icon = ResourcesCompat.getDrawable(
          resources,
          drawableResId,
          requireActivity().theme
        )
      } else {
        icon = it.iconView.drawable
      }
      val iconContext = appContext
      val iconWidth: Float
      // A missing drawable counts as width 0, and its height also falls back to 0 below. Having no
      // drawable at all therefore hides the icon view.
      if (icon != null) {
        val i7 = stateCounterA + 103
        stateCounterB = i7 % 128
        if (i7 % 2 == 0) {
          icon.minimumWidth
          throw NullPointerException()
        }
        iconWidth = icon.minimumWidth.toFloat()
      } else {
        iconWidth = 0f
      }
      // The icon is hidden only when it has no visible width and no visible height.
      if (LayoutUtils.convertPxToDp(iconContext, iconWidth) <= 1.0f
        && LayoutUtils.convertPxToDp(appContext, icon?.minimumHeight?.toFloat() ?: 0f) <= 1.0f
      ) {
        it.iconView.visibility = View.GONE
      } else if (drawableResId != 0) {
        it.iconView.setImageDrawable(icon)
      }

      // Optional text is hidden when it is null or only whitespace. For example, "  " gives GONE,
      // while any visible character leaves the view as the layout set it.
      val text = it.optionalText.text
      if (text != null) {
        val i7 = stateCounterB + 17
        stateCounterA = i7 % 128
        if (text.isBlank()) {
          it.optionalText.visibility = View.GONE
        }
      } else {
        it.optionalText.visibility = View.GONE
      }
      // updateLayout dispatches selector 15, updateConstraints, which anchors the close button
      // according to whether the title is visible.
      updateLayout()
      val i8 = stateCounterA + 31
      stateCounterB = i8 % 128
    }
    (activity as BaseActivity).setNoNetworkSnackbarRetryAction(NoNetworkRetryAction(this))
    // Registered once the view is ready, so any AudioPermissionMandatoryDialog attached from now
    // on gets this fragment as its listener.
    childFragmentManager.addFragmentOnAttachListener(childAttachListener)
  }


  // endregion lifecycle

  // region views

  private fun showRecordingPermissionIntro() {
    val i = stateCounterA + 101
    stateCounterB = i % 128
    if (i % 2 == 0) {
      dispatch(
        arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
      ) as OnboardSdkFragmentVideoRecordingBinding?
      throw NullPointerException()
    }
    // Shows the permission intro screen. checkCameraPermissions reaches this when the microphone
    // permission is missing and spoofThresholdActive is false.
    val currentBinding = dispatch(
      arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
    ) as OnboardSdkFragmentVideoRecordingBinding?
    if (currentBinding != null) {
      currentBinding.permissionIntro.visibility = View.VISIBLE
      // The job does nothing but wait to be cancelled. It lives in lifecycleScope until the intro
      // button cancels it or the lifecycle ends.
      val job = lifecycleScope.launch {
        awaitCancellation()
      }
      // The click packs the job, this binding, the fragment and the clicked view into one array
      // for onPermissionIntroClicked. That routine cancels the job, hides the intro and requests
      // the permissions only if the fragment is resumed.
      currentBinding.permissionIntroButton.setOnClickListener { clicked ->
        onPermissionIntroClicked(arrayOf(job, currentBinding, this, clicked))
      }
      val i1 = stateCounterB + 101
      stateCounterA = i1 % 128
    }
  }


  // endregion views

  // region callbacks

  // Retries the step that was running when the network went away.
  private class NoNetworkRetryAction(fragment: VideoRecordingFragment) : () -> Unit {

    /**
     * The fragment whose scan state decides what gets retried. The action keeps a reference to it
     * for as long as the activity keeps the action.
     */
    private val fragment: VideoRecordingFragment

    private companion object {
      private var counterA = 0
      private var counterB = 1
    }

    /**
     * Called by the no-network snackbar's retry; the actual work happens in invoke2.
     */
    override operator fun invoke() {
      val i = counterB + 15
      counterA = i % 128
      val parity = i % 2
      invoke2()
      if (parity != 0) {
        throw NullPointerException()
      }
    }

    init {
      this.fragment = fragment
    }

    fun invoke2() {
      val i = counterB + 115
      counterA = i % 128
      // The scan state is the one showNoNetworkMessage was shown for.
      // Each state retries its own step; other states do nothing.
      when (fragment.currentVideoSelfieScanState) {
        // A lost download is retried, with true passed to downloadQuestionsAndVoiceConsentText.
        VideoSelfieScanState.DOWNLOADING_QUESTIONS -> {
          fragment.presenter.downloadQuestionsAndVoiceConsentText(true)
          val i2 = counterA + 39
          counterB = i2 % 128
        }
        // Before an upload is retried, the result and retry containers are hidden and the progress
        // container is shown. Without a binding, no retry runs at all in this state.
        VideoSelfieScanState.UPLOADING -> {
          fragment.binding?.let {
            val i3 = counterA + 51
            counterB = i3 % 128
            it.resultContainer.visibility = View.INVISIBLE
            it.progressContainer.visibility = View.VISIBLE
            it.retryContainer.visibility = View.INVISIBLE
            fragment.presenter.retryProcessing(false)
          }
        }
        // Processing and validation retry with the same presenter call as an upload, but without
        // changing any views.
        VideoSelfieScanState.PROCESSING, VideoSelfieScanState.VALIDATING -> {
          fragment.presenter.retryProcessing(false)
          val i2 = counterA + 59
          counterB = i2 % 128
        }
        VideoSelfieScanState.SPEECH_TO_TEXT -> {
          fragment.presenter.onSpeechToTextTryAgainClicked()
        }
        else -> {}
      }

      // The reset runs after every branch, including those that retried nothing. A later
      // showNoNetworkMessage for any non-IDLE state therefore shows the message again.
      fragment.currentVideoSelfieScanState = VideoSelfieScanState.IDLE
    }
  }



    /**
     * Implemented by a host that tracks scan progress. onAttach keeps the context when it
     * implements this interface, and the presenter's start and finish step calls are passed on
     * with their state unchanged.
     */
    interface VideoSelfieProgressListener {
        fun onFinishVsProgressStep(videoSelfieScanState: VideoSelfieScanState)
        fun onStartVsProgressStep(videoSelfieScanState: VideoSelfieScanState)
    }

    private var videoSelfieProgressListener: VideoSelfieProgressListener? = null
    private var timeoutMs: Int = 300
    private var isFirstLaunch: Boolean = true
    private var maskThreshold: Boolean = false
    private var isSpeechEnabled = true
    private var isSpeechPrompt = true

    /**
     * On the next global layout of the activity's content view, sets the overlay's bottom margin
     * once. The new margin is the overlay's margin at run time plus the height difference between
     * the content view and this fragment's root.
     */
    private val layoutRunnable = Runnable {
        binding?.apply {
            // The starting margin is read when the runnable runs, not when the layout pass
            // happens.
            val initialOffset = overlay?.getMarginBottom() ?: 0f
            (activity as? VideoSelfieActivity)?.binding?.contentView?.viewTreeObserver?.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        (activity as? VideoSelfieActivity)?.binding?.contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(
                            this
                        )
                        val activityContentView =
                            (activity as? VideoSelfieActivity)?.binding?.contentView
                        // Worked example: an overlay margin of 40 px, a content view 2000 px high
                        // and a root 1800 px high give 40 + (2000 − 1800) = 240 px.
                        val bottomOffset =
                            initialOffset + ((activityContentView?.height?.toFloat()
                                ?: 0f) - (rootLayout.height.toFloat()))
                        overlay?.setMarginBottom(bottomOffset)
                    }
                })
        }
    }


    /**
     * Both interfaces are optional for the context, but listener is lateinit. If the host does not
     * implement VideoRecordingListener, finishWithResult and onCompletedConcatAudioVideo throw
     * UninitializedPropertyAccessException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is VideoSelfieProgressListener) {
            progressListener = context
        }
        if (context is VideoRecordingListener) {
            listener = context
        }
    }


    override fun onResume() {
        super.onResume()
        // The mandatory dialog is shown here, once the fragment is resumed. The flag is then
        // cleared, so one request produces one dialog.
        if (pendingShowPermissionsMandatoryDialog) {
            showAudioPermissionMandatoryDialog()
            pendingShowPermissionsMandatoryDialog = false
        }
    }


    // Anchors the close button above the title while the title is shown, otherwise to the parent bottom.
    private fun updateConstraints() {
        binding?.apply {
            val constraints = ConstraintSet()
            // Cloning the root's current constraints keeps every other constraint. Only the close
            // button's bottom anchor is replaced before applyTo.
            constraints.clone(rootLayout)
            if (!titleText.isVisible) {
                constraints.connect(closeButton.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            } else {
                constraints.connect(closeButton.id, ConstraintSet.BOTTOM, titleText.id, ConstraintSet.TOP)
            }
            constraints.applyTo(rootLayout)

            // The 20 dp bottom margin is set only when the title is hidden. With a visible title,
            // the margin from the layout stays.
            if (!titleText.isVisible) {
                closeButton.layoutParams = (closeButton.layoutParams as ViewGroup.MarginLayoutParams).apply {
                    setMargins(0, 0, 0, LayoutUtils.convertDpToPx(requireContext(), 20f).toInt())
                }
            }
        }
    }


    // Once the activity's content view is laid out, offsets the overlay by its height.
    private fun setupLayoutListener() {
        (activity as? VideoSelfieActivity)?.binding?.contentView?.viewTreeObserver?.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                // The listener removes itself before doing anything, so it runs only on the first
                // layout after registration. Later layouts of the content view do not move the
                // overlay again.
                override fun onGlobalLayout() {
                    (activity as? VideoSelfieActivity)?.binding?.contentView?.viewTreeObserver?.removeOnGlobalLayoutListener(
                        this
                    )
                    val activityContentView =
                        (activity as? VideoSelfieActivity)?.binding?.contentView
                    // The margin equals the content view's full height; for example, 1920 px gives
                    // a bottom margin of 1920 px. If the content view can no longer be reached at
                    // that point, the margin becomes 0.
                    val padding = activityContentView?.height?.toFloat() ?: 0f
                    binding?.overlay?.setMarginBottom(padding)
                }
            })
    }



    /**
     * IDLE keeps isActiveStep false, which hides the progress container. The state is then passed
     * to progressListener when one is attached.
     */
    override fun startVideoSelfieProgressStep(videoSelfieScanState: VideoSelfieScanState) {
        var isActiveStep = false
        if (videoSelfieScanState != VideoSelfieScanState.IDLE) {
            val activeStep = flowSeed + 59
            flowCounter = activeStep % 128
            if (activeStep % 2 == 0) {
                isActiveStep = true
            }
        }
        updateStepState(isActiveStep)
        val listener = progressListener
        if (listener != null) {
            listener.onStartVsProgressStep(videoSelfieScanState)
            return
        }
        val missingListenerStep = flowSeed + 5
        flowCounter = missingListenerStep % 128
        if (missingListenerStep % 2 != 0) {
            throw NullPointerException()
        }
    }


    /**
     * Passes the finished state to progressListener. With no listener attached, the call changes
     * nothing.
     */
    override fun finishVideoSelfieProgressStep(videoSelfieScanState: VideoSelfieScanState) {
        val finishStep = flowCounter + 29
        flowSeed = finishStep % 128
        val listener = progressListener
        if (finishStep % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        if (listener == null) {
            return
        }
        listener.onFinishVsProgressStep(videoSelfieScanState)
        val doneStep = flowCounter + 87
        flowSeed = doneStep % 128
    }


    private var isVoiceConsentEnabled = true

    private var isFrontCamera = true

    private var isSpoofCheckEnabled = false

    private var isRecognitionEnabled = true

    private var isRecordingAudioEnabled = true

    private var isIdBlurCheckEnabled = false

    private var isIdGlareCheckEnabled = false

    private var isMaskCheckEnabled = false

    private var isCloseButtonShown = false

    private var isExitConfirmationShown = false

    private var maxRetries = 3

    private var isLocalizationEnabled = false

    private var questions: ArrayList<VideoSelfieLocalQuestion> = arrayListOf()

    /**
     * The consent text for the voice-consent dialog. It is read from the intent in
     * readIntentExtras, where capture-only mode replaces an empty value with the default consent
     * string, and it is overwritten by setVoiceConsentText. showVoiceConsentDialog dereferences it
     * with !!, so it must be non-null before the 10 s timer fires.
     */
    private var consentText: String? = ""

    private var isSpoofCheckOptional = false

    private var durationLimit = 300

    private var isPreviewEnabled = true

    private var isRetakeAllowed = true

    private var isExitAllowed = true

    private var isProgressEnabled = true

    private var isThemeEnabled = false

    private var isThemeConfigured = false

    private var languageCode = 0


    private var frontCameraPreferred: Boolean = true

    private var clickAction: Runnable? = null

    /**
     * The face area returned by getPositionConstraint. It is set when the selfie UI or the
     * voice-consent camera overlay is shown, and set back to null when either overlay finishes
     * hiding or an ID frame is hidden.
     */
    internal var facePositionConstraint: FacePositionConstraint? = null

    /**
     * Checked first in onRequestPermissionsResult. While it is true, any result only repeats the
     * base camera-permission check.
     */
    private var needsCameraPermission = false

    private var themeConfigurationFlag: Boolean = false

    private var shouldStartRecording = true

    private var spoofThresholdLabel: String = ""

    private var localizationLanguageCode: Int = 0

    /**
     * The normalized preview width divided by the layout width, written by onPreviewLayoutChanged.
     * It stays 1.0 until the first preview layout.
     */
    internal var previewScale = 1.0f

    /**
     * Once the presenter has started, the camera source is created for the active camera.
     * Otherwise the presenter is started, except while the scan state is CAMERA.
     */
    override fun onReadyToCreateCamera() {
        if (presenter.isStarted()) {
            mCameraPresenter.createCameraSourceAndFaceProcessor(mActiveCameraId)
        } else if (currentVideoSelfieScanState != VideoSelfieScanState.CAMERA) {
            presenter.start()
        }
    }


    override fun onCameraSourceCreated() {
        super.onCameraSourceCreated()

        // Aligns the preview vertically with the selfie frame by copying the frame's constraint
        // vertical bias.
        binding?.let { binding ->
            mPreview?.setVerticalBias((binding.selfieFrame.layoutParams as ConstraintLayout.LayoutParams).verticalBias)
        }

        // The screen goes to full brightness as soon as a camera source exists.
        setFullBrightness()
    }


    override fun showProcessingUi() {
        // Shown here and hidden again by hideProcessingUI with INVISIBLE, so the processing view
        // keeps its layout space in both states.
        binding?.processingView?.visibility = View.VISIBLE
    }


    override fun showCameraReconfigurationUi(isCameraFacingChanged: Boolean) {
        // A facing change shows the text for the other camera, with the icon mirrored when
        // switching away from camera 1 and the camera-switch icon shown. A reconfiguration that
        // keeps the facing shows the resolution text with the icon mirrored and no switch icon.
        // The loading indicator is shown in every case.
        binding?.let { binding ->
            if (isCameraFacingChanged) {
                // camera id 1 is the front-facing camera
                if (mActiveCameraId == 1) {
                    binding.reconfigurationText.setText(R.string.onboard_sdk_vs_switch_to_back_camera)
                    binding.reconfigurationIcon.rotationY = 180F
                } else {
                    binding.reconfigurationText.setText(R.string.onboard_sdk_vs_switch_to_front_camera)
                    binding.reconfigurationIcon.rotationY = 0F
                }

                binding.cameraSwitchIcon.visibility = View.VISIBLE
            } else {
                binding.reconfigurationText.setText(R.string.onboard_sdk_vs_improving_resolution)
                binding.reconfigurationIcon.rotationY = 180F
            }

            binding.reconfigurationText.visibility = View.VISIBLE
            binding.reconfigurationBackground.visibility = View.VISIBLE
            binding.reconfigurationIcon.visibility = View.VISIBLE
            showProgressUi(binding, true)
        }
    }


    override fun hideCameraReconfigurationUi() {
        // Hides the reconfiguration views but leaves the loading indicator as
        // showCameraReconfigurationUi set it.
        binding?.let { binding ->
            binding.reconfigurationIcon.visibility = View.INVISIBLE
            binding.reconfigurationBackground.visibility = View.INVISIBLE

            binding.reconfigurationText.visibility = View.INVISIBLE
            binding.cameraSwitchIcon.visibility = View.INVISIBLE
        }
    }


    override fun onCameraPermissionGranted() {
        // After the base class handles the grant, the intro screen is removed, the presenter
        // prepares its steps and the CAMERA step is reported finished to the progress listener.
        super.onCameraPermissionGranted()

        binding?.permissionIntro?.visibility = View.GONE

        presenter.prepareVideoSelfieSteps()
        finishVideoSelfieProgressStep(VideoSelfieScanState.CAMERA)
    }


    private fun runClickAction(view: View) {
        // preventDoubleClick is applied with 1600 ms, and then the current pendingAction runs.
        // With no pending action set, the tap does nothing more.
        view.preventDoubleClick(1600L)
        pendingAction?.run()
    }


    override fun updateRecordingTimer(newTime: String?) {}


    override fun shouldRecordScreen(): Boolean {
        return true
    }


    override fun getCameraType(): CameraPreviewType {
        return CameraPreviewType.FULLSCREEN
    }


    /**
     * The back press is always consumed, since the method returns true. The result still passes
     * through handleResult, so a user who cancels with the microphone granted but the camera not
     * granted gets ERROR with CameraPermissionDeniedException instead of USER_CANCELLED.
     */
    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        if (IncodeWelcome.getInstance().isCaptureOnlyMode) {
            handleResult(VideoSelfieResult(ResultCode.SUCCESS))
        } else {
            handleResult(VideoSelfieResult(ResultCode.USER_CANCELLED))
        }
        return true
    }


    override fun getPositionConstraint(): FacePositionConstraint? {
        return facePositionConstraint
    }


    override fun onDetectionResult(detectionResult: FaceProcessingUtils.FaceProcessingState?) {}


    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mSaveInstanceStateCalled = true
    }


    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // There are three outcomes. While needsCameraPermission is true, the base camera check
        // runs again whatever the result. Otherwise, a granted microphone permission passes the
        // result to the base class, and a missing one shows the rationale with its settings button
        // and exit option.
        if (needsCameraPermission) {
            super.checkCameraPermissions()
        } else if (hasAudioPermission()) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        } else {
            showAudioPermissionRationale()
        }
    }


    override fun onPause() {
        // The consent dialog is dismissed on every pause if it is showing. Its dismiss listener
        // then clears voiceConsentDialog.
        dismissVoiceConsentDialog()
        super.onPause()
    }


    override fun safeOnDestroy() {
        // Pending timers are cancelled before the presenter is destroyed, so none of them calls
        // back into a destroyed presenter.
        disposables.clear()

        presenter.onDestroy()
        super.safeOnDestroy()
    }


    override fun onPreviewLayoutChanged(
        layoutWidth: Int,
        layoutHeight: Int,
        normalizedPreviewWidth: Int,
        normalizedPreviewHeight: Int,
    ) {
        super.onPreviewLayoutChanged(layoutWidth, layoutHeight, normalizedPreviewWidth, normalizedPreviewHeight)

        // Worked example: a normalized preview width of 720 in a layout 1080 wide gives 720 / 1080
        // ≈ 0.667. The division is done in floats, so a layout width of 0 gives an infinite or NaN
        // scale instead of throwing.
        previewScale = normalizedPreviewWidth / layoutWidth.toFloat()
        // The layout width feeds setSelfieUIVisible's preview scale, and the normalized width caps
        // how far getIdFrameRect widens an ID frame.
        this.layoutWidth = layoutWidth
        this.normalizedPreviewWidth = normalizedPreviewWidth
    }

    internal var faceConstraint: FacePositionConstraint? = null
    private var _b: OnboardSdkFragmentVideoRecordingBinding? = null
    private var expandSelfieClick = true
    private var selfieExpanded = true
    private lateinit var logTag: String

    override fun hideProcessingUI() {
        // The view binding is looked up through the dispatcher
        val processingView = (dispatch(arrayOf<Any>(this), -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?)?.processingView ?: return
        processingView.visibility = View.INVISIBLE
    }


    override fun setSelfieUIVisible(isVisible: Boolean, onComplete: Runnable?) {
        // On every call, in either direction, the header and action texts and their compound
        // drawables are reset to the default text colour.
        val textColor = ContextCompat.getColor(appContext, R.color.onboard_sdk_TextColorDefault)
        (dispatch(arrayOf<Any>(this), -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?)?.let { b ->
            b.headerText.setTextColor(textColor)
            b.primaryActionText.run {
                setTextColor(textColor)
                setDrawableTint(textColor)
            }
            b.secondaryActionText.run {
                setTextColor(textColor)
                setDrawableTint(textColor)
            }
            // The selfie frame's vertical bias is read before anything changes and is used later
            // when the face constraint is scaled.
            val voiceVerticalBias = ((b.selfieFrame.layoutParams) as ConstraintLayout.LayoutParams).verticalBias
            with(b) {
                if (!isVisible) {
                    // Hiding: the preview's scale animation is prepared back to 1.0 and the selfie
                    // guide views are hidden. Only after the preview has scaled back does
                    // onPreviewCollapsed fade the overlay out. With no preview, the chain stops
                    // and onComplete is not run.
                    mPreview?.run {
                        prepareCameraPreviewScaleAnimation(1.0f)
                    }
                    faceGuideView.visibility = View.INVISIBLE
                    faceGuideFrame.visibility = View.INVISIBLE
                    selfieTimerView.visibility = View.INVISIBLE
                    selfieStatusView.visibility = View.INVISIBLE
                    selfieCaptionView.visibility = View.INVISIBLE
                    selfieIconView.visibility = View.INVISIBLE
                    selfieShadowView.visibility = View.INVISIBLE
                    (dispatch(arrayOf<Any>(this@VideoRecordingFragment), -89185185, 89185192, System.identityHashCode(this@VideoRecordingFragment)) as OnboardSdkFragmentVideoRecordingBinding?)?.run {
                        holeOverlay?.let { overlay ->
                            mPreview?.run {
                                animateCameraPreviewScale { onPreviewCollapsed(overlay, onComplete, this@VideoRecordingFragment) }
                            }
                        }
                    }
                } else {
                    // Showing: the preview is prepared to shrink to the selfie frame's share of
                    // the layout width; for example, a 540 px frame in a 1080 px layout gives 0.5.
                    // The hole overlay then animates to white, and onOverlayShown starts the
                    // preview scale.
                    mPreview?.prepareCameraPreviewScaleAnimation((selfieFrame.width.toFloat() / layoutWidth))
                    faceGuideView.visibility = View.VISIBLE
                    faceGuideFrame.visibility = View.VISIBLE
                    holeOverlay.run {
                        setMode(OverlayWithHoleImageView.Mode.SELFIE)
                        visibility = View.VISIBLE
                        animateColor(ContextCompat.getColor(appContext, R.color.onboard_sdk_white)) {
                            onOverlayShown(this@VideoRecordingFragment, onComplete, b)
                        }
                    }
                    // The constraint starts from the selfie frame's bounds and is scaled by the
                    // inverse of the camera scale (a camera scale of 2 gives 0.5) using the
                    // frame's vertical bias. It is then shifted by the negative preview offsets,
                    // scaled by previewScale from the origin and finally shrunk to 90 % around its
                    // centre.
                    facePositionConstraint = FacePositionConstraint(selfieFrame.left, selfieFrame.top, selfieFrame.right, selfieFrame.bottom).apply {
                        val scale = mPreview?.cameraScale ?: 1f
                        scaleWithVerticalBias(1 / scale, voiceVerticalBias)
                        offsetBy(-previewOffsetX, -previewOffsetY)
                        scaleFromOrigin(previewScale)
                        scaleFromCenter(0.9f)
                    }
                }
                // The header and action texts follow the same visibility flag as the selfie UI.
                updateScaleDownExpandUi(b, isVisible)
            }
        }
    }


    override fun setSelfieUIState(uiState: UiState, @StringRes stringRes: Int) {
        (activity)?.runOnUiThread { applyUiState(this, uiState, stringRes) }
    }

    private var isRecordingStarted = false
    private var isIdCaptureDone = false

    @JvmField
    internal var idFrameConstraint: FacePositionConstraint? = null
    private var hasPendingFeedback = false
    private var isFaceMatched = false
    private var isQuestionAnswered = false
    private var isVoiceConsentGiven = false
    private var isExitDialogShown = false
    private var showTutorials = true
    private var showExitConfirmation = true
    private lateinit var screenName: String
    private val feedbackRunnable: Runnable
        get() = messageRunnable
    private val idFeedbackRunnable: Runnable
        get() = hintRunnable


    private fun getIdFrameView(type: IdScan.IdType): View? {
        val entryStep = flowCounter + 39
        flowIndex = entryStep % 128
        val entryParity = entryStep % 2
        var frame: ImageView? = null
        // ID maps to branch 1 and returns the ID card frame, and PASSPORT maps to branch 2 and
        // returns the passport frame. Any other IdType has mapping 0 and throws
        // NoWhenBranchMatchedException. Without a binding, both branches return null.
        when (WhenMappings.idTypeMapping[type.ordinal]) {
            1 -> {
                val binding = dispatch(arrayOf<Any?>(this),
                    -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
                val frameView: View? = binding?.idCardFrame
                val step = flowCounter + 27
                flowIndex = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                return frameView
            }
            2 -> {
                val binding = dispatch(arrayOf<Any?>(this),
                    -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
                if (binding != null) {
                    val step = flowIndex + 79
                    flowCounter = step % 128
                    val parity = step % 2
                    frame = binding.passportFrame
                    val exitStep = flowCounter + 7
                    flowIndex = exitStep % 128
                    val exitParity = exitStep % 2
                }
                return frame
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }


    /**
     * With no frame view or no binding nothing changes, including the position constraint.
     */
    override fun setIdFrameVisible(idType: IdScan.IdType, isVisible: Boolean, cameraFacing: Int) {
        val entryStep = flowCounter + 109
        flowIndex = entryStep % 128
        val entryParity = entryStep % 2
        // Finds the frame for this ID type; types other than ID and PASSPORT already throw inside
        // getIdFrameView.
        val frame = getIdFrameView(idType)
        if (frame != null) {
            val step = flowIndex + 29
            flowCounter = step % 128
            val parity = step % 2
            val binding = dispatch(arrayOf<Any?>(this),
                -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
            if (binding != null) {
                if (isVisible) {
                    // Showing dispatches selector -1802204305 + 1802204308 = 3, getIdFrameRect,
                    // with an IdFrameVisibleLambda as the callback. The callback receives the
                    // frame's rectangle, which may come after the frame has been widened.
                    dispatch(arrayOf<Any?>(this, idType,
                        IdFrameVisibleLambda(binding, this, frame)),
                        -1802204305, 1802204308, System.identityHashCode(this))
                } else {
                    // Hiding clears the position constraint so a constraint from the previously shown
                    // frame is not kept.
                    binding.idFrameOverlay.visibility = View.INVISIBLE
                    frame.visibility = View.INVISIBLE
                    facePositionConstraint = null
                }
                // Runs in both directions. The ID frame overlay follows isVisible, and hiding also
                // hides the vignette.
                updateFrameOverlay(binding, isVisible)
            }
        }
    }


    override fun setFeedbackIdVisible(isVisible: Boolean, cameraFacing: Int) {
        val entryStep = flowCounter + 49
        flowIndex = entryStep % 128
        val entryParity = entryStep % 2
        // Pending auto-hide runnables are removed first, so a delay left over from earlier
        // feedback cannot hide what is shown now.
        cancelFeedbackCallbacks()
        // cameraFacing 1 toggles the ID feedback container. Any other value toggles the spoof view
        // through selector 9, setSpoofViewVisible.
        if (cameraFacing == 1) {
            val step = flowCounter + 49
            flowIndex = step % 128
            if (step % 2 == 0) {
                setBackCameraFeedbackVisible(isVisible)
                throw NullPointerException()
            }
            setBackCameraFeedbackVisible(isVisible)
            return
        }
        dispatch(arrayOf<Any?>(this, isVisible), 1464772795, -1464772786,
            System.identityHashCode(this))
    }


    private fun setCloseButtonInverted(inverted: Boolean) {
        val entryStep = flowIndex + 115
        flowCounter = entryStep % 128
        val binding: OnboardSdkFragmentVideoRecordingBinding?
        if (entryStep % 2 != 0) {
            binding = dispatch(arrayOf<Any?>(this), -89185185,
                89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
            val trap = 37 / 0
        } else {
            binding = dispatch(arrayOf<Any?>(this), -89185185,
                89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        }
        // Only the icon resource changes: the inverted drawable when inverted is true, the regular
        // one otherwise. Without a binding, nothing happens.
        val closeButton: ImageView? = binding?.closeButton
        if (closeButton != null) {
            var localCounter = flowCounter
            val step = localCounter + 41
            flowIndex = step % 128
            val parity = step % 2
            val closeIcon: Int
            if (inverted) {
                localCounter += 3
                flowIndex = localCounter % 128
                if (localCounter % 2 == 0) {
                    closeIcon = R.drawable.onboard_sdk_close_button_inverted
                    val trap = 29 / 0
                } else {
                    closeIcon = R.drawable.onboard_sdk_close_button_inverted
                }
            } else {
                closeIcon = R.drawable.onboard_sdk_close_button
            }
            closeButton.setImageResource(closeIcon)
            return
        }
        val exitStep = flowIndex + 99
        flowCounter = exitStep % 128
        if (exitStep % 2 != 0) {
            throw NullPointerException()
        }
    }


    private fun hideAllFeedback() {
        val entryStep = flowCounter + 1
        flowIndex = entryStep % 128
        val entryParity = entryStep % 2
        // Clears the pending auto-hide runnables, then hides both feedback areas: the ID feedback
        // container directly and the spoof view through selector 9 with false.
        cancelFeedbackCallbacks()
        setBackCameraFeedbackVisible(false)
        dispatch(arrayOf<Any?>(this, false), 1464772795, -1464772786,
            System.identityHashCode(this))
        val exitStep = flowIndex + 95
        flowCounter = exitStep % 128
        val exitParity = exitStep % 2
    }


    private fun cancelFeedbackCallbacks() {
        val binding = dispatch(arrayOf<Any?>(this),
            -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        if (binding != null) {
            val feedbackContainer: View? = binding.feedbackContainer
            if (feedbackContainer != null) {
                // feedbackRunnable and idFeedbackRunnable return the same objects as
                // messageRunnable and hintRunnable, so these removals target the auto-hides that
                // showFeedback posts.
                feedbackContainer.removeCallbacks(feedbackRunnable)
                val step = flowIndex + 99
                flowCounter = step % 128
                val parity = step % 2
            }
        }
        val idBinding = dispatch(arrayOf<Any?>(this),
            -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        if (idBinding != null) {
            val step = flowIndex + 101
            flowCounter = step % 128
            val idFeedbackContainer: View?
            if (step % 2 != 0) {
                idFeedbackContainer = idBinding.idFeedbackContainer
                val trap = 57 / 0
            } else {
                idFeedbackContainer = idBinding.idFeedbackContainer
            }
            if (idFeedbackContainer != null) {
                val removeStep = flowIndex + 111
                flowCounter = removeStep % 128
                if (removeStep % 2 != 0) {
                    idFeedbackContainer.removeCallbacks(idFeedbackRunnable)
                    throw NullPointerException()
                }
                idFeedbackContainer.removeCallbacks(idFeedbackRunnable)
            }
        }
        // The flag is cleared even when there was no binding and nothing was removed.
        hasPendingFeedback = false
        val exitStep = flowIndex + 11
        flowCounter = exitStep % 128
        val exitParity = exitStep % 2
    }


    private var exitConfirmationShown: Boolean = false
    private var spoofThresholdPassed: Boolean = false
    private var recordedVideoPath: String? = null
    private var isFirstAttempt: Boolean = true
    private var isAutoStartEnabled: Boolean = true

    /**
     * Auto-hide for the message text, posted by showFeedback after a non-persistent message's
     * delay.
     */
    private val messageRunnable = Runnable { hideMessage(this) }

    /**
     * Auto-hide for the hint, posted on the spoof view in the same way.
     */
    private val hintRunnable = Runnable { hideHint(this) }


    private fun setMessageVisible(visible: Boolean) {
        val args = arrayOfNulls<Any>(1)
        val i = 0
        args[0] = this
        val binding = dispatch(args, -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        val messageText: View?
        if (binding != null) {
            messageText = binding.messageText
        } else {
            messageText = null
        }
        if (messageText == null) {
            val i1: Int = stateIndex + 107
            stateCounter = i1 % 128
            val i2: Int = i1 % 2
            return
        }
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so a hidden message keeps its layout space.
        messageText.visibility = if (!visible) 4 else i
        val i1: Int = stateIndex + 35
        stateCounter = i1 % 128
        val i2: Int = i1 % 2
    }


    override fun showFeedbackId(feedback: ValidationFeedback, feedbackType: Int) {
        val i: Int = stateCounter + 101
        stateIndex = i % 128
        val currentActivity: Activity?
        if (i % 2 != 0) {
            currentActivity = getActivity()
            val i1: Int = 41 / 0
            if (currentActivity == null) {
                return
            }
        } else {
            currentActivity = getActivity()
            if (currentActivity == null) {
                return
            }
        }
        // Shown on the main thread through showFeedback: feedbackType 1 selects the message text,
        // and any other value selects the hint. With no activity attached, the feedback is
        // dropped.
        currentActivity.runOnUiThread { showFeedback(this, feedback, feedbackType) }
        val i1: Int = stateCounter + 25
        stateIndex = i1 % 128
        if (i1 % 2 != 0) {
            throw NullPointerException()
        }
    }


    private fun showMessage(feedbackValidation: ValidationFeedback) {
        (dispatch(
            arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
        ) as OnboardSdkFragmentVideoRecordingBinding?)?.let { binding ->
            binding.messageText.removeCallbacks(messageRunnable)
            TransitionManager.endTransitions(binding.root)
            TextViewUtils.refreshAutoSizeText(binding.messageText)
            TransitionManager.beginDelayedTransition(binding.root, Fade().addTarget(binding.messageText))
            binding.messageText.setText(feedbackValidation.messageResId)
            // colorFor returns the success colour only for RECOGNITION_THRESHOLD and white for
            // every other feedback.
            binding.messageText.setTextColorFromRes(colorFor(feedbackValidation))
            // The close button is shown (0, VISIBLE) only for TRY_RECORDING_AGAIN and made
            // invisible (4) for all other messages.
            if (feedbackValidation === ValidationFeedback.TRY_RECORDING_AGAIN) {
                val i: Int = stateIndex + 25
                stateCounter = i % 128
                val i1: Int = i % 2
                binding.closeButton.visibility = 0
                val i2: Int = stateCounter + 43
                stateIndex = i2 % 128
                val i3: Int = i2 % 2
            } else {
                binding.closeButton.visibility = 4
            }
            setMessageVisible(true)
        }
    }


    private fun showHint(feedbackValidation: ValidationFeedback) {
        val i: Int = stateCounter + 39
        stateIndex = i % 128
        val i1: Int = i % 2
        val binding = dispatch(
            arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
        ) as OnboardSdkFragmentVideoRecordingBinding?
        if (binding != null) {
            // Same preparation as showMessage, but the pending auto-hide is removed from the spoof
            // view, which is where showFeedback posts hintRunnable.
            binding.spoofView.removeCallbacks(hintRunnable)
            TransitionManager.endTransitions(binding.root)
            TextViewUtils.refreshAutoSizeText(binding.hintText)
            TransitionManager.beginDelayedTransition(binding.root, Fade().addTarget(binding.spoofView))
            binding.hintText.setText(getString(feedbackValidation.messageResId))
            val drawable = 0
            // Only the top compound drawable is set, from the feedback's drawable resource;
            // passing 0 clears the other three sides.
            binding.hintText.setCompoundDrawablesWithIntrinsicBounds(drawable, feedbackValidation.drawableResId, drawable, drawable)
            val hintView: View = binding.hintView
            val visibility: Int
            // The hint view becomes VISIBLE (0) for TRY_RECORDING_AGAIN and GONE (8) otherwise, so
            // it gives up its space.
            if (feedbackValidation === ValidationFeedback.TRY_RECORDING_AGAIN) {
                val i3: Int = stateCounter + 63
                stateIndex = i3 % 128
                val i4: Int = i3 % 2
                visibility = 0
            } else {
                visibility = 8
            }
            hintView.visibility = visibility
            // Selector 1464772795 + −1464772786 = 9 runs setSpoofViewVisible with true, making the
            // spoof view visible inside the fade.
            dispatch(arrayOf(this, true), 1464772795, -1464772786, System.identityHashCode(this))
            return
        }
        val i2: Int = stateCounter + 67
        stateIndex = i2 % 128
        if (i2 % 2 != 0) {
            throw NullPointerException()
        }
    }


    override fun setFeedbackCenterVisible(isVisible: Boolean) {
        val args = arrayOfNulls<Any>(1)
        var visibility = 0
        args[0] = this
        val binding = dispatch(args, -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        val feedbackCenter: View?
        if (binding != null) {
            val i1: Int = stateIndex + 69
            stateCounter = i1 % 128
            val i2: Int = i1 % 2
            feedbackCenter = binding.feedbackCenter
        } else {
            feedbackCenter = null
        }
        if (feedbackCenter == null) {
            val i1: Int = stateCounter + 45
            stateIndex = i1 % 128
            val i2: Int = i1 % 2
            return
        }
        // Visible sets 0 (VISIBLE) and hidden sets 4 (INVISIBLE); without a binding, nothing
        // changes.
        if (isVisible) {
            val i1: Int = stateCounter + 45
            stateIndex = i1 % 128
            val i2: Int = i1 % 2
        } else {
            visibility = 4
        }
        feedbackCenter.visibility = visibility
        val i1: Int = stateCounter + 11
        stateIndex = i1 % 128
        if (i1 % 2 != 0) {
            throw NullPointerException()
        }
    }


    override fun setFeedbackBottomVisible(isVisible: Boolean) {
        val i: Int = stateCounter + 43
        stateIndex = i % 128
        val i1: Int = i % 2
        var view: View? = null
        var visibility = 0
        if (i1 != 0) {
            val binding = dispatch(arrayOf(this), -89185185, 89185192, System.identityHashCode(this))
            throw NullPointerException()
        }
        val binding = dispatch(
            arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
        ) as OnboardSdkFragmentVideoRecordingBinding?
        if (binding != null) {
            view = binding.bottomView
        }
        if (view == null) {
            return
        }
        // The bottom view follows the same rule: VISIBLE when shown, INVISIBLE when hidden, so its
        // space is kept.
        if (isVisible) {
            val i3: Int = stateCounter + 85
            stateIndex = i3 % 128
            val i4: Int = i3 % 2
        } else {
            visibility = 4
        }
        view.visibility = visibility
    }

    private var glareThresholdFlag: Boolean = false

    /**
     * Toggled by the pending action that showQuestion sets. false means the next tap starts an
     * answer, and true means it finishes one.
     */
    private var questionActive = false
    private var configEnabled = true
    private var exitConfirmationEnabled = true
    private var glareThresholdEnabled = true
    private var cameraFacingEnabled = true

    override fun setFeedbackTopVisible(hasLenses: Boolean, hasMask: Boolean) {
        // Runs on the main thread. Both texts are re-sized, then the lens and mask views each
        // follow their own flag.
        activity?.runOnUiThread {
            binding?.run {
                TextViewUtils.refreshAutoSizeText(topFeedbackView)
                TextViewUtils.refreshAutoSizeText(secondaryFeedbackView)

                lensView.isVisible = hasLenses
                maskView.isVisible = hasMask
            }
        }
    }


    override fun showFeedbackBottom(@StringRes feedbackStringRes: Int) {
        // Called at the end of applyUiState for every state, so each state change replaces the
        // bottom text and makes it visible.
        binding?.run {
            TextViewUtils.refreshAutoSizeText(bottomFeedbackView)
            bottomFeedbackView.setText(feedbackStringRes)
            bottomFeedbackView.isVisible = true
        }
    }


    /**
     * The regular state tints with the primary color and any other state with white; the frame of
     * the ID type (the ID card or the passport frame) is tinted.
     */
    override fun setIdFrameColor(idType: IdScan.IdType, uiState: UiState, @ColorInt color: Int) {
        // The Ref.IntRef is filled inside applyIdFrameColor, reached through selector 4 on the
        // main thread, which then tints the frame.
        val frameColorRes = Ref.IntRef()
        activity?.runOnUiThread { applyUiState(uiState, frameColorRes, this, idType) }
    }


    override fun setBackgroundFullscreenOverlayVisible(isVisible: Boolean) {
        // The OPAQUE mode is set on every call, including when hiding.
        binding?.overlayView?.mode = OverlayWithHoleImageView.Mode.OPAQUE
        if (isVisible) {
            binding?.overlayView?.visibility = View.VISIBLE
        } else {
            binding?.overlayView?.visibility = View.INVISIBLE
        }
    }


    private fun setIntroScreenLayoutVisible(isVisible: Boolean) {
        binding?.introScreenLayout?.isVisible = isVisible
    }


    override fun playWaveformAnimation(playAnimation: Boolean) {
        binding?.run {
            // Only an Animatable drawable is started or stopped; any other drawable is left alone.
            if (playAnimation) {
                (waveformView.drawable as? Animatable)?.start()
            } else {
                (waveformView.drawable as? Animatable)?.stop()
            }
        }
    }


    override fun setTapToAnswerButtonText(@StringRes resId: Int) {
        binding?.tapToAnswerButton?.text = resources.getString(resId)
    }


    override fun setTapToAnswerLayoutVisible(isVisible: Boolean) {
        binding?.tapToAnswerLayout?.isVisible = isVisible
    }


    override fun setTapToAnswerContentVisible(isVisible: Boolean) {
        // The content layout, content, button and hint switch together through View.isVisible, so
        // hidden means GONE.
        binding?.run {
            contentLayout.isVisible = isVisible
            tapToAnswerContent.isVisible = isVisible
            tapToAnswerButton.isVisible = isVisible
            hintText.isVisible = isVisible
        }
    }


    override fun showQuestion(question: String, isLastQuestion: Boolean) {
        // Without a binding, the question is ignored and no pending action is set.
        val currentBinding = binding ?: return

        // Replaces any earlier pending action; the primary and secondary buttons run it.
        setPendingAction {
            // Alternates between starting and finishing an answer on each call
            if (questionActive) {
                removeStroke()
                // isLastQuestion is passed as keepHidden, so for the last question the title and
                // button slide back without being shown again.
                animateTapToAnswerTransition(isLastQuestion)
            } else {
                setIntroScreenLayoutVisible(true)
                setStrokeWidth(R.color.onboard_sdk_colorPrimary)
                updateTapToAnswerButton(
                    R.string.onboard_sdk_video_selfie_tap_when_done,
                    R.drawable.onboard_sdk_ButtonPrimary_Background,
                    R.color.onboard_sdk_white,
                    0
                )
            }
            questionActive = !questionActive
        }

        // The question text goes into the centre feedback view in the default text colour.
        showFeedbackCenter(question)
        // isVisible here is the fragment's own visibility, so the question container is shown only
        // while the fragment is visible.
        currentBinding.updateQuestionUi(isVisible)
    }


    private fun removeStroke() {
        // Width 0 removes the border around the tap-to-answer layout.
        setTapToAnswerStroke(0, ContextCompat.getColor(requireContext(), R.color.onboard_sdk_white))
    }


    private fun setStrokeWidth(@ColorRes colorRes: Int) {
        // The stroke width comes from the tap-to-answer stroke dimension, and the colour from the
        // given colour resource.
        setTapToAnswerStroke(
            resources.getDimension(R.dimen.onboard_sdk_video_selfie_tap_to_answer_layout_stroke).toInt(),
            ContextCompat.getColor(requireContext(), colorRes)
        )
    }

  private var stateFlag = false
  private var isTapToAnswerVisible = true
  private var isPrimaryButtonVisible = true

  private fun setTapToAnswerStroke(width: Int, color: Int) {
    // A drawable is fetched from the resource on each call, its stroke is set, and it is then
    // assigned as the layout's background. Without a binding, the prepared drawable is discarded.
    val drawable = ResourcesCompat.getDrawable(
      resources, R.drawable.onboard_sdk_bg_tap_to_answer_layout, null
    ) as GradientDrawable
    drawable.setStroke(width, color)
    val binding = dispatch(
      arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
    ) as OnboardSdkFragmentVideoRecordingBinding? ?: return
    binding.tapToAnswerLayout.background = drawable
  }


  // Slides the title, the button and the content out to the left, in from the right
  // and then back to their start positions.
  private fun animateTapToAnswerTransition(keepHidden: Boolean) {
    val binding = dispatch(
      arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
    ) as OnboardSdkFragmentVideoRecordingBinding? ?: return
    // Worked example: on a screen 1080 px wide, the views slide to −1080, then across to +1080,
    // then back to where they started. Each phase lasts 250 ms, 750 ms in total.
    val outX = -getScreenWidth().toFloat()
    val inX = getScreenWidth().toFloat()
    // Start positions are read before any animator runs, so the last phase returns the title and
    // button to them.
    val titleStartX = binding.titleText.translationX
    val buttonStartX = binding.tapToAnswerButton.translationX

    val titleOut = createTranslationAnimator(binding.titleText, outX, true)
    val titleIn = createTranslationAnimator(binding.titleText, inX, false)
    // Selector 21132093 + −21132080 = 13 builds the return animator with
    // createTranslationToStartPosition. !keepHidden decides whether the view becomes visible when
    // it starts moving back.
    val titleBack = dispatch(
      arrayOf(binding.titleText, titleStartX, !keepHidden), 21132093, -21132080,
      System.currentTimeMillis().toInt()
    ) as ObjectAnimator

    val buttonOut = createTranslationAnimator(binding.tapToAnswerButton, outX, true)
    val buttonIn = createTranslationAnimator(binding.tapToAnswerButton, inX, false)
    val buttonBack = dispatch(
      arrayOf(binding.tapToAnswerButton, buttonStartX, !keepHidden), 21132093, -21132080,
      System.currentTimeMillis().toInt()
    ) as ObjectAnimator

    // The content layout has out and in phases but no return animator. The listener on the last
    // phase resets its translation to 0 when that phase ends.
    val contentOut = createTranslationAnimator(binding.contentLayout, outX, true)
    val contentIn = createTranslationAnimator(binding.contentLayout, inX, false)

    val outAnimators = listOf(titleOut, buttonOut, contentOut)
    val inAnimators = listOf(titleIn, buttonIn, contentIn)
    val backAnimators = listOf(titleBack, buttonBack)

    AnimatorSet().apply {
      // The three sets run one after another. Views hidden at the end of the out phase stay
      // invisible during the in phase.
      playSequentially(
        AnimatorSet().apply { playTogether(outAnimators) },
        AnimatorSet().apply { playTogether(inAnimators) },
        AnimatorSet().apply {
          playTogether(backAnimators)
          // The listener sits on the last phase, so presenter.onContinueClicked runs about 500 ms
          // after the tap.
          addListener(createTapToAnswerListener())
        }
      )
      start()
    }
  }


  private fun createTapToAnswerListener(): Animator.AnimatorListener =
    object : Animator.AnimatorListener {
      // When the return phase starts, the presenter moves on and the button returns to the
      // tap-to-answer text, secondary style and tap-to-speak icon.
      override fun onAnimationStart(animation: Animator) {
        presenter.onContinueClicked()
        updateTapToAnswerButton(
          R.string.onboard_sdk_video_selfie_tap_to_answer,
          R.drawable.onboard_sdk_btn_secondary,
          R.color.onboard_sdk_text_colors_button_secondary,
          R.drawable.onboard_sdk_ic_tap_to_speak
        )
      }

      override fun onAnimationCancel(animation: Animator) {}

      override fun onAnimationRepeat(animation: Animator) {}

      override fun onAnimationEnd(animation: Animator) {
        // Resets only the content layout's position; its visibility stays as the out phase left
        // it.
        binding?.contentLayout?.translationX = 0f
      }
    }


  private fun updateTapToAnswerButton(
    textRes: Int,
    backgroundRes: Int,
    textColorRes: Int,
    iconRes: Int
  ) {
    // Without a binding, the button is left unchanged.
    val binding = dispatch(
      arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
    ) as OnboardSdkFragmentVideoRecordingBinding? ?: return
    binding.tapToAnswerButton.apply {
      text = resources.getString(textRes)
      setBackgroundResource(backgroundRes)
      setTextColor(ContextCompat.getColorStateList(requireContext(), textColorRes))
      // iconRes 0 leaves the button without a start drawable, as in the tap-when-done style.
      setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    }
  }


  override fun setVoiceConsentText(voiceConsentText: String) {
    // Stored for showVoiceConsentDialog, which passes it to VoiceConsentDialog.newInstance.
    consentText = voiceConsentText
  }


  override fun setVoiceConsentUiVisible(isVisible: Boolean) {
    (dispatch(
      arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
    ) as OnboardSdkFragmentVideoRecordingBinding?)?.let { binding ->
      if (isVisible) {
        // Visible: the hint gets the say-out-loud text, and after the pending layout pass the
        // companion showHint fades the spoof view in.
        binding.hintText.setText(R.string.onboard_sdk_video_selfie_say_out_loud)
        postAction { showHint(this) }
      } else {
        // Hidden: recording is marked inactive, the answer content is hidden, and selector 1 runs
        // hideHint, which fades the spoof view out and clears exitConfirmationShown.
        setRecordingActive(false)
        setTapToAnswerContentVisible(false)
        dispatch(arrayOf(this), 1029597200, -1029597199, System.identityHashCode(this))
      }
      // The title and the tap-to-answer layout follow the same flag, and the title uses GONE when
      // hidden.
      binding.titleText.visibility = if (isVisible) View.VISIBLE else View.GONE
      setTapToAnswerLayoutVisible(isVisible)
    }
  }


    private var blurCheckPending = false

    // Whether the action button currently acts as "tap when done"
    private var tapWhenDoneActive = false

    private var glareCheckPending = false
    private var isInitialAttempt = true
    private var isInteractionEnabled = true


    private var pendingMessage: String = ""
    private val glareDisposables = CompositeDisposable()
    private val spoofDisposables = CompositeDisposable()

    override fun setVoiceConsentFaceRecognitionUiVisible(isVisible: Boolean) {
        val currentBinding = dispatch(arrayOf<Any?>(this), -89185185, 89185192,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        val view: LinearLayout? = if (currentBinding != null) {
                                                        currentBinding.faceRecognitionLayout
                                                      } else null
        view?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }


    override fun setVoiceConsentPlaceholderFaceVisible(isVisible: Boolean) {
        val currentBinding = dispatch(arrayOf<Any?>(this), -89185185, 89185192,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        val view: ImageView? = if (currentBinding != null) {
                                                currentBinding.faceOverlayView
                                              } else null
        view?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }


    override fun setVoiceConsentFaceMatchErrorUiState() {
        val currentBinding = dispatch(arrayOf<Any?>(this), -89185185, 89185192,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        if (currentBinding != null) {
            // The error state shows the consent layout and the placeholder image. It then hides
            // the consent UI, which also stops the recording indicator and hides the title, answer
            // content and tap-to-answer layout, and hides the centre feedback. Finally it draws
            // the tap-to-answer border in the destructive colour.
            currentBinding.voiceConsentLayout.visibility = View.VISIBLE
        }
        val nextBinding = dispatch(arrayOf<Any?>(this), -89185185, 89185192,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        val placeholderImage: ImageView? = if (nextBinding != null) {
                                                                         nextBinding.placeholderImage
                                                                       } else null
        placeholderImage?.visibility = View.VISIBLE
        setVoiceConsentUiVisible(false)
        setFeedbackCenterVisible(false)
        setStrokeWidth(R.color.onboard_sdk_state_destructive)
    }


    override fun setVoiceConsentRetryFaceRecognitionUiState() {
        // The presenter is told RETRY first. tapWhenDoneActive is reset, so the next tap starts a
        // new answer instead of finishing one.
        presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.RETRY)
        tapWhenDoneActive = false
        val currentBinding = dispatch(arrayOf<Any?>(this), -89185185, 89185192,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        if (currentBinding != null) {
            currentBinding.voiceConsentLayout.visibility = View.GONE
        }
        val nextBinding = dispatch(arrayOf<Any?>(this), -89185185, 89185192,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        val view: ImageView? = if (nextBinding == null) null else nextBinding.placeholderImage
        view?.visibility = View.GONE
        setVoiceConsentFaceRecognitionUiVisible(true)
        setVoiceConsentPlaceholderFaceVisible(true)
        // The circular camera overlay is shown without an onComplete action.
        setVoiceConsentCameraOverlay(true, null)
        removeStroke()

        updateTapToAnswerButton(R.string.onboard_sdk_video_selfie_tap_to_speak,
                                    R.drawable.onboard_sdk_btn_secondary,
                                    R.color.onboard_sdk_text_colors_button_secondary,
                                    R.drawable.onboard_sdk_ic_tap_to_speak)
        // The centre-face message is shown now, on the main thread. The timer below then advances
        // the presenter.
        setVoiceConsentFaceRecognitionUiState(UiState.SHOW_MESSAGE, R.string.onboard_sdk_video_selfie_center_face_in_frame)
        // After 1.5 s on the main thread, the face recognition state advances to IN_PROGRESS. The
        // timer is kept in viewDisposables, so onDestroyView or a tap on the action button cancels it
        // if it has not fired yet.
        viewDisposables.add(Single.timer(1500, TimeUnit.MILLISECONDS)
                                           .observeOn(AndroidSchedulers.mainThread())
                                           .subscribe {

                                                          presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.IN_PROGRESS)
                                                      })
    }


    override fun restartVoiceConsentUiOnStart() {
        val currentBinding = dispatch(arrayOf<Any?>(this), -89185185, 89185192,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        val view: LinearLayout? = if (currentBinding != null) {
                                                        currentBinding.voiceConsentLayout
                                                      } else null
        view?.visibility = View.GONE
        val nextBinding = dispatch(arrayOf<Any?>(this), -89185185, 89185192,
                System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
        val placeholderImage: ImageView? = if (nextBinding != null) {
                                                                 nextBinding.placeholderImage
                                                               } else null
        placeholderImage?.visibility = View.GONE
        // setVoiceConsentUiVisible(false) also hides the tap-to-answer layout. The overlay's
        // onComplete shows it again, along with the face-recognition UI, once the overlay colour
        // animation ends.
        setVoiceConsentUiVisible(false)
        setVoiceConsentPlaceholderFaceVisible(true)
        setVoiceConsentCameraOverlay(true, Runnable {
            setTapToAnswerLayoutVisible(true)
            setVoiceConsentFaceRecognitionUiVisible(true)
        })
        removeStroke()

        updateTapToAnswerButton(R.string.onboard_sdk_video_selfie_tap_to_speak,
                                    R.drawable.onboard_sdk_btn_secondary,
                                    R.color.onboard_sdk_text_colors_button_secondary,
                                    R.drawable.onboard_sdk_ic_tap_to_speak)
        setVoiceConsentFaceRecognitionUiState(UiState.SHOW_MESSAGE,
                                                                    R.string.onboard_sdk_video_selfie_center_face_in_frame)
        // Recording is marked inactive and the tap state is reset, so the next tap starts
        // answering.
        setRecordingActive(false)
        tapWhenDoneActive = false
    }


    private var recognitionFlag = false

    private var cameraFacingFlag = false

    private var doneClicked = false

    /**
     * Set while a consent dialog exists. showVoiceConsentDialog assigns it, and the dialog's
     * dismiss listener clears it.
     */
    private var voiceConsentDialog: VoiceConsentDialog? = null

    private var tapToAnswerEnabled = true

    private var faceCheckEnabled = true

    private var retryCount = 3

    /**
     * When true, the dialog's try-again handler also hides the tap-to-answer content.
     */
    private var skipTryAgainReset = false

    /**
     * Show or hide camera overlay
     *
     * @param isVisible  overlay visibility
     * @param onComplete on overlay visibility completed
     */
    override fun setVoiceConsentCameraOverlay(isVisible: Boolean, onComplete: Runnable?) {
        (
            dispatch(arrayOf<Any?>(this), -89185185, 89185192, System.identityHashCode(this))
                as OnboardSdkFragmentVideoRecordingBinding?
            )?.let {
            // The face frame's vertical bias is read before the overlay changes and is used to
            // scale the constraint below.
            val previousVerticalBias =
                (it.faceFrame.layoutParams as ConstraintLayout.LayoutParams).verticalBias
            if (isVisible) {
                it.cameraOverlay.setMode(OverlayWithHoleImageView.Mode.CIRCLE)
                // After a Questions step, the hole gets the fixed circle-diameter dimension and
                // the overlay is redrawn with invalidate.
                if (presenter.previousStep is Questions) {
                    it.cameraOverlay.setCircleDiameter(
                        resources.getDimension(R.dimen.onboard_sdk_video_selfie_circle_camera_diameter),
                    )
                    it.cameraOverlay.invalidate()
                } else {
                    val overlay = it.cameraOverlay
                    OverlayWithHoleImageView.dispatch(
                        arrayOf<Any?>(overlay),
                        -843769989,
                        843769990,
                        System.identityHashCode(overlay),
                    )
                }
                // The content and overlay become visible before the colour animation starts. When
                // the animation ends, hideCameraOverlay shows the overlay hint and runs
                // onComplete.
                it.overlayContent.setVisibility(View.VISIBLE)
                it.cameraOverlay.setVisibility(View.VISIBLE)

                it.cameraOverlay.animateOverlayColor(
                    ContextCompat.getColor(
                        appContext,
                        R.color.onboard_sdk_video_selfie_camera_overlay,
                    ),
                ) { hideCameraOverlay(it, this, onComplete) }
                // The face constraint is built from the face frame's current bounds, first scaled
                // with the bias read above and then by the preview's layout scale from the origin.
                facePositionConstraint = FacePositionConstraint(
                    it.faceFrame.left,
                    it.faceFrame.top,
                    it.faceFrame.right,
                    it.faceFrame.bottom,
                ).apply {
                    scaleWithVerticalBias(
                        1.0f,
                        previousVerticalBias,
                    )
                    scaleFromOrigin(previewScale)
                }
            } else {
                // Hiding: the content and hint disappear first. The overlay then fades to
                // transparent, and hideOverlay finishes the hide.
                it.overlayContent.setVisibility(View.INVISIBLE)
                it.overlayHint.setVisibility(View.INVISIBLE)
                (
                    dispatch(arrayOf<Any?>(this), -89185185, 89185192, System.identityHashCode(this))
                        as OnboardSdkFragmentVideoRecordingBinding?
                    )?.cameraOverlay?.let { overlay ->
                    overlay.prepareForHide()
                    overlay.animateOverlayColor(
                        (
                            ContextCompat.getColor(
                                overlay.context,
                                android.R.color.transparent,
                            )
                            ),
                    ) {
                        hideOverlay(overlay, onComplete)
                    }
                }
            }
        }
    }


    private fun hideOverlay(overlay: OverlayWithHoleImageView, onComplete: Runnable?) {
        // onComplete runs before the constraint is cleared, so it can still read
        // facePositionConstraint.
        overlay.setVisibility(View.INVISIBLE)
        overlay.resetOverlay()
        onComplete?.run()
        facePositionConstraint = null
    }


    override fun setVoiceConsentFaceRecognitionUiState(uiState: UiState?, stringRes: Int) {
        // Without an attached activity, the state change is dropped.
        activity?.let {
            it.runOnUiThread {
                showVoiceConsentState(uiState, stringRes)
            }
        }
    }


    private fun showVoiceConsentState(state: UiState?, stringRes: Int) {
        (
            dispatch(arrayOf<Any?>(this), -89185185, 89185192, System.identityHashCode(this))
                as OnboardSdkFragmentVideoRecordingBinding?
            )?.let {
            when (state) {
                // SHOW_MESSAGE only swaps the status text. Every other state, and null, only goes
                // to a Timber debug log and leaves the views unchanged.
                UiState.SHOW_MESSAGE -> it.faceRecognitionStatusText.setText(stringRes)
                else -> {
                    val title = arrayOfNulls<Any>(1)
                    decodeString(
                        24 - KeyEvent.keyCodeFromString(""),
                        (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                        807 - KeyEvent.keyCodeFromString(""),
                        title,
                    )
                    Timber.d(StringBuilder(40).append((title[0] as String).intern()).append(state).toString())
                }
            }
        }
    }


    private fun hideVoiceConsentForProcessing() {
        // The retry, consent and answer views are hidden and the processing view is shown before
        // the presenter is told to continue.
        setTryAgainVisible(false)
        setVoiceConsentUiVisible(false)
        setTapToAnswerContentVisible(false)
        showProcessingUi()
        presenter.onVoiceConsentContinueClicked()
    }


    private fun schedule() {
        // Started through selector 8 when an answer begins. If nothing clears disposables within
        // 10 s (the dialog's done or try-again, tap-when-done, continue, or a view or fragment
        // teardown), the consent dialog opens on the main thread.
        disposables.add(
            io.reactivex.Completable.timer(10L, java.util.concurrent.TimeUnit.SECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .doOnComplete {
                    showVoiceConsentDialog()
                }
                .subscribe(),
        )
    }


    private fun showVoiceConsentDialog() {
        // The presenter is told the answer timed out before the dialog appears.
        presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.TIMED_OUT)
        // consentText must be non-null here, since !! throws otherwise. It therefore needs the
        // intent extra, the capture-only default or a call to setVoiceConsentText.
        VoiceConsentDialog.newInstance(consentText!!)
            .apply {
                setVoiceConsentDialogListener(this@VideoRecordingFragment)
            }.also {
                voiceConsentDialog = it
            }
        voiceConsentDialog?.let { dialog ->
            val tag = arrayOfNulls<Any>(1)
            decodeString(
                ExpandableListView.getPackedPositionGroup(0L) + 18,
                (16571 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                TextUtils.lastIndexOf("", '0', 0, 0) + 832,
                tag,
            )
            dialog.showNow(childFragmentManager, (tag[0] as String).intern())
            // The dialog exists only once the fragment is shown; its own dismiss handling still
            // runs before the reference is dropped.
            dialog.dialog?.setOnDismissListener {
                dialog.onDismiss(it)
                onConsentDialogDismissed(it)
            }
        }
    }


    private fun onConsentDialogDismissed(dialog: DialogInterface) {
        // Dropping the reference lets the next timeout create a fresh dialog and keeps
        // dismissVoiceConsentDialog from touching a closed one.
        voiceConsentDialog = null
    }


    private fun dismissVoiceConsentDialog() {
        // Dismisses only a dialog that has been built, is not being removed and is currently
        // showing; otherwise nothing happens.
        voiceConsentDialog?.let { consentDialog ->
            if (consentDialog.dialog != null &&
                !consentDialog.isRemoving &&
                consentDialog.dialog?.isShowing == true
            ) {
                voiceConsentDialog?.dismiss()
            }
        }
    }


    private fun clearDisposables() {
        // Clears disposables, which holds the 10 s dialog timer and any pending error delay;
        // viewDisposables is left alone.
        disposables.clear()
    }


    override fun onVoiceConsentDialogDoneButtonClick() {
        // The dialog's done button: the timeout timer is cancelled and the answer goes on to
        // processing.
        clearDisposables()
        hideVoiceConsentForProcessing()
        doneClicked = false
    }


    override fun onVoiceConsentDialogTryAgainButtonClick() {
        // Try again: the timer is cancelled, the retry view is hidden and the button is reset to
        // tap-to-speak before the presenter restarts the answer.
        clearDisposables()
        setTryAgainVisible(false)
        updateTapToAnswerButton(
            R.string.onboard_sdk_video_selfie_tap_to_speak,
            R.drawable.onboard_sdk_btn_secondary,
            R.color.onboard_sdk_text_colors_button_secondary,
            R.drawable.onboard_sdk_ic_tap_to_speak,
        )
        if (skipTryAgainReset) {
            setTapToAnswerContentVisible(false)
        }
        doneClicked = false
        presenter.onVoiceConsentDialogTryAgain()
    }


    override fun continueWithVoiceConsentAnswerProcess() {
        // Follows the same path as the dialog's done button, except that doneClicked is not reset.
        clearDisposables()
        hideVoiceConsentForProcessing()
    }


    private var spoofThresholdEnabled = false

    /**
     * While true, checkCameraPermissions skips the microphone check and goes straight to the base
     * camera check.
     */
    private var spoofThresholdActive = false

    private var pendingCount = 0

    private var isCameraReady = true
    private var isFaceReady = true
    private var isVoiceReady = true
    private var isInstructionsReady = true
    //</editor-fold>

    override fun setTapToAnswerResultVisible(isVisible: Boolean) {
        // Without a binding, nothing changes; when hidden, the layout is GONE.
        val layout = binding?.tapToAnswerResultLayout ?: return
        layout.visibility = if (isVisible) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }


    override fun setVoiceConsentUiDone(isDone: Boolean) {
        // Only true changes anything. The processing view and the result layout are hidden, and
        // the result text and icon are set to success.
        if (isDone) {
            hideProcessingUI()
            setTapToAnswerResultVisible(false)

            updateResultView(
                R.string.onboard_sdk_video_selfie_voice_consent_success,
                R.drawable.onboard_sdk_ic_capture_success
            )
        }
    }


    private fun updateResultView(@StringRes stringId: Int, @DrawableRes drawableId: Int) {
        // The text comes from the string resource, and the icon is set as the view's background
        // rather than its image.
        val navigationBar = binding ?: return

        navigationBar.resultText.text = resources.getString(stringId)
        navigationBar.resultIcon.setBackgroundResource(drawableId)
    }


    override fun done(){
        // In capture-only mode, the flow ends with a SUCCESS result through handleResult.
        // Otherwise finishWithoutResult gives the listener null and skips the audio-video
        // concatenation.
        with(IncodeWelcome.instance) {
            if (isCaptureOnlyMode) {
                handleResult(VideoSelfieResult(resultCode = ResultCode.SUCCESS))
            } else {
                finishWithoutResult()
            }
        }
    }


    override fun onVoiceConsentTotalFailure(error: Throwable) {
        // setVoiceConsentUiDone(false) changes nothing. The ERROR result carries the error through
        // handleResult, which may swap it for a permission error.
        setVoiceConsentUiDone(false)
        handleResult(VideoSelfieResult(resultCode = ResultCode.ERROR, error = error))
    }


    override fun showTextToSpeechInstructions() {
        hideProcessingUI()
        setTapToAnswerContentVisible(true)
    }


    override fun onError(error: Throwable) {
        // No-connectivity errors end here without a result, so the screen stays open.
        if (error.isNoConnectivityException()) {
            return
        }

        // Other errors reach handleResult after 1 s on the main thread. The timer sits in
        // disposables, so clearDisposables, onDestroyView or safeOnDestroy within that second
        // drops the result.
        disposables.add(
            Observable.timer(1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        handleResult(VideoSelfieResult(resultCode = ResultCode.ERROR, error = error))
                    },
                    { throwable ->
                        handleResult(VideoSelfieResult(resultCode = ResultCode.ERROR, error = throwable))
                    }
                )
        )
    }



    //<editor-fold desc="VoiceConsent Ui">
    override fun showAllDone() {

        // Unlike setVoiceConsentUiDone, this shows the result layout and then fills it with the
        // success text and icon.
        hideProcessingUI()
        setTapToAnswerResultVisible(true)

        updateResultView(
            R.string.onboard_sdk_video_selfie_voice_consent_success,
            R.drawable.onboard_sdk_ic_capture_success
        )
    }

    //</editor-fold>

    //<editor-fold desc="CameraFragment">
    override fun checkCameraPermissions() {
        // spoofThresholdActive true leads to the base camera check. false with the microphone
        // granted also leads to the base camera check. false without the microphone permission
        // shows the intro screen, whose button requests both permissions.
        spoofThresholdActive.let {
            when (it) {
                true -> {
                    super.checkCameraPermissions()
                }
                false -> {
                    when (hasAudioPermission()) {
                        false -> showRecordingPermissionIntro()
                        true -> super.checkCameraPermissions()
                    }
                }
            }
        }
    }


    override fun onVideoRecordingPermissionDenied() {
        // Confirming ends the flow with ScreenRecordingPermissionDeniedException, which
        // handleResult passes on unchanged. Cancelling runs checkCameraPermissions and continues
        // without the screen-recording grant.
        handleExit(
            onConfirm = { onError(ScreenRecordingPermissionDeniedException()) },
            onCancel = permissionCancelAction
        )
    }


    private val permissionCancelAction: () -> Unit
        get() = {
            checkCameraPermissions()
        }


    private fun handleExit(onConfirm: () -> Unit, onCancel: () -> Unit) {
        (activity as BaseActivity).handleExit(
            { dialog: DialogInterface, which: Int -> onConfirm() },
            { dialog: DialogInterface, which: Int -> onCancel() }
        )
    }


    override val videoRecordingFileName: String
        get() {
            // The recording's file name is produced by decodeString and interned on each read.
            val out = arrayOfNulls<Any>(1)
            decodeString(
                24 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                (4817 - Color.green(0)).toChar(),
                ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 760,
                out
            )
            return (out[0] as String).intern()
        }


    //</editor-fold>

    override fun onCompletedConcatAudioVideo(videoSelfieResult: VideoSelfieResult) {
        // Passes the presenter's concatenated result straight to the listener set in onAttach.
        listener.onFinishConcatAudioVideo(videoSelfieResult)
    }


    override fun showFeedbackCenter(feedbackString: String) {
        // Uses the default text colour.
        showFeedbackCenter(feedbackString, R.color.onboard_sdk_TextColorDefault)
    }


    private var currentStep = 0

    private var liveness = false

    /**
     * When true, handleResult keeps the result without the microphone permission, and
     * permissionDeniedError never blames the microphone.
     */
    private var spoofEnabled = false

    private var skipIntro = true

    private var showRationale = true

    private var showPreview = true

    private var retryAllowed = true

    private var showHint = true

    /**
     * The action that the primary and secondary buttons run. It is set only through
     * setPendingAction, which showQuestion calls.
     */
    private var pendingAction: Runnable? = null

    private val audioPermission: String = Manifest.permission.RECORD_AUDIO

    private val cameraPermission: String = Manifest.permission.CAMERA

    /**
     * Re-checked on each read, so a permission granted in settings is seen at once.
     */
    private val isCameraPermissionGranted: Boolean
        get() = ContextCompat.checkSelfPermission(appContext, cameraPermission) == PackageManager.PERMISSION_GRANTED

    private var themeApplied = false
    private var lastFeedbackKey: String = ""
    internal fun showAudioPermissionRationale() {
        // Reveals the rationale subtitle and wires up its two actions. The settings button hides
        // the subtitle again.
        binding?.apply {
            tvAlertSubtitle.visibility = View.VISIBLE
            btnGoToSettings.setOnClickListener {
                onBtnOpenSettingsClicked()
            }
            tvPermissionDenied.setOnClickListener {
                // Tapping the denied text opens the exit dialog: confirming runs
                // MicrophonePermissionRationaleAction, and cancelling runs a new
                // VideoRecordingPermissionRequest.
                handleExit(
                    onConfirm = MicrophonePermissionRationaleAction(this@VideoRecordingFragment),
                    onCancel = { VideoRecordingPermissionRequest(this@VideoRecordingFragment).invoke() }
                )
            }
            // OR adds the underline flag while keeping any paint flags already set.
            tvPermissionDenied.paintFlags = tvPermissionDenied.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }


    private fun showAudioPermissionMandatoryDialog() {
        // The tag comes from decodeString. childAttachListener sets the dialog's listener when the
        // dialog attaches.
        val dialog = AudioPermissionMandatoryDialog.newInstance()
        // The dialog tag is decoded at runtime
        val tagHolder = arrayOfNulls<Any>(1)
        decodeString(
                24 - (ViewConfiguration.getEdgeSlop() shr 16),
                (-1 - TextUtils.lastIndexOf("", '0', 0, 0)).toChar(),
                783 - (Process.myTid() shr 22),
                tagHolder
        )
        dialog.show(childFragmentManager, (tagHolder[0] as String).intern())
    }


    override fun onBtnOpenSettingsClicked() {
        // super runs first, then the subtitle is hidden and the click is passed to the activity if
        // it implements PermissionsMandatoryContract.View.
        super.onBtnOpenSettingsClicked()
        binding?.tvAlertSubtitle?.visibility = View.GONE
        (activity as? PermissionsMandatoryContract.View)?.onBtnOpenSettingsClicked()
    }


    private fun setFullBrightness() {
        // The window attributes are copied, changed and assigned back, because the window applies
        // changes only through setAttributes; 1f is full brightness.
        activity?.window?.apply {
            val layoutParams = attributes
            layoutParams.screenBrightness = 1f
            attributes = layoutParams
        }
    }


    private fun hasAudioPermission(): Boolean = ContextCompat.checkSelfPermission(appContext, audioPermission) == PackageManager.PERMISSION_GRANTED

    internal fun requestMediaPermissions() {
        // Requests both permissions with code 1003; the answer arrives in
        // onRequestPermissionsResult.
        requestPermissions(
                arrayOf(
                        audioPermission,
                        cameraPermission
                ),
                1003
        )
    }


    private fun setPendingAction(action: Runnable) {
        pendingAction = action
    }


    private fun finishWithoutResult() {
        // Ends the flow with a null result.
        finishWithResult(null)
    }


    private fun finishWithResult(result: VideoSelfieResult?) {
        // The presenter is destroyed before the listener hears that the camera is done. In
        // capture-only mode, presenter.concatAudioVideo then runs with the same result.
        presenter.onDestroy()
        listener.onFinishUsingCamera(result)
        if (IncodeWelcome.getInstance().isCaptureOnlyMode) {
            presenter.concatAudioVideo(result)
        }
    }


    private fun handleResult(result: VideoSelfieResult) {
        // Worked cases: a screen-recording denial passes through as is. Camera and microphone both
        // granted passes through. Camera granted with spoofEnabled passes through even without the
        // microphone. Anything else becomes ERROR; for example, camera granted, microphone denied
        // and spoofEnabled false gives MicrophonePermissionDeniedException.
        if (result.error is ScreenRecordingPermissionDeniedException) {
            finishWithResult(result)
        } else if (isCameraPermissionGranted && hasAudioPermission() || isCameraPermissionGranted && spoofEnabled) {
            finishWithResult(result)
        } else {
            finishWithResult(
                    VideoSelfieResult(
                            resultCode = ResultCode.ERROR,
                            error = permissionDeniedError()
                    )
            )
        }
    }


    private fun permissionDeniedError(): PermissionsDeniedException {
        // The microphone is checked first, and only when spoofEnabled is false. With both
        // permissions missing, spoofEnabled false gives MicrophonePermissionDeniedException and
        // spoofEnabled true gives CameraPermissionDeniedException.
        return when {
            !spoofEnabled && !hasAudioPermission() -> MicrophonePermissionDeniedException()
            !isCameraPermissionGranted -> CameraPermissionDeniedException()
            else -> PermissionsDeniedException()
        }
    }


    override fun hideCircleCameraOutline() {
        // Hiding posts to the main thread, while showing below changes the view directly and so
        // must be called on the main thread.
        activity?.runOnUiThread { binding?.ivCircleBg?.visibility = View.INVISIBLE }
    }


    override fun showCircleCameraOutline() {
        binding?.ivCircleBg?.visibility = View.VISIBLE
    }


    fun showFeedbackCenter(feedbackString: String, feedbackColorRes: Int) {
        // Limits the text to three lines with scrolling and turns auto-size off, so long feedback
        // scrolls instead of shrinking. The text becomes visible on each call.
        binding?.tvWarningFeedbackCenter?.apply {
            maxLines = 3
            movementMethod = ScrollingMovementMethod()
            TextViewCompat.setAutoSizeTextTypeWithDefaults(this, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE)
            text = feedbackString
            setTextColor(ContextCompat.getColor(context, feedbackColorRes))
            visibility = View.VISIBLE
        }
    }


    private var isCompleted = false

    private var isReady = true

    private var isActive = true

    private var isAllowed = true

    private var isPending = true

    private fun updateOverlayVisibility(showPassport: Boolean) {
        // The scan frame follows showPassport, while the blur overlay and indicator take the
        // opposite flag; a view that is GONE stays GONE.
        binding?.let { b ->
            b.scanFrame.visibility = if (showPassport) View.VISIBLE else View.INVISIBLE
            b.updateIndicators(!showPassport)
        }
    }


    private fun createDefaultQuestions(): ArrayList<VideoSelfieLocalQuestion> {
        // Three question and answer pairs from string resources, in order 1 to 3. readIntentExtras
        // uses them in capture-only mode when the intent brings none.
        val questions = ArrayList<VideoSelfieLocalQuestion>()
        questions.add(VideoSelfieLocalQuestion(getString(R.string.onboard_sdk_video_selfie_default_question_1),
            getString(R.string.onboard_sdk_video_selfie_default_answer_1)))
        questions.add(VideoSelfieLocalQuestion(getString(R.string.onboard_sdk_video_selfie_default_question_2),
            getString(R.string.onboard_sdk_video_selfie_default_answer_2)))
        questions.add(VideoSelfieLocalQuestion(getString(R.string.onboard_sdk_video_selfie_default_question_3),
            getString(R.string.onboard_sdk_video_selfie_default_answer_3)))
        return questions
    }


    override fun hidePassportOverlay() {
        binding?.passportOverlayImage?.visibility = View.INVISIBLE
    }


    override fun showPassportOverlay() {
        binding?.passportOverlayImage?.visibility = View.VISIBLE
    }


    override fun showNoNetworkMessage(videoSelfieScanState: VideoSelfieScanState) {
        // Repeating the same state shows the message only once, until the snackbar's retry (which
        // retries this state's step) sets the state back to IDLE.
        if (currentVideoSelfieScanState == videoSelfieScanState) return
        currentVideoSelfieScanState = videoSelfieScanState
        // The message is shown on the main thread. requireActivity throws if the fragment is no
        // longer attached.
        requireActivity().runOnUiThread {
            notifyNoNetwork()
        }
    }


    private fun notifyNoNetwork() {
        (activity as BaseActivity).showNoNetworkMessage()
    }


    // Views that are GONE stay GONE; others switch between VISIBLE and INVISIBLE.
    private fun setVisibilityUnlessGone(view: View, visible: Boolean) {
        if (view.visibility == View.GONE) return
        view.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }


    private fun OnboardSdkFragmentVideoRecordingBinding.updateIndicators(show: Boolean) {
        setVisibilityUnlessGone(blurOverlay, show)
        setVisibilityUnlessGone(indicatorView, show)
    }


    private fun hideIfOverlapping(v1: View, v2: View) {
        // Only v2 can be hidden, and only when it overlaps v1; nothing is ever made visible here.
        if (v1.isOverlapping(v2)) {
            setVisibilityUnlessGone(v2, false)
        }
    }


    private var shouldRequestPermissions = true

    private var shouldStartCamera = true

    private var shouldRecognize = true

    private var isLocalizationLoaded = false

    private var isThemeLoaded = false

    private fun updateUi() {
        // Selector 1029597200 + −1029597199 = 1 runs hideHint on this fragment.
        dispatch(arrayOf<Any?>(this), 1029597200, -1029597199, System.identityHashCode(this))
    }


    private fun updateProgress(first: Int, second: Int) {
        dispatch(arrayOf<Any?>(this, first, second), -51232786, 51232797, first)
    }


    private fun resetUi() {
        // Selector −1213962353 + 1213962367 = 14 reads the intent extras again through
        // readIntentExtras.
        dispatch(arrayOf<Any?>(this), -1213962353, 1213962367, System.identityHashCode(this))
    }


    private fun updateEnabledState(enabled: Boolean) {
        // Selector 9 runs setSpoofViewVisible with the given flag.
        dispatch(arrayOf<Any?>(this, enabled), 1464772795, -1464772786, System.identityHashCode(this))
    }


    private fun refreshViews() {
        // Selector 8 runs schedule, which starts the 10 s consent-dialog timer.
        dispatch(arrayOf<Any?>(this), 1633191192, -1633191184, System.identityHashCode(this))
    }


    private fun computeIdFrame(idType: IdScan.IdType, callback: (Rect) -> Unit) {
        // Selector 3 runs getIdFrameRect, which measures the ID frame and passes its rectangle to
        // callback.
        dispatch(arrayOf<Any?>(this, idType, callback), -1802204305, 1802204308, System.identityHashCode(this))
    }


    private fun updateLayout() {
        // Selector 15 runs updateConstraints.
        dispatch(arrayOf<Any?>(this), -1295526609, 1295526624, System.identityHashCode(this))
    }


    private fun currentBinding(): OnboardSdkFragmentVideoRecordingBinding? {
        // Selector 7 runs readBinding, which returns the binding field.
        return dispatch(arrayOf<Any?>(this), -89185185, 89185192, System.identityHashCode(this)) as OnboardSdkFragmentVideoRecordingBinding?
    }


    private fun bindView(binding: OnboardSdkFragmentVideoRecordingBinding, view: View) {
        // Selector 12 runs showCustomUiElementsThatDoNotOverlap with the given binding and view.
        dispatch(arrayOf<Any?>(this, binding, view), 549465330, -549465318, System.identityHashCode(this))
    }

    /**
     * The host's side of the recording: told when the fragment is done with the camera, and in
     * capture-only mode when the audio and the video are joined.
     */
    interface VideoRecordingListener {
        fun onFinishUsingCamera(result: VideoSelfieResult?)
        fun onFinishConcatAudioVideo(result: VideoSelfieResult)
    }

    // Set in onAttach from a host that implements VideoRecordingListener.
    private lateinit var listener: VideoRecordingListener

    /**
     * While true, the next onResume shows the audio-permission mandatory dialog and sets this back
     * to false.
     */
    private var pendingShowPermissionsMandatoryDialog = false

    private var mSaveInstanceStateCalled = false

    // The preview layout's width and the preview's normalized width, from onPreviewLayoutChanged.
    private var layoutWidth = 0

    /**
     * Caps how far getIdFrameRect widens an ID frame.
     */
    internal var normalizedPreviewWidth = 0

    /**
     * Width in pixels from the display metrics. The tap-to-answer slide distance and the ID
     * frame's percent width both use it.
     */
    private fun getScreenWidth(): Int = resources.displayMetrics.widthPixels

    private fun showProgressUi(binding: OnboardSdkFragmentVideoRecordingBinding, isVisible: Boolean) {
        binding.loadingIndicator.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun setBackCameraFeedbackVisible(isVisible: Boolean) {
        binding?.idFeedbackContainer?.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    private fun setTryAgainVisible(visible: Boolean) {
        binding?.retryContainer?.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    private fun updateStepState(isActiveStep: Boolean) {
        binding?.progressContainer?.visibility = if (isActiveStep) View.VISIBLE else View.INVISIBLE
    }

    private fun setRecordingActive(active: Boolean) {
        // The flag changes even without a binding; only the indicator's visibility needs one.
        isRecordingStarted = active
        binding?.recordingIndicator?.visibility = if (active) View.VISIBLE else View.INVISIBLE
    }

    // The ID frame's overlay follows the frame; the vignette drawn around a shown frame goes with it.
    private fun updateFrameOverlay(binding: OnboardSdkFragmentVideoRecordingBinding, isVisible: Boolean) {
        binding.idFrameOverlay.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
        if (!isVisible) {
            binding.vignette.visibility = View.INVISIBLE
        }
    }

    // The selfie texts are shown while the preview is scaled down into the selfie frame.
    private fun updateScaleDownExpandUi(binding: OnboardSdkFragmentVideoRecordingBinding, isVisible: Boolean) {
        binding.headerText.isVisible = isVisible
        binding.primaryActionText.isVisible = isVisible
        binding.secondaryActionText.isVisible = isVisible
    }

    private fun OnboardSdkFragmentVideoRecordingBinding.updateQuestionUi(isVisible: Boolean) {
        questionContainer.isVisible = isVisible
    }

    // Shows the indicators again and hides those that the shown ID frame covers.
    internal fun showCustomUiElementsThatDoNotOverlap(binding: OnboardSdkFragmentVideoRecordingBinding, frame: View) {
        // Indicators are shown first and then hidden where the frame covers them. An indicator
        // hidden for an earlier frame therefore comes back once it no longer overlaps.
        binding.updateIndicators(true)
        hideIfOverlapping(frame, binding.blurOverlay)
        hideIfOverlapping(frame, binding.indicatorView)
    }

    // Runs the action after the views' pending layout.
    private fun postAction(action: () -> Unit) {
        // Posted on the root view; without a binding, the action is dropped.
        binding?.root?.post(action)
    }

    private fun TextView.setDrawableTint(@ColorInt color: Int) {
        // One tint list is applied to all of the view's compound drawables.
        TextViewCompat.setCompoundDrawableTintList(this, ColorStateList.valueOf(color))
    }

    private fun View.getMarginBottom(): Float =
        ((layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0).toFloat()

    private fun View.setMarginBottom(margin: Float) {
        val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // The float is truncated, so 240.7 becomes 240. Views without MarginLayoutParams are left
        // unchanged, and reassigning layoutParams requests a new layout.
        params.bottomMargin = margin.toInt()
        layoutParams = params
    }

    companion object {

        /**
         * Length of each slide phase, used by animateTapToAnswerTransition and by the return
         * animators.
         */
        private const val TAP_TO_ANSWER_ANIMATION_DURATION_MS = 250L

        /**
         * Calls the fragment's own routine chosen by the sum of the first two selectors; args holds
         * that routine's arguments, the fragment first where it takes one.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        private fun dispatch(os: Array<out Any?>, i: Int, i1: Int, i2: Int): Any? {
            val args = os as Array<Any?>
            // Only the sum of the first two integers selects the routine, and the fourth argument
            // takes no part. For example, −89185185 + 89185192 = 7 reads the binding, and
            // 1973469119 + −1973469117 = 2 handles the tap-to-answer button. Sums with no routine
            // throw IllegalArgumentException.
            return when (i + i1) {
                0 -> onPermissionIntroClicked(args)
                1 -> hideHint(args[0] as VideoRecordingFragment)
                2 -> onTapButtonClicked(args)
                3 -> getIdFrameRect(args)
                4 -> applyIdFrameColor(args)
                7 -> readBinding(args)
                8 -> (args[0] as VideoRecordingFragment).schedule()
                9 -> setSpoofViewVisible(args)
                10 -> hideCameraOverlay(
                    args[0] as OnboardSdkFragmentVideoRecordingBinding,
                    args[1] as VideoRecordingFragment,
                    args[2] as Runnable?
                )
                12 -> (args[0] as VideoRecordingFragment).showCustomUiElementsThatDoNotOverlap(
                    args[1] as OnboardSdkFragmentVideoRecordingBinding,
                    args[2] as View
                )
                13 -> createTranslationToStartPosition(args)
                14 -> readIntentExtras(args)
                15 -> (args[0] as VideoRecordingFragment).updateConstraints()
                else -> throw IllegalArgumentException("no call under selector ${i + i1}")
            }
        }

        @JvmStatic
        private fun onIntroRunnable(fragment: VideoRecordingFragment) {
            fragment.showRecordingPermissionIntro()
        }

        @JvmStatic
        private fun onPermissionRunnable(fragment: VideoRecordingFragment) {
            fragment.requestMediaPermissions()
        }

        @JvmStatic
        private fun onHeaderButtonClicked(fragment: VideoRecordingFragment, view: View) {
            // The header close button behaves exactly like the back key, including the result it
            // reports.
            fragment.onBackPressed()
        }

        // Fades the hint in; hideHint fades it out again.
        @JvmStatic
        private fun showHint(fragment: VideoRecordingFragment) {
            // Without a binding, nothing happens. Otherwise selector 9 with true makes the spoof
            // view visible inside the fade.
            val binding = fragment.binding ?: return
            TransitionManager.beginDelayedTransition(binding.root, Fade().addTarget(binding.spoofView))
            dispatch(arrayOf(fragment, true), 1464772795, -1464772786, System.identityHashCode(fragment))
        }

        // The camera overlay has taken its colour: its hint shows and the caller's onComplete runs.
        @JvmStatic
        private fun hideCameraOverlay(
            binding: OnboardSdkFragmentVideoRecordingBinding,
            fragment: VideoRecordingFragment,
            onComplete: Runnable?
        ) {
            binding.overlayHint.visibility = View.VISIBLE
            onComplete?.run()
        }

        // Counters that drive the branch checks in this class
        @JvmField
        internal var branchCounter = 0

        @JvmField
        internal var branchState = 0

        // Returns the fragment's view binding
        @JvmStatic
        private fun readBinding(args: Array<Any?>): Any? {
            val fragment = args[0] as VideoRecordingFragment
            var counter = branchCounter
            val step = counter + 55
            branchState = step % 128
            val parity = step % 2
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


    private var seedValue: Long = 0
    internal var stateCounterA = 0
    internal var stateCounterB = 0

    @JvmStatic
    private fun hidePermissionIntro(
      binding: OnboardSdkFragmentVideoRecordingBinding,
      fragment: VideoRecordingFragment
    ) {
      // The intro goes away on every click. The permission request follows only while the fragment
      // is resumed, and the click listener is removed so later clicks do nothing.
      binding.permissionIntro.visibility = View.GONE
      if (fragment.isResumed) {
        val i = stateCounterA + 111
        stateCounterB = i % 128
        fragment.requestMediaPermissions()
      }
      binding.permissionIntroButton.setOnClickListener(null)
      val i = stateCounterA + 85
      stateCounterB = i % 128
    }


    // Arguments: the intro job, the binding, the fragment and the clicked view.
    @JvmStatic
    private fun onPermissionIntroClicked(args: Array<Any?>): Any? {
      val job = args[0] as Job
      val binding = args[1] as OnboardSdkFragmentVideoRecordingBinding
      val fragment = args[2] as VideoRecordingFragment
      val view = args[3] as View
      val i = stateCounterA + 67
      stateCounterB = i % 128
      if (i % 2 == 0) {
        // Either call cancels the waiting job, which ends its awaitCancellation.
        job.cancel(null)
      } else {
        job.cancel()
      }
      hidePermissionIntro(binding, fragment)
      val i1 = stateCounterA + 19
      stateCounterB = i1 % 128
      if (i1 % 2 == 0) {
        val i2 = 4 / 0
      }
      return null
    }


    @JvmStatic
    private fun onPrimaryButtonClicked(fragment: VideoRecordingFragment, view: View) {
      val i = stateCounterB + 75
      stateCounterA = i % 128
      fragment.runClickAction(view)
      val i2 = stateCounterB + 125
      stateCounterA = i2 % 128
    }


    @JvmStatic
    private fun onSecondaryButtonClicked(fragment: VideoRecordingFragment, view: View) {
      val i = stateCounterA + 63
      stateCounterB = i % 128
      fragment.runClickAction(view)
      val i2 = stateCounterB + 71
      stateCounterA = i2 % 128
    }


        private fun resetSpeechPrompt(fragment: VideoRecordingFragment, view: View) {
            fragment.setTapToAnswerResultVisible(false)
            fragment.updateTapToAnswerButton(
                R.string.onboard_sdk_video_selfie_tap_to_speak,
                R.drawable.onboard_sdk_btn_secondary,
                R.color.onboard_sdk_text_colors_button_secondary,
                R.drawable.onboard_sdk_ic_tap_to_speak
            )
            fragment.presenter.onSpeechToTextTryAgainClicked()
        }


        private fun addPermissionListener(
            fragment: VideoRecordingFragment,
            fragmentManager: FragmentManager,
            attachedFragment: Fragment
        ) {
            // Only an AudioPermissionMandatoryDialog gets this fragment as its listener; any other
            // attached child is ignored.
            if (attachedFragment is AudioPermissionMandatoryDialog) {
                attachedFragment.listener = fragment
            }
        }



        // Counters driving the parity checks in the branches below.
        internal var flowCounter = 0

        internal var flowSeed = 1

        // Expects the fragment at index 0; copies the launching activity's extras into its settings.
        @JvmStatic
        private fun readIntentExtras(os: Array<Any?>): Any? {
            // Without an activity or an intent, nothing changes and every field keeps its default.
            val fragment = os[0] as VideoRecordingFragment
            val entryStep = flowSeed + 121
            flowCounter = entryStep % 128
            val activity: Activity? = fragment.activity
            if (activity != null) {
                val intent: Intent? = activity.intent
                if (intent != null) {
                    val voiceConsentKey = arrayOfNulls<Any>(1)
                    decodeString(
                        KeyEvent.getModifierMetaStateMask().toByte() + 28,
                        TextUtils.getOffsetAfter("", 0).toChar(),
                        (android.os.Process.myPid() shr 22) + 158,
                        voiceConsentKey
                    )
                    // Each key comes from decodeString, and each read falls back to the field's
                    // current value when the key is absent. The value goes to the field on the
                    // left of its assignment, whatever the key variable is called; for example,
                    // the recordingAudioKey value fills faceDetectionEnabled.
                    fragment.showIntro = intent.getBooleanExtra(
                        (voiceConsentKey[0] as String).intern(), fragment.showIntro
                    )

                    val frontCameraKey = arrayOfNulls<Any>(1)
                    decodeString(
                        View.resolveSize(0, 0) + 22,
                        Color.argb(0, 0, 0, 0).toChar(),
                        MotionEvent.axisFromString("") + 186,
                        frontCameraKey
                    )
                    fragment.useFrontCamera = intent.getBooleanExtra(
                        (frontCameraKey[0] as String).intern(), fragment.useFrontCamera
                    )

                    val selfieModeKey = arrayOfNulls<Any>(1)
                    decodeString(
                        View.MeasureSpec.getMode(0) + 20,
                        (9023 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L)).toChar(),
                        207 - (ViewConfiguration.getPressedStateDuration() shr 16),
                        selfieModeKey
                    )
                    // The selfie mode has no fallback. The intent must carry this extra as a
                    // VideoSelfie.SelfieMode, because the cast fails on null or on any other type.
                    val serializableExtra: Serializable? =
                        intent.getSerializableExtra((selfieModeKey[0] as String).intern())
                    fragment.selfieMode = serializableExtra as VideoSelfie.SelfieMode

                    val spoofCheckKey = arrayOfNulls<Any>(1)
                    decodeString(
                        ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 20,
                        ((ViewConfiguration.getMinimumFlingVelocity() shr 16) + 42378).toChar(),
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 227,
                        spoofCheckKey
                    )
                    fragment.spoofCheckEnabled = intent.getBooleanExtra(
                        (spoofCheckKey[0] as String).intern(), fragment.spoofCheckEnabled
                    )

                    val recognitionKey = arrayOfNulls<Any>(1)
                    decodeString(
                        SystemClock.elapsedRealtime().compareTo(0L) + 26,
                        (View.MeasureSpec.getMode(0) + 63817).toChar(),
                        (ViewConfiguration.getScrollBarSize() shr 8) + 247,
                        recognitionKey
                    )
                    fragment.recognitionEnabled = intent.getBooleanExtra(
                        (recognitionKey[0] as String).intern(), fragment.recognitionEnabled
                    )

                    val maskCheckKey = arrayOfNulls<Any>(1)
                    decodeString(
                        TextUtils.getTrimmedLength("") + 26,
                        (7987 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(),
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 274,
                        maskCheckKey
                    )
                    fragment.maskCheckEnabled = intent.getBooleanExtra(
                        (maskCheckKey[0] as String).intern(), fragment.maskCheckEnabled
                    )

                    val recordingAudioKey = arrayOfNulls<Any>(1)
                    val scrollFriction = ViewConfiguration.getScrollFriction()
                    decodeString(
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 23,
                        TextUtils.indexOf("", "", 0, 0).toChar(),
                        301 - (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1),
                        recordingAudioKey
                    )
                    fragment.faceDetectionEnabled = intent.getBooleanExtra(
                        (recordingAudioKey[0] as String).intern(), fragment.faceDetectionEnabled
                    )

                    val idBlurCheckKey = arrayOfNulls<Any>(1)
                    val minVolume = AudioTrack.getMinVolume()
                    decodeString(
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 21,
                        (8909 - TextUtils.indexOf("", '0')).toChar(),
                        323 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1),
                        idBlurCheckKey
                    )
                    fragment.idBlurCheckEnabled = intent.getBooleanExtra(
                        (idBlurCheckKey[0] as String).intern(), fragment.idBlurCheckEnabled
                    )

                    val localizationKey = arrayOfNulls<Any>(1)
                    val maxVolume = AudioTrack.getMaxVolume()
                    decodeString(
                        android.os.Process.getElapsedCpuTime().compareTo(0L) + 17,
                        (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                        345 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                        localizationKey
                    )
                    fragment.localizationEnabled = intent.getBooleanExtra(
                        (localizationKey[0] as String).intern(), fragment.localizationEnabled
                    )

                    val closeButtonKey = arrayOfNulls<Any>(1)
                    val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    decodeString(
                        (ViewConfiguration.getEdgeSlop() shr 16) + 32,
                        (if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1).toChar(),
                        362 - KeyEvent.normalizeMetaState(0),
                        closeButtonKey
                    )
                    fragment.isShowCloseButton = intent.getBooleanExtra(
                        (closeButtonKey[0] as String).intern(), fragment.isShowCloseButton
                    )

                    val idGlareCheckKey = arrayOfNulls<Any>(1)
                    decodeString(
                        TextUtils.lastIndexOf("", '0', 0) + 33,
                        ExpandableListView.getPackedPositionForGroup(0).compareTo(0L).toChar(),
                        394 - View.MeasureSpec.getMode(0),
                        idGlareCheckKey
                    )
                    fragment.idGlareCheckEnabled = intent.getBooleanExtra(
                        (idGlareCheckKey[0] as String).intern(), fragment.idGlareCheckEnabled
                    )

                    val exitConfirmationKey = arrayOfNulls<Any>(1)
                    decodeString(
                        28 - SystemClock.uptimeMillis().compareTo(0L),
                        ((ViewConfiguration.getFadingEdgeLength() shr 16) + 63038).toChar(),
                        SystemClock.uptimeMillis().compareTo(0L) + 425,
                        exitConfirmationKey
                    )
                    fragment.isShowExitConfirmation = intent.getBooleanExtra(
                        (exitConfirmationKey[0] as String).intern(), fragment.isShowExitConfirmation
                    )

                    val maxRetriesKey = arrayOfNulls<Any>(1)
                    decodeString(
                        24 - ImageFormat.getBitsPerPixel(0),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                        SystemClock.elapsedRealtimeNanos().compareTo(0L) + 452,
                        maxRetriesKey
                    )
                    // The int read under maxRetriesKey sets recognitionThreshold, which keeps 3
                    // when the extra is absent.
                    fragment.recognitionThreshold = intent.getIntExtra(
                        (maxRetriesKey[0] as String).intern(), fragment.recognitionThreshold
                    )

                    // The extras class loader is set before the question list is read, so
                    // VideoSelfieLocalQuestion parcels can be rebuilt.
                    intent.setExtrasClassLoader(VideoSelfieLocalQuestion::class.java.classLoader)
                    val questionsKey = arrayOfNulls<Any>(1)
                    decodeString(
                        25 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                        (android.os.Process.myPid() shr 22).toChar(),
                        (ViewConfiguration.getDoubleTapTimeout() shr 16) + 478,
                        questionsKey
                    )
                    // A missing list becomes an empty list rather than null.
                    fragment.localQuestions = intent.getParcelableArrayListExtra<VideoSelfieLocalQuestion>(
                        (questionsKey[0] as String).intern()
                    ) ?: ArrayList()
                    // Only in capture-only mode is an empty list replaced by createDefaultQuestions().
                    // Outside that mode an empty list stays empty.
                    if (IncodeWelcome.getInstance().isCaptureOnlyMode && fragment.localQuestions.size == 0) {
                        val questionsStep = flowSeed + 97
                        flowCounter = questionsStep % 128
                        fragment.localQuestions = fragment.createDefaultQuestions()
                        if (questionsStep % 2 != 0) {
                            throw NullPointerException()
                        }
                    }

                    val themeEnabledKey = arrayOfNulls<Any>(1)
                    decodeString(
                        25 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                        (Color.blue(0) + 59183).toChar(),
                        503 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                        themeEnabledKey
                    )
                    fragment.themeConfigEnabled = intent.getBooleanExtra(
                        (themeEnabledKey[0] as String).intern(), fragment.themeConfigEnabled
                    )

                    val themeConfiguredKey = arrayOfNulls<Any>(1)
                    decodeString(
                        (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 39,
                        View.resolveSizeAndState(0, 0, 0).toChar(),
                        527 - Color.red(0),
                        themeConfiguredKey
                    )
                    fragment.themeConfiguration = intent.getBooleanExtra(
                        (themeConfiguredKey[0] as String).intern(), fragment.themeConfiguration
                    )

                    val consentTextKey = arrayOfNulls<Any>(1)
                    decodeString(
                        21 - ExpandableListView.getPackedPositionForGroup(0).compareTo(0L),
                        (-1 - TextUtils.lastIndexOf("", '0')).toChar(),
                        565 - TextUtils.indexOf("", '0'),
                        consentTextKey
                    )
                    // getStringExtra returns null for a missing key, and outside capture-only mode
                    // that null is kept.
                    fragment.consentText = intent.getStringExtra((consentTextKey[0] as String).intern())
                    if (IncodeWelcome.getInstance().isCaptureOnlyMode && StringUtils.isEmpty(fragment.consentText)) {
                        val consentStep = flowCounter + 71
                        flowSeed = consentStep % 128
                        fragment.consentText = fragment.getString(R.string.onboard_sdk_video_selfie_default_consent)
                        if (consentStep % 2 == 0) {
                            throw NullPointerException()
                        }
                    }

                    val spoofOptionalKey = arrayOfNulls<Any>(1)
                    decodeString(
                        19 - ExpandableListView.getPackedPositionChild(0L),
                        (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                        587 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                        spoofOptionalKey
                    )
                    fragment.spoofThresholdFlag = intent.getBooleanExtra(
                        (spoofOptionalKey[0] as String).intern(), fragment.spoofThresholdFlag
                    )

                    val durationLimitKey = arrayOfNulls<Any>(1)
                    val frictionForDuration = ViewConfiguration.getScrollFriction()
                    decodeString(
                        19 - KeyEvent.normalizeMetaState(0),
                        ((if (frictionForDuration > 0.0f) 1 else if (frictionForDuration == 0.0f) 0 else -1) - 1).toChar(),
                        SystemClock.elapsedRealtimeNanos().compareTo(0L) + 606,
                        durationLimitKey
                    )
                    // closeButtonValue is read under durationLimitKey, and drawableResId below
                    // under languageCodeKey. Each keeps its default (300 and 0) when its extra is
                    // absent.
                    fragment.closeButtonValue = intent.getIntExtra(
                        (durationLimitKey[0] as String).intern(), fragment.closeButtonValue
                    )

                    val languageCodeKey = arrayOfNulls<Any>(1)
                    decodeString(
                        13 - TextUtils.lastIndexOf("", '0', 0),
                        (AndroidCharacter.getMirror('0').code - 48).toChar(),
                        TextUtils.lastIndexOf("", '0', 0, 0) + 627,
                        languageCodeKey
                    )
                    fragment.drawableResId = intent.getIntExtra(
                        (languageCodeKey[0] as String).intern(), fragment.drawableResId
                    )

                    val previewKey = arrayOfNulls<Any>(1)
                    decodeString(
                        KeyEvent.getModifierMetaStateMask().toByte() + 30,
                        ((ViewConfiguration.getTapTimeout() shr 16) + 62947).toChar(),
                        640 - Gravity.getAbsoluteGravity(0, 0),
                        previewKey
                    )
                    // idBlurFlag, idGlareFlag, exitConfirmationFlag and commonConfigFlag are read
                    // under previewKey, retakeKey, exitAllowedKey and progressKey, and each
                    // defaults to true.
                    fragment.idBlurFlag = intent.getBooleanExtra(
                        (previewKey[0] as String).intern(), fragment.idBlurFlag
                    )

                    val retakeKey = arrayOfNulls<Any>(1)
                    decodeString(
                        32 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                        (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                        669 - (ViewConfiguration.getEdgeSlop() shr 16),
                        retakeKey
                    )
                    fragment.idGlareFlag = intent.getBooleanExtra(
                        (retakeKey[0] as String).intern(), fragment.idGlareFlag
                    )

                    val exitAllowedKey = arrayOfNulls<Any>(1)
                    decodeString(
                        28 - Color.red(0),
                        ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 13885).toChar(),
                        TextUtils.getOffsetBefore("", 0) + 701,
                        exitAllowedKey
                    )
                    fragment.exitConfirmationFlag = intent.getBooleanExtra(
                        (exitAllowedKey[0] as String).intern(), fragment.exitConfirmationFlag
                    )

                    val progressKey = arrayOfNulls<Any>(1)
                    decodeString(
                        31 - TextUtils.indexOf("", ""),
                        (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                        ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 728,
                        progressKey
                    )
                    fragment.commonConfigFlag = intent.getBooleanExtra(
                        (progressKey[0] as String).intern(), fragment.commonConfigFlag
                    )

                    val exitStep = flowCounter + 123
                    flowSeed = exitStep % 128
                    if (exitStep % 2 == 0) {
                        throw NullPointerException()
                    }
                    return null
                }
            }
            return null
        }


        // Runs once the overlay is shown: expands the preview, then measures the face guide
        private fun onOverlayShown(fragment: VideoRecordingFragment, onComplete: Runnable?, binding: OnboardSdkFragmentVideoRecordingBinding) {
            fragment.mPreview?.animateCameraPreviewScale { onPreviewExpanded(fragment, onComplete, binding) }
        }


        private fun onPreviewExpanded(fragment: VideoRecordingFragment, onComplete: Runnable?, binding: OnboardSdkFragmentVideoRecordingBinding) {
            // Once the preview has expanded, the face guide's preview width is observed and each
            // value goes to presenter.setMinFaceWidth. onComplete runs even without a preview.
            fragment.mPreview?.let { preview ->
                val presenter = fragment.presenter
                CameraPreviewUtils.observePreviewWidth(binding.faceGuideView, preview) { presenter.setMinFaceWidth(it) }
            }
            onComplete?.run()
        }


        // Runs once the preview is scaled back: fades the overlay out
        private fun onPreviewCollapsed(overlay: OverlayWithHoleImageView, onComplete: Runnable?, fragment: VideoRecordingFragment) {
            overlay.prepareColorAnimation()
            overlay.animateColor(ContextCompat.getColor(overlay.context, android.R.color.transparent)) {
                onOverlayHidden(overlay, onComplete, fragment)
            }
        }


        private fun onOverlayHidden(overlay: OverlayWithHoleImageView, onComplete: Runnable?, fragment: VideoRecordingFragment) {
            // The overlay is hidden and reset, the caller's onComplete runs, and only then is the
            // face constraint cleared.
            overlay.visibility = View.INVISIBLE
            overlay.resetOverlay()
            onComplete?.run()
            fragment.facePositionConstraint = null
        }


        @JvmField
        internal var flowIndex = 0

        @JvmStatic
        private fun applyUiState(fragment: VideoRecordingFragment, state: UiState?, feedbackStringRes: Int) {
            val entryStep = flowCounter + 123
            flowIndex = entryStep % 128
            val entryParity = entryStep % 2
            // Resolves the fragment's view binding.
            val binding = dispatch(arrayOf<Any?>(fragment),
                -89185185, 89185192, System.identityHashCode(fragment)) as OnboardSdkFragmentVideoRecordingBinding?
            if (binding != null) {
                val bindingStep = flowIndex + 31
                var stepValue = bindingStep % 128
                flowCounter = stepValue
                val bindingParity = bindingStep % 2
                val stateIndex: Int
                if (state == null) {
                    stepValue += 97
                    flowIndex = stepValue % 128
                    val nullParity = stepValue % 2
                    stateIndex = -1
                    if (nullParity == 0) {
                        val trap = 51 / 0
                    }
                } else {
                    stateIndex = WhenMappings.uiStateMapping[state.ordinal]
                }
                // SUCCESS (1) hides the loading and recording indicators and shows the success
                // frame and icon. PROCESSING (2) shows loading, hides the icon and vibrates with
                // true. ERROR and NO_NETWORK (3, 4) show the error icon and frame and vibrate with
                // false. NO_FACE (5) shows the warning frame and vibrates with false.
                if (stateIndex != 1) {
                    if (stateIndex != 2) {
                        if (stateIndex != 3 && stateIndex != 4) {
                            if (stateIndex != 5) {
                                // Every other state, and null (set to −1), resets the screen: the
                                // face outline is shown, all frames, the instructions and the
                                // question and answer containers are hidden, and the face-capture
                                // icon is shown.
                                binding.loadingIndicator.visibility = View.INVISIBLE
                                binding.faceOutline.visibility = View.VISIBLE
                                binding.instructionsView.visibility = View.INVISIBLE
                                binding.successFrame.visibility = View.INVISIBLE
                                binding.errorFrame.visibility = View.INVISIBLE
                                binding.warningFrame.visibility = View.INVISIBLE
                                binding.questionContainer.visibility = View.GONE
                                binding.answerContainer.visibility = View.GONE
                                binding.statusIcon.setImageResource(R.drawable.onboard_sdk_ic_face_capture)
                                binding.statusIcon.visibility = View.VISIBLE
                            } else {
                                binding.loadingIndicator.visibility = View.INVISIBLE
                                HapticFeedbackUtils.Companion.performHapticFeedback(fragment.vibrator!!, false)
                                binding.warningFrame.visibility = View.VISIBLE
                                binding.instructionsView.visibility = View.INVISIBLE
                            }
                        } else {
                            binding.loadingIndicator.visibility = View.INVISIBLE
                            binding.statusIcon.setImageResource(R.drawable.onboard_sdk_ic_capture_error)
                            binding.statusIcon.visibility = View.VISIBLE
                            HapticFeedbackUtils.Companion.performHapticFeedback(fragment.vibrator!!, false)
                            binding.errorFrame.visibility = View.VISIBLE
                            binding.instructionsView.visibility = View.INVISIBLE
                        }
                    } else {
                        binding.loadingIndicator.visibility = View.VISIBLE
                        binding.statusIcon.visibility = View.INVISIBLE
                        HapticFeedbackUtils.Companion.performHapticFeedback(fragment.vibrator!!, true)
                    }
                } else {
                    binding.loadingIndicator.visibility = View.INVISIBLE
                    binding.recordingIndicator.visibility = View.INVISIBLE
                    binding.successFrame.visibility = View.VISIBLE
                    binding.statusIcon.setImageResource(R.drawable.onboard_sdk_ic_capture_success)
                    binding.statusIcon.visibility = View.VISIBLE
                }
                // Every state, including the reset, replaces the bottom feedback text with
                // feedbackStringRes.
                fragment.showFeedbackBottom(feedbackStringRes)
                val exitStep = flowIndex + 125
                flowCounter = exitStep % 128
                val exitParity = exitStep % 2
            }
        }


        // setIdFrameColor on the UI thread; args: the state, the colour's holder, the fragment, the ID type.
        @JvmStatic
        private fun applyIdFrameColor(args: Array<Any?>): Any? {
            val frameColorRes = args[1] as Ref.IntRef
            val fragment = args[2] as VideoRecordingFragment
            // The chosen resource id is stored in the caller's IntRef before the tint is applied.
            // A frame that is not an ImageView is left untinted.
            frameColorRes.element = if (args[0] as UiState == UiState.REGULAR) {
                R.color.onboard_sdk_colorPrimary
            } else {
                R.color.onboard_sdk_white
            }
            (fragment.getIdFrameView(args[3] as IdScan.IdType) as? ImageView)
                ?.setColorFilter(ContextCompat.getColor(fragment.requireContext(), frameColorRes.element))
            return null
        }


        @JvmStatic
        private fun getIdFrameRect(args: Array<Any?>): Any? {
            val fragment = args[0] as VideoRecordingFragment
            val type = args[1] as IdScan.IdType
            val onRect = args[2] as Function1<Rect, Unit>
            val rect = Rect()
            val frame = fragment.getIdFrameView(type)
            if (frame != null) {
                val step = flowIndex + 59
                flowCounter = step % 128
                val parity = step % 2
                // Reads the frame's global visible rectangle. Without a frame, the callback is
                // never called.
                frame.getGlobalVisibleRect(rect)
                // Widens the frame when it is drawn smaller than the minimum width, then reports after relayout.
                if (rect.width() < 500.0f / fragment.previewScale) {
                    val params = frame.layoutParams as ConstraintLayout.LayoutParams
                    params.matchConstraintPercentWidth = Math.min(Math.min(500.0f / fragment.previewScale
                            + 150.0f, fragment.normalizedPreviewWidth / fragment.previewScale + 130.0f)
                            / fragment.getScreenWidth(), 1.0f)
                    frame.layoutParams = params
                    // The new width takes effect on the next layout. The rectangle and callback go
                    // to DoOnNextLayoutListener, and the callback is not called here.
                    frame.addOnLayoutChangeListener(DoOnNextLayoutListener(frame,
                        rect, onRect))
                    return null
                }
                // A frame already at least the minimum width is reported at once, with no layout
                // change.
                onRect.invoke(rect)
                return null
            }
            val missStep = flowCounter + 97
            flowIndex = missStep % 128
            if (missStep % 2 == 0) {
                val trap = 71 / 0
            }
            return null
        }


        // Call counters; their parity selects between equivalent code paths.
        @JvmField
        internal var stateIndex: Int = 0

        @JvmField
        internal var stateCounter: Int = 0

        @JvmStatic
        private fun hideMessage(fragment: VideoRecordingFragment) {
            val i: Int = stateCounter + 51
            stateIndex = i % 128
            val binding: OnboardSdkFragmentVideoRecordingBinding?
            if (i % 2 != 0) {
                binding = dispatch(
                    arrayOf(fragment), -89185185, 89185192, System.identityHashCode(fragment)
                ) as OnboardSdkFragmentVideoRecordingBinding?
                val i1: Int = 27 / 0
            } else {
                binding = dispatch(
                    arrayOf(fragment), -89185185, 89185192, System.identityHashCode(fragment)
                ) as OnboardSdkFragmentVideoRecordingBinding?
            }
            // Fades the message out, then clears exitConfirmationShown so cancellable feedback can
            // appear again.
            binding?.let {
                TransitionManager.beginDelayedTransition(it.root, Fade().addTarget(it.messageText))
            }
            fragment.setMessageVisible(false)
            fragment.exitConfirmationShown = false
            val c: Int = stateIndex + 123
            stateCounter = c % 128
            if (c % 2 == 0) {
                val i2: Int = 41 / 0
            }
        }


        @JvmStatic
        private fun hideHint(fragment: VideoRecordingFragment) {
            val i: Int = stateIndex + 83
            stateCounter = i % 128
            val i1: Int = i % 2
            val binding = dispatch(
                arrayOf(fragment), -89185185, 89185192, System.identityHashCode(fragment)
            ) as OnboardSdkFragmentVideoRecordingBinding?
            if (binding != null) {
                // Fades the spoof view out through selector 9 with false, then clears
                // exitConfirmationShown, as hideMessage does for the message.
                TransitionManager.beginDelayedTransition(binding.root, Fade().addTarget(binding.spoofView))
            }
            dispatch(arrayOf(fragment, false), 1464772795, -1464772786, System.identityHashCode(fragment))
            fragment.exitConfirmationShown = false
            val i2: Int = stateCounter + 33
            stateIndex = i2 % 128
            val i3: Int = i2 % 2
        }


        // args: the fragment and whether the spoof view is shown
        @JvmStatic
        private fun setSpoofViewVisible(args: Array<Any?>): Any? {
            var visibility = 0
            val fragment = args[0] as VideoRecordingFragment
            val visible = args[1] as Boolean
            val i1: Int = stateCounter + 41
            stateIndex = i1 % 128
            val binding: OnboardSdkFragmentVideoRecordingBinding?
            val view: View?
            if (i1 % 2 != 0) {
                binding = dispatch(
                    arrayOf(fragment), -89185185, 89185192, System.identityHashCode(fragment)
                ) as OnboardSdkFragmentVideoRecordingBinding?
                val i2: Int = 58 / 0
                view = binding?.spoofView
            } else {
                binding = dispatch(
                    arrayOf(fragment), -89185185, 89185192, System.identityHashCode(fragment)
                ) as OnboardSdkFragmentVideoRecordingBinding?
                view = binding?.spoofView
            }
            if (view == null) {
                return null
            }
            // true sets 0 (VISIBLE) and false sets 4 (INVISIBLE); without a binding, nothing
            // changes.
            if (visible) {
                val i2: Int = stateCounter + 103
                stateIndex = i2 % 128
                val i3: Int = i2 % 2
            } else {
                visibility = 4
            }
            view.visibility = visibility
            return null
        }


        @JvmStatic
        private fun showFeedback(fragment: VideoRecordingFragment, feedbackValidation: ValidationFeedback, i: Int) {
            val c: Int = stateCounter + 63
            stateIndex = c % 128
            if (c % 2 == 0) {
                // While non-cancellable feedback is up (exitConfirmationShown true), cancellable
                // feedback is dropped, but non-cancellable feedback always replaces it. Showing
                // any feedback sets the flag to its non-cancellability, and hideMessage or
                // hideHint clears it.
                if (fragment.exitConfirmationShown && feedbackValidation.isCancelable) {
                    return
                }
                fragment.exitConfirmationShown = feedbackValidation.isCancelable.not()
                // Type 1 uses the message text; any other type uses the hint.
                if (i == 1) {
                    fragment.showMessage(feedbackValidation)
                    val c2: Int = stateIndex + 55
                    stateCounter = c2 % 128
                    val i2: Int = c2 % 2
                } else {
                    fragment.showHint(feedbackValidation)
                }
                // Non-persistent feedback is hidden again after its delayMillis by the matching
                // runnable, posted on the message text or the spoof view. For example, a delay of
                // 2000 hides it 2 s later. Persistent feedback stays until something replaces it.
                if (feedbackValidation.isPersistent.not()) {
                    if (i == 1) {
                        val c3: Int = stateCounter + 37
                        stateIndex = c3 % 128
                        if (c3 % 2 != 0) {
                            val binding = dispatch(
                                arrayOf(fragment), -89185185, 89185192, System.identityHashCode(fragment)
                            )
                            throw NullPointerException()
                        }
                        (dispatch(
                            arrayOf(fragment), -89185185, 89185192, System.identityHashCode(fragment)
                        ) as OnboardSdkFragmentVideoRecordingBinding?)?.messageText?.postDelayed(
                            fragment.messageRunnable, feedbackValidation.delayMillis
                        )
                        return
                    }
                    val spoofView = (dispatch(
                        arrayOf(fragment), -89185185, 89185192, System.identityHashCode(fragment)
                    ) as OnboardSdkFragmentVideoRecordingBinding?)?.spoofView
                    if (spoofView != null) {
                        spoofView.postDelayed(fragment.hintRunnable, feedbackValidation.delayMillis)
                        return
                    }
                }
                val c4: Int = stateCounter + 5
                stateIndex = c4 % 128
                val i3: Int = c4 % 2
                return
            }
            val shown = fragment.exitConfirmationShown
            throw NullPointerException()
        }


        @JvmStatic
        private fun colorFor(feedbackValidation: ValidationFeedback): Int {
            val c: Int = stateCounter + 91
            stateIndex = c % 128
            if (c % 2 != 0) {
                val recognitionThreshold = ValidationFeedback.RECOGNITION_THRESHOLD
                val i1: Int = 7 / 0
                if (feedbackValidation === recognitionThreshold) {
                    return R.color.onboard_sdk_state_success
                }
            } else if (feedbackValidation === ValidationFeedback.RECOGNITION_THRESHOLD) {
                return R.color.onboard_sdk_state_success
            }
            val white = R.color.onboard_sdk_white
            val c2: Int = stateIndex + 55
            stateCounter = c2 % 128
            val i2: Int = c2 % 2
            return white
        }


        private var themeConfigCounter = 0L

        internal var exitConfirmationCounter = 0

        internal var delayedIntroCounter = 0


    private fun createTranslationAnimator(
      view: View,
      translationX: Float,
      hideOnEnd: Boolean
    ): ObjectAnimator {
      // With a single target value, the slide starts from the view's current translation. The in
      // phase therefore starts at minus the screen width, where the out phase stopped.
      val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, translationX)
      animator.duration = TAP_TO_ANSWER_ANIMATION_DURATION_MS
      animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
          // Only the out phase hides its view at the end; the in phase leaves the view invisible
          // as it was.
          if (!hideOnEnd) {
            return
          }
          view.visibility = View.INVISIBLE
        }
      })
      return animator
    }


    // Arguments: the view, the translation to return to and whether the view shows again.
    private fun createTranslationToStartPosition(os: Array<Any?>): Any {
      val view = os[0] as View
      val translationX = (os[1] as Number).toFloat()
      val showOnStart = os[2] as Boolean
      // Starts from wherever the in phase left the view and eases in and out. With showOnStart,
      // the view becomes visible as it starts moving.
      val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, translationX)
      animator.duration = TAP_TO_ANSWER_ANIMATION_DURATION_MS
      animator.interpolator = AccelerateDecelerateInterpolator()
      animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
          if (showOnStart) {
            view.visibility = View.VISIBLE
          }
        }

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {}
      })
      return animator
    }



        // Handles the action button: finishes the answer when "tap when done" is shown,
        // otherwise starts recording the answer and switches the button to "tap when done".
        private fun onTapButtonClicked(os: Array<Any?>): Any? {
            val fragment = os[0] as VideoRecordingFragment
            // Every tap first cancels the pending 1.5 s face-recognition timer, whichever branch
            // follows.
            fragment.viewDisposables.clear()
            if (fragment.tapWhenDoneActive) {
                // Finishing: the 10 s consent-dialog timer is cancelled before the presenter
                // handles tap-when-done.
                fragment.clearDisposables()
                fragment.presenter.onTapWhenDoneButtonClicked()
            } else {
                // Starting: the presenter is told the user is answering, restarts audio recording
                // and marks the segment start. The primary border, the recording indicator, the 10
                // s timer (selector 8, schedule) and the tap-when-done button style then follow.
                fragment.presenter.setVoiceConsentFaceRecognitionState(VoiceConsentFaceRecognitionState.ANSWERING)
                fragment.presenter.restartAudioRecording()
                fragment.presenter.tagRecordingSegmentROIStart()

                fragment.setStrokeWidth(R.color.onboard_sdk_colorPrimary)

                fragment.setRecordingActive(true)

                dispatch(arrayOf<Any?>(fragment), 1633191192, -1633191184, System.identityHashCode(fragment))

                fragment.updateTapToAnswerButton(R.string.onboard_sdk_video_selfie_tap_when_done,
                        R.drawable.onboard_sdk_ButtonPrimary_Background, R.color.onboard_sdk_white, 0)
            }
            // The flag flips after either branch, so taps alternate between starting and finishing
            // an answer.
            fragment.tapWhenDoneActive = !fragment.tapWhenDoneActive
            return null
        }


        private var decodeKeys: ByteArray? = null
        private var decodedChars: CharArray? = null
        private var cipherSeedValue: Long = 0
        private var decodeCount: Int = 0

        @JvmStatic
        internal fun initDecodeTables() {
            decodeKeys = byteArrayOf()
            decodeCount = 221
        }


        @JvmStatic
        internal fun initDecoder() {
            val chars = CharArray(849)
            ByteBuffer.wrap(""
                .toByteArray(Charsets.ISO_8859_1)).asCharBuffer().get(chars, 0, 849)
            decodedChars = chars
            cipherSeedValue = -1852104964651744259L
        }


        // Builds a string by summing successive key bytes onto a running value.
        @JvmStatic
        private fun decodeString(base: Short, keyOffset: Short, halfLength: Byte): String {
            // Builds halfLength × 2 + 1 bytes (7 for halfLength 3) and reads them as ISO-8859-1,
            // so each byte becomes one character.
            var value = 100 - base
            var keyIndex = 3 - keyOffset * 4
            val keys = decodeKeys
            val length = halfLength * 2 + 1
            val result = ByteArray(length)
            var index = 0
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


        // Hidden-string routine the fragment calls; it is not available in this build.
        @JvmStatic
        private fun decodeString(length: Int, key: Char, offset: Int, out: Array<Any?>) {
            throw IllegalStateException("protected routine is not available")
        }


        @JvmStatic
        private fun runFragmentTask(fragment: VideoRecordingFragment) {
            dispatch(arrayOf<Any?>(fragment), 1973469119, -1973469117, System.currentTimeMillis().toInt())
        }


        @JvmStatic
        private fun runWithBinding(
            binding: OnboardSdkFragmentVideoRecordingBinding,
            fragment: VideoRecordingFragment,
            runnable: Runnable
        ) {
            // Selector 10 runs hideCameraOverlay, which shows the overlay hint and runs the
            // runnable.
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
            // Selector 4 runs applyIdFrameColor, with the arguments in the order that routine
            // reads them.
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
            // Selector 0 runs onPermissionIntroClicked with the job, binding, fragment and view.
            dispatch(arrayOf<Any?>(job, binding, fragment, view), 701354041, -701354041,
                System.currentTimeMillis().toInt())
        }


        @JvmStatic
        private fun createAnimator(view: View, value: Float, flag: Boolean): ObjectAnimator? {
            // Selector 13 runs createTranslationToStartPosition; flag decides whether the view
            // shows when the animation starts.
            return dispatch(arrayOf<Any?>(view, value, flag), 21132093,
                -21132080, System.currentTimeMillis().toInt()) as ObjectAnimator?
        }
    }
}


// Branch numbers of the when statements over UiState and IdScan.IdType.
private object WhenMappings {
    /**
     * UiState ordinals not assigned here stay 0, so states such as REGULAR or SHOW_MESSAGE take
     * applyUiState's reset branch.
     */
    @JvmField
    val uiStateMapping = IntArray(UiState.values().size).also {
        it[UiState.SUCCESS.ordinal] = 1
        it[UiState.PROCESSING.ordinal] = 2
        it[UiState.ERROR.ordinal] = 3
        it[UiState.NO_NETWORK.ordinal] = 4
        it[UiState.NO_FACE.ordinal] = 5
    }

    /**
     * Every other IdType keeps 0, which getIdFrameView's when rejects by throwing.
     */
    @JvmField
    val idTypeMapping = IntArray(IdScan.IdType.values().size).also {
        it[IdScan.IdType.ID.ordinal] = 1
        it[IdScan.IdType.PASSPORT.ordinal] = 2
    }
}
