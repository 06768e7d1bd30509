/*
 * Binds an already inflated speech-to-text instructions screen whose root is a ConstraintLayout.
 * bind checks that a retry button, a failure title with three lines, three number indicators and
 * two connector views all exist beneath the root. Only the retry button is public. The other nine
 * views are required but kept in private fields, so their presence is checked without exposing
 * them. getRoot and getRootLayout return the same root, one typed as View and one as
 * ConstraintLayout.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkSpeechToTextInstructionsVideoSelfieBBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child view reachable from outside this binding.
   */
  @NonNull
  public final IncodeButton btnTryAgain;

  @NonNull
  private IncodeTextView containerTextToSpeechFailureLine1;

  @NonNull
  private IncodeTextView containerTextToSpeechFailureLine2;

  @NonNull
  private IncodeTextView containerTextToSpeechFailureLine3;

  @NonNull
  private IncodeTextView containerTextToSpeechFailureTitle;

  @NonNull
  private IncodeTextView indicatorNumber1;

  @NonNull
  private IncodeTextView indicatorNumber2;

  @NonNull
  private IncodeTextView indicatorNumber3;

  /**
   * Declared as a plain View, so a view of any class under these IDs passes the lookup without a
   * cast failure.
   */
  @NonNull
  private View viewConnectorBottom;

  @NonNull
  private View viewConnectorBottom2;

  private OnboardSdkSpeechToTextInstructionsVideoSelfieBBinding(
      @NonNull ConstraintLayout rootView, @NonNull IncodeButton btnTryAgain,
      @NonNull IncodeTextView containerTextToSpeechFailureLine1,
      @NonNull IncodeTextView containerTextToSpeechFailureLine2,
      @NonNull IncodeTextView containerTextToSpeechFailureLine3,
      @NonNull IncodeTextView containerTextToSpeechFailureTitle,
      @NonNull IncodeTextView indicatorNumber1, @NonNull IncodeTextView indicatorNumber2,
      @NonNull IncodeTextView indicatorNumber3, @NonNull View viewConnectorBottom,
      @NonNull View viewConnectorBottom2) {
    this.rootView = rootView;
    this.btnTryAgain = btnTryAgain;
    this.containerTextToSpeechFailureLine1 = containerTextToSpeechFailureLine1;
    this.containerTextToSpeechFailureLine2 = containerTextToSpeechFailureLine2;
    this.containerTextToSpeechFailureLine3 = containerTextToSpeechFailureLine3;
    this.containerTextToSpeechFailureTitle = containerTextToSpeechFailureTitle;
    this.indicatorNumber1 = indicatorNumber1;
    this.indicatorNumber2 = indicatorNumber2;
    this.indicatorNumber3 = indicatorNumber3;
    this.viewConnectorBottom = viewConnectorBottom;
    this.viewConnectorBottom2 = viewConnectorBottom2;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public final ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Takes a root inflated elsewhere rather than inflating one, and that root must be a
   * ConstraintLayout for the final cast to succeed.
   */
  @NonNull
  public static OnboardSdkSpeechToTextInstructionsVideoSelfieBBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run in a fixed order. A null at any step breaks to the throw with id naming that
    // step's view: a layout missing only indicatorNumber2 passes the first six checks and then
    // reports indicatorNumber2.
    missingId: {
      id = R.id.btnTryAgain;
      IncodeButton btnTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (btnTryAgain == null) {
        break missingId;
      }

      id = R.id.containerTextToSpeechFailureLine1;
      IncodeTextView containerTextToSpeechFailureLine1 = ViewBindings.findChildViewById(rootView, id);
      if (containerTextToSpeechFailureLine1 == null) {
        break missingId;
      }

      id = R.id.containerTextToSpeechFailureLine2;
      IncodeTextView containerTextToSpeechFailureLine2 = ViewBindings.findChildViewById(rootView, id);
      if (containerTextToSpeechFailureLine2 == null) {
        break missingId;
      }

      id = R.id.containerTextToSpeechFailureLine3;
      IncodeTextView containerTextToSpeechFailureLine3 = ViewBindings.findChildViewById(rootView, id);
      if (containerTextToSpeechFailureLine3 == null) {
        break missingId;
      }

      id = R.id.containerTextToSpeechFailureTitle;
      IncodeTextView containerTextToSpeechFailureTitle = ViewBindings.findChildViewById(rootView, id);
      if (containerTextToSpeechFailureTitle == null) {
        break missingId;
      }

      id = R.id.indicatorNumber1;
      IncodeTextView indicatorNumber1 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNumber1 == null) {
        break missingId;
      }

      id = R.id.indicatorNumber2;
      IncodeTextView indicatorNumber2 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNumber2 == null) {
        break missingId;
      }

      id = R.id.indicatorNumber3;
      IncodeTextView indicatorNumber3 = ViewBindings.findChildViewById(rootView, id);
      if (indicatorNumber3 == null) {
        break missingId;
      }

      id = R.id.viewConnectorBottom;
      View viewConnectorBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewConnectorBottom == null) {
        break missingId;
      }

      id = R.id.viewConnectorBottom2;
      View viewConnectorBottom2 = ViewBindings.findChildViewById(rootView, id);
      if (viewConnectorBottom2 == null) {
        break missingId;
      }

      // The cast runs only after every lookup, so a root of another class shows up only when all
      // children exist, and as a ClassCastException rather than the missing-ID error.
      return new OnboardSdkSpeechToTextInstructionsVideoSelfieBBinding((ConstraintLayout) rootView,
          btnTryAgain, containerTextToSpeechFailureLine1, containerTextToSpeechFailureLine2,
          containerTextToSpeechFailureLine3, containerTextToSpeechFailureTitle, indicatorNumber1,
          indicatorNumber2, indicatorNumber3, viewConnectorBottom, viewConnectorBottom2);
    }
    // getResourceName returns package:type/name, which turns the int ID into a readable view name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
