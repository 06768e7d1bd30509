/*
 * Binds the intro layout. inflate resolves a continue button, a data-protection view, a
 * RecyclerView and a title by id, and builds an instance only if all four are present. The first
 * missing child stops inflation with an exception naming its id. Callers reach the button and the
 * RecyclerView through public fields; the other two are private.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.DataProtectedView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityIntroBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IncodeButton btnContinue;

  private DataProtectedView dataProtectedView;

  /**
   * Bound from layout id rvIntroModulesItems, not from an id matching this field name.
   */
  public final RecyclerView modulesList;

  private IncodeTextView tvTitle;

  private OnboardSdkActivityIntroBinding(ConstraintLayout rootView,
      IncodeButton btnContinue, DataProtectedView dataProtectedView,
      RecyclerView modulesList, IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.dataProtectedView = dataProtectedView;
    this.modulesList = modulesList;
    this.tvTitle = tvTitle;
  }

  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static OnboardSdkActivityIntroBinding inflate(LayoutInflater inflater) {
    // A null parent leaves the tree detached, and the root's layout params are not built. The
    // caller must attach it.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_intro, null, false);
    int id;
    missingId: {
      id = R.id.btnContinue;
      IncodeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.dataProtectedView;
      DataProtectedView dataProtectedView = ViewBindings.findChildViewById(rootView, id);
      if (dataProtectedView == null) {
        break missingId;
      }

      // The id and the field name differ, so renaming the id in the layout must be matched on this
      // line.
      id = R.id.rvIntroModulesItems;
      RecyclerView modulesList = ViewBindings.findChildViewById(rootView, id);
      if (modulesList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast requires a ConstraintLayout root
      // element.
      return new OnboardSdkActivityIntroBinding((ConstraintLayout) rootView, btnContinue,
          dataProtectedView, modulesList, tvTitle);
    }
    // Example: if dataProtectedView is absent, id is R.id.dataProtectedView, and its
    // package:id/name form ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
