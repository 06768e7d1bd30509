/*
 * Binds the ID-type chooser layout: inflate resolves its two buttons and its title by id and
 * builds an instance only if all three exist. Otherwise it throws with the missing id's name. Only
 * the two buttons are public to callers.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityIdtypeChooserBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IncodeButton btnID;

  public final IncodeButton btnPassport;

  /**
   * Private, yet inflate still fails if the layout lacks it.
   */
  private IncodeTextView tvTitle;

  private OnboardSdkActivityIdtypeChooserBinding(ConstraintLayout rootView,
      IncodeButton btnID, IncodeButton btnPassport,
      IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.btnID = btnID;
    this.btnPassport = btnPassport;
    this.tvTitle = tvTitle;
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static OnboardSdkActivityIdtypeChooserBinding inflate(LayoutInflater inflater) {
    // Null parent: the tree is returned unattached, without parent-built layout params.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_idtype_chooser, null, false);
    int id;
    missingId: {
      id = R.id.btnID;
      IncodeButton btnID = ViewBindings.findChildViewById(rootView, id);
      if (btnID == null) {
        break missingId;
      }

      id = R.id.btnPassport;
      IncodeButton btnPassport = ViewBindings.findChildViewById(rootView, id);
      if (btnPassport == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the layout's root element is a ConstraintLayout.
      return new OnboardSdkActivityIdtypeChooserBinding((ConstraintLayout) rootView, btnID,
          btnPassport, tvTitle);
    }
    // id holds whichever of the three lookups failed first, since later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
