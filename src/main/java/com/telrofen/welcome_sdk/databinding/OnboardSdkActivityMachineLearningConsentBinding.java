/*
 * Inflates the machine-learning consent layout and holds its required child views in one immutable
 * object. Callers use the static inflate method, which looks up each view in a fixed order and
 * then either builds the binding or throws, naming the first view it could not find. Screen code
 * gets the continue button, the signing check box and the two text views as public fields. The
 * dividers and the scroll container are private, so inflate only checks that they exist.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityMachineLearningConsentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton continueButton;

  @NonNull
  public final CheckBox signCheckBox;

  @NonNull
  private final View divider;

  @NonNull
  private final View dividerBottom;

  @NonNull
  private final ScrollView scrollContent;

  @NonNull
  public final IncodeTextView consentText;

  @NonNull
  public final IncodeTextView titleText;

  /**
   * Private, so every instance comes from inflate, which has already checked each argument for
   * null.
   */
  private OnboardSdkActivityMachineLearningConsentBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton continueButton, @NonNull CheckBox signCheckBox, @NonNull View divider,
      @NonNull View dividerBottom, @NonNull ScrollView scrollContent,
      @NonNull IncodeTextView consentText, @NonNull IncodeTextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.signCheckBox = signCheckBox;
    this.divider = divider;
    this.dividerBottom = dividerBottom;
    this.scrollContent = scrollContent;
    this.consentText = consentText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkActivityMachineLearningConsentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the root comes back unattached, so the caller
    // must add getRoot to a window or container.
    View root = inflater.inflate(R.layout.onboard_sdk_activity_machine_learning_consent, null, false);
    int id;
    // Each step stores the id before its lookup, so after a break id still names the missing view.
    // For example, a layout without checkBoxSign stops at that step and the later lookups never
    // run.
    missingId: {
      id = R.id.btnContinue;
      IncodeButton continueButton = ViewBindings.findChildViewById(root, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.checkBoxSign;
      CheckBox signCheckBox = ViewBindings.findChildViewById(root, id);
      if (signCheckBox == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(root, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      ScrollView scrollContent = ViewBindings.findChildViewById(root, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.textViewConsent;
      IncodeTextView consentText = ViewBindings.findChildViewById(root, id);
      if (consentText == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      IncodeTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root element is not a ConstraintLayout.
      return new OnboardSdkActivityMachineLearningConsentBinding((ConstraintLayout) root,
          continueButton, signCheckBox, divider, dividerBottom, scrollContent, consentText,
          titleText);
    }
    // getResourceName turns the numeric id into its readable resource name for the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
