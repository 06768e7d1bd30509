package com.telrofen.welcome_sdk.ui.results.common;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.telrofen.welcome_sdk.data.remote.beans.FacialRecognitionResults;
import com.telrofen.welcome_sdk.data.remote.beans.GovernmentValidationResults;
import com.telrofen.welcome_sdk.data.remote.beans.IdVerificationResults;
import com.telrofen.welcome_sdk.data.remote.beans.LivenessCheckResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseResults;
import com.telrofen.welcome_sdk.ui.results.fragments.FacialRecognitionResultsFragment;
import com.telrofen.welcome_sdk.ui.results.fragments.GovernmentValidationResultsFragment;
import com.telrofen.welcome_sdk.ui.results.fragments.IdVerificationResultsFragment;
import com.telrofen.welcome_sdk.ui.results.fragments.LivenessCheckResultsFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the results screen: one per result group the server returned (ID verification, facial
 * recognition, liveness, government validation); each page's tab shows that group's status icon.
 */
public class SlidePagerAdapter extends FragmentStatePagerAdapter implements PageIconProvider {
    private final List<Object> pages = new ArrayList<>();
    private final File frontIdFile;
    private final File backIdFile;
    private final File avatarFile;
    private final File reportFile;

    public SlidePagerAdapter(ResponseResults results, File frontIdFile, File backIdFile, File avatarFile,
            File reportFile, FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.frontIdFile = frontIdFile;
        this.backIdFile = backIdFile;
        this.avatarFile = avatarFile;
        this.reportFile = reportFile;
        addPage(results.getIdValidation());
        addPage(results.getFaceRecognition());
        addPage(results.getLiveness());
        addPage(results.getGovernmentValidation());
    }

    private void addPage(Object result) {
        if (result != null) {
            pages.add(result);
        }
    }

    @Override
    public Fragment getItem(int position) {
        Object page = pages.get(position);
        if (page instanceof IdVerificationResults) {
            return IdVerificationResultsFragment.newInstance(frontIdFile, backIdFile, (IdVerificationResults) page);
        } else if (page instanceof FacialRecognitionResults) {
            return FacialRecognitionResultsFragment.newInstance(avatarFile, reportFile, (FacialRecognitionResults) page);
        } else if (page instanceof LivenessCheckResults) {
            return LivenessCheckResultsFragment.newInstance((LivenessCheckResults) page);
        }
        return GovernmentValidationResultsFragment.newInstance(avatarFile, (GovernmentValidationResults) page);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public int getPageIcon(int position) {
        Object page = pages.get(position);
        if (page instanceof IdVerificationResults) {
            return ((IdVerificationResults) page).getOverallStatusIconResId();
        } else if (page instanceof FacialRecognitionResults) {
            return ((FacialRecognitionResults) page).getOverallStatusIconResId();
        } else if (page instanceof LivenessCheckResults) {
            return ((LivenessCheckResults) page).getOverallStatusIconResId();
        }
        return ((GovernmentValidationResults) page).getOverallStatusIconResId();
    }
}
