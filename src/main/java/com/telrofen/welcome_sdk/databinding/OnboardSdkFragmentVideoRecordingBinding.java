package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.OverlayWithHoleImageView;
import com.telrofen.welcome_sdk.views.IncodeButton;

/**
 * Holds the views of onboard_sdk_fragment_video_recording (the video selfie recording screen); all
 * non-null after inflate or bind.
 */
public final class OnboardSdkFragmentVideoRecordingBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View answerContainer;

  @NonNull
  public final View blurOverlay;

  @NonNull
  public final TextView bottomFeedbackView;

  @NonNull
  public final View bottomView;

  @NonNull
  public final IncodeButton btnGoToSettings;

  @NonNull
  public final OverlayWithHoleImageView cameraOverlay;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final View contentLayout;

  @NonNull
  public final View errorFrame;

  @NonNull
  public final View faceFrame;

  @NonNull
  public final View faceGuideFrame;

  @NonNull
  public final View faceGuideView;

  @NonNull
  public final View faceOutline;

  @NonNull
  public final ImageView faceOverlayView;

  @NonNull
  public final LinearLayout faceRecognitionLayout;

  @NonNull
  public final TextView faceRecognitionStatusText;

  @NonNull
  public final View feedbackCenter;

  @NonNull
  public final View feedbackContainer;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final View hintView;

  @NonNull
  public final OverlayWithHoleImageView holeOverlay;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView idCardFrame;

  @NonNull
  public final View idFeedbackContainer;

  @NonNull
  public final View idFrameOverlay;

  @NonNull
  public final ImageView idIllustrationBack;

  @NonNull
  public final ImageView idIllustrationFront;

  @NonNull
  public final View indicatorView;

  @NonNull
  public final View instructionsView;

  @NonNull
  public final View introScreenLayout;

  @NonNull
  public final ImageView ivCircleBg;

  @NonNull
  public final View lensView;

  @NonNull
  public final View loadingIndicator;

  @NonNull
  public final View maskView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView optionalText;

  @NonNull
  public final OverlayWithHoleImageView overlay;

  @NonNull
  public final View overlayContent;

  @NonNull
  public final View overlayHint;

  @NonNull
  public final OverlayWithHoleImageView overlayView;

  @NonNull
  public final ImageView passportFrame;

  @NonNull
  public final ImageView passportOverlayImage;

  @NonNull
  public final View permissionIntro;

  @NonNull
  public final IncodeButton permissionIntroButton;

  @NonNull
  public final ImageView placeholderImage;

  @NonNull
  public final TextView primaryActionText;

  @NonNull
  public final IncodeButton primaryButton;

  @NonNull
  public final View processingView;

  @NonNull
  public final View progressContainer;

  @NonNull
  public final View questionContainer;

  @NonNull
  public final View recordingIndicator;

  @NonNull
  public final View resultContainer;

  @NonNull
  public final View retryContainer;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView secondaryActionText;

  @NonNull
  public final IncodeButton secondaryButton;

  @NonNull
  public final TextView secondaryFeedbackView;

  @NonNull
  public final View selfieCaptionView;

  @NonNull
  public final View selfieFrame;

  @NonNull
  public final View selfieIconView;

  @NonNull
  public final View selfieShadowView;

  @NonNull
  public final View selfieStatusView;

  @NonNull
  public final View selfieTimerView;

  @NonNull
  public final View spoofView;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View successFrame;

  @NonNull
  public final View tapButton;

  @NonNull
  public final IncodeButton tapToAnswerButton;

  @NonNull
  public final View tapToAnswerContent;

  @NonNull
  public final View tapToAnswerLayout;

  @NonNull
  public final View tapToAnswerResultLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView topFeedbackView;

  @NonNull
  public final TextView tvAlertSubtitle;

  @NonNull
  public final TextView tvPermissionDenied;

  @NonNull
  public final TextView tvWarningFeedbackCenter;

  @NonNull
  public final OverlayWithHoleImageView vignette;

  @NonNull
  public final LinearLayout voiceConsentLayout;

  @NonNull
  public final View warningFrame;

  @NonNull
  public final View cameraSwitchIcon;

  @NonNull
  public final View reconfigurationBackground;

  @NonNull
  public final ImageView reconfigurationIcon;

  @NonNull
  public final TextView reconfigurationText;

  @NonNull
  public final ImageView resultIcon;

  @NonNull
  public final TextView resultText;

  @NonNull
  public final View scanFrame;

  @NonNull
  public final ImageView waveformView;

  private OnboardSdkFragmentVideoRecordingBinding(@NonNull ConstraintLayout rootView,
      @NonNull View answerContainer,
      @NonNull View blurOverlay,
      @NonNull TextView bottomFeedbackView,
      @NonNull View bottomView,
      @NonNull IncodeButton btnGoToSettings,
      @NonNull OverlayWithHoleImageView cameraOverlay,
      @NonNull ImageView closeButton,
      @NonNull View contentLayout,
      @NonNull View errorFrame,
      @NonNull View faceFrame,
      @NonNull View faceGuideFrame,
      @NonNull View faceGuideView,
      @NonNull View faceOutline,
      @NonNull ImageView faceOverlayView,
      @NonNull LinearLayout faceRecognitionLayout,
      @NonNull TextView faceRecognitionStatusText,
      @NonNull View feedbackCenter,
      @NonNull View feedbackContainer,
      @NonNull TextView headerText,
      @NonNull TextView hintText,
      @NonNull View hintView,
      @NonNull OverlayWithHoleImageView holeOverlay,
      @NonNull ImageView iconView,
      @NonNull ImageView idCardFrame,
      @NonNull View idFeedbackContainer,
      @NonNull View idFrameOverlay,
      @NonNull ImageView idIllustrationBack,
      @NonNull ImageView idIllustrationFront,
      @NonNull View indicatorView,
      @NonNull View instructionsView,
      @NonNull View introScreenLayout,
      @NonNull ImageView ivCircleBg,
      @NonNull View lensView,
      @NonNull View loadingIndicator,
      @NonNull View maskView,
      @NonNull TextView messageText,
      @NonNull TextView optionalText,
      @NonNull OverlayWithHoleImageView overlay,
      @NonNull View overlayContent,
      @NonNull View overlayHint,
      @NonNull OverlayWithHoleImageView overlayView,
      @NonNull ImageView passportFrame,
      @NonNull ImageView passportOverlayImage,
      @NonNull View permissionIntro,
      @NonNull IncodeButton permissionIntroButton,
      @NonNull ImageView placeholderImage,
      @NonNull TextView primaryActionText,
      @NonNull IncodeButton primaryButton,
      @NonNull View processingView,
      @NonNull View progressContainer,
      @NonNull View questionContainer,
      @NonNull View recordingIndicator,
      @NonNull View resultContainer,
      @NonNull View retryContainer,
      @NonNull ConstraintLayout rootLayout,
      @NonNull TextView secondaryActionText,
      @NonNull IncodeButton secondaryButton,
      @NonNull TextView secondaryFeedbackView,
      @NonNull View selfieCaptionView,
      @NonNull View selfieFrame,
      @NonNull View selfieIconView,
      @NonNull View selfieShadowView,
      @NonNull View selfieStatusView,
      @NonNull View selfieTimerView,
      @NonNull View spoofView,
      @NonNull ImageView statusIcon,
      @NonNull TextView subtitleText,
      @NonNull View successFrame,
      @NonNull View tapButton,
      @NonNull IncodeButton tapToAnswerButton,
      @NonNull View tapToAnswerContent,
      @NonNull View tapToAnswerLayout,
      @NonNull View tapToAnswerResultLayout,
      @NonNull TextView titleText,
      @NonNull TextView topFeedbackView,
      @NonNull TextView tvAlertSubtitle,
      @NonNull TextView tvPermissionDenied,
      @NonNull TextView tvWarningFeedbackCenter,
      @NonNull OverlayWithHoleImageView vignette, @NonNull LinearLayout voiceConsentLayout,
      @NonNull View warningFrame, @NonNull View cameraSwitchIcon, @NonNull View reconfigurationBackground, @NonNull ImageView reconfigurationIcon, @NonNull TextView reconfigurationText, @NonNull ImageView resultIcon, @NonNull TextView resultText, @NonNull View scanFrame, @NonNull ImageView waveformView) {
    this.rootView = rootView;
    this.answerContainer = answerContainer;
    this.blurOverlay = blurOverlay;
    this.bottomFeedbackView = bottomFeedbackView;
    this.bottomView = bottomView;
    this.btnGoToSettings = btnGoToSettings;
    this.cameraOverlay = cameraOverlay;
    this.closeButton = closeButton;
    this.contentLayout = contentLayout;
    this.errorFrame = errorFrame;
    this.faceFrame = faceFrame;
    this.faceGuideFrame = faceGuideFrame;
    this.faceGuideView = faceGuideView;
    this.faceOutline = faceOutline;
    this.faceOverlayView = faceOverlayView;
    this.faceRecognitionLayout = faceRecognitionLayout;
    this.faceRecognitionStatusText = faceRecognitionStatusText;
    this.feedbackCenter = feedbackCenter;
    this.feedbackContainer = feedbackContainer;
    this.headerText = headerText;
    this.hintText = hintText;
    this.hintView = hintView;
    this.holeOverlay = holeOverlay;
    this.iconView = iconView;
    this.idCardFrame = idCardFrame;
    this.idFeedbackContainer = idFeedbackContainer;
    this.idFrameOverlay = idFrameOverlay;
    this.idIllustrationBack = idIllustrationBack;
    this.idIllustrationFront = idIllustrationFront;
    this.indicatorView = indicatorView;
    this.instructionsView = instructionsView;
    this.introScreenLayout = introScreenLayout;
    this.ivCircleBg = ivCircleBg;
    this.lensView = lensView;
    this.loadingIndicator = loadingIndicator;
    this.maskView = maskView;
    this.messageText = messageText;
    this.optionalText = optionalText;
    this.overlay = overlay;
    this.overlayContent = overlayContent;
    this.overlayHint = overlayHint;
    this.overlayView = overlayView;
    this.passportFrame = passportFrame;
    this.passportOverlayImage = passportOverlayImage;
    this.permissionIntro = permissionIntro;
    this.permissionIntroButton = permissionIntroButton;
    this.placeholderImage = placeholderImage;
    this.primaryActionText = primaryActionText;
    this.primaryButton = primaryButton;
    this.processingView = processingView;
    this.progressContainer = progressContainer;
    this.questionContainer = questionContainer;
    this.recordingIndicator = recordingIndicator;
    this.resultContainer = resultContainer;
    this.retryContainer = retryContainer;
    this.rootLayout = rootLayout;
    this.secondaryActionText = secondaryActionText;
    this.secondaryButton = secondaryButton;
    this.secondaryFeedbackView = secondaryFeedbackView;
    this.selfieCaptionView = selfieCaptionView;
    this.selfieFrame = selfieFrame;
    this.selfieIconView = selfieIconView;
    this.selfieShadowView = selfieShadowView;
    this.selfieStatusView = selfieStatusView;
    this.selfieTimerView = selfieTimerView;
    this.spoofView = spoofView;
    this.statusIcon = statusIcon;
    this.subtitleText = subtitleText;
    this.successFrame = successFrame;
    this.tapButton = tapButton;
    this.tapToAnswerButton = tapToAnswerButton;
    this.tapToAnswerContent = tapToAnswerContent;
    this.tapToAnswerLayout = tapToAnswerLayout;
    this.tapToAnswerResultLayout = tapToAnswerResultLayout;
    this.titleText = titleText;
    this.topFeedbackView = topFeedbackView;
    this.tvAlertSubtitle = tvAlertSubtitle;
    this.tvPermissionDenied = tvPermissionDenied;
    this.tvWarningFeedbackCenter = tvWarningFeedbackCenter;
    this.vignette = vignette;
    this.voiceConsentLayout = voiceConsentLayout;
    this.warningFrame = warningFrame;
    this.cameraSwitchIcon = cameraSwitchIcon;
    this.reconfigurationBackground = reconfigurationBackground;
    this.reconfigurationIcon = reconfigurationIcon;
    this.reconfigurationText = reconfigurationText;
    this.resultIcon = resultIcon;
    this.resultText = resultText;
    this.scanFrame = scanFrame;
    this.waveformView = waveformView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /** Inflates detached from parent, so the caller attaches getRoot(). */
  @NonNull
  public static OnboardSdkFragmentVideoRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View root = inflater.inflate(R.layout.onboard_sdk_fragment_video_recording, parent, false);
    return bind(root);
  }

  /**
   * The first missing ID in lookup order is thrown as NullPointerException with its resource name.
   */
  @NonNull
  public static OnboardSdkFragmentVideoRecordingBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.answerContainer;
      View answerContainer = ViewBindings.findChildViewById(rootView, id);
      if (answerContainer == null) {
        break missingId;
      }

      id = R.id.blurOverlay;
      View blurOverlay = ViewBindings.findChildViewById(rootView, id);
      if (blurOverlay == null) {
        break missingId;
      }

      id = R.id.bottomFeedbackView;
      TextView bottomFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (bottomFeedbackView == null) {
        break missingId;
      }

      id = R.id.bottomView;
      View bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.btnGoToSettings;
      IncodeButton btnGoToSettings = ViewBindings.findChildViewById(rootView, id);
      if (btnGoToSettings == null) {
        break missingId;
      }

      id = R.id.cameraOverlay;
      OverlayWithHoleImageView cameraOverlay = ViewBindings.findChildViewById(rootView, id);
      if (cameraOverlay == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      View contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.errorFrame;
      View errorFrame = ViewBindings.findChildViewById(rootView, id);
      if (errorFrame == null) {
        break missingId;
      }

      id = R.id.faceFrame;
      View faceFrame = ViewBindings.findChildViewById(rootView, id);
      if (faceFrame == null) {
        break missingId;
      }

      id = R.id.faceGuideFrame;
      View faceGuideFrame = ViewBindings.findChildViewById(rootView, id);
      if (faceGuideFrame == null) {
        break missingId;
      }

      id = R.id.faceGuideView;
      View faceGuideView = ViewBindings.findChildViewById(rootView, id);
      if (faceGuideView == null) {
        break missingId;
      }

      id = R.id.faceOutline;
      View faceOutline = ViewBindings.findChildViewById(rootView, id);
      if (faceOutline == null) {
        break missingId;
      }

      id = R.id.faceOverlayView;
      ImageView faceOverlayView = ViewBindings.findChildViewById(rootView, id);
      if (faceOverlayView == null) {
        break missingId;
      }

      id = R.id.faceRecognitionLayout;
      LinearLayout faceRecognitionLayout = ViewBindings.findChildViewById(rootView, id);
      if (faceRecognitionLayout == null) {
        break missingId;
      }

      id = R.id.faceRecognitionStatusText;
      TextView faceRecognitionStatusText = ViewBindings.findChildViewById(rootView, id);
      if (faceRecognitionStatusText == null) {
        break missingId;
      }

      id = R.id.feedbackCenter;
      View feedbackCenter = ViewBindings.findChildViewById(rootView, id);
      if (feedbackCenter == null) {
        break missingId;
      }

      id = R.id.feedbackContainer;
      View feedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (feedbackContainer == null) {
        break missingId;
      }

      id = R.id.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.hintView;
      View hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.holeOverlay;
      OverlayWithHoleImageView holeOverlay = ViewBindings.findChildViewById(rootView, id);
      if (holeOverlay == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.idCardFrame;
      ImageView idCardFrame = ViewBindings.findChildViewById(rootView, id);
      if (idCardFrame == null) {
        break missingId;
      }

      id = R.id.idFeedbackContainer;
      View idFeedbackContainer = ViewBindings.findChildViewById(rootView, id);
      if (idFeedbackContainer == null) {
        break missingId;
      }

      id = R.id.idFrameOverlay;
      View idFrameOverlay = ViewBindings.findChildViewById(rootView, id);
      if (idFrameOverlay == null) {
        break missingId;
      }

      id = R.id.idIllustrationBack;
      ImageView idIllustrationBack = ViewBindings.findChildViewById(rootView, id);
      if (idIllustrationBack == null) {
        break missingId;
      }

      id = R.id.idIllustrationFront;
      ImageView idIllustrationFront = ViewBindings.findChildViewById(rootView, id);
      if (idIllustrationFront == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      View indicatorView = ViewBindings.findChildViewById(rootView, id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.instructionsView;
      View instructionsView = ViewBindings.findChildViewById(rootView, id);
      if (instructionsView == null) {
        break missingId;
      }

      id = R.id.introScreenLayout;
      View introScreenLayout = ViewBindings.findChildViewById(rootView, id);
      if (introScreenLayout == null) {
        break missingId;
      }

      id = R.id.ivCircleBg;
      ImageView ivCircleBg = ViewBindings.findChildViewById(rootView, id);
      if (ivCircleBg == null) {
        break missingId;
      }

      id = R.id.lensView;
      View lensView = ViewBindings.findChildViewById(rootView, id);
      if (lensView == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      View loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.maskView;
      View maskView = ViewBindings.findChildViewById(rootView, id);
      if (maskView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.optionalText;
      TextView optionalText = ViewBindings.findChildViewById(rootView, id);
      if (optionalText == null) {
        break missingId;
      }

      id = R.id.overlay;
      OverlayWithHoleImageView overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.overlayContent;
      View overlayContent = ViewBindings.findChildViewById(rootView, id);
      if (overlayContent == null) {
        break missingId;
      }

      id = R.id.overlayHint;
      View overlayHint = ViewBindings.findChildViewById(rootView, id);
      if (overlayHint == null) {
        break missingId;
      }

      id = R.id.overlayView;
      OverlayWithHoleImageView overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.passportFrame;
      ImageView passportFrame = ViewBindings.findChildViewById(rootView, id);
      if (passportFrame == null) {
        break missingId;
      }

      id = R.id.passportOverlayImage;
      ImageView passportOverlayImage = ViewBindings.findChildViewById(rootView, id);
      if (passportOverlayImage == null) {
        break missingId;
      }

      id = R.id.permissionIntro;
      View permissionIntro = ViewBindings.findChildViewById(rootView, id);
      if (permissionIntro == null) {
        break missingId;
      }

      id = R.id.permissionIntroButton;
      IncodeButton permissionIntroButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionIntroButton == null) {
        break missingId;
      }

      id = R.id.placeholderImage;
      ImageView placeholderImage = ViewBindings.findChildViewById(rootView, id);
      if (placeholderImage == null) {
        break missingId;
      }

      id = R.id.primaryActionText;
      TextView primaryActionText = ViewBindings.findChildViewById(rootView, id);
      if (primaryActionText == null) {
        break missingId;
      }

      id = R.id.primaryButton;
      IncodeButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.processingView;
      View processingView = ViewBindings.findChildViewById(rootView, id);
      if (processingView == null) {
        break missingId;
      }

      id = R.id.progressContainer;
      View progressContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressContainer == null) {
        break missingId;
      }

      id = R.id.questionContainer;
      View questionContainer = ViewBindings.findChildViewById(rootView, id);
      if (questionContainer == null) {
        break missingId;
      }

      id = R.id.recordingIndicator;
      View recordingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (recordingIndicator == null) {
        break missingId;
      }

      id = R.id.resultContainer;
      View resultContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultContainer == null) {
        break missingId;
      }

      id = R.id.retryContainer;
      View retryContainer = ViewBindings.findChildViewById(rootView, id);
      if (retryContainer == null) {
        break missingId;
      }

      id = R.id.secondaryActionText;
      TextView secondaryActionText = ViewBindings.findChildViewById(rootView, id);
      if (secondaryActionText == null) {
        break missingId;
      }

      id = R.id.secondaryButton;
      IncodeButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.secondaryFeedbackView;
      TextView secondaryFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFeedbackView == null) {
        break missingId;
      }

      id = R.id.selfieCaptionView;
      View selfieCaptionView = ViewBindings.findChildViewById(rootView, id);
      if (selfieCaptionView == null) {
        break missingId;
      }

      id = R.id.selfieFrame;
      View selfieFrame = ViewBindings.findChildViewById(rootView, id);
      if (selfieFrame == null) {
        break missingId;
      }

      id = R.id.selfieIconView;
      View selfieIconView = ViewBindings.findChildViewById(rootView, id);
      if (selfieIconView == null) {
        break missingId;
      }

      id = R.id.selfieShadowView;
      View selfieShadowView = ViewBindings.findChildViewById(rootView, id);
      if (selfieShadowView == null) {
        break missingId;
      }

      id = R.id.selfieStatusView;
      View selfieStatusView = ViewBindings.findChildViewById(rootView, id);
      if (selfieStatusView == null) {
        break missingId;
      }

      id = R.id.selfieTimerView;
      View selfieTimerView = ViewBindings.findChildViewById(rootView, id);
      if (selfieTimerView == null) {
        break missingId;
      }

      id = R.id.spoofView;
      View spoofView = ViewBindings.findChildViewById(rootView, id);
      if (spoofView == null) {
        break missingId;
      }

      id = R.id.statusIcon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.successFrame;
      View successFrame = ViewBindings.findChildViewById(rootView, id);
      if (successFrame == null) {
        break missingId;
      }

      id = R.id.tapButton;
      View tapButton = ViewBindings.findChildViewById(rootView, id);
      if (tapButton == null) {
        break missingId;
      }

      id = R.id.tapToAnswerButton;
      IncodeButton tapToAnswerButton = ViewBindings.findChildViewById(rootView, id);
      if (tapToAnswerButton == null) {
        break missingId;
      }

      id = R.id.tapToAnswerContent;
      View tapToAnswerContent = ViewBindings.findChildViewById(rootView, id);
      if (tapToAnswerContent == null) {
        break missingId;
      }

      id = R.id.tapToAnswerLayout;
      View tapToAnswerLayout = ViewBindings.findChildViewById(rootView, id);
      if (tapToAnswerLayout == null) {
        break missingId;
      }

      id = R.id.tapToAnswerResultLayout;
      View tapToAnswerResultLayout = ViewBindings.findChildViewById(rootView, id);
      if (tapToAnswerResultLayout == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.topFeedbackView;
      TextView topFeedbackView = ViewBindings.findChildViewById(rootView, id);
      if (topFeedbackView == null) {
        break missingId;
      }

      id = R.id.tvAlertSubtitle;
      TextView tvAlertSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertSubtitle == null) {
        break missingId;
      }

      id = R.id.tvPermissionDenied;
      TextView tvPermissionDenied = ViewBindings.findChildViewById(rootView, id);
      if (tvPermissionDenied == null) {
        break missingId;
      }

      id = R.id.tvWarningFeedbackCenter;
      TextView tvWarningFeedbackCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvWarningFeedbackCenter == null) {
        break missingId;
      }

      id = R.id.vignette;
      OverlayWithHoleImageView vignette = ViewBindings.findChildViewById(rootView, id);
      if (vignette == null) {
        break missingId;
      }

      id = R.id.voiceConsentLayout;
      LinearLayout voiceConsentLayout = ViewBindings.findChildViewById(rootView, id);
      if (voiceConsentLayout == null) {
        break missingId;
      }

      id = R.id.warningFrame;
      View warningFrame = ViewBindings.findChildViewById(rootView, id);
      if (warningFrame == null) {
        break missingId;
      }

      id = R.id.cameraSwitchIcon;
      View cameraSwitchIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraSwitchIcon == null) {
        break missingId;
      }

      id = R.id.reconfigurationBackground;
      View reconfigurationBackground = ViewBindings.findChildViewById(rootView, id);
      if (reconfigurationBackground == null) {
        break missingId;
      }

      id = R.id.reconfigurationIcon;
      ImageView reconfigurationIcon = ViewBindings.findChildViewById(rootView, id);
      if (reconfigurationIcon == null) {
        break missingId;
      }

      id = R.id.reconfigurationText;
      TextView reconfigurationText = ViewBindings.findChildViewById(rootView, id);
      if (reconfigurationText == null) {
        break missingId;
      }

      id = R.id.resultIcon;
      ImageView resultIcon = ViewBindings.findChildViewById(rootView, id);
      if (resultIcon == null) {
        break missingId;
      }

      id = R.id.resultText;
      TextView resultText = ViewBindings.findChildViewById(rootView, id);
      if (resultText == null) {
        break missingId;
      }

      id = R.id.scanFrame;
      View scanFrame = ViewBindings.findChildViewById(rootView, id);
      if (scanFrame == null) {
        break missingId;
      }

      id = R.id.waveformView;
      ImageView waveformView = ViewBindings.findChildViewById(rootView, id);
      if (waveformView == null) {
        break missingId;
      }

      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new OnboardSdkFragmentVideoRecordingBinding((ConstraintLayout) rootView,
          answerContainer, blurOverlay, bottomFeedbackView, bottomView, btnGoToSettings,
          cameraOverlay, closeButton, contentLayout, errorFrame, faceFrame, faceGuideFrame,
          faceGuideView, faceOutline, faceOverlayView, faceRecognitionLayout,
          faceRecognitionStatusText, feedbackCenter, feedbackContainer, headerText, hintText,
          hintView, holeOverlay, iconView, idCardFrame, idFeedbackContainer, idFrameOverlay,
          idIllustrationBack, idIllustrationFront, indicatorView, instructionsView,
          introScreenLayout, ivCircleBg, lensView, loadingIndicator, maskView, messageText,
          optionalText, overlay, overlayContent, overlayHint, overlayView, passportFrame,
          passportOverlayImage, permissionIntro, permissionIntroButton, placeholderImage,
          primaryActionText, primaryButton, processingView, progressContainer,
          questionContainer, recordingIndicator, resultContainer, retryContainer, rootLayout,
          secondaryActionText, secondaryButton, secondaryFeedbackView, selfieCaptionView,
          selfieFrame, selfieIconView, selfieShadowView, selfieStatusView, selfieTimerView,
          spoofView, statusIcon, subtitleText, successFrame, tapButton, tapToAnswerButton,
          tapToAnswerContent, tapToAnswerLayout, tapToAnswerResultLayout, titleText,
          topFeedbackView, tvAlertSubtitle, tvPermissionDenied, tvWarningFeedbackCenter,
          vignette, voiceConsentLayout, warningFrame, cameraSwitchIcon, reconfigurationBackground, reconfigurationIcon, reconfigurationText, resultIcon, resultText, scanFrame, waveformView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
