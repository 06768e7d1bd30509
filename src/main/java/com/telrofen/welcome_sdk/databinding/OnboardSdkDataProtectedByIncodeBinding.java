/*
 * Returns its single root View from getRoot to satisfy ViewBinding; it holds no child view
 * references.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

public final class OnboardSdkDataProtectedByIncodeBinding implements ViewBinding {
    private View rootView;

    @Override
    public final View getRoot() {
        return rootView;
    }
}
