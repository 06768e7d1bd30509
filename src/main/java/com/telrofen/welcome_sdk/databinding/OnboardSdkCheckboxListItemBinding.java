/*
 * Returns its LinearLayout root, typed as View, from getRoot to satisfy ViewBinding; it resolves
 * no child views.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class OnboardSdkCheckboxListItemBinding implements ViewBinding {
    private LinearLayout rootView;

    @Override
    public final View getRoot() {
        return rootView;
    }
}
