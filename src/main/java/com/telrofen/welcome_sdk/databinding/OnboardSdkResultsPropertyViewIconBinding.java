/*
 * Binds an existing icon property row, the same as the plain property row without the value text.
 * A status image, an index text and a name text must all be found beneath the supplied root, or
 * bind throws.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkResultsPropertyViewIconBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final IncodeTextView tvIndex;

  @NonNull
  public final IncodeTextView tvName;

  private OnboardSdkResultsPropertyViewIconBinding(@NonNull View rootView,
      @NonNull ImageView ivStatus, @NonNull IncodeTextView tvIndex,
      @NonNull IncodeTextView tvName) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Children are checked as ivStatus, tvIndex, tvName. If several are missing, only the first in
   * that order appears in the error, because id is overwritten before each lookup and left
   * unchanged on break.
   */
  @NonNull
  public static OnboardSdkResultsPropertyViewIconBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivStatus;
      ImageView ivStatus = ViewBindings.findChildViewById(rootView, id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.tvIndex;
      IncodeTextView tvIndex = ViewBindings.findChildViewById(rootView, id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tvName;
      IncodeTextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new OnboardSdkResultsPropertyViewIconBinding(rootView, ivStatus, tvIndex, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
