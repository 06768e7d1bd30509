/*
 * Inflates a status layout with an icon, title and subtitle and binds all three, failing if any is
 * absent. The static inflate is the sole builder. Every view is exposed as a public field, and the
 * ConstraintLayout root through getRoot or getRootLayout.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkFragmentGeneratingCurpBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivIcon;

  public final IncodeTextView tvSubtitle;

  public final IncodeTextView tvTitle;

  private OnboardSdkFragmentGeneratingCurpBinding(ConstraintLayout rootView,
      ImageView ivIcon, IncodeTextView tvSubtitle,
      IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  public static OnboardSdkFragmentGeneratingCurpBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.onboard_sdk_fragment_generating_curp, parent, false);
    int id;
    // Checks run icon, then subtitle, then title; the first null result breaks to the throw, and
    // that lookup's id is the one the message names.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      IncodeTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; the cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new OnboardSdkFragmentGeneratingCurpBinding((ConstraintLayout) rootView, ivIcon,
          tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Same object as getRoot, but typed so callers need no cast.
   */
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
