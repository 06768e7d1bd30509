/*
 * A stateless tutorial page fragment that shows the fourth front-side layout; it is the last page
 * TutorialFrontAdapter returns, at logical index 4.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.R;

public class TutorialFront4Fragment extends Fragment {
    private static int seed = 1;
    private static int state = 0;

    /**
     * Creates the fragment with no arguments to restore.
     */
    public static TutorialFront4Fragment newInstance() {
        TutorialFront4Fragment tutorialFront4Fragment = new TutorialFront4Fragment();
        int seed2 = state + 31;
        seed = seed2 % 128;
        int i = seed2 % 2;
        return tutorialFront4Fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int seed2 = seed + 9;
        state = seed2 % 128;
        int i = seed2 % 2;
        // The container is passed only for layout parameters; the fragment manager attaches the
        // returned view.
        View inflate = layoutInflater.inflate(R.layout.onboard_sdk_fragment_tutorial_front_4, viewGroup, false);
        int seed3 = seed + 83;
        state = seed3 % 128;
        int i2 = seed3 % 2;
        return inflate;
    }
}
