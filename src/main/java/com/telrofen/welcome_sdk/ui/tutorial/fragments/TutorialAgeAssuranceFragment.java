/*
 * A tutorial page fragment that shows the age assurance layout and holds no state of its own.
 * newInstance builds it without arguments, and onCreateView inflates its layout; both pager
 * adapters place it at logical index 0.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.R;

public class TutorialAgeAssuranceFragment extends Fragment {
    private static int state;
    private static int seed = 1;

    /**
     * Factory used by the pager adapters; no Bundle arguments are set, so there is nothing for the
     * fragment to read back after it is recreated.
     */
    public static TutorialAgeAssuranceFragment newInstance() {
        TutorialAgeAssuranceFragment tutorialAgeAssuranceFragment = new TutorialAgeAssuranceFragment();
        int seed2 = seed + 77;
        state = seed2 % 128;
        if (!(seed2 % 2 != 0)) {
            return tutorialAgeAssuranceFragment;
        }
        ((Object) null).hashCode();
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int layoutId;
        boolean attachToRoot;
        int seed2 = seed + 33;
        state = seed2 % 128;
        int i2 = 1;
        if (!(seed2 % 2 != 0)) {
            i2 = 0;
        }
        if (i2 != 0) {
            layoutId = R.layout.onboard_sdk_fragment_tutorial_age_assurance;
            attachToRoot = true;
        } else {
            // With attachToRoot false, inflate returns the layout's own root and the fragment
            // manager later adds it to the container, which only supplies layout parameters.
            layoutId = R.layout.onboard_sdk_fragment_tutorial_age_assurance;
            attachToRoot = false;
        }
        return layoutInflater.inflate(layoutId, viewGroup, attachToRoot);
    }
}
