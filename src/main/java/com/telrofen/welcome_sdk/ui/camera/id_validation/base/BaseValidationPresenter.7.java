/*
 * Turns camera preview frames into ID validation results and decides which of them move on. Each
 * bitmap is handed to dispatch with the presenter and produces an IdValidationResult.
 * getIdValidationResult runs the capture kit and sets at most one ValidationState from an ordered
 * chain: readiness, darkness, classification score, quad, size, blur, glare, wrong side, then
 * barcode and text readability. A frame that passes every check keeps a null state and may become
 * the best frame in lastFrame. On the main thread, handleValidationResult records glare, emits an
 * event when the state changes, updates guides and applies the state.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.core.util.Pair;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.recogkitandroid.RecogKitInvalidInputException;
import com.telrofen.recogkitandroid.RecogKitProcessException;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.commons.utils.RectUtils;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureChecksGate;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import java.util.ArrayList;

import timber.log.Timber;

public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {

    // Step counters that select between equivalent branches.
    private static int dispatchState;
    private static int dispatchIndex;
    private final boolean maskCheck;
    private final BaseValidationContract.View view;
    private final boolean spoofCheck;
    private final IncodeWelcome.InternalConfig config;

    /**
     * Neither disposable container is used by the code here.
     */
    private final CompositeDisposable glareDisposables = new CompositeDisposable();
    private final CompositeDisposable viewDisposables = new CompositeDisposable();

    /**
     * While this is null, every frame is answered with NOT_READY before any analysis.
     */
    private IdCaptureKitAndroid captureKit;

    /**
     * Selects front, back or document scanning; the document phase skips guides and states in
     * handleValidationResult, and the front and back phases turn on the wrong-side checks.
     */
    private ValidationPhase phase;
    /**
     * Holds the last state that produced an event, not the last state seen, so states without an
     * event mapping leave it unchanged.
     */
    private ValidationState lastState;


    /**
     * Collects event names in arrival order; the same name can appear again whenever the state
     * leaves and later returns.
     */
    private ArrayList<String> pendingEvents;
    /**
     * Together with phase, these flags decide whether a frame showing the other side of the ID is
     * rejected.
     */
    private boolean backScanEnabled;
    private boolean frontScanEnabled;

    /**
     * Updated from every result that carries capture data, even frames that later fail other
     * checks.
     */
    private float lastGlare;

    /**
     * Best frame so far and its score; the null bitmap makes the first scored frame always replace
     * it.
     */
    private Pair<Bitmap, Float> lastFrame = new Pair<>(null, 0f);

    /**
     * Width bounds in pixels for the detected ID rectangle. Both start at 0, so while maxWidth is
     * still 0 any quad wider than 0 pixels is reported as too large.
     */
    private int minWidth = 0;
    private int maxWidth = 0;


    @Override
    public Observable<Object> processPreviewFrame(Observable<Bitmap> previewFrames,
                                                  Runnable fpsListener) {
        // The counter updates on entry and exit do not affect the returned observable.
        int entryStep = dispatchState + 53;
        dispatchIndex = entryStep % 128;
        int entryParity = entryStep % 2;
        // Analysis runs on the upstream scheduler, and the filter and later steps run on the main
        // thread. The filter passes dispatch the presenter, the listener and the result, the same
        // argument layout handleValidationResult reads, and keeps only results for which it
        // returns true.
        Observable observable = previewFrames
                .map(bitmap -> (IdValidationResult) dispatch(new Object[]{this, bitmap}, 198930585, -198930580, System.identityHashCode(this)))
                .observeOn(AndroidSchedulers.mainThread())
                .filter(validationResult -> (Boolean) dispatch(new Object[]{this, fpsListener, validationResult}, 2100166176, -2100166166, System.identityHashCode(this)))
                .map(validationResult -> {
                    int step = dispatchIndex + 15;
                    dispatchState = step % 128;
                    if (step % 2 != 0) {
                        onFrameProcessed();
                        fpsListener.run();
                        ((Object) null).hashCode();
                        throw null;
                    }
                    // Each result that passed the filter triggers onFrameProcessed and then the
                    // frame listener, and is forwarded unchanged.
                    onFrameProcessed();
                    fpsListener.run();
                    return validationResult;
                });
        int exitStep = dispatchState + 115;
        dispatchIndex = exitStep % 128;
        int exitParity = exitStep % 2;
        return observable;
    }

    /**
     * Handles a validation result: stops on a completed capture, records glare,
     * state changes and events, and updates the view guides
     *
     * @param args - the presenter, the frame listener and the {@link IdValidationResult}
     * @return - true only if the result has no validation state
     */
    private static Object handleValidationResult(Object[] args) {
        // False makes the filter in processPreviewFrame drop this result.
        Boolean handled = false;
        BaseValidationPresenter baseValidationPresenter = (BaseValidationPresenter) args[0];
        Runnable runnable = (Runnable) args[1];
        IdValidationResult idValidationResult = (IdValidationResult) args[2];
        int step = dispatchState + 65;
        dispatchIndex = step % 128;
        if (step % 2 == 0) {
            boolean complete = baseValidationPresenter.isCaptureComplete(idValidationResult.captureResult);
            int trap = 43 / 0;
            if (complete) {
                runnable.run();
                return handled;
            }
        } else if (baseValidationPresenter.isCaptureComplete(idValidationResult.captureResult)) {
            runnable.run();
            return handled;
        }
        // Glare is saved before the phase check, so document scanning still tracks the latest
        // value.
        if (idValidationResult.captureResult != null) {
            baseValidationPresenter.lastGlare = idValidationResult.captureResult.glare;
        }
        // In the document phase a frame returns here without running the listener, so such frames
        // trigger no listener call at all.
        if (baseValidationPresenter.phase == ValidationPhase.SCAN_DOCUMENT) {
            return handled;
        }
        // Guides are refreshed for every frame outside the document phase, whether or not it has a
        // state.
        baseValidationPresenter.updateGuides(idValidationResult);
        if (idValidationResult.state != null) {
            int stateStep = dispatchState + 45;
            dispatchIndex = stateStep % 128;
            if (stateStep % 2 == 0) {
                ValidationState state = idValidationResult.state;
                ValidationState lastState = baseValidationPresenter.lastState;
                throw null;
            }
            // An event is queued only when the state differs from lastState and maps to an event.
            // For example, A then X (no event) then A queues A only once, because lastState stays
            // A throughout.
            if (idValidationResult.state != baseValidationPresenter.lastState) {
                String validationStateToEvent = EventUtils.validationStateToEvent(idValidationResult.state);
                if (validationStateToEvent != null) {
                    baseValidationPresenter.lastState = idValidationResult.state;
                    baseValidationPresenter.pendingEvents.add(validationStateToEvent);
                }
            }
            // Applied on every frame with a state, even if it repeats the previous one; the
            // listener then runs here, since the filter drops this frame.
            baseValidationPresenter.applyState(idValidationResult.state);
            runnable.run();
            return handled;
        }
        // Only a result with no state reaches here, and it is the only kind the filter lets
        // through.
        return true;
    }

    public IdValidationResult getIdValidationResult(Bitmap bitmap, boolean checkOrientation) throws RecogKitInvalidInputException, RecogKitProcessException {
        // The bitmap is attached first, so every outcome, including early returns, carries the
        // frame it came from.
        IdValidationResult idValidationResult = new IdValidationResult();
        idValidationResult.bitmap = bitmap;
        if (this.captureKit == null) {
            idValidationResult.state = ValidationState.NOT_READY;
            return idValidationResult;
        } else if (isTooDark(bitmap, 50.0f)) {
            idValidationResult.state = ValidationState.ID_PROCESSING_TOO_DARK;
            return idValidationResult;
        } else {
            // The time spent in captureId is measured in milliseconds and logged.
            long currentTimeMillis = System.currentTimeMillis();
            IdCaptureKitAndroid.Result captureId = this.captureKit.captureId(bitmap);
            int timingLength = 34 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
            char timingKey = (char) (Color.blue(0) + 2747);
            int timingOffset = Color.argb(0, 0, 0, 0) + 205;
            // Logged only on the empty-quad path: it stays true when quad is null and becomes
            // false when quad is a zero-length array.
            boolean quadMissing = true;
            Object[] timingMsg = new Object[1];
            decodeString(timingLength, timingKey, timingOffset, timingMsg);
            Timber.d(((String) timingMsg[0]).intern(), Long.valueOf(System.currentTimeMillis() - currentTimeMillis));
            idValidationResult.captureResult = captureId;
            boolean readabilityPassed;
            // readabilityPassed is true only when the readability gate is on and the kit reports
            // both text and barcode passing. It later lets a readable frame skip the blur and
            // glare checks.
            if (IdCaptureChecksGate.useBarcodeAndTextReadabilityAlgorithm() && captureId.textPass) {
                int step = dispatchIndex + 67;
                dispatchState = step % 128;
                if (step % 2 == 0) {
                    boolean barcodePass = captureId.barcodePass;
                    int trap = 72 / 0;
                    readabilityPassed = barcodePass;
                } else {
                    readabilityPassed = captureId.barcodePass;
                }
            } else {
                readabilityPassed = false;
            }
            // A classification score below 0.98 counts as no ID found; for example 0.97 gives
            // DETECTION_EMPTY and the score is logged.
            if (captureId.cls < 0.98f) {
                idValidationResult.state = ValidationState.DETECTION_EMPTY;
                int msgLength = 26 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                char msgKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                int msgOffset = 239 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                Object[] msg = new Object[1];
                decodeString(msgLength, msgKey, msgOffset, msg);
                Timber.d(((String) msg[0]).intern(), Float.valueOf(captureId.cls));
            } else if (captureId.quad == null || captureId.quad.length == 0) {
                idValidationResult.state = ValidationState.DETECTION_EMPTY;
                float pointLength = PointF.length(0.0f, 0.0f);
                int msgLength = (pointLength > 0.0f ? 1 : pointLength == 0.0f ? 0 : -1) + 54;
                char msgKey = (char) (14152 - TextUtils.getTrimmedLength(""));
                int msgOffset = Color.blue(0) + 265;
                Object[] msg = new Object[1];
                decodeString(msgLength, msgKey, msgOffset, msg);
                String message = ((String) msg[0]).intern();
                Object[] logArgs = new Object[1];
                if (captureId.quad == null) {
                    int step = dispatchIndex + 37;
                    dispatchState = step % 128;
                    int parity = step % 2;
                } else {
                    quadMissing = false;
                }
                logArgs[0] = quadMissing;
                Timber.d(message, logArgs);
            } else {
                // Side detection is reported only when the caller asks for orientation checks and
                // the feature is enabled.
                if (checkOrientation && isSideDetectionEnabled()) {
                    int step = dispatchState + 123;
                    dispatchIndex = step % 128;
                    int parity = step % 2;
                    onSideDetected(captureId.side);
                }
                // The ID rectangle is derived from the quad corners, and all the size and
                // orientation checks below use it.
                Rect idRect = RectUtils.getQuadRect(captureId);
                if (checkOrientation) {
                    // Only a strictly wider rectangle is landscape; a square one such as 300 by
                    // 300 is reported as portrait.
                    if (idRect.width() > idRect.height()) {
                        this.view.onIdOrientationChanged(IdOrientation.LANDSCAPE);
                        int msgLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 38;
                        char msgKey = (char) (Color.blue(0) + 22031);
                        float maxVolume = AudioTrack.getMaxVolume();
                        int msgOffset = (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1) + 318;
                        Object[] msg = new Object[1];
                        decodeString(msgLength, msgKey, msgOffset, msg);
                        Timber.d(((String) msg[0]).intern());
                    } else {
                        this.view.onIdOrientationChanged(IdOrientation.PORTRAIT);
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        int msgLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 36;
                        char msgKey = (char) View.resolveSize(0, 0);
                        int msgOffset = TextUtils.indexOf("", '0') + 358;
                        Object[] msg = new Object[1];
                        decodeString(msgLength, msgKey, msgOffset, msg);
                        Timber.d(((String) msg[0]).intern());
                        int step = dispatchIndex + 27;
                        dispatchState = step % 128;
                        int parity = step % 2;
                    }
                }
                // Size uses width alone. A width equal to minWidth or maxWidth passes, so with
                // bounds 200 and 600, widths 200 through 600 continue to the blur check.
                if (idRect.width() < this.minWidth) {
                    idValidationResult.state = ValidationState.ID_PROCESSING_TOO_SMALL_ID_DETECTED;
                    int msgLength = Color.green(0) + 12;
                    char msgKey = (char) Color.argb(0, 0, 0, 0);
                    int msgOffset = 393 - View.combineMeasuredStates(0, 0);
                    Object[] msg = new Object[1];
                    decodeString(msgLength, msgKey, msgOffset, msg);
                    Timber.d(((String) msg[0]).intern());
                } else if (idRect.width() > this.maxWidth) {
                    idValidationResult.state = ValidationState.ID_PROCESSING_TOO_LARGE_ID_DETECTED;
                    float maxVolume = AudioTrack.getMaxVolume();
                    int msgLength = (maxVolume > 0.0f ? 1 : maxVolume == 0.0f ? 0 : -1) + 9;
                    char msgKey = (char) ExpandableListView.getPackedPositionGroup(0L);
                    int msgOffset = 405 - Color.argb(0, 0, 0, 0);
                    Object[] msg = new Object[1];
                    decodeString(msgLength, msgKey, msgOffset, msg);
                    Timber.d(((String) msg[0]).intern());
                } else if (!readabilityPassed && captureId.blur > this.config.getIdBlurThreshold()) {
                    int msgLength = 17 - Color.alpha(0);
                    char msgKey = (char) View.resolveSizeAndState(0, 0, 0);
                    int msgOffset = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 415;
                    Object[] msg = new Object[1];
                    decodeString(msgLength, msgKey, msgOffset, msg);
                    Timber.d(((String) msg[0]).intern(), Float.valueOf(captureId.blur));
                    idValidationResult.state = ValidationState.ID_PROCESSING_BLURRED;
                } else if (!readabilityPassed && !isGlareCheckSkipped() && captureId.glare > this.config.getIdGlareThreshold()) {
                    int msgLength = (ViewConfiguration.getTouchSlop() >> 8) + 18;
                    char msgKey = (char) Color.red(0);
                    int msgOffset = TextUtils.indexOf("", '0', 0, 0) + 433;
                    Object[] msg = new Object[1];
                    decodeString(msgLength, msgKey, msgOffset, msg);
                    Timber.d(((String) msg[0]).intern(), Float.valueOf(captureId.glare));
                    idValidationResult.state = ValidationState.ID_PROCESSING_GLARE_DETECTED;
                } else {
                    // While scanning the front, a frame whose reported side matches the side name
                    // ignoring case returns early with ID_FRONT_BACK_ID_DETECTED and is not
                    // scored.
                    if (ValidationPhase.SCAN_ID_FRONT.equals(this.phase) && this.frontScanEnabled) {
                        String side = captureId.side;
                        int sideLength = ExpandableListView.getPackedPositionGroup(0L) + 4;
                        char sideKey = (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                        int sideOffset = Drawable.resolveOpacity(0, 0) + 450;
                        Object[] sideName = new Object[1];
                        decodeString(sideLength, sideKey, sideOffset, sideName);
                        if (side.equalsIgnoreCase(((String) sideName[0]).intern())) {
                            idValidationResult.state = ValidationState.ID_FRONT_BACK_ID_DETECTED;
                            int msgLength = 37 - View.MeasureSpec.getSize(0);
                            char msgKey = (char) View.resolveSizeAndState(0, 0, 0);
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            int msgOffset = (scrollFriction > 0.0f ? 1 : scrollFriction == 0.0f ? 0 : -1) + 453;
                            Object[] msg = new Object[1];
                            decodeString(msgLength, msgKey, msgOffset, msg);
                            Timber.d(((String) msg[0]).intern());
                            return idValidationResult;
                        }
                    }
                    // The back phase mirrors the front check: a match on its side name returns
                    // ID_BACK_FRONT_ID_DETECTED without scoring.
                    if (ValidationPhase.SCAN_ID_BACK.equals(this.phase) && this.backScanEnabled) {
                        String side = captureId.side;
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        int sideLength = 5
                                - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                        char sideKey = (char) (-1 - MotionEvent.axisFromString(""));
                        int sideOffset = 491 - KeyEvent.keyCodeFromString("");
                        Object[] sideName = new Object[1];
                        decodeString(sideLength, sideKey, sideOffset, sideName);
                        if (side.equalsIgnoreCase(((String) sideName[0]).intern())) {
                            idValidationResult.state = ValidationState.ID_BACK_FRONT_ID_DETECTED;
                            int msgLength = 37 - (ViewConfiguration.getLongPressTimeout() >> 16);
                            char msgKey = (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 28981);
                            int msgOffset = 496 - (ViewConfiguration.getTouchSlop() >> 8);
                            Object[] msg = new Object[1];
                            decodeString(msgLength, msgKey, msgOffset, msg);
                            Timber.d(((String) msg[0]).intern());
                            return idValidationResult;
                        }
                    }
                    // Barcode failure is checked before text failure, so a frame failing both
                    // reports BARCODE_NOT_PASSING. When readabilityPassed was true, both flags
                    // pass and neither branch is taken.
                    if (IdCaptureChecksGate.useBarcodeAndTextReadabilityAlgorithm() && !captureId.barcodePass) {
                        idValidationResult.state = ValidationState.BARCODE_NOT_PASSING;
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int msgLength = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 22;
                        char msgKey = (char) (55240 - TextUtils.indexOf("", "", 0, 0));
                        int msgOffset = View.resolveSize(0, 0) + 533;
                        Object[] msg = new Object[1];
                        decodeString(msgLength, msgKey, msgOffset, msg);
                        Timber.d(((String) msg[0]).intern());
                    } else if (IdCaptureChecksGate.useBarcodeAndTextReadabilityAlgorithm() && !captureId.textPass) {
                        int step = dispatchIndex + 23;
                        dispatchState = step % 128;
                        int parity = step % 2;
                        idValidationResult.state = ValidationState.TEXT_READABILITY_NOT_PASSING;
                        int msgLength = 20 - Drawable.resolveOpacity(0, 0);
                        char msgKey = (char) (ViewConfiguration.getKeyRepeatDelay() >> 16);
                        int msgOffset = 555 - (byte) KeyEvent.getModifierMetaStateMask();
                        Object[] msg = new Object[1];
                        decodeString(msgLength, msgKey, msgOffset, msg);
                        Timber.d(((String) msg[0]).intern());
                    } else {
                        // Here the frame has passed every check; the state is left null, which
                        // lets handleValidationResult pass it on.
                        int msgLength = ExpandableListView.getPackedPositionChild(0L) + 14;
                        char msgKey = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 44532);
                        int msgOffset = TextUtils.getCapsMode("", 0, 0) + 576;
                        Object[] msg = new Object[1];
                        decodeString(msgLength, msgKey, msgOffset, msg);
                        Timber.d(((String) msg[0]).intern());
                        float frameScore = getFrameScore(captureId);
                        // Replaces the stored frame only on a strictly higher score: with 0.80
                        // stored, a new 0.80 keeps the earlier frame and 0.85 replaces it.
                        if (this.lastFrame.first == null || frameScore > this.lastFrame.second) {
                            this.lastFrame = new Pair<>(idValidationResult.bitmap, Float.valueOf(frameScore));
                        }
                        // The score is also kept on the result for downstream consumers.
                        idValidationResult.frameScore = frameScore;
                        float pointLength = PointF.length(0.0f, 0.0f);
                        int scoreLength = 20 - (pointLength > 0.0f ? 1 : pointLength == 0.0f ? 0 : -1);
                        char scoreKey = (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                        int scoreOffset = 589 - (ViewConfiguration.getPressedStateDuration() >> 16);
                        Object[] scoreMsg = new Object[1];
                        decodeString(scoreLength, scoreKey, scoreOffset, scoreMsg);
                        Timber.d(((String) scoreMsg[0]).intern(), Float.valueOf(frameScore));
                    }
                }
            }
            // Every path that did not return early ends here, with a null state only for a frame
            // that passed every check.
            return idValidationResult;
        }
    }
}
