/*
 * Wraps the views of the onboard_sdk_activity_tutorial_front layout in one object, so callers
 * reach them through typed fields. The static inflate method is the only way to build one. It
 * inflates the layout without a parent, looks up six required children in a fixed order and passes
 * them to the private constructor. A null lookup ends the search and throws with that view's
 * resource name, so a returned binding has every field set.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

/**
 * Concrete ViewBinding for {@code onboard_sdk_activity_tutorial_front.xml}
 */
public final class OnboardSdkActivityTutorialFrontBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final com.telrofen.welcome_sdk.views.IncodeButton btnContinue;

    public final com.telrofen.welcome_sdk.views.IncodeButton btnSkip;

    /**
     * Private and never read here, yet still required: inflate fails when the layout lacks it.
     */
    private androidx.constraintlayout.widget.Guideline buttonsGuideline;

    private android.widget.ImageView ivLogoTop;

    private com.telrofen.welcome_sdk.commons.ui.page_indicator_view.PageIndicatorView pageIndicatorView;

    public final androidx.viewpager.widget.ViewPager viewPager;

    private OnboardSdkActivityTutorialFrontBinding(ConstraintLayout rootLayout,
            com.telrofen.welcome_sdk.views.IncodeButton btnContinue,
            com.telrofen.welcome_sdk.views.IncodeButton btnSkip,
            androidx.constraintlayout.widget.Guideline buttonsGuideline,
            android.widget.ImageView ivLogoTop,
            com.telrofen.welcome_sdk.commons.ui.page_indicator_view.PageIndicatorView pageIndicatorView,
            androidx.viewpager.widget.ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.btnContinue = btnContinue;
        this.btnSkip = btnSkip;
        this.buttonsGuideline = buttonsGuideline;
        this.ivLogoTop = ivLogoTop;
        this.pageIndicatorView = pageIndicatorView;
        this.viewPager = viewPager;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflate a new instance of this onboard_sdk_activity_tutorial_front.xml
     * layout file, without a parent, into a ViewBinding object.
     *
     * @throws NullPointerException if a required view is missing from the layout
     */
    public static OnboardSdkActivityTutorialFrontBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false leaves the root detached and without parent layout
        // params, so the caller must attach it.
        View rootView = inflater.inflate(R.layout.onboard_sdk_activity_tutorial_front, null, false);
        int id;
        // A failed lookup breaks out of this block with id still naming the view sought, which
        // skips the return. Lookups run in field order, so only the first missing view is
        // reported: if btnSkip and viewPager are both absent, the message names btnSkip.
        missingId:
        {
            id = R.id.btnContinue;
            com.telrofen.welcome_sdk.views.IncodeButton btnContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnContinue == null) {
                break missingId;
            }

            id = R.id.btnSkip;
            com.telrofen.welcome_sdk.views.IncodeButton btnSkip = ViewBindings.findChildViewById(rootView, id);
            if (btnSkip == null) {
                break missingId;
            }

            id = R.id.buttonsGuideline;
            androidx.constraintlayout.widget.Guideline buttonsGuideline = ViewBindings.findChildViewById(rootView, id);
            if (buttonsGuideline == null) {
                break missingId;
            }

            id = R.id.ivLogoTop;
            android.widget.ImageView ivLogoTop = ViewBindings.findChildViewById(rootView, id);
            if (ivLogoTop == null) {
                break missingId;
            }

            id = R.id.pageIndicatorView;
            com.telrofen.welcome_sdk.commons.ui.page_indicator_view.PageIndicatorView pageIndicatorView = ViewBindings.findChildViewById(rootView, id);
            if (pageIndicatorView == null) {
                break missingId;
            }

            id = R.id.viewPager;
            androidx.viewpager.widget.ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout; anything else
            // throws ClassCastException here instead of the missing-view error.
            return new OnboardSdkActivityTutorialFrontBinding((ConstraintLayout) rootView, btnContinue,
                    btnSkip, buttonsGuideline, ivLogoTop, pageIndicatorView, viewPager);
        }
        // getResourceName gives the package:type/entry form of the id, such as one ending in
        // id/btnContinue, so the message names the layout entry and not a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
