/*
 * Inflates the onboard_sdk_fragment_validating_tax_id layout detached from its parent. It looks up
 * the icon first and the title second, then stores both beside the root. When a lookup comes back
 * null, the code leaves the labeled block and throws a NullPointerException naming that ID.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkFragmentValidatingTaxIdBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final IncodeTextView tvTitle;

  /**
   * Private; inflate calls it only once both views have been found.
   */
  private OnboardSdkFragmentValidatingTaxIdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkFragmentValidatingTaxIdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.onboard_sdk_fragment_validating_tax_id, parent, false);
    // Tracks the ID being looked up so a missing view can be named in the error.
    int id;
    // Because id is set before each search, a break here reports exactly the view that failed; for
    // example, a missing tvTitle yields R.id.tvTitle.
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout at the layout's top; any other root type raises
      // ClassCastException.
      return new OnboardSdkFragmentValidatingTaxIdBinding((ConstraintLayout) rootView, ivIcon,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
