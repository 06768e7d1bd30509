/*
 * Inflates the qualified-signature screen layout and gathers nineteen child views plus one nested
 * binding into a single object. inflate runs the lookups in a fixed order and stops at the first
 * missing view, throwing with its resource name. Only when every view is found does it cast the
 * root and call the private constructor. Public fields cover the two buttons, the three consent
 * check boxes, the loading, success, fail and signature containers, the documents list, several
 * text views and the upload section. The upload section is exposed as its own binding rather than
 * as a raw view. The images, progress bar, divider and the success and fail texts are private and
 * are only checked for presence.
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeDividerView;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityQesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button continueAndFinishButton;

  @NonNull
  public final CheckBox generateCertCheckBox;

  @NonNull
  public final CheckBox legalBindingCheckBox;

  @NonNull
  public final CheckBox termsCheckBox;

  @NonNull
  private final IncodeDividerView divider;

  @NonNull
  public final ConstraintLayout failLayout;

  @NonNull
  private final ImageView failImage;

  @NonNull
  private final ImageView successImage;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  private final ProgressBar progressBar;

  @NonNull
  public final RecyclerView documentsRecyclerView;

  @NonNull
  public final ScrollView signatureLayout;

  @NonNull
  public final ConstraintLayout successLayout;

  @NonNull
  public final IncodeTextView confirmDocumentsListTitle;

  @NonNull
  public final IncodeTextView confirmTitle;

  @NonNull
  private final IncodeTextView failText;

  @NonNull
  private final IncodeTextView successText;

  @NonNull
  public final IncodeTextView signingText;

  /**
   * Wraps the upload_layout child in its own binding type; the raw View found for that id is not
   * stored.
   */
  @NonNull
  public final OnboardSdkAesUploadLayoutBinding uploadLayout;

  /**
   * Argument order must match the call at the end of inflate. Many parameters share a type, for
   * example five text views and three check boxes, so a swap would still compile but would wire
   * the wrong views.
   */
  private OnboardSdkActivityQesBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueButton, @NonNull Button continueAndFinishButton,
      @NonNull CheckBox generateCertCheckBox, @NonNull CheckBox legalBindingCheckBox,
      @NonNull CheckBox termsCheckBox, @NonNull IncodeDividerView divider,
      @NonNull ConstraintLayout failLayout, @NonNull ImageView failImage,
      @NonNull ImageView successImage, @NonNull LinearLayout loadingLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView documentsRecyclerView,
      @NonNull ScrollView signatureLayout, @NonNull ConstraintLayout successLayout,
      @NonNull IncodeTextView confirmDocumentsListTitle, @NonNull IncodeTextView confirmTitle,
      @NonNull IncodeTextView failText, @NonNull IncodeTextView successText,
      @NonNull IncodeTextView signingText,
      @NonNull OnboardSdkAesUploadLayoutBinding uploadLayout) {
    this.rootView = rootView;
    this.continueButton = continueButton;
    this.continueAndFinishButton = continueAndFinishButton;
    this.generateCertCheckBox = generateCertCheckBox;
    this.legalBindingCheckBox = legalBindingCheckBox;
    this.termsCheckBox = termsCheckBox;
    this.divider = divider;
    this.failLayout = failLayout;
    this.failImage = failImage;
    this.successImage = successImage;
    this.loadingLayout = loadingLayout;
    this.progressBar = progressBar;
    this.documentsRecyclerView = documentsRecyclerView;
    this.signatureLayout = signatureLayout;
    this.successLayout = successLayout;
    this.confirmDocumentsListTitle = confirmDocumentsListTitle;
    this.confirmTitle = confirmTitle;
    this.failText = failText;
    this.successText = successText;
    this.signingText = signingText;
    this.uploadLayout = uploadLayout;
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
  public static OnboardSdkActivityQesBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated unattached, so the caller must add getRoot to a window or container.
    View root = inflater.inflate(R.layout.onboard_sdk_activity_qes, null, false);
    int id;
    // Every lookup follows the same steps: set id, search the root's children, and break out on
    // null. The id set last before the break is the one reported.
    missingId: {
      id = R.id.btnContinue;
      // The result is cast to the declared type on assignment, so an id that exists but holds a
      // different widget class throws ClassCastException instead of breaking out.
      Button continueButton = ViewBindings.findChildViewById(root, id);
      if (continueButton == null) {
        break missingId;
      }

      id = R.id.btnContinueAndFinish;
      Button continueAndFinishButton = ViewBindings.findChildViewById(root, id);
      if (continueAndFinishButton == null) {
        break missingId;
      }

      id = R.id.checkBoxSignGenerateCert;
      CheckBox generateCertCheckBox = ViewBindings.findChildViewById(root, id);
      if (generateCertCheckBox == null) {
        break missingId;
      }

      id = R.id.checkBoxSignLegalBinding;
      CheckBox legalBindingCheckBox = ViewBindings.findChildViewById(root, id);
      if (legalBindingCheckBox == null) {
        break missingId;
      }

      id = R.id.checkBoxTermsAndConditions;
      CheckBox termsCheckBox = ViewBindings.findChildViewById(root, id);
      if (termsCheckBox == null) {
        break missingId;
      }

      id = R.id.divider;
      IncodeDividerView divider = ViewBindings.findChildViewById(root, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fail_layout;
      ConstraintLayout failLayout = ViewBindings.findChildViewById(root, id);
      if (failLayout == null) {
        break missingId;
      }

      id = R.id.imgFail;
      ImageView failImage = ViewBindings.findChildViewById(root, id);
      if (failImage == null) {
        break missingId;
      }

      id = R.id.imgSuccess;
      ImageView successImage = ViewBindings.findChildViewById(root, id);
      if (successImage == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(root, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(root, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvDocuments;
      RecyclerView documentsRecyclerView = ViewBindings.findChildViewById(root, id);
      if (documentsRecyclerView == null) {
        break missingId;
      }

      id = R.id.signature_layout;
      ScrollView signatureLayout = ViewBindings.findChildViewById(root, id);
      if (signatureLayout == null) {
        break missingId;
      }

      id = R.id.success_layout;
      ConstraintLayout successLayout = ViewBindings.findChildViewById(root, id);
      if (successLayout == null) {
        break missingId;
      }

      id = R.id.txtQesConfirmDocumentsListTitle;
      IncodeTextView confirmDocumentsListTitle = ViewBindings.findChildViewById(root, id);
      if (confirmDocumentsListTitle == null) {
        break missingId;
      }

      id = R.id.txtQesConfirmTitle;
      IncodeTextView confirmTitle = ViewBindings.findChildViewById(root, id);
      if (confirmTitle == null) {
        break missingId;
      }

      id = R.id.txtQesFail;
      IncodeTextView failText = ViewBindings.findChildViewById(root, id);
      if (failText == null) {
        break missingId;
      }

      id = R.id.txtQesSuccess;
      IncodeTextView successText = ViewBindings.findChildViewById(root, id);
      if (successText == null) {
        break missingId;
      }

      id = R.id.txtSigning;
      IncodeTextView signingText = ViewBindings.findChildViewById(root, id);
      if (signingText == null) {
        break missingId;
      }

      id = R.id.upload_layout;
      // Found as a plain View; only its presence is checked here, and its own children are left to
      // the nested binding.
      View uploadLayout = ViewBindings.findChildViewById(root, id);
      if (uploadLayout == null) {
        break missingId;
      }
      // Runs only after the null check passes. Anything bind throws is not caught by this block,
      // so it leaves inflate without reaching the error path below.
      OnboardSdkAesUploadLayoutBinding binding_uploadLayout = OnboardSdkAesUploadLayoutBinding.bind(uploadLayout);

      // The nested binding, not the raw upload view, is passed on. The root cast throws if the
      // layout root is not a ConstraintLayout.
      return new OnboardSdkActivityQesBinding((ConstraintLayout) root, continueButton,
          continueAndFinishButton, generateCertCheckBox, legalBindingCheckBox, termsCheckBox,
          divider, failLayout, failImage, successImage, loadingLayout, progressBar,
          documentsRecyclerView, signatureLayout, successLayout, confirmDocumentsListTitle,
          confirmTitle, failText, successText, signingText, binding_uploadLayout);
    }
    // Example: if every view up to rvDocuments is found but signature_layout is absent, id holds
    // R.id.signature_layout here and the message ends with that resource's full name.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
