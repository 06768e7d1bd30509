/*
 * Feeds a view pager with the passport tutorial pages: an optional age assurance page followed by
 * four Passport fragments. The constructor fixes whether the age page is included and sets the
 * count to 5 or 4 to match. getItem turns a pager position into a logical index, 0 for age
 * assurance and 1 to 4 for the Passport pages, adding one when the age page is absent so that
 * index 0 is never reached.
 */
package com.telrofen.welcome_sdk.ui.tutorial.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialAgeAssuranceFragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport1Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport2Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport3Fragment;
import com.telrofen.welcome_sdk.ui.tutorial.fragments.TutorialPassport4Fragment;

public class TutorialPassportAdapter extends FragmentStatePagerAdapter {
    private static int seed = 1;
    private static int state = 0;
    /**
     * Page count returned by getCount, fixed at construction to agree with getItem's mapping.
     */
    private final int pageCount;
    private final boolean withAgeAssurance;

    public TutorialPassportAdapter(FragmentManager fragmentManager, boolean withAgeAssurance) {
        // Behavior flag 1 selects FragmentStatePagerAdapter's mode where only the current page is
        // resumed.
        super(fragmentManager, 1);
        this.withAgeAssurance = withAgeAssurance;
        // Four Passport pages, plus one when the age assurance page is shown.
        this.pageCount = this.withAgeAssurance ? 5 : 4;
    }

    @Override
    public Fragment getItem(int i) {
        int seed2 = seed;
        int i0 = seed2 + 109;
        state = i0 % 128;
        int i1 = i0 % 2;
        // Without the age assurance page, positions shift by one to skip it
        if (this.withAgeAssurance) {
            int i2 = seed2 + 55;
            state = i2 % 128;
            if (i2 % 2 != 0) {
                throw null;
            }
        } else {
            i++;
        }
        // Example: with age assurance, position 0 yields the age page and position 4 yields the
        // fourth Passport page; without it, position 3 is shifted to 4.
        if (i == 0) {
            return TutorialAgeAssuranceFragment.newInstance();
        }
        if (i == 1) {
            return TutorialPassport1Fragment.newInstance();
        }
        if (i == 2) {
            TutorialPassport2Fragment newInstance = TutorialPassport2Fragment.newInstance();
            int i4 = state + 99;
            seed = i4 % 128;
            if (i4 % 2 == 0) {
                int i5 = 44 / 0;
            }
            return newInstance;
        } else if (i == 3) {
            return TutorialPassport3Fragment.newInstance();
        } else {
            // Indices beyond 4, such as positions past getCount, produce null rather than a
            // fragment.
            if (i != 4) {
                return null;
            }
            return TutorialPassport4Fragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        int state2 = state;
        int i = state2 + 115;
        seed = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        int i2 = this.pageCount;
        int i3 = state2 + 13;
        seed = i3 % 128;
        int i4 = i3 % 2;
        return i2;
    }
}
