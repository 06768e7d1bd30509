/*
 * Inflates the anti-fraud waiting screen, whose ConstraintLayout root holds a progress bar and a
 * title text. inflate checks that both children exist before building the binding, and if either
 * is absent it throws, naming the first one it could not find.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityAntifraudBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  private ProgressBar loader;

  private IncodeTextView tvTitle;

  private OnboardSdkActivityAntifraudBinding(ConstraintLayout rootView, ProgressBar loader,
      IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.loader = loader;
    this.tvTitle = tvTitle;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Lookups run in order, loader then tvTitle, so when both are absent the error names loader.
   */
  public static OnboardSdkActivityAntifraudBinding inflate(LayoutInflater inflater) {
    // Inflated with no parent, so the tree is unattached; the root must be a ConstraintLayout for
    // the cast below.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_antifraud, null, false);
    // Stops at the first required view that is missing and reports its ID.
    int id;
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OnboardSdkActivityAntifraudBinding((ConstraintLayout) rootView, loader, tvTitle);
    }
    // id holds the ID that was last tried, so this resolves the name of the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
