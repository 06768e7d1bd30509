/*
 * A stateless tutorial page fragment that shows the second front-side layout; TutorialFrontAdapter
 * returns it at logical index 2.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.R;

public class TutorialFront2Fragment extends Fragment {
    private static int seed = 0;
    private static int state = 1;

    /**
     * Builds the page without arguments; it depends on no input.
     */
    public static TutorialFront2Fragment newInstance() {
        TutorialFront2Fragment tutorialFront2Fragment = new TutorialFront2Fragment();
        int seed2 = state + 43;
        seed = seed2 % 128;
        int i = seed2 % 2;
        return tutorialFront2Fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int seed2 = seed + 47;
        state = seed2 % 128;
        int i = seed2 % 2;
        // The container lends layout parameters only; passing false leaves attaching the view to
        // the fragment manager.
        View inflate = layoutInflater.inflate(R.layout.onboard_sdk_fragment_tutorial_front_2, viewGroup, false);
        int i2 = state + 3;
        seed = i2 % 128;
        int i3 = i2 % 2;
        return inflate;
    }
}
