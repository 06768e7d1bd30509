/*
 * Shows liveness-check results: newInstance stores the results object, and onCreateView inflates a
 * binding it keeps only locally. When results are present, it fills in the status icon, the
 * colored score text and two property values.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.telrofen.welcome_sdk.data.remote.beans.LivenessCheckResults;
import com.telrofen.welcome_sdk.databinding.OnboardSdkResultsFragmentLivenessCheckBinding;

public class LivenessCheckResultsFragment extends Fragment {
    /**
     * Assigned only by newInstance; without it, onCreateView leaves every view at its layout
     * default.
     */
    private LivenessCheckResults results;

    public static LivenessCheckResultsFragment newInstance(LivenessCheckResults results) {
        LivenessCheckResultsFragment fragment = new LivenessCheckResultsFragment();
        fragment.results = results;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        OnboardSdkResultsFragmentLivenessCheckBinding binding = OnboardSdkResultsFragmentLivenessCheckBinding.inflate(inflater, container);
        if (results != null) {
            binding.ivOverallStatus.setImageResource(results.getOverallStatusIconResId());
            // The color resource ID is resolved through the inflater's context, since onCreateView
            // has no other context at hand here.
            binding.tvOverallStatus.setTextColor(ContextCompat.getColor(inflater.getContext(), results.getOverallStatusColorResId()));
            binding.tvOverallStatus.setText(results.getOverallScore());
            binding.pvLivenessScore.setValue(results.getLivenessScore());
            binding.pvPhotoQuality.setValue(results.getPhotoQuality());
        }
        // The fragment's view is the one returned by getScrollView, not getRoot.
        return binding.getScrollView();
    }

}
