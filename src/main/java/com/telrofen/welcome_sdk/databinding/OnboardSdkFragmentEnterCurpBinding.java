/*
 * Inflates the CURP entry layout and binds its six required children: a continue button, the input
 * field and several text views. The static inflate checks each id in turn, and the first missing
 * one aborts with a NullPointerException naming it. Five views are public fields for callers to
 * drive, the title is kept privately, and the root is returned by both getRoot and getRootLayout.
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

public final class OnboardSdkFragmentEnterCurpBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IncodeButton btnContinue;

  /**
   * Typed as IncodeTextView, so callers work with it through the text view API rather than as a
   * button.
   */
  public final IncodeTextView btnGenerate;

  public final IncodeEditText editTextCurp;

  public final IncodeTextView tvError;

  public final IncodeTextView tvNoCurp;

  private IncodeTextView tvTitle;

  private OnboardSdkFragmentEnterCurpBinding(ConstraintLayout rootView,
      IncodeButton btnContinue, IncodeTextView btnGenerate,
      IncodeEditText editTextCurp, IncodeTextView tvError,
      IncodeTextView tvNoCurp, IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnGenerate = btnGenerate;
    this.editTextCurp = editTextCurp;
    this.tvError = tvError;
    this.tvNoCurp = tvNoCurp;
    this.tvTitle = tvTitle;
  }

  public static OnboardSdkFragmentEnterCurpBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    View rootView = inflater.inflate(R.layout.onboard_sdk_fragment_enter_curp, parent, false);
    int id;
    // Lookup order decides which id is reported when several are missing: with tvError and tvTitle
    // both absent, the message names tvError because it is checked first.
    missingId: {
      id = R.id.btnContinue;
      IncodeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnGenerate;
      IncodeTextView btnGenerate = ViewBindings.findChildViewById(rootView, id);
      if (btnGenerate == null) {
        break missingId;
      }

      id = R.id.editTextCurp;
      IncodeEditText editTextCurp = ViewBindings.findChildViewById(rootView, id);
      if (editTextCurp == null) {
        break missingId;
      }

      id = R.id.tvError;
      IncodeTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvNoCurp;
      IncodeTextView tvNoCurp = ViewBindings.findChildViewById(rootView, id);
      if (tvNoCurp == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new OnboardSdkFragmentEnterCurpBinding((ConstraintLayout) rootView, btnContinue,
          btnGenerate, editTextCurp, tvError, tvNoCurp, tvTitle);
    }
    // getResourceName turns the numeric id back into a readable name for the message, and it
    // throws Resources.NotFoundException if the id has no resource.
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
