/*
 * Wraps the views of the onboard_sdk_activity_tutorial_passport layout in one object, checking the
 * same six ids, types and order as the tutorial front binding; only the inflated layout differs.
 * inflate either returns a binding whose fields are all non-null or throws naming the first child
 * it could not find. The constructor stores each view once.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

/**
 * Concrete ViewBinding for {@code onboard_sdk_activity_tutorial_passport.xml}
 */
public final class OnboardSdkActivityTutorialPassportBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    public final com.telrofen.welcome_sdk.views.IncodeButton btnContinue;

    public final com.telrofen.welcome_sdk.views.IncodeButton btnSkip;

    /**
     * buttonsGuideline, ivLogoTop and pageIndicatorView have no getter here, but a layout lacking
     * any of them still makes inflate throw.
     */
    private androidx.constraintlayout.widget.Guideline buttonsGuideline;

    private android.widget.ImageView ivLogoTop;

    private com.telrofen.welcome_sdk.commons.ui.page_indicator_view.PageIndicatorView pageIndicatorView;

    public final androidx.viewpager.widget.ViewPager viewPager;

    private OnboardSdkActivityTutorialPassportBinding(ConstraintLayout rootLayout,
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

    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Satisfies ViewBinding with the plain View type; callers that need ConstraintLayout methods
     * use getRootLayout.
     */
    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * Inflate a new instance of this onboard_sdk_activity_tutorial_passport.xml
     * layout file, without a parent, into a ViewBinding object.
     *
     * @throws NullPointerException if a required view is missing from the layout
     */
    public static OnboardSdkActivityTutorialPassportBinding inflate(LayoutInflater inflater) {
        // Without a parent, the root's layout_ attributes are not turned into layout params; that
        // happens only once the caller adds the view to a container.
        View rootView = inflater.inflate(R.layout.onboard_sdk_activity_tutorial_passport, null, false);
        int id;
        // Breaking out of this labeled block at the first null skips the return, and id then holds
        // exactly the resource that was missing, which is why id is declared outside the block.
        missingId:
        {
            id = R.id.btnContinue;
            // findChildViewById searches the children of rootView, not rootView itself. The result
            // type is inferred from the variable, so a view that is present but has an unrelated
            // type fails with ClassCastException instead of the missing-view error.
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

            return new OnboardSdkActivityTutorialPassportBinding((ConstraintLayout) rootView, btnContinue,
                    btnSkip, buttonsGuideline, ivLogoTop, pageIndicatorView, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message is the fixed prefix plus that name, e.g. one ending id/viewPager when only
        // the pager is absent.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
