/*
 * Inflates the voice-consent dialog layout and collects five of its child views into one object,
 * failing fast if any of them is absent. The static inflate method is the sole way to build an
 * instance. It inflates the layout with no parent, looks up each child by id in a fixed order and
 * passes them all to the private constructor. Callers then use the public button and description
 * fields and reach the root through getRoot or getRootLayout, which return the same object.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkDialogVoiceConsentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IncodeButton btnDone;

  public final IncodeButton btnTryAgain;

  private Guideline onboardSdkGuideline3;

  public final IncodeTextView tvDescription;

  private IncodeTextView tvTitle;

  private OnboardSdkDialogVoiceConsentBinding(ConstraintLayout rootView,
      IncodeButton btnDone, IncodeButton btnTryAgain,
      Guideline onboardSdkGuideline3, IncodeTextView tvDescription,
      IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.btnTryAgain = btnTryAgain;
    this.onboardSdkGuideline3 = onboardSdkGuideline3;
    this.tvDescription = tvDescription;
    this.tvTitle = tvTitle;
  }

  public static OnboardSdkDialogVoiceConsentBinding inflate(LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given layout parameters from a
    // container, so the caller must attach it.
    View rootView = inflater.inflate(R.layout.onboard_sdk_dialog_voice_consent, null, false);
    // Tracks the id currently being looked up, so after a break it still holds the first id that
    // was not found.
    int id;
    missingId: {
      id = R.id.btnDone;
      IncodeButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.btnTryAgain;
      IncodeButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.onboard_sdk_guideline3;
      Guideline onboardSdkGuideline3 = ViewBindings.findChildViewById(rootView, id);
      if (onboardSdkGuideline3 == null) {
        break missingId;
      }

      id = R.id.tvVoiceConsentDialogDescription;
      IncodeTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvVoiceConsentDialogTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OnboardSdkDialogVoiceConsentBinding((ConstraintLayout) rootView, btnDone,
          btnTryAgain, onboardSdkGuideline3, tvDescription, tvTitle);
    }
    // If btnTryAgain were missing, id would still hold R.id.btnTryAgain here, and the message
    // would give its full resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
