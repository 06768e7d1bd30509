/*
 * Inflates the video upload layout without attaching it to its parent. It binds the retry button
 * plus the failure, network error and uploading containers, in that order. A null lookup breaks
 * out of the labeled block, and the ID stored just before it is reported by name in a
 * NullPointerException. Otherwise all four views and the root are handed to the private
 * constructor.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;

public final class OnboardSdkFragmentVideoUploadBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnTryAgain;

  /**
   * Typed ConstraintLayout, so a view with this ID of another class fails with ClassCastException
   * during inflate.
   */
  @NonNull
  public final ConstraintLayout containerFailure;

  @NonNull
  public final ConstraintLayout containerNetworkError;

  @NonNull
  public final LinearLayout containerUploading;

  private OnboardSdkFragmentVideoUploadBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnTryAgain, @NonNull ConstraintLayout containerFailure,
      @NonNull ConstraintLayout containerNetworkError,
      @NonNull LinearLayout containerUploading) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.containerFailure = containerFailure;
    this.containerNetworkError = containerNetworkError;
    this.containerUploading = containerUploading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkFragmentVideoUploadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // Passing false keeps the view unattached; parent only shapes its layout parameters.
    View rootView = inflater.inflate(R.layout.onboard_sdk_fragment_video_upload, parent, false);
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Example: with containerNetworkError absent, the break happens after id was set to
    // R.id.containerNetworkError, so that name appears in the exception and containerUploading is
    // never searched.
    missingId: {
      id = R.id.btnTryAgain;
      IncodeButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.containerFailure;
      ConstraintLayout containerFailure = ViewBindings.findChildViewById(rootView, id);
      if (containerFailure == null) {
        break missingId;
      }

      id = R.id.containerNetworkError;
      ConstraintLayout containerNetworkError = ViewBindings.findChildViewById(rootView, id);
      if (containerNetworkError == null) {
        break missingId;
      }

      id = R.id.containerUploading;
      LinearLayout containerUploading = ViewBindings.findChildViewById(rootView, id);
      if (containerUploading == null) {
        break missingId;
      }

      // The root cast requires a ConstraintLayout at the top of the layout, or ClassCastException
      // is thrown.
      return new OnboardSdkFragmentVideoUploadBinding((ConstraintLayout) rootView, btnTryAgain,
          containerFailure, containerNetworkError, containerUploading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
