/*
 * Binds the signature form layout. inflate creates the view tree detached, resolves seven required
 * children by id in a fixed order and hands them to the private constructor, which only stores
 * them. A binding therefore exists only when every child was found; otherwise inflate throws with
 * the resource name of the first missing id. Each child field is public final, and getRoot returns
 * the top ConstraintLayout.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.SignatureView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivitySignatureFormBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnClear;

  @NonNull
  public final IncodeButton btnDone;

  @NonNull
  public final ProgressBar loader;

  /**
   * This is a custom drawing view; the lookup result is cast to SignatureView at assignment, so a
   * different class under this id fails with ClassCastException.
   */
  @NonNull
  public final SignatureView signature;

  @NonNull
  public final IncodeTextView tvDescription;

  @NonNull
  public final IncodeTextView tvSignHere;

  @NonNull
  public final IncodeTextView tvTitle;

  /**
   * Private, so inflate is the only way to build one, and it passes only non-null views.
   */
  private OnboardSdkActivitySignatureFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnClear, @NonNull IncodeButton btnDone, @NonNull ProgressBar loader,
      @NonNull SignatureView signature, @NonNull IncodeTextView tvDescription,
      @NonNull IncodeTextView tvSignHere, @NonNull IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.btnClear = btnClear;
    this.btnDone = btnDone;
    this.loader = loader;
    this.signature = signature;
    this.tvDescription = tvDescription;
    this.tvSignHere = tvSignHere;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the returned root is detached and the
   * caller must attach it.
   */
  @NonNull
  public static OnboardSdkActivitySignatureFormBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_signature_form, null, false);
    // On a missing view, id holds the id that was not found.
    int id;
    // Lookups run in field order, and the first null breaks out with id still naming that view.
    // Example: a missing loader leaves id at R.id.loader and skips the signature and text view
    // lookups.
    missingId: {
      id = R.id.btnClear;
      IncodeButton btnClear = ViewBindings.findChildViewById(rootView, id);
      if (btnClear == null) {
        break missingId;
      }

      id = R.id.btnDone;
      IncodeButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.signature;
      SignatureView signature = ViewBindings.findChildViewById(rootView, id);
      if (signature == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      IncodeTextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.tvSignHere;
      IncodeTextView tvSignHere = ViewBindings.findChildViewById(rootView, id);
      if (tvSignHere == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven views were found; the cast requires the layout's root element
      // to be a ConstraintLayout.
      return new OnboardSdkActivitySignatureFormBinding((ConstraintLayout) rootView, btnClear,
          btnDone, loader, signature, tvDescription, tvSignHere, tvTitle);
    }
    // Converts the failing id to its package:type/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
