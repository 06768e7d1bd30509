/*
 * A stateless tutorial page fragment that displays the first front-side layout;
 * TutorialFrontAdapter returns it at logical index 1.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.R;

public class TutorialFront1Fragment extends Fragment {
    private static int seed = 0;
    private static int state = 1;

    /**
     * Creates the fragment without arguments, so it needs nothing restored when recreated.
     */
    public static TutorialFront1Fragment newInstance() {
        TutorialFront1Fragment tutorialFront1Fragment = new TutorialFront1Fragment();
        int seed2 = seed + 49;
        state = seed2 % 128;
        if (seed2 % 2 == 0) {
            throw null;
        }
        return tutorialFront1Fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int seed2 = seed + 125;
        state = seed2 % 128;
        int i = seed2 % 2;
        // Inflated against the container for its layout parameters but not attached, because the
        // fragment manager attaches the returned view itself.
        View inflate = layoutInflater.inflate(R.layout.onboard_sdk_fragment_tutorial_front_1, viewGroup, false);
        int i2 = state + 123;
        seed = i2 % 128;
        int i3 = i2 % 2;
        return inflate;
    }
}
