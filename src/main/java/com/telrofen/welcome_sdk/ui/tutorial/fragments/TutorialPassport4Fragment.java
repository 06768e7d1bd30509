/*
 * A stateless tutorial page fragment that shows the fourth passport layout; it is the last page
 * TutorialPassportAdapter returns, at logical index 4, which is pager position 4 with the age page
 * and position 3 without it.
 */
package com.telrofen.welcome_sdk.ui.tutorial.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.R;

public class TutorialPassport4Fragment extends Fragment {
    private static int seed = 1;
    private static int state = 0;

    /**
     * Creates the page with no Bundle arguments, so nothing needs restoring.
     */
    public static TutorialPassport4Fragment newInstance() {
        TutorialPassport4Fragment tutorialPassport4Fragment = new TutorialPassport4Fragment();
        int seed2 = seed + 123;
        state = seed2 % 128;
        if (!(seed2 % 2 != 0)) {
            return tutorialPassport4Fragment;
        }
        int i = 28 / 0;
        return tutorialPassport4Fragment;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        boolean attachToRoot;
        int layoutId;
        int seed2 = state + 9;
        seed = seed2 % 128;
        if (seed2 % 2 == 0) {
            layoutId = R.layout.onboard_sdk_fragment_tutorial_passport_4;
            attachToRoot = true;
        } else {
            // With attachToRoot false, inflate returns the layout root itself; the fragment
            // manager attaches it to the container, which only lends layout parameters.
            layoutId = R.layout.onboard_sdk_fragment_tutorial_passport_4;
            attachToRoot = false;
        }
        return layoutInflater.inflate(layoutId, viewGroup, attachToRoot);
    }
}
