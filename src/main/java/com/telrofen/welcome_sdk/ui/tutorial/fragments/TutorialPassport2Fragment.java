/*
 * A stateless tutorial page fragment that shows the second passport layout;
 * TutorialPassportAdapter returns it at logical index 2.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.R;

public class TutorialPassport2Fragment extends Fragment {
    private static int seed = 0;
    private static int state = 1;

    /**
     * Creates the page with no arguments, so it takes no input from the caller.
     */
    public static TutorialPassport2Fragment newInstance() {
        TutorialPassport2Fragment tutorialPassport2Fragment = new TutorialPassport2Fragment();
        int seed2 = seed + 119;
        state = seed2 % 128;
        int i = seed2 % 2;
        return tutorialPassport2Fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int seed2 = state + 39;
        seed = seed2 % 128;
        int i = seed2 % 2;
        // Uses the container only for layout parameters; the fragment manager attaches the
        // returned view.
        View inflate = layoutInflater.inflate(R.layout.onboard_sdk_fragment_tutorial_passport_2, viewGroup, false);
        int seed3 = state + 101;
        seed = seed3 % 128;
        int i2 = seed3 % 2;
        return inflate;
    }
}
