/*
 * Acts as one access point for onboarding data. Boolean flags and the NFC ID type are read from
 * and written to the local data source. Uploads, face login, consent and onboarding-finish calls
 * go to the remote data source and come back as RxJava Single or Observable streams. Consent and
 * finish calls first ask shouldResumeOnboarding; when it holds, they chain resumeOnboarding with
 * flatMap and call themselves again, so the remote request is only built once that check reports
 * false. Most methods also advance the two shared static counters.
 */
package com.telrofen.welcome_sdk.data;

import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCombinedConsent;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceLogin;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFinishOnboarding;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateSessionRecordingUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseGenerateVideoSelfieUrl;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.data.remote.beans.SendCombinedConsentRequest;
import com.telrofen.welcome_sdk.modules.IdScan;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.io.File;
import java.util.Map;

import okhttp3.ResponseBody;

@ApplicationScope
public class IncodeWelcomeRepository {
    // Counters that steer the branches of the obfuscated control flow.
    private static int branchSeed;
    /**
     * Paired with branchSeed: a method reads one counter, adds an odd constant and stores the sum
     * modulo 128 in the other. For example, with branchState 0, isShowNfcSymbolConfirmationScreen
     * computes step 77 and sets branchSeed to 77. Because both fields are static, every repository
     * instance shares them.
     */
    private static int branchState;

    private int flowState;
    /**
     * Kept in memory only and defaults to false. setDynamicLocalisationAvailable writes it and
     * isDynamicLocalisationAvailable reads it back unchanged.
     */
    private boolean dynamicLocalisationAvailable;
    private boolean dynamicStylingAvailable;
    /**
     * Counts only together with videoStreamingDependencyAvailable: isVideoStreamingAvailable
     * returns true only when both flags are true.
     */
    private boolean videoStreamingAvailable;
    /**
     * Acts as a gate for isVideoStreamingAvailable: while this is false, that method returns false
     * whatever videoStreamingAvailable holds.
     */
    private boolean videoStreamingDependencyAvailable;
    private final boolean offlineMode;
    private int retryCount;
    /**
     * Stores the NFC settings and the external-token flag. Some reads and writes go through the
     * static LocalDataSource.dispatch rather than a direct accessor.
     */
    private final LocalDataSource localDataSource;
    /**
     * Receives every network call made here. Calls that need authorization get getToken() as their
     * first argument, and it is evaluated when the repository method runs.
     */
    private final RemoteDataSource remoteDataSource;

    public boolean isShowNfcSymbolConfirmationScreen() {
        int step = branchState + 77;
        branchSeed = step % 128;
        int stepParity = step % 2;
        LocalDataSource source = localDataSource;
        // Wraps the source in a one-element array and also passes its identity hash alongside two
        // integer constants. The returned Object is cast to Boolean and unboxed into the result.
        boolean shown = (Boolean) LocalDataSource.dispatch(new Object[]{source}, -1897896929, 1897896941,
                System.identityHashCode(source));
        int exitStep = branchState + 105;
        branchSeed = exitStep % 128;
        if (exitStep % 2 != 0) {
            int crash = 91 / 0;
        }
        return shown;
    }

    public void persistProcessNfcData(final boolean processNfc) {
        int step = branchSeed + 121;
        branchState = step % 128;
        int stepParity = step % 2;
        // Writes straight through to local storage; nothing is cached in this repository, so
        // isProcessNfcData reads the value back from localDataSource.
        localDataSource.setProcessNfcData(processNfc);
        int exitStep = branchState + 87;
        branchSeed = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public boolean isProcessNfcData() {
        int step = branchState + 101;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            localDataSource.isProcessNfcData();
            ((Object) null).hashCode();
            throw null;
        }
        // Returns the locally stored value directly, so persistProcessNfcData(true) followed by
        // this call yields whatever the local source now holds for that flag.
        boolean processNfc = localDataSource.isProcessNfcData();
        int exitStep = branchState + 45;
        branchSeed = exitStep % 128;
        if (exitStep % 2 != 0) {
            throw null;
        }
        return processNfc;
    }

    public void persistNfcIdType(final IdScan.IdType idType) {
        int step = branchSeed + 39;
        branchState = step % 128;
        int stepParity = step % 2;
        LocalDataSource source = localDataSource;
        // Uses the two-element array layout [source, idType] for this dispatch, with constants
        // different from the read calls. No result is used, so the call acts purely as a write.
        LocalDataSource.dispatch(new Object[]{source, idType}, -140853537, 140853547, System.identityHashCode(source));
        int exitStep = branchSeed + 71;
        branchState = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public IdScan.IdType getNfcIdType() {
        int step = branchState + 113;
        branchSeed = step % 128;
        int stepParity = step % 2;
        // Reads the stored type with a direct getter, although the write side goes through
        // dispatch.
        IdScan.IdType idType = localDataSource.getNfcIdType();
        int exitStep = branchSeed + 97;
        branchState = exitStep % 128;
        int exitParity = exitStep % 2;
        return idType;
    }

    public void persistExternalTokenUsage(final boolean used) {
        int step = branchSeed + 67;
        branchState = step % 128;
        if (step % 2 == 0) {
            // Sets the flag in both branches; only the counter step decides which branch runs.
            localDataSource.setExternalTokenUsed(used);
            int crash = 7 / 0;
        } else {
            localDataSource.setExternalTokenUsed(used);
        }
    }

    public boolean isExternalTokenUsed() {
        int step = branchState + 85;
        branchSeed = step % 128;
        int stepParity = step % 2;
        LocalDataSource source = localDataSource;
        // Uses the same dispatch shape as isShowNfcSymbolConfirmationScreen, a one-element array
        // holding the local source, but with its own pair of constants.
        boolean used = (Boolean) LocalDataSource.dispatch(new Object[]{source}, 1345963143, -1345963134,
                System.identityHashCode(source));
        int exitStep = branchSeed + 75;
        branchState = exitStep % 128;
        if (exitStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return used;
    }

    public Single<ResponseBody> uploadVideo(String sessionId, File file) {
        int step = branchSeed + 123;
        branchState = step % 128;
        if (step % 2 == 0) {
            RemoteDataSource remote = this.remoteDataSource;
            RemoteDataSource.dispatch(new Object[]{remote, sessionId, file}, 736591702, -736591696,
                    System.identityHashCode(remote));
            throw null;
        }
        RemoteDataSource remote = this.remoteDataSource;
        // Passes the session id and file in an array after the remote source, then casts the
        // returned Object to Single<ResponseBody>. The cast is unchecked, so a wrong element type
        // would only surface when a subscriber receives an item.
        Single<ResponseBody> single = (Single<ResponseBody>) RemoteDataSource.dispatch(
                new Object[]{remote, sessionId, file}, 736591702, -736591696, System.identityHashCode(remote));
        int exitStep = branchState + 59;
        branchSeed = exitStep % 128;
        if (exitStep % 2 != 0) {
            int crash = 83 / 0;
        }
        return single;
    }

    public Observable<ResponseGenerateVideoSelfieUrl> generateVideoSelfieUrl() {
        int step = branchSeed + 73;
        branchState = step % 128;
        int stepParity = step % 2;
        // Calls getToken() before the Observable is created, so the stream carries the token that
        // was current when this method ran, not the one current at subscription.
        Observable<ResponseGenerateVideoSelfieUrl> observable = remoteDataSource.generateVideoSelfieUrl(getToken());
        int exitStep = branchState + 65;
        branchSeed = exitStep % 128;
        if (exitStep % 2 != 0) {
            int crash = 14 / 0;
        }
        return observable;
    }

    public Single<ResponseGenerateSessionRecordingUrl> generateSessionRecordingUploadUrl(final String sessionId, final String fileName) {
        int step = branchState + 67;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            remoteDataSource.generateSessionRecordingUploadUrl(sessionId, fileName);
            throw null;
        }
        // Unlike the token-based calls, this one passes only the session id and file name to the
        // remote source.
        Single<ResponseGenerateSessionRecordingUrl> single = remoteDataSource.generateSessionRecordingUploadUrl(sessionId, fileName);
        int exitStep = branchState + 111;
        branchSeed = exitStep % 128;
        int exitParity = exitStep % 2;
        return single;
    }

    public Observable<ResponseFinishOnboarding> finishOnboarding() {
        int step = branchSeed + 115;
        branchState = step % 128;
        int stepParity = step % 2;
        // Checked at call time, not at subscription time, so the choice between the resume chain
        // and the direct request is fixed when the Observable is built.
        if (shouldResumeOnboarding()) {
            int resumeStep = branchSeed + 35;
            branchState = resumeStep % 128;
            int resumeParity = resumeStep % 2;
            // Re-enters finishOnboarding after each onboarding-start item. The nested call checks
            // shouldResumeOnboarding again and builds the remote finish request once that check is
            // false.
            return resumeOnboarding().flatMap(start -> {
                int inner = branchSeed + 27;
                branchState = inner % 128;
                Observable<ResponseFinishOnboarding> finished;
                if (inner % 2 == 0) {
                    finished = finishOnboarding();
                    int crash = 97 / 0;
                } else {
                    finished = finishOnboarding();
                }
                return finished;
            });
        }
        // Direct path: sends the current token to the remote finish endpoint.
        Observable<ResponseFinishOnboarding> observable = remoteDataSource.finishOnboarding(getToken());
        int exitStep = branchSeed + 21;
        branchState = exitStep % 128;
        if (exitStep % 2 == 0) {
            throw null;
        }
        return observable;
    }

    public Single<ResponseFaceLogin> loginFaceOneToOne(String customerId, String faceId, Map<String, Float> landmarks, String idType, boolean shouldLookForDocumentPresence, String languageCode, long timeoutThreshold) {
        int seed = branchSeed;
        int step = seed + 121;
        branchState = step % 128;
        RemoteDataSource remote = this.remoteDataSource;
        if (step % 2 == 0) {
            int crash = 24 / 0;
        }
        // Uses a non-null customerId as given. Otherwise it falls back to getCustomerUUID(), so a
        // caller with no known customer can still log in against the stored UUID.
        if (customerId != null) {
            seed += 37;
            branchState = seed % 128;
            int seedParity = seed % 2;
            return remote.loginFaceOneToOne(customerId, faceId, landmarks, idType, shouldLookForDocumentPresence, languageCode, timeoutThreshold);
        }
        String customerUuid = getCustomerUUID();
        int exitStep = branchState + 25;
        branchSeed = exitStep % 128;
        int exitParity = exitStep % 2;
        return remote.loginFaceOneToOne(customerUuid, faceId, landmarks, idType, shouldLookForDocumentPresence, languageCode, timeoutThreshold);
    }

    public Single<ResponseFaceLogin> loginFaceOneToNServerLiveness(final String faceImage, final Map<String, Float> landmarks, final boolean shouldLookForDocumentPresence, final String languageCode, long timeoutThreshold) {
        int step = branchSeed + 37;
        branchState = step % 128;
        Single<ResponseFaceLogin> single;
        if (step % 2 == 0) {
            // Passes null in the first slot and puts the image in the second slot, next to
            // landmarks and timeoutThreshold. The local-liveness variant fills these slots the
            // other way around.
            single = remoteDataSource.loginFaceOneToN(null, faceImage, landmarks, shouldLookForDocumentPresence, languageCode, timeoutThreshold);
            int crash = 61 / 0;
        } else {
            single = remoteDataSource.loginFaceOneToN(null, faceImage, landmarks, shouldLookForDocumentPresence, languageCode, timeoutThreshold);
        }
        int exitStep = branchSeed + 55;
        branchState = exitStep % 128;
        if (exitStep % 2 == 0) {
            int crash = 64 / 0;
        }
        return single;
    }

    public Single<ResponseFaceLogin> loginFaceOneToNLocalLiveness(final String faceImage, final String languageCode) {
        int step = branchSeed + 79;
        branchState = step % 128;
        // Puts the image in the first slot and null in the image-and-landmark slots. It passes
        // System.currentTimeMillis() where the server variant passes timeoutThreshold. The
        // document-presence flag is true when the counter step is even and false when it is odd;
        // for example, branchSeed 1 gives step 80, which is even, so true is passed.
        Single<ResponseFaceLogin> single = step % 2 == 0
                ? remoteDataSource.loginFaceOneToN(faceImage, null, null, true, languageCode, System.currentTimeMillis())
                : remoteDataSource.loginFaceOneToN(faceImage, null, null, false, languageCode, System.currentTimeMillis());
        int exitStep = branchSeed + 25;
        branchState = exitStep % 128;
        if (exitStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return single;
    }

    public Observable<ResponseSuccess> addUserConsent(final String consentType, final String consentVersion, final boolean status) {
        int step = branchState + 65;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            shouldResumeOnboarding();
            ((Object) null).hashCode();
            throw null;
        }
        // Direct path: the status is boxed with Boolean.valueOf because the dispatch argument
        // array is Object[]. The array is laid out as [remote, token, consentType, consentVersion,
        // status].
        if (!shouldResumeOnboarding()) {
            RemoteDataSource remote = this.remoteDataSource;
            return (Observable<ResponseSuccess>) RemoteDataSource.dispatch(new Object[]{remote, getToken(), consentType,
                    consentVersion, Boolean.valueOf(status)}, -1238477589, 1238477596, System.identityHashCode(remote));
        }
        // Resume path: once each onboarding-start item arrives, it calls addUserConsent again with
        // the same arguments, and that call re-checks shouldResumeOnboarding before sending.
        Observable<ResponseSuccess> resumed = resumeOnboarding().flatMap(start -> {
            int inner = branchState + 37;
            branchSeed = inner % 128;
            if (inner % 2 != 0) {
                addUserConsent(consentType, consentVersion, status);
                throw null;
            }
            return addUserConsent(consentType, consentVersion, status);
        });
        int exitStep = branchState + 87;
        branchSeed = exitStep % 128;
        int exitParity = exitStep % 2;
        return resumed;
    }

    public Observable<ResponseConsent> fetchConsent(final String displayType, final String displayVersion, String languageCode) {
        int step = branchSeed + 3;
        branchState = step % 128;
        if (step % 2 == 0) {
            shouldResumeOnboarding();
            ((Object) null).hashCode();
            throw null;
        }
        if (shouldResumeOnboarding()) {
            // Builds the consent request again after resuming. The captured displayType,
            // displayVersion and languageCode are passed through unchanged.
            return resumeOnboarding().flatMap(start -> {
                int inner = branchSeed + 125;
                branchState = inner % 128;
                int innerParity = inner % 2;
                Observable<ResponseConsent> consent = fetchConsent(displayType, displayVersion, languageCode);
                if (innerParity == 0) {
                    int crash = 6 / 0;
                }
                return consent;
            });
        }
        RemoteDataSource remote = this.remoteDataSource;
        // Casts the dispatch result to Observable<ResponseConsent>. The array follows the same
        // order as fetchConsent's parameters, preceded by the remote source and the token.
        Observable<ResponseConsent> observable = (Observable<ResponseConsent>) RemoteDataSource.dispatch(
                new Object[]{remote, getToken(), displayType, displayVersion, languageCode},
                -984066035, 984066038, System.identityHashCode(remote));
        int exitStep = branchSeed + 25;
        branchState = exitStep % 128;
        if (exitStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return observable;
    }

    public Observable<ResponseConsent> fetchBiometricConsent(final String displayType) {
        int step = branchSeed + 9;
        branchState = step % 128;
        int stepParity = step % 2;
        // The two remaining arguments of fetchConsent are decoded at run time.
        float length = PointF.length(0.0F, 0.0F);
        int firstKey = -1080371632 - (length > 0.0F ? 1 : length == 0.0F ? 0 : -1);
        long actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
        byte firstKeyByte = (byte) ((actionKeyTimeout < 0L ? -1 : actionKeyTimeout == 0L ? 0 : 1) - 1);
        short firstKeyShort = (short) (115 - Color.alpha(0));
        long realtimeNanos = SystemClock.elapsedRealtimeNanos();
        int firstOffset = (realtimeNanos < 0L ? -1 : realtimeNanos == 0L ? 0 : 1) - 59;
        int firstSeed = 1007878763 + (ViewConfiguration.getWindowTouchSlop() >> 8);
        Object[] firstOut = new Object[1];
        // decodeChars writes its String into the single slot of firstOut. That string is interned
        // and becomes the displayVersion argument.
        decodeChars(firstKey, firstKeyByte, firstKeyShort, firstOffset, firstSeed, firstOut);
        String first = ((String) firstOut[0]).intern();
        int secondKey = TextUtils.indexOf("", '0', 0, 0) - 1080371623;
        byte secondKeyByte = (byte) (ViewConfiguration.getKeyRepeatDelay() >> 16);
        short secondKeyShort = (short) (56 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
        int secondOffset = ExpandableListView.getPackedPositionChild(0L) - 57;
        int secondSeed = (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1007878765;
        Object[] secondOut = new Object[1];
        // The second decoded string fills the languageCode argument. As a result, this method
        // accepts only displayType from its caller and forwards everything to fetchConsent, which
        // handles resuming and the token.
        decodeChars(secondKey, secondKeyByte, secondKeyShort, secondOffset, secondSeed, secondOut);
        Observable<ResponseConsent> observable = fetchConsent(displayType, first, ((String) secondOut[0]).intern());
        int exitStep = branchSeed + 79;
        branchState = exitStep % 128;
        int exitParity = exitStep % 2;
        return observable;
    }

    public Observable<ResponseSuccess> addConsent(final boolean status, final String version) {
        // Unlike most methods here, the counter is only advanced inside the branches. The resume
        // check comes first and routes either to the resume chain or to the direct remote call.
        if (shouldResumeOnboarding()) {
            int step = branchSeed + 65;
            branchState = step % 128;
            int stepParity = step % 2;
            return resumeOnboarding().flatMap(start -> {
                int inner = branchSeed + 11;
                branchState = inner % 128;
                int innerParity = inner % 2;
                Observable<ResponseSuccess> added = addConsent(status, version);
                int innerExit = branchState + 61;
                branchSeed = innerExit % 128;
                int innerExitParity = innerExit % 2;
                return added;
            });
        }
        // Passes the token, status and version straight to the remote source, with no dispatch
        // indirection.
        Observable<ResponseSuccess> observable = remoteDataSource.addConsent(getToken(), status, version);
        int exitStep = branchSeed + 123;
        branchState = exitStep % 128;
        int exitParity = exitStep % 2;
        return observable;
    }

    public Single<ResponseCombinedConsent> getCombinedConsent(final String policies, final String locale) {
        if (!shouldResumeOnboarding()) {
            RemoteDataSource remote = this.remoteDataSource;
            // Direct path: dispatches with [remote, token, policies, locale] and casts the result
            // to a Single of the combined-consent response.
            Single<ResponseCombinedConsent> single = (Single<ResponseCombinedConsent>) RemoteDataSource.dispatch(
                    new Object[]{remote, getToken(), policies, locale}, -1065619442, 1065619442,
                    System.identityHashCode(remote));
            int step = branchSeed + 99;
            branchState = step % 128;
            int stepParity = step % 2;
            return single;
        }
        int step = branchState + 55;
        branchSeed = step % 128;
        if (step % 2 != 0) {
            resumeOnboarding().singleOrError()
                    .flatMap(start -> (SingleSource<ResponseCombinedConsent>) dispatch(
                            new Object[]{this, policies, locale, start}, -952869278, 952869288,
                            System.identityHashCode(this)));
            ((Object) null).hashCode();
            throw null;
        }
        // singleOrError turns the resume Observable into a Single. It fails with an error if the
        // Observable completes empty or emits more than one item. The single start item is then
        // passed to a dispatch whose array layout matches what getCombinedConsentFromArgs unpacks.
        return resumeOnboarding().singleOrError()
                .flatMap(start -> (SingleSource<ResponseCombinedConsent>) dispatch(
                        new Object[]{this, policies, locale, start}, -952869278, 952869288,
                        System.identityHashCode(this)));
    }

    /**
     * Unpacks the four-element array built in getCombinedConsent: the repository, policies, locale
     * and the onboarding-start response. It then calls getCombinedConsent again, so the
     * combined-consent request is rebuilt after resuming. The casts throw ClassCastException if an
     * element has another type.
     */
    private static Object getCombinedConsentFromArgs(Object[] args) {
        IncodeWelcomeRepository repository = (IncodeWelcomeRepository) args[0];
        String policies = (String) args[1];
        String locale = (String) args[2];
        ResponseOnboardingStart start = (ResponseOnboardingStart) args[3];
        int step = branchSeed + 93;
        branchState = step % 128;
        if (step % 2 == 0) {
            repository.getCombinedConsent(policies, locale);
            throw null;
        }
        // Returns the Single as a plain Object so the caller can cast it to a SingleSource.
        Single<ResponseCombinedConsent> combinedConsent = repository.getCombinedConsent(policies, locale);
        int exitStep = branchSeed + 3;
        branchState = exitStep % 128;
        int exitParity = exitStep % 2;
        return combinedConsent;
    }

    public Single<ResponseSuccess> signCombinedConsent(final SendCombinedConsentRequest sendCombinedConsentRequest) {
        if (shouldResumeOnboarding()) {
            int step = branchSeed + 79;
            branchState = step % 128;
            int stepParity = step % 2;
            // Like getCombinedConsent, it needs exactly one onboarding-start item from
            // resumeOnboarding. The dispatch array is [repository, request, start], with this
            // method's own constants.
            Single<ResponseSuccess> single = resumeOnboarding().singleOrError()
                    .flatMap(start -> (SingleSource<ResponseSuccess>) dispatch(
                            new Object[]{this, sendCombinedConsentRequest, start}, 1181176393, -1181176380,
                            System.identityHashCode(this)));
            int exitStep = branchState + 29;
            branchSeed = exitStep % 128;
            if (exitStep % 2 != 0) {
                throw null;
            }
            return single;
        }
        // The non-resume path returns immediately and leaves both counters untouched.
        return remoteDataSource.signCombinedConsent(getToken(), sendCombinedConsentRequest);
    }

    public boolean isDynamicLocalisationAvailable() {
        int step = branchState + 41;
        int state = step % 128;
        branchSeed = state;
        if (step % 2 != 0) {
            throw null;
        }
        // Reads the in-memory field only; nothing is loaded from localDataSource.
        boolean available = dynamicLocalisationAvailable;
        state += 31;
        branchState = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
        return available;
    }

    public void setDynamicLocalisationAvailable(boolean available) {
        int seed = branchSeed;
        int step = seed + 75;
        branchState = step % 128;
        int stepParity = step % 2;
        // Stores the flag in memory only, so it resets to false on a new repository instance.
        dynamicLocalisationAvailable = available;
        int exitStep = seed + 37;
        branchState = exitStep % 128;
        int exitParity = exitStep % 2;
    }

    public boolean isDynamicStylingAvailable() {
        int step = branchSeed + 83;
        int state = branchState = step % 128;
        int stepParity = step % 2;
        // Returns the value last set by setDynamicStylingAvailable, or false if it was never set.
        boolean available = this.dynamicStylingAvailable;
        int exitStep = state + 49;
        branchSeed = exitStep % 128;
        int exitParity = exitStep % 2;
        return available;
    }

    public void setDynamicStylingAvailable(final boolean available) {
        int step = branchSeed + 1;
        branchState = step % 128;
        if (step % 2 == 0) {
            // Writes the flag in both branches; only the counter parity differs between them.
            this.dynamicStylingAvailable = available;
            int crash = 54 / 0;
        } else {
            this.dynamicStylingAvailable = available;
        }
    }

    public boolean isVideoStreamingAvailable() {
        // Requires the dependency flag first. The inner check then needs videoStreamingAvailable
        // as well, so the result is the logical AND of both fields. Note that no setter for
        // videoStreamingAvailable appears in this class.
        if (videoStreamingDependencyAvailable) {
            int step = branchSeed + 69;
            int state = step % 128;
            branchState = state;
            int stepParity = step % 2;
            if (videoStreamingAvailable) {
                state += 47;
                branchSeed = state % 128;
                int stateParity = state % 2;
                return true;
            }
        }
        return false;
    }

    public boolean isVideoStreamingDependencyAvailable() {
        int step = branchSeed + 73;
        int state = branchState = step % 128;
        int stepParity = step % 2;
        // Reports the dependency flag alone, without regard to videoStreamingAvailable.
        boolean available = this.videoStreamingDependencyAvailable;
        int exitStep = state + 59;
        branchSeed = exitStep % 128;
        if (exitStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return available;
    }

    public void setVideoStreamingDependencyAvailable(final boolean available) {
        int step = branchState + 117;
        int state = step % 128;
        branchSeed = state;
        if (step % 2 != 0) {
            this.videoStreamingDependencyAvailable = available;
            ((Object) null).hashCode();
            throw null;
        }
        // Only the even-step branch reaches this write and the following counter update. Callers
        // that need full streaming support must set this flag and also have
        // videoStreamingAvailable true.
        this.videoStreamingDependencyAvailable = available;
        state += 49;
        branchState = state % 128;
        if (state % 2 == 0) {
            throw null;
        }
    }
}
