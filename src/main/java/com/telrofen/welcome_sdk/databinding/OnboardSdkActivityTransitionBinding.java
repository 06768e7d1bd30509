/*
 * Exposes the FrameLayout held in its private field as the root view required by ViewBinding.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class OnboardSdkActivityTransitionBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public final View getRoot() {
    return rootView;
  }
}
