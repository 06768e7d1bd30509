/*
 * Collects the views of the ID-verification results layout into one holder so a fragment can reach
 * them as fields instead of repeating lookups. The static inflate method is the only way to build
 * an instance. It inflates the layout, looks up each required child in a fixed order, and either
 * hands every child to the private constructor or stops at the first missing one and throws.
 * getRoot and getScrollView both return the same NestedScrollView root.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkResultsFragmentIdVerificationBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout containerIdSpecific;

  @NonNull
  public final LinearLayout containerPhotoSecurityAndQuality;

  /**
   * inflate requires this view just like the public ones, so it fails if the layout lacks it, but
   * the field is private and cannot be reached from outside the class.
   */
  @NonNull
  private Guideline guidelineV50;

  @NonNull
  public final ImageView ivIdBack;

  @NonNull
  public final ImageView ivIdFront;

  @NonNull
  public final ImageView ivOverallStatus;

  @NonNull
  private IncodeTextView title;

  @NonNull
  public final IncodeTextView tvManualCheckNeeded;

  @NonNull
  public final IncodeTextView tvOverallStatus;

  @NonNull
  public final IncodeTextView tvTitleIdSpecific;

  @NonNull
  public final IncodeTextView tvTitlePhotoSecurityAndQuality;

  private OnboardSdkResultsFragmentIdVerificationBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout containerIdSpecific,
      @NonNull LinearLayout containerPhotoSecurityAndQuality, @NonNull Guideline guidelineV50,
      @NonNull ImageView ivIdBack, @NonNull ImageView ivIdFront, @NonNull ImageView ivOverallStatus,
      @NonNull IncodeTextView title, @NonNull IncodeTextView tvManualCheckNeeded,
      @NonNull IncodeTextView tvOverallStatus, @NonNull IncodeTextView tvTitleIdSpecific,
      @NonNull IncodeTextView tvTitlePhotoSecurityAndQuality) {
    this.rootView = rootView;
    this.containerIdSpecific = containerIdSpecific;
    this.containerPhotoSecurityAndQuality = containerPhotoSecurityAndQuality;
    this.guidelineV50 = guidelineV50;
    this.ivIdBack = ivIdBack;
    this.ivIdFront = ivIdFront;
    this.ivOverallStatus = ivOverallStatus;
    this.title = title;
    this.tvManualCheckNeeded = tvManualCheckNeeded;
    this.tvOverallStatus = tvOverallStatus;
    this.tvTitleIdSpecific = tvTitleIdSpecific;
    this.tvTitlePhotoSecurityAndQuality = tvTitlePhotoSecurityAndQuality;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final NestedScrollView getScrollView() {
    return rootView;
  }

  /**
   * The layout is inflated with attachToParent false, so parent only supplies layout params and
   * may be null; the caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static OnboardSdkResultsFragmentIdVerificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.onboard_sdk_results_fragment_id_verification, parent, false);
    // Holds the ID of the lookup in progress, so after a break it names exactly the view that was
    // missing.
    int id;
    // Single failure exit: a null lookup breaks out to the throw below and skips the constructor,
    // so reaching the return means all eleven views were found.
    missingId: {
      id = R.id.containerIdSpecific;
      // findChildViewById searches beneath the root, and its generic result is cast at this
      // assignment. A view of another class under this ID therefore fails with ClassCastException,
      // not with the missing-ID error.
      LinearLayout containerIdSpecific = ViewBindings.findChildViewById(rootView, id);
      if (containerIdSpecific == null) {
        break missingId;
      }

      id = R.id.containerPhotoSecurityAndQuality;
      LinearLayout containerPhotoSecurityAndQuality = ViewBindings.findChildViewById(rootView, id);
      if (containerPhotoSecurityAndQuality == null) {
        break missingId;
      }

      id = R.id.guidelineV50;
      Guideline guidelineV50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV50 == null) {
        break missingId;
      }

      id = R.id.ivIdBack;
      ImageView ivIdBack = ViewBindings.findChildViewById(rootView, id);
      if (ivIdBack == null) {
        break missingId;
      }

      id = R.id.ivIdFront;
      ImageView ivIdFront = ViewBindings.findChildViewById(rootView, id);
      if (ivIdFront == null) {
        break missingId;
      }

      id = R.id.ivOverallStatus;
      ImageView ivOverallStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOverallStatus == null) {
        break missingId;
      }

      id = R.id.title;
      IncodeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvManualCheckNeeded;
      IncodeTextView tvManualCheckNeeded = ViewBindings.findChildViewById(rootView, id);
      if (tvManualCheckNeeded == null) {
        break missingId;
      }

      id = R.id.tvOverallStatus;
      IncodeTextView tvOverallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallStatus == null) {
        break missingId;
      }

      id = R.id.tvTitleIdSpecific;
      IncodeTextView tvTitleIdSpecific = ViewBindings.findChildViewById(rootView, id);
      if (tvTitleIdSpecific == null) {
        break missingId;
      }

      id = R.id.tvTitlePhotoSecurityAndQuality;
      IncodeTextView tvTitlePhotoSecurityAndQuality = ViewBindings.findChildViewById(rootView, id);
      if (tvTitlePhotoSecurityAndQuality == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a NestedScrollView; any other root type
      // throws ClassCastException here, after every lookup has passed.
      return new OnboardSdkResultsFragmentIdVerificationBinding((NestedScrollView) rootView,
          containerIdSpecific, containerPhotoSecurityAndQuality, guidelineV50, ivIdBack, ivIdFront,
          ivOverallStatus, title, tvManualCheckNeeded, tvOverallStatus, tvTitleIdSpecific,
          tvTitlePhotoSecurityAndQuality);
    }
    // Turns the failing int ID into its resource name, for example one ending in id/ivIdBack, so
    // the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
