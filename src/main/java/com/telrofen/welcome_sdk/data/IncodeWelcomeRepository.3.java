/*
 * Keeps onboarding session state and wraps the remote calls that need a session token. Instance
 * counters track NFC scan attempts and edit-OCR views, and the clear methods wipe personal,
 * session and local data in a fixed order. The video-session methods first call isTokenMissing.
 * When an interview exists without a token, they chain through resumeOnboarding() and then call
 * themselves again, so the token check runs a second time. The static stateIndex and stateIndexAlt
 * fields are shared by all instances and are stepped modulo 128 by most methods. decodeString
 * resolves helper methods by reflection, caches them in CommonConfigBuilder.methodCache under
 * fixed integer keys, and writes its result into os[0].
 */
package com.telrofen.welcome_sdk.data;
import android.graphics.Color;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeState;
import com.telrofen.welcome_sdk.commons.VideoRecordingStatus;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCreateSession;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.lang.reflect.Method;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@ApplicationScope
public class IncodeWelcomeRepository {
    private static final byte[] encodedData = null;
    /**
     * Char table that decodeString reads when encodedBytes is null.
     */
    private static short[] encodedChars;
    private static int decodeCounter;
    private static int decodeCounterAlt;
    private static int stateIndex;
    private static int stateIndexAlt = 1;
    private static int encodedOffset;
    private static int encodedKey;
    private static int decodeStep;
    /**
     * Byte table that decodeString prefers when it is non-null; the per-character loop reads this
     * static field directly, not the local copies made earlier.
     */
    private static byte[] encodedBytes;
    private static long keySeed;
    private int retryCount;
    private boolean enabled;
    private boolean active;
    /**
     * Counts edit-OCR views; it is raised by incEditOcrViewsCount, read by getEditOcrViewsCount
     * and reset to 0 by clearEditOcrViewsCount, with no upper bound.
     */
    private int editOcrViewsCount;
    private final boolean configured;
    /**
     * NFC scan attempt count that canRetryNfcScan compares against 5.
     */
    private int nfcScanCount;
    private final LocalDataSource localDataSource;
    /**
     * Target of every network call in this class; the stream-recording calls reach it through the
     * static RemoteDataSource.dispatch with the instance as the first argument.
     */
    private final RemoteDataSource remoteDataSource;

    // Decodes an obfuscated string and stores the result in os[0].
    private static void decodeString(int i, byte b, short s, int i1, int i2, Object[] os) {
        try {
            // state carries position, currentChar, previousChar and loopIndex across every
            // appended character, and builder collects the output.
            DecodeState state = new DecodeState();
            StringBuilder builder = new StringBuilder();
            int encodedKey = IncodeWelcomeRepository.encodedKey;
            Throwable e;
            l1: {
                int intValue;
                try {
                    Object[] os1 = new Object[2];
                    os1[1] = encodedKey;
                    os1[0] = i1;
                    // The reflected helper is looked up once and stored under this key, so later
                    // calls skip decodeClass and getMethod; the lookup at 127 uses the same key
                    // and therefore reuses this Method.
                    Object o = CommonConfigBuilder.methodCache.get(-1293342587);
                    if (o == null) {
                        Class c = (Class) CommonConfigBuilder.decodeClass(39 - View.MeasureSpec.getMode(0),
                                (char) (Color.rgb(0, 0, 0) + 16794736), Color.blue(0) + 1993);
                        byte b1 = (byte) 0;
                        byte b2 = (byte) b1;
                        o = c.getMethod(decodeMethodName(b1, b2, (byte) b2), int.class, int.class);
                        CommonConfigBuilder.methodCache.put(-1293342587, o);
                    }
                    // The helper is static, so it is invoked with a null receiver and the
                    // arguments (i1, encodedKey); a result of -1 sets i3 and selects the
                    // table-driven length.
                    intValue = (Integer) ((Method) o).invoke(null, os1);
                } catch (Throwable e1) {
                    // Every reflection failure in this block breaks out of l1 to the unwrapping
                    // code after it, instead of continuing with a half-built string.
                    e = e1;
                    break l1;
                }
                int i3;
                if (intValue == -1) {
                    i3 = 1;
                } else {
                    i3 = 0;
                }
                if (i3 != 0) {
                    int i4 = decodeCounterAlt + 101;
                    decodeCounter = i4 % 128;
                    int i5 = i4 % 2;
                    // Each byte is mapped through a second reflected helper into a fresh array;
                    // only the local variable is replaced, and the static field stays as it was.
                    byte[] encodedBytes = IncodeWelcomeRepository.encodedBytes;
                    if (encodedBytes != null) {
                        int length = encodedBytes.length;
                        byte[] bs = new byte[length];
                        for (int i6 = 0; i6 < length; i6++) {
                            int i7 = decodeCounterAlt + 101;
                            decodeCounter = i7 % 128;
                            int i8 = i7 % 2;
                            byte b1 = encodedBytes[i6];
                            byte byteValue;
                            try {
                                Object[] os1 = {(int) b1};
                                Object o = CommonConfigBuilder.methodCache.get(-987807742);
                                if (o == null) {
                                    Class c = (Class) CommonConfigBuilder.decodeClass(78
                                            - TextUtils.indexOf("", '0', 0, 0),
                                            (char) (11005 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                                            1579 - Gravity.getAbsoluteGravity(0, 0));
                                    byte b2 = (byte) encodedData[1];
                                    byte b3 = (byte) 0;
                                    o = c.getMethod(decodeMethodName(b2, b3, (byte) b3), int.class);
                                    CommonConfigBuilder.methodCache.put(-987807742, o);
                                }
                                byteValue = (Byte) ((Method) o).invoke(null, os1);
                            } catch (Throwable e1) {
                                e = e1;
                                break l1;
                            }
                            bs[i6] = byteValue;
                        }
                        encodedBytes = bs;
                    }
                    // The length comes from the byte table at an index returned by the helper for
                    // (i2, encodedOffset), or otherwise from encodedChars at i2 plus the adjusted
                    // offset; in both cases the entry is XORed with the same constant and the
                    // adjusted key is added.
                    if (encodedBytes != null) {
                        byte[] encodedBytes1 = IncodeWelcomeRepository.encodedBytes;
                        int encodedOffset = IncodeWelcomeRepository.encodedOffset;
                        int intValue1;
                        try {
                            Object[] os1 = new Object[2];
                            os1[1] = encodedOffset;
                            os1[0] = i2;
                            Object o = CommonConfigBuilder.methodCache.get(-1293342587);
                            if (o == null) {
                                Class c = (Class) CommonConfigBuilder.decodeClass(Color.blue(0) + 39,
                                        (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 17520),
                                        AndroidCharacter.getMirror('0') + 1945);
                                byte b1 = (byte) 0;
                                byte b2 = (byte) b1;
                                o = c.getMethod(decodeMethodName(b1, b2, (byte) b2), int.class, int.class);
                                CommonConfigBuilder.methodCache.put(-1293342587, o);
                            }
                            intValue1 = (Integer) ((Method) o).invoke(null, os1);
                        } catch (Throwable e1) {
                            e = e1;
                            break l1;
                        }
                        intValue = (byte) ((byte) (int) (encodedBytes1[intValue1] ^ 0x8c09094e0b97869L)
                                + (int) (IncodeWelcomeRepository.encodedKey ^ 0x8c09094e0b97869L));
                    } else {
                        intValue = (short) ((short) (int) (encodedChars[i2
                                + (int) (IncodeWelcomeRepository.encodedOffset ^ 0x8c09094e0b97869L)]
                                ^ 0x8c09094e0b97869L)
                                + (int) (IncodeWelcomeRepository.encodedKey ^ 0x8c09094e0b97869L));
                    }
                }
                // Only a positive length produces characters; with zero or a negative value the
                // builder stays empty and os[0] receives an empty string.
                if (intValue > 0) {
                    int i4 = decodeCounter + 21;
                    decodeCounterAlt = i4 % 128;
                    int i5;
                    int i6;
                    // The parity of decodeCounter + 21 picks which formula sets the start
                    // position, and i6 adds 1 when the helper returned -1.
                    if (i4 % 2 == 0) {
                        i5 = (i2 >>> intValue) % 4
                                / (int) (IncodeWelcomeRepository.encodedOffset / 630662916931680361L);
                        if (i3 == 0) {
                            i6 = 0;
                        } else {
                            i6 = 1;
                        }
                    } else {
                        i5 = i2 + intValue - 2
                                + (int) (IncodeWelcomeRepository.encodedOffset ^ 0x8c09094e0b97869L);
                        if (i3 == 0) {
                            i6 = 0;
                        } else {
                            i6 = 1;
                        }
                    }
                    state.position = i5 + i6;
                    int decodeStep = IncodeWelcomeRepository.decodeStep;
                    Object o;
                    try {
                        // The four-argument helper receives the state, i, decodeStep and the
                        // builder, and state.currentChar is appended to the builder it returns,
                        // giving the first character.
                        Object[] os1 = new Object[4];
                        os1[3] = builder;
                        os1[2] = decodeStep;
                        os1[1] = i;
                        os1[0] = state;
                        Object o1 = CommonConfigBuilder.methodCache.get(1823500468);
                        if (o1 == null) {
                            Class c = (Class) CommonConfigBuilder.decodeClass(32
                                    - (ViewConfiguration.getKeyRepeatDelay() >> 16), (char) TextUtils.indexOf("", ""),
                                    TextUtils.getTrimmedLength("") + 2157);
                            byte b1 = (byte) encodedData.length;
                            byte b2 = (byte) (b1 - 4);
                            o1 = c.getMethod(decodeMethodName(b1, b2, (byte) b2), Object.class, int.class, int.class, Object.class);
                            CommonConfigBuilder.methodCache.put(1823500468, o1);
                        }
                        o = ((Method) o1).invoke(null, os1);
                    } catch (Throwable e1) {
                        e = e1;
                        break l1;
                    }
                    ((StringBuilder) o).append(state.currentChar);
                    state.previousChar = state.currentChar;
                    // i7 becomes 1 when the byte table exists, so the loop reads bytes; otherwise
                    // it reads encodedChars.
                    byte[] encodedBytes = IncodeWelcomeRepository.encodedBytes;
                    if (encodedBytes != null) {
                        int length = encodedBytes.length;
                        byte[] bs = new byte[length];
                        for (int i7 = 0; i7 < length; i7++) {
                            bs[i7] = (byte) (int) (encodedBytes[i7] ^ 0x8c09094e0b97869L);
                        }
                        encodedBytes = bs;
                    }
                    int i7 = (encodedBytes != null ? 0 : 1) ^ 1;
                    state.loopIndex = 1;
                    // intValue - 1 further characters are emitted while position walks downward.
                    // Each one is the previous character plus ((entry + s) ^ b), so the table
                    // holds deltas: with a previous char of 65, entry + s of 3 and b of 0, the
                    // next char is 68.
                    while (state.loopIndex < intValue) {
                        int i8 = decodeCounterAlt + 111;
                        decodeCounter = i8 % 128;
                        if (i8 % 2 != 0) {
                            ((Object) null).hashCode();
                            throw null;
                        }
                        if (i7 != 0) {
                            byte b1 = (byte) (int) (IncodeWelcomeRepository.encodedBytes[state.position--]
                                    ^ 0x8c09094e0b97869L);
                            state.currentChar = (char) (state.previousChar + ((byte) (b1 + s) ^ b));
                        } else {
                            short s1 = (short) (int) (encodedChars[state.position--] ^ 0x8c09094e0b97869L);
                            state.currentChar = (char) (state.previousChar + ((short) (s1 + s) ^ b));
                            int i9 = decodeCounter + 119;
                            decodeCounterAlt = i9 % 128;
                            int i10 = i9 % 2;
                        }
                        builder.append(state.currentChar);
                        state.previousChar = state.currentChar;
                        state.loopIndex++;
                    }
                }
                // Callers pass a one-element array and read the string from os[0].
                String s1 = builder.toString();
                int i4 = decodeCounter + 69;
                decodeCounterAlt = i4 % 128;
                if (i4 % 2 == 0) {
                    int i5 = 97 / 0;
                    os[0] = s1;
                    return;
                }
                os[0] = s1;
                return;
            }
            // Method.invoke wraps a helper's exception, so its cause is rethrown when present;
            // otherwise the original throwable is thrown, and everything ends up in sneakyThrow,
            // whose result is thrown.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable undeclared$) {
            throw sneakyThrow(undeclared$);
        }
    }

    /**
     * Returns true while nfcScanCount is at most 5, so counts 0 through 5 allow another attempt
     * and 6 or more refuse it; the static index updates do not affect the result.
     */
    public boolean canRetryNfcScan() {
        int stateIndexCopy = stateIndex;
        int i = stateIndexCopy + 9;
        stateIndexAlt = i % 128;
        int i1 = i % 2;
        if (nfcScanCount <= 5) {
            stateIndexCopy += 13;
            stateIndexAlt = stateIndexCopy % 128;
            int i2 = stateIndexCopy % 2;
            return true;
        }
        return false;
    }

    /**
     * The count is set to 0 when stateIndexAlt + 113 is odd and to 1 when it is even; for example,
     * stateIndexAlt 1 gives 114, which leaves the count at 1.
     */
    public void clearNfcScanAttemptCount() {
        int i = stateIndexAlt + 113;
        int i1 = i % 128;
        stateIndex = i1;
        nfcScanCount = i % 2 != 0 ? 0 : 1;
        i1 += 119;
        stateIndexAlt = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * Reads only the instance counter; the stepping of the static indexes around it does not
     * change the returned value.
     */
    public int getEditOcrViewsCount() {
        int stateIndexCopy = stateIndex;
        int i = stateIndexCopy + 119;
        stateIndexAlt = i % 128;
        int i1 = i % 2;
        int editOcrViewsCount = this.editOcrViewsCount;
        int i2 = stateIndexCopy + 41;
        stateIndexAlt = i2 % 128;
        int i3 = i2 % 2;
        return editOcrViewsCount;
    }

    /**
     * Increments the counter by one for each call, with no limit or wraparound check.
     */
    public void incEditOcrViewsCount() {
        int i = stateIndex + 123;
        int i1 = stateIndexAlt = i % 128;
        int i2 = i % 2;
        editOcrViewsCount++;
        int i3 = i1 + 47;
        stateIndex = i3 % 128;
        if (i3 % 2 != 0) {
            throw null;
        }
    }

    /**
     * Resets the counter to 0, whatever the parity of the static index.
     */
    public void clearEditOcrViewsCount() {
        int i = stateIndexAlt + 83;
        int i1 = stateIndex = i % 128;
        int i2 = i % 2;
        editOcrViewsCount = 0;
        int i3 = i1 + 99;
        stateIndexAlt = i3 % 128;
        int i4 = i3 % 2;
    }

    /**
     * Nulls every identity, MRZ and proof-of-address field through its setter; it is called only
     * from clearSessionData, after the token and interview fields are cleared.
     */
    private void clearPersonalData() {
        int i = stateIndexAlt + 5;
        stateIndex = i % 128;
        int i1 = i % 2;
        setFullName(null);
        setFirstName(null);
        setMiddleName(null);
        setLastName(null);
        setGivenNameMrz(null);
        setLastNameMrz(null);
        setGender(null);
        setAddress(null);
        setState(null);
        setCity(null);
        setPostalCode(null);
        setStreet(null);
        setBirthDate(null);
        setIssuingCountry(null);
        setCurp(null);
        setDocumentNumber(null);
        setExpireAt(null);
        setIdCic(null);
        setPoaState(null);
        setPoaCity(null);
        setPoaPostalCode(null);
        setPoaStreet(null);
        int i2 = stateIndexAlt + 27;
        stateIndex = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Runs the full session wipe first and then drops the customer token. Because clearSessionData
     * also clears the UUID, afterwards the session, personal data, stored images, UUID and
     * customer token are all gone.
     */
    public void clearLocalData() {
        int i = stateIndexAlt + 109;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            clearSessionData();
            setCustomerToken(null);
            throw null;
        }
        clearSessionData();
        setCustomerToken(null);
        int i1 = stateIndexAlt + 5;
        stateIndex = i1 % 128;
        int i2 = i1 % 2;
    }

    /**
     * Clears only the customer UUID; the session token and personal fields are left untouched.
     */
    public void clearUUID() {
        int i = stateIndex + 119;
        stateIndexAlt = i % 128;
        int i1 = i % 2;
        setCustomerUUID(null);
        int i2 = stateIndex + 27;
        stateIndexAlt = i2 % 128;
        int i3 = i2 % 2;
    }

    /**
     * Both parity branches do the same work in the same order: token and interview fields, the
     * dispatch call, personal data, the video recording status, and then a listing of the images
     * directory.
     */
    private void clearSessionData() {
        int i = stateIndexAlt + 73;
        stateIndex = i % 128;
        int i1 = i % 2;
        int i2 = 0;
        File[] files;
        int length;
        if (i1 != 0) {
            setToken(null);
            setInterviewId(null);
            setInterviewCode(null);
            dispatch(new Object[]{this}, 1278813079, -1278813065, System.identityHashCode(this));
            clearPersonalData();
            VideoRecordingStatus.reset();
            files = getImagesDirectory().listFiles();
            length = files.length;
        } else {
            setToken(null);
            setInterviewId(null);
            setInterviewCode(null);
            dispatch(new Object[]{this}, 1278813079, -1278813065, System.identityHashCode(this));
            clearPersonalData();
            VideoRecordingStatus.reset();
            files = getImagesDirectory().listFiles();
            length = files.length;
        }
        // Each listed file is deleted one by one before the cached state, pending state and UUID
        // are cleared.
        for (; i2 < length; i2++) {
            int i3 = stateIndex + 45;
            stateIndexAlt = i3 % 128;
            int i4 = i3 % 2;
            files[i2].delete();
        }
        clearCachedState();
        clearPendingState();
        clearUUID();
    }

    // True when an interview exists but its token is missing, so the onboarding has to be resumed first.
    private boolean isTokenMissing() {
        // Without an interview id the result is always false, so a fresh state never triggers
        // resumeOnboarding, whether or not a token exists.
        if (getInterviewId() == null) {
            return false;
        }
        if (getToken() == null) {
            int i = stateIndex + 43;
            stateIndexAlt = i % 128;
            int i1 = i % 2;
            return true;
        }
        int i = stateIndexAlt + 57;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            int i1 = 12 / 0;
        }
        return false;
    }

    /**
     * With a usable token, the session is requested directly with the current token.
     */
    public Single<ResponseCreateSession> createOpenTokSession(String s) {
        if (!isTokenMissing()) {
            return remoteDataSource.createOpenTokSession(getToken(), s);
        }
        int i = stateIndex + 81;
        stateIndexAlt = i % 128;
        int i1 = i % 2;
        // singleOrError makes the resume fail if the observable emits no item or more than one.
        // After it succeeds, the method is called again, so the token check runs afresh; if the
        // resume stored no token, another resume is chained.
        Single single = resumeOnboarding().singleOrError().flatMap(start -> {
            int i3 = stateIndex + 79;
            stateIndexAlt = i3 % 128;
            int i4 = i3 % 2;
            Single<ResponseCreateSession> single1 = createOpenTokSession(s);
            int i5 = stateIndex + 17;
            stateIndexAlt = i5 % 128;
            int i6 = i5 % 2;
            return single1;
        });
        int i2 = stateIndexAlt + 63;
        stateIndex = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return single;
    }

    /**
     * Takes the same token-or-resume path as createOpenTokSession, but the direct request goes
     * through RemoteDataSource.dispatch with fixed integer keys.
     */
    public Single<ResponseSuccess> startOpenTokStreamRecording(String s, String s1, String s2) {
        int i = stateIndexAlt + 119;
        stateIndex = i % 128;
        if (i % 2 != 0) {
            isTokenMissing();
            ((Object) null).hashCode();
            throw null;
        }
        if (isTokenMissing()) {
            int i1 = stateIndex + 75;
            stateIndexAlt = i1 % 128;
            int i2 = i1 % 2;
            // Once resumeOnboarding emits, the method is called again with the same three
            // arguments, so the token check is repeated before the request.
            return resumeOnboarding().singleOrError().flatMap(start -> {
                int i3 = stateIndexAlt + 81;
                stateIndex = i3 % 128;
                if (i3 % 2 != 0) {
                    startOpenTokStreamRecording(s, s1, s2);
                    throw null;
                }
                return startOpenTokStreamRecording(s, s1, s2);
            });
        }
        RemoteDataSource remoteDataSource = this.remoteDataSource;
        // The argument order is fixed: remote source, current token, then s, s1 and s2; the
        // untyped result is cast to Single.
        return (Single) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken(), s, s1, s2}, -1215801431,
                1215801446, System.identityHashCode(remoteDataSource));
    }

    /**
     * function runs through doOnSubscribe, so it fires when the returned Single is subscribed, not
     * when this method returns.
     */
    public Single<ResponseSuccess> stopOpenTokStreamRecording(String s, Function0<Unit> function) {
        int i = stateIndexAlt + 7;
        stateIndex = i % 128;
        int i1 = i % 2;
        if (isTokenMissing()) {
            int i2 = stateIndex + 7;
            stateIndexAlt = i2 % 128;
            int i3 = i2 % 2;
            return resumeOnboarding().singleOrError().flatMap(start -> {
                int i4 = stateIndex + 93;
                stateIndexAlt = i4 % 128;
                if (i4 % 2 == 0) {
                    RemoteDataSource remoteDataSource1 = this.remoteDataSource;
                    ((Single) RemoteDataSource.dispatch(new Object[]{remoteDataSource1, getToken(), s}, -1096695998,
                            1096696007, System.identityHashCode(remoteDataSource1)))
                            .doOnSubscribe((Consumer<Disposable>) disposable -> {
                        int i7 = stateIndex + 63;
                        stateIndexAlt = i7 % 128;
                        int i8 = i7 % 2;
                        function.invoke();
                        int i9 = stateIndex + 119;
                        stateIndexAlt = i9 % 128;
                        if (i9 % 2 == 0) {
                            throw null;
                        }
                    });
                    throw null;
                }
                RemoteDataSource remoteDataSource1 = this.remoteDataSource;
                // On the resume path, the inner Single is subscribed by flatMap only after
                // resumeOnboarding emits, so function runs after the resume and the token passed
                // here is the one read at that time.
                Single single = ((Single) RemoteDataSource.dispatch(new Object[]{remoteDataSource1, getToken(), s},
                        -1096695998, 1096696007, System.identityHashCode(remoteDataSource1)))
                        .doOnSubscribe((Consumer<Disposable>) disposable -> {
                    int i7 = stateIndex + 63;
                    stateIndexAlt = i7 % 128;
                    int i8 = i7 % 2;
                    function.invoke();
                    int i9 = stateIndex + 119;
                    stateIndexAlt = i9 % 128;
                    if (i9 % 2 == 0) {
                        throw null;
                    }
                });
                int i5 = stateIndex + 13;
                stateIndexAlt = i5 % 128;
                if (i5 % 2 == 0) {
                    int i6 = 72 / 0;
                }
                return single;
            });
        }
        RemoteDataSource remoteDataSource = this.remoteDataSource;
        // On the direct path, function fires on each subscription, so subscribing twice invokes it
        // twice.
        return ((Single) RemoteDataSource.dispatch(new Object[]{remoteDataSource, getToken(), s}, -1096695998, 1096696007,
                System.identityHashCode(remoteDataSource))).doOnSubscribe((Consumer<Disposable>) disposable -> {
            int i4 = stateIndex + 105;
            stateIndexAlt = i4 % 128;
            int i5 = i4 % 2;
            function.invoke();
            if (i5 == 0) {
                throw null;
            }
        });
    }
}
