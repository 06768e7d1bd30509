/*
 * Binds the views of the onboard_sdk_activity_referred_to_executive layout to typed fields so
 * callers can reach them without their own lookups. The static inflate builds the view tree, looks
 * up fifteen children by id in a fixed order, and passes them to the private constructor, so any
 * binding it returns holds every view non-null. A lookup that comes back null stops the chain and
 * becomes a NullPointerException naming that id. Callers use getRoot or getRootLayout to place the
 * tree on screen, then read or change the views through the public fields.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityReferredToExecutiveBinding implements ViewBinding {
  /**
   * Root of the inflated tree. getRoot and getRootLayout both return this same object, the second
   * without widening it to View.
   */
  private final ConstraintLayout rootView;

  public final LinearLayout backIdStatusContainer;

  public final IncodeButton btnContinue;

  public final LinearLayout frontIdStatusContainer;

  private ImageView ivTitleIcon;

  private LinearLayout layoutHeader;

  private LinearLayout layoutTitleContainer;

  public final FrameLayout previewContainer;

  public final ImageView previewIdBack;

  public final ImageView previewIdFront;

  public final ImageView totalFailureBackIdStatusIcon;

  public final ImageView totalFailureFrontIdStatusIcon;

  public final IncodeTextView tvTotalFailureBackIdStatus;

  public final IncodeTextView tvTotalFailureFrontIdStatus;

  private IncodeTextView txtUploadFailedDesc;

  private IncodeTextView txtUploadFailedSubtitle;

  /**
   * Private, so inflate is the only way to build a binding. It stores the views exactly as inflate
   * passes them and does no checks of its own, relying on inflate having rejected nulls first.
   */
  private OnboardSdkActivityReferredToExecutiveBinding(ConstraintLayout rootView,
      LinearLayout backIdStatusContainer, IncodeButton btnContinue,
      LinearLayout frontIdStatusContainer, ImageView ivTitleIcon,
      LinearLayout layoutHeader, LinearLayout layoutTitleContainer,
      FrameLayout previewContainer, ImageView previewIdBack,
      ImageView previewIdFront, ImageView totalFailureBackIdStatusIcon,
      ImageView totalFailureFrontIdStatusIcon,
      IncodeTextView tvTotalFailureBackIdStatus,
      IncodeTextView tvTotalFailureFrontIdStatus,
      IncodeTextView txtUploadFailedDesc,
      IncodeTextView txtUploadFailedSubtitle) {
    this.rootView = rootView;
    this.backIdStatusContainer = backIdStatusContainer;
    this.btnContinue = btnContinue;
    this.frontIdStatusContainer = frontIdStatusContainer;
    this.ivTitleIcon = ivTitleIcon;
    this.layoutHeader = layoutHeader;
    this.layoutTitleContainer = layoutTitleContainer;
    this.previewContainer = previewContainer;
    this.previewIdBack = previewIdBack;
    this.previewIdFront = previewIdFront;
    this.totalFailureBackIdStatusIcon = totalFailureBackIdStatusIcon;
    this.totalFailureFrontIdStatusIcon = totalFailureFrontIdStatusIcon;
    this.tvTotalFailureBackIdStatus = tvTotalFailureBackIdStatus;
    this.tvTotalFailureFrontIdStatus = tvTotalFailureFrontIdStatus;
    this.txtUploadFailedDesc = txtUploadFailedDesc;
    this.txtUploadFailedSubtitle = txtUploadFailedSubtitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns the root typed as ConstraintLayout, which spares callers the cast that getRoot's View
   * return type would need.
   */
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with a null parent and attachToRoot false, so the tree is detached and the root's own
   * layout_* attributes are not resolved against any parent. The caller must attach getRoot
   * itself, for example through setContentView. Each call builds a fresh tree and a fresh binding.
   */
  public static OnboardSdkActivityReferredToExecutiveBinding inflate(LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_referred_to_executive, null, false);
    // id holds the last looked-up view so the error can name the one that is missing.
    int id;
    // Lookups run in source order and break out at the first null, so only the first missing view
    // is reported even when several are absent. For example, if btnContinue is missing,
    // backIdStatusContainer is found, id is left at R.id.btnContinue, and the remaining thirteen
    // lookups never run.
    missingId: {
      id = R.id.backIdStatusContainer;
      // findChildViewById searches the descendants of rootView by id. The result type comes from
      // the variable it is assigned to, so a view of another class under this id fails here with a
      // ClassCastException rather than coming back null.
      LinearLayout backIdStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (backIdStatusContainer == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      IncodeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.frontIdStatusContainer;
      LinearLayout frontIdStatusContainer = ViewBindings.findChildViewById(rootView, id);
      if (frontIdStatusContainer == null) {
        break missingId;
      }

      id = R.id.ivTitleIcon;
      ImageView ivTitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleIcon == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutTitleContainer;
      LinearLayout layoutTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutTitleContainer == null) {
        break missingId;
      }

      id = R.id.previewContainer;
      FrameLayout previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      id = R.id.previewIdBack;
      ImageView previewIdBack = ViewBindings.findChildViewById(rootView, id);
      if (previewIdBack == null) {
        break missingId;
      }

      id = R.id.previewIdFront;
      ImageView previewIdFront = ViewBindings.findChildViewById(rootView, id);
      if (previewIdFront == null) {
        break missingId;
      }

      id = R.id.totalFailureBackIdStatusIcon;
      ImageView totalFailureBackIdStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (totalFailureBackIdStatusIcon == null) {
        break missingId;
      }

      id = R.id.totalFailureFrontIdStatusIcon;
      ImageView totalFailureFrontIdStatusIcon = ViewBindings.findChildViewById(rootView, id);
      if (totalFailureFrontIdStatusIcon == null) {
        break missingId;
      }

      id = R.id.tvTotalFailureBackIdStatus;
      IncodeTextView tvTotalFailureBackIdStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFailureBackIdStatus == null) {
        break missingId;
      }

      id = R.id.tvTotalFailureFrontIdStatus;
      IncodeTextView tvTotalFailureFrontIdStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalFailureFrontIdStatus == null) {
        break missingId;
      }

      id = R.id.txtUploadFailedDesc;
      IncodeTextView txtUploadFailedDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtUploadFailedDesc == null) {
        break missingId;
      }

      id = R.id.txtUploadFailedSubtitle;
      IncodeTextView txtUploadFailedSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUploadFailedSubtitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The cast requires the layout's root
      // element to be a ConstraintLayout and throws ClassCastException otherwise.
      return new OnboardSdkActivityReferredToExecutiveBinding((ConstraintLayout) rootView,
          backIdStatusContainer, btnContinue, frontIdStatusContainer, ivTitleIcon, layoutHeader,
          layoutTitleContainer, previewContainer, previewIdBack, previewIdFront,
          totalFailureBackIdStatusIcon, totalFailureFrontIdStatusIcon, tvTotalFailureBackIdStatus,
          tvTotalFailureFrontIdStatus, txtUploadFailedDesc, txtUploadFailedSubtitle);
    }
    // Turns the numeric id into its full resource name in package:type/entry form, so the message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at once instead of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
