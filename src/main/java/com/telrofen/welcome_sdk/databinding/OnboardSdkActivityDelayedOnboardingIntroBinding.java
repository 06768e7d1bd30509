/*
 * Inflates the delayed-onboarding intro layout and checks that six children exist before wrapping
 * them, with the ConstraintLayout root, in a binding. Only btnContinue is public; the close
 * button, image, guideline and two text views sit in private fields, yet inflate still refuses to
 * build a binding when any of them is missing. A failed lookup ends in a NullPointerException that
 * names the resource.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;

public final class OnboardSdkActivityDelayedOnboardingIntroBinding implements ViewBinding {
  private final @NonNull ConstraintLayout rootView;

  /**
   * Private and non-final, but set by the constructor, which only inflate calls.
   */
  private @NonNull ImageView btnClose;

  public final @NonNull IncodeButton btnContinue;

  private @NonNull ImageView ivNoInternet;

  private @NonNull Guideline onboardSdkGuideline;

  private @NonNull TextView tvNoInternet;

  private @NonNull TextView tvNoInternetDescription;

  private OnboardSdkActivityDelayedOnboardingIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnClose, @NonNull IncodeButton btnContinue,
      @NonNull ImageView ivNoInternet, @NonNull Guideline onboardSdkGuideline,
      @NonNull TextView tvNoInternet, @NonNull TextView tvNoInternetDescription) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnContinue = btnContinue;
    this.ivNoInternet = ivNoInternet;
    this.onboardSdkGuideline = onboardSdkGuideline;
    this.tvNoInternet = tvNoInternet;
    this.tvNoInternetDescription = tvNoInternetDescription;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkActivityDelayedOnboardingIntroBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is passed and attachToRoot is false, so the returned root stays detached until the
    // caller adds it.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_delayed_onboarding_intro, null, false);
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    missingId: {
      // Lookups run in alphabetical order of id name, and the first absent one wins: if both
      // btnClose and tvNoInternet are missing, the exception names btnClose.
      id = R.id.btnClose;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      // The found view is cast to IncodeButton at this assignment, so a view of another class
      // under this id fails with ClassCastException rather than reaching the null check.
      IncodeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivNoInternet;
      ImageView ivNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (ivNoInternet == null) {
        break missingId;
      }

      id = R.id.onboard_sdk_guideline;
      Guideline onboardSdkGuideline = ViewBindings.findChildViewById(rootView, id);
      if (onboardSdkGuideline == null) {
        break missingId;
      }

      id = R.id.tvNoInternet;
      TextView tvNoInternet = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternet == null) {
        break missingId;
      }

      id = R.id.tvNoInternetDescription;
      TextView tvNoInternetDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvNoInternetDescription == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout.
      return new OnboardSdkActivityDelayedOnboardingIntroBinding((ConstraintLayout) rootView,
          btnClose, btnContinue, ivNoInternet, onboardSdkGuideline, tvNoInternet,
          tvNoInternetDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
