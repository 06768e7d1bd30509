/*
 * Scores camera frames of an identity document and handles retry counting, an autocapture timer
 * and upload progress for the validation screen, each in a case of the static dispatch method,
 * which picks a handler from a code computed out of three integer selectors. The frame handler
 * wraps each frame, feeds it to frameSubject, scores it with the capture kit when one is set, and
 * keeps the highest-scoring bitmap in bestFrame, recycling the one it displaces. The two error
 * handlers share maxRetries but count in separate fields, so each gives up on its own. Shared
 * static counters are updated along the way, and their parity steers several two-way branches.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.core.util.Pair;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.DelayedOnboardingHandler;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.remote.errors.ScanClassificationError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanGlareError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanSharpnessError;
import com.telrofen.welcome_sdk.data.remote.errors.ScanTotalFailure;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureChecksGate;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.PublishSubject;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;

/**
 * Keeps per-session capture state in instance fields that the static dispatch cases read and write
 * through the presenter passed as args[0].
 */
public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {
    // Counters that drive the opaque branch predicates
    private static int predicateState;
    private static int predicateSeed = 1;
    /**
     * Volatile, so a result written by the frame handler in manual capture mode is visible to
     * other threads without locking; it holds the check of the latest frame, computed with the
     * flag false.
     */
    public volatile IdValidationResult lastResult;
    /**
     * In SCAN_DOCUMENT the whole frame is published to frameSubject; in any other phase, null
     * included, the view's crop of the frame is published instead.
     */
    private ValidationPhase phase;
    /**
     * When null, frames are not scored: the frame handler logs a warning, uses a score of zero and
     * returns the stored best frame.
     */
    private IdCaptureKitAndroid captureKit;
    // Retry logic
    private int retryCount;
    private int attemptCount;
    /**
     * Set to the glare value of the capture result whenever a frame becomes the new best, not to
     * that frame's score.
     */
    private float bestScore;
    /**
     * Limit shared by both counters; a value of 0 or 1 makes the very first failure final, because
     * the counter is incremented before it is compared.
     */
    private int maxRetries;
    /**
     * Passed to BitmapUtils as the tag for each wrapped frame.
     */
    private final String className = BaseValidationPresenter.class.getName();
    /**
     * Holds the autocapture timer subscription, so disposing this container cancels a pending
     * timer.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final DelayedOnboardingHandler onboardingHandler = DelayedOnboardingHandler.getInstance();
    /**
     * Starts with no bitmap and a score of zero, so the first scored frame is kept whatever its
     * score; the pair owns its bitmap, which is recycled when a better frame replaces it.
     */
    private Pair<Bitmap, Float> bestFrame = new Pair<>(null, 0.0F);
    /**
     * Receives every frame the frame handler processes, full or cropped by phase, even when no
     * capture kit is set.
     */
    private final PublishSubject<Bitmap> frameSubject = PublishSubject.create();
    private final IncodeWelcomeRepository repository;
    private final IncodeWelcome welcome;
    private final IncodeWelcome.InternalConfig internalConfig;
    private final BaseValidationContract.View view;
    private final boolean maskEnabled;
    private final boolean spoofEnabled;

    // Routes the operation code computed from the three selectors to its handler;
    // args[0] is the presenter where the handler needs one.
    public static Object dispatch(Object[] args, int x, int y, int z) {
        // Any Throwable from a handler, checked ones included, is passed to rethrow$ and its
        // result is thrown, so failures leave through one path.
        try {
            int notY = ~y;
            int notZ = ~z;
            Object returnValue = null;
            // The selector arithmetic mixes multiplication with bitwise terms, so the code is none
            // of x, y or z directly; codes without a case fall through to the default handler.
            switch (x * 989 + y * -987 + (~(notY | notZ | x) | ~(x | y | z)) * 988 + (x | notY) * -988
                    + (~(x | notZ | y) | (~(z | notY) | ~(~x | notY))) * 988) {
                case 1:
                    returnValue = invokeCase1(args);
                    break;
                case 2:
                    returnValue = invokeCase2(args);
                    break;
                case 3:
                    returnValue = invokeCase3(args);
                    break;
                case 4:
                    returnValue = invokeCase4(args);
                    break;
                case 5:
                    {
                        // Unlike the frame handler, this case does not store the result in
                        // lastResult; it only returns it to the caller.
                        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                        Bitmap bitmap = (Bitmap) args[1];
                        // The flag passed to getIdValidationResult depends on the parity of this
                        // sum; predicateSeed stays odd, so preview frames are checked with it set.
                        int next = predicateSeed + 47;
                        predicateState = next % 128;
                        if (next % 2 != 0) {
                            returnValue = presenter.getIdValidationResult(bitmap, false);
                            break;
                        }
                        returnValue = presenter.getIdValidationResult(bitmap, true);
                        break;
                    }
                case 6:
                    returnValue = invokeCase6(args);
                    break;
                case 7:
                    returnValue = invokeCase7(args);
                    break;
                case 8:
                    {
                        // Handles one preview frame: the caller gets back the wrapped frame,
                        // except when that frame is not kept as best, in which case the stored
                        // best bitmap is returned.
                        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                        Bitmap frame = (Bitmap) args[1];
                        int next = predicateSeed + 23;
                        predicateState = next % 128;
                        int parity = next % 2;
                        Bitmap protectedFrame = BitmapUtils.getMemoryLeakProtectedBitmap(frame,
                                presenter.className);
                        returnValue = protectedFrame;
                        // In manual capture mode, the latest frame's check is stored whatever its
                        // score.
                        if (presenter.isManualCaptureMode()) {
                            presenter.lastResult = presenter.getIdValidationResult(protectedFrame, false);
                        }
                        if (ValidationPhase.SCAN_DOCUMENT.equals(presenter.phase)) {
                            presenter.frameSubject.onNext(protectedFrame);
                        } else {
                            presenter.frameSubject.onNext(presenter.view.getCroppedBitmap(protectedFrame, 0));
                        }
                        float score;
                        if (presenter.captureKit == null) {
                            int branch = predicateState + 93;
                            predicateSeed = branch % 128;
                            if (branch % 2 == 0) {
                                int decodeLength = 48 << (ViewConfiguration.getMaximumFlingVelocity() >> 9);
                                char decodeKey = (char) (23932 << ViewConfiguration.getScrollBarFadeDuration() % 74);
                                int decodeOffset = ExpandableListView.getPackedPositionGroup(1L) + 10391;
                                Object[] decoded = new Object[1];
                                decodeString(decodeLength, decodeKey, decodeOffset, decoded);
                                Timber.w(((String) decoded[0]).intern());
                            } else {
                                int decodeLength = 93 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                                char decodeKey = (char) (4218 - (ViewConfiguration.getScrollBarFadeDuration() >> 16));
                                int decodeOffset = ExpandableListView.getPackedPositionGroup(0L) + 1214;
                                Object[] decoded = new Object[1];
                                decodeString(decodeLength, decodeKey, decodeOffset, decoded);
                                Timber.w(((String) decoded[0]).intern());
                            }
                            // With no kit the returned bitmap is bestFrame.first, which stays null
                            // if no frame has ever been scored.
                            score = 0.0F;
                            returnValue = presenter.bestFrame.first;
                        } else {
                            // Times captureId; the elapsed milliseconds are logged through a
                            // decoded format string.
                            long startTime = System.currentTimeMillis();
                            IdCaptureKitAndroid.Result captureResult = presenter.captureKit.captureId(protectedFrame,
                                    false);
                            int decodeLength = View.resolveSize(0, 0) + 31;
                            char decodeKey = (char) View.MeasureSpec.getMode(0);
                            int decodeOffset = 1307 - (android.os.Process.myPid() >> 22);
                            Object[] decoded = new Object[1];
                            decodeString(decodeLength, decodeKey, decodeOffset, decoded);
                            Timber.d(((String) decoded[0]).intern(), System.currentTimeMillis() - startTime);
                            // When the gate selects the barcode and text readability algorithm,
                            // scoring is bypassed and every frame scores zero, so only the first
                            // scored frame ever becomes best.
                            if (!IdCaptureChecksGate.useBarcodeAndTextReadabilityAlgorithm()) {
                                score = getFrameScore(captureResult);
                            } else {
                                int branch = predicateSeed + 115;
                                predicateState = branch % 128;
                                int branchParity = branch % 2;
                                score = 0.0F;
                            }
                            // The decoded text serves as the format string for logging the score.
                            int scoreLength = Color.rgb(0, 0, 0) + 16777236;
                            char scoreKey = (char) (android.os.Process.getGidForName("") + 1);
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            int scoreOffset = (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1) + 1337;
                            Object[] scoreDecoded = new Object[1];
                            decodeString(scoreLength, scoreKey, scoreOffset, scoreDecoded);
                            Timber.d(((String) scoreDecoded[0]).intern(), score);
                            // Strict comparison keeps the older frame on a tie: with best (A,
                            // 0.4), a new score of 0.6 recycles A and stores the new frame with
                            // 0.6, while a score of 0.4 or 0.3 returns A and keeps it.
                            if (presenter.bestFrame.first == null
                                    || presenter.bestFrame.second.floatValue() < score) {
                                presenter.bestScore = captureResult.glare;
                                // Recycling frees the displaced bitmap's pixels, so nothing may
                                // draw or read that bitmap after this point.
                                if (presenter.bestFrame.first != null) {
                                    presenter.bestFrame.first.recycle();
                                }
                                presenter.bestFrame = new Pair<>(protectedFrame, score);
                            } else {
                                returnValue = presenter.bestFrame.first;
                            }
                        }
                        // Runs on every path, including the no-kit path with score zero, so the
                        // score handler sees every frame.
                        presenter.handleFrameScore(score);
                        break;
                    }
                case 9:
                    {
                        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                        int next = predicateState + 21;
                        predicateSeed = next % 128;
                        int parity = next % 2;
                        // Converts the mode's duration to milliseconds by multiplying by 1000; a
                        // duration of 3 gives a 3000 ms timer, and 0 fires without delay.
                        int captureDelayMillis = presenter.getAutocaptureUXMode().getDuration() * 1000;
                        // The timer runs on RxJava's computation scheduler and its result is moved
                        // to the main thread; hideAutocaptureUI runs there when the timer
                        // completes or errors, but not when the subscription is disposed.
                        presenter.disposables.add(Observable.timer(captureDelayMillis, TimeUnit.MILLISECONDS)
                                .doOnSubscribe(disposable -> presenter.onAutocaptureTimerSubscribed(captureDelayMillis, disposable))
                                .observeOn(AndroidSchedulers.mainThread())
                                .doOnTerminate(presenter.view::hideAutocaptureUI)
                                .subscribe(time -> presenter.onAutocaptureTimerFinished(time),
                                error -> presenter.onAutocaptureTimerError(error)));
                        int after = predicateState + 37;
                        predicateSeed = after % 128;
                        int afterParity = after % 2;
                        break;
                    }
                case 10:
                    returnValue = invokeCase10(args);
                    break;
                case 11:
                    {
                        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                        Throwable error = (Throwable) args[1];
                        int next = predicateState + 5;
                        predicateSeed = next % 128;
                        // Both arms of the ternary perform the same single increment, so
                        // attemptCount rises by one per call whatever the parity.
                        if (next % 2 == 0
                                ? ++presenter.attemptCount
                                >= presenter.maxRetries
                                : ++presenter.attemptCount
                                >= presenter.maxRetries) {
                            // On giving up, an empty OCR record is published before the
                            // ScanTotalFailure error is returned, so listeners on the OCR bus
                            // still get a value.
                            presenter.welcome.getOcrDataBus().onNext(IncodeWelcome.OCRData.createEmpty());
                            returnValue = Observable.error(new ScanTotalFailure());
                            break;
                        }
                        // Below the limit, the original error is passed on unchanged inside
                        // Observable.error.
                        returnValue = Observable.error(error);
                        int after = predicateState + 25;
                        predicateSeed = after % 128;
                        int afterParity = after % 2;
                        break;
                    }
                case 12:
                    returnValue = invokeCase12(args);
                    break;
                case 13:
                    returnValue = invokeCase13(args);
                    break;
                case 14:
                    {
                        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                        Throwable error = (Throwable) args[1];
                        // Counts separately from attemptCount; with maxRetries 3, the first two
                        // calls return the error's cause, or the error itself when it has none,
                        // and the third builds a ScanTotalFailure.
                        if (++presenter.retryCount
                                >= presenter.maxRetries) {
                            ScanTotalFailure failure = new ScanTotalFailure();
                            // The failure code follows the cause type: 1 for classification, 4 for
                            // sharpness, and 5 or 3 for glare depending on counter parity; any
                            // other cause, or no cause, leaves the code unset.
                            if (error.getCause() != null) {
                                if (error.getCause() instanceof ScanClassificationError) {
                                    failure.setFailureCode(1);
                                } else if (!(error.getCause() instanceof ScanSharpnessError)) {
                                    if (error.getCause() instanceof ScanGlareError) {
                                        int next = predicateSeed + 51;
                                        predicateState = next % 128;
                                        if (next % 2 != 0) {
                                            failure.setFailureCode(5);
                                        } else {
                                            failure.setFailureCode(3);
                                        }
                                    }
                                } else {
                                    int next = predicateSeed + 9;
                                    predicateState = next % 128;
                                    int parity = next % 2;
                                    failure.setFailureCode(4);
                                }
                            }
                            // The manual check flag is written to the repository first; only after
                            // that call emits does each branch of the lambda end the stream in an
                            // error, so the flag is set before subscribers see the failure.
                            returnValue = presenter.repository.setManualIdCheckNeeded(true).flatMap(success -> {
                                int branch = predicateSeed + 99;
                                predicateState = branch % 128;
                                if (branch % 2 != 0) {
                                    Observable.error(failure);
                                    throw null;
                                }
                                Observable<Object> observable = Observable.error(failure);
                                int after = predicateSeed + 13;
                                predicateState = after % 128;
                                if (after % 2 != 0) {
                                    throw null;
                                }
                                return observable;
                            });
                            break;
                        }
                        // Below the limit the wrapped cause is preferred, so callers see, for
                        // example, a ScanGlareError rather than its wrapper.
                        if (error.getCause() != null) {
                            returnValue = Observable.error(error.getCause());
                            break;
                        }
                        returnValue = Observable.error(error);
                        break;
                    }
                case 15:
                    {
                        BaseValidationPresenter presenter = (BaseValidationPresenter) args[0];
                        // Both byte counts arrive as boxed Numbers and are widened to long, so
                        // Integer and Long arguments both work.
                        long written = ((Number) args[1]).longValue();
                        long total = ((Number) args[2]).longValue();
                        int next = predicateSeed + 23;
                        predicateState = next % 128;
                        if (next % 2 != 0) {
                            int percentage = Math.round((written + 100.0F) / total);
                            presenter.view.setUploadProgress(percentage + 3);
                            break;
                        }
                        // The rounded percentage of bytes written is halved before it reaches the
                        // view: 500 of 1000 gives 50 and a shown value of 25. With a total of 0,
                        // float division gives infinity or NaN, which Math.round maps to
                        // Integer.MAX_VALUE or 0 before halving.
                        int percentage = Math.round(written * 100.0F / total);
                        presenter.view.setUploadProgress(percentage / 2);
                        break;
                    }
                case 16:
                    returnValue = invokeCase16(args);
                    break;
                case 17:
                    returnValue = invokeCase17(args);
                    break;
                default:
                    // Codes without an explicit case go to this handler, which receives the same
                    // arguments array.
                    returnValue = invokeDefaultCase(args);
                    break;
            }
            return returnValue;
        } catch (Throwable thrown) {
            throw rethrow$(thrown);
        }
    }
}
