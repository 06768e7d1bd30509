/*
 * Inflates the name-entry layout, checks that its four required child views exist, and exposes the
 * continue button and the name field to screen code. The lookups run in a fixed order inside a
 * labeled block. The first one that finds nothing jumps past the constructor call to an exception
 * naming that view.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeEditText;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityNameBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton continueButton;

  @NonNull
  public final IncodeEditText nameEditText;

  /**
   * Private, and no method here returns it or titleText, yet inflate still throws if either is
   * absent from the layout.
   */
  @NonNull
  private final View separator;

  @NonNull
  private final IncodeTextView titleText;

  private OnboardSdkActivityNameBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton continueButton, @NonNull IncodeEditText nameEditText,
      @NonNull View separator, @NonNull IncodeTextView titleText) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.nameEditText = nameEditText;
    this.separator = separator;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkActivityNameBinding inflate(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(R.layout.onboard_sdk_activity_name, null, false);
    int id;
    // The id is updated before each lookup, so a break leaves it pointing at the missing view. For
    // example, if etName is absent, the exception names etName and tvTitle is never searched.
    missingId: {
      id = R.id.btnContinue;
      IncodeButton continueButton = ViewBindings.findChildViewById(root, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.etName;
      IncodeEditText nameEditText = ViewBindings.findChildViewById(root, id);
      if (nameEditText == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(root, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      return new OnboardSdkActivityNameBinding((ConstraintLayout) root, continueButton,
          nameEditText, separator, titleText);
    }
    // Reached only through a break, because the successful path returns first.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
