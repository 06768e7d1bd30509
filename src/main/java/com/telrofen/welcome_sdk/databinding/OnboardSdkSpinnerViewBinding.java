/*
 * Implements ViewBinding with a single IncodeTextView as its root, held privately and returned by
 * getRoot as a View.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkSpinnerViewBinding implements ViewBinding {
  private IncodeTextView rootView;

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
