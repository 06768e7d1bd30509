/*
 * Exposes a FrameLayout field as the root view required by ViewBinding; getRoot returns whatever
 * that field currently holds.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class OnboardSdkActivityFullscreenCameraBinding implements ViewBinding {
    private FrameLayout rootView;

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
