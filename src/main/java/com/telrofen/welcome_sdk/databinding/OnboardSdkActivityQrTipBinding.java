/*
 * Inflates the QR tip screen layout and checks that its five required child views exist. Only the
 * continue button is public. The logo, animation view and both text views are private, so inflate
 * checks that they exist in the layout without handing them to callers. A missing view produces an
 * exception naming the first absent id in lookup order.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.IncodeLottieAnimationView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityQrTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton continueButton;

  /**
   * Private, and no method returns it; here it serves only as a required lookup in inflate.
   */
  @NonNull
  private final ImageView logoImage;

  @NonNull
  private final IncodeLottieAnimationView lottieAnimationView;

  @NonNull
  private final IncodeTextView subtitleText;

  @NonNull
  private final IncodeTextView titleText;

  /**
   * Private, and only inflate calls it, after every argument has passed its null check.
   */
  private OnboardSdkActivityQrTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton continueButton, @NonNull ImageView logoImage,
      @NonNull IncodeLottieAnimationView lottieAnimationView, @NonNull IncodeTextView subtitleText,
      @NonNull IncodeTextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.logoImage = logoImage;
    this.lottieAnimationView = lottieAnimationView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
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
  public static OnboardSdkActivityQrTipBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.onboard_sdk_activity_qr_tip, null, false);
    int id;
    // Lookups run in the order btnContinue, ivLogoTop, lottieAnimationView, subtitle, title. If
    // ivLogoTop is missing, id holds that id at the break and the last three are skipped.
    missingId: {
      id = R.id.btnContinue;
      IncodeButton continueButton = ViewBindings.findChildViewById(root, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.ivLogoTop;
      ImageView logoImage = ViewBindings.findChildViewById(root, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      IncodeLottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(root, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.subtitle;
      IncodeTextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title;
      IncodeTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root element is not a
      // ConstraintLayout.
      return new OnboardSdkActivityQrTipBinding((ConstraintLayout) root, continueButton, logoImage,
          lottieAnimationView, subtitleText, titleText);
    }
    // Reached only through a break; getResourceName turns the stored numeric id into its readable
    // resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
