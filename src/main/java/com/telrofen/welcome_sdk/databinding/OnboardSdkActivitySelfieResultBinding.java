/*
 * Wraps the inflated selfie result layout and gives callers typed references to its views, so
 * screen code needs no lookups of its own. The static inflate method builds the view tree and
 * resolves each required child by id in a fixed order. It then passes every child to the private
 * constructor, which only stores them. A binding therefore exists only when all of its fields are
 * non-null; otherwise inflate throws with the resource name of the first id it could not find.
 * getRoot hands back the top ConstraintLayout for the caller to attach.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.RoundedCornersFixedWidthSquareImage;
import com.telrofen.welcome_sdk.views.IncodeTextView;

/**
 * Holds one reference per required view. The public final fields are what callers read, while the
 * private ones are resolved and checked by inflate but not exposed outside this class.
 */
public final class OnboardSdkActivitySelfieResultBinding implements ViewBinding {
  /**
   * Top of the inflated tree; inflate casts it to ConstraintLayout, so the layout's root element
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final IncodeTextView bottomHeader;

  /**
   * The custom square image class is the declared type here, so the layout must put that class, or
   * a subclass, under this id.
   */
  @NonNull
  public final RoundedCornersFixedWidthSquareImage bottomPhoto;

  @NonNull
  public final ImageView bottomResultMark;

  @NonNull
  public final IncodeTextView bottomUnknown;

  @NonNull
  public final ConstraintLayout containerMatchingImages;

  /**
   * A ConstraintLayout Group references other views, so a visibility change on it applies to all
   * of them together; it is looked up like any other child.
   */
  @NonNull
  public final Group containerUserAlreadyExists;

  /**
   * Guidelines are invisible anchors for constraints. This one and the three below are private and
   * non-final, and nothing in this class reads them after the constructor stores them.
   */
  @NonNull
  private Guideline guidelineH93;

  @NonNull
  private Guideline guidelineV25;

  @NonNull
  private Guideline guidelineV50;

  @NonNull
  private Guideline guidelineV75;

  /**
   * Private like the guidelines: inflate requires it to exist, but callers cannot reach it through
   * this binding.
   */
  @NonNull
  private ImageView ivLogoTop;

  /**
   * The left, right and bottom containers each pair with a header, a photo and an unknown text
   * view of the same prefix; only right and bottom also have a result mark.
   */
  @NonNull
  public final LinearLayout leftContainer;

  @NonNull
  public final IncodeTextView leftHeader;

  @NonNull
  public final RoundedCornersFixedWidthSquareImage leftPhoto;

  @NonNull
  public final IncodeTextView leftUnknown;

  @NonNull
  public final LinearLayout progressBarContainer;

  @NonNull
  public final IncodeTextView progressText;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final IncodeTextView rightHeader;

  @NonNull
  public final RoundedCornersFixedWidthSquareImage rightPhoto;

  @NonNull
  public final ImageView rightResultMark;

  @NonNull
  public final IncodeTextView rightUnknown;

  @NonNull
  public final IncodeTextView spoofWarning;

  @NonNull
  public final LinearLayout spoofWarningContainer;

  @NonNull
  public final ImageView submitOnlyState;

  @NonNull
  public final IncodeTextView topHeader;

  @NonNull
  public final ImageView userAlreadyExistsBalloon;

  /**
   * Private, unlike the balloon above it, so callers cannot reach the text itself through this
   * binding.
   */
  @NonNull
  private IncodeTextView userAlreadyExistsText;

  /**
   * Private, so inflate is the only way to get an instance; it stores the arguments without checks
   * because inflate has already rejected every null.
   */
  private OnboardSdkActivitySelfieResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout bottomContainer, @NonNull IncodeTextView bottomHeader,
      @NonNull RoundedCornersFixedWidthSquareImage bottomPhoto, @NonNull ImageView bottomResultMark,
      @NonNull IncodeTextView bottomUnknown, @NonNull ConstraintLayout containerMatchingImages,
      @NonNull Group containerUserAlreadyExists, @NonNull Guideline guidelineH93,
      @NonNull Guideline guidelineV25, @NonNull Guideline guidelineV50,
      @NonNull Guideline guidelineV75, @NonNull ImageView ivLogoTop,
      @NonNull LinearLayout leftContainer, @NonNull IncodeTextView leftHeader,
      @NonNull RoundedCornersFixedWidthSquareImage leftPhoto, @NonNull IncodeTextView leftUnknown,
      @NonNull LinearLayout progressBarContainer, @NonNull IncodeTextView progressText,
      @NonNull LinearLayout rightContainer, @NonNull IncodeTextView rightHeader,
      @NonNull RoundedCornersFixedWidthSquareImage rightPhoto, @NonNull ImageView rightResultMark,
      @NonNull IncodeTextView rightUnknown, @NonNull IncodeTextView spoofWarning,
      @NonNull LinearLayout spoofWarningContainer, @NonNull ImageView submitOnlyState,
      @NonNull IncodeTextView topHeader, @NonNull ImageView userAlreadyExistsBalloon,
      @NonNull IncodeTextView userAlreadyExistsText) {
    this.rootView = rootView;
    this.bottomContainer = bottomContainer;
    this.bottomHeader = bottomHeader;
    this.bottomPhoto = bottomPhoto;
    this.bottomResultMark = bottomResultMark;
    this.bottomUnknown = bottomUnknown;
    this.containerMatchingImages = containerMatchingImages;
    this.containerUserAlreadyExists = containerUserAlreadyExists;
    this.guidelineH93 = guidelineH93;
    this.guidelineV25 = guidelineV25;
    this.guidelineV50 = guidelineV50;
    this.guidelineV75 = guidelineV75;
    this.ivLogoTop = ivLogoTop;
    this.leftContainer = leftContainer;
    this.leftHeader = leftHeader;
    this.leftPhoto = leftPhoto;
    this.leftUnknown = leftUnknown;
    this.progressBarContainer = progressBarContainer;
    this.progressText = progressText;
    this.rightContainer = rightContainer;
    this.rightHeader = rightHeader;
    this.rightPhoto = rightPhoto;
    this.rightResultMark = rightResultMark;
    this.rightUnknown = rightUnknown;
    this.spoofWarning = spoofWarning;
    this.spoofWarningContainer = spoofWarningContainer;
    this.submitOnlyState = submitOnlyState;
    this.topHeader = topHeader;
    this.userAlreadyExistsBalloon = userAlreadyExistsBalloon;
    this.userAlreadyExistsText = userAlreadyExistsText;
  }

  /**
   * Returns the same ConstraintLayout that inflate created, not a copy or a new lookup.
   */
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToRoot false, so the root comes back detached and without
   * parent layout params; the caller must attach it, for example with setContentView.
   */
  @NonNull
  public static OnboardSdkActivitySelfieResultBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_selfie_result, null, false);
    // On a missing view, id holds the id that was not found.
    int id;
    // Each step sets id first, then breaks out of this block on null. The success path returns
    // from inside, so the code after the block runs only on failure. Example: if bottomHeader is
    // absent, id is R.id.bottomHeader at the break and the remaining lookups are skipped.
    missingId: {
      id = R.id.bottomContainer;
      // Searches the root's descendants for the id. The result is cast to the declared local type
      // at assignment, so a view of another class under this id throws ClassCastException instead
      // of being reported as missing.
      LinearLayout bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.bottomHeader;
      IncodeTextView bottomHeader = ViewBindings.findChildViewById(rootView, id);
      if (bottomHeader == null) {
        break missingId;
      }

      id = R.id.bottomPhoto;
      RoundedCornersFixedWidthSquareImage bottomPhoto = ViewBindings.findChildViewById(rootView, id);
      if (bottomPhoto == null) {
        break missingId;
      }

      id = R.id.bottomResultMark;
      ImageView bottomResultMark = ViewBindings.findChildViewById(rootView, id);
      if (bottomResultMark == null) {
        break missingId;
      }

      id = R.id.bottomUnknown;
      IncodeTextView bottomUnknown = ViewBindings.findChildViewById(rootView, id);
      if (bottomUnknown == null) {
        break missingId;
      }

      id = R.id.containerMatchingImages;
      ConstraintLayout containerMatchingImages = ViewBindings.findChildViewById(rootView, id);
      if (containerMatchingImages == null) {
        break missingId;
      }

      // The Group must be present as a child view for this check to pass, even though it only
      // references other views.
      id = R.id.containerUserAlreadyExists;
      Group containerUserAlreadyExists = ViewBindings.findChildViewById(rootView, id);
      if (containerUserAlreadyExists == null) {
        break missingId;
      }

      id = R.id.guidelineH93;
      Guideline guidelineH93 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineH93 == null) {
        break missingId;
      }

      id = R.id.guidelineV25;
      Guideline guidelineV25 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV25 == null) {
        break missingId;
      }

      id = R.id.guidelineV50;
      Guideline guidelineV50 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV50 == null) {
        break missingId;
      }

      id = R.id.guidelineV75;
      Guideline guidelineV75 = ViewBindings.findChildViewById(rootView, id);
      if (guidelineV75 == null) {
        break missingId;
      }

      id = R.id.ivLogoTop;
      ImageView ivLogoTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoTop == null) {
        break missingId;
      }

      id = R.id.leftContainer;
      LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.leftHeader;
      IncodeTextView leftHeader = ViewBindings.findChildViewById(rootView, id);
      if (leftHeader == null) {
        break missingId;
      }

      id = R.id.leftPhoto;
      RoundedCornersFixedWidthSquareImage leftPhoto = ViewBindings.findChildViewById(rootView, id);
      if (leftPhoto == null) {
        break missingId;
      }

      id = R.id.leftUnknown;
      IncodeTextView leftUnknown = ViewBindings.findChildViewById(rootView, id);
      if (leftUnknown == null) {
        break missingId;
      }

      id = R.id.progressBarContainer;
      LinearLayout progressBarContainer = ViewBindings.findChildViewById(rootView, id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.progressText;
      IncodeTextView progressText = ViewBindings.findChildViewById(rootView, id);
      if (progressText == null) {
        break missingId;
      }

      id = R.id.rightContainer;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.rightHeader;
      IncodeTextView rightHeader = ViewBindings.findChildViewById(rootView, id);
      if (rightHeader == null) {
        break missingId;
      }

      id = R.id.rightPhoto;
      RoundedCornersFixedWidthSquareImage rightPhoto = ViewBindings.findChildViewById(rootView, id);
      if (rightPhoto == null) {
        break missingId;
      }

      id = R.id.rightResultMark;
      ImageView rightResultMark = ViewBindings.findChildViewById(rootView, id);
      if (rightResultMark == null) {
        break missingId;
      }

      id = R.id.rightUnknown;
      IncodeTextView rightUnknown = ViewBindings.findChildViewById(rootView, id);
      if (rightUnknown == null) {
        break missingId;
      }

      id = R.id.spoofWarning;
      IncodeTextView spoofWarning = ViewBindings.findChildViewById(rootView, id);
      if (spoofWarning == null) {
        break missingId;
      }

      id = R.id.spoofWarningContainer;
      LinearLayout spoofWarningContainer = ViewBindings.findChildViewById(rootView, id);
      if (spoofWarningContainer == null) {
        break missingId;
      }

      id = R.id.submitOnlyState;
      ImageView submitOnlyState = ViewBindings.findChildViewById(rootView, id);
      if (submitOnlyState == null) {
        break missingId;
      }

      id = R.id.topHeader;
      IncodeTextView topHeader = ViewBindings.findChildViewById(rootView, id);
      if (topHeader == null) {
        break missingId;
      }

      id = R.id.userAlreadyExistsBalloon;
      ImageView userAlreadyExistsBalloon = ViewBindings.findChildViewById(rootView, id);
      if (userAlreadyExistsBalloon == null) {
        break missingId;
      }

      id = R.id.userAlreadyExistsText;
      IncodeTextView userAlreadyExistsText = ViewBindings.findChildViewById(rootView, id);
      if (userAlreadyExistsText == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed; the cast depends on the layout root being a
      // ConstraintLayout.
      return new OnboardSdkActivitySelfieResultBinding((ConstraintLayout) rootView, bottomContainer,
          bottomHeader, bottomPhoto, bottomResultMark, bottomUnknown, containerMatchingImages,
          containerUserAlreadyExists, guidelineH93, guidelineV25, guidelineV50, guidelineV75,
          ivLogoTop, leftContainer, leftHeader, leftPhoto, leftUnknown, progressBarContainer,
          progressText, rightContainer, rightHeader, rightPhoto, rightResultMark, rightUnknown,
          spoofWarning, spoofWarningContainer, submitOnlyState, topHeader, userAlreadyExistsBalloon,
          userAlreadyExistsText);
    }
    // getResourceName turns the int id into its package:type/name form, so the message names the
    // view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is unchecked and propagates out of inflate, so inflate either returns a
    // complete binding or none at all.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
