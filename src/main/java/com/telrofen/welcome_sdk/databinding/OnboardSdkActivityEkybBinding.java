/*
 * Binds the eKYB screen: inflate loads its layout, finds twenty-two required children one by one,
 * and passes them with the ConstraintLayout root to a private constructor. The public fields cover
 * two buttons, nine IncodeFormItem inputs, three Group helpers, a result image and a processing
 * text view; the guidelines, progress bar, scroll view and title stay private. Any absent child
 * makes inflate throw a NullPointerException naming its id, so a returned binding never carries a
 * null view.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeFormItem;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityEkybBinding implements ViewBinding {
  /**
   * Root of the inflated layout, returned by both getRoot and getRootLayout.
   */
  private final @NonNull ConstraintLayout rootView;

  public final @NonNull IncodeButton btnConfirm;

  public final @NonNull IncodeButton btnRetry;

  public final @NonNull IncodeFormItem etBusinessAddress2;

  public final @NonNull IncodeFormItem etBusinessName;

  public final @NonNull IncodeFormItem etCity;

  public final @NonNull IncodeFormItem etHouseNumber;

  public final @NonNull IncodeFormItem etState;

  public final @NonNull IncodeFormItem etStreet;

  public final @NonNull IncodeFormItem etTaxId;

  public final @NonNull IncodeFormItem etZipCode;

  /**
   * A ConstraintLayout Group applies its own visibility to every view it references, so this one
   * field can show or hide a set of views at once; the same holds for groupProcessing and
   * groupResult.
   */
  public final @NonNull Group groupForm;

  public final @NonNull Group groupProcessing;

  public final @NonNull Group groupResult;

  /**
   * Private and non-final like the other guidelines, progressBar, svForm and tvTitle; they are set
   * once by the constructor and have no public getter in this class.
   */
  private @NonNull Guideline halfHorizontalGuideline;

  public final @NonNull ImageView ivResult;

  private @NonNull Guideline leftAlignGuideline;

  private @NonNull ProgressBar progressBar;

  private @NonNull Guideline rightAlignGuideline;

  /**
   * Typed as IncodeFormItem, the same class as the et fields.
   */
  public final @NonNull IncodeFormItem spinnerCountry;

  private @NonNull ScrollView svForm;

  public final @NonNull IncodeTextView tvProcessingResult;

  private @NonNull IncodeTextView tvTitle;

  private OnboardSdkActivityEkybBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnConfirm, @NonNull IncodeButton btnRetry,
      @NonNull IncodeFormItem etBusinessAddress2, @NonNull IncodeFormItem etBusinessName,
      @NonNull IncodeFormItem etCity, @NonNull IncodeFormItem etHouseNumber,
      @NonNull IncodeFormItem etState, @NonNull IncodeFormItem etStreet,
      @NonNull IncodeFormItem etTaxId, @NonNull IncodeFormItem etZipCode,
      @NonNull Group groupForm, @NonNull Group groupProcessing, @NonNull Group groupResult,
      @NonNull Guideline halfHorizontalGuideline, @NonNull ImageView ivResult,
      @NonNull Guideline leftAlignGuideline, @NonNull ProgressBar progressBar,
      @NonNull Guideline rightAlignGuideline, @NonNull IncodeFormItem spinnerCountry,
      @NonNull ScrollView svForm, @NonNull IncodeTextView tvProcessingResult,
      @NonNull IncodeTextView tvTitle) {
    // Fields are assigned in constructor parameter order; the constructor does no checks of its
    // own.
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnRetry = btnRetry;
    this.etBusinessAddress2 = etBusinessAddress2;
    this.etBusinessName = etBusinessName;
    this.etCity = etCity;
    this.etHouseNumber = etHouseNumber;
    this.etState = etState;
    this.etStreet = etStreet;
    this.etTaxId = etTaxId;
    this.etZipCode = etZipCode;
    this.groupForm = groupForm;
    this.groupProcessing = groupProcessing;
    this.groupResult = groupResult;
    this.halfHorizontalGuideline = halfHorizontalGuideline;
    this.ivResult = ivResult;
    this.leftAlignGuideline = leftAlignGuideline;
    this.progressBar = progressBar;
    this.rightAlignGuideline = rightAlignGuideline;
    this.spinnerCountry = spinnerCountry;
    this.svForm = svForm;
    this.tvProcessingResult = tvProcessingResult;
    this.tvTitle = tvTitle;
  }

  /**
   * Returns the same root as getRoot, typed as ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  public @NonNull View getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSdkActivityEkybBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attachToRoot false returns the layout's root itself, detached;
    // the caller attaches it.
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_ekyb, null, false);
    // Each required child is looked up in turn; a missing one leaves the block with its id set.
    int id;
    // The labelled block lets any of the twenty-two checks jump straight to the shared error path
    // below, skipping the constructor call.
    missingId: {
      // Checks follow alphabetical order of id name, so when several views are absent the one
      // reported is the first here: missing both etCity and tvTitle reports etCity.
      id = R.id.btnConfirm;
      IncodeButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnRetry;
      IncodeButton btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = R.id.etBusinessAddress2;
      // findChildViewById is generic, so the cast to IncodeFormItem happens at this assignment; a
      // view of another class under this id throws ClassCastException before the null check.
      IncodeFormItem etBusinessAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (etBusinessAddress2 == null) {
        break missingId;
      }

      id = R.id.etBusinessName;
      IncodeFormItem etBusinessName = ViewBindings.findChildViewById(rootView, id);
      if (etBusinessName == null) {
        break missingId;
      }

      id = R.id.etCity;
      IncodeFormItem etCity = ViewBindings.findChildViewById(rootView, id);
      if (etCity == null) {
        break missingId;
      }

      id = R.id.etHouseNumber;
      IncodeFormItem etHouseNumber = ViewBindings.findChildViewById(rootView, id);
      if (etHouseNumber == null) {
        break missingId;
      }

      id = R.id.etState;
      IncodeFormItem etState = ViewBindings.findChildViewById(rootView, id);
      if (etState == null) {
        break missingId;
      }

      id = R.id.etStreet;
      IncodeFormItem etStreet = ViewBindings.findChildViewById(rootView, id);
      if (etStreet == null) {
        break missingId;
      }

      id = R.id.etTaxId;
      IncodeFormItem etTaxId = ViewBindings.findChildViewById(rootView, id);
      if (etTaxId == null) {
        break missingId;
      }

      id = R.id.etZipCode;
      IncodeFormItem etZipCode = ViewBindings.findChildViewById(rootView, id);
      if (etZipCode == null) {
        break missingId;
      }

      id = R.id.groupForm;
      // A Group is a helper that the layout keeps among its other children, so it is found by id
      // like any view and a missing one fails the same way.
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

      id = R.id.halfHorizontalGuideline;
      Guideline halfHorizontalGuideline = ViewBindings.findChildViewById(rootView, id);
      if (halfHorizontalGuideline == null) {
        break missingId;
      }

      id = R.id.ivResult;
      ImageView ivResult = ViewBindings.findChildViewById(rootView, id);
      if (ivResult == null) {
        break missingId;
      }

      id = R.id.leftAlignGuideline;
      Guideline leftAlignGuideline = ViewBindings.findChildViewById(rootView, id);
      if (leftAlignGuideline == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rightAlignGuideline;
      Guideline rightAlignGuideline = ViewBindings.findChildViewById(rootView, id);
      if (rightAlignGuideline == null) {
        break missingId;
      }

      id = R.id.spinnerCountry;
      IncodeFormItem spinnerCountry = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCountry == null) {
        break missingId;
      }

      id = R.id.svForm;
      ScrollView svForm = ViewBindings.findChildViewById(rootView, id);
      if (svForm == null) {
        break missingId;
      }

      id = R.id.tvProcessingResult;
      IncodeTextView tvProcessingResult = ViewBindings.findChildViewById(rootView, id);
      if (tvProcessingResult == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      // Last of the checks; passing it means all twenty-two views were found.
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it must be the layout's top element and a
      // ConstraintLayout, or a ClassCastException is thrown here.
      return new OnboardSdkActivityEkybBinding((ConstraintLayout) rootView, btnConfirm, btnRetry,
          etBusinessAddress2, etBusinessName, etCity, etHouseNumber, etState, etStreet, etTaxId,
          etZipCode, groupForm, groupProcessing, groupResult, halfHorizontalGuideline, ivResult,
          leftAlignGuideline, progressBar, rightAlignGuideline, spinnerCountry, svForm,
          tvProcessingResult, tvTitle);
    }
    // Only reached through a break, so id still holds the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, e.g. com.telrofen.welcome_sdk:id/etCity when
    // etCity is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
