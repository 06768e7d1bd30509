/*
 * Provides, through Dagger, an ID capture engine and an Observable that builds it lazily off the
 * main thread, both bound to ApplicationScope. providesIdCaptureKit picks a model directory, has
 * FileUtils ready the model file, builds IdCaptureKitAndroid from it and, when an update is
 * reported, records the new model version in SharedPreferences and deletes files left by older
 * versions. Preference keys, file names and log messages are rebuilt at run time by decodeString
 * and decodeTableString. Both decoders call helper methods found by reflection and cached in
 * CommonConfigBuilder.methodCache. The static initializer must call initMethodNameTable and
 * initKeys before any decode, because the decoders read the tables and keys those two set.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.core_light.R;
import com.telrofen.recogkitandroid.IdCaptureKitAndroid;
import com.telrofen.recogkitandroid.RecogKitInitException;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeBuffer;
import com.telrofen.welcome_sdk.DecodeState;
import com.telrofen.welcome_sdk.IncodeWelcome;
import com.telrofen.welcome_sdk.commons.scopes.ApplicationScope;
import com.telrofen.welcome_sdk.commons.utils.FileUtils;

import dagger.Lazy;
import dagger.Provides;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.reflect.Method;

import timber.log.Timber;

@dagger.Module

public class IdDetectorModule {

    /**
     * Byte table that buildMethodName walks to assemble reflective method names; it stays null
     * until initMethodNameTable runs.
     */
    private static byte[] methodNameBytes = null;
    /**
     * Seed that both decoders turn into buildMethodName arguments, so changing it changes every
     * reflective lookup that is not yet cached.
     */
    private static int methodNameSeed;
    /**
     * Source table that decodeTableString transforms and then slices by start and length; it is
     * set in initKeys.
     */
    private static char[] charTable;
    /**
     * These three constants are each unmasked with the same long literal and then XORed into every
     * char that decodeString produces.
     */
    private static long xorKey;
    private static char xorChar;
    private static int xorInt;
    /**
     * Static counters shared by every method in the class; each update is taken modulo 128, so
     * their values stay in 0..127.
     */
    private static int decodeCounterA;
    private static int decodeCounterB;
    private static int flowCounterA;
    private static int flowCounterB;
    /**
     * Final, so it must be assigned exactly once, inside the static block.
     */
    private static final String ID_CAPTURE_MODEL_FILENAME;

    static {
        // initMethodNameTable sets this again right away; the reset only matters if that call
        // fails before assigning it.
        methodNameSeed = 0;
        // Must come before any decode call, since buildMethodName reads methodNameBytes and the
        // decoders read methodNameSeed.
        initMethodNameTable();
        decodeCounterA = 0;
        decodeCounterB = 1;
        flowCounterA = 0;
        flowCounterB = 1;
        // Must also come before decoding: decodeTableString reads charTable, and decodeString
        // reads the three XOR constants.
        initKeys();
        Object[] fileName = new Object[1];
        // Results come back through a one-slot array; out[0] is cast to String and interned so
        // equal names share one instance.
        decodeTableString("", new int[]{}, false, fileName);
        ID_CAPTURE_MODEL_FILENAME = ((String) fileName[0]).intern();
        int counter = flowCounterB + 37;
        flowCounterA = counter % 128;
        if (counter % 2 != 0) {
            int trap = 7 / 0;
        }
    }


    /**
     * Returns null when the model file does not exist or when the constructor throws
     * RecogKitInitException, which is only logged. Callers and the Observable below must therefore
     * cope with a missing engine.
     */
    @ApplicationScope
    @Provides
    IdCaptureKitAndroid providesIdCaptureKit(Application application, SharedPreferences sharedPreferences) {
        int counter = flowCounterB + 117;
        flowCounterA = counter % 128;
        // Leaves four cores free but never goes below two threads. For example, 8 cores give 4, 6
        // cores give 2, and 4 cores give 0, which is raised to 2.
        int numThreads = Math.max(Runtime.getRuntime().availableProcessors() - 4, 2);
        Object[] threadsMessage = new Object[1];
        decodeString("", TextUtils.getOffsetBefore("", 0), (char) (8094 - (ViewConfiguration.getJumpTapTimeout() >> 16)),
                "", "", threadsMessage);
        // The decoded message is a format string, and numThreads is its single argument.
        Timber.d(((String) threadsMessage[0]).intern(), numThreads);

        File modelDir;
        // External app storage is used when it is mounted; otherwise the app-private files
        // directory is used.
        if (FileUtils.isExternalStorageMounted()) {
            int branch = flowCounterA + 37;
            flowCounterB = branch % 128;
            if (branch % 2 == 0) {
                application.getExternalFilesDir(null);
                throw null;
            }
            modelDir = application.getExternalFilesDir(null);
        } else {
            modelDir = application.getFilesDir();
        }
        // Read before the model file is prepared, so the same flag reaches both FileUtils.dispatch
        // and the version bookkeeping after loading.
        boolean shouldUpdate = isIdCaptureModelUpdateNeeded(sharedPreferences);
        Object[] fileName = new Object[1];
        decodeTableString("", new int[]{}, false, fileName);
        String modelFileName = ((String) fileName[0]).intern();
        // Raw resource holding the segmentation model; its id goes to FileUtils.dispatch both
        // inside the argument array and as the last argument.
        int modelResId = R.raw.id_segmentation_v3_1_0_f16;
        // Whatever FileUtils.dispatch returns is cast to File and used as the model path; a
        // non-File result would fail the cast here.
        File idCaptureModel = (File) FileUtils.dispatch(new Object[]{application, modelDir, modelFileName,
                modelResId, shouldUpdate}, -470174947, 470174948, modelResId);
        IdCaptureKitAndroid idCaptureKit = null;
        // If the file is missing, no engine is built and the method falls through to return null.
        if (idCaptureModel.exists()) {
            try {
                // The four float settings are fixed; the engine reads its model from the file's
                // path.
                idCaptureKit = new IdCaptureKitAndroid(idCaptureModel.getPath(), 0.7f, 0.8f, 0.5f, 0.5f);
                idCaptureKit.setNumThreads(numThreads, 0);
                // Version bookkeeping happens only after the constructor succeeded. If loading
                // throws, the stored version stays old and the next call reports an update again.
                if (shouldUpdate) {
                    int branch = flowCounterB + 29;
                    flowCounterA = branch % 128;
                    onIdCaptureModelUpdated(sharedPreferences, modelDir);
                    if (branch % 2 != 0) {
                        throw null;
                    }
                }
                // With install-size optimization on, a file in modelDir is deleted after the
                // engine has loaded. The deletion result is only logged, so a failed delete does
                // not stop the engine from being returned.
                if (IncodeWelcome.getInstance().isEnabledInstallSizeOptimization()) {
                    Object[] removedName = new Object[1];
                    decodeTableString("", new int[]{}, false, removedName);
                    boolean fileDeleted = FileUtils.deleteFile(modelDir, ((String) removedName[0]).intern());
                    Object[] deletedMessage = new Object[1];
                    decodeTableString("", new int[]{}, false, deletedMessage);
                    Timber.d(((String) deletedMessage[0]).intern(), fileDeleted);
                }
                return idCaptureKit;
            } catch (RecogKitInitException e) {
                Object[] errorMessage = new Object[1];
                decodeString("", -1782742639 - Drawable.resolveOpacity(0, 0),
                        (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1), "", "", errorMessage);
                Timber.e(e, ((String) errorMessage[0]).intern());
            }
        }
        // Reached when the model file is missing or initialization failed; both cases return null.
        return idCaptureKit;
    }

    /**
     * Lazy.get runs inside fromCallable, so building the engine waits for the first subscription
     * and happens on the io scheduler, while results arrive on the Android main thread.
     */
    @ApplicationScope
    @Provides
    Observable<IdCaptureKitAndroid> providesIdCaptureKitObservable(Lazy<IdCaptureKitAndroid> idCaptureKitLazy) {
        int counter = flowCounterA + 53;
        flowCounterB = counter % 128;
        // Dagger's Lazy returns the same instance on every get. If that instance is null, RxJava 2
        // reports a NullPointerException to onError instead of emitting anything.
        Observable<IdCaptureKitAndroid> observable = Observable.fromCallable(() -> {
            int before = flowCounterA + 25;
            flowCounterB = before % 128;
            IdCaptureKitAndroid idCaptureKit = idCaptureKitLazy.get();
            if (before % 2 == 0) {
                int trap = 75 / 0;
            }
            int after = flowCounterB + 53;
            flowCounterA = after % 128;
            if (after % 2 != 0) {
                int trap = 73 / 0;
            }
            return idCaptureKit;
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        int tail = flowCounterB + 69;
        flowCounterA = tail % 128;
        return observable;
    }

    /**
     * Compares the current model version string with the one stored under a decoded preference
     * key. A missing key falls back to a decoded default.
     */
    private boolean isIdCaptureModelUpdateNeeded(SharedPreferences sharedPreferences) {
        int counter = flowCounterB + 119;
        flowCounterA = counter % 128;
        boolean isIdCaptureModelUpdateNeeded = false;
        Object[] currentResult = new Object[1];
        decodeTableString("", new int[]{}, true, currentResult);
        // decodeTableString fills the one-slot array; its reverse flag is true here, so the slice
        // is reversed before the shift is applied.
        String currentVersion = ((String) currentResult[0]).intern();
        long uptimeMillis = SystemClock.uptimeMillis();
        // keyShift and keyMask are fixed constants adjusted by the sign (-1, 0 or 1) of a clock
        // reading, and they feed decodeString to rebuild the key.
        int keyShift = -1073048708 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char keyMask = (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 42339);
        Object[] keyResult = new Object[1];
        decodeString("", keyShift, keyMask, "", "", keyResult);
        String key = ((String) keyResult[0]).intern();
        Object[] defaultResult = new Object[1];
        decodeTableString("", new int[]{}, true, defaultResult);
        // equalsIgnoreCase treats versions that differ only in letter case as current. The method
        // then returns false at the last line without touching the counters.
        if (!currentVersion.equalsIgnoreCase(sharedPreferences.getString(key, ((String) defaultResult[0]).intern()))) {
            int first = flowCounterB + 91;
            int next = first % 128;
            flowCounterA = next;
            if (first % 2 == 0) {
                isIdCaptureModelUpdateNeeded = true;
            }
            next += 85;
            flowCounterB = next % 128;
            if (next % 2 == 0) {
                ((Object) null).hashCode();
                throw null;
            }
            // The result for a differing version is the flag set in the branch above; it starts as
            // false.
            return isIdCaptureModelUpdateNeeded;
        }
        return false;
    }

    /**
     * Deletes the file tied to the previously stored model version and then stores the new version
     * under the preference key. An unknown or absent stored version deletes nothing, but the new
     * version is still written.
     */
    private void onIdCaptureModelUpdated(SharedPreferences sharedPreferences, File modelDir) {
        int keyShift = Color.argb(0, 0, 0, 0) - 1073048709;
        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
        char keyMask = (char) (42341 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
        Object[] keyResult = new Object[1];
        decodeString("", keyShift, keyMask, "", "", keyResult);
        String key = ((String) keyResult[0]).intern();
        Object[] defaultResult = new Object[1];
        decodeTableString("", new int[]{}, true, defaultResult);
        // The value is read before anything is written, so the switch sees the version that was
        // stored before this update.
        String value = sharedPreferences.getString(key, ((String) defaultResult[0]).intern());

        // Maps the stored model version to the set of files that are no longer needed.
        int version;
        // hashCode only narrows the candidates. Each case then confirms with equals, because
        // different strings can share a hash; a mismatch maps to -1.
        switch (value.hashCode()) {
            case 3708: {
                Object[] candidate = new Object[1];
                decodeString("", ViewConfiguration.getPressedStateDuration() >> 16,
                        (char) (Gravity.getAbsoluteGravity(0, 0) + 42102), "", "", candidate);
                if (value.equals(((String) candidate[0]).intern())) {
                    int branch = flowCounterA + 55;
                    flowCounterB = branch % 128;
                    version = 1;
                } else {
                    version = -1;
                }
                break;
            }
            case 3707: {
                Object[] candidate = new Object[1];
                decodeTableString("", new int[]{}, true, candidate);
                // A confirmed match gives 0; any other string with this hash gives -1.
                version = value.equals(((String) candidate[0]).intern()) ? 0 : -1;
                break;
            }
            case -868207036: {
                Object[] candidate = new Object[1];
                decodeTableString("", new int[]{}, true, candidate);
                version = value.equals(((String) candidate[0]).intern()) ? 4 : -1;
                break;
            }
            case -868207997: {
                Object[] candidate = new Object[1];
                decodeString("", TextUtils.lastIndexOf("", '0', 0, 0) + 1,
                        (char) (49467 - View.MeasureSpec.getSize(0)), "", "", candidate);
                if (!value.equals(((String) candidate[0]).intern())) {
                    version = -1;
                } else {
                    int branch = flowCounterB + 113;
                    flowCounterA = branch % 128;
                    version = branch % 2 == 0 ? 3 : 2;
                }
                break;
            }
            case -869133439: {
                Object[] candidate = new Object[1];
                decodeTableString("", new int[]{}, true, candidate);
                if (!value.equals(((String) candidate[0]).intern())) {
                    version = -1;
                } else {
                    int branch = flowCounterB + 63;
                    flowCounterA = branch % 128;
                    version = 2;
                }
                break;
            }
            // Versions not listed, including the decoded default when the key is absent, map to
            // -1.
            default:
                version = -1;
        }

        // Each known version deletes exactly one file in modelDir; versions 3 and 4 share the same
        // file name.
        switch (version) {
            case 0: {
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                int shift = packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1;
                Object[] oldFile = new Object[1];
                decodeString("", shift, (char) (KeyEvent.normalizeMetaState(0) + 8040), "", "", oldFile);
                FileUtils.deleteFile(modelDir, ((String) oldFile[0]).intern());
                break;
            }
            case 1: {
                long uptimeMillis = SystemClock.uptimeMillis();
                int shift = 1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                Object[] oldFile = new Object[1];
                decodeString("", shift, (char) TextUtils.indexOf("", "", 0, 0), "", "", oldFile);
                FileUtils.deleteFile(modelDir, ((String) oldFile[0]).intern());
                break;
            }
            case 2: {
                Object[] oldFile = new Object[1];
                decodeTableString("", new int[]{}, true, oldFile);
                FileUtils.deleteFile(modelDir, ((String) oldFile[0]).intern());
                break;
            }
            // Both labels run the same decode, so versions 3 and 4 remove the same leftover file.
            case 3:
            case 4: {
                Object[] oldFile = new Object[1];
                decodeTableString("", new int[]{}, false, oldFile);
                FileUtils.deleteFile(modelDir, ((String) oldFile[0]).intern());
                break;
            }
            default:
                break;
        }

        // Writing the new version last means the file deletions above are never skipped by an
        // early return. apply() updates the in-memory preferences at once and writes to disk
        // asynchronously.
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Object[] keyResult2 = new Object[1];
        decodeString("", -1073048709 - View.MeasureSpec.getMode(0),
                (char) (42339 - android.os.Process.getGidForName("")), "", "", keyResult2);
        String key2 = ((String) keyResult2[0]).intern();
        Object[] newVersion = new Object[1];
        decodeTableString("", new int[]{}, true, newVersion);
        // The stored value comes from the same table decode as the current version in
        // isIdCaptureModelUpdateNeeded, so the next comparison there sees a match.
        edit.putString(key2, ((String) newVersion[0]).intern()).apply();
    }

    // Decodes a protected string with a keyed cipher whose steps are looked up reflectively; the result goes to out[0].
    private static void decodeString(String tableSource, int shift, char mask, String keySource, String data, Object[] out) {
        try {
            int counter = decodeCounterA + 7;
            decodeCounterB = counter % 128;
            // A null data, keySource or tableSource becomes a null array. The length reads below
            // then throw NullPointerException, which leaves through sneakyThrow.
            char[] dataChars = data != null ? data.toCharArray() : null;
            char[] keyChars = keySource != null ? keySource.toCharArray() : null;
            char[] tableChars;
            if (tableSource != null) {
                int branch = decodeCounterB + 105;
                decodeCounterA = branch % 128;
                if (branch % 2 != 0) {
                    tableSource.toCharArray();
                    throw null;
                }
                tableChars = tableSource.toCharArray();
            } else {
                tableChars = null;
            }
            DecodeState state = new DecodeState();
            // Preconditions: the key needs at least one char and the table at least three, or the
            // edits at the next few lines throw ArrayIndexOutOfBoundsException.
            int keyLength = keyChars.length;
            char[] keyCopy = new char[keyLength];
            int tableLength = tableChars.length;
            char[] tableCopy = new char[tableLength];
            System.arraycopy(keyChars, 0, keyCopy, 0, keyLength);
            System.arraycopy(tableChars, 0, tableCopy, 0, tableLength);
            // Only the first key char and the third table char are altered, so the same strings
            // decode differently under a different mask or shift.
            keyCopy[0] ^= mask;
            tableCopy[2] += (char) shift;
            int dataLength = dataChars.length;
            char[] decoded = new char[dataLength];
            // state.index is both the loop position and part of the state passed to the reflective
            // helpers, so it must only advance at the end of each pass.
            state.index = 0;
            // One output char is produced per data char; empty data yields an empty string without
            // any reflective call.
            while (state.index < dataLength) {
                try {
                    Object[] tableArgs = {state};
                    // Each helper is looked up once by a fixed int id and cached in
                    // CommonConfigBuilder.methodCache. Later passes and later calls skip loadClass
                    // and buildMethodName.
                    Object tableMethod = CommonConfigBuilder.methodCache.get(-741942535);
                    if (tableMethod == null) {
                        Class cipherClass = (Class) CommonConfigBuilder.loadClass(45
                                        - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 4878),
                                (ViewConfiguration.getFadingEdgeLength() >> 16) + 3304);
                        byte seed = (byte) methodNameSeed;
                        byte nameLength = (byte) (seed - 4);
                        // The helper name is derived from methodNameSeed; with the seed at 4,
                        // nameLength is 0 and the start byte is -1, which gives a one-byte name.
                        tableMethod = cipherClass.getMethod(buildMethodName(seed, nameLength, (byte) (nameLength - 1)), Object.class);
                        CommonConfigBuilder.methodCache.put(-741942535, tableMethod);
                    }
                    // The returned index selects a char of tableCopy, so it must lie within the
                    // table length.
                    int tableIndex = (Integer) ((Method) tableMethod).invoke(null, tableArgs);

                    Object[] keyArgs = {state};
                    Object keyMethod = CommonConfigBuilder.methodCache.get(-926250207);
                    if (keyMethod == null) {
                        Class cipherClass = (Class) CommonConfigBuilder.loadClass(ExpandableListView.getPackedPositionType(0L)
                                        + 79, (char) (12796 - View.MeasureSpec.getMode(0)),
                                876 - (KeyEvent.getMaxKeyCode() >> 16));
                        byte seed = (byte) (methodNameSeed + 1);
                        byte nameLength = (byte) (seed - 5);
                        keyMethod = cipherClass.getMethod(buildMethodName(seed, nameLength, (byte) (nameLength - 1)), Object.class);
                        CommonConfigBuilder.methodCache.put(-926250207, keyMethod);
                    }
                    int keyIndex = (Integer) ((Method) keyMethod).invoke(null, keyArgs);

                    // The key is read at state.index % 4, so it needs at least min(4, dataLength)
                    // chars. A key char of 2, for example, gives a product of 65436.
                    int keyProduct = keyCopy[state.index % 4] * 32718;
                    char tableChar = tableCopy[tableIndex];
                    Object[] stepArgs = {state, keyProduct, (int) tableChar};
                    Object stepMethod = CommonConfigBuilder.methodCache.get(-1287371856);
                    if (stepMethod == null) {
                        stepMethod = ((Class) CommonConfigBuilder.loadClass((ViewConfiguration.getKeyRepeatDelay() >> 16)
                                        + 77, (char) Drawable.resolveOpacity(0, 0),
                                (ViewConfiguration.getJumpTapTimeout() >> 16) + 3799))
                                .getMethod("", Object.class, int.class, int.class);
                        CommonConfigBuilder.methodCache.put(-1287371856, stepMethod);
                    }
                    ((Method) stepMethod).invoke(null, stepArgs);

                    int mixProduct = keyCopy[keyIndex] * 32718;
                    char mixChar = tableCopy[tableIndex];
                    Object[] mixArgs = {mixProduct, (int) mixChar};
                    Object mixMethod = CommonConfigBuilder.methodCache.get(-1881309358);
                    if (mixMethod == null) {
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                        long uptimeMillis = SystemClock.uptimeMillis();
                        Class cipherClass = (Class) CommonConfigBuilder.loadClass((scrollFriction > 0.0F ? 1
                                        : scrollFriction == 0.0F ? 0 : -1) + 36,
                                (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                3469 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                        byte seed = (byte) (methodNameSeed - 4);
                        mixMethod = cipherClass.getMethod(buildMethodName(seed, seed, (byte) (seed - 1)), int.class, int.class);
                        CommonConfigBuilder.methodCache.put(-1881309358, mixMethod);
                    }
                    // The mix result is computed from tableCopy[tableIndex] before
                    // tableCopy[keyIndex] is overwritten, so this order matters when the two
                    // indices are equal.
                    char mixed = (Character) ((Method) mixMethod).invoke(null, mixArgs);

                    // Both the table and the key evolve on every pass, so each output char depends
                    // on every earlier step and chars cannot be decoded out of order.
                    tableCopy[keyIndex] = mixed;
                    keyCopy[keyIndex] = state.value;
                    int position = state.index;
                    char dataChar = dataChars[state.index];
                    // The XOR chain is computed as a long, but the casts to int and then char keep
                    // only its low 16 bits.
                    decoded[position] = (char) (int) (keyCopy[keyIndex] ^ dataChar ^ (xorKey ^ 0xa7e7a9e6dee6e449L)
                            ^ (int) (xorInt ^ 0xa7e7a9e6dee6e449L) ^ (char) (int) (xorChar ^ 0xa7e7a9e6dee6e449L));
                    state.index++;
                } catch (Throwable e) {
                    // Reflective failures arrive wrapped; rethrow the original exception.
                    Throwable cause = e.getCause();
                    // InvocationTargetException wraps the helper's own exception; rethrowing its
                    // cause passes the underlying error on. Any other throwable that carries a
                    // cause is unwrapped the same way.
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
            }
            // Only a fully decoded string is written; on any exception, out[0] stays unset.
            out[0] = new String(decoded);
        } catch (Throwable undeclared) {
            // sneakyThrow lets checked reflective exceptions such as NoSuchMethodException leave a
            // method that declares none.
            throw sneakyThrow(undeclared);
        }
    }

    // Decodes a string stored in the shared char table; layout holds start, length, shift and rotation.
    private static void decodeTableString(String mask, int[] layout, boolean reverse, Object[] out) {
        try {
            // When mask is non-null, maskBytes is indexed by output position, so it needs at least
            // length bytes.
            byte[] maskBytes = mask != null ? mask.getBytes("") : null;
            DecodeBuffer buffer = new DecodeBuffer();
            // layout needs at least four entries; a shorter array throws here and leaves through
            // sneakyThrow.
            int start = layout[0];
            int length = layout[1];
            int shift = layout[2];
            int rotation = layout[3];
            char[] table = charTable;
            try {
                // The whole charTable is transformed char by char on every call, even though only
                // length chars are kept, so each call costs time in proportion to the table size.
                if (table != null) {
                    int tableLength = table.length;
                    char[] decodedTable = new char[tableLength];
                    for (int i = 0; i < tableLength; i++) {
                        Object[] args = {(int) table[i]};
                        Object method = CommonConfigBuilder.methodCache.get(-988135443);
                        if (method == null) {
                            Class cipherClass = (Class) CommonConfigBuilder.loadClass(79 - TextUtils.getTrimmedLength(""),
                                    (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 11005),
                                    1579 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                            int seed = methodNameSeed;
                            byte nameLength = (byte) (seed - 4);
                            method = cipherClass.getMethod(buildMethodName((byte) (seed + 2), nameLength, (byte) (nameLength - 1)), int.class);
                            CommonConfigBuilder.methodCache.put(-988135443, method);
                        }
                        // The decoded table is a fresh array; charTable itself is never modified.
                        decodedTable[i] = (Character) ((Method) method).invoke(null, args);
                    }
                    table = decodedTable;
                }
                char[] chars = new char[length];
                // Requires start + length to be no more than the table length, or arraycopy throws
                // IndexOutOfBoundsException.
                System.arraycopy(table, start, chars, 0, length);
                if (maskBytes != null) {
                    char[] masked = new char[length];
                    buffer.position = 0;
                    char previous = '\0';
                    // Each char is transformed together with the previous output char. Position 0
                    // uses '\0' as its previous char, and position 1 uses masked[0].
                    while (buffer.position < length) {
                        int position = buffer.position;
                        char current = chars[buffer.position];
                        Object[] args = {(int) current, (int) previous};
                        // A mask byte equal to 1 selects the first helper; any other byte selects
                        // the second.
                        if (maskBytes[buffer.position] == 1) {
                            Object method = CommonConfigBuilder.methodCache.get(-1513621233);
                            if (method == null) {
                                method = ((Class) CommonConfigBuilder.loadClass((ViewConfiguration.getScrollBarSize()
                                                >> 8) + 74, (char) (TextUtils.indexOf("", "", 0) + 30965),
                                        (KeyEvent.getMaxKeyCode() >> 16) + 371))
                                        .getMethod("", int.class, int.class);
                                CommonConfigBuilder.methodCache.put(-1513621233, method);
                            }
                            masked[position] = (Character) ((Method) method).invoke(null, args);
                        } else {
                            Object method = CommonConfigBuilder.methodCache.get(-152933715);
                            if (method == null) {
                                Class cipherClass = (Class) CommonConfigBuilder.loadClass(Color.blue(0) + 39,
                                        (char) (17519 - TextUtils.indexOf("", '0', 0, 0)),
                                        TextUtils.getOffsetAfter("", 0) + 1993);
                                byte nameLength = (byte) (methodNameSeed - 4);
                                method = cipherClass.getMethod(buildMethodName((byte) 10, nameLength, (byte) (nameLength - 1)), int.class, int.class);
                                CommonConfigBuilder.methodCache.put(-152933715, method);
                            }
                            masked[position] = (Character) ((Method) method).invoke(null, args);
                        }
                        // Feeds this output char, not the input char, into the next position's
                        // transform.
                        previous = masked[buffer.position];
                        Object[] advanceArgs = {buffer, buffer};
                        Object advanceMethod = CommonConfigBuilder.methodCache.get(656832001);
                        // No line in this loop increments buffer.position, so the loop relies on
                        // the reflective call that receives buffer to move it forward.
                        if (advanceMethod == null) {
                            int classIndex = (ViewConfiguration.getTouchSlop() >> 8) + 43;
                            char classMask = (char) (48504 - View.MeasureSpec.getSize(0));
                            float minVolume = AudioTrack.getMinVolume();
                            Class cipherClass = (Class) CommonConfigBuilder.loadClass(classIndex, classMask,
                                    (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 2072);
                            int seed = methodNameSeed;
                            byte nameLength = (byte) (seed - 4);
                            advanceMethod = cipherClass.getMethod(buildMethodName((byte) (seed + 3), nameLength, (byte) (nameLength - 1)), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(656832001, advanceMethod);
                        }
                        ((Method) advanceMethod).invoke(null, advanceArgs);
                    }
                    chars = masked;
                }
                // Rotates left by rotation places. For length 5 and rotation 2, "abcde" gives
                // split 3: "ab" moves to positions 3 and 4, and "cde" moves to positions 0 to 2,
                // giving "cdeab". A rotation larger than length makes split negative and arraycopy
                // throws.
                if (rotation > 0) {
                    int counter = decodeCounterB + 1;
                    decodeCounterA = counter % 128;
                    char[] copy = new char[length];
                    System.arraycopy(chars, 0, copy, 0, length);
                    // split is the number of chars that move to the front.
                    int split = length - rotation;
                    System.arraycopy(copy, 0, chars, split, rotation);
                    System.arraycopy(copy, rotation, chars, 0, split);
                }
                // Applied after rotation, so the order of steps matters: "cdeab" reversed becomes
                // "baedc".
                if (reverse) {
                    int counter = decodeCounterB + 39;
                    decodeCounterA = counter % 128;
                    char[] reversed = new char[length];
                    int next = counter % 2 != 0 ? 1 : 0;
                    while (true) {
                        buffer.position = next;
                        if (buffer.position >= length) {
                            break;
                        }
                        int branch = decodeCounterA + 15;
                        decodeCounterB = branch % 128;
                        if (branch % 2 == 0) {
                            reversed[buffer.position] = chars[length % buffer.position];
                            next = buffer.position >>> 1;
                            continue;
                        }
                        // Mirrors the position, so index i takes the char at length - 1 - i.
                        reversed[buffer.position] = chars[length - buffer.position - 1];
                        next = buffer.position + 1;
                    }
                    chars = reversed;
                }
                // Subtracts shift from every char, with char arithmetic wrapping modulo 65536. For
                // example, shift 3 turns 'd' into 'a'.
                if (shift > 0) {
                    for (buffer.position = 0; buffer.position < length; buffer.position++) {
                        int counter = decodeCounterA + 63;
                        decodeCounterB = counter % 128;
                        chars[buffer.position] = (char) (chars[buffer.position] - shift);
                    }
                }
                // The steps always run in this order: table transform, slice, per-char mask,
                // rotation, reversal, shift.
                out[0] = new String(chars);
            } catch (Throwable e) {
                // Reflective failures arrive wrapped; rethrow the original exception.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
        } catch (Throwable undeclared) {
            // Same unwrapping as in decodeString; the checked reflective exceptions leave through
            // sneakyThrow.
            throw sneakyThrow(undeclared);
        }
    }

    // Builds the name of a reflectively called method from the byte table.
    private static String buildMethodName(int base, short half, byte start) {
        // The walk through the table begins five bytes past start, because index is incremented
        // before the first table read.
        int index = start + 4;
        int value = 117 - base;
        byte[] table = methodNameBytes;
        // The name has 2 * half + 1 bytes; for example, half 2 gives 5 bytes.
        int last = half * 2;
        byte[] name = new byte[last + 1];
        if (table == null) {
            value += index;
        }
        int position = 0;
        while (true) {
            index++;
            // Each name byte is a running sum: byte k equals the first value plus table[start+5]
            // through table[start+4+k], wrapped to a byte.
            name[position] = (byte) value;
            if (position == last) {
                // The hibyte constructor with 0 maps each byte to a char from 0 to 255 using byte
                // & 0xff, so a wrapped byte of -126 becomes char 130.
                return new String(name, 0);
            }
            position++;
            // The table is only read after a byte has been written, so a one-byte name (half 0)
            // never reads the table.
            value += table[index];
        }
    }

    /**
     * Package-private and called from the static initializer; calling it again resets the
     * constants that both decoders read.
     */
    static void initKeys() {
        xorKey = 7797218224693986724L;
        xorInt = -555293623;
        xorChar = '\ue449';
        charTable = new char[]{};
    }

    /**
     * Sets both the byte table and the seed that buildMethodName and the decoders depend on.
     */
    static void initMethodNameTable() {
        methodNameBytes = new byte[]{};
        methodNameSeed = 4;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so callers need no throws clause.
        // The cast is erased at run time, so the original throwable propagates unchanged, and the
        // declared return value is never produced.
        throw (T) thrown;
    }
}
