/*
 * Base fragment for multiple-choice questions. The question travels in the arguments and is read
 * in onCreate. Once the view exists, it is shown in a grid through a SurveyMCQGridAdapter. A tap
 * stores the chosen option on the question and forwards it to the survey callbacks, and getAnswer
 * reads the adapter's selection back.
 */
package com.instabug.survey.ui.survey.mcq;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.instabug.survey.R;
import com.instabug.survey.models.Question;
import com.instabug.survey.ui.survey.QuestionFragment;
import com.instabug.survey.ui.survey.SurveyFragmentCallbacks;

public abstract class MCQQuestionAbstractFragment extends QuestionFragment implements SurveyMCQGridAbstractAdapter.AnswerOnClickListener {

    protected GridView optionalAnswersGridView;
    protected SurveyMCQGridAbstractAdapter surveyMCQGridAdapter;

    /**
     * Always builds the concrete MCQQuestionFragment. The callbacks are set on the instance rather
     * than in the bundle, so they live only in that object's field.
     */
    public static MCQQuestionAbstractFragment newInstance(boolean shouldChangeContainerHeight, Question question, SurveyFragmentCallbacks surveyFragmentCallbacks) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("question", question);
        bundle.putBoolean("should_change_container_height", shouldChangeContainerHeight);

        MCQQuestionFragment surveyMCQQuestionFragment = new MCQQuestionFragment();
        surveyMCQQuestionFragment.setArguments(bundle);
        surveyMCQQuestionFragment.setSurveyFragmentCallbacks(surveyFragmentCallbacks);

        return surveyMCQQuestionFragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.instabug_dialog_mcq_survey;
    }

    @Override
    protected void initViews(View view, Bundle savedInstanceState) {
        super.initViews(view, savedInstanceState);

        questionTextView = view.findViewById(R.id.instabug_text_view_question);
        optionalAnswersGridView = view.findViewById(R.id.instabug_survey_mcq_grid_view);

        handleTextViewMaxLines();
    }

    @Override
    public void onAnswerClicked(View v, String answer) {
        if (question == null) return;

        // The answer is written into the shared question object before the callback receives it.
        question.setAnswer(answer);
        if (surveyFragmentCallbacks != null) {
            surveyFragmentCallbacks.onAnswerMCQQuestion(question);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the callbacks field across configuration changes, which the
        // arguments alone would not restore.
        setRetainInstance(true);
        if (getArguments() != null) {
            question = (Question) getArguments().getSerializable("question");
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.setFocusableInTouchMode(true);

        if (question != null) {
            showMcqQuestion(question);
        }
    }

    public void showMcqQuestion(Question question) {
        if (question == null || getActivity() == null || questionTextView == null) return;

        if (question.getTitle() != null) {
            questionTextView.setText(question.getTitle());
        }

        surveyMCQGridAdapter = new SurveyMCQGridAdapter(getActivity(), question, this);
        if (optionalAnswersGridView != null) {
            optionalAnswersGridView.setAdapter(surveyMCQGridAdapter);
        }

        // A previously stored answer is reselected, matching option text without regard to case.
        surveyMCQGridAdapter.setAnswer(question.getAnswer());
    }

    @Override
    public String getAnswer() {
        // With no selection, a toast asks for an answer and null is returned, so callers must
        // treat null as unanswered.
        if (surveyMCQGridAdapter != null && surveyMCQGridAdapter.getCurrentAnswer() != null) {
            return surveyMCQGridAdapter.getCurrentAnswer();
        } else {
            if (getContext() != null) {
                Toast.makeText(getContext(), getLocalizedString(R.string.instabug_str_error_survey_without_answer), Toast.LENGTH_SHORT).show();
            }
            return null;
        }
    }
}
