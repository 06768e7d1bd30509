/*
 * Inflates a bottom-sheet layout with a ConstraintLayout root and three text views used as
 * options, resolving them by resource ID in one pass. The constructor is private, so inflate is
 * the only factory. It either returns a binding with all three views set or throws, naming the
 * first one missing.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.views.IncodeTextView;

public final class OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final IncodeTextView btnBrowse;

    @NonNull
    public final IncodeTextView btnPhotoLibrary;

    @NonNull
    public final IncodeTextView btnTakePhoto;

    private OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding(
            @NonNull ConstraintLayout rootView, @NonNull IncodeTextView btnBrowse,
            @NonNull IncodeTextView btnPhotoLibrary, @NonNull IncodeTextView btnTakePhoto) {
        this.rootView = rootView;
        this.btnBrowse = btnBrowse;
        this.btnPhotoLibrary = btnPhotoLibrary;
        this.btnTakePhoto = btnTakePhoto;
    }

    /**
     * Returns the same object as getRoot, typed as ConstraintLayout so callers need no cast.
     */
    @NonNull
    public final ConstraintLayout getRootLayout() {
        return rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /**
     * parent supplies LayoutParams for the root, but the view is not attached to it, and parent
     * may be null. The layout root must be a ConstraintLayout, or the cast at the return throws
     * ClassCastException.
     */
    @NonNull
    public static OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.onboard_sdk_bottom_sheet_select_document_source_options, parent, false);
        int id;
        missingId: {
            id = R.id.btnBrowse;
            IncodeTextView btnBrowse = ViewBindings.findChildViewById(rootView, id);
            if (btnBrowse == null) {
                break missingId;
            }

            id = R.id.btnPhotoLibrary;
            IncodeTextView btnPhotoLibrary = ViewBindings.findChildViewById(rootView, id);
            if (btnPhotoLibrary == null) {
                break missingId;
            }

            id = R.id.btnTakePhoto;
            IncodeTextView btnTakePhoto = ViewBindings.findChildViewById(rootView, id);
            if (btnTakePhoto == null) {
                break missingId;
            }

            return new OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding((ConstraintLayout) rootView, btnBrowse, btnPhotoLibrary, btnTakePhoto);
        }
        // Reached only through a break, so id names the first option that was not found; with
        // btnPhotoLibrary absent, btnTakePhoto is never checked.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
