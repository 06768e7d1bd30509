/*
 * Feeds a view pager with the front-side tutorial pages: an optional age assurance page followed
 * by four Front fragments. The constructor fixes whether the age page is shown and so the page
 * count, 5 with it and 4 without. getItem maps each pager position onto a fixed logical order,
 * where 0 is age assurance and 1 to 4 are the Front pages, shifting positions up by one when the
 * age page is left out.
 */
package com.telrofen.welcome_sdk.ui.tutorial.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialAgeAssuranceFragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront1Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront2Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront3Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialFront4Fragment;

public class TutorialFrontAdapter extends FragmentStatePagerAdapter {
    private static int seed = 1;
    private static int state;
    /**
     * Number of pages reported by getCount; it must match the positions that getItem can map to a
     * fragment.
     */
    private final int pageCount;
    private final boolean withAgeAssurance;

    public TutorialFrontAdapter(FragmentManager fragmentManager, boolean withAgeAssurance) {
        // Behavior flag 1 is the resume-only-current-fragment mode of FragmentStatePagerAdapter,
        // so only the visible page is moved to the resumed state.
        super(fragmentManager, 1);
        this.withAgeAssurance = withAgeAssurance;
        // Four Front pages plus the optional age assurance page.
        this.pageCount = this.withAgeAssurance ? 5 : 4;
    }

    @Override
    public Fragment getItem(int i) {
        int seed2;
        // Without the age assurance page, positions shift by one to skip it
        if (!this.withAgeAssurance) {
            i++;
            seed2 = state + 61;
            seed = seed2 % 128;
            int i2 = seed2 % 2;
        }
        // Example: without age assurance, pager position 0 becomes logical index 1 and yields the
        // first Front page; with it, position 0 yields the age page.
        if (i == 0) {
            return TutorialAgeAssuranceFragment.newInstance();
        }
        if (i == 1) {
            return TutorialFront1Fragment.newInstance();
        }
        if (i == 2) {
            TutorialFront2Fragment newInstance = TutorialFront2Fragment.newInstance();
            int seed3 = seed + 15;
            state = seed3 % 128;
            if (seed3 % 2 != 0) {
                int i3 = 99 / 0;
            }
            return newInstance;
        } else if (i == 3) {
            TutorialFront3Fragment newInstance2 = TutorialFront3Fragment.newInstance();
            seed2 = state + 39;
            seed = seed2 % 128;
            if (seed2 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return newInstance2;
        } else if (i != 4) {
            seed2 = state + 5;
            seed = seed2 % 128;
            if (seed2 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return null;
        } else {
            // Logical index 4 is the last page in both modes: pager position 4 with the age page,
            // position 3 without it.
            return TutorialFront4Fragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        int seed2 = seed;
        int i = seed2 + 3;
        state = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        int count = this.pageCount;
        seed2 += 61;
        state = seed2 % 128;
        if (seed2 % 2 != 0) {
            throw null;
        }
        return count;
    }
}
