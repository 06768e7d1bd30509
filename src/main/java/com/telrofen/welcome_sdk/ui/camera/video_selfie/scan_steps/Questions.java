package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps;

import android.graphics.Bitmap;

import com.telrofen.welcome_sdk.R;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanResult;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.VideoRecordingContract;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * The questions of the video selfie: the user answers each question out loud on the recording, one
 * after the other. The step works without frames: the user starts and ends each answer on the
 * screen, and the step is done once every question is answered.
 */
public class Questions extends IScanStep {

    private List<String> questions;
    private int index;
    private boolean answering;
    private boolean currentAnswered;

    public Questions(VideoRecordingContract.View view, int order) {
        super(order, view);
    }

    /** The questions to ask, in order; the step asks none until it has them. */
    public void setQuestions(List<String> questions) {
        this.questions = new ArrayList<>(questions);
    }

    public boolean hasQuestions() {
        return questions != null;
    }

    @Override
    public void start() {
        index = 0;
        answering = false;
        currentAnswered = false;
        view.startVideoSelfieProgressStep(VideoSelfieScanState.SPEECH_TO_TEXT);
        view.setTapToAnswerResultVisible(false);
        view.setTapToAnswerLayoutVisible(true);
        view.setTapToAnswerContentVisible(true);
        view.setTapToAnswerButtonText(R.string.onboard_sdk_video_selfie_tap_to_answer);
        showCurrentQuestion();
    }

    /** The question on screen; null when there is none left. */
    public String getCurrentQuestion() {
        if (questions == null || index >= questions.size()) {
            return null;
        }
        return questions.get(index);
    }

    public boolean isAnswering() {
        return answering;
    }

    /** The user starts answering the question on screen. */
    public void startAnswer() {
        if (getCurrentQuestion() == null) {
            return;
        }
        answering = true;
        currentAnswered = false;
        view.playWaveformAnimation(true);
    }

    /** The user has answered the question on screen; false when no answer was going on. */
    public boolean finishAnswer() {
        if (!answering) {
            return false;
        }
        answering = false;
        currentAnswered = true;
        view.playWaveformAnimation(false);
        // Shown again, the question is marked answered on the screen.
        view.showQuestion(questions.get(index), isLastQuestion());
        return true;
    }

    /** The answer could not be kept: the question on screen is to be answered again. */
    public void answerAgain() {
        answering = false;
        currentAnswered = false;
        view.playWaveformAnimation(false);
        showCurrentQuestion();
    }

    /** Goes on to the next question once the one on screen is answered; true when all are answered. */
    public boolean showNextQuestion() {
        if (currentAnswered) {
            currentAnswered = false;
            index++;
            showCurrentQuestion();
        }
        return isComplete();
    }

    private void showCurrentQuestion() {
        String question = getCurrentQuestion();
        if (question != null) {
            view.showQuestion(question, isLastQuestion());
        }
    }

    private boolean isLastQuestion() {
        return index == questions.size() - 1;
    }

    @Override
    public boolean processesFrames() {
        return false;
    }

    @Override
    public Observable<ScanResult> findAndProcess(Bitmap bitmap, FacePositionConstraint facePositionConstraint,
                                                 Runnable stopAnimation) {
        // The answers are not read from the frames.
        stopAnimation.run();
        return Observable.empty();
    }

    @Override
    public boolean isComplete() {
        return questions != null && index >= questions.size();
    }

    @Override
    public void addProcessingErrorState(Object processingState) {
        // No frame is processed, so there is no processing state to keep.
    }

    @Override
    public void showRealtimeFeedback(Object processingState) {
        // No frame is processed, so there is no feedback on frames.
    }

    @Override
    public void logServerEvent(IncodeWelcomeRepository repository) {
        // The answers are on the recording; the step has no event of its own.
    }

    @Override
    public void logProcessingEvents(IncodeWelcomeRepository repository) {
        // No frame is processed, so there are no processing states to send.
    }

    @Override
    public void showWinState() {
        view.setTapToAnswerResultVisible(true);
    }

    @Override
    public void showDoneStateWithError() {
        view.setTapToAnswerResultVisible(false);
    }

    @Override
    public void cleanup(Runnable completeListener) {
        view.playWaveformAnimation(false);
        view.setTapToAnswerContentVisible(false);
        view.setTapToAnswerLayoutVisible(false);
        view.finishVideoSelfieProgressStep(VideoSelfieScanState.SPEECH_TO_TEXT);
        completeListener.run();
    }
}
