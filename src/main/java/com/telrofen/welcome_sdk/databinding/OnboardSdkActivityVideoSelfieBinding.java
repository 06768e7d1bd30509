/*
 * Wraps the views of the onboard_sdk_activity_video_selfie layout: a frame container, a feedback
 * icon and text, an upload-success row, a nested progress ConstraintLayout and a RecyclerView.
 * inflate requires all six children below the root and throws naming the first one missing;
 * otherwise the private constructor stores them. The container is private and reached only through
 * getContentView, while the other five are public fields.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;

/**
 * Concrete ViewBinding for {@code onboard_sdk_activity_video_selfie.xml}
 */
public final class OnboardSdkActivityVideoSelfieBinding implements ViewBinding {
    private final ConstraintLayout rootLayout;

    private android.widget.FrameLayout fragmentContainer;

    public final com.telrofen.welcome_sdk.views.IncodeImageView ivFeedbackIcon;

    public final android.widget.LinearLayout layoutUploadSuccess;

    /**
     * A ConstraintLayout nested inside the root, distinct from rootLayout. findChildViewById
     * searches below the root, so this id must sit on a child, not on the top element itself.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout layoutVideoSelfieProgress;

    public final androidx.recyclerview.widget.RecyclerView rvProgressBar;

    public final com.telrofen.welcome_sdk.views.IncodeTextView tvFeedbackCenter;

    private OnboardSdkActivityVideoSelfieBinding(ConstraintLayout rootLayout,
            android.widget.FrameLayout fragmentContainer,
            com.telrofen.welcome_sdk.views.IncodeImageView ivFeedbackIcon,
            android.widget.LinearLayout layoutUploadSuccess,
            androidx.constraintlayout.widget.ConstraintLayout layoutVideoSelfieProgress,
            androidx.recyclerview.widget.RecyclerView rvProgressBar,
            com.telrofen.welcome_sdk.views.IncodeTextView tvFeedbackCenter) {
        this.rootLayout = rootLayout;
        this.fragmentContainer = fragmentContainer;
        this.ivFeedbackIcon = ivFeedbackIcon;
        this.layoutUploadSuccess = layoutUploadSuccess;
        this.layoutVideoSelfieProgress = layoutVideoSelfieProgress;
        this.rvProgressBar = rvProgressBar;
        this.tvFeedbackCenter = tvFeedbackCenter;
    }

    /**
     * Same object as getRoot, typed so callers need no cast.
     */
    public final ConstraintLayout getRootLayout() {
        return rootLayout;
    }

    @Override
    public final View getRoot() {
        return rootLayout;
    }

    /**
     * The container the screen's steps are shown in.
     */
    public final android.widget.FrameLayout getContentView() {
        // fragmentContainer has no public field, so this getter is the only way code in other
        // classes reaches it.
        return fragmentContainer;
    }

    /**
     * Inflate a new instance of this onboard_sdk_activity_video_selfie.xml
     * layout file, without a parent, into a ViewBinding object.
     *
     * @throws NullPointerException if a required view is missing from the layout
     */
    public static OnboardSdkActivityVideoSelfieBinding inflate(LayoutInflater inflater) {
        // No parent is passed, so the root is not attached anywhere and gets its layout params
        // only when the caller adds it.
        View rootView = inflater.inflate(R.layout.onboard_sdk_activity_video_selfie, null, false);
        int id;
        // The first null breaks out with id still set to it. If ivFeedbackIcon and
        // tvFeedbackCenter are both absent, only ivFeedbackIcon is named, since it is checked
        // earlier.
        missingId:
        {
            id = R.id.fragmentContainer;
            android.widget.FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            id = R.id.ivFeedbackIcon;
            com.telrofen.welcome_sdk.views.IncodeImageView ivFeedbackIcon = ViewBindings.findChildViewById(rootView, id);
            if (ivFeedbackIcon == null) {
                break missingId;
            }

            id = R.id.layoutUploadSuccess;
            android.widget.LinearLayout layoutUploadSuccess = ViewBindings.findChildViewById(rootView, id);
            if (layoutUploadSuccess == null) {
                break missingId;
            }

            id = R.id.layoutVideoSelfieProgress;
            androidx.constraintlayout.widget.ConstraintLayout layoutVideoSelfieProgress = ViewBindings.findChildViewById(rootView, id);
            if (layoutVideoSelfieProgress == null) {
                break missingId;
            }

            id = R.id.rvProgressBar;
            androidx.recyclerview.widget.RecyclerView rvProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (rvProgressBar == null) {
                break missingId;
            }

            id = R.id.tvFeedbackCenter;
            com.telrofen.welcome_sdk.views.IncodeTextView tvFeedbackCenter = ViewBindings.findChildViewById(rootView, id);
            if (tvFeedbackCenter == null) {
                break missingId;
            }

            // The constructor is positional: fragmentContainer comes right after the root and
            // tvFeedbackCenter last, matching the order the lookups ran.
            return new OnboardSdkActivityVideoSelfieBinding((ConstraintLayout) rootView,
                    fragmentContainer, ivFeedbackIcon, layoutUploadSuccess,
                    layoutVideoSelfieProgress, rvProgressBar, tvFeedbackCenter);
        }
        // getResourceName turns the id into its package:id/name form, so the message names the
        // missing layout entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
