/*
 * Runs the video selfie recording screen. When the view is created, it records text sizes, wires
 * the buttons, gets a system service as vibrator, and passes every stored setting to the presenter
 * in one onCreate call. It then picks the icon from drawableResId or keeps the layout's own, hides
 * the icon when it is tiny, hides blank optional text and calls updateLayout. A permission intro
 * can be shown together with a coroutine that only waits; tapping the intro button cancels it,
 * hides the intro and asks for permissions while resumed. A no-network retry action reruns the
 * step named by currentVideoSelfieScanState and then resets that state to IDLE.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Vibrator
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.FragmentOnAttachListener
import androidx.lifecycle.lifecycleScope
import com.telrofen.welcome_sdk.commons.utils.LayoutUtils
import com.telrofen.welcome_sdk.commons.utils.TextViewUtils
import com.telrofen.welcome_sdk.data.local.VideoSelfieLocalQuestion
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.launch

// Video selfie recording screen: it sets up the layout and its click handlers,
// hands the settings to the presenter, and reacts to the scan state.
class VideoRecordingFragment : CameraFragment(), VoiceConsentDialogListener,
  VideoRecordingContract.View, PermissionsMandatoryContract.View {

  /**
   * These counters are shared by every instance. Each update sets one counter to the other plus a
   * constant, modulo 128, so any value they are given here lies in 0 to 127.
   */
  companion object {
    private var seedValue: Long = 0
    internal var stateCounterA = 0
    internal var stateCounterB = 0

    @JvmStatic
    private fun hidePermissionIntro(
      binding: OnboardSdkFragmentVideoRecordingBinding,
      fragment: VideoRecordingFragment
    ) {
      // The intro is hidden even when the fragment is not resumed, but permissions are only
      // requested while it is resumed.
      binding.permissionIntro.visibility = View.GONE
      if (fragment.isResumed) {
        val i = stateCounterA + 111
        stateCounterB = i % 128
        fragment.askForPermissions()
      }
      // Clearing the listener makes further taps do nothing, so the cancel and the request run at
      // most once per call to showRecordingPermissionIntro.
      binding.permissionIntroButton.setOnClickListener(null)
      val i = stateCounterA + 85
      stateCounterB = i % 128
    }

    // Arguments: the intro job, the binding, the fragment and the clicked view.
    @JvmStatic
    private fun onPermissionIntroClicked(args: Array<Any?>): Any? {
      // The casts follow the order built in showRecordingPermissionIntro: job, binding, fragment,
      // view. Any other order fails here with ClassCastException.
      val job = args[0] as Job
      val binding = args[1] as OnboardSdkFragmentVideoRecordingBinding
      val fragment = args[2] as VideoRecordingFragment
      val view = args[3] as View
      val i = stateCounterA + 67
      stateCounterB = i % 128
      // Both branches cancel with no cause, which ends the awaitCancellation in the coroutine
      // launched for the intro.
      if (i % 2 == 0) {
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
      // The primary and secondary buttons both go through onButtonClicked, which receives the
      // clicked view.
      fragment.onButtonClicked(view)
      val i2 = stateCounterB + 125
      stateCounterA = i2 % 128
    }

    @JvmStatic
    private fun onSecondaryButtonClicked(fragment: VideoRecordingFragment, view: View) {
      val i = stateCounterA + 63
      stateCounterB = i % 128
      fragment.onButtonClicked(view)
      val i2 = stateCounterB + 71
      stateCounterA = i2 % 128
    }
  }

  // region fields

  @Inject
  lateinit var presenter: VideoRecordingPresenter
  /**
   * This field is read in onViewCreated for the system service and the dp conversions. It must be
   * assigned before then, or the read throws UninitializedPropertyAccessException.
   */
  private lateinit var appContext: Context

  /**
   * Both sets are cleared in onDestroyView. Clear disposes their contents but leaves each set
   * usable when a new view is created.
   */
  private val disposables = CompositeDisposable()
  private val viewDisposables = CompositeDisposable()
  /**
   * The listener is created once per fragment. onViewCreated adds it and onDestroyView removes it,
   * so it is registered only while a view exists.
   */
  private val childAttachListener = FragmentOnAttachListener { manager, fragment ->
    onChildFragmentAttached(this, manager, fragment)
  }

  /**
   * This is set to null in onDestroyView, so later readers must handle null, as the retry action's
   * let does.
   */
  private var binding: OnboardSdkFragmentVideoRecordingBinding? = null
  /**
   * These defaults are what presenter.onCreate receives unless they are changed before
   * onViewCreated runs.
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
  private var localQuestions: ArrayList<VideoSelfieLocalQuestion> = ArrayList()
  private var spoofText = ""
  private var closeButtonValue = 300
  /**
   * Zero means no custom icon; onViewCreated then keeps the drawable already in iconView.
   */
  private var drawableResId = 0
  private var vibrator: Vibrator? = null
  private var spoofThresholdFlag = false
  private var idBlurFlag = true
  private var idGlareFlag = true
  private var exitConfirmationFlag: Boolean = true
  private var commonConfigFlag: Boolean = true
  private lateinit var idBlurText: String
  /**
   * The retry action reads this field, and it throws UninitializedPropertyAccessException if the
   * field was never assigned.
   */
  private lateinit var currentVideoSelfieScanState: VideoSelfieScanState
  private var progressListener: VideoSelfieProgressListener? = null
  private lateinit var themeRunnable: Runnable
  private lateinit var localizationRunnable: Runnable

  // endregion fields

  // region lifecycle

  override fun onDestroyView() {
    // This undoes the registration made at the end of onViewCreated.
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
      // The binding is dropped and both subscription sets are disposed before the superclass tears
      // down the view.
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

    changeFragment()
    val currentBinding = dispatch(
      arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
    ) as OnboardSdkFragmentVideoRecordingBinding?
    currentBinding?.let {
      TextViewUtils.saveTextSize(it.titleText)
      TextViewUtils.saveTextSize(it.subtitleText)
      TextViewUtils.saveTextSize(it.messageText)
      TextViewUtils.saveTextSize(it.hintText)
      // Auto-sizing is turned off for the secondary button, so its text keeps a fixed size.
      TextViewCompat.setAutoSizeTextTypeWithDefaults(
        it.secondaryButton,
        TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE
      )
      it.primaryButton.setOnClickListener { clicked -> onPrimaryButtonClicked(this, clicked) }
      it.secondaryButton.setOnClickListener { clicked -> onSecondaryButtonClicked(this, clicked) }
      it.header.headerButton.setOnClickListener { clicked ->
        onHeaderButtonClicked(this, clicked)
      }
    }
    val context = appContext
    val decoded = arrayOfNulls<Any>(1)
    decodeString(
      8 - TextUtils.indexOf("", "", 0),
      (8715 - TextUtils.indexOf("", "", 0)).toChar(),
      72 - View.MeasureSpec.getMode(0),
      decoded
    )
    vibrator = context.getSystemService((decoded[0] as String).intern()) as Vibrator
    // Every setting is handed over at once. The questions go as a new ArrayList, so the presenter
    // holds its own list object and not this field.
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
      if (icon != null) {
        val i7 = stateCounterA + 103
        stateCounterB = i7 % 128
        if (i7 % 2 == 0) {
          icon.minimumWidth
          throw NullPointerException()
        }
        iconWidth = icon.minimumWidth.toFloat()
      } else {
        // With no icon, both sizes count as 0, so the check below always hides iconView. Example:
        // an icon 0 px wide but 24 dp high stays visible, because only one side needs to exceed 1
        // dp.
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

      // Optional text is hidden when it is null, empty or whitespace only; any other text keeps
      // its current visibility.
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
      updateLayout()
      val i8 = stateCounterA + 31
      stateCounterB = i8 % 128
    }
    (activity as BaseActivity).setNoNetworkSnackbarRetryAction(NoNetworkRetryAction(this))
    // The listener is registered last, after the presenter call and the layout setup.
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
    val currentBinding = dispatch(
      arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
    ) as OnboardSdkFragmentVideoRecordingBinding?
    if (currentBinding != null) {
      // The coroutine only waits, and it ends when the intro button cancels it or when the
      // lifecycle scope is cancelled on destroy.
      currentBinding.permissionIntro.visibility = View.VISIBLE
      val job = lifecycleScope.launch {
        awaitCancellation()
      }
      // The array built here is in the order that onPermissionIntroClicked casts by.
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

    private val fragment: VideoRecordingFragment

    /**
     * These counters belong to the retry action, start at 0 and 1, and are separate from the
     * fragment's.
     */
    private companion object {
      private var counterA = 0
      private var counterB = 1
    }

    override operator fun invoke() {
      val i = counterB + 15
      counterA = i % 128
      val parity = i % 2
      // invoke2 performs the actual retry for the current state.
      invoke2()
      if (parity != 0) {
        throw NullPointerException()
      }
    }

    init {
      this.fragment = fragment
    }

    /**
     * Each state retries its own step, and states not listed do nothing. The state then always
     * becomes IDLE, so a second retry before a new state is set does nothing.
     */
    fun invoke2() {
      val i = counterB + 115
      counterA = i % 128
      when (fragment.currentVideoSelfieScanState) {
        VideoSelfieScanState.DOWNLOADING_QUESTIONS -> {
          fragment.presenter.downloadQuestionsAndVoiceConsentText(true)
          val i2 = counterA + 39
          counterB = i2 % 128
        }
        VideoSelfieScanState.UPLOADING -> {
          // With no view, the binding is null and UPLOADING is not retried, although the state
          // still resets to IDLE.
          fragment.binding?.let {
            val i3 = counterA + 51
            counterB = i3 % 128
            // Only the progress container is shown while the processing is retried.
            it.resultContainer.visibility = View.INVISIBLE
            it.progressContainer.visibility = View.VISIBLE
            it.retryContainer.visibility = View.INVISIBLE
            fragment.presenter.retryProcessing(false)
          }
        }
        // Both states call retryProcessing(false), as UPLOADING does, but without changing any
        // views.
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

      fragment.currentVideoSelfieScanState = VideoSelfieScanState.IDLE
    }
  }

  // endregion callbacks
}
