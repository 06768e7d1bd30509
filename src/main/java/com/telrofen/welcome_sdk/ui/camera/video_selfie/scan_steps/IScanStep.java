package com.telrofen.welcome_sdk.ui.camera.video_selfie.scan_steps;

import android.graphics.Bitmap;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.ScanResult;
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.VideoRecordingContract;

import io.reactivex.Observable;

/**
 * One step of the video selfie (selfie, ID sides, questions, voice consent). The recording presenter
 * runs its steps in [getOrder] order: it starts a step, hands it the camera frames while the step
 * processes frames, shows the step's end state from its result and cleans the step up before the next.
 */
public abstract class IScanStep {

    private final int order;
    protected final VideoRecordingContract.View view;

    protected IScanStep(int order, VideoRecordingContract.View view) {
        this.order = order;
        this.view = view;
    }

    /** Position of the step in the video selfie. */
    public int getOrder() {
        return order;
    }

    /** Shows the step's UI and resets its state. */
    public abstract void start();

    /** Whether the step works on the camera's frames ({@link #findAndProcess}). */
    public abstract boolean processesFrames();

    /**
     * Processes one frame; emits the step's result (DONE, ERROR, ERROR_WITH_ANIMATION) when the frame
     * ends the step, nothing otherwise. [stopAnimation] runs when the frame is dropped.
     */
    public abstract Observable<ScanResult> findAndProcess(Bitmap bitmap, FacePositionConstraint facePositionConstraint,
                                                          Runnable stopAnimation);

    /** Whether a step that works without frames has ended. */
    public abstract boolean isComplete();

    /** Keeps a processing state of a frame for the step's events. */
    public abstract void addProcessingErrorState(Object processingState);

    /** Tells the user what the last frame lacked. */
    public abstract void showRealtimeFeedback(Object processingState);

    /** Sends the event of the step's success. */
    public abstract void logServerEvent(IncodeWelcomeRepository repository);

    /** Sends the processing states the step went through. */
    public abstract void logProcessingEvents(IncodeWelcomeRepository repository);

    public abstract void showWinState();

    public abstract void showDoneStateWithError();

    /** Hides the step's UI; [completeListener] runs once it is hidden. */
    public abstract void cleanup(Runnable completeListener);
}
