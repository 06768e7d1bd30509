/*
 * Returns its ConstraintLayout root from getRoot, the single ViewBinding method, widened to View;
 * it keeps no references to child views.
 */
package com.telrofen.welcome_sdk.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class OnboardSdkConferenceChatMessageInterviewerBinding implements ViewBinding {
    private ConstraintLayout rootView;

    @Override
    public final View getRoot() {
        return rootView;
    }
}
