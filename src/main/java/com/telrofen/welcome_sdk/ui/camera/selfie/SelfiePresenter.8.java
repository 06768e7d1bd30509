/*
 * Runs face authentication for a captured selfie and reports the outcome to the view. authenticate
 * picks the tokenless path when no face token is held, otherwise authenticateWithServer, which
 * builds a lazy Single of a Triple holding a login response, a mask score and a liveness response.
 * faceAuthMode chooses how that triple is filled and how doOnSuccess reads it. doOnSuccess then
 * reports through dispatch or onAuthenticationError, optionally logs, and in flagged server mode
 * stores the matched face template locally. Two static counters are shared by all instances and
 * rewritten by most methods.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.data.TemplateOrigin;
import com.telrofen.welcome_sdk.data.TemplateType;
import com.telrofen.welcome_sdk.data.local.FaceInfo;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceLogin;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceLoginKt;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseLiveness;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.results.FaceLoginResult;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Triple;

import timber.log.Timber;

public class SelfiePresenter extends CameraPresenter implements SelfieContract.Presenter {

    /**
     * Static, so every presenter instance and every thread running these methods updates the same
     * pair; each write is reduced modulo 128, keeping both values in 0..127.
     */
    private static int sIndex;
    private static int sNextIndex;

    private int attemptCount;
    /**
     * Read only in SERVER mode: when true, a login with faceMatch set triggers saveFaceTemplate.
     */
    private boolean flagged;
    /**
     * A null value sends authenticate to the tokenless path; in LOCAL mode the value is wrapped
     * into the ResponseFaceLogin placed in the triple.
     */
    private String faceToken;
    private SelfieScan.Mode mode = SelfieScan.Mode.getDefault();
    private SelfieScan.LivenessDetectionMode livenessMode = SelfieScan.LivenessDetectionMode.getDefault();
    /**
     * Read separately by the flatMap and the doOnSuccess steps, each at the moment it runs, so
     * both see the value current at that time.
     */
    private SelfieScan.FaceAuthMode faceAuthMode = SelfieScan.FaceAuthMode.SERVER;
    private final SelfieContract.View view;
    /**
     * Holds the template-save subscription started in saveFaceTemplate.
     */
    private final CompositeDisposable disposables;
    private final float matchThreshold;
    private final float livenessThreshold;
    private final float maskThreshold;

    /**
     * Static entry taking the presenter as args[0]; it forwards that presenter's capture result
     * and capture details to the view's onSelfieCaptureComplete.
     */
    private static Object notifySelfieCaptureComplete(Object[] args) {
        SelfiePresenter presenter = (SelfiePresenter) args[0];
        int next = sIndex + 27;
        sNextIndex = next % 128;
        if (next % 2 == 0) {
            presenter.view.onSelfieCaptureComplete(presenter.getSelfieCaptureResult(),
                    presenter.getSelfieCaptureDetails());
            throw null;
        }
        presenter.view.onSelfieCaptureComplete(presenter.getSelfieCaptureResult(),
                presenter.getSelfieCaptureDetails());
        return null;
    }

    /**
     * Chooses the authentication Single from faceToken alone; neither path subscribes here, so no
     * work starts until the caller subscribes.
     */
    private Single<?> authenticate(FaceProcessingUtils.DetectionData data) {
        if (hasNoFaceToken()) {
            int next = sNextIndex + 25;
            sIndex = next % 128;
            if (next % 2 != 0) {
                Single<?> single = authenticateWithoutFaceToken(data);
                int unreachable = 13 / 0;
                return single;
            }
            return authenticateWithoutFaceToken(data);
        }
        Single<?> single = authenticateWithServer(data);
        int next = sNextIndex + 9;
        sIndex = next % 128;
        int parity = next % 2;
        return single;
    }

    /**
     * Returns true only when faceToken is null, advancing both counters on the way.
     */
    private boolean hasNoFaceToken() {
        int index = SelfiePresenter.sIndex;
        int next = index + 105;
        sNextIndex = next % 128;
        int parity = next % 2;
        if (faceToken == null) {
            index += 69;
            int nextIndex = sNextIndex = index % 128;
            int indexParity = index % 2;
            int following = nextIndex + 67;
            SelfiePresenter.sIndex = following % 128;
            if (following % 2 != 0) {
                int unreachable = 92 / 0;
            }
            return true;
        }
        return false;
    }

    /**
     * Nothing runs until subscription. observeOn moves the flatMap step onto mDetectionScheduler,
     * so the mode choice and the calls it makes start there.
     */
    private Single<?> authenticateWithServer(FaceProcessingUtils.DetectionData data) {
        int next = sIndex + 9;
        sNextIndex = next % 128;
        Single<Triple<ResponseFaceLogin, Float, ResponseLiveness>> chain = Single.just(data)
                .observeOn(mDetectionScheduler)
                .<Triple<ResponseFaceLogin, Float, ResponseLiveness>>flatMap(detectionData -> {
                    int step = sNextIndex + 121;
                    sIndex = step % 128;
                    int stepParity = step % 2;
                    switch (faceAuthMode) {
                        case LOCAL: {
                            // zip emits only after all three sources succeed, and fails if any one
                            // fails. The Float from dispatch becomes the triple's second element,
                            // later read as the mask score.
                            Single<Triple<ResponseFaceLogin, Float, ResponseLiveness>> single = Single.zip(
                                    Single.just(new ResponseFaceLogin(faceToken)),
                                    (Single<Float>) dispatch(new Object[]{this, detectionData}, 1881341687, -1881341679,
                                            System.identityHashCode(this)),
                                    checkLiveness(detectionData), Triple::new);
                            int after = sIndex + 105;
                            sNextIndex = after % 128;
                            int afterParity = after % 2;
                            return single;
                        }
                        case SERVER: {
                            // The server call supplies the whole login; -1 marks the mask and
                            // liveness slots as not measured, which the SERVER branch of
                            // doOnSuccess never reads.
                            Single<Triple<ResponseFaceLogin, Float, ResponseLiveness>> single = Single.zip(
                                    faceLogin(detectionData), Single.just(Float.valueOf(-1.0F)),
                                    Single.just(new ResponseLiveness(-1.0)), Triple::new);
                            int after = sNextIndex + 103;
                            sIndex = after % 128;
                            if (after % 2 != 0) {
                                int unreachable = 45 / 0;
                            }
                            return single;
                        }
                        default:
                            // Any other mode gets an empty login with both scores at -1;
                            // doOnSuccess reports nothing for it, only the optional log runs.
                            return Single.just(new Triple<>(new ResponseFaceLogin(), -1.0F, new ResponseLiveness(-1.0)));
                    }
                })
                .doOnSuccess(triple -> {
                    int step = sIndex + 121;
                    sNextIndex = step % 128;
                    int stepParity = step % 2;
                    ResponseFaceLogin login = triple.getFirst();
                    // Read before branching so the log step below can use it in any mode.
                    String transactionId = login.transactionId;
                    float maskScore = triple.getSecond();
                    float livenessScore = (float) triple.getThird().getLivenessScore();
                    switch (faceAuthMode) {
                        case LOCAL: {
                            // Both scores must differ from -1. For example, a mask score of 0.8
                            // with liveness -1 skips the nested block and reaches the error report
                            // below.
                            if (maskScore != -1.0F) {
                                int after = sNextIndex + 105;
                                sIndex = after % 128;
                                int afterParity = after % 2;
                                if (livenessScore != -1.0F) {
                                    boolean aboveMask = isAboveMaskThreshold(maskScore);
                                    boolean aboveLiveness = isAboveLivenessThreshold(livenessScore);
                                    // The result is built from the mask check alone; the liveness
                                    // outcome travels only as a separate dispatch argument.
                                    FaceLoginResult result = new FaceLoginResult(aboveMask);
                                    // Same argument layout as the SERVER report: this, two
                                    // booleans, a nullable Boolean and the result. Here the slots
                                    // carry aboveMask, aboveLiveness and null.
                                    dispatch(new Object[]{this, Boolean.valueOf(aboveMask), Boolean.valueOf(aboveLiveness), null,
                                            result}, 767665792, -767665789, System.identityHashCode(this));
                                    break;
                                }
                            }
                            // Builds the error text with decodeString and passes it to
                            // onAuthenticationError; the break keeps the success report from also
                            // running.
                            int length = TextUtils.lastIndexOf("", '0') + 62;
                            char key = (char) Gravity.getAbsoluteGravity(0, 0);
                            int offset = View.getDefaultSize(0, 0) + 818;
                            Object[] decoded = new Object[1];
                            decodeString(length, key, offset, decoded);
                            onAuthenticationError(((String) decoded[0]).intern());
                            break;
                        }
                        case SERVER: {
                            // The template save is started before the customerId check, so a
                            // matched login with no customerId still saves a template, and then
                            // the error below is reported.
                            if (flagged) {
                                int after = sNextIndex + 45;
                                sIndex = after % 128;
                                if (after % 2 != 0) {
                                    boolean faceMatch = login.faceMatch;
                                    throw null;
                                }
                                if (login.faceMatch) {
                                    int saved = sIndex + 47;
                                    sNextIndex = saved % 128;
                                    int savedParity = saved % 2;
                                    saveFaceTemplate(login);
                                }
                            }
                            // A login without a customerId is treated as a failure and reported
                            // with its own message.
                            if (login.customerId == null) {
                                int length = TextUtils.indexOf("", "", 0, 0) + 122;
                                char key = (char) (43158 - MotionEvent.axisFromString(""));
                                int offset = Color.rgb(0, 0, 0) + 16777912;
                                Object[] decoded = new Object[1];
                                decodeString(length, key, offset, decoded);
                                onAuthenticationError(((String) decoded[0]).intern());
                                break;
                            }
                            boolean faceMatch = login.faceMatch;
                            boolean spoofAttempt = login.spoofAttempt;
                            Boolean hasFaceMask = login.hasFaceMask;
                            // SERVER results come from the full response, including spoof and mask
                            // fields, rather than from local threshold checks.
                            FaceLoginResult result = ResponseFaceLoginKt.toFaceLoginResult(login);
                            dispatch(new Object[]{this, Boolean.valueOf(faceMatch), Boolean.valueOf(spoofAttempt),
                                    hasFaceMask, result}, 767665792, -767665789, System.identityHashCode(this));
                            break;
                        }
                        default:
                            break;
                    }
                    // Checked after every mode, including error outcomes, so authentication is
                    // logged even when the report above was an error.
                    if (IncodeWelcome.getInstance().getInternalConfig().isLogAuthenticationEnabled()) {
                        int length = 30 - (ViewConfiguration.getTapTimeout() >> 16);
                        char key = (char) View.MeasureSpec.makeMeasureSpec(0, 0);
                        int offset = View.combineMeasuredStates(0, 0) + 879;
                        Object[] decoded = new Object[1];
                        decodeString(length, key, offset, decoded);
                        // The decoded text is used as a Timber format string with customerId as
                        // its argument.
                        Timber.d(((String) decoded[0]).intern(), login.customerId);
                        int messageLength = TextUtils.lastIndexOf("", '0', 0, 0) + 11;
                        char messageKey = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                        int messageOffset = 909 - Color.argb(0, 0, 0, 0);
                        Object[] decodedMessage = new Object[1];
                        decodeString(messageLength, messageKey, messageOffset, decodedMessage);
                        String message = ((String) decodedMessage[0]).intern();
                        String customerId = login.customerId;
                        float recognitionThreshold = mRecognitionThreshold;
                        float spoofThreshold = mSpoofThreshold;
                        // Hands the transaction id, detection data, both scores (-1 when not
                        // measured), message, customer id and the recognition and spoof thresholds
                        // inherited from CameraPresenter to dispatch.
                        dispatch(new Object[]{this, transactionId, data, Float.valueOf(maskScore), Float.valueOf(livenessScore),
                                message, customerId, Float.valueOf(recognitionThreshold), Float.valueOf(spoofThreshold)},
                                168535977, -168535976, System.identityHashCode(this));
                    }
                });
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return chain;
    }

    /**
     * Strict comparison against the float threshold widened to double. With threshold 0.5, a score
     * of 0.5 returns false and 0.51 returns true.
     */
    private boolean isAboveLivenessThreshold(double score) {
        if (score > livenessThreshold) {
            int next = sNextIndex + 87;
            int index = sIndex = next % 128;
            int parity = next % 2;
            int following = index + 41;
            sNextIndex = following % 128;
            if (following % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return true;
        }
        return false;
    }

    /**
     * Inclusive comparison, unlike the liveness check. With threshold 0.5, a score of exactly 0.5
     * passes.
     */
    private boolean isAboveMaskThreshold(float score) {
        if (score >= maskThreshold) {
            int next = sIndex + 91;
            sNextIndex = next % 128;
            int parity = next % 2;
            return true;
        }
        int next = sIndex + 7;
        sNextIndex = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return false;
    }

    /**
     * Fetches the server face template for login.token on the io scheduler, then stores it on the
     * main thread as a FaceInfo keyed by the login's customerId. The subscription goes into
     * disposables so it can be disposed with the presenter.
     */
    private void saveFaceTemplate(ResponseFaceLogin login) {
        int next = sIndex + 117;
        sNextIndex = next % 128;
        int parity = next % 2;
        disposables.add(getRepository()
                .getFaceTemplate(login.token, TemplateType.FACE.getValue(),
                        TemplateOrigin.SERVER.getValue(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(template -> {
                    // Built from the fetched template's data and type plus the customerId from the
                    // login that triggered the save.
                    FaceInfo info = new FaceInfo(0L, template.getTemplate(), template.getType(), login.customerId);
                    getRepository().addFace(info);
                    int step = sNextIndex + 111;
                    sIndex = step % 128;
                    int stepParity = step % 2;
                }, throwable -> {
                    int step = sIndex + 27;
                    sNextIndex = step % 128;
                    if (step % 2 == 0) {
                        int length = 88 % ExpandableListView.getPackedPositionChild(0L);
                        char key = (char) (36471 << (KeyEvent.getMaxKeyCode() >> 105));
                        int offset = 2410 >> View.MeasureSpec.getSize(0);
                        Object[] decoded = new Object[1];
                        decodeString(length, key, offset, decoded);
                        Timber.e(throwable, ((String) decoded[0]).intern());
                    } else {
                        int length = ExpandableListView.getPackedPositionChild(0L) + 48;
                        char key = (char) ((KeyEvent.getMaxKeyCode() >> 16) + 36471);
                        int offset = 649 - View.MeasureSpec.getSize(0);
                        Object[] decoded = new Object[1];
                        decodeString(length, key, offset, decoded);
                        Timber.e(throwable, ((String) decoded[0]).intern());
                    }
                }));
        int following = sNextIndex + 87;
        sIndex = following % 128;
        if (following % 2 != 0) {
            throw null;
        }
    }
}
