/*
 * Inflates the captcha screen, whose ScrollView root holds a submit button, a top logo, a loader,
 * a code-entry field, the captcha text with its title, and an error and a feedback text. inflate
 * finds all eight children in a fixed order and builds the binding only if every one is present.
 * The first absent view ends the labelled block and leads to an exception naming it, so callers
 * either get a complete binding or no binding at all.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.otp.OtpTextView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityCaptchaBinding implements ViewBinding {
  private final ScrollView rootView;

  public final IncodeButton btnSubmit;

  private ImageView ivLogoTop;

  public final ProgressBar loader;

  /**
   * A code-entry view of the SDK's own type, held here like the other children; this class only
   * finds it and does not configure it.
   */
  public final OtpTextView otpCaptcha;

  public final IncodeTextView txtCaptcha;

  private IncodeTextView txtCaptchaTitle;

  public final IncodeTextView txtError;

  public final IncodeTextView txtFeedback;

  /**
   * Private, so only inflate builds instances, and each argument it passes has already been
   * checked for null.
   */
  private OnboardSdkActivityCaptchaBinding(ScrollView rootView, IncodeButton btnSubmit,
      ImageView ivLogoTop, ProgressBar loader, OtpTextView otpCaptcha, IncodeTextView txtCaptcha,
      IncodeTextView txtCaptchaTitle, IncodeTextView txtError, IncodeTextView txtFeedback) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.ivLogoTop = ivLogoTop;
    this.loader = loader;
    this.otpCaptcha = otpCaptcha;
    this.txtCaptcha = txtCaptcha;
    this.txtCaptchaTitle = txtCaptchaTitle;
    this.txtError = txtError;
    this.txtFeedback = txtFeedback;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ScrollView so callers need no cast.
   */
  public final ScrollView getScrollRoot() {
    return rootView;
  }

  public static OnboardSdkActivityCaptchaBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the tree is not attached; the root must be a ScrollView or the
    // cast at construction throws.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_captcha, null, false);
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Each step stores the ID in id before the lookup, so a break leaves id naming the view that
    // failed. For example, if only txtFeedback is absent, the seven earlier lookups succeed and
    // the message names txtFeedback.
    missingId: {
      id = R.id.btnSubmit;
      IncodeButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.ivLogoTop;
      ImageView ivLogoTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoTop == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.otpCaptcha;
      OtpTextView otpCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (otpCaptcha == null) {
        break missingId;
      }

      id = R.id.txtCaptcha;
      IncodeTextView txtCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (txtCaptcha == null) {
        break missingId;
      }

      id = R.id.txtCaptchaTitle;
      IncodeTextView txtCaptchaTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtCaptchaTitle == null) {
        break missingId;
      }

      id = R.id.txtError;
      IncodeTextView txtError = ViewBindings.findChildViewById(rootView, id);
      if (txtError == null) {
        break missingId;
      }

      id = R.id.txtFeedback;
      IncodeTextView txtFeedback = ViewBindings.findChildViewById(rootView, id);
      if (txtFeedback == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded, so none of these arguments is null.
      return new OnboardSdkActivityCaptchaBinding((ScrollView) rootView, btnSubmit, ivLogoTop,
          loader, otpCaptcha, txtCaptcha, txtCaptchaTitle, txtError, txtFeedback);
    }
    // Resolves the last-tried ID to its resource name so the exception message can name the view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
