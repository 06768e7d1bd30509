/*
 * Exposes a ConstraintLayout field as the root view that ViewBinding requires; it has no inflate
 * method and looks up no child views.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OnboardSdkActivityProcessIdBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
