/*
 * Inflates the accept-video-selfie layout and keeps typed references to its scroll-view root, its
 * accept button and two text views. inflate is the only way to get an instance: it looks up each
 * child by ID first, so a returned binding holds all three, and a missing one ends in an
 * exception.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityAcceptVideoSelfieBinding implements ViewBinding {
  private final ScrollView rootView;

  public final IncodeButton btnAccept;

  private IncodeTextView tvContent;

  private IncodeTextView tvTitle;

  /**
   * Private, so instances come only from inflate, after every view it receives has been found.
   */
  private OnboardSdkActivityAcceptVideoSelfieBinding(ScrollView rootView, IncodeButton btnAccept,
      IncodeTextView tvContent, IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.btnAccept = btnAccept;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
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

  public static OnboardSdkActivityAcceptVideoSelfieBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the inflated tree is left unattached; its root must be a ScrollView
    // or the cast at construction fails.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_accept_video_selfie, null, false);
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btnAccept;
      IncodeButton btnAccept = ViewBindings.findChildViewById(rootView, id);
      if (btnAccept == null) {
        break missingId;
      }

      id = R.id.tvContent;
      IncodeTextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OnboardSdkActivityAcceptVideoSelfieBinding((ScrollView) rootView, btnAccept,
          tvContent, tvTitle);
    }
    // id still holds the ID tried last, which is the one that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
