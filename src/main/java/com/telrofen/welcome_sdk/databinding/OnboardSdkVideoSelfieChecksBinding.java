/*
 * Binds the video-selfie checks screen: a start button with its container, an image, a
 * RecyclerView, and a title and description text. inflate creates the layout without a parent,
 * resolves the six child views by ID in order, and builds the binding only when all are found;
 * otherwise it throws an exception naming the first missing ID. getRoot and getRootLayout both
 * return the ConstraintLayout root.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeImageView;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkVideoSelfieChecksBinding implements ViewBinding {
  /**
   * Root of the inflated layout; inflate casts it to ConstraintLayout, so the layout's top element
   * must be of that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnStartVideoSelfie;

  @NonNull
  private ConstraintLayout buttonContainer;

  @NonNull
  private IncodeImageView ivVsChecks;

  /**
   * Exposed publicly so callers can attach an adapter and layout manager; this binding sets
   * neither.
   */
  @NonNull
  public final RecyclerView rvVsChecks;

  @NonNull
  private IncodeTextView tvVsCheckDescription;

  @NonNull
  private IncodeTextView tvVsChecksTitle;

  private OnboardSdkVideoSelfieChecksBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnStartVideoSelfie, @NonNull ConstraintLayout buttonContainer,
      @NonNull IncodeImageView ivVsChecks, @NonNull RecyclerView rvVsChecks,
      @NonNull IncodeTextView tvVsCheckDescription, @NonNull IncodeTextView tvVsChecksTitle) {
    this.rootView = rootView;
    this.btnStartVideoSelfie = btnStartVideoSelfie;
    this.buttonContainer = buttonContainer;
    this.ivVsChecks = ivVsChecks;
    this.rvVsChecks = rvVsChecks;
    this.tvVsCheckDescription = tvVsCheckDescription;
    this.tvVsChecksTitle = tvVsChecksTitle;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkVideoSelfieChecksBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated with no parent and not attached, so the caller must add the returned root to a
    // container itself.
    View rootView = inflater.inflate(R.layout.onboard_sdk_video_selfie_checks, null, false);
    // id tracks the last ID requested, so a break leaves it naming the first absent view for the
    // message below.
    int id;
    missingId: {
      id = R.id.btnStartVideoSelfie;
      IncodeButton btnStartVideoSelfie = ViewBindings.findChildViewById(rootView, id);
      if (btnStartVideoSelfie == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.ivVsChecks;
      IncodeImageView ivVsChecks = ViewBindings.findChildViewById(rootView, id);
      if (ivVsChecks == null) {
        break missingId;
      }

      id = R.id.rvVsChecks;
      RecyclerView rvVsChecks = ViewBindings.findChildViewById(rootView, id);
      if (rvVsChecks == null) {
        break missingId;
      }

      id = R.id.tvVsCheckDescription;
      IncodeTextView tvVsCheckDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVsCheckDescription == null) {
        break missingId;
      }

      id = R.id.tvVsChecksTitle;
      IncodeTextView tvVsChecksTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVsChecksTitle == null) {
        break missingId;
      }

      return new OnboardSdkVideoSelfieChecksBinding((ConstraintLayout) rootView,
          btnStartVideoSelfie, buttonContainer, ivVsChecks, rvVsChecks, tvVsCheckDescription,
          tvVsChecksTitle);
    }
    // The exception reports the missing entry by its resource name rather than its raw integer
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
