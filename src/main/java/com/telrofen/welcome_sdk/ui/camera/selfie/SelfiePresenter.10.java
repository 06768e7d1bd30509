/*
 * Processes selfie frames for face login and a liveness check. Detection data is moved onto the
 * detection scheduler and handed to dispatch. Face login signs the Base64 image together with a
 * timestamp and sends it, with face metrics, the enabled flag and an intent extra, through the
 * repository. Liveness scores a cropped face locally for spoofing. Log messages and the extra key
 * come from decodeString, and the methods advance two static counters that every instance shares.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import android.content.Intent;
import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.telrofen.recogkitandroid.RecogKitInvalidInputException;
import com.telrofen.recogkitandroid.RecogKitProcessException;
import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.MagicCrop;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceLogin;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseLiveness;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.Map;

import timber.log.Timber;

public class SelfiePresenter extends CameraPresenter implements SelfieContract.Presenter {

    // counters driving the branch selection
    private static int sFlowCounter;

    /**
     * sFlowIndex starts at 1 and sFlowCounter at 0. Each update adds a constant to one counter and
     * stores the sum mod 128 in the other, so both stay within 0..127 while they start
     * non-negative; for example, counter 0 plus 71 gives index 71.
     */
    private static int sFlowIndex = 1;
    private final float mFaceThreshold;
    private final float mMaskThreshold;

    private final SelfieContract.View mView;

    private final RecogManager mRecogManager;

    /**
     * Supplies the string extra that loginFace forwards with the login request.
     */
    private Intent intent;

    /**
     * Passed unchanged as the boolean argument of the face login request.
     */
    private boolean mIsEnabled;

    /**
     * Forwarded to MagicCrop as its last argument when cutting out the face for the spoof check.
     */
    private float mExitConfidence;

    private int mThreshold;

    private int mCounter;

    @Override
    public void onDetectionError(Throwable error) {
        int i = sFlowCounter + 71;
        sFlowIndex = i % 128;
        int i1 = i % 2;
        // The three decodeString arguments come from platform calls with fixed inputs.
        // Gravity.getAbsoluteGravity(0, 0) has no relative bits to resolve, so i2 is 22, and
        // convertQuartSecToDecDegrees(0) is 0.0, so i3 is 249.
        int i2 = Gravity.getAbsoluteGravity(0, 0) + 22;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        char c = (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        int i3 = 249 - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1);
        Object[] message = new Object[1];
        // decodeString returns nothing; it writes its result into message[0], which is then cast
        // to String and interned.
        decodeString(i2, c, i3, message);
        Timber.e(error, ((String) message[0]).intern());
        // setUpConfig runs before the view hears of the failure.
        setUpConfig();
        mView.onFaceScanFailed(error);
        // A NoConnectivityException leaves the screen open, while any other error also closes it.
        if (!(error instanceof NoConnectivityException)) {
            mView.closeScreen();
        }
        int i4 = sFlowIndex + 73;
        sFlowCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Reads the Throwable from slot 0 and logs it at error level with a decoded message. A
     * different type in that slot fails with ClassCastException.
     */
    private static Object logThrowable(Object[] objArr) {
        Throwable th = (Throwable) objArr[0];
        int i = sFlowCounter + 11;
        sFlowIndex = i % 128;
        int i1 = i % 2;
        int i2 = Gravity.getAbsoluteGravity(0, 0) + 26;
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        char c = (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 40230);
        int i3 = TextUtils.getOffsetAfter("", 0) + 571;
        Object[] message = new Object[1];
        decodeString(i2, c, i3, message);
        Timber.e(th, ((String) message[0]).intern());
        int i4 = sFlowCounter + 101;
        sFlowIndex = i4 % 128;
        if (i4 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return null;
    }

    /**
     * Logs the isSuccess flag of the ResponseSuccess in slot 0 at debug level, passed as a format
     * argument to the decoded message.
     */
    private static Object logSuccess(Object[] objArr) {
        ResponseSuccess responseSuccess = (ResponseSuccess) objArr[0];
        int i = sFlowCounter + 27;
        sFlowIndex = i % 128;
        int i1 = i % 2;
        int i2 = 23 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        char c = (char) (21381 - ExpandableListView.getPackedPositionType(0L));
        int i3 = 548 - View.resolveSize(0, 0);
        Object[] message = new Object[1];
        decodeString(i2, c, i3, message);
        Timber.d(((String) message[0]).intern(), Boolean.valueOf(responseSuccess.isSuccess()));
        int i4 = sFlowCounter + 37;
        sFlowIndex = i4 % 128;
        if (i4 % 2 == 0) {
            throw null;
        }
        return null;
    }

    private Observable<?> createDetectionObservable(FaceProcessingUtils.DetectionData detectionData) {
        int i = sFlowCounter + 63;
        sFlowIndex = i % 128;
        int i1 = i % 2;
        // Only the later observeOn decides where doOnNext runs, so dispatch receives this
        // presenter and the frame on mDetectionScheduler, not on the main thread.
        Observable doOnNext = Observable.just(detectionData).observeOn(AndroidSchedulers.mainThread())
                .observeOn(mDetectionScheduler)
                .doOnNext(detectionData2 -> dispatch(new Object[]{this, detectionData2}, 1593550402, -1593550389,
                        System.identityHashCode(this)));
        int i2 = sFlowCounter + 63;
        sFlowIndex = i2 % 128;
        int i3 = i2 % 2;
        return doOnNext;
    }

    private Single<ResponseFaceLogin> loginFace(FaceProcessingUtils.DetectionData detectionData) {
        String processBitmap = BitmapUtils.getBase64FromBitmap(detectionData.bitmap);
        // One timestamp feeds both the signed content and the request, so the value that was
        // signed is the value that is sent.
        long currentTimeMillis = System.currentTimeMillis();
        String signedImage;
        try {
            // The signature covers the Base64 string with the timestamp appended (image "abc" at
            // time 1000 is signed as "abc1000"), and the payload combines the image with that
            // signature.
            signedImage = SecurityUtils.buildSignedPayload(processBitmap,
                    SecurityUtils.signPayload(processBitmap + currentTimeMillis, SecurityUtils.getSigningKey()));
        } catch (Exception e) {
            int i = 22 - (ViewConfiguration.getFadingEdgeLength() >> 16);
            char c = (char) (29283 - TextUtils.getCapsMode("", 0, 0));
            int i1 = 207 - ExpandableListView.getPackedPositionGroup(0L);
            Object[] message = new Object[1];
            decodeString(i, c, i1, message);
            Timber.e(e, ((String) message[0]).intern());
            return Single.error(e);
        }
        int i = sFlowIndex + 79;
        sFlowCounter = i % 128;
        int i1 = i % 2;
        IncodeWelcomeRepository repository = getRepository();
        Map<String, Float> faceMetrics = FaceProcessingUtils.getFaceMetrics(detectionData);
        boolean isEnabled = this.mIsEnabled;
        Intent intent = this.intent;
        // Produces the key for the intent extra; getStringExtra yields null when the intent lacks
        // it.
        int i2 = (ViewConfiguration.getFadingEdgeLength() >> 16) + 20;
        char c = (char) (58346 - View.resolveSize(0, 0));
        int i3 = 229 - Color.blue(0);
        Object[] extraKey = new Object[1];
        decodeString(i2, c, i3, extraKey);
        // Failed requests are turned into an empty ResponseFaceLogin, so subscribers never get an
        // error from the request itself and must inspect the response instead. intent must be set
        // before this call.
        return repository.loginFaceOneToNServerLiveness(signedImage, faceMetrics, isEnabled,
                intent.getStringExtra(((String) extraKey[0]).intern()), currentTimeMillis)
                .onErrorReturnItem(new ResponseFaceLogin());
    }

    private Single<ResponseLiveness> checkLiveness(FaceProcessingUtils.DetectionData detectionData) {
        float detectSpoof;
        int i = sFlowIndex + 99;
        sFlowCounter = i % 128;
        if (i % 2 != 0) {
            mRecogManager.getRecogKitAndroid();
            ((Object) null).hashCode();
            throw null;
        }
        // The spoof score is computed only when the recognition kit exists. Otherwise an
        // IllegalStateException is thrown at call time, before any Single is returned.
        if (mRecogManager.getRecogKitAndroid() != null) {
            MagicCrop crop = new MagicCrop(detectionData.faceLandmarksState, detectionData.bitmap, true, this.mExitConfidence);
            try {
                // The full frame and the cropped face are passed to detectSpoof together, with 1
                // as its last argument.
                detectSpoof = mRecogManager.getFacePadKitAndroid().detectSpoof(detectionData.bitmap, crop.getCroppedBitmap(), 1);
                int i3 = sFlowCounter + 125;
                sFlowIndex = i3 % 128;
                int i4 = i3 % 2;
            } catch (RecogKitInvalidInputException e) {
                Timber.e(e);
                detectSpoof = -1.0f;
            } catch (RecogKitProcessException e) {
                Timber.e(e);
                detectSpoof = -1.0f;
            }
            return Single.just(new ResponseLiveness(detectSpoof));
        }
        int i1 = TextUtils.indexOf("", "", 0) + 43;
        char c = (char) (ViewConfiguration.getTouchSlop() >> 8);
        int i2 = (ViewConfiguration.getTouchSlop() >> 8) + 119;
        Object[] message = new Object[1];
        decodeString(i1, c, i2, message);
        throw new IllegalStateException(((String) message[0]).intern());
    }
}
