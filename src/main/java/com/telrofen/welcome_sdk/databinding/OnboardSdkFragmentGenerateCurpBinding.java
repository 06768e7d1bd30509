/*
 * Inflates the CURP generation form and binds all eight of its required children: name fields,
 * gender and state drop-downs, a birth-date text, a title and a continue button. The static
 * inflate looks up each id in a fixed order and aborts with a NullPointerException that names the
 * first absent view. Only a complete set reaches the private constructor. Unlike the other
 * bindings here its root is a ScrollView, returned by getRootScrollView and getRoot.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeEditText;
import com.telrofen.welcome_sdk.views.IncodeSpinner;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkFragmentGenerateCurpBinding implements ViewBinding {
  /**
   * The root is a ScrollView, so the whole form scrolls as one unit when it is taller than the
   * visible area.
   */
  private final ScrollView rootView;

  public final IncodeButton btnContinue;

  public final IncodeSpinner dropDownGender;

  public final IncodeSpinner dropDownState;

  public final IncodeEditText editTextFirstLastName;

  public final IncodeEditText editTextName;

  public final IncodeEditText editTextSecondLastName;

  public final IncodeTextView textViewBirthDate;

  private IncodeTextView tvTitle;

  private OnboardSdkFragmentGenerateCurpBinding(ScrollView rootView,
      IncodeButton btnContinue, IncodeSpinner dropDownGender,
      IncodeSpinner dropDownState, IncodeEditText editTextFirstLastName,
      IncodeEditText editTextName, IncodeEditText editTextSecondLastName,
      IncodeTextView textViewBirthDate, IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.dropDownGender = dropDownGender;
    this.dropDownState = dropDownState;
    this.editTextFirstLastName = editTextFirstLastName;
    this.editTextName = editTextName;
    this.editTextSecondLastName = editTextSecondLastName;
    this.textViewBirthDate = textViewBirthDate;
    this.tvTitle = tvTitle;
  }

  public static OnboardSdkFragmentGenerateCurpBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // attachToRoot is false, so the parent only shapes the layout parameters and the caller must
    // add the returned root itself.
    View rootView = inflater.inflate(R.layout.onboard_sdk_fragment_generate_curp, parent, false);
    int id;
    // The eight lookups run in the order the fields are declared, and the first null one breaks to
    // the exception. For example, a missing dropDownState leaves id at R.id.dropDownState even if
    // later views are also missing.
    missingId: {
      id = R.id.btnContinue;
      IncodeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.dropDownGender;
      IncodeSpinner dropDownGender = ViewBindings.findChildViewById(rootView, id);
      if (dropDownGender == null) {
        break missingId;
      }

      id = R.id.dropDownState;
      IncodeSpinner dropDownState = ViewBindings.findChildViewById(rootView, id);
      if (dropDownState == null) {
        break missingId;
      }

      id = R.id.editTextFirstLastName;
      IncodeEditText editTextFirstLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextFirstLastName == null) {
        break missingId;
      }

      id = R.id.editTextName;
      IncodeEditText editTextName = ViewBindings.findChildViewById(rootView, id);
      if (editTextName == null) {
        break missingId;
      }

      id = R.id.editTextSecondLastName;
      IncodeEditText editTextSecondLastName = ViewBindings.findChildViewById(rootView, id);
      if (editTextSecondLastName == null) {
        break missingId;
      }

      id = R.id.textViewBirthDate;
      IncodeTextView textViewBirthDate = ViewBindings.findChildViewById(rootView, id);
      if (textViewBirthDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ScrollView; a different root type
      // throws ClassCastException.
      return new OnboardSdkFragmentGenerateCurpBinding((ScrollView) rootView, btnContinue,
          dropDownGender, dropDownState, editTextFirstLastName, editTextName, editTextSecondLastName,
          textViewBirthDate, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Returns the same object as getRoot but typed as ScrollView, so callers can scroll it without
   * casting.
   */
  public ScrollView getRootScrollView() {
    return rootView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }
}
