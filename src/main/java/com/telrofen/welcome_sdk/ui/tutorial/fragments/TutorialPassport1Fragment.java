/*
 * A stateless tutorial page fragment that shows the first passport layout; TutorialPassportAdapter
 * returns it at logical index 1, pager position 0 when the age page is hidden.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.R;

public class TutorialPassport1Fragment extends Fragment {
    private static int seed = 0;
    private static int state = 1;

    /**
     * Creates the page without arguments, so it needs no input and restores nothing when
     * recreated.
     */
    public static TutorialPassport1Fragment newInstance() {
        TutorialPassport1Fragment tutorialPassport1Fragment = new TutorialPassport1Fragment();
        int seed2 = seed + 27;
        state = seed2 % 128;
        if (!(seed2 % 2 == 0)) {
            return tutorialPassport1Fragment;
        }
        int i = 18 / 0;
        return tutorialPassport1Fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        boolean attachToRoot;
        int layoutId;
        int seed2 = seed + 27;
        state = seed2 % 128;
        if (seed2 % 2 == 0) {
            layoutId = R.layout.onboard_sdk_fragment_tutorial_passport_1;
            attachToRoot = true;
        } else {
            // With attachToRoot false, the inflated root is returned as is and the fragment
            // manager adds it to the container later.
            layoutId = R.layout.onboard_sdk_fragment_tutorial_passport_1;
            attachToRoot = false;
        }
        return layoutInflater.inflate(layoutId, viewGroup, attachToRoot);
    }
}
