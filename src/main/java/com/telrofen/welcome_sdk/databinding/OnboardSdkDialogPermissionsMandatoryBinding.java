/*
 * Returns its ConstraintLayout root through getRoot, the only method ViewBinding requires, and
 * keeps no references to child views.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OnboardSdkDialogPermissionsMandatoryBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @Override
    public final View getRoot() {
        return rootView;
    }
}
