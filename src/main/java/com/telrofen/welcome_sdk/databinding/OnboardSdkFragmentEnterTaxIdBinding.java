/*
 * Inflates the tax-id entry layout under a parent and binds its continue button, input field and
 * title, throwing if any of them is absent. Only the static inflate builds instances, calling the
 * private constructor once every lookup succeeds. The root is exposed through getRoot and the
 * typed getRootLayout.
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

public final class OnboardSdkFragmentEnterTaxIdBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IncodeButton btnContinue;

  public final IncodeEditText editTextTaxId;

  private IncodeTextView tvTitle;

  private OnboardSdkFragmentEnterTaxIdBinding(ConstraintLayout rootView,
      IncodeButton btnContinue, IncodeEditText editTextTaxId,
      IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.editTextTaxId = editTextTaxId;
    this.tvTitle = tvTitle;
  }

  /**
   * The parent only supplies layout parameters; the root comes back unattached and the caller adds
   * it.
   */
  public static OnboardSdkFragmentEnterTaxIdBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.onboard_sdk_fragment_enter_tax_id, parent, false);
    int id;
    // A break from any check jumps straight to the exception, so the constructor never receives a
    // null view.
    missingId: {
      id = R.id.btnContinue;
      IncodeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.editTextTaxId;
      IncodeEditText editTextTaxId = ViewBindings.findChildViewById(rootView, id);
      if (editTextTaxId == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OnboardSdkFragmentEnterTaxIdBinding((ConstraintLayout) rootView, btnContinue,
          editTextTaxId, tvTitle);
    }
    // If editTextTaxId is absent, id still equals R.id.editTextTaxId at this point, so the message
    // names that field.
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
