/*
 * Binds the onboard_sdk_activity_review_photo layout, which has a ConstraintLayout root, to typed
 * fields. inflate builds a detached tree, finds eight children by id in order, and passes them to
 * the private constructor. The first child not found makes inflate throw a NullPointerException
 * naming that id, so a returned binding holds no null views.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityReviewPhotoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IncodeButton btnContinue;

  public final IncodeButton btnScanAgain;

  private Guideline buttonsGuideline;

  private Guideline guideline2;

  public final ImageView imageView;

  private IncodeTextView title;

  public final IncodeTextView tvHint1;

  public final IncodeTextView tvHint2;

  /**
   * Called only from inflate, with views already checked for null.
   */
  private OnboardSdkActivityReviewPhotoBinding(ConstraintLayout rootView,
      IncodeButton btnContinue, IncodeButton btnScanAgain,
      Guideline buttonsGuideline, Guideline guideline2,
      ImageView imageView, IncodeTextView title, IncodeTextView tvHint1,
      IncodeTextView tvHint2) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnScanAgain = btnScanAgain;
    this.buttonsGuideline = buttonsGuideline;
    this.guideline2 = guideline2;
    this.imageView = imageView;
    this.title = title;
    this.tvHint1 = tvHint1;
    this.tvHint2 = tvHint2;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the root as a ConstraintLayout, the same object getRoot returns as a View.
   */
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static OnboardSdkActivityReviewPhotoBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the caller must attach getRoot to the screen.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_review_photo, null, false);
    // id holds the last looked-up view so the error can name the one that is missing.
    int id;
    // Stops at the first missing id. For example, if only guideline2 is absent, btnContinue,
    // btnScanAgain and buttonsGuideline are found and the error names guideline2.
    missingId: {
      id = R.id.btnContinue;
      IncodeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnScanAgain;
      IncodeButton btnScanAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnScanAgain == null) {
        break missingId;
      }

      id = R.id.buttonsGuideline;
      // Guidelines are required here like any other view, so removing either one from the layout
      // makes inflate throw.
      Guideline buttonsGuideline = ViewBindings.findChildViewById(rootView, id);
      if (buttonsGuideline == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      IncodeTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tvHint1;
      IncodeTextView tvHint1 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint1 == null) {
        break missingId;
      }

      id = R.id.tvHint2;
      IncodeTextView tvHint2 = ViewBindings.findChildViewById(rootView, id);
      if (tvHint2 == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout as the layout's root element.
      return new OnboardSdkActivityReviewPhotoBinding((ConstraintLayout) rootView, btnContinue,
          btnScanAgain, buttonsGuideline, guideline2, imageView, title, tvHint1, tvHint2);
    }
    // Converts the id left by the failed lookup into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
