/*
 * Wraps the remote data source's onboarding calls and keeps the session values they return: the
 * start call and the two resume calls attach a side effect that stores the token, interview id,
 * interview code, opt-in flag and opt-in company name from each response, and the start call runs
 * resetSession before storing them. attachFlow and the resume calls read stored values when they
 * are called, so they see whatever an earlier start or resume response left behind. The static
 * counters flowCounter and flowToggle are advanced on every call, and their parity picks which
 * branch runs. decodeString turns a slice of a static character table into a String using three
 * methods it looks up by reflection once and then caches.
 */
package com.telrofen.welcome_sdk.data;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeCursor;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAttachFlow;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import io.reactivex.Observable;
import io.reactivex.Single;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

@ApplicationScope
public class IncodeWelcomeRepository {
    /**
     * Base for the first byte handed to decodeName: the three reflective lookups use this value
     * minus 2, this value itself, and this value plus 1, which selects three different method
     * names.
     */
    private static final int DECODE_SEED;
    // Counters driving the branch checks of the string decoder.
    private static int decodeRound;
    private static int decodeTurn;
    // Counters driving the branch checks of the public methods.
    private static int flowToggle;
    private static int flowCounter;
    /**
     * Source table for decodeString, which reads indices offset through offset + length - 1; an
     * index past the end throws, and the outer catch passes that exception on through
     * sneakyRethrow.
     */
    private static char[] encodedChars;
    /**
     * Shared key passed as the third argument to the per-character transform for every position of
     * every decoded string.
     */
    private static long charKey;
    private int stateValue;
    private final boolean featureFlag;
    /**
     * Starts at 1 in the constructor, so a caller that reads it before any increment gets 1 and
     * not 0.
     */
    private int nfcScanAttemptCount;
    private boolean stateFlag;
    private final LocalDataSource localDataSource;
    private final RemoteDataSource remoteDataSource;

    // Decodes length characters of the encoded table, starting at offset, into out[0].
    private static void decodeString(char key, int offset, int length, Object[] out) {
        try {
            // The cursor is the single position counter for both loops below; the cached
            // two-argument method is the only step that receives it, so that call is what moves
            // cursor.position forward.
            DecodeCursor cursor = new DecodeCursor();
            // Holds one transformed value per output character; with length 0 both loops end at
            // once and out[0] receives an empty String.
            long[] decoded = new long[length];
            cursor.position = 0;
            Throwable e;
            while (true) {
                if (cursor.position >= length) {
                    char[] chars = new char[length];
                    cursor.position = 0;
                    // Starting the second pass also advances decodeTurn from decodeRound, keeping
                    // the two decoder counters chained from pass to pass.
                    int step = decodeRound + 75;
                    decodeTurn = step % 128;
                    int parity = step % 2;
                    while (true) {
                        // The second pass narrows each long in decoded to a char; only when the
                        // cursor reaches length again is the String built and stored in out[0].
                        if (cursor.position >= length) {
                            out[0] = new String(chars);
                            return;
                        }
                        int turn = decodeTurn + 81;
                        decodeRound = turn % 128;
                        if (turn % 2 != 0) {
                            chars[cursor.position] = (char) (int) decoded[cursor.position];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                // Each reflective method is looked up once and stored in
                                // CommonConfigBuilder.methodCache under a fixed int key, so later
                                // calls skip resolveClass and getMethod and go straight to invoke.
                                Object method = CommonConfigBuilder.methodCache.get(-889968282);
                                if (method == null) {
                                    float zeroLength = PointF.length(0.0F, 0.0F);
                                    Class decoderClass = (Class) CommonConfigBuilder.resolveClass(39
                                            - (zeroLength > 0.0F ? 1 : zeroLength == 0.0F ? 0 : -1),
                                            (char) (Gravity.getAbsoluteGravity(0, 0) + 17520),
                                            1993 - (android.os.Process.myTid() >> 22));
                                    byte first = (byte) (DECODE_SEED + 1);
                                    byte zero = (byte) 0;
                                    method = decoderClass.getMethod(decodeName(first, zero, (byte) zero), Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-889968282, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable e1) {
                                e = e1;
                                break;
                            }
                            int unreachable = 38 / 0;
                            continue;
                        }
                        chars[cursor.position] = (char) (int) decoded[cursor.position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            Object method = CommonConfigBuilder.methodCache.get(-889968282);
                            if (method == null) {
                                Class decoderClass = (Class) CommonConfigBuilder.resolveClass(39
                                        - (ViewConfiguration.getWindowTouchSlop() >> 8),
                                        (char) (17520 - TextUtils.indexOf("", "")), Color.blue(0) + 1993);
                                byte first = (byte) (DECODE_SEED + 1);
                                byte zero = (byte) 0;
                                method = decoderClass.getMethod(decodeName(first, zero, (byte) zero), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(-889968282, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable e1) {
                            e = e1;
                            break;
                        }
                    }
                    break;
                }
                int index = cursor.position;
                // The table is read relative to offset, so one static table can hold many strings
                // and each caller picks its slice by offset and length.
                char encoded = encodedChars[offset + cursor.position];
                long longValue;
                try {
                    Object[] args = {(int) encoded};
                    Object method = CommonConfigBuilder.methodCache.get(276083759);
                    if (method == null) {
                        Class decoderClass = (Class) CommonConfigBuilder.resolveClass(AndroidCharacter.getMirror('0'),
                                (char) KeyEvent.getDeadChar(0, 0), 2532 - (KeyEvent.getMaxKeyCode() >> 16));
                        byte first = (byte) (DECODE_SEED - 2);
                        byte zero = (byte) 0;
                        method = decoderClass.getMethod(decodeName(first, zero, (byte) zero), int.class);
                        CommonConfigBuilder.methodCache.put(276083759, method);
                    }
                    // The first step maps the raw character, boxed as an int, to a Long; unboxing
                    // the result assumes the invoked method never returns null.
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    e = e1;
                    break;
                }
                long position = cursor.position;
                long keyValue = IncodeWelcomeRepository.charKey;
                long longValue1;
                try {
                    Object[] args = new Object[4];
                    // Arguments are filled from the last slot down but end up ordered as the
                    // converted value, the position, charKey and the caller's key, matching the
                    // getMethod signature of long, long, long, int.
                    args[3] = (int) key;
                    args[2] = keyValue;
                    args[1] = position;
                    args[0] = longValue;
                    Object method = CommonConfigBuilder.methodCache.get(-408333954);
                    if (method == null) {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class decoderClass = (Class) CommonConfigBuilder.resolveClass(51
                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1),
                                (char) View.getDefaultSize(0, 0), 3216 - ExpandableListView.getPackedPositionChild(0L));
                        byte first = (byte) DECODE_SEED;
                        byte zero = (byte) 0;
                        method = decoderClass.getMethod(decodeName(first, zero, (byte) zero), long.class, long.class, long.class, int.class);
                        CommonConfigBuilder.methodCache.put(-408333954, method);
                    }
                    longValue1 = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable e1) {
                    e = e1;
                    break;
                }
                // The result is stored at index, captured before any call, so the slot is tied to
                // the position this round started with, whatever the cursor step does next.
                decoded[index] = longValue1;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = CommonConfigBuilder.methodCache.get(-889968282);
                    if (method == null) {
                        int classIndex = 87 - AndroidCharacter.getMirror('0');
                        long uptimeMillis = SystemClock.uptimeMillis();
                        double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                        Class decoderClass = (Class) CommonConfigBuilder.resolveClass(classIndex,
                                (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 17519),
                                (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                                + 1993);
                        byte first = (byte) (DECODE_SEED + 1);
                        byte zero = (byte) 0;
                        method = decoderClass.getMethod(decodeName(first, zero, (byte) zero), Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(-889968282, method);
                    }
                    ((Method) method).invoke(null, args);
                    // After a successful cursor step the first loop repeats; any Throwable from
                    // the step falls through to the break and leaves the loop with e set.
                    continue;
                } catch (Throwable e1) {
                    e = e1;
                }
                break;
            }
            // Reflective invoke wraps exceptions thrown inside the target in
            // InvocationTargetException, so the cause is rethrown when present, giving callers the
            // target's own exception; otherwise e itself is thrown.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            // Every Throwable, checked or not, leaves through sneakyRethrow, so the method needs
            // no throws clause.
            throw sneakyRethrow(thrown);
        }
    }

    @Inject
    public IncodeWelcomeRepository(LocalDataSource localDataSource, RemoteDataSource remoteDataSource) {
        this.featureFlag = false;
        this.nfcScanAttemptCount = 1;
        this.stateFlag = false;
        this.localDataSource = localDataSource;
        this.remoteDataSource = remoteDataSource;
    }

    public Observable<ResponseOnboardingStart> startOnboarding(String str, String str2, Map<String, String> map, String str3, String str4) {
        // Worked example: with flowCounter at 5, i is 128, flowToggle becomes 0 and the parity is
        // even, so control skips the first block and reaches the second call.
        int i = flowCounter + 123;
        flowToggle = i % 128;
        if (i % 2 != 0) {
            this.remoteDataSource.startOnboarding(str, str2, map, str3, str4).doOnNext(start -> {
                int i3 = flowCounter + 99;
                flowToggle = i3 % 128;
                int i4 = i3 % 2;
                resetSession();
                setToken(start.getToken());
                setInterviewId(start.getInterviewId());
                setInterviewCode(start.getInterviewCode());
                setOptInEnabled(start.isOptInEnabled());
                setOptInCompanyName(start.getOptInCompanyName());
                int i5 = flowCounter + 13;
                flowToggle = i5 % 128;
                if (i5 % 2 != 0) {
                    throw null;
                }
            });
            throw null;
        }
        // doOnNext runs only when a subscriber receives a response, so the session values are
        // stored at emission time and not when this method returns.
        Observable<ResponseOnboardingStart> observable = this.remoteDataSource.startOnboarding(str, str2, map, str3, str4).doOnNext(start -> {
            int i3 = flowCounter + 99;
            flowToggle = i3 % 128;
            int i4 = i3 % 2;
            // Clearing the session before the setters means a new start response replaces all
            // earlier session state instead of merging into it.
            resetSession();
            setToken(start.getToken());
            setInterviewId(start.getInterviewId());
            setInterviewCode(start.getInterviewCode());
            setOptInEnabled(start.isOptInEnabled());
            setOptInCompanyName(start.getOptInCompanyName());
            int i5 = flowCounter + 13;
            flowToggle = i5 % 128;
            if (i5 % 2 != 0) {
                throw null;
            }
        });
        int i1 = flowCounter + 83;
        flowToggle = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 21 / 0;
        }
        return observable;
    }

    /**
     * getToken is read when attachFlow is called, not when the result is subscribed, so a token
     * stored later does not reach a request built earlier.
     */
    public Observable<ResponseAttachFlow> attachFlow(List<String> list, boolean z) {
        int i = flowCounter + 83;
        flowToggle = i % 128;
        Observable<ResponseAttachFlow> values2;
        if (i % 2 != 0) {
            values2 = this.remoteDataSource.attachFlow(getToken(), list, z);
            int i1 = 61 / 0;
        } else {
            values2 = this.remoteDataSource.attachFlow(getToken(), list, z);
        }
        // Unlike startOnboarding, this update writes flowCounter from flowToggle, so each method
        // moves the shared counters in its own direction.
        int i1 = flowToggle + 31;
        flowCounter = i1 % 128;
        int i2 = i1 % 2;
        return values2;
    }

    /**
     * Re-fetches the session for the interview id, external id and external customer id read at
     * call time, then stores the same five values as the start call, but without resetSession, so
     * other session state is kept.
     */
    public Observable<ResponseOnboardingStart> resumeOnboarding() {
        int i = flowToggle + 113;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            this.remoteDataSource.resumeOnboarding(getInterviewId(), getExternalId(), getExternalCustomerId()).toObservable().doOnNext(start -> {
                int i3 = flowCounter + 39;
                flowToggle = i3 % 128;
                if (i3 % 2 == 0) {
                    setToken(start.getToken());
                    setInterviewId(start.getInterviewId());
                    setInterviewCode(start.getInterviewCode());
                    setOptInEnabled(start.isOptInEnabled());
                    setOptInCompanyName(start.getOptInCompanyName());
                    int i4 = flowCounter + 41;
                    flowToggle = i4 % 128;
                    int i5 = i4 % 2;
                    return;
                }
                setToken(start.getToken());
                setInterviewId(start.getInterviewId());
                setInterviewCode(start.getInterviewCode());
                setOptInEnabled(start.isOptInEnabled());
                setOptInCompanyName(start.getOptInCompanyName());
                throw null;
            });
            throw null;
        }
        // The data source returns a Single; toObservable lets this method share the Observable
        // return type of startOnboarding, while resumeOnboardingSingle keeps the Single.
        Observable<ResponseOnboardingStart> doOnNext = this.remoteDataSource.resumeOnboarding(getInterviewId(), getExternalId(), getExternalCustomerId()).toObservable().doOnNext(start -> {
            int i3 = flowCounter + 39;
            flowToggle = i3 % 128;
            if (i3 % 2 == 0) {
                setToken(start.getToken());
                setInterviewId(start.getInterviewId());
                setInterviewCode(start.getInterviewCode());
                setOptInEnabled(start.isOptInEnabled());
                setOptInCompanyName(start.getOptInCompanyName());
                int i4 = flowCounter + 41;
                flowToggle = i4 % 128;
                int i5 = i4 % 2;
                return;
            }
            setToken(start.getToken());
            setInterviewId(start.getInterviewId());
            setInterviewCode(start.getInterviewCode());
            setOptInEnabled(start.isOptInEnabled());
            setOptInCompanyName(start.getOptInCompanyName());
            throw null;
        });
        int i1 = flowCounter + 69;
        flowToggle = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 72 / 0;
        }
        return doOnNext;
    }

    /**
     * Same request and stored values as resumeOnboarding, but it hands the Single back directly
     * and uses doOnSuccess, which runs once when the single response arrives.
     */
    public Single<ResponseOnboardingStart> resumeOnboardingSingle() {
        int i = flowCounter + 25;
        flowToggle = i % 128;
        int i1 = i % 2;
        // The three ids are read from stored state here, before subscription, so they reflect the
        // last stored start or resume response at the time of this call.
        Single<ResponseOnboardingStart> doOnSuccess = this.remoteDataSource.resumeOnboarding(getInterviewId(), getExternalId(), getExternalCustomerId()).doOnSuccess(start -> {
            int i4 = flowToggle + 101;
            flowCounter = i4 % 128;
            int i5 = i4 % 2;
            setToken(start.getToken());
            setInterviewId(start.getInterviewId());
            setInterviewCode(start.getInterviewCode());
            setOptInEnabled(start.isOptInEnabled());
            setOptInCompanyName(start.getOptInCompanyName());
            int i6 = flowToggle + 111;
            flowCounter = i6 % 128;
            if (i6 % 2 == 0) {
                throw null;
            }
        });
        int i2 = flowCounter + 31;
        flowToggle = i2 % 128;
        int i3 = i2 % 2;
        return doOnSuccess;
    }

    /**
     * Reads the per-instance attempt count while still advancing the static counters that all
     * instances share.
     */
    public int getNfcScanAttemptCount() {
        int i = flowToggle + 123;
        flowCounter = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return this.nfcScanAttemptCount;
    }

    /**
     * Advances flowToggle from flowCounter, then flowCounter from the new flowToggle, before and
     * after the increment.
     */
    public void incNfcScanAttemptCount() {
        int i = flowCounter + 93;
        int i1 = flowToggle = i % 128;
        int i2 = i % 2;
        // The count grows by one per call with no upper bound and is never reset in this class, so
        // after two calls a fresh instance reports 3.
        this.nfcScanAttemptCount++;
        int i3 = i1 + 79;
        flowCounter = i3 % 128;
        if (i3 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }
}
