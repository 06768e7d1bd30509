/*
 * Inflates the biometric consent screen: cancel and continue buttons, a sign check box, a consent
 * container, a scrolling content area, and a title and description text, all under a
 * ConstraintLayout root. inflate looks up each of the seven children in a fixed order inside a
 * labelled block and builds the binding only when all are found. The first one that is absent
 * sends control to the error path, which throws with that view's resource name, so a returned
 * binding never holds a null view.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityBiometricConsentBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final IncodeButton btnCancel;

  public final IncodeButton btnContinue;

  public final CheckBox checkBoxSign;

  private LinearLayout consentContainer;

  /**
   * A ScrollView nested inside the ConstraintLayout root; it is a child found by ID, not the root
   * itself.
   */
  private ScrollView scrollContent;

  private IncodeTextView textViewDesc;

  public final IncodeTextView textViewTitle;

  /**
   * Private, so instances come only from inflate once every view has been found.
   */
  private OnboardSdkActivityBiometricConsentBinding(ConstraintLayout rootView,
      IncodeButton btnCancel, IncodeButton btnContinue, CheckBox checkBoxSign,
      LinearLayout consentContainer, ScrollView scrollContent, IncodeTextView textViewDesc,
      IncodeTextView textViewTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.checkBoxSign = checkBoxSign;
    this.consentContainer = consentContainer;
    this.scrollContent = scrollContent;
    this.textViewDesc = textViewDesc;
    this.textViewTitle = textViewTitle;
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

  public static OnboardSdkActivityBiometricConsentBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the tree stays unattached; the root must be a ConstraintLayout for
    // the cast at construction to work.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_biometric_consent, null, false);
    // Stops at the first required view that is missing and reports its ID.
    int id;
    // For example, if btnCancel and btnContinue are found but checkBoxSign is absent, id still
    // holds R.id.checkBoxSign when the break runs, the remaining four lookups are skipped, and the
    // message names checkBoxSign.
    missingId: {
      id = R.id.btnCancel;
      IncodeButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      IncodeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.checkBoxSign;
      CheckBox checkBoxSign = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxSign == null) {
        break missingId;
      }

      id = R.id.consentContainer;
      LinearLayout consentContainer = ViewBindings.findChildViewById(rootView, id);
      if (consentContainer == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.textViewDesc;
      IncodeTextView textViewDesc = ViewBindings.findChildViewById(rootView, id);
      if (textViewDesc == null) {
        break missingId;
      }

      id = R.id.textViewTitle;
      IncodeTextView textViewTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitle == null) {
        break missingId;
      }

      return new OnboardSdkActivityBiometricConsentBinding((ConstraintLayout) rootView, btnCancel,
          btnContinue, checkBoxSign, consentContainer, scrollContent, textViewDesc, textViewTitle);
    }
    // getResourceName resolves the numeric ID to its resource name for the message and throws its
    // own exception if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
