/*
 * Offers a root view through the ViewBinding contract, holding that single view reference and
 * nothing else.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class OnboardSdkDocumentScanHelpScreenBinding implements ViewBinding {
  private View rootView;

  @Override
  public View getRoot() {
    return rootView;
  }
}
