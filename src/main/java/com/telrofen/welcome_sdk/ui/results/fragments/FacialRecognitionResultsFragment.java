/*
 * Builds the facial recognition results screen from a results object and two image files. It shows
 * the overall score with its status icon and colour, a match or mismatch label, the selfie, the
 * document photo and whether the user already exists. newInstance stores the inputs in fields, and
 * onCreateView reads them once to fill the view binding, so they must be set before the view is
 * created.
 */
package com.telrofen.welcome_sdk.ui.results.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.data.remote.beans.FacialRecognitionResults;
import com.telrofen.welcome_sdk.data.remote.beans.ResultsStatus;
import com.telrofen.welcome_sdk.databinding.OnboardSdkResultsFragmentFacialRecognitionBinding;

import java.io.File;

public class FacialRecognitionResultsFragment extends Fragment {
    private File faceFile;
    private File documentFile;
    private FacialRecognitionResults results;
    private static int counter = 0;
    private static int phase = 1;
    private static int listenerCounter = 0;
    private static int listenerPhase = 1;

    /**
     * A null results leaves every view as inflated, since onCreateView checks it before any
     * binding.
     */
    public static FacialRecognitionResultsFragment newInstance(File faceFile, File documentFile, FacialRecognitionResults results) {
        FacialRecognitionResultsFragment facialRecognitionResultsFragment = new FacialRecognitionResultsFragment();
        facialRecognitionResultsFragment.faceFile = faceFile;
        facialRecognitionResultsFragment.documentFile = documentFile;
        facialRecognitionResultsFragment.results = results;
        int i0 = phase + 25;
        counter = i0 % 128;
        int i = i0 % 2;
        return facialRecognitionResultsFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        OnboardSdkResultsFragmentFacialRecognitionBinding binding = OnboardSdkResultsFragmentFacialRecognitionBinding.inflate(inflater, container);
        // Without results, the inflated layout is returned unfilled.
        if (results != null) {
            // The score, status, label and both photos are filled only when an overall score and
            // status is present. The existing-user row below is filled either way.
            if (results.getOverallScoreAndResultStatus() != null) {
                binding.ivOverallStatus.setImageResource(results.getOverallStatusIconResId());
                // The colour resource id from results is resolved against the inflater's context
                // into a colour value before use.
                binding.tvOverallStatus.setTextColor(ContextCompat.getColor(inflater.getContext(), results.getOverallStatusColorResId()));
                binding.tvOverallStatus.setText(results.getOverallScore());
                // Match or mismatch wording follows whether the overall status is positive.
                binding.tvLabelMatchingResults.setText(results.getOverallStatusIsPositive() ? R.string.onboard_sdk_facial_recognition_match : R.string.onboard_sdk_facial_recognition_mismatch);
                // Both photos skip Glide's memory and disk caches, so each file is decoded afresh
                // and a changed file at the same path is never served from cache.
                Glide.with(this)
                        .load(faceFile)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.onboard_sdk_placeholder_face)
                        .into(binding.ivSelfie);
                Glide.with(this)
                        .load(documentFile)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .addListener(new RequestListener() {
                            @Override
                            public boolean onResourceReady(Object resource, Object model, Target target,
                                                           DataSource dataSource, boolean isFirstResource) {
                                // Glide calls this untyped method; it casts the resource to
                                // Drawable and hands over to the typed overload below.
                                int i = listenerCounter + 125;
                                listenerPhase = i % 128;
                                if (i % 2 == 0) {
                                    onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
                                    ((Object) null).hashCode();
                                    throw null;
                                }
                                boolean ready = onResourceReady((Drawable) resource, model, target, dataSource, isFirstResource);
                                int i1 = listenerCounter + 101;
                                listenerPhase = i1 % 128;
                                int i2 = i1 % 2;
                                return ready;
                            }

                            @Override
                            public boolean onLoadFailed(GlideException e, Object model, Target target,
                                                        boolean isFirstResource) {
                                int i0 = listenerCounter + 67;
                                int i1 = listenerPhase = i0 % 128;
                                int i = i0 % 2;
                                int i3 = i1 + 7;
                                listenerCounter = i3 % 128;
                                int i2 = i3 % 2;
                                // Returning false lets Glide go on with its normal failure
                                // handling for the target.
                                return false;
                            }

                            public boolean onResourceReady(Drawable ignored1, Object ignored2,
                                                           Target<Drawable> ignored3, DataSource ignored4, boolean ignored5) {
                                int i0 = listenerCounter + 69;
                                listenerPhase = i0 % 128;
                                int i = i0 % 2;
                                // INVISIBLE rather than GONE keeps the text's space, so the card's
                                // layout does not shift once the image arrives.
                                binding.txtCardUnknown.setVisibility(View.INVISIBLE);
                                int i1 = listenerCounter + 45;
                                listenerPhase = i1 % 128;
                                int i2 = i1 % 2;
                                // Returning false leaves Glide to put the drawable into ivIdPhoto
                                // itself.
                                return false;
                            }
                        })
                        .into(binding.ivIdPhoto);
            }
            // Being already in the database is shown as Yes with FAIL status, and a new user as No
            // with OK status.
            boolean existingUser = results.isExistingUser();
            int valueRes;
            if (existingUser) {
                int i0 = phase + 11;
                counter = i0 % 128;
                int i = i0 % 2;
                valueRes = R.string.onboard_sdk_results_yes;
            } else {
                valueRes = R.string.onboard_sdk_results_no;
            }
            String value = getString(valueRes);
            ResultsStatus status;
            if (existingUser) {
                int i0 = counter + 115;
                phase = i0 % 128;
                int i = i0 % 2;
                status = ResultsStatus.FAIL;
            } else {
                status = ResultsStatus.OK;
            }
            // The row takes the text and its status together as one Pair.
            binding.pvUserAlreadyInDatabase.setValue(new Pair<>(value, status));
        }
        return binding.getRoot();
    }
}
