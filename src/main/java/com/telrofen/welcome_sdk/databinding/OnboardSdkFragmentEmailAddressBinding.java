/*
 * Inflates the email-address entry layout under a given parent and binds four required children,
 * throwing if one is missing. The static inflate is the only construction path. It finds the views
 * in a fixed order, and the first absent id aborts the build. Callers use the public continue
 * button and email field, and get the ConstraintLayout root through either accessor.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeEditText;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkFragmentEmailAddressBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IncodeButton btnContinue;

  public final IncodeEditText editTextEmailAddress;

  private View separator;

  private IncodeTextView tvTitle;

  private OnboardSdkFragmentEmailAddressBinding(ConstraintLayout rootView,
      IncodeButton btnContinue, IncodeEditText editTextEmailAddress,
      View separator, IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.editTextEmailAddress = editTextEmailAddress;
    this.separator = separator;
    this.tvTitle = tvTitle;
  }

  public static OnboardSdkFragmentEmailAddressBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The parent supplies layout parameters, but attachToRoot is false, so the returned root is
    // detached and the caller must add it to a hierarchy.
    View rootView = inflater.inflate(R.layout.onboard_sdk_fragment_email_address, parent, false);
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and falling through
    // to the exception below, so only a full set of views reaches the constructor.
    missingId: {
      id = R.id.btnContinue;
      IncodeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.editTextEmailAddress;
      IncodeEditText editTextEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmailAddress == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new OnboardSdkFragmentEmailAddressBinding((ConstraintLayout) rootView, btnContinue,
          editTextEmailAddress, separator, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
