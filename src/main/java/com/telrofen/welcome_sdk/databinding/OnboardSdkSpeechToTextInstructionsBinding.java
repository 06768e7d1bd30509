/*
 * Implements ViewBinding around a ConstraintLayout root held in a private field, which getRoot
 * returns as a plain View.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OnboardSdkSpeechToTextInstructionsBinding implements ViewBinding {
  private ConstraintLayout rootView;

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
