/*
 * Implements ViewBinding over a LinearLayout kept in a private field; getRoot returns it as a
 * View.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OnboardSdkSpinnerDropDownViewBinding implements ViewBinding {
  private LinearLayout rootView;

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
