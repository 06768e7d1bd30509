/*
 * Runs the face-authentication step of a selfie capture and reports the outcome to the selfie
 * view. startLivenessCheck takes one detected frame and hands it, on the detection scheduler, to
 * buildDetectionSource, which picks a path by faceAuthMode. LOCAL matches a RecogKit template,
 * looks up the customer and reads liveness. SERVER sends a signed image through the repository
 * (loginWithFace). Both paths yield a triple of login response, confidence and liveness score,
 * which the success handler may log and then passes to notifyLoginComplete for the view.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import com.telrofen.recogkitandroid.RecogKitAndroid;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.RecogKitUtils;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.telrofen.welcome_sdk.data.RecognitionFaceInfo;
import com.telrofen.welcome_sdk.data.TemplateModel;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceLogin;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceLoginKt;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseLiveness;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.results.FaceLoginResult;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.Triple;

import timber.log.Timber;

public class SelfiePresenter extends CameraPresenter implements SelfieContract.Presenter {

    private static int sequenceStore;
    private static int sequenceLoad;

    private final SelfieContract.View view;
    private final RecogManager recogManager;
    private final float threshold;
    /**
     * Minimum local prediction score for a face match. createFaceLoginSingle compares with >=, so
     * a score exactly equal to it still counts as a match.
     */
    private final float matchThreshold;
    private Intent intent;
    private int spoofCount = 0;
    private SelfieScan.Mode scanMode = SelfieScan.Mode.getDefault();
    private SelfieScan.LivenessDetectionMode livenessMode = SelfieScan.LivenessDetectionMode.getDefault();
    /**
     * Chooses the branch in buildDetectionSource and in the success handler. It starts as SERVER,
     * so unless it is changed the server login runs and mask information comes from the response.
     */
    private SelfieScan.FaceAuthMode faceAuthMode = SelfieScan.FaceAuthMode.SERVER;

    /**
     * sessionId and sessionEnabled are sent unchanged with every server face login that
     * loginWithFace builds.
     */
    private String sessionId;
    private boolean sessionEnabled;
    /** Not set: the frame the detection keeps is pendingData, which the liveness reads take. */
    private volatile FaceProcessingUtils.DetectionData detectionData;
    private int faceCount;
    private int retryCount;

    /**
     * Wraps the message in an IllegalStateException so the view receives it through its usual
     * failure callback rather than as a bare string.
     */
    private void notifyFaceScanFailed(String s) {
        this.view.onFaceScanFailed(new IllegalStateException(s));
        int i = sequenceLoad + 91;
        sequenceStore = i % 128;
        if (i % 2 != 0) {
            int i1 = 12 / 0;
        }
    }

    /**
     * Reads its arguments by position: presenter, the two booleans z and z2, the mask flag (which
     * may be null), and the FaceLoginResult. It forwards them to the view together with the
     * presenter's exit confirmation text and localization language. It always returns null.
     */
    private static Object notifyLoginComplete(Object[] objArr) {
        SelfiePresenter selfiePresenter = (SelfiePresenter) objArr[0];
        boolean z = (Boolean) objArr[1];
        boolean z2 = (Boolean) objArr[2];
        Boolean hasFaceMask = (Boolean) objArr[3];
        FaceLoginResult faceLoginResult = (FaceLoginResult) objArr[4];
        int i = sequenceLoad + 83;
        sequenceStore = i % 128;
        if (i % 2 != 0) {
            selfiePresenter.view.onLoginComplete(z, z2, hasFaceMask, selfiePresenter.exitConfirmationText(), selfiePresenter.localizationLanguage(), faceLoginResult);
            int i1 = 28 / 0;
        } else {
            selfiePresenter.view.onLoginComplete(z, z2, hasFaceMask, selfiePresenter.exitConfirmationText(), selfiePresenter.localizationLanguage(), faceLoginResult);
        }
        return null;
    }

    /**
     * Builds the Single for one detected frame but does not subscribe to it, so nothing runs until
     * the caller subscribes. Its result is the raw triple; the view is notified from doOnSuccess
     * as a side effect.
     */
    private Single<?> startLivenessCheck(FaceProcessingUtils.DetectionData DetectionData) {
        int i = sequenceLoad + 75;
        sequenceStore = i % 128;
        if (i % 2 != 0) {
            Single.just(DetectionData).observeOn(this.mDetectionScheduler)
                    .flatMap(data2 -> (SingleSource<Triple<ResponseFaceLogin, Float, ResponseLiveness>>) dispatch(new Object[]{this, DetectionData, data2}, -1645124367,
                            1645124381, System.identityHashCode(this))).doOnSuccess(triple -> {
                ResponseFaceLogin first = triple.getFirst();
                boolean spoofAttempt = first.spoofAttempt;
                float confidence = ((Float) triple.getSecond()).floatValue();
                float livenessScore = (float) ((ResponseLiveness) triple.getThird()).getLivenessScore();
                String transactionId = first.transactionId;
                if (faceAuthMode == SelfieScan.FaceAuthMode.LOCAL) {
                    int i3 = sequenceLoad + 61;
                    sequenceStore = i3 % 128;
                    if (i3 % 2 != 0) {
                        isSpoofAttempt(livenessScore);
                        throw null;
                    }
                    spoofAttempt = isSpoofAttempt(livenessScore);
                    if (spoofAttempt) {
                        transactionId = "";
                    }
                }
                if (IncodeWelcome.getInstance().getInternalConfig().isLogAuthenticationEnabled()) {
                    int i3 = sequenceStore + 87;
                    sequenceLoad = i3 % 128;
                    int i4 = i3 % 2;
                    int i5 = 21 - KeyEvent.getDeadChar(0, 0);
                    char c = (char) (19663 - View.getDefaultSize(0, 0));
                    int i6 = 619 - MotionEvent.axisFromString("");
                    Object[] os = new Object[1];
                    decodeString(i5, c, i6, os);
                    Timber.d(((String) os[0]).intern(), first.customerId);
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    int i7 = 8 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                    char c1 = (char) Drawable.resolveOpacity(0, 0);
                    int i8 = 640 - TextUtils.indexOf("", '0', 0);
                    Object[] os1 = new Object[1];
                    decodeString(i7, c1, i8, os1);
                    String s = ((String) os1[0]).intern();
                    String customerId = first.customerId;
                    float f1 = recognitionThreshold;
                    float f2 = livenessThreshold;
                    dispatch(new Object[]{this, transactionId, DetectionData, Float.valueOf(confidence), Float.valueOf(livenessScore), s,
                            customerId, Float.valueOf(f1), Float.valueOf(f2)}, 168535977, -168535976,
                            System.identityHashCode(this));
                }
                boolean faceMatch = first.faceMatch;
                Boolean hasFaceMask;
                if (faceAuthMode == SelfieScan.FaceAuthMode.SERVER) {
                    int i3 = sequenceStore + 13;
                    sequenceLoad = i3 % 128;
                    if (i3 % 2 == 0) {
                        hasFaceMask = first.hasFaceMask;
                        int i4 = 10 / 0;
                    } else {
                        hasFaceMask = first.hasFaceMask;
                    }
                } else {
                    hasFaceMask = null;
                }
                FaceLoginResult result = ResponseFaceLoginKt.toFaceLoginResult(first);
                dispatch(new Object[]{this, Boolean.valueOf(faceMatch), Boolean.valueOf(spoofAttempt), hasFaceMask,
                        result}, 767665792, -767665789, System.identityHashCode(this));
            });
            throw null;
        }
        // Single.just re-emits the same DetectionData, so data2 in the flatMap is that same
        // object. The array passed to dispatch has the layout buildDetectionSource reads
        // (presenter, data, data), and the work moves onto mDetectionScheduler.
        Single single = Single.just(DetectionData).observeOn(this.mDetectionScheduler)
                .flatMap(data2 -> (SingleSource<Triple<ResponseFaceLogin, Float, ResponseLiveness>>) dispatch(new Object[]{this, DetectionData, data2}, -1645124367,
                        1645124381, System.identityHashCode(this))).doOnSuccess(triple -> {
            ResponseFaceLogin first = triple.getFirst();
            boolean spoofAttempt = first.spoofAttempt;
            // On the SERVER path both the confidence and the liveness score arrive as the fixed -1
            // values built in buildDetectionSource, so here they read -1.
            float confidence = ((Float) triple.getSecond()).floatValue();
            float livenessScore = (float) ((ResponseLiveness) triple.getThird()).getLivenessScore();
            String transactionId = first.transactionId;
            // In LOCAL mode the response's own spoof flag is replaced by a decision made from the
            // liveness score. The response built locally carries no real spoof verdict.
            if (faceAuthMode == SelfieScan.FaceAuthMode.LOCAL) {
                int i3 = sequenceLoad + 61;
                sequenceStore = i3 % 128;
                if (i3 % 2 != 0) {
                    isSpoofAttempt(livenessScore);
                    throw null;
                }
                spoofAttempt = isSpoofAttempt(livenessScore);
                // A frame judged to be a spoof keeps no transaction id. The empty string is what
                // reaches the authentication log below.
                if (spoofAttempt) {
                    transactionId = "";
                }
            }
            // Only when authentication logging is enabled in the internal config: the customer id
            // goes to the debug log, and the transaction id, frame, confidence, liveness score,
            // customer id and both thresholds are passed on through dispatch.
            if (IncodeWelcome.getInstance().getInternalConfig().isLogAuthenticationEnabled()) {
                int i3 = sequenceStore + 87;
                sequenceLoad = i3 % 128;
                int i4 = i3 % 2;
                int i5 = 21 - KeyEvent.getDeadChar(0, 0);
                char c = (char) (19663 - View.getDefaultSize(0, 0));
                int i6 = 619 - MotionEvent.axisFromString("");
                Object[] os = new Object[1];
                decodeString(i5, c, i6, os);
                Timber.d(((String) os[0]).intern(), first.customerId);
                double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                int i7 = 8 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
                char c1 = (char) Drawable.resolveOpacity(0, 0);
                int i8 = 640 - TextUtils.indexOf("", '0', 0);
                Object[] os1 = new Object[1];
                decodeString(i7, c1, i8, os1);
                String s = ((String) os1[0]).intern();
                String customerId = first.customerId;
                float f1 = recognitionThreshold;
                float f2 = livenessThreshold;
                dispatch(new Object[]{this, transactionId, DetectionData, Float.valueOf(confidence), Float.valueOf(livenessScore), s,
                        customerId, Float.valueOf(f1), Float.valueOf(f2)}, 168535977, -168535976,
                        System.identityHashCode(this));
            }
            boolean faceMatch = first.faceMatch;
            Boolean hasFaceMask;
            // Only the SERVER response carries a mask verdict. Every other mode sends null, so the
            // view gets "not known" rather than false.
            if (faceAuthMode == SelfieScan.FaceAuthMode.SERVER) {
                int i3 = sequenceStore + 13;
                sequenceLoad = i3 % 128;
                if (i3 % 2 == 0) {
                    hasFaceMask = first.hasFaceMask;
                    int i4 = 10 / 0;
                } else {
                    hasFaceMask = first.hasFaceMask;
                }
            } else {
                hasFaceMask = null;
            }
            // The array below follows the layout notifyLoginComplete unpacks: presenter,
            // faceMatch, spoofAttempt, hasFaceMask, result.
            FaceLoginResult result = ResponseFaceLoginKt.toFaceLoginResult(first);
            dispatch(new Object[]{this, Boolean.valueOf(faceMatch), Boolean.valueOf(spoofAttempt), hasFaceMask,
                    result}, 767665792, -767665789, System.identityHashCode(this));
        });
        int i1 = sequenceLoad + 119;
        sequenceStore = i1 % 128;
        int i2 = i1 % 2;
        // The returned Single still emits the triple itself. Subscribers see the same values the
        // handler reported.
        return single;
    }

    /**
     * Reads the presenter and the frame from objArr, returning a Single of (login response,
     * confidence, liveness). The third element, objArr[2], is not used. Modes other than LOCAL and
     * SERVER get an empty response with -1 confidence and -1 liveness, and no request is made.
     */
    private static Object buildDetectionSource(Object[] objArr) {
        SelfiePresenter SelfiePresenter = (SelfiePresenter) objArr[0];
        FaceProcessingUtils.DetectionData DetectionData = (FaceProcessingUtils.DetectionData) objArr[1];
        FaceProcessingUtils.DetectionData DetectionData2 = (FaceProcessingUtils.DetectionData) objArr[2];
        switch (SelfiePresenter.faceAuthMode) {
            case LOCAL: {
                RecogKitAndroid recogKitAndroid = SelfiePresenter.recogManager.getRecogKitAndroid();
                TemplateModel model = null;
                Pair<String, Float> pair = null;
                // Without a RecogKit instance, model and pair both stay null, and
                // createFaceLoginSingle falls back to its no-match result.
                if (recogKitAndroid != null) {
                    int i = sequenceLoad + 31;
                    sequenceStore = i % 128;
                    int i2 = i % 2;
                    model = RecogKitUtils.getTemplateFromDetectionData(SelfiePresenter.recogManager.getRecogKitAndroid(), DetectionData);
                    if (model != null) {
                        int i3 = sequenceStore + 99;
                        sequenceLoad = i3 % 128;
                        if (i3 % 2 == 0) {
                            RecogKitUtils.predictFaceInfo(SelfiePresenter.recogManager.getRecogKitAndroid(), model.getTemplate());
                            ((Object) null).hashCode();
                            throw null;
                        }
                        // The pair holds the matched template id in first and its prediction score
                        // in second; createFaceLoginSingle reads them that way.
                        pair = RecogKitUtils.predictFaceInfo(SelfiePresenter.recogManager.getRecogKitAndroid(), model.getTemplate());
                    }
                }
                return SelfiePresenter.createFaceLoginSingle(model, pair);
            }
            case SERVER:
                // SERVER mode performs no local prediction or liveness read. It zips the server
                // login with a confidence of -1 and a liveness score of -1, so the triple has the
                // same shape as the local path.
                return Single.zip(SelfiePresenter.faceLoginFor(DetectionData), Single.just(Float.valueOf(-1.0f)), Single.just(new ResponseLiveness(-1.0d)), Triple::new);
            default:
                return Single.just(new Triple<>(new ResponseFaceLogin(), Float.valueOf(-1.0f), new ResponseLiveness(-1.0d)));
        }
    }

    /**
     * Turns a local template prediction into the common triple. When there is a prediction, the
     * boolean given to ResponseFaceLogin is score >= matchThreshold. For example, with a threshold
     * of 0.8, a score of 0.82 gives true and 0.79 gives false. Liveness always comes from
     * pendingData, not from the frame passed to startLivenessCheck.
     */
    private Single<Triple<ResponseFaceLogin, Float, ResponseLiveness>> createFaceLoginSingle(TemplateModel model, Pair<String, Float> pair) {
        int i = sequenceLoad + 43;
        sequenceStore = i % 128;
        int i2 = i % 2;
        // If no template was built or no face was predicted, the result is an empty response with
        // confidence 0, not -1, but liveness is still evaluated.
        if (model == null || pair == null) {
            Single single = Single.zip(Single.just(new ResponseFaceLogin()), Single.just(Float.valueOf(0.0f)), livenessSingle(this.pendingData), Triple::new);
            int i3 = sequenceLoad + 87;
            sequenceStore = i3 % 128;
            int i4 = i3 % 2;
            return single;
        }
        // The customer lookup may find nothing. defaultIfEmpty("") keeps toSingle from failing, so
        // an unknown template id yields an empty customer id while the score still decides the
        // match flag.
        return getRepository().getCustomerUUIDByTemplateId((String) pair.first).defaultIfEmpty("").toSingle().observeOn(this.mDetectionScheduler)
                .flatMap(s -> Single.zip(Single.just(new ResponseFaceLogin(s,
                        pair.second.floatValue() >= matchThreshold)), Single.just((Float) pair.second),
                        livenessSingle(this.pendingData), Triple::new));
    }

    /**
     * Reads the presenter and the frame from objArr and returns a Single of the RecogKit
     * prediction confidence for that frame.
     */
    private static Object predictConfidence(Object[] objArr) {
        SelfiePresenter SelfiePresenter = (SelfiePresenter) objArr[0];
        FaceProcessingUtils.DetectionData DetectionData = (FaceProcessingUtils.DetectionData) objArr[1];
        int i = sequenceStore + 11;
        sequenceLoad = i % 128;
        if (i % 2 == 0) {
            SelfiePresenter.recogManager.getRecogKitAndroid();
            ((Object) null).hashCode();
            throw null;
        } else if (SelfiePresenter.recogManager.getRecogKitAndroid() != null) {
            RecognitionFaceInfo faceInfoFromDetectionData = RecogKitUtils.getFaceInfoFromDetectionData(SelfiePresenter.recogManager.getRecogKitAndroid(), DetectionData);
            RecognitionFaceInfo predictFace = RecogKitUtils.predictFace(SelfiePresenter.recogManager.getRecogKitAndroid(), faceInfoFromDetectionData);
            // If RecogKit predicts no face, the result is -1, which marks "no prediction" apart
            // from a real confidence.
            if (predictFace != null) {
                return Single.just(Float.valueOf(predictFace.getPredictionConfidence()));
            }
            Single just = Single.just(Float.valueOf(-1.0f));
            int i2 = sequenceStore + 125;
            sequenceLoad = i2 % 128;
            int i3 = i2 % 2;
            return just;
        } else {
            // When no RecogKit instance is available, this path throws an IllegalStateException
            // directly instead of returning an error Single.
            float scrollFriction = ViewConfiguration.getScrollFriction();
            Object[] objArr2 = new Object[1];
            decodeString((scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)) + 38, (char) (MotionEvent.axisFromString("") + 1), 167 - TextUtils.indexOf("", '0', 0, 0), objArr2);
            throw new IllegalStateException(((String) objArr2[0]).intern());
        }
    }

    /**
     * Builds the server one-to-one face login for one frame. The bitmap is Base64-encoded, then
     * signed and encoded together with the current time. The same currentTimeMillis value goes
     * into both the signed text and the request, so the two always agree.
     */
    private Single<ResponseFaceLogin> loginWithFace(FaceProcessingUtils.DetectionData DetectionData) {
        long currentTimeMillis = System.currentTimeMillis();
        String base64FromBitmap = BitmapUtils.getBase64FromBitmap(DetectionData.bitmap);
        try {
            // The signature covers the Base64 text followed by the timestamp, for example the
            // image text plus "1700000000000". The signed result then replaces the plain Base64 as
            // the image that is sent.
            base64FromBitmap = SecurityUtils.encode(base64FromBitmap, SecurityUtils.sign(base64FromBitmap + currentTimeMillis, SecurityUtils.getSignKey()));
        } catch (Exception e) {
            // If encoding or signing fails, the error is logged and returned as an error Single,
            // and no request is sent.
            Object[] objArr = new Object[1];
            decodeString(TextUtils.indexOf("", "", 0) + 22, (char) (AndroidCharacter.getMirror('0') + 29235), TextUtils.indexOf("", '0', 0, 0) + 208, objArr);
            Timber.e(e, ((String) objArr[0]).intern());
            return Single.error(e);
        }
        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] objArr = new Object[1];
        decodeString(20 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (char) (58347 - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)), TextUtils.indexOf("", "", 0) + 229, objArr);
        // this.intent must be set before this runs, because one request field is read from its
        // extras. Any repository error becomes an empty ResponseFaceLogin, so the success handler
        // still runs and reports the outcome instead of the stream failing.
        Single<ResponseFaceLogin> onErrorReturnItem = getRepository().loginFaceOneToOne(this.sessionId, base64FromBitmap, FaceProcessingUtils.getFaceScores(DetectionData), null, this.sessionEnabled, this.intent.getStringExtra(((String) objArr[0]).intern()), currentTimeMillis).onErrorReturnItem(new ResponseFaceLogin());
        int i = sequenceStore + 103;
        sequenceLoad = i % 128;
        int i2 = i % 2;
        return onErrorReturnItem;
    }
}
