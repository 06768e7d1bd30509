/*
 * Builds the onboarding server calls as RxJava Observables and builds file paths for captured
 * images. approve and isManualCorrectionFinished share one shape: while isFlowEnabled() is true
 * they chain resumeOnboarding() and then call themselves again; otherwise they call
 * remoteDataSource with getToken(). In approve's direct path, OCR name fields are stored through
 * setters before the approval reaches dispatch. Each path getter appends two strings from
 * decodeString or decodeWithKey to getImagesDirectory(). Most methods also step two static
 * counters shared by every instance.
 */
package com.telrofen.welcome_sdk.data;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseApproveCustomer;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinished;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseResults;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import java.util.concurrent.TimeUnit;

@ApplicationScope
public class IncodeWelcomeRepository {

    /**
     * Static, so all instances and every Rx callback thread read and write the same pair. Each
     * update adds a constant to one counter and stores the result modulo 128 in the other, so from
     * the default 0 both stay within 0 to 127; for example 100 + 55 = 155 stores 27.
     */
    private static int stateCounter;
    private static int stateIndex;

    /**
     * Every server request in this class comes from this source, and each one is given the session
     * token from getToken().
     */
    private final RemoteDataSource remoteDataSource;

    private final boolean cameraEnabled;
    private int pendingStep;
    private int retryCount;

    /**
     * Returns a cold Observable, so no request is sent until something subscribes. The id is
     * passed to approveCustomer unchanged, including on the retry after a resumed session.
     */
    public Observable<ResponseApproveCustomer> approve(String id) {
        int i2 = stateCounter + 55;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        // Checked each time approve runs, including the call made inside the flatMap below. A
        // session that still reports the flow as enabled after resuming therefore gets another
        // resumeOnboarding in front of it, and this repeats until the check is false.
        if (isFlowEnabled()) {
            int i4 = stateIndex + 49;
            stateCounter = i4 % 128;
            // Resume the onboarding session first, then retry the approval
            Observable<ResponseApproveCustomer> flatMap = resumeOnboarding()
                    .flatMap(x -> {
                        int i5 = stateIndex + 41;
                        stateCounter = i5 % 128;
                        int i6 = i5 % 2;
                        // Builds a fresh approval Observable after the resume emits, so it runs
                        // the same check and request path as a first call. Each item from
                        // resumeOnboarding starts its own approval.
                        Observable<ResponseApproveCustomer> approved = approve(id);
                        int i7 = stateIndex + 59;
                        stateCounter = i7 % 128;
                        if (i7 % 2 != 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        return approved;
                    });
            if (i4 % 2 != 0) {
                int i5 = 89 / 0;
            }
            return flatMap;
        } else {
            // The approval token is read now, when approve is called. The OCR token is read later,
            // when the approval emits. If the token changes in between, the two requests carry
            // different tokens.
            return remoteDataSource.approveCustomer(getToken(), id)
                    .flatMap(v -> {
                        // Runs once for each approval item, after the server has answered, so the
                        // OCR request never starts before the approval succeeds.
                        int i5 = stateCounter + 103;
                        stateIndex = i5 % 128;
                        int i6 = i5 % 2;
                        // The OCR request uses the session token and runs only after approval
                        // emits. An approval error skips it.
                        Observable<ResponseOCRData> ocrData = fetchOCRData(getToken());
                        if (i6 == 0) {
                            int i7 = 21 / 0;
                        }
                        int i8 = stateIndex + 107;
                        stateCounter = i8 % 128;
                        if (i8 % 2 != 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        return ocrData;
                    }, (v, o) -> {
                        int i5 = stateCounter + 25;
                        stateIndex = i5 % 128;
                        int i6 = i5 % 2;
                        // Must run before v is returned so the stored names match the response
                        // that dispatch receives. An exception thrown here reaches subscribers
                        // through onError.
                        applyOCRData(o);
                        int i7 = stateCounter + 43;
                        stateIndex = i7 % 128;
                        int i8 = i7 % 2;
                        return v;
                    }).doOnNext(response -> dispatch(new Object[]{this, response}, 672836996, -672836991, System.identityHashCode(this)));
        }
    }

    /**
     * Takes its Observable from element 0 of the array and returns a copy whose items are shifted
     * by three seconds. The no-scheduler delay overload used here emits on RxJava's computation
     * scheduler, so downstream code runs on that thread. Element 0 must be an Observable or the
     * cast throws ClassCastException.
     */
    private static Object delayThreeSeconds(Object[] objArr) {
        Observable observable = (Observable) objArr[0];
        int i2 = stateIndex + 89;
        stateCounter = i2 % 128;
        Observable delayed;
        if (i2 % 2 != 0) {
            // The source itself is untouched; only the returned Observable is delayed.
            delayed = observable.delay(3L, TimeUnit.SECONDS);
            int i3 = 4 / 0;
        } else {
            delayed = observable.delay(3L, TimeUnit.SECONDS);
        }
        return delayed;
    }

    /**
     * Builds the directory from getImagesDirectory() and two decoded pieces, first from
     * decodeString and then from decodeWithKey. No separator is added here, so any slash must come
     * from the directory string or the decoded text.
     */
    public String getFrontSecondIdFaceCropPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        long uptimeMillis = SystemClock.uptimeMillis();
        double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
        float minVolume = AudioTrack.getMinVolume();
        Object[] objArr = new Object[1];
        // Each decode call writes its String into element 0 of the one-slot array passed last,
        // which the next line reads back. The other arguments are computed from platform calls on
        // fixed inputs.
        decodeString((char) (59996 - (uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1))), 85 - (decDegrees > 0.0 ? 1 : (decDegrees == 0.0 ? 0 : -1)), 1 - (minVolume > 0.0f ? 1 : (minVolume == 0.0f ? 0 : -1)), objArr);
        // intern() returns the canonical instance of the decoded text, so repeated calls append an
        // equal string.
        sb.append(((String) objArr[0]).intern());
        float minVolume2 = AudioTrack.getMinVolume();
        Object[] objArr2 = new Object[1];
        decodeWithKey((minVolume2 > 0.0f ? 1 : (minVolume2 == 0.0f ? 0 : -1)) - 1080371586, (byte) KeyEvent.keyCodeFromString(""), (short) ((ViewConfiguration.getTapTimeout() >> 16) - 80), View.MeasureSpec.getMode(0) - 58, 1007878659 - View.combineMeasuredStates(0, 0), objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateIndex + 53;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return substring;
    }

    /**
     * Same construction as the other path getters, but both segments come from decodeString, with
     * different arguments for the second segment.
     */
    public String getFrontIdFaceCropPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        Object[] objArr = new Object[1];
        decodeString((char) (59994 - MotionEvent.axisFromString("")), ExpandableListView.getPackedPositionGroup(0L) + 85, Color.blue(0) + 1, objArr);
        sb.append(((String) objArr[0]).intern());
        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        Object[] objArr2 = new Object[1];
        decodeString((char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 30111), KeyEvent.getDeadChar(0, 0), 18 - (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)), objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateIndex + 47;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 26 / 0;
        }
        return substring;
    }

    /**
     * Copies five name fields from the OCR response into this repository through setters, in a
     * fixed order. It is called from approve's selector, so it runs once per OCR item and later
     * items overwrite earlier ones. A null response throws NullPointerException before any setter
     * runs.
     */
    private void applyOCRData(ResponseOCRData responseOCRData) {
        int i2 = stateCounter + 21;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        setFullName(responseOCRData.getFullName());
        setFirstName(responseOCRData.getFirstName());
        setLastName(responseOCRData.getLastName());
        setGivenNameMrz(responseOCRData.getGivenNameMrz());
        setLastNameMrz(responseOCRData.getLastNameMrz());
        int i4 = stateIndex + 51;
        stateCounter = i4 % 128;
        int i5 = i4 % 2;
    }

    /**
     * Appends a decodeString segment, then a decodeWithKey segment, to the images directory. Each
     * call builds a new StringBuilder, so concurrent callers share no buffer.
     */
    public String getCroppedSelfiePath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] objArr = new Object[1];
        decodeString((char) ((elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) + 59994), TextUtils.lastIndexOf("", '0', 0, 0) + 86, (ViewConfiguration.getTapTimeout() >> 16) + 1, objArr);
        sb.append(((String) objArr[0]).intern());
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] objArr2 = new Object[1];
        decodeWithKey(-1080371586 - (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1)), (byte) TextUtils.indexOf("", "", 0, 0), (short) (-85 - Color.red(0)), Drawable.resolveOpacity(0, 0) - 58, (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 1007878684, objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateCounter + 87;
        stateIndex = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return substring;
    }

    /**
     * Both segments come from decodeString. The third argument of the second call depends on the
     * sign of the current thread's CPU time compared with -1.
     */
    public String getFullFrameSelfiePath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        float complexToFraction = TypedValue.complexToFraction(0, 0.0f, 0.0f);
        Object[] objArr = new Object[1];
        decodeString((char) ((byte) KeyEvent.getModifierMetaStateMask() + 59996), 85 - (complexToFraction > 0.0f ? 1 : (complexToFraction == 0.0f ? 0 : -1)), (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 1, objArr);
        sb.append(((String) objArr[0]).intern());
        long threadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] objArr2 = new Object[1];
        decodeString((char) (ViewConfiguration.getWindowTouchSlop() >> 8), View.MeasureSpec.getMode(0) + 86, 18 - (threadTimeMillis < -1L ? -1 : (threadTimeMillis == -1L ? 0 : 1)), objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateIndex + 97;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        return substring;
    }

    /**
     * The third decodeString argument here is only the sign of AudioTrack.getMaxVolume(), not 1
     * plus a sign as in most other getters.
     */
    public String getNfcSelfiePath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        float maxVolume = AudioTrack.getMaxVolume();
        float maxVolume2 = AudioTrack.getMaxVolume();
        Object[] objArr = new Object[1];
        decodeString((char) (59996 - (maxVolume > 0.0f ? 1 : (maxVolume == 0.0f ? 0 : -1))), 85 - (ViewConfiguration.getKeyRepeatTimeout() >> 16), maxVolume2 > 0.0f ? 1 : (maxVolume2 == 0.0f ? 0 : -1), objArr);
        sb.append(((String) objArr[0]).intern());
        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
        long uptimeMillis = SystemClock.uptimeMillis();
        float maxVolume3 = AudioTrack.getMaxVolume();
        Object[] objArr2 = new Object[1];
        decodeWithKey(ExpandableListView.getPackedPositionType(0L) - 1080371591, (byte) ((packedPositionForChild < 0L ? -1 : (packedPositionForChild == 0L ? 0 : 1)) + 1), (short) ((uptimeMillis < 0L ? -1 : (uptimeMillis == 0L ? 0 : 1)) + 61), TextUtils.getOffsetBefore("", 0) - 58, 1007878691 - (maxVolume3 > 0.0f ? 1 : (maxVolume3 == 0.0f ? 0 : -1)), objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateCounter + 21;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        return substring;
    }

    /**
     * The fourth decodeWithKey argument depends on the calling thread's priority, read through
     * Process.getThreadPriority(0).
     */
    public String getVideoSelfiePath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        float complexToFloat = TypedValue.complexToFloat(0);
        Object[] objArr = new Object[1];
        decodeString((char) (Color.alpha(0) + 59995), 85 - (ViewConfiguration.getMaximumFlingVelocity() >> 16), (complexToFloat > 0.0f ? 1 : (complexToFloat == 0.0f ? 0 : -1)) + 1, objArr);
        sb.append(((String) objArr[0]).intern());
        long threadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] objArr2 = new Object[1];
        decodeWithKey(-1080371615 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), (byte) Color.green(0), (short) (63 - TextUtils.lastIndexOf("", '0', 0, 0)), (android.os.Process.getThreadPriority(0) + 20 >> 6) - 58, (threadTimeMillis < -1L ? -1 : (threadTimeMillis == -1L ? 0 : 1)) + 1007878699, objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateCounter + 121;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        return substring;
    }

    /**
     * The first decodeString argument is cast from an int expression that includes Color.rgb(0, 0,
     * 0), so the char keeps only the low 16 bits of the result.
     */
    public String getVideoSelfieTempPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        Object[] objArr = new Object[1];
        decodeString((char) (-16717221 - Color.rgb(0, 0, 0)), (ViewConfiguration.getScrollDefaultDelay() >> 16) + 85, -TextUtils.lastIndexOf("", '0', 0), objArr);
        sb.append(((String) objArr[0]).intern());
        Object[] objArr2 = new Object[1];
        decodeString((char) (45817 - ExpandableListView.getPackedPositionGroup(0L)), 103 - (ViewConfiguration.getScrollDefaultDelay() >> 16), 23 - TextUtils.indexOf("", "", 0, 0), objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateCounter + 45;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        return substring;
    }

    /**
     * Built the same way as the other path getters: the images directory followed by two
     * decodeString results read from element 0 of their arrays.
     */
    public String getVsSelfiePath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        Object[] objArr = new Object[1];
        decodeString((char) (59994 - TextUtils.indexOf("", '0')), ExpandableListView.getPackedPositionChild(0L) + 86, 49 - AndroidCharacter.getMirror('0'), objArr);
        sb.append(((String) objArr[0]).intern());
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] objArr2 = new Object[1];
        decodeString((char) (1 - (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1))), 126 - (ViewConfiguration.getJumpTapTimeout() >> 16), 8 - MotionEvent.axisFromString(""), objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateIndex + 53;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 40 / 0;
        }
        return substring;
    }

    /**
     * Unlike the other decodeWithKey calls, the fourth argument here adds the byte-cast modifier
     * meta state mask to -57.
     */
    public String getVsIdFrontPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        Object[] objArr = new Object[1];
        decodeString((char) (59995 - Drawable.resolveOpacity(0, 0)), Color.blue(0) + 85, 1 - Color.blue(0), objArr);
        sb.append(((String) objArr[0]).intern());
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        Object[] objArr2 = new Object[1];
        decodeWithKey((ViewConfiguration.getDoubleTapTimeout() >> 16) - 1080371583, (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16), (short) ((actionKeyTimeout < 0L ? -1 : (actionKeyTimeout == 0L ? 0 : 1)) - 105), ((byte) KeyEvent.getModifierMetaStateMask()) - 57, (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 1007878715, objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateIndex + 35;
        stateCounter = i2 % 128;
        int i3 = i2 % 2;
        return substring;
    }

    /**
     * The second decodeString call takes its first argument from KeyEvent.normalizeMetaState(0),
     * and its second argument depends on the sign of elapsedRealtime().
     */
    public String getVsIdBackPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
        Object[] objArr = new Object[1];
        decodeString((char) (TextUtils.indexOf("", "", 0, 0) + 59995), (packedPositionForGroup < 0L ? -1 : (packedPositionForGroup == 0L ? 0 : 1)) + 85, Color.green(0) + 1, objArr);
        sb.append(((String) objArr[0]).intern());
        long elapsedRealtime = SystemClock.elapsedRealtime();
        Object[] objArr2 = new Object[1];
        decodeString((char) KeyEvent.normalizeMetaState(0), (elapsedRealtime < 0L ? -1 : (elapsedRealtime == 0L ? 0 : 1)) + 134, TextUtils.lastIndexOf("", '0', 0) + 11, objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateIndex + 75;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 16 / 0;
        }
        return substring;
    }

    /**
     * Both segments come from decodeString. The first argument of the second call is based on
     * TextUtils.indexOf on empty strings plus a constant.
     */
    public String getVsDocumentPath() {
        StringBuilder sb = new StringBuilder();
        sb.append(getImagesDirectory());
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] objArr = new Object[1];
        decodeString((char) ((scrollFriction > 0.0f ? 1 : (scrollFriction == 0.0f ? 0 : -1)) + 59994), 85 - (ViewConfiguration.getScrollBarSize() >> 8), 1 - Color.blue(0), objArr);
        sb.append(((String) objArr[0]).intern());
        Object[] objArr2 = new Object[1];
        decodeString((char) (TextUtils.indexOf("", "") + 18305), KeyEvent.keyCodeFromString("") + 145, View.getDefaultSize(0, 0) + 11, objArr2);
        String substring = sb.append(((String) objArr2[0]).intern()).toString();
        int i2 = stateIndex + 73;
        stateCounter = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 38 / 0;
        }
        return substring;
    }

    /**
     * Ignores both of its parameters and returns the results request for the token that getToken()
     * gives at call time. Failures from the request arrive through the Observable, not as a thrown
     * exception from this method.
     */
    private ObservableSource fetchResults(boolean flag, ResponseFinished responseFinished) throws Exception {
        int i2 = stateCounter + 3;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
        Observable<ResponseResults> results = remoteDataSource.getResults(getToken());
        int i4 = stateIndex + 111;
        stateCounter = i4 % 128;
        int i5 = i4 % 2;
        return results;
    }

    /**
     * While isFlowEnabled() is true, resumes the session and then calls itself again, the same
     * loop as approve. Otherwise it returns the remote isShowDelayedOnboardingIntroScreen request
     * built with the current token.
     */
    public Observable<ResponseFinished> isManualCorrectionFinished() {
        if (isFlowEnabled()) {
            // Each item from resumeOnboarding starts a fresh call, which checks isFlowEnabled()
            // again before deciding which request to use.
            Observable<ResponseFinished> flatMap = resumeOnboarding().flatMap(v -> {
                int i2 = stateCounter + 43;
                stateIndex = i2 % 128;
                if (i2 % 2 == 0) {
                    isManualCorrectionFinished();
                    ((Object) null).hashCode();
                    throw null;
                }
                return isManualCorrectionFinished();
            });
            int i2 = stateCounter + 61;
            stateIndex = i2 % 128;
            if (i2 % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            return flatMap;
        }
        // The token is read when this Observable is built, not when it is subscribed, so a later
        // subscription still sends the older token.
        Observable<ResponseFinished> isShowDelayedOnboardingIntroScreen = remoteDataSource.isShowDelayedOnboardingIntroScreen(getToken());
        int i4 = stateIndex + 23;
        stateCounter = i4 % 128;
        int i5 = i4 % 2;
        return isShowDelayedOnboardingIntroScreen;
    }
}
