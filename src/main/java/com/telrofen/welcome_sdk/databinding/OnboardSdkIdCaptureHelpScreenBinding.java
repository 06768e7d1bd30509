/*
 * Returns its plain View root field from getRoot for ViewBinding; it keeps no child view fields.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OnboardSdkIdCaptureHelpScreenBinding implements ViewBinding {

  @NonNull
  private View rootView;

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
