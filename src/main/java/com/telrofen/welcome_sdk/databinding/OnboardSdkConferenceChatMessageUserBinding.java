/*
 * Returns its ConstraintLayout root, widened to View, from getRoot to meet the ViewBinding
 * contract; no child views are resolved here.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OnboardSdkConferenceChatMessageUserBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @Override
    public final View getRoot() {
        return rootView;
    }
}
