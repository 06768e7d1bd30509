/*
 * Runs the ID-validation camera step on top of CameraPresenter. The constructor stores the
 * injected repositories and reads the capture-only and delayed modes from the welcome singleton.
 * It then sets up two Rx pipelines: one keeps the recognition kit once its observable emits it,
 * and the other zips each captured bitmap and file with a completion signal and passes them to
 * saveCapturedBitmap. Preview size comes from the parent unchanged, and camera facing switches
 * when the view reports voice-over active. The static table and keys feed decodeString, which
 * builds text through reflectively invoked helpers cached in CommonConfigBuilder.methodCache, and
 * most methods also step two pairs of static counters whose parity picks a branch.
 */
package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.net.Uri;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.core.util.Pair;

import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.DecodeCursor;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.repository.DelayedOnboardingRepository;
import com.telrofen.welcome_sdk.data.remote.ProgressState;
import com.telrofen.welcome_sdk.ui.camera.CameraPresenter;
import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.lang.reflect.Method;

import javax.inject.Inject;

import timber.log.Timber;

public class BaseValidationPresenter extends CameraPresenter implements BaseValidationContract.Presenter {
    /**
     * Passed as the third argument, after the first result and the position and before the seed,
     * to the second per-character transform in decodeString.
     */
    private static long cipherKeyLong;
    /**
     * Every reflective lookup in decodeString derives its label bytes from this value: keyA is
     * decodeKeyBase minus 3, keyB is keyA plus 1, and the third byte is keyB, keyB plus 1 or keyB
     * plus 3 depending on which helper is fetched.
     */
    private static final int decodeKeyBase;
    /**
     * Source table for decodeString; each call reads length entries around offset, walking down or
     * up from it character by character.
     */
    private static char[] cipherChars;
    /**
     * cipherOffsetA and captureAttempts are advanced in turn inside decodeString; the modulo keeps
     * each in 0..127 and the parity of the sum chooses a branch.
     */
    private static int cipherOffsetA;
    private static int captureAttempts;
    /**
     * The same alternating counter scheme, used by the presenter's instance methods and Rx
     * callbacks; for example handlerIndex 0 plus 81 in getDesiredPreviewSize leaves pendingIndex
     * at 81.
     */
    private static int handlerIndex;
    private static int pendingIndex;

    /**
     * volatile, so a result written on one thread is seen by reads on another without extra
     * locking.
     */
    public volatile IdValidationResult validationResult;
    private final PublishSubject<ProgressState> themeConfigSubject;

    // Builds a string from the cipher table; reflective helpers are looked up once and cached.
    private static void decodeString(int length, char seed, int offset, Object[] result) {
        // The text lands in result[0] rather than being returned, and any failure from a
        // reflective helper ends both passes and is rethrown from the tail.
        try {
            // The cursor position is the shared loop index for both passes and is handed to the
            // helpers, so it is reset to 0 before each pass.
            DecodeCursor state = new DecodeCursor();
            // The first pass fills one long per output character; the second narrows each to a
            // char.
            long[] longs = new long[length];
            state.position = 0;
            Throwable failure;
            while (true) {
                // Reaching length here means every slot of longs has been filled and the second
                // pass can start.
                if (state.position >= length) {
                    char[] chars = new char[length];
                    state.position = 0;
                    while (true) {
                        // Second pass finished: the char array becomes the string stored in
                        // result[0].
                        if (state.position >= length) {
                            String text = new String(chars);
                            int nextIndex = captureAttempts + 27;
                            cipherOffsetA = nextIndex % 128;
                            if (nextIndex % 2 != 0) {
                                ((Object) null).hashCode();
                                throw null;
                            }
                            result[0] = text;
                            return;
                        }
                        int nextIndex = captureAttempts + 123;
                        cipherOffsetA = nextIndex % 128;
                        if (nextIndex % 2 != 0) {
                            chars[state.position] = (char) (int) longs[state.position];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // The loop ends only once state.position reaches length, so this
                                // call, given the cursor as both arguments, is what moves it
                                // forward; the Method is resolved only on the first cache miss and
                                // then reused by every branch.
                                Object method = CommonConfigBuilder.methodCache.get(-889968282);
                                if (method == null) {
                                    // The resolveClass arguments are built from platform calls and
                                    // constants; the branches compute them differently but share
                                    // one cache key, so whichever branch misses first fills the
                                    // entry.
                                    int delay = 39 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    Class type = (Class) CommonConfigBuilder.resolveClass(delay,
                                            (char) (17521
                                            - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                            View.getDefaultSize(0, 0) + 1993);
                                    byte keyA = (byte) (decodeKeyBase - 3);
                                    byte keyB = (byte) (keyA + 1);
                                    // Looks up a public method taking two Object parameters, under
                                    // the name returned by decryptLabel.
                                    method = type.getMethod(decryptLabel(keyA, keyB, (byte) keyB), Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-889968282, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable ex) {
                                failure = ex;
                                break;
                            }
                            ((Object) null).hashCode();
                            throw null;
                        }
                        // The cast goes through int and then char, keeping only the low 16 bits of
                        // the stored long; 0x10041 becomes 0x0041.
                        chars[state.position] = (char) (int) longs[state.position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = CommonConfigBuilder.methodCache.get(-889968282);
                            if (method == null) {
                                int delay = ImageFormat.getBitsPerPixel(0) + 40;
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class type = (Class) CommonConfigBuilder.resolveClass(delay,
                                        (char) ((scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 17519),
                                        1992 - TextUtils.indexOf("", '0', 0));
                                byte keyA = (byte) (decodeKeyBase - 3);
                                byte keyB = (byte) (keyA + 1);
                                method = type.getMethod(decryptLabel(keyA, keyB, (byte) keyB), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(-889968282, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable ex) {
                            failure = ex;
                            break;
                        }
                    }
                    // Reached only through a break after a failed helper call in the second pass,
                    // with failure set for the tail.
                    break;
                }
                // Picks the read direction for this character: with cipherOffsetA at 27, 27 + 17 =
                // 44 is even and the read walks back from offset, while an odd sum walks forward.
                int nextIndex = cipherOffsetA + 17;
                captureAttempts = nextIndex % 128;
                if (nextIndex % 2 == 0) {
                    int index = state.position;
                    // Backward read: for offset 10 and position 2 this takes cipherChars[8].
                    char ch = cipherChars[offset - state.position];
                    long value1;
                    try {
                        Object[] args = {(int) ch};
                        // First transform: a single-int helper that turns the table char into a
                        // long, cached under its own key.
                        Object method = CommonConfigBuilder.methodCache.get(276083759);
                        if (method == null) {
                            Class type2 = (Class) CommonConfigBuilder.resolveClass(48
                                    - (ViewConfiguration.getEdgeSlop() >> 16), (char) Color.blue(0),
                                    2532 - Drawable.resolveOpacity(0, 0));
                            byte keyA = (byte) (decodeKeyBase - 3);
                            byte keyB = (byte) (keyA + 1);
                            method = type2.getMethod(decryptLabel(keyA, keyB, (byte) (keyB + 3)), int.class);
                            CommonConfigBuilder.methodCache.put(276083759, method);
                        }
                        // Method.invoke returns a boxed value, so it is unboxed from Long here.
                        value1 = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        failure = ex;
                        break;
                    }
                    // Second transform: it mixes the first result with the position, cipherKeyLong
                    // and the seed, and the order in args must match the long, long, long, int
                    // signature looked up below.
                    long stateLong = state.position;
                    long keyLong = cipherKeyLong;
                    long value2;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) seed;
                        args[2] = keyLong;
                        args[1] = stateLong;
                        args[0] = value1;
                        Object method = CommonConfigBuilder.methodCache.get(-408333954);
                        if (method == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            int other = 49 - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1);
                            char type2Char = (char) TextUtils.getTrimmedLength("");
                            float length2 = PointF.length(0.0F, 0.0F);
                            Class type3 = (Class) CommonConfigBuilder.resolveClass(other, type2Char,
                                    (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1) + 3217);
                            byte keyA = (byte) (decodeKeyBase - 3);
                            byte keyB = (byte) (keyA + 1);
                            method = type3.getMethod(decryptLabel(keyA, keyB, (byte) (keyB + 1)), long.class, long.class, long.class, int.class);
                            CommonConfigBuilder.methodCache.put(-408333954, method);
                        }
                        value2 = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        failure = ex;
                        break;
                    }
                    // index was taken before any helper saw the cursor, so the slot matches the
                    // character just read.
                    longs[index] = value2;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = CommonConfigBuilder.methodCache.get(-889968282);
                        if (method == null) {
                            Class type2 = (Class) CommonConfigBuilder.resolveClass(KeyEvent.keyCodeFromString("") + 39,
                                    (char) ((ViewConfiguration.getKeyRepeatTimeout() >> 16) + 17520),
                                    (byte) KeyEvent.getModifierMetaStateMask() + 1994);
                            byte keyA = (byte) (decodeKeyBase - 3);
                            byte keyB = (byte) (keyA + 1);
                            method = type2.getMethod(decryptLabel(keyA, keyB, (byte) keyB), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-889968282, method);
                        }
                        ((Method) method).invoke(null, args);
                        // On success control returns to the loop test; leaving this try any other
                        // way means the advance failed.
                        continue;
                    } catch (Throwable ex) {
                        failure = ex;
                    }
                } else {
                    int index = state.position;
                    // Forward read: for offset 10 and position 2 this takes cipherChars[12].
                    char ch = cipherChars[offset + state.position];
                    long value1;
                    try {
                        Object[] args = {(int) ch};
                        Object method = CommonConfigBuilder.methodCache.get(276083759);
                        if (method == null) {
                            int other = 48 - TextUtils.getTrimmedLength("");
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class type2 = (Class) CommonConfigBuilder.resolveClass(other,
                                    (char) ((uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) - 1),
                                    TextUtils.indexOf("", "") + 2532);
                            byte keyA = (byte) (decodeKeyBase - 3);
                            byte keyB = (byte) (keyA + 1);
                            method = type2.getMethod(decryptLabel(keyA, keyB, (byte) (keyB + 3)), int.class);
                            CommonConfigBuilder.methodCache.put(276083759, method);
                        }
                        value1 = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        failure = ex;
                        break;
                    }
                    long stateLong = state.position;
                    long keyLong = cipherKeyLong;
                    long value2;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) seed;
                        args[2] = keyLong;
                        args[1] = stateLong;
                        args[0] = value1;
                        Object method = CommonConfigBuilder.methodCache.get(-408333954);
                        if (method == null) {
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class type2 = (Class) CommonConfigBuilder.resolveClass((packedPositionForChild < 0L ? -1
                                    : packedPositionForChild == 0L ? 0 : 1) + 51,
                                    (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                    (ViewConfiguration.getTapTimeout() >> 16) + 3217);
                            byte keyA = (byte) (decodeKeyBase - 3);
                            byte keyB = (byte) (keyA + 1);
                            method = type2.getMethod(decryptLabel(keyA, keyB, (byte) (keyB + 1)), long.class, long.class, long.class, int.class);
                            CommonConfigBuilder.methodCache.put(-408333954, method);
                        }
                        value2 = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable ex) {
                        failure = ex;
                        break;
                    }
                    longs[index] = value2;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = CommonConfigBuilder.methodCache.get(-889968282);
                        if (method == null) {
                            float minVolume = AudioTrack.getMinVolume();
                            Class type2 = (Class) CommonConfigBuilder.resolveClass((minVolume > 0.0F ? 1
                                    : minVolume == 0.0F ? 0 : -1) + 39,
                                    (char) (Gravity.getAbsoluteGravity(0, 0) + 17520),
                                    ExpandableListView.getPackedPositionChild(0L) + 1994);
                            byte keyA = (byte) (decodeKeyBase - 3);
                            byte keyB = (byte) (keyA + 1);
                            method = type2.getMethod(decryptLabel(keyA, keyB, (byte) keyB), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-889968282, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable ex) {
                        failure = ex;
                    }
                }
                // Reached only when a first-pass helper failed, after which the tail rethrows.
                break;
            }
            // Method.invoke wraps a helper's own exception in InvocationTargetException, so the
            // cause is thrown when present to surface the original error.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            // Every throwable passes through rethrowUnchecked, so decodeString declares no checked
            // exceptions.
            throw rethrowUnchecked(undeclared);
        }
    }

    /**
     * Holds both constructor subscriptions so they can be disposed together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Read once from the singleton in the constructor; capture-only mode also sets captureDelayMs
     * to zero.
     */
    private final boolean captureOnlyMode;
    private final boolean delayedMode;
    /**
     * Both subjects are created in the constructor and consumed only by the zip, so the nth bitmap
     * is paired with the nth completion flag.
     */
    private final PublishSubject<Boolean> captureDoneSubject;
    private final PublishSubject<Pair<Bitmap, File>> bitmapSubject;
    private final IncodeWelcomeRepository incodeRepository;
    private final DelayedOnboardingRepository delayedRepository;
    private final IncodeWelcome welcome;
    private final IncodeWelcome.InternalConfig internalConfig;
    private final BaseValidationContract.View view;
    /**
     * Null until recogKitObservable first emits; each later emission replaces it.
     */
    private IdCaptureKitAndroid recogKit;
    private Uri cachedUri = null;
    /**
     * Delay in milliseconds: 750 by default, 0 in capture-only mode.
     */
    private long captureDelayMs = 750;

    /**
     * The delayed repository and the internal config come from the welcome singleton, so that
     * singleton must be set up before this presenter is built.
     */
    @Inject
    public BaseValidationPresenter(IncodeWelcomeRepository incodeRepository,
                                   PublishSubject<ProgressState> themeConfigSubject,
                                   Observable<IdCaptureKitAndroid> recogKitObservable,
                                   BaseValidationContract.View view) {
        
        super(view, incodeRepository);
        this.incodeRepository = incodeRepository;
        this.welcome = IncodeWelcome.getInstance();
        this.delayedRepository = welcome.getDelayedOnboardingRepositoryComponent().getDelayedOnboardingRepository();
        this.internalConfig = welcome.getInternalConfig();
        this.themeConfigSubject = themeConfigSubject;
        this.bitmapSubject = PublishSubject.create();
        this.captureDoneSubject = PublishSubject.create();
        this.view = view;
        // Kit errors are only logged, and recogKit keeps whatever value it had before.
        disposables.add(
                recogKitObservable.subscribe(kit -> {
                            int i = handlerIndex + 19;
                            pendingIndex = i % 128;
                            int i2 = i % 2;
                            this.recogKit = kit;
                            if (i2 != 0) {
                                int i3 = 3 / 0;
                            }
                        },
                        Timber::e));

        // Processing is switched off at construction.
        enableProcessing(false);

        this.captureOnlyMode = welcome.isCaptureOnlyMode();
        this.delayedMode = welcome.isDelayedMode();

        // In capture-only mode the delay drops to zero; otherwise the 750 ms default stays.
        if (captureOnlyMode) {
            captureDelayMs = 0;
        }

        // Each captured bitmap is paired with the next completion signal before it is saved.
        disposables.add(
                Observable.zip(bitmapSubject, captureDoneSubject, Pair::new)
                        .subscribeOn(Schedulers.io())
                        .subscribe(result -> {
                                    int i = handlerIndex + 29;
                                    pendingIndex = i % 128;
                                    int i2 = i % 2;
                                    // result.first is the bitmap and file pair and result.second
                                    // is the done flag, which is not read. zip queues items that
                                    // have no partner yet, so two bitmaps and one flag save only
                                    // the first bitmap until a second flag arrives.
                                    saveCapturedBitmap(result.first.first, result.first.second);
                                    int i3 = pendingIndex + 77;
                                    handlerIndex = i3 % 128;
                                    int i4 = i3 % 2;
                                },
                                e -> {
                                    // An error ends the zipped stream, so after this no further
                                    // pairs reach saveCapturedBitmap.
                                    int i = pendingIndex + 83;
                                    handlerIndex = i % 128;
                                    int i2 = i % 2;
                                    Timber.e(e);
                                    int i3 = handlerIndex + 61;
                                    pendingIndex = i3 % 128;
                                    int i4 = i3 % 2;
                                }));
    }

    /**
     * Returns the parent's size for the given orientation unchanged; only the counters move.
     */
    @Override
    public Point getDesiredPreviewSize(boolean isPortrait) {
        int counter = handlerIndex + 81;
        pendingIndex = counter % 128;
        int i = counter % 2;
        Point desiredPreviewSize = super.getDesiredPreviewSize(isPortrait);
        int i2 = pendingIndex + 3;
        handlerIndex = i2 % 128;
        int i3 = i2 % 2;
        return desiredPreviewSize;
    }

    /**
     * Returns the default facing unless the view reports voice-over active, in which case it
     * returns the voice-over facing.
     */
    private int resolveFacing() {
        int i = handlerIndex + 11;
        pendingIndex = i % 128;
        if (i % 2 != 0) {
            boolean voiceOverActive = view.isVoiceOverActive();
            int i2 = 47 / 0;
            if (!voiceOverActive) {
                return getDefaultCameraFacing();
            }
        } else if (!view.isVoiceOverActive()) {
            return getDefaultCameraFacing();
        }
        // Reached only when voice-over is active.
        int cameraFacing = getVoiceOverCameraFacing();
        int counter = pendingIndex + 73;
        handlerIndex = counter % 128;
        if (counter % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return cameraFacing;
    }
}
