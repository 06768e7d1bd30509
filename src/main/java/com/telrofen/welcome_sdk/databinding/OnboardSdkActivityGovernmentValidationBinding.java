/*
 * Binds the government validation screen's layout. inflate builds the tree, resolves four required
 * children by id in a fixed order, and passes them to the private constructor only if every lookup
 * succeeds. A missing child ends inflation with an exception naming that id.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityGovernmentValidationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivGovtIncode;

  public final ImageView ivIcon;

  /**
   * Private and unreachable by callers, but inflate still requires it to be present.
   */
  private ImageView ivLogoTop;

  public final IncodeTextView tvTitle;

  private OnboardSdkActivityGovernmentValidationBinding(ConstraintLayout rootView,
      ImageView ivGovtIncode, ImageView ivIcon, ImageView ivLogoTop,
      IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.ivGovtIncode = ivGovtIncode;
    this.ivIcon = ivIcon;
    this.ivLogoTop = ivLogoTop;
    this.tvTitle = tvTitle;
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static OnboardSdkActivityGovernmentValidationBinding inflate(
      LayoutInflater inflater) {
    // Null parent: the returned tree is unattached and has no parent-built layout params, so the
    // caller must add it.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_government_validation, null, false);
    int id;
    missingId: {
      id = R.id.ivGovtIncode;
      ImageView ivGovtIncode = ViewBindings.findChildViewById(rootView, id);
      if (ivGovtIncode == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivLogoTop;
      ImageView ivLogoTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoTop == null) {
        break missingId;
      }

      // Last check. If it fails, id still holds R.id.tvTitle for the error message.
      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast requires the layout's top element to be a ConstraintLayout.
      return new OnboardSdkActivityGovernmentValidationBinding((ConstraintLayout) rootView,
          ivGovtIncode, ivIcon, ivLogoTop, tvTitle);
    }
    // Turns the failing id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
