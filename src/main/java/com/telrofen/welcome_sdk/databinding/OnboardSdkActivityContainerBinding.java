/*
 * Holds a FrameLayout field and hands it back as the root view that the ViewBinding interface asks
 * for.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

public final class OnboardSdkActivityContainerBinding implements ViewBinding {
  private FrameLayout rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
