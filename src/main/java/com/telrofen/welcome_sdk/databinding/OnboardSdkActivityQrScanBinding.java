/*
 * Inflates the QR scanning screen layout and binds its buttons, camera preview area, scan window
 * views, status texts and vignette overlays. inflate follows the same order as the other bindings
 * and throws at the first missing view, with one difference. rootLayout is not searched for; it is
 * the inflated root itself, so rootLayout and rootView are the same object. Most fields are public
 * for screen code. The close button and the camera preview container are private and are only
 * checked for presence.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.FlashingBorderView;
import com.telrofen.welcome_sdk.commons.ui.VignetteView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityQrScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  private final ImageView closeButton;

  @NonNull
  public final IncodeButton needHelpButton;

  @NonNull
  public final IncodeButton tryAgainButton;

  @NonNull
  private final FrameLayout cameraPreview;

  @NonNull
  public final IncodeTextView feedbackTopMessage;

  @NonNull
  public final FrameLayout modalScreensContainer;

  /**
   * Same object as rootView; callers can reach it through this field as well as through both
   * getters.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View scanWindowBackground;

  @NonNull
  public final View scanWindowOverlay;

  @NonNull
  public final IncodeTextView statusText;

  @NonNull
  public final VignetteView vignetteView;

  @NonNull
  public final FlashingBorderView flashingBorderView;

  /**
   * Private, and only inflate calls it. The root arrives twice, once as rootView and once as
   * rootLayout.
   */
  private OnboardSdkActivityQrScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull IncodeButton needHelpButton,
      @NonNull IncodeButton tryAgainButton, @NonNull FrameLayout cameraPreview,
      @NonNull IncodeTextView feedbackTopMessage, @NonNull FrameLayout modalScreensContainer,
      @NonNull ConstraintLayout rootLayout, @NonNull View scanWindowBackground,
      @NonNull View scanWindowOverlay, @NonNull IncodeTextView statusText,
      @NonNull VignetteView vignetteView, @NonNull FlashingBorderView flashingBorderView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.needHelpButton = needHelpButton;
    this.tryAgainButton = tryAgainButton;
    this.cameraPreview = cameraPreview;
    this.feedbackTopMessage = feedbackTopMessage;
    this.modalScreensContainer = modalScreensContainer;
    this.rootLayout = rootLayout;
    this.scanWindowBackground = scanWindowBackground;
    this.scanWindowOverlay = scanWindowOverlay;
    this.statusText = statusText;
    this.vignetteView = vignetteView;
    this.flashingBorderView = flashingBorderView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkActivityQrScanBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated unattached, so the caller must add getRoot to a window or container.
    View root = inflater.inflate(R.layout.onboard_sdk_activity_qr_scan, null, false);
    int id;
    // Each lookup sets id first so that a break reports the right name. The rootLayout step below
    // sets no id because it cannot fail by returning null.
    missingId: {
      id = R.id.btnClose;
      ImageView closeButton = ViewBindings.findChildViewById(root, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnNeedHelp;
      IncodeButton needHelpButton = ViewBindings.findChildViewById(root, id);
      if (needHelpButton == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      IncodeButton tryAgainButton = ViewBindings.findChildViewById(root, id);
      if (tryAgainButton == null) {
        break missingId;
      }

      id = R.id.camera_preview;
      FrameLayout cameraPreview = ViewBindings.findChildViewById(root, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.feedbackTopMessage;
      IncodeTextView feedbackTopMessage = ViewBindings.findChildViewById(root, id);
      if (feedbackTopMessage == null) {
        break missingId;
      }

      id = R.id.modalScreensContainer;
      FrameLayout modalScreensContainer = ViewBindings.findChildViewById(root, id);
      if (modalScreensContainer == null) {
        break missingId;
      }

      // Takes the root directly instead of looking it up, because findChildViewById searches only
      // the root's children. This cast throws ClassCastException before the remaining lookups run
      // if the root is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) root;

      id = R.id.scanWindowBackground;
      View scanWindowBackground = ViewBindings.findChildViewById(root, id);
      if (scanWindowBackground == null) {
        break missingId;
      }

      id = R.id.scanWindowOverlay;
      View scanWindowOverlay = ViewBindings.findChildViewById(root, id);
      if (scanWindowOverlay == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      IncodeTextView statusText = ViewBindings.findChildViewById(root, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.vignette;
      VignetteView vignetteView = ViewBindings.findChildViewById(root, id);
      if (vignetteView == null) {
        break missingId;
      }

      id = R.id.vignetteFlashingBorder;
      FlashingBorderView flashingBorderView = ViewBindings.findChildViewById(root, id);
      if (flashingBorderView == null) {
        break missingId;
      }

      // The root is passed twice; this second cast always succeeds once the cast above has.
      return new OnboardSdkActivityQrScanBinding((ConstraintLayout) root, closeButton,
          needHelpButton, tryAgainButton, cameraPreview, feedbackTopMessage, modalScreensContainer,
          rootLayout, scanWindowBackground, scanWindowOverlay, statusText, vignetteView,
          flashingBorderView);
    }
    // Example: a layout without tvStatus passes every earlier step and breaks with id set to
    // R.id.tvStatus, so the message names that id. vignette and vignetteFlashingBorder are then
    // never searched.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
