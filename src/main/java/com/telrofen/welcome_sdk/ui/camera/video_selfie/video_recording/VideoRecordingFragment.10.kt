/*
 * Drives the tap-to-answer part of a video-recording screen: it restyles the tap button and its
 * layout, switches the voice-consent hint on or off, and slides the title, button and content off
 * screen and back with chained ObjectAnimators. Each method that needs the view binding gets it
 * from dispatchCall and returns early when the result is null. animateTapToAnswerTransition plays
 * three groups of animators one after another. The listener on the last group calls
 * presenter.onContinueClicked and resets the button when that group starts, and it zeroes the
 * content offset when the group ends.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.os.Vibrator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoRecordingBinding
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VoiceConsentDialogListener
import com.telrofen.welcome_sdk.ui.permissions.PermissionsMandatoryContract
import javax.inject.Inject

/**
 * Shared by every slide animator, so each of the three transition phases lasts 250 ms and the
 * whole sequence takes about 750 ms.
 */
private const val TAP_TO_ANSWER_ANIMATION_DURATION_MS = 250L

class VideoRecordingFragment : CameraFragment(), VoiceConsentDialogListener,
  VideoRecordingContract.View, PermissionsMandatoryContract.View {

  private var progressListener: VideoSelfieProgressListener? = null

  /**
   * Read from the tap-to-answer listener, so it must be injected before that animation runs, or
   * the lateinit access throws.
   */
  @Inject
  lateinit var presenter: VideoRecordingPresenter

  private var vibrator: Vibrator? = null
  private var stateFlag = false
  private var consentText: String? = null
  private var binding: OnboardSdkFragmentVideoRecordingBinding? = null
  private var isTapToAnswerVisible = true
  private var isPrimaryButtonVisible = true

  private fun setTapToAnswerStroke(width: Int, color: Int) {
    // The cast throws ClassCastException if this resource is not a GradientDrawable. The stroke is
    // changed before the binding is fetched, so a null binding leaves the drawable altered but
    // unapplied.
    val drawable = ResourcesCompat.getDrawable(
      resources, R.drawable.onboard_sdk_bg_tap_to_answer_layout, null
    ) as GradientDrawable
    drawable.setStroke(width, color)
    // A null result ends the method without touching any view.
    val binding = dispatchCall(
      arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
    ) as OnboardSdkFragmentVideoRecordingBinding? ?: return
    binding.tapToAnswerLayout.background = drawable
  }

  // Slides the title, the button and the content out to the left, in from the right
  // and then back to their start positions.
  private fun animateTapToAnswerTransition(keepHidden: Boolean) {
    val binding = dispatchCall(
      arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
    ) as OnboardSdkFragmentVideoRecordingBinding? ?: return
    // Targets are one full screen width to the left for leaving and to the right for entering: on
    // a 1080 px screen, outX is -1080 and inX is 1080.
    val outX = -getScreenWidth().toFloat()
    val inX = getScreenWidth().toFloat()
    // Captured before any animator runs, so the last phase returns the views to these offsets even
    // if they were not at zero.
    val titleStartX = binding.titleText.translationX
    val buttonStartX = binding.tapButton.translationX

    val titleOut = createTranslationAnimator(binding.titleText, outX, true)
    val titleIn = createTranslationAnimator(binding.titleText, inX, false)
    // The third argument is the inverse of keepHidden. Any result that is not an ObjectAnimator
    // makes the cast throw.
    val titleBack = dispatchCall(
      arrayOf(binding.titleText, titleStartX, !keepHidden), 21132093, -21132080,
      System.currentTimeMillis().toInt()
    ) as ObjectAnimator

    val buttonOut = createTranslationAnimator(binding.tapButton, outX, true)
    val buttonIn = createTranslationAnimator(binding.tapButton, inX, false)
    val buttonBack = dispatchCall(
      arrayOf(binding.tapButton, buttonStartX, !keepHidden), 21132093, -21132080,
      System.currentTimeMillis().toInt()
    ) as ObjectAnimator

    // The content has no return animator; it stays at inX until the final listener sets its
    // translationX back to 0.
    val contentOut = createTranslationAnimator(binding.contentLayout, outX, true)
    val contentIn = createTranslationAnimator(binding.contentLayout, inX, false)

    val outAnimators = listOf(titleOut, buttonOut, contentOut)
    val inAnimators = listOf(titleIn, buttonIn, contentIn)
    val backAnimators = listOf(titleBack, buttonBack)

    // Inner sets run in order: all views slide out together, then all move to the right-hand
    // offset, then the title and button return. Each phase takes 250 ms.
    AnimatorSet().apply {
      playSequentially(
        AnimatorSet().apply { playTogether(outAnimators) },
        AnimatorSet().apply { playTogether(inAnimators) },
        AnimatorSet().apply {
          playTogether(backAnimators)
          // The listener is attached only to the last group, so its start callback fires after the
          // second phase has finished.
          addListener(createTapToAnswerListener())
        }
      )
      start()
    }
  }

  /**
   * This listener updates the presenter and the button when the return phase starts, and fixes the
   * content's offset when it ends.
   */
  private fun createTapToAnswerListener(): Animator.AnimatorListener =
    object : Animator.AnimatorListener {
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
        // Reads the binding field directly rather than through dispatchCall, and does nothing when
        // that field is null.
        binding?.contentLayout?.translationX = 0f
      }
    }

  /**
   * All four resource ids must be valid, because each one is resolved immediately.
   */
  private fun updateTapToAnswerButton(
    textRes: Int,
    backgroundRes: Int,
    textColorRes: Int,
    iconRes: Int
  ) {
    val binding = dispatchCall(
      arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
    ) as OnboardSdkFragmentVideoRecordingBinding? ?: return
    binding.tapButton.apply {
      text = resources.getString(textRes)
      setBackgroundResource(backgroundRes)
      setTextColor(ContextCompat.getColorStateList(requireContext(), textColorRes))
      // The icon goes in the start slot, and the zeros clear the top, end and bottom drawables.
      setCompoundDrawablesRelativeWithIntrinsicBounds(iconRes, 0, 0, 0)
    }
  }

  override fun setVoiceConsentText(voiceConsentText: String) {
    // Only stores the text; no view is updated here.
    consentText = voiceConsentText
  }

  /**
   * In both branches the title and the tap-to-answer area follow isVisible. Only the hidden branch
   * clears the recording state and the tap-to-answer content.
   */
  override fun setVoiceConsentUiVisible(isVisible: Boolean) {
    (dispatchCall(
      arrayOf(this), -89185185, 89185192, System.identityHashCode(this)
    ) as OnboardSdkFragmentVideoRecordingBinding?)?.let { binding ->
      if (isVisible) {
        binding.hintText.setText(R.string.onboard_sdk_video_selfie_say_out_loud)
        // showHint runs through postAction rather than directly, after the hint text has been set.
        postAction { showHint(this) }
      } else {
        updateRecordingState(false)
        setTapToAnswerContentVisible(false)
        dispatchCall(arrayOf(this), 1029597200, -1029597199, System.identityHashCode(this))
      }
      binding.titleText.visibility = if (isVisible) View.VISIBLE else View.GONE
      applyTapToAnswerVisibility(binding, isVisible)
    }
  }

  companion object {
    private fun createTranslationAnimator(
      view: View,
      translationX: Float,
      hideOnEnd: Boolean
    ): ObjectAnimator {
      // Animates from the view's current translationX, so a second call starts wherever the
      // previous animator left the view.
      val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, translationX)
      animator.duration = TAP_TO_ANSWER_ANIMATION_DURATION_MS
      animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
          // Views that slide in keep their visibility. Only views sliding out become INVISIBLE
          // when the animation ends.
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
      // Arguments are read by position: fewer than three entries or the wrong types make these
      // casts throw. The translation may be any Number.
      val view = os[0] as View
      val translationX = (os[1] as Number).toFloat()
      val showOnStart = os[2] as Boolean
      val animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, translationX)
      animator.duration = TAP_TO_ANSWER_ANIMATION_DURATION_MS
      animator.interpolator = AccelerateDecelerateInterpolator()
      animator.addListener(object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
          // The view is made visible as it starts moving back. When the flag is false, it keeps
          // its current visibility, for example INVISIBLE after an out animator.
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
  }
}
