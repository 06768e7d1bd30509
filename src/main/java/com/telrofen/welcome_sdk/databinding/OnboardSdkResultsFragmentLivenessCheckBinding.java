/*
 * Collects the views of the liveness-check results layout, six required children under a
 * NestedScrollView root. inflate checks them in declaration order and throws on the first absent
 * one, or else passes all of them to the private constructor. The results container and the title
 * are required but kept only in private fields.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.ui.results.common.PropertyViewBold;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkResultsFragmentLivenessCheckBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  private LinearLayout containerLivenessCheckResults;

  @NonNull
  public final ImageView ivOverallStatus;

  /**
   * PropertyViewBold is a custom view; the binding only stores the reference and sets nothing on
   * it.
   */
  @NonNull
  public final PropertyViewBold pvLivenessScore;

  @NonNull
  public final PropertyViewBold pvPhotoQuality;

  @NonNull
  private IncodeTextView title;

  @NonNull
  public final IncodeTextView tvOverallStatus;

  private OnboardSdkResultsFragmentLivenessCheckBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout containerLivenessCheckResults, @NonNull ImageView ivOverallStatus,
      @NonNull PropertyViewBold pvLivenessScore, @NonNull PropertyViewBold pvPhotoQuality,
      @NonNull IncodeTextView title, @NonNull IncodeTextView tvOverallStatus) {
    this.rootView = rootView;
    this.containerLivenessCheckResults = containerLivenessCheckResults;
    this.ivOverallStatus = ivOverallStatus;
    this.pvLivenessScore = pvLivenessScore;
    this.pvPhotoQuality = pvPhotoQuality;
    this.title = title;
    this.tvOverallStatus = tvOverallStatus;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Same object as getRoot, typed as NestedScrollView so callers can scroll it without casting.
   */
  @NonNull
  public final NestedScrollView getScrollView() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkResultsFragmentLivenessCheckBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
    // attachToParent is false, so a null parent is accepted and the caller must add the root to
    // the hierarchy.
    View rootView = inflater.inflate(R.layout.onboard_sdk_results_fragment_liveness_check, parent, false);
    int id;
    // On a null lookup, control jumps past the return to the throw, with id still set to the view
    // that failed.
    missingId: {
      id = R.id.containerLivenessCheckResults;
      LinearLayout containerLivenessCheckResults = ViewBindings.findChildViewById(rootView, id);
      if (containerLivenessCheckResults == null) {
        break missingId;
      }

      id = R.id.ivOverallStatus;
      ImageView ivOverallStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivOverallStatus == null) {
        break missingId;
      }

      id = R.id.pvLivenessScore;
      PropertyViewBold pvLivenessScore = ViewBindings.findChildViewById(rootView, id);
      if (pvLivenessScore == null) {
        break missingId;
      }

      id = R.id.pvPhotoQuality;
      PropertyViewBold pvPhotoQuality = ViewBindings.findChildViewById(rootView, id);
      if (pvPhotoQuality == null) {
        break missingId;
      }

      id = R.id.title;
      IncodeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvOverallStatus;
      IncodeTextView tvOverallStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvOverallStatus == null) {
        break missingId;
      }

      // Assumes the layout root is a NestedScrollView, or this cast throws.
      return new OnboardSdkResultsFragmentLivenessCheckBinding((NestedScrollView) rootView,
          containerLivenessCheckResults, ivOverallStatus, pvLivenessScore, pvPhotoQuality, title,
          tvOverallStatus);
    }
    // A resource name such as package:id/pvPhotoQuality makes the error name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
