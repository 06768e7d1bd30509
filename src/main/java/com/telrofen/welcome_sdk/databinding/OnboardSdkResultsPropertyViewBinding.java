/*
 * Binds a property row that was already inflated, storing its status icon and its index, name and
 * value texts. bind does no inflation. The caller supplies the root, and all four children must
 * sit beneath it, or the first missing one is reported by resource name in a NullPointerException.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkResultsPropertyViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final IncodeTextView tvIndex;

  @NonNull
  public final IncodeTextView tvName;

  @NonNull
  public final IncodeTextView tvValue;

  private OnboardSdkResultsPropertyViewBinding(@NonNull View rootView, @NonNull ImageView ivStatus,
      @NonNull IncodeTextView tvIndex, @NonNull IncodeTextView tvName,
      @NonNull IncodeTextView tvValue) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.tvIndex = tvIndex;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * The root is stored as given with no type check, since it is held as a plain View; only the
   * four children are looked up, in the order ivStatus, tvIndex, tvName, tvValue.
   */
  @NonNull
  public static OnboardSdkResultsPropertyViewBinding bind(@NonNull View rootView) {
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

      id = R.id.tvValue;
      IncodeTextView tvValue = ViewBindings.findChildViewById(rootView, id);
      if (tvValue == null) {
        break missingId;
      }

      return new OnboardSdkResultsPropertyViewBinding(rootView, ivStatus, tvIndex, tvName, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
