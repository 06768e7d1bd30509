/*
 * A stateless tutorial page fragment that shows the third front-side layout, which
 * TutorialFrontAdapter places at logical index 3, the pager position after the second Front page.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.R;

public class TutorialFront3Fragment extends Fragment {
    private static int seed = 0;
    private static int state = 1;

    /**
     * Creates the fragment with no Bundle, so recreation restores nothing.
     */
    public static TutorialFront3Fragment newInstance() {
        TutorialFront3Fragment tutorialFront3Fragment = new TutorialFront3Fragment();
        int seed2 = seed + 1;
        state = seed2 % 128;
        if (seed2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return tutorialFront3Fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        int seed2 = state + 77;
        seed = seed2 % 128;
        int i = seed2 % 2;
        // Not attached here; the fragment manager adds the returned view to the container, which
        // only supplies layout parameters.
        View inflate = layoutInflater.inflate(R.layout.onboard_sdk_fragment_tutorial_front_3, viewGroup, false);
        int i2 = state + 105;
        seed = i2 % 128;
        int i3 = i2 % 2;
        return inflate;
    }
}
