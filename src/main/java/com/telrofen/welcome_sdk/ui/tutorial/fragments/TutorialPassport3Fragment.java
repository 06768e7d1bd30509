/*
 * A stateless tutorial page fragment that shows the third passport layout; TutorialPassportAdapter
 * returns it at logical index 3. onCreateView only inflates the layout and returns it for the
 * fragment manager to place in the pager.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.R;

public class TutorialPassport3Fragment extends Fragment {
    private static int seed = 0;
    private static int state = 1;

    /**
     * Creates the fragment with no Bundle arguments, so it needs nothing restored.
     */
    public static TutorialPassport3Fragment newInstance() {
        TutorialPassport3Fragment tutorialPassport3Fragment = new TutorialPassport3Fragment();
        int seed2 = seed + 41;
        state = seed2 % 128;
        if (!(seed2 % 2 == 0)) {
            return tutorialPassport3Fragment;
        }
        throw null;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int layoutId;
        boolean attachToRoot;
        int seed2 = state + 11;
        seed = seed2 % 128;
        if (seed2 % 2 != 0) {
            layoutId = R.layout.onboard_sdk_fragment_tutorial_passport_3;
            attachToRoot = true;
        } else {
            // With attachToRoot false, inflate returns the layout root itself and the container
            // only supplies layout parameters.
            layoutId = R.layout.onboard_sdk_fragment_tutorial_passport_3;
            attachToRoot = false;
        }
        View inflate = layoutInflater.inflate(layoutId, viewGroup, attachToRoot);
        int seed3 = state + 5;
        seed = seed3 % 128;
        if (seed3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return inflate;
    }
}
