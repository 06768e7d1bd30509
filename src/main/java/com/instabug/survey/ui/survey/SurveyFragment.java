/*
 * Survey screen that adds a back arrow and a step progress bar on top of the shared survey
 * fragment setup. initViews runs the base setup first, then builds both views. On each page
 * change, handleOnPageSelected decides the arrow's visibility and setQuestionsIndicator animates
 * the bar. Either view may be missing from the layout, so every method checks it for null before
 * use.
 */
package com.instabug.survey.ui.survey;

import android.animation.ObjectAnimator;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.instabug.library.InstabugColorTheme;
import com.instabug.library.core.InstabugCore;
import com.instabug.library.ui.custom.MaterialMenuDrawable;
import com.instabug.library.util.LocaleHelper;
import com.instabug.survey.R;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveysAnimations;

public class SurveyFragment extends SurveyAbstractFragment {
    private ImageView backButton;
    private ProgressBar surveyProgressStepBar;

    private void inflateBackButton() {
        backButton = findViewById(R.id.instabug_ic_survey_close);
        if (backButton == null) return;

        if (getActivity() != null) {

            // The arrow is drawn white with a thin stroke and starts invisible until a page change
            // shows it. Its clicks go to this fragment's OnClickListener.
            MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(getActivity(), ContextCompat.getColor(getActivity(), android.R.color.white), MaterialMenuDrawable.Stroke.THIN);
            backButton.setImageDrawable(materialMenu.getCurrent());
            backButton.setOnClickListener(this);
            backButton.setVisibility(View.INVISIBLE);

            backButton.setContentDescription(getString(R.string.feature_request_go_back));

            if (LocaleHelper.isRTL(getActivity())) {
                materialMenu.setRTLEnabled(true);
            }
            materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);
        }
    }

    private void inflateProgressBar() {
        surveyProgressStepBar = findViewById(R.id.survey_step_progressbar);
        if (surveyProgressStepBar == null) return;

        // The progress drawable is cast to a LayerDrawable. Its background layer is swapped for
        // the light or dark theme drawable, and layer 1 is tinted with the primary color.
        LayerDrawable progressDrawable = (LayerDrawable) surveyProgressStepBar.getProgressDrawable();

        if (InstabugCore.getTheme() == InstabugColorTheme.InstabugColorThemeLight) {
            progressDrawable.setDrawableByLayerId(android.R.id.background, getResources().getDrawable(R.drawable.ibg_survey_progressbar_background_light));
        } else {
            progressDrawable.setDrawableByLayerId(android.R.id.background, getResources().getDrawable(R.drawable.ibg_survey_progressbar_background_dark));
        }
        progressDrawable.getDrawable(1).setColorFilter(InstabugCore.getPrimaryColor(), PorterDuff.Mode.SRC_IN);

        surveyProgressStepBar.setProgressDrawable(progressDrawable);
    }

    public static SurveyFragment newInstance(Survey survey, boolean shouldChangeContainerHeight) {
        // The survey and the height flag are passed in the fragment arguments built by
        // getFragmentArgs, so they survive fragment recreation.
        Bundle args = getFragmentArgs(survey, shouldChangeContainerHeight);
        SurveyFragment fragment = new SurveyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected boolean shouldHandleKeyboardVisibility() {
        return true;
    }

    @Override
    protected int getSubmitButtonColor() {
        return InstabugCore.getPrimaryColor();
    }

    @Override
    public void handleOnPageSelected(int position, Survey survey) {
        super.handleOnPageSelected(position, survey);

        if (backButton == null) return;

        // For NPS surveys, the arrow is hidden with animation on the last page, set invisible
        // directly on the first, and animated in elsewhere. Other surveys hide it with animation
        // on the first page and set it visible directly on every other page.
        if (survey.isNPSSurvey()) {
            if (isLastQuestion()) {
                setBackButtonVisibility(View.INVISIBLE);
            } else if (isFirstQuestion()) {
                backButton.setVisibility(View.INVISIBLE);
            } else {
                setBackButtonVisibility(View.VISIBLE);
            }
        } else {
            if (isFirstQuestion()) {
                setBackButtonVisibility(View.INVISIBLE);
            } else if (isLastQuestion()) {
                backButton.setVisibility(View.VISIBLE);
            } else {
                backButton.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void hideBackButton() {
        setBackButtonVisibility(View.INVISIBLE);
    }

    @Override
    protected void initViews(View view, final Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        inflateBackButton();
        inflateProgressBar();
    }

    @Override
    protected void hideProgressbar(int visibility) {
        // The given visibility is applied as is, so this can show the bar as well as hide it.
        if (surveyProgressStepBar == null) return;
        surveyProgressStepBar.setVisibility(visibility);
    }

    @Override
    protected void showBackButton() {
        if (backButton != null) {
            backButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    void setQuestionsIndicator(int position, int questionsCount) {
        if (surveyProgressStepBar == null) return;

        // Progress is scaled by 100 so the integer animation has intermediate steps. On the second
        // of four questions, max becomes 400 and progress animates from its current value to 200,
        // a half-filled bar, over 200 ms.
        surveyProgressStepBar.setMax(questionsCount * 100);
        ObjectAnimator animation = ObjectAnimator.ofInt(surveyProgressStepBar, "progress", surveyProgressStepBar.getProgress(), (position + 1) * 100);
        animation.setDuration(200);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    /**
     * Only VISIBLE on a button that is not yet visible animates it in. VISIBLE on a button already
     * shown does nothing, and every other call runs the hide animation.
     */
    private void setBackButtonVisibility(int visibility) {
        if (backButton == null) return;

        if (visibility == View.VISIBLE && backButton.getVisibility() != View.VISIBLE) {
            SurveysAnimations.appearAnimation(backButton);
        } else if (visibility != View.VISIBLE) {
            SurveysAnimations.hideAnimation(backButton);
        }
    }
}
