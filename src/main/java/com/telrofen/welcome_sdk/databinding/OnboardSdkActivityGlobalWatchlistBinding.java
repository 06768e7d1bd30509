/*
 * Binds the global watchlist screen's layout to typed view references. inflate builds the view
 * tree, looks up each of fourteen required children by id in a fixed order, and passes them to the
 * private constructor only when every lookup succeeds. If any child is absent, inflation stops at
 * that child and throws, so an instance always holds non-null references. Callers work through the
 * public fields: the form inputs, the confirm button, the three visibility groups and the result
 * views.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeFormItem;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityGlobalWatchlistBinding implements ViewBinding {
  /**
   * The inflated layout's top element. getRootLayout and getRoot both return this same object.
   */
  private final ConstraintLayout rootView;

  public final IncodeButton btnConfirm;

  public final IncodeFormItem countrySelector;

  public final IncodeFormItem dpDateOfBirth;

  public final IncodeFormItem etFirstName;

  public final IncodeFormItem etSurname;

  /**
   * groupForm, groupProcessing and groupResult are ConstraintLayout Groups, so a visibility change
   * on one applies to each view it references in the layout.
   */
  public final Group groupForm;

  public final Group groupProcessing;

  public final Group groupResult;

  public final ImageView ivResult;

  /**
   * Private, so callers cannot reach it through this binding, yet inflate still fails if the
   * layout lacks it.
   */
  private LinearLayout layoutForm;

  private ProgressBar progressBar;

  public final IncodeTextView tvProcessing;

  private IncodeTextView tvProcessingResultDescription;

  private IncodeTextView tvTitle;

  /**
   * Private, so only inflate can create an instance, and only after checking every lookup.
   * Argument order must match the call in inflate, since several parameters share a type and a
   * swap would still compile.
   */
  private OnboardSdkActivityGlobalWatchlistBinding(ConstraintLayout rootView,
      IncodeButton btnConfirm, IncodeFormItem countrySelector,
      IncodeFormItem dpDateOfBirth, IncodeFormItem etFirstName,
      IncodeFormItem etSurname, Group groupForm,
      Group groupProcessing, Group groupResult, ImageView ivResult,
      LinearLayout layoutForm, ProgressBar progressBar,
      IncodeTextView tvProcessing, IncodeTextView tvProcessingResultDescription,
      IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.countrySelector = countrySelector;
    this.dpDateOfBirth = dpDateOfBirth;
    this.etFirstName = etFirstName;
    this.etSurname = etSurname;
    this.groupForm = groupForm;
    this.groupProcessing = groupProcessing;
    this.groupResult = groupResult;
    this.ivResult = ivResult;
    this.layoutForm = layoutForm;
    this.progressBar = progressBar;
    this.tvProcessing = tvProcessing;
    this.tvProcessingResultDescription = tvProcessingResultDescription;
    this.tvTitle = tvTitle;
  }

  /**
   * Same object as getRoot, but typed as ConstraintLayout so callers need no cast.
   */
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  public static OnboardSdkActivityGlobalWatchlistBinding inflate(LayoutInflater inflater) {
    // A null parent means the tree comes back unattached, and the root element's layout params are
    // not built against any parent. The caller must attach the returned root itself.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_global_watchlist, null, false);
    // Holds the id of the lookup in progress, so after a break it still names the view that was
    // missing.
    int id;
    // Each break below leaves this block early. It skips the constructor and falls through to the
    // error path with id still set.
    missingId: {
      id = R.id.btnConfirm;
      // findChildViewById searches the views under rootView and returns null when none has this
      // id. The generic result is assigned straight to IncodeButton, so a view of another class
      // under this id fails with ClassCastException rather than null.
      IncodeButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.countrySelector;
      IncodeFormItem countrySelector = ViewBindings.findChildViewById(rootView, id);
      if (countrySelector == null) {
        break missingId;
      }

      id = R.id.dpDateOfBirth;
      IncodeFormItem dpDateOfBirth = ViewBindings.findChildViewById(rootView, id);
      if (dpDateOfBirth == null) {
        break missingId;
      }

      id = R.id.etFirstName;
      IncodeFormItem etFirstName = ViewBindings.findChildViewById(rootView, id);
      if (etFirstName == null) {
        break missingId;
      }

      id = R.id.etSurname;
      IncodeFormItem etSurname = ViewBindings.findChildViewById(rootView, id);
      if (etSurname == null) {
        break missingId;
      }

      id = R.id.groupForm;
      Group groupForm = ViewBindings.findChildViewById(rootView, id);
      if (groupForm == null) {
        break missingId;
      }

      id = R.id.groupProcessing;
      Group groupProcessing = ViewBindings.findChildViewById(rootView, id);
      if (groupProcessing == null) {
        break missingId;
      }

      id = R.id.groupResult;
      Group groupResult = ViewBindings.findChildViewById(rootView, id);
      if (groupResult == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.layoutForm;
      LinearLayout layoutForm = ViewBindings.findChildViewById(rootView, id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvProcessing;
      IncodeTextView tvProcessing = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessing == null) {
        break missingId;
      }

      id = R.id.tvProcessingResultDescription;
      IncodeTextView tvProcessingResultDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingResultDescription == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null. The cast throws
      // ClassCastException if the layout's root element is not a ConstraintLayout.
      return new OnboardSdkActivityGlobalWatchlistBinding((ConstraintLayout) rootView, btnConfirm,
          countrySelector, dpDateOfBirth, etFirstName, etSurname, groupForm, groupProcessing,
          groupResult, ivResult, layoutForm, progressBar, tvProcessing,
          tvProcessingResultDescription, tvTitle);
    }
    // Example: if the layout lacks tvTitle, every earlier lookup passes and id equals
    // R.id.tvTitle. getResourceName then yields a name of the form package:id/tvTitle, which ends
    // the message below.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown to the caller of inflate, so a partial binding is never returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
