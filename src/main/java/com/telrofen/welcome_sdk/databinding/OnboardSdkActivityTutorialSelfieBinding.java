/*
 * Wraps the views of the onboard_sdk_activity_tutorial_selfie layout: a continue button, an age
 * image, a logo, an IncodeLottieAnimationView, a guideline and three text views. inflate builds
 * the tree without a parent, requires all eight children in constructor order and throws naming
 * the first absent one. Otherwise it hands them to the private constructor. Six are public for
 * callers, while the logo and guideline stay private with no getter.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

/**
 * Concrete ViewBinding for {@code onboard_sdk_activity_tutorial_selfie.xml}
 */
public final class OnboardSdkActivityTutorialSelfieBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final com.telrofen.welcome_sdk.views.IncodeButton btnContinue;

    public final android.widget.ImageView ivAge;

    private android.widget.ImageView ivLogoTop;

    public final com.telrofen.welcome_sdk.commons.ui.IncodeLottieAnimationView lottieAnimationView;

    private androidx.constraintlayout.widget.Guideline onboardSdkGuideline4;

    public final android.widget.TextView tvInstructions;

    public final com.telrofen.welcome_sdk.views.IncodeTextView tvSubtitle;

    /**
     * Arguments are positional, and several share a type (ivAge and ivLogoTop, tvSubtitle and
     * tvTitle). Swapping two of them in the call from inflate would still compile but bind the
     * wrong views.
     */
    private OnboardSdkActivityTutorialSelfieBinding(ConstraintLayout rootLayout,
            com.telrofen.welcome_sdk.views.IncodeButton btnContinue,
            android.widget.ImageView ivAge, android.widget.ImageView ivLogoTop,
            com.telrofen.welcome_sdk.commons.ui.IncodeLottieAnimationView lottieAnimationView,
            androidx.constraintlayout.widget.Guideline onboardSdkGuideline4,
            android.widget.TextView tvInstructions,
            com.telrofen.welcome_sdk.views.IncodeTextView tvSubtitle,
            com.telrofen.welcome_sdk.views.IncodeTextView tvTitle) {
        this.rootLayout = rootLayout;
        this.btnContinue = btnContinue;
        this.ivAge = ivAge;
        this.ivLogoTop = ivLogoTop;
        this.lottieAnimationView = lottieAnimationView;
        this.onboardSdkGuideline4 = onboardSdkGuideline4;
        this.tvInstructions = tvInstructions;
        this.tvSubtitle = tvSubtitle;
        this.tvTitle = tvTitle;
    }

    /**
     * Declared below the constructor, which Java allows; it is final and the constructor assigns
     * it, so it is set like the other fields.
     */
    public final com.telrofen.welcome_sdk.views.IncodeTextView tvTitle;

    /**
     * Typed counterpart of getRoot; both return the same root layout.
     */
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflate a new instance of this onboard_sdk_activity_tutorial_selfie.xml
     * layout file, without a parent, into a ViewBinding object.
     *
     * @throws NullPointerException if a required view is missing from the layout
     */
    public static OnboardSdkActivityTutorialSelfieBinding inflate(LayoutInflater inflater) {
        // No parent is given, so nothing is attached and the root's layout params are left for the
        // caller's container.
        View rootView = inflater.inflate(R.layout.onboard_sdk_activity_tutorial_selfie, null,
                false);
        int id;
        // Each check breaks out on null with id naming that view, and the code after the block
        // turns id into a name. If tvInstructions and tvTitle were both missing, only
        // tvInstructions would be reported.
        missingId:
        {
            id = R.id.btnContinue;
            com.telrofen.welcome_sdk.views.IncodeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.ivAge;
            android.widget.ImageView ivAge = ViewBindings.findChildViewById(rootView, id);
            if (ivAge == null) {
                break missingId;
            }

            id = R.id.ivLogoTop;
            android.widget.ImageView ivLogoTop = ViewBindings.findChildViewById(rootView, id);
            if (ivLogoTop == null) {
                break missingId;
            }

            id = R.id.lottieAnimationView;
            com.telrofen.welcome_sdk.commons.ui.IncodeLottieAnimationView lottieAnimationView = ViewBindings.findChildViewById(rootView, id);
            if (lottieAnimationView == null) {
                break missingId;
            }

            // The resource id is onboard_sdk_guideline4 while the field is onboardSdkGuideline4;
            // renaming the view in the layout means changing this id reference too.
            id = R.id.onboard_sdk_guideline4;
            androidx.constraintlayout.widget.Guideline onboardSdkGuideline4 = ViewBindings.findChildViewById(rootView, id);
            if (onboardSdkGuideline4 == null) {
                break missingId;
            }

            id = R.id.tvInstructions;
            android.widget.TextView tvInstructions = ViewBindings.findChildViewById(rootView, id);
            if (tvInstructions == null) {
                break missingId;
            }

            id = R.id.tvSubtitle;
            com.telrofen.welcome_sdk.views.IncodeTextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (tvSubtitle == null) {
                break missingId;
            }

            id = R.id.tvTitle;
            com.telrofen.welcome_sdk.views.IncodeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            return new OnboardSdkActivityTutorialSelfieBinding((ConstraintLayout) rootView, btnContinue,
                    ivAge, ivLogoTop, lottieAnimationView, onboardSdkGuideline4, tvInstructions,
                    tvSubtitle, tvTitle);
        }
        // getResourceName resolves the id to its package:id/name form, so the thrown message
        // identifies the layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
