/*
 * Binds an existing bold property row. A name text and a value text must be found beneath the
 * given root, and both are stored with it. If one is missing, bind throws a NullPointerException
 * naming its resource.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkResultsPropertyViewBoldBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final IncodeTextView tvName;

  @NonNull
  public final IncodeTextView tvValue;

  private OnboardSdkResultsPropertyViewBoldBinding(@NonNull View rootView,
      @NonNull IncodeTextView tvName, @NonNull IncodeTextView tvValue) {
    this.rootView = rootView;
    this.tvName = tvName;
    this.tvValue = tvValue;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  /**
   * Lookup order decides which ID is reported when both are absent: tvName is checked first, so it
   * is the one named.
   */
  @NonNull
  public static OnboardSdkResultsPropertyViewBoldBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      return new OnboardSdkResultsPropertyViewBoldBinding(rootView, tvName, tvValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
