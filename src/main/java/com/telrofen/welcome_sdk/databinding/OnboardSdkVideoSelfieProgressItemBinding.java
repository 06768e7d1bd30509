/*
 * Binds one progress item of the video-selfie flow: a progress-bar image and an icon inside a
 * ConstraintLayout root. inflate takes an optional parent for layout parameters without attaching
 * to it, finds the two image views by ID, and fails with the missing ID's name if either is
 * absent. The root serves both as rootView and as rootContainer.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeImageView;

public final class OnboardSdkVideoSelfieProgressItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeImageView ivVsProgressBar;

  @NonNull
  public final IncodeImageView ivVsProgressItemIcon;

  /**
   * Same object as rootView; it is taken from the inflated root, not looked up by ID.
   */
  @NonNull
  private ConstraintLayout rootContainer;

  private OnboardSdkVideoSelfieProgressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeImageView ivVsProgressBar, @NonNull IncodeImageView ivVsProgressItemIcon,
      @NonNull ConstraintLayout rootContainer) {
    this.rootView = rootView;
    this.ivVsProgressBar = ivVsProgressBar;
    this.ivVsProgressItemIcon = ivVsProgressItemIcon;
    this.rootContainer = rootContainer;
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
  public static OnboardSdkVideoSelfieProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent only supplies layout parameters here; with attachToRoot false the caller still adds
    // the returned root to a container.
    View rootView = inflater.inflate(R.layout.onboard_sdk_video_selfie_progress_item, parent, false);
    int id;
    missingId: {
      id = R.id.ivVsProgressBar;
      IncodeImageView ivVsProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (ivVsProgressBar == null) {
        break missingId;
      }

      id = R.id.ivVsProgressItemIcon;
      IncodeImageView ivVsProgressItemIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVsProgressItemIcon == null) {
        break missingId;
      }

      // The cast needs the layout's top element to be a ConstraintLayout; it runs after both
      // lookups, so a wrong root type surfaces as ClassCastException, not as the missing-ID error.
      ConstraintLayout rootContainer = (ConstraintLayout) rootView;

      return new OnboardSdkVideoSelfieProgressItemBinding(rootContainer,
          ivVsProgressBar, ivVsProgressItemIcon, rootContainer);
    }
    // Reached only through a break; id then names whichever image view was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
