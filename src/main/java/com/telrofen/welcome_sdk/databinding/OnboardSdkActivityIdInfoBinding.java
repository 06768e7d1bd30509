/*
 * Binds the ID info screen's layout, which holds text fields with labels, a photo, a sex radio
 * group and a continue button. inflate inflates the layout, looks up twenty required children by
 * id in a fixed order, and builds an instance only after all of them are found. The first missing
 * child aborts inflation with an exception naming it. Public fields expose the inputs, date views,
 * radio controls, photo and button to callers, while labels, containers and the title are private.
 * getRoot and getRootLayout return the same root.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.RoundedCornersFixedWidthSquareImage;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeEditText;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityIdInfoBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * address, documentNumber and fullName are IncodeEditText, while dateOfBirth and expiryDate are
   * IncodeTextView. Changing a field's view class means changing both its type here and its lookup
   * in inflate.
   */
  public final IncodeEditText address;

  /**
   * Labels are private: inflate still requires each one, but callers cannot reach them through
   * this binding.
   */
  private TextView addressLabel;

  public final IncodeButton btnContinue;

  private ConstraintLayout buttonContainer;

  public final IncodeTextView dateOfBirth;

  private TextView dateOfBirthLabel;

  public final IncodeEditText documentNumber;

  private TextView documentNumberLabel;

  public final IncodeTextView expiryDate;

  private TextView expiryDateLabel;

  private LinearLayout formContainer;

  public final IncodeEditText fullName;

  private TextView fullNameLabel;

  public final RoundedCornersFixedWidthSquareImage idPhoto;

  private NestedScrollView onboardSdkNestedscrollview;

  /**
   * rbFemale and rbMale are found by searching the whole tree under the root, so the lookup
   * succeeds wherever they are nested.
   */
  public final RadioButton rbFemale;

  public final RadioButton rbMale;

  public final RadioGroup rgSex;

  private TextView sexLabel;

  private IncodeTextView tvTitle;

  /**
   * Private, so only inflate can create an instance. Parameter order must match the argument list
   * in inflate, since many parameters share TextView-based types and a swap would still compile.
   */
  private OnboardSdkActivityIdInfoBinding(ConstraintLayout rootView,
      IncodeEditText address, TextView addressLabel,
      IncodeButton btnContinue, ConstraintLayout buttonContainer,
      IncodeTextView dateOfBirth, TextView dateOfBirthLabel,
      IncodeEditText documentNumber, TextView documentNumberLabel,
      IncodeTextView expiryDate, TextView expiryDateLabel,
      LinearLayout formContainer, IncodeEditText fullName,
      TextView fullNameLabel, RoundedCornersFixedWidthSquareImage idPhoto,
      NestedScrollView onboardSdkNestedscrollview, RadioButton rbFemale,
      RadioButton rbMale, RadioGroup rgSex, TextView sexLabel,
      IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.address = address;
    this.addressLabel = addressLabel;
    this.btnContinue = btnContinue;
    this.buttonContainer = buttonContainer;
    this.dateOfBirth = dateOfBirth;
    this.dateOfBirthLabel = dateOfBirthLabel;
    this.documentNumber = documentNumber;
    this.documentNumberLabel = documentNumberLabel;
    this.expiryDate = expiryDate;
    this.expiryDateLabel = expiryDateLabel;
    this.formContainer = formContainer;
    this.fullName = fullName;
    this.fullNameLabel = fullNameLabel;
    this.idPhoto = idPhoto;
    this.onboardSdkNestedscrollview = onboardSdkNestedscrollview;
    this.rbFemale = rbFemale;
    this.rbMale = rbMale;
    this.rgSex = rgSex;
    this.sexLabel = sexLabel;
    this.tvTitle = tvTitle;
  }

  /**
   * getRoot and getRootLayout return the same ConstraintLayout instance.
   */
  @Override
  public final View getRoot() {
    return rootView;
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static OnboardSdkActivityIdInfoBinding inflate(LayoutInflater inflater) {
    // With a null parent the tree comes back detached and the root's layout params are not built.
    // The caller must attach it.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_id_info, null, false);
    int id;
    // Any break below jumps past the constructor to the error path, leaving id set to the lookup
    // that failed.
    missingId: {
      id = R.id.address;
      // findChildViewById returns null when no view under rootView has this id, which triggers the
      // break.
      IncodeEditText address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.addressLabel;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      IncodeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      ConstraintLayout buttonContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.dateOfBirth;
      IncodeTextView dateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirth == null) {
        break missingId;
      }

      id = R.id.dateOfBirthLabel;
      TextView dateOfBirthLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateOfBirthLabel == null) {
        break missingId;
      }

      id = R.id.documentNumber;
      IncodeEditText documentNumber = ViewBindings.findChildViewById(rootView, id);
      if (documentNumber == null) {
        break missingId;
      }

      id = R.id.documentNumberLabel;
      TextView documentNumberLabel = ViewBindings.findChildViewById(rootView, id);
      if (documentNumberLabel == null) {
        break missingId;
      }

      id = R.id.expiryDate;
      IncodeTextView expiryDate = ViewBindings.findChildViewById(rootView, id);
      if (expiryDate == null) {
        break missingId;
      }

      id = R.id.expiryDateLabel;
      TextView expiryDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (expiryDateLabel == null) {
        break missingId;
      }

      id = R.id.formContainer;
      LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
      if (formContainer == null) {
        break missingId;
      }

      id = R.id.fullName;
      IncodeEditText fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.fullNameLabel;
      TextView fullNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (fullNameLabel == null) {
        break missingId;
      }

      id = R.id.idPhoto;
      // The lookup's generic result is cast to this custom image type on assignment. A view of
      // another class under this id therefore throws ClassCastException instead of breaking out.
      RoundedCornersFixedWidthSquareImage idPhoto = ViewBindings.findChildViewById(rootView, id);
      if (idPhoto == null) {
        break missingId;
      }

      // The field name differs from the layout id onboard_sdk_nestedscrollview. Renaming the id in
      // the layout requires changing this line.
      id = R.id.onboard_sdk_nestedscrollview;
      NestedScrollView onboardSdkNestedscrollview = ViewBindings.findChildViewById(rootView, id);
      if (onboardSdkNestedscrollview == null) {
        break missingId;
      }

      id = R.id.rbFemale;
      RadioButton rbFemale = ViewBindings.findChildViewById(rootView, id);
      if (rbFemale == null) {
        break missingId;
      }

      id = R.id.rbMale;
      RadioButton rbMale = ViewBindings.findChildViewById(rootView, id);
      if (rbMale == null) {
        break missingId;
      }

      id = R.id.rgSex;
      RadioGroup rgSex = ViewBindings.findChildViewById(rootView, id);
      if (rgSex == null) {
        break missingId;
      }

      id = R.id.sexLabel;
      TextView sexLabel = ViewBindings.findChildViewById(rootView, id);
      if (sexLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The cast needs a ConstraintLayout as the
      // layout's root element.
      return new OnboardSdkActivityIdInfoBinding((ConstraintLayout) rootView, address, addressLabel,
          btnContinue, buttonContainer, dateOfBirth, dateOfBirthLabel, documentNumber,
          documentNumberLabel, expiryDate, expiryDateLabel, formContainer, fullName, fullNameLabel,
          idPhoto, onboardSdkNestedscrollview, rbFemale, rbMale, rgSex, sexLabel, tvTitle);
    }
    // Example: if rgSex is missing, the sequence stops there with id equal to R.id.rgSex, sexLabel
    // and tvTitle are never looked up, and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
