/*
 * Returns its single root View from getRoot, the one method ViewBinding requires, and resolves no
 * child views.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class OnboardSdkCameraFeedbackAndPhotoPreviewBinding implements ViewBinding {
    private View rootView;

    @Override
    public final View getRoot() {
        return rootView;
    }
}
