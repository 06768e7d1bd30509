/*
 * Inflates the advanced-signature screen layout and gathers its buttons, consent check boxes,
 * document list, status texts and three state panels (loading, success, fail) into one object,
 * with the included upload section wrapped in its own binding. inflate walks the required IDs in a
 * fixed order inside a labelled block; each lookup that succeeds moves on, and the first that
 * fails jumps past the constructor to the error path. So every binding it returns has all twenty
 * views and the nested binding non-null, and the same root object answers both getRoot and
 * getRootLayout.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeDividerView;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityAesBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final Button btnContinue;

  public final Button btnContinueAndFinish;

  public final CheckBox checkBoxSignGenerateCert;

  public final CheckBox checkBoxSignLegalBinding;

  public final CheckBox checkBoxTermsAndConditions;

  private IncodeDividerView divider;

  public final ConstraintLayout failLayout;

  private ImageView imgFail;

  private ImageView imgSuccess;

  public final LinearLayout loadingLayout;

  private ProgressBar progressBar;

  public final RecyclerView rvDocuments;

  public final ScrollView signatureLayout;

  public final ConstraintLayout successLayout;

  public final IncodeTextView txtAesConfirmDocumentsListTitle;

  public final IncodeTextView txtAesConfirmTitle;

  private IncodeTextView txtAesFail;

  private IncodeTextView txtAesSuccess;

  public final IncodeTextView txtSigning;

  /**
   * Nested binding for the included upload section, so that section's own child views are reached
   * through this object rather than through fields here.
   */
  public final OnboardSdkAesUploadLayoutBinding uploadLayout;

  /**
   * Private, so inflate is the only caller and every argument has already been looked up.
   */
  private OnboardSdkActivityAesBinding(ConstraintLayout rootView, Button btnContinue,
      Button btnContinueAndFinish, CheckBox checkBoxSignGenerateCert,
      CheckBox checkBoxSignLegalBinding, CheckBox checkBoxTermsAndConditions,
      IncodeDividerView divider, ConstraintLayout failLayout, ImageView imgFail, ImageView imgSuccess,
      LinearLayout loadingLayout, ProgressBar progressBar, RecyclerView rvDocuments,
      ScrollView signatureLayout, ConstraintLayout successLayout,
      IncodeTextView txtAesConfirmDocumentsListTitle, IncodeTextView txtAesConfirmTitle,
      IncodeTextView txtAesFail, IncodeTextView txtAesSuccess, IncodeTextView txtSigning,
      OnboardSdkAesUploadLayoutBinding uploadLayout) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.btnContinueAndFinish = btnContinueAndFinish;
    this.checkBoxSignGenerateCert = checkBoxSignGenerateCert;
    this.checkBoxSignLegalBinding = checkBoxSignLegalBinding;
    this.checkBoxTermsAndConditions = checkBoxTermsAndConditions;
    this.divider = divider;
    this.failLayout = failLayout;
    this.imgFail = imgFail;
    this.imgSuccess = imgSuccess;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.rvDocuments = rvDocuments;
    this.signatureLayout = signatureLayout;
    this.successLayout = successLayout;
    this.txtAesConfirmDocumentsListTitle = txtAesConfirmDocumentsListTitle;
    this.txtAesConfirmTitle = txtAesConfirmTitle;
    this.txtAesFail = txtAesFail;
    this.txtAesSuccess = txtAesSuccess;
    this.txtSigning = txtSigning;
    this.uploadLayout = uploadLayout;
  }

  @Override
  public final View getRoot() {
    return rootView;
  }

  /**
   * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
   */
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  public static OnboardSdkActivityAesBinding inflate(LayoutInflater inflater) {
    // No parent is passed, so the tree is not attached anywhere and the attach flag has no effect;
    // the layout root must be a ConstraintLayout for the cast at construction to succeed.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_aes, null, false);
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // Leaving this block with break skips the return and lands on the error path, with id naming
    // the view that was not found. For example, if both buttons are found but
    // checkBoxSignGenerateCert is absent, id still holds R.id.checkBoxSignGenerateCert, no later
    // lookups run, and the exception message names that view.
    missingId: {
      id = R.id.btnContinue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.btnContinueAndFinish;
      Button btnContinueAndFinish = ViewBindings.findChildViewById(rootView, id);
      if (btnContinueAndFinish == null) {
        break missingId;
      }

      id = R.id.checkBoxSignGenerateCert;
      CheckBox checkBoxSignGenerateCert = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSignGenerateCert == null) {
        break missingId;
      }

      id = R.id.checkBoxSignLegalBinding;
      CheckBox checkBoxSignLegalBinding = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSignLegalBinding == null) {
        break missingId;
      }

      id = R.id.checkBoxTermsAndConditions;
      CheckBox checkBoxTermsAndConditions = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxTermsAndConditions == null) {
        break missingId;
      }

      id = R.id.divider;
      IncodeDividerView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The resource IDs for the layout panels use underscores while the Java fields use camel
      // case, so each field is paired with its ID by this assignment, not by matching spelling.
      id = R.id.fail_layout;
      ConstraintLayout failLayout = ViewBindings.findChildViewById(rootView, id);
      if (failLayout == null) {
        break missingId;
      }

      id = R.id.imgFail;
      ImageView imgFail = ViewBindings.findChildViewById(rootView, id);
      if (imgFail == null) {
        break missingId;
      }

      id = R.id.imgSuccess;
      ImageView imgSuccess = ViewBindings.findChildViewById(rootView, id);
      if (imgSuccess == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDocuments;
      RecyclerView rvDocuments = ViewBindings.findChildViewById(rootView, id);
      if (rvDocuments == null) {
        break missingId;
      }

      id = R.id.signature_layout;
      ScrollView signatureLayout = ViewBindings.findChildViewById(rootView, id);
      if (signatureLayout == null) {
        break missingId;
      }

      id = R.id.success_layout;
      ConstraintLayout successLayout = ViewBindings.findChildViewById(rootView, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.txtAesConfirmDocumentsListTitle;
      IncodeTextView txtAesConfirmDocumentsListTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAesConfirmDocumentsListTitle == null) {
        break missingId;
      }

      id = R.id.txtAesConfirmTitle;
      IncodeTextView txtAesConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtAesConfirmTitle == null) {
        break missingId;
      }

      id = R.id.txtAesFail;
      IncodeTextView txtAesFail = ViewBindings.findChildViewById(rootView, id);
      if (txtAesFail == null) {
        break missingId;
      }

      id = R.id.txtAesSuccess;
      IncodeTextView txtAesSuccess = ViewBindings.findChildViewById(rootView, id);
      if (txtAesSuccess == null) {
        break missingId;
      }

      id = R.id.txtSigning;
      IncodeTextView txtSigning = ViewBindings.findChildViewById(rootView, id);
      if (txtSigning == null) {
        break missingId;
      }

      // This is the last required lookup; it is checked for null like the others before anything
      // is built on it.
      id = R.id.upload_layout;
      // Fetched as a plain View because it is the root of an included layout, which is handed to
      // that layout's own binding below.
      View uploadLayout = ViewBindings.findChildViewById(rootView, id);
      if (uploadLayout == null) {
        break missingId;
      }
      // Runs only after the null check above, so bind always receives the found upload section.
      OnboardSdkAesUploadLayoutBinding binduploadLayout = OnboardSdkAesUploadLayoutBinding.bind(uploadLayout);

      // Reached only when every lookup above succeeded, so no argument here is null.
      return new OnboardSdkActivityAesBinding((ConstraintLayout) rootView, btnContinue,
          btnContinueAndFinish, checkBoxSignGenerateCert, checkBoxSignLegalBinding,
          checkBoxTermsAndConditions, divider, failLayout, imgFail, imgSuccess, loadingLayout,
          progressBar, rvDocuments, signatureLayout, successLayout, txtAesConfirmDocumentsListTitle,
          txtAesConfirmTitle, txtAesFail, txtAesSuccess, txtSigning, binduploadLayout);
    }
    // getResourceName turns the numeric ID into its resource name for a readable message; it
    // throws its own exception if the ID is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException carrying the missing view's name, not as a
    // null return, so callers never receive a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
