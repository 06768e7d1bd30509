/*
 * Base fragment for one survey question screen hosted by SurveyActivity. onCreate caches the
 * activity's survey. initViews wires the shared title, shadow and dialog container, adapts them
 * for TalkBack and right-to-left locales, and sets a spoken question position. Subclasses supply
 * the answer and whether the screen is partial. The gesture callbacks act on the cached survey: a
 * click expands it into a full SurveyFragment through handleOpenSurveyClicked, and close submits
 * or dismisses it through the activity.
 */
package com.instabug.survey.ui.survey;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.instabug.library.core.ui.InstabugBaseFragment;
import com.instabug.library.util.AccessibilityUtils;
import com.instabug.library.util.LocaleHelper;
import com.instabug.library.util.OrientationUtils;
import com.instabug.survey.R;
import com.instabug.survey.models.Question;
import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;
import com.instabug.survey.ui.SurveyActivityCallback;
import com.instabug.survey.ui.ViewType;
import com.instabug.survey.ui.gestures.GesturesHandler;
import com.instabug.survey.ui.survey.rateus.RateUsAbstractFragment;
import com.instabug.survey.ui.survey.rateus.RateUsFragment;

public abstract class QuestionAbstractFragment extends InstabugBaseFragment implements View.OnClickListener, GesturesHandler.GestureCallback {

    protected Question question;
    protected SurveyFragmentCallbacks surveyFragmentCallbacks;
    protected TextView questionTextView;
    protected View shadow;
    protected RelativeLayout container;
    protected Survey survey;

    public abstract String getAnswer();

    /**
     * Picks the activity's layout height from the next survey's type and its question types, then
     * swaps in a SurveyFragment for that survey. It does nothing unless the fragment is hosted by
     * SurveyActivity.
     */
    protected void handleOpenSurveyClicked(Survey nextSurvey, boolean shouldChangeContainerHeight) {
        if (getActivity() == null || !(getActivity() instanceof SurveyActivity)) return;

        // With a null or empty question list no height is changed, but the fragment swap below
        // still runs.
        if (nextSurvey != null && nextSurvey.getQuestions() != null && nextSurvey.getQuestions().size() > 0) {
            // Survey type 2, or a first question of type 3, keeps the primary height. A first
            // question of type 2 starts primary and drops to secondary at the first question of
            // another type, so types [2, 2, 5] end on secondary and [2, 2] stay primary. Any other
            // first type gets secondary.
            if (nextSurvey.getType() == 2 || nextSurvey.getQuestions().get(0).getType() == 3) {
                ((SurveyActivity) getActivity()).setLayoutHeightSecondary(ViewType.PRIMARY, true);
            } else if (nextSurvey.getQuestions().get(0).getType() == 2) {
                ((SurveyActivity) getActivity()).setLayoutHeightSecondary(ViewType.PRIMARY, true);

                // switch to the secondary height as soon as any question has a different type
                for (Question nextQuestion : nextSurvey.getQuestions()) {
                    if (nextQuestion.getType() != 2) {
                        ((SurveyActivity) getActivity()).setLayoutHeightSecondary(ViewType.SECONDARY, true);
                        break;
                    }
                }
            } else {
                ((SurveyActivity) getActivity()).setLayoutHeightSecondary(ViewType.SECONDARY, true);
            }
        }

        // The transaction is committed only while the activity is resumed, because committing
        // after its state is saved throws IllegalStateException. In any other state the swap is
        // skipped.
        if (getActivity() != null && getActivity().getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(0, 0)
                    .replace(R.id.instabug_fragment_container, SurveyFragment.newInstance(nextSurvey, shouldChangeContainerHeight))
                    .commit();
        }
    }

    public abstract boolean isPartial();


    /**
     * In landscape mode limit to 3 lines only
     */
    protected void handleTextViewMaxLines() {
        if (getActivity() == null) return;

        if (questionTextView != null && OrientationUtils.isInLandscape(getActivity())) {
            questionTextView.setMaxLines(3);
        }
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        if (getActivity() == null) return;

        if (getActivity() instanceof SurveyActivity) {
            ((SurveyActivity) getActivity()).setBackgroundTransparent(false);
        }

        if (getContext() == null) return;

        shadow = findViewById(R.id.survey_shadow);
        questionTextView = view.findViewById(R.id.instabug_text_view_question);

        container = (RelativeLayout) findViewById(R.id.instabug_survey_dialog_container);
        // With TalkBack on, the container itself is hidden from the screen reader so focus lands
        // on its children. setScreenReaderFocusable exists only from API 28, hence the version
        // check.
        if (AccessibilityUtils.isTalkbackEnabled() && container != null) {
            int sdkInt = Build.VERSION.SDK_INT;
            container.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
            if (sdkInt >= Build.VERSION_CODES.P) {
                container.setScreenReaderFocusable(false);
            }
        }

        if (getContext() != null && !isPartial() && LocaleHelper.isRTL(getContext())) {
            view.setRotation(180);
        }

        // Rate-us screens stop here and get no question position description.
        if (this instanceof RateUsAbstractFragment) {
            return;
        }

        setupQuestionAnnouncementOrder(questionTextView);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (getActivity() == null) return;

        if (getActivity() instanceof SurveyActivity) {
            // The survey must be cached here, because onClick and close do nothing while it is
            // null.
            this.survey = ((SurveyActivity) getActivity()).getSurvey();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        GesturesHandler.destroy();
        super.onDestroy();
    }

    protected void setupQuestionAnnouncementOrder(TextView questionTittle) {
        if (!AccessibilityUtils.isTalkbackEnabled()) {
            return;
        }

        // A position is only described when the survey has more than one question and both the
        // question and the title view exist.
        if (survey != null && survey.getQuestions().size() > 1 && question != null && questionTittle != null) {
            int questionsCount = survey.getQuestions().size();
            // indexOf is zero-based, so the third of five questions is described with 3 and 5. A
            // question missing from the list yields 0.
            int currentQuestionPosition = survey.getQuestions().indexOf(question) + 1;
            questionTittle.setContentDescription(getString(R.string.ibg_surveys_question_order_content_description, currentQuestionPosition, questionsCount, question.getTitle()));
        }
    }

    public void focusAccessibilityOnView(View view) {
        if (view != null) {
            // Moves screen-reader focus to the view and fires a selection event. A null view is
            // ignored.
            view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, new Bundle());
            view.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED);
        }
    }

    @Override
    public void onClick() {
        if (survey == null) return;

        // A click reopens the current survey as a full SurveyFragment without changing the
        // container height.
        handleOpenSurveyClicked(survey, false);

    }

    @Override
    public void close() {
        if (survey == null) return;

        // An NPS survey closed from its rate-us screen is submitted, and any other close dismisses
        // the survey. Both paths need the activity to implement SurveyActivityCallback.
        if (survey.isNPSSurvey() && this instanceof RateUsFragment) {
            if (getActivity() instanceof SurveyActivityCallback) {
                ((SurveyActivityCallback) getActivity()).submitSurvey(survey);
            }
        } else {
            if (getActivity() instanceof SurveyActivityCallback) {
                ((SurveyActivityCallback) getActivity()).dismissSurvey(survey);
            }
        }
    }

    public void setSurveyFragmentCallbacks(SurveyFragmentCallbacks surveyFragmentCallbacks) {
        this.surveyFragmentCallbacks = surveyFragmentCallbacks;
    }
}
