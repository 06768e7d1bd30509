package com.instabug.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.instabug.survey.models.Survey;
import com.instabug.survey.ui.SurveyActivity;
import com.instabug.survey.ui.survey.SurveyFragment;
import com.instabug.survey.ui.survey.mcq.MCQQuestionAbstractFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SurveyFragmentsTest {

    @Test
    public void surveyAndMcqQuestionFragmentsOpenInTheSurveyActivity() throws Exception {
        Survey survey = Survey.fromJson(new JSONObject("{\"published\":[{\"id\":21,\"type\":0,"
                + "\"title\":\"Quick question\",\"questions\":[{\"id\":210,\"title\":\"Pick one\",\"type\":1,"
                + "\"options\":[\"Red\",\"Green\",\"Blue\"]},{\"id\":211,\"title\":\"Why\",\"type\":0}]}]}")).get(0);
        SurveyFragment surveyFragment = openSurveyFragment(survey);
        SurveyActivity activity = (SurveyActivity) surveyFragment.requireActivity();

        assertTrue(surveyFragment.isAdded());
        assertNotNull(surveyFragment.getView());

        MCQQuestionAbstractFragment mcq = MCQQuestionAbstractFragment.newInstance(false,
                survey.getQuestions().get(0), surveyFragment);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.instabug_fragment_container, mcq).commitNow();
        ShadowLooper.idleMainLooper();

        assertNotNull(mcq.getView());
        TextView question = mcq.getView().findViewById(R.id.instabug_text_view_question);
        assertEquals("Pick one", question.getText().toString());
        GridView answers = mcq.getView().findViewById(R.id.instabug_survey_mcq_grid_view);
        assertEquals(3, answers.getAdapter().getCount());
        Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.instabug_fragment_container);
        assertTrue(shown == mcq);
    }

    @Test
    public void npsBackButtonStaysShownWhenMovingBetweenMiddlePages() throws Exception {
        Survey survey = Survey.fromJson(new JSONObject("{\"published\":[{\"id\":22,\"type\":1,"
                + "\"title\":\"Rate us\",\"questions\":[{\"id\":220,\"title\":\"Score\",\"type\":3},"
                + "{\"id\":221,\"title\":\"Why\",\"type\":0},{\"id\":222,\"title\":\"More\",\"type\":0},"
                + "{\"id\":223,\"title\":\"Thanks\",\"type\":0}]}]}")).get(0);
        SurveyFragment surveyFragment = openSurveyFragment(survey);
        View backButton = surveyFragment.getView().findViewById(R.id.instabug_ic_survey_close);

        ViewPager pager = surveyFragment.getView().findViewById(R.id.instabug_survey_pager);
        pager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, backButton.getVisibility());

        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(View.VISIBLE, backButton.getVisibility());
    }

    private static SurveyFragment openSurveyFragment(Survey survey) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SurveyActivity.class).putExtra("survey", survey);
        ActivityController<SurveyActivity> controller = Robolectric.buildActivity(SurveyActivity.class, intent);
        controller.get().setTheme(R.style.InstabugTranslucentSdkTheme);
        SurveyActivity activity = controller.setup().get();
        SurveyFragment surveyFragment = SurveyFragment.newInstance(survey, false);
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.instabug_fragment_container, surveyFragment).commitNow();
        ShadowLooper.idleMainLooper();
        return surveyFragment;
    }
}
