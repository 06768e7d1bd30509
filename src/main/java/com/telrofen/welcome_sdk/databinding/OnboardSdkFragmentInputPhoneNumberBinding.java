/*
 * Inflates the phone-number entry layout and binds its continue button, opt-in checkbox, number
 * field, separator and title, failing fast if any is missing. The static inflate finds each child
 * by id in order and calls the private constructor only when all five exist. The button, checkbox
 * and number field are public for callers to read and wire up, while the separator and title stay
 * private. The root is returned by getRoot and getRootLayout.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeEditText;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkFragmentInputPhoneNumberBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IncodeButton btnContinue;

  /**
   * A standard platform CheckBox, unlike the other controls, which use the SDK's Incode view
   * classes.
   */
  public final CheckBox checkBoxOptIn;

  public final IncodeEditText editTextPhoneNumber;

  private View separator;

  private IncodeTextView tvTitle;

  private OnboardSdkFragmentInputPhoneNumberBinding(ConstraintLayout rootView,
      IncodeButton btnContinue, CheckBox checkBoxOptIn,
      IncodeEditText editTextPhoneNumber, View separator,
      IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.checkBoxOptIn = checkBoxOptIn;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.separator = separator;
    this.tvTitle = tvTitle;
  }

  public static OnboardSdkFragmentInputPhoneNumberBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    // The parent gives layout parameters only; with attachToRoot false the root stays detached for
    // the caller to add.
    View rootView = inflater.inflate(R.layout.onboard_sdk_fragment_input_phone_number, parent, false);
    int id;
    missingId: {
      id = R.id.btnContinue;
      IncodeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.checkBoxOptIn;
      CheckBox checkBoxOptIn = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxOptIn == null) {
        break missingId;
      }

      id = R.id.editTextPhoneNumber;
      IncodeEditText editTextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNumber == null) {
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

      return new OnboardSdkFragmentInputPhoneNumberBinding((ConstraintLayout) rootView, btnContinue,
          checkBoxOptIn, editTextPhoneNumber, separator, tvTitle);
    }
    // For example, a layout without separator fails here with a message giving separator's full
    // resource name, and tvTitle is never checked.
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
