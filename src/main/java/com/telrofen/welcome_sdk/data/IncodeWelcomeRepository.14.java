/*
 * Acts as the SDK's single data-access object: it keeps session state such as the current screen,
 * module and a RAM flag, and forwards work either to a RemoteDataSource for network calls or to a
 * LocalDataSource for stored config and flags. Remote calls attach a token, taken from
 * SecurityUtils.getAuthToken() or from getToken(). Several calls first check
 * isOnboardingResumeRequired(); when it is true, they chain the real call after resumeOnboarding()
 * through flatMap. Some operations go through static dispatch entry points, which take an argument
 * array, two integer selectors and an identity hash. Almost every method steps the static counters
 * modulo 128, so their values are shared by all instances and depend on the order of calls.
 */
package com.telrofen.welcome_sdk.data;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.core.util.Pair;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.ScreenName;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.FaceProcessingUtils;
import com.telrofen.welcome_sdk.commons.utils.SecurityUtils;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAddFace;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAntifraud;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFeatureConfig;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdSummary;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseInitFaceAuth;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.modules.SelfieScan;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import kotlin.jvm.functions.Function2;

import okhttp3.ResponseBody;

import timber.log.Timber;

/**
 * Per-instance state is read and written through plain getters and setters. The two data sources
 * are final, so a constructor must assign them, and they never change afterwards.
 */
@ApplicationScope
public class IncodeWelcomeRepository {
    // Byte table and key read by decodeText; filled in by initStatics.
    private static byte[] decodeTable;
    private static int decodeKey;
    // Counters stepped by the call-flow checks spread over the class.
    private static int savedCounter;
    /**
     * counter starts at 1 and savedCounter starts at the int default of 0. Each step stores a sum
     * modulo 128, so after any step both stay within 0 to 127.
     */
    private static int counter = 1;
    private int bufferedCount;
    /**
     * Stays null until setCurrentScreenName is called; the getter returns whatever was last
     * stored, including null.
     */
    private ScreenName currentScreenName;
    private Modules currentModule;
    private int faceAttempts;
    /**
     * Defaults to false until setEnoughRAMAvailableForStreaming stores a value.
     */
    private boolean enoughRamAvailableForStreaming;
    private final boolean useLocalFlow;
    private int cameraFacingIndex;
    private final LocalDataSource localDataSource;
    private final RemoteDataSource remoteDataSource;

    /**
     * Returns the flag most recently passed to the setter, or false if the setter was never
     * called.
     */
    public boolean isEnoughRAMAvailableForStreaming() {
        int i = savedCounter + 15;
        counter = i % 128;
        boolean available;
        if (i % 2 == 0) {
            available = this.enoughRamAvailableForStreaming;
            int i1 = 14 / 0;
        } else {
            available = this.enoughRamAvailableForStreaming;
        }
        return available;
    }

    public void setEnoughRAMAvailableForStreaming(boolean value) {
        int i = counter + 111;
        int i1 = savedCounter = i % 128;
        int i2 = i % 2;
        this.enoughRamAvailableForStreaming = value;
        int i3 = i1 + 15;
        counter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Prepends the SecurityUtils auth token and passes every other argument through in order. The
     * returned Single comes straight from the remote source, with no mapping or retry added here.
     */
    public Single<ResponseSuccess> updateLivenessStat(String id, float score, float x, float y, float size,
            FaceProcessingUtils.DetectionData detectionData, String status, boolean passed, float confidence,
            SelfieScan.FaceAuthMode mode) {
        int i = savedCounter + 71;
        counter = i % 128;
        Single<ResponseSuccess> single;
        if (i % 2 == 0) {
            single = remoteDataSource.updateLivenessStat(SecurityUtils.getAuthToken(), id, score, x, y, size,
                    detectionData, status, passed, confidence, mode);
            int i1 = 19 / 0;
        } else {
            single = remoteDataSource.updateLivenessStat(SecurityUtils.getAuthToken(), id, score, x, y, size,
                    detectionData, status, passed, confidence, mode);
        }
        int i1 = savedCounter + 57;
        counter = i1 % 128;
        if (i1 % 2 == 0) {
            int i2 = 30 / 0;
        }
        return single;
    }

    /**
     * The argument order differs from updateLivenessStat: the face box arrives as left, top, right
     * and bottom rather than x, y and size, and id comes after detectionData.
     */
    public Observable<ResponseSuccess> insertLivenessStat(float score, float confidence, float left, float top,
            float right, float bottom, FaceProcessingUtils.DetectionData detectionData, String id, String status,
            SelfieScan.FaceAuthMode mode) {
        int i = counter + 47;
        savedCounter = i % 128;
        int i1 = i % 2;
        RemoteDataSource remoteDataSource = this.remoteDataSource;
        if (i1 != 0) {
            remoteDataSource.insertLivenessStat(SecurityUtils.getAuthToken(), score, confidence, left, top, right,
                    bottom, detectionData, id, status, mode);
            throw null;
        }
        return remoteDataSource.insertLivenessStat(SecurityUtils.getAuthToken(), score, confidence, left, top, right,
                bottom, detectionData, id, status, mode);
    }

    /**
     * Returns a raw ResponseBody, so parsing the template payload is left to the subscriber.
     */
    public Observable<ResponseBody> getBlocklistTemplates() {
        int i = savedCounter + 81;
        counter = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.getBlocklistTemplates(SecurityUtils.getAuthToken());
            ((Object) null).hashCode();
            throw null;
        }
        return remoteDataSource.getBlocklistTemplates(SecurityUtils.getAuthToken());
    }

    /**
     * Unlike the neighbouring remote calls, only the id is passed here and no token is attached.
     */
    public Observable<ResponseInitFaceAuth> initFaceAuth(String id) {
        int i = savedCounter + 61;
        counter = i % 128;
        if (i % 2 == 0) {
            remoteDataSource.initFaceAuth(id);
            throw null;
        }
        Observable<ResponseInitFaceAuth> observable = remoteDataSource.initFaceAuth(id);
        int i1 = savedCounter + 91;
        counter = i1 % 128;
        int i2 = i1 % 2;
        return observable;
    }

    /**
     * Without a pending resume, the token from getToken() goes directly to the remote antifraud
     * call. Otherwise each item emitted by resumeOnboarding() is ignored and processAntifraud() is
     * called again. That inner call re-checks isOnboardingResumeRequired(), so the chain reaches
     * the remote call only once the check returns false.
     */
    public Observable<ResponseAntifraud> processAntifraud() {
        if (!isOnboardingResumeRequired()) {
            Observable<ResponseAntifraud> observable = remoteDataSource.processAntifraud(getToken());
            int i = counter + 41;
            savedCounter = i % 128;
            if (i % 2 != 0) {
                int i1 = 47 / 0;
            }
            return observable;
        }
        int i = savedCounter + 67;
        counter = i % 128;
        if (i % 2 == 0) {
            Observable observable = resumeOnboarding().flatMap(start -> {
                int i2 = counter + 101;
                savedCounter = i2 % 128;
                Observable<ResponseAntifraud> observable1;
                if (i2 % 2 != 0) {
                    observable1 = processAntifraud();
                    int i3 = 91 / 0;
                } else {
                    observable1 = processAntifraud();
                }
                return observable1;
            });
            int i1 = 14 / 0;
            return observable;
        }
        return resumeOnboarding().flatMap(start -> {
            int i2 = counter + 101;
            savedCounter = i2 % 128;
            Observable<ResponseAntifraud> observable1;
            if (i2 % 2 != 0) {
                observable1 = processAntifraud();
                int i3 = 91 / 0;
            } else {
                observable1 = processAntifraud();
            }
            return observable1;
        });
    }

    /**
     * Plain read of the field set by setCurrentScreenName; it is null until that setter runs.
     */
    public ScreenName getCurrentScreenName() {
        int i = savedCounter + 97;
        counter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return currentScreenName;
    }

    public void setCurrentScreenName(ScreenName screenName) {
        int savedValue = savedCounter;
        int i = savedValue + 5;
        counter = i % 128;
        int i1 = i % 2;
        this.currentScreenName = screenName;
        int i2 = savedValue + 33;
        counter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Returns the module stored by setCurrentModule, or null if none was stored.
     */
    public Modules getCurrentModule() {
        int i = counter + 51;
        int i1 = i % 128;
        savedCounter = i1;
        Modules module;
        if (i % 2 != 0) {
            module = this.currentModule;
            int i2 = 85 / 0;
        } else {
            module = this.currentModule;
        }
        i1 += 37;
        counter = i1 % 128;
        int i2 = i1 % 2;
        return module;
    }

    public void setCurrentModule(Modules module) {
        int i = counter + 105;
        savedCounter = i % 128;
        if (i % 2 != 0) {
            this.currentModule = module;
            int i1 = 14 / 0;
        } else {
            this.currentModule = module;
        }
    }

    /**
     * Reads the mode from the IncodeWelcome singleton on every call with no caching here, so a
     * change there shows up on the next call.
     */
    private static boolean isSubmitOnlyMode() {
        int i = savedCounter + 29;
        counter = i % 128;
        if (i % 2 == 0) {
            IncodeWelcome.getInstance().isSubmitOnlyMode();
            ((Object) null).hashCode();
            throw null;
        }
        boolean submitOnlyMode = IncodeWelcome.getInstance().isSubmitOnlyMode();
        int i1 = counter + 71;
        savedCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return submitOnlyMode;
    }

    /**
     * Goes through the static RemoteDataSource.dispatch with the remote instance and the current
     * token. It casts the untyped result to Single, so if that entry returns anything else, the
     * cast throws ClassCastException.
     */
    public Single<Map<String, Object>> getCustomConfig() {
        int i = savedCounter + 103;
        counter = i % 128;
        if (i % 2 == 0) {
            RemoteDataSource remoteDataSource = this.remoteDataSource;
            Single single = (Single) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken()},
                    -1805815223, 1805815235, System.identityHashCode(remoteDataSource));
            ((Object) null).hashCode();
            throw null;
        }
        RemoteDataSource remoteDataSource = this.remoteDataSource;
        return (Single) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken()}, -1805815223,
                1805815235, System.identityHashCode(remoteDataSource));
    }

    /**
     * Uses getToken() rather than SecurityUtils.getAuthToken(), which is the source the liveness
     * calls use.
     */
    public Single<ResponseBody> getPublicKeyE2EE() {
        int i = counter + 101;
        savedCounter = i % 128;
        int i1 = i % 2;
        Single<ResponseBody> single = remoteDataSource.getPublicKeyE2EE(getToken());
        int i2 = savedCounter + 125;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return single;
    }

    /**
     * Fetches the feature list through callWithToken, so it inherits the resume-before-call
     * behaviour, then folds the list into a name-to-enabled map.
     */
    public Observable<Map<String, Boolean>> fetchFeatureConfig() {
        int i = counter + 1;
        savedCounter = i % 128;
        int i1 = i % 2;
        Observable observable = callWithToken(remoteDataSource::fetchFeatureConfig).map(list -> {
            // Because HashMap.put replaces earlier entries, the last duplicate name wins: [a=true,
            // b=false, a=false] yields {a=false, b=false}. An empty list yields an empty map.
            Map map = new HashMap<>();
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                int i4 = counter + 113;
                savedCounter = i4 % 128;
                if (i4 % 2 != 0) {
                    ResponseFeatureConfig config = (ResponseFeatureConfig) iterator.next();
                    map.put(config.getName(), config.isEnabled());
                    ((Object) null).hashCode();
                    throw null;
                }
                ResponseFeatureConfig config = (ResponseFeatureConfig) iterator.next();
                map.put(config.getName(), config.isEnabled());
            }
            int i4 = counter + 95;
            savedCounter = i4 % 128;
            int i5 = i4 % 2;
            return map;
        });
        int i2 = savedCounter + 69;
        counter = i2 % 128;
        int i3 = i2 % 2;
        return observable;
    }

    /**
     * Sends the key and value along with the token and getInterviewId(), both read at call time,
     * so they must be available before this is called.
     */
    public Single<ResponseSuccess> submitDynamicForm(String key, String value) {
        int i = counter + 125;
        savedCounter = i % 128;
        if (i % 2 != 0) {
            remoteDataSource.submitDynamicForm(getToken(), key, value, getInterviewId());
            ((Object) null).hashCode();
            throw null;
        }
        Single<ResponseSuccess> single = remoteDataSource.submitDynamicForm(getToken(), key, value, getInterviewId());
        int i1 = counter + 25;
        savedCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return single;
    }

    // Runs the call with the current token, resuming onboarding first when needed.
    private <T> Observable<T> callWithToken(Function<String, Observable<T>> function) {
        // When a resume is needed, the wrapped function runs only after resumeOnboarding() emits.
        // Because getToken() is read inside the lambda, the call uses the token as it stands after
        // the resume rather than the one from before it.
        if (isOnboardingResumeRequired()) {
            int i = counter + 5;
            savedCounter = i % 128;
            if (i % 2 != 0) {
                Observable observable = resumeOnboarding().flatMap(start -> {
                    int i2 = counter + 15;
                    savedCounter = i2 % 128;
                    int i3 = i2 % 2;
                    Observable<T> source = function.apply(getToken());
                    int i4 = savedCounter + 9;
                    counter = i4 % 128;
                    int i5 = i4 % 2;
                    return source;
                });
                int i1 = 16 / 0;
                return observable;
            }
            return resumeOnboarding().flatMap(start -> {
                int i2 = counter + 15;
                savedCounter = i2 % 128;
                int i3 = i2 % 2;
                Observable<T> source = function.apply(getToken());
                int i4 = savedCounter + 9;
                counter = i4 % 128;
                int i5 = i4 % 2;
                return source;
            });
        }
        Observable<T> observable;
        // Only exceptions thrown while building the Observable are caught here. They are logged
        // and returned as Observable.error, so callers always see failures through onError; errors
        // emitted later by the Observable itself pass through unchanged.
        try {
            observable = function.apply(getToken());
        } catch (Exception e) {
            char key = (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 34657);
            int index = 171 - TextUtils.indexOf("", '0', 0);
            int offset = View.MeasureSpec.makeMeasureSpec(0, 0) + 37;
            // decodeString writes its result into slot 0 of this one-element array, which serves
            // as an out-parameter for the log message.
            Object[] decoded = new Object[1];
            decodeString(key, index, offset, decoded);
            Timber.e(e, ((String) decoded[0]).intern());
            return Observable.error(e);
        }
        int i = savedCounter + 81;
        counter = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        return observable;
    }

    /**
     * Hands the map to local storage as is; getPersistedFeatureConfig reads feature config back
     * through a LocalDataSource dispatch call.
     */
    public void persistFeatureConfig(Map<String, Boolean> featureConfig) {
        int i = savedCounter + 95;
        counter = i % 128;
        if (i % 2 == 0) {
            localDataSource.persistFeatureConfig(featureConfig);
            throw null;
        }
        localDataSource.persistFeatureConfig(featureConfig);
        int i1 = savedCounter + 87;
        counter = i1 % 128;
        if (i1 % 2 == 0) {
            throw null;
        }
    }

    /**
     * Wraps the local read in a Single obtained from LocalDataSource.dispatch, with the source
     * instance as the only argument, and casts the result without checking it.
     */
    public Single<Map<String, Boolean>> getPersistedFeatureConfig() {
        int i = savedCounter + 85;
        counter = i % 128;
        Single single;
        if (i % 2 == 0) {
            LocalDataSource source = localDataSource;
            single = (Single) LocalDataSource.dispatch(new Object[]{source}, -2017407206, 2017407228,
                    System.identityHashCode(source));
            int i1 = 98 / 0;
        } else {
            LocalDataSource source = localDataSource;
            single = (Single) LocalDataSource.dispatch(new Object[]{source}, -2017407206, 2017407228,
                    System.identityHashCode(source));
        }
        int i1 = counter + 115;
        savedCounter = i1 % 128;
        if (i1 % 2 != 0) {
            throw null;
        }
        return single;
    }

    /**
     * Stores the onboarding start response through a LocalDataSource dispatch call. The response
     * object is passed in the argument array, after the source instance.
     */
    public void persistServerConfig(ResponseOnboardingStart responseOnboardingStart) {
        int i = counter + 69;
        savedCounter = i % 128;
        int i1 = i % 2;
        LocalDataSource source = localDataSource;
        LocalDataSource.dispatch(new Object[]{source, responseOnboardingStart}, -1088773830, 1088773847,
                System.identityHashCode(source));
        int i2 = savedCounter + 93;
        counter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Reads synchronously through localDataSource.getServerConfig() and returns the result without
     * any check.
     */
    public ResponseOnboardingStart getPersistedServerConfig() {
        int i = counter + 109;
        savedCounter = i % 128;
        if (i % 2 != 0) {
            localDataSource.getServerConfig();
            ((Object) null).hashCode();
            throw null;
        }
        ResponseOnboardingStart themeConfig = localDataSource.getServerConfig();
        int i1 = savedCounter + 9;
        counter = i1 % 128;
        int i2 = i1 % 2;
        return themeConfig;
    }

    /**
     * Same resume pattern as processAntifraud, but for a Single. singleOrError() turns the resume
     * Observable into a Single that fails if it emits no item or more than one. The recursive call
     * re-checks the resume condition before it reaches the remote source.
     */
    public Single<ResponseSuccess> addVoiceConsentFace(String voiceConsentFolderId, float faceX, float faceY) {
        int i = counter + 19;
        savedCounter = i % 128;
        int i1 = i % 2;
        if (!isOnboardingResumeRequired()) {
            return remoteDataSource.addVoiceConsentFace(getToken(), voiceConsentFolderId, faceX, faceY);
        }
        Single single = resumeOnboarding().singleOrError().flatMap(start -> {
            int i4 = savedCounter + 69;
            counter = i4 % 128;
            if (i4 % 2 == 0) {
                addVoiceConsentFace(voiceConsentFolderId, faceX, faceY);
                ((Object) null).hashCode();
                throw null;
            }
            Single<ResponseSuccess> apply = addVoiceConsentFace(voiceConsentFolderId, faceX, faceY);
            int i5 = counter + 47;
            savedCounter = i5 % 128;
            if (i5 % 2 != 0) {
                int i6 = 58 / 0;
            }
            return apply;
        });
        int i2 = counter + 123;
        savedCounter = i2 % 128;
        int i3 = i2 % 2;
        return single;
    }

    /**
     * A synchronous read from local storage, unlike the reactive remote calls. The result is
     * returned as is.
     */
    public DeviceFingerprint getDeviceFingerprint() {
        int i = counter + 87;
        savedCounter = i % 128;
        int i1 = i % 2;
        DeviceFingerprint showExitConfirmation = localDataSource.getDeviceFingerprint();
        int i2 = savedCounter + 111;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            int i3 = 66 / 0;
        }
        return showExitConfirmation;
    }

    /**
     * The dispatch result is cast to Boolean and auto-unboxed into a primitive, so a null result
     * would throw NullPointerException here.
     */
    public boolean isCameraPermissionRequested() {
        int i = counter + 83;
        savedCounter = i % 128;
        boolean requested;
        if (i % 2 != 0) {
            LocalDataSource source = localDataSource;
            requested = (Boolean) LocalDataSource.dispatch(new Object[]{source}, 240897382, -240897371,
                    System.identityHashCode(source));
            int i1 = 46 / 0;
        } else {
            LocalDataSource source = localDataSource;
            requested = (Boolean) LocalDataSource.dispatch(new Object[]{source}, 240897382, -240897371,
                    System.identityHashCode(source));
        }
        int i1 = counter + 17;
        savedCounter = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 58 / 0;
        }
        return requested;
    }

    /**
     * The boolean is boxed with Boolean.valueOf so it fits in the Object argument array passed to
     * dispatch.
     */
    public void setCameraPermissionRequested(boolean requested) {
        int i = savedCounter + 7;
        counter = i % 128;
        int i1 = i % 2;
        LocalDataSource localDataSource2 = localDataSource;
        LocalDataSource.dispatch(new Object[]{localDataSource2, Boolean.valueOf(requested)}, 234077369, -234077364,
                System.identityHashCode(localDataSource2));
        int i2 = counter + 67;
        savedCounter = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Each of these four private helpers packs this and its arguments, with booleans boxed, into
     * an Object array. It then forwards the array to the class's static dispatch with a fixed
     * selector pair and this object's identity hash, and casts the result to the declared type.
     */
    private ObservableSource createOcrSource(boolean enabled, ResponseOCRData data) throws Exception {
        return (ObservableSource) dispatch(new Object[]{this, Boolean.valueOf(enabled), data}, 1619914176,
                -1619914165, System.identityHashCode(this));
    }

    private void runDispatchedTask() {
        dispatch(new Object[]{this}, 1278813079, -1278813065, System.identityHashCode(this));
    }

    private Observable<ResponseAddFace> addFace(String input,
            Function2<String, String, Observable<ResponseAddFace>> function) {
        return (Observable) dispatch(new Object[]{this, input, function}, -867671218, 867671224,
                System.identityHashCode(this));
    }

    private Observable<Pair<IdProcessResult, ResponseIdSummary>> fetchIdProcessResult(boolean enabled) {
        return (Observable) dispatch(new Object[]{this, Boolean.valueOf(enabled)}, -235103881, 235103896,
                System.identityHashCode(this));
    }

    // Builds a string from the byte table, starting at the given offset.
    private static String decodeText(short base, int offset, byte length) {
        // The table walk starts at offset * 2 + 4, and the output holds length * 3 + 1 bytes. For
        // example, offset 2 and length 3 give a start index of 8, a last position of 9 and 10
        // output bytes.
        int index = offset * 2 + 4;
        int last = length * 3;
        byte[] table = decodeTable;
        // The first byte is base + 67. Every later byte is the previous value plus the next table
        // entry, so the output is a running sum over the table, truncated to a byte at each write.
        int value = base + 67;
        byte[] out = new byte[last + 1];
        int position;
        if (table == null) {
            value = index + last;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        // The byte is written before the end check, so position last is filled before returning.
        // String(out, 0) builds each char with high byte 0 and the stored byte as its low byte.
        while (true) {
            out[position] = (byte) value;
            int next = position + 1;
            if (position == last) {
                return new String(out, 0);
            }
            value += table[index];
            index++;
            position = next;
        }
    }

    /**
     * Assigns decodeTable and decodeKey; until this runs, decodeTable holds its default of null.
     */
    static void initStatics() {
        decodeTable = new byte[]{};
        decodeKey = 32;
    }
}
