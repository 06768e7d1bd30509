/*
 * Binds the document scan tutorial layout. inflate creates the view tree detached, checks four
 * required children by id in order and passes them to the private constructor. A missing child
 * makes inflate throw with that id's resource name. Only btnContinue is public; getRoot returns
 * the top ConstraintLayout.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityTutorialDocumentScanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnContinue;

  /**
   * The image, logo and title fields are private, yet all of them must exist for inflate to
   * succeed.
   */
  @NonNull
  private ImageView ivImage;

  @NonNull
  private ImageView ivLogoTop;

  @NonNull
  private IncodeTextView tvTitle;

  private OnboardSdkActivityTutorialDocumentScanBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnContinue, @NonNull ImageView ivImage, @NonNull ImageView ivLogoTop,
      @NonNull IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivImage = ivImage;
    this.ivLogoTop = ivLogoTop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the caller must attach the returned
   * root.
   */
  @NonNull
  public static OnboardSdkActivityTutorialDocumentScanBinding inflate(
      @NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_tutorial_document_scan, null,
        false);
    // On a missing view, id holds the id that was not found.
    int id;
    // The first null breaks out with id naming it. Example: a missing ivImage leaves id at
    // R.id.ivImage and skips the logo and title lookups.
    missingId: {
      id = R.id.btnContinue;
      IncodeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = R.id.ivLogoTop;
      ImageView ivLogoTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoTop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OnboardSdkActivityTutorialDocumentScanBinding((ConstraintLayout) rootView,
          btnContinue, ivImage, ivLogoTop, tvTitle);
    }
    // Runs only after a break and builds the message from the resource name of the failing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
