/*
 * Binds one item of the video-selfie checks list: an icon, a title and a bottom connector view.
 * Unlike the screen bindings, inflate takes a parent, so the item's layout attributes are resolved
 * against it, while attachToRoot false leaves adding the item to the caller. The three children
 * are looked up in order, and a missing one aborts with an exception naming its ID.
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
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkVideoSelfieChecksItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeImageView ivVsChecksIcon;

  @NonNull
  public final IncodeTextView tvVsChecksItemTitle;

  /**
   * Typed as plain View, so any view class under that ID is accepted without a cast failure.
   */
  @NonNull
  public final View viewConnectorBottom;

  private OnboardSdkVideoSelfieChecksItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeImageView ivVsChecksIcon, @NonNull IncodeTextView tvVsChecksItemTitle,
      @NonNull View viewConnectorBottom) {
    this.rootView = rootView;
    this.ivVsChecksIcon = ivVsChecksIcon;
    this.tvVsChecksItemTitle = tvVsChecksItemTitle;
    this.viewConnectorBottom = viewConnectorBottom;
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
  public static OnboardSdkVideoSelfieChecksItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null; when given, it supplies the LayoutParams type for the item's layout_
    // attributes, and attachToRoot false returns the item without adding it to parent.
    View rootView = inflater.inflate(R.layout.onboard_sdk_video_selfie_checks_item, parent, false);
    // id keeps the last requested ID, so the exception below names whichever of the three views
    // was missing first.
    int id;
    missingId: {
      id = R.id.ivVsChecksIcon;
      IncodeImageView ivVsChecksIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivVsChecksIcon == null) {
        break missingId;
      }

      id = R.id.tvVsChecksItemTitle;
      IncodeTextView tvVsChecksItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVsChecksItemTitle == null) {
        break missingId;
      }

      id = R.id.viewConnectorBottom;
      View viewConnectorBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewConnectorBottom == null) {
        break missingId;
      }

      return new OnboardSdkVideoSelfieChecksItemBinding((ConstraintLayout) rootView,
          ivVsChecksIcon, tvVsChecksItemTitle, viewConnectorBottom);
    }
    // A missing child is reported by resource name in a NullPointerException; no binding is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
