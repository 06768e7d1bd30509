/*
 * Implements ViewBinding through one ConstraintLayout field, rootView, which getRoot returns typed
 * as a plain View.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OnboardSdkActivitySelectOtherDocument2SourceBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
