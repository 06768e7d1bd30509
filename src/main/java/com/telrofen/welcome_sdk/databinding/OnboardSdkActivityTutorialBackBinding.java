/*
 * Binds the back tutorial layout. inflate creates the view tree detached, looks up six required
 * children by id in order and passes them to the private constructor, which only stores them. If
 * any child is absent, inflate throws and names that id, so no partial binding is returned. Only
 * the continue button, the animation view and the title are public; getRoot returns the top
 * ConstraintLayout.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.commons.ui.IncodeLottieAnimationView;
import com.telrofen.welcome_sdk.views.IncodeButton;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkActivityTutorialBackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IncodeButton btnContinue;

  /**
   * Private, like both subtitle fields below: inflate still requires these views, but callers
   * cannot reach them through this binding.
   */
  @NonNull
  private ImageView ivLogoTop;

  @NonNull
  public final IncodeLottieAnimationView lottieAnimationView;

  @NonNull
  private IncodeTextView tvSubtitle1;

  @NonNull
  private IncodeTextView tvSubtitle2;

  @NonNull
  public final IncodeTextView tvTitle;

  private OnboardSdkActivityTutorialBackBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncodeButton btnContinue, @NonNull ImageView ivLogoTop,
      @NonNull IncodeLottieAnimationView lottieAnimationView, @NonNull IncodeTextView tvSubtitle1,
      @NonNull IncodeTextView tvSubtitle2, @NonNull IncodeTextView tvTitle) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivLogoTop = ivLogoTop;
    this.lottieAnimationView = lottieAnimationView;
    this.tvSubtitle1 = tvSubtitle1;
    this.tvSubtitle2 = tvSubtitle2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * A null parent with attachToRoot false leaves the root detached and without parent layout
   * params until the caller attaches it.
   */
  @NonNull
  public static OnboardSdkActivityTutorialBackBinding inflate(@NonNull LayoutInflater inflater) {
    View rootView = inflater.inflate(R.layout.onboard_sdk_activity_tutorial_back, null, false);
    // On a missing view, id holds the id that was not found.
    int id;
    // Each lookup sets id before searching, so a break leaves id naming the first missing view.
    // Example: if tvSubtitle1 is absent, id is R.id.tvSubtitle1 and the lookups for tvSubtitle2
    // and tvTitle never run.
    missingId: {
      id = R.id.btnContinue;
      IncodeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivLogoTop;
      ImageView ivLogoTop = ViewBindings.findChildViewById(rootView, id);
      if (ivLogoTop == null) {
        break missingId;
      }

      id = R.id.lottieAnimationView;
      IncodeLottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimationView == null) {
        break missingId;
      }

      id = R.id.tvSubtitle1;
      IncodeTextView tvSubtitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle1 == null) {
        break missingId;
      }

      id = R.id.tvSubtitle2;
      IncodeTextView tvSubtitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six views exist; the cast requires the layout root to be a
      // ConstraintLayout.
      return new OnboardSdkActivityTutorialBackBinding((ConstraintLayout) rootView, btnContinue,
          ivLogoTop, lottieAnimationView, tvSubtitle1, tvSubtitle2, tvTitle);
    }
    // Runs only after a break, turning the failing id into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
