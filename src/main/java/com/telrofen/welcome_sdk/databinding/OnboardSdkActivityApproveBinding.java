/*
 * Inflates the approval result screen: a retry button, a selfie image, a state icon over its
 * square container, and a message text, all under a ConstraintLayout root. inflate looks up the
 * children by ID and throws on the first one that is absent. The root is stored twice, once as the
 * private root and once as the public contentRoot, so both refer to the same object.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.RoundedCornersFixedWidthSquareImage;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityApproveBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IncodeButton btnTryAgain;

  public final RoundedCornersFixedWidthSquareImage ivSelfie;

  public final ImageView ivState;

  public final RoundedCornersFixedWidthSquareImage ivStateContainer;

  public final ConstraintLayout contentRoot;

  public final IncodeTextView tvMessage;

  private OnboardSdkActivityApproveBinding(ConstraintLayout rootView, IncodeButton btnTryAgain,
      RoundedCornersFixedWidthSquareImage ivSelfie, ImageView ivState,
      RoundedCornersFixedWidthSquareImage ivStateContainer, ConstraintLayout contentRoot,
      IncodeTextView tvMessage) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.ivSelfie = ivSelfie;
    this.ivState = ivState;
    this.ivStateContainer = ivStateContainer;
    this.contentRoot = contentRoot;
    this.tvMessage = tvMessage;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Unlike the sibling bindings, this class offers no typed root getter; contentRoot gives callers
   * the ConstraintLayout type instead.
   */
  public static OnboardSdkActivityApproveBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so nothing is attached; the layout root must be a ConstraintLayout
    // or both casts below fail.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_approve, null, false);
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.btnTryAgain;
      IncodeButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.ivSelfie;
      RoundedCornersFixedWidthSquareImage ivSelfie = ViewBindings.findChildViewById(rootView, id);
      if (ivSelfie == null) {
        break missingId;
      }

      id = R.id.ivState;
      ImageView ivState = ViewBindings.findChildViewById(rootView, id);
      if (ivState == null) {
        break missingId;
      }

      id = R.id.ivStateContainer;
      RoundedCornersFixedWidthSquareImage ivStateContainer = ViewBindings.findChildViewById(rootView, id);
      if (ivStateContainer == null) {
        break missingId;
      }

      // contentRoot is the root view itself, so it is taken by cast rather than by lookup;
      // findChildViewById searches only below the root and would not return it. No null check is
      // needed because inflate never returns null here.
      ConstraintLayout contentRoot = (ConstraintLayout) rootView;

      id = R.id.tvMessage;
      IncodeTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // rootView and contentRoot are the same object passed twice, so getRoot and contentRoot
      // always return the same view.
      return new OnboardSdkActivityApproveBinding((ConstraintLayout) rootView, btnTryAgain, ivSelfie,
          ivState, ivStateContainer, contentRoot, tvMessage);
    }
    // id still holds the ID tried last, which names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
