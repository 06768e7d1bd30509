/*
 * Implements the selfie scan result DAO on top of Room. An insertion adapter binds each entity
 * into five positional parameters of an insert statement, and a shared statement deletes every
 * row. Both helpers build their SQL text at runtime by decoding a stored string through static
 * methods found by reflection and cached in CommonConfigBuilder.methodCache under integer keys, so
 * each lookup is resolved once per key. insertSelfieScanResult and deleteAll return RxJava Single
 * and Completable values that do no work until subscribed. When subscribed, each runs its
 * statement inside a transaction that is ended in a finally block.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.CharCipherState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.StringDecoderState;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanResultEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room calls the two helpers built in the constructor. The public methods only schedule work
 * through them and the shared __db.
 */
public final class SelfieScanResultDao_Impl implements SelfieScanResultDao {
  /**
   * Static step counters shared by the static and public methods of this class. Each update stores
   * a step modulo 128, and none of them feeds into a returned query, id or list.
   */
  private static int flowCounter;
  private static int flowRemainder = 1;

  /**
   * Database that owns the transactions opened by both public methods. It is also handed to both
   * helpers so Room can compile their statements against it.
   */
  final RoomDatabase __db;

  /**
   * Adapter that Room drives for each insert: it asks createQuery for the SQL once and calls bind
   * for every entity.
   */
  final EntityInsertionAdapter<SelfieScanResultEntity> __insertionAdapterOfSelfieScanResultEntity;

  /**
   * Reusable delete statement. deleteAll acquires it and must hand it back through release after
   * each run.
   */
  final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SelfieScanResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter keeps its own static decoding state, separate from the delete helper's
    // state, even though both use the same names.
    this.__insertionAdapterOfSelfieScanResultEntity = new EntityInsertionAdapter<SelfieScanResultEntity>(__db) {
            // Byte table read by methodName to assemble reflective method names;
            // initMethodNameBytes fills it in the static initializer.
            private static byte[] methodNameBytes = null;
            private static int methodNameSeed = 0;
            private static int decodeCounter;
            private static int decodeRemainder;
            private static int stateCounter;
            private static int stateRemainder;
            // Fixed key passed as the second int argument to the per-character transform in
            // decode.
            private static int charKey;

            static {
                // Runs before any decode call, so methodName never sees the table before it is
                // set.
                initMethodNameBytes();
                decodeCounter = 0;
                decodeRemainder = 1;
                stateCounter = 0;
                stateRemainder = 1;
                charKey = -778713703;
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SelfieScanResultEntity entity) {
                int step = stateCounter + 115;
                stateRemainder = step % 128;
                int parity = step % 2;
                bindEntity(statement, entity);
                if (parity == 0) {
                    throw null;
                }
                int nextStep = stateCounter + 125;
                stateRemainder = nextStep % 128;
                if (nextStep % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }

            @Override
            public String createQuery() {
                int step = stateCounter + 9;
                stateRemainder = step % 128;
                int parity = step % 2;
                int rotation = (KeyEvent.getMaxKeyCode() >> 16) + 39;
                int length = 139 - (ViewConfiguration.getTouchSlop() >> 8);
                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                int offset = (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 279;
                Object[] result = new Object[1];
                decode(false, rotation, length, offset,
                        "",
                        result);
                // Interning returns the canonical String instance for the decoded SQL, so repeated
                // calls hand Room the same object.
                String query = ((String) result[0]).intern();
                int exitStep = stateRemainder + 53;
                stateCounter = exitStep % 128;
                if (exitStep % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return query;
            }

            // Binds parameters in column order: 1 is the id, 2 is createdAt, 3 is a 1/0 flag, 4 is
            // the selfie text and 5 is the status text. Null text fields are bound as SQL NULL.
            private static void bindEntity(SupportSQLiteStatement statement, SelfieScanResultEntity entity) {
                long id = entity.getId();
                // The flag starts at 1 and drops to 0 only when the dispatched value is false, so
                // SQLite stores the boolean as an integer.
                int flag = 1;
                statement.bindLong(1, id);
                statement.bindLong(2, entity.getCreatedAt());
                // The dispatch result is cast to Boolean and unboxed, so it must be a non-null
                // Boolean or this line throws.
                if ((Boolean) SelfieScanResultEntity.dispatch(new Object[]{entity}, -229962923, 229962923,
                        System.identityHashCode(entity))) {
                    int step = stateCounter + 71;
                    stateRemainder = step % 128;
                    int parity = step % 2;
                } else {
                    flag = 0;
                }
                statement.bindLong(3, flag);
                // bindNull is used for a missing selfie because the text column has to receive an
                // explicit NULL rather than a null String.
                if (entity.getSelfie() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getSelfie());
                    int step = stateCounter + 43;
                    stateRemainder = step % 128;
                    int parity = step % 2;
                }
                // A missing status text is bound as NULL in the same way as the selfie. Only a
                // non-null value reaches bindString below.
                if (entity.getStatusText() == null) {
                    int step = stateRemainder + 107;
                    stateCounter = step % 128;
                    if (step % 2 != 0) {
                        statement.bindNull(2);
                        return;
                    }
                    statement.bindNull(5);
                    return;
                }
                statement.bindString(5, entity.getStatusText());
            }

            // Decodes the query text; each character transform is looked up reflectively and cached.
            private static void decode(boolean reverse, int rotation, int length, int offset, String encoded,
                    Object[] result) {
                // The entry step only updates the counters. When decode returns normally it places
                // the decoded text in result[0] and returns nothing.
                int entryStep = decodeCounter + 91;
                int remainder = entryStep % 128;
                decodeRemainder = remainder;
                if (entryStep % 2 == 0) {
                    throw null;
                }
                Object source;
                // A null encoded string leaves encodedChars null, which works only when length is
                // 0 and the loop never reads a character.
                if (encoded != null) {
                    remainder += 109;
                    decodeCounter = remainder % 128;
                    int charsParity = remainder % 2;
                    source = encoded.toCharArray();
                } else {
                    source = encoded;
                }
                char[] encodedChars = (char[]) source;
                // The state object carries the loop index, the current source character and the
                // rotation shift. It is passed by reference into the reflective advance method,
                // which can change it.
                CharCipherState state = new CharCipherState();
                // The output is sized by length rather than by the encoded string, so the encoded
                // text needs at least length characters.
                char[] decoded = new char[length];
                state.index = 0;
                Throwable failure;
                decodeLoop: while (true) {
                    // The loop body never increments state.index itself. It finishes only because
                    // the reflective method cached under 182075930 advances the index in the
                    // shared state on each pass.
                    if (state.index >= length) {
                        // A left rotation by rotation places. For length 5 and shift 2, "abcde"
                        // becomes "cdeab": copy[2..4] moves to the front and copy[0..1] moves to
                        // the end. The rotation must not exceed length, or arraycopy throws.
                        if (rotation > 0) {
                            state.shift = rotation;
                            char[] copy = new char[length];
                            System.arraycopy(decoded, 0, copy, 0, length);
                            System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
                            System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
                        }
                        // Optional reversal, applied after the rotation. It fills a new array from
                        // the end of decoded and relies on the same reflective advance call to
                        // step state.index.
                        if (reverse) {
                            int reverseStep = decodeCounter + 45;
                            decodeRemainder = reverseStep % 128;
                            int reverseParity = reverseStep % 2;
                            char[] reversed = new char[length];
                            state.index = 0;
                            while (state.index < length) {
                                reversed[state.index] = decoded[length - state.index - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    // The method is looked up once and stored in the shared cache.
                                    // Later calls from either loop reuse it without reflection on
                                    // the class.
                                    Object method = CommonConfigBuilder.methodCache.get(182075930);
                                    if (method == null) {
                                        Class type = (Class) CommonConfigBuilder.resolveClass(47
                                                - TextUtils.lastIndexOf("", '0', 0), (char) Color.red(0),
                                                Color.argb(0, 0, 0, 0) + 2532);
                                        byte first = (byte) 1;
                                        byte second = (byte) -first;
                                        method = type.getMethod(methodName(first, second, (byte) (second + 1)),
                                                Object.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(182075930, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable throwable) {
                                    // The throwable is kept and the labelled loop is left, so all
                                    // failure paths meet at the common rethrow after the loop.
                                    failure = throwable;
                                    break decodeLoop;
                                }
                            }
                            decoded = reversed;
                        }
                        // The text goes out through result[0] because decode is void. createQuery
                        // reads element 0 right after the call.
                        String text = new String(decoded);
                        int exitStep = decodeCounter + 123;
                        decodeRemainder = exitStep % 128;
                        int exitParity = exitStep % 2;
                        result[0] = text;
                        return;
                    }
                    int loopStep = decodeRemainder + 51;
                    decodeCounter = loopStep % 128;
                    int loopParity = loopStep % 2;
                    // Each output character starts as the source character plus offset. The
                    // reflective (int, int) method then maps it together with charKey and returns
                    // a Character.
                    state.current = encodedChars[state.index];
                    decoded[state.index] = (char) (offset + state.current);
                    int position = state.index;
                    char currentChar = decoded[position];
                    int key = charKey;
                    char mappedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = (int) currentChar;
                        Object method = CommonConfigBuilder.methodCache.get(597457832);
                        if (method == null) {
                            Class type = (Class) CommonConfigBuilder.resolveClass(45
                                    - (ViewConfiguration.getScrollBarSize() >> 8),
                                    (char) (9460 - TextUtils.getOffsetAfter("", 0)), 2397 - TextUtils.indexOf("", ""));
                            byte first = (byte) 0;
                            byte second = (byte) (first - 1);
                            method = type.getMethod(methodName(first, second, (byte) (second + 1)), int.class,
                                    int.class);
                            CommonConfigBuilder.methodCache.put(597457832, method);
                        }
                        mappedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable throwable) {
                        failure = throwable;
                        break;
                    }
                    // The mapped character replaces the shifted one in place before the index is
                    // advanced.
                    decoded[position] = mappedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = CommonConfigBuilder.methodCache.get(182075930);
                        if (method == null) {
                            Class type = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getJumpTapTimeout()
                                    >> 16) + 48, (char) (-1 - TextUtils.indexOf("", '0')),
                                    Drawable.resolveOpacity(0, 0) + 2532);
                            byte first = (byte) 1;
                            byte second = (byte) -first;
                            method = type.getMethod(methodName(first, second, (byte) (second + 1)), Object.class,
                                    Object.class);
                            CommonConfigBuilder.methodCache.put(182075930, method);
                        }
                        ((Method) method).invoke(null, args);
                        // The loop continues only after the advance call succeeds. Any failure
                        // there falls through to the break with failure set.
                        continue;
                    } catch (Throwable throwable) {
                        failure = throwable;
                    }
                    break;
                }
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException. Rethrowing getCause surfaces the original exception,
                // and lookup errors with no cause are rethrown as they are.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw rethrowUnchecked(cause);
                }
                throw rethrowUnchecked(failure);
            }

            // Builds a reflective method name from the byte table.
            private static String methodName(int base, byte start, int lengthSeed) {
                // The result has lengthSeed * 2 + 1 bytes and starts from base * 3 + 98. Each next
                // byte subtracts the following table entry, reading forward from start + 5.
                int position = start + 4;
                byte[] source = methodNameBytes;
                int value = base * 3 + 98;
                int last = lengthSeed * 2;
                byte[] out = new byte[last + 1];
                int index;
                if (source == null) {
                    value += -last;
                    index = 0;
                } else {
                    index = 0;
                }
                while (true) {
                    // Every byte written is the running value before the next delta is subtracted.
                    // The last index is included, then the bytes become a String with a zero high
                    // byte per char.
                    out[index] = (byte) value;
                    if (index == last) {
                        return new String(out, 0);
                    }
                    position++;
                    byte delta = source[position];
                    index++;
                    value += -delta;
                }
            }

            // Sets the table methodName reads. It must run before the first reflective lookup in
            // decode.
            static void initMethodNameBytes() {
                methodNameBytes = new byte[]{};
                methodNameSeed = 56;
            }
        };
    // The delete helper's SQL comes from the second decode below and is compiled once by Room. The
    // same compiled statement is then shared by every deleteAll call.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            private static byte[] methodNameBytes = null;
            private static int methodNameSeed = 0;
            private static int decodeCounter;
            private static int decodeRemainder;
            private static int stateCounter;
            private static int stateRemainder;
            // Substitution table. Each entry is first remapped through a reflective
            // int-to-Character method, and decoded characters are then read from it by index.
            private static char[] alphabet;
            // Seed turned into the subtraction key by a reflective int-to-int method on every
            // decode call.
            private static int keySeed;
            // decode checks useBytes first, then useChars, and falls back to the int source. Both
            // flags are set to true below, so the byte path is taken.
            private static boolean useChars;
            private static boolean useBytes;

            static {
                initMethodNameBytes();
                decodeCounter = 0;
                decodeRemainder = 1;
                stateCounter = 0;
                stateRemainder = 1;
                alphabet = new char[]{};
                keySeed = 1317680145;
                useChars = true;
                useBytes = true;
            }

            @Override
            public String createQuery() {
                int step = stateCounter + 5;
                stateRemainder = step % 128;
                Object query;
                if (step % 2 == 0) {
                    ViewConfiguration.getMaximumFlingVelocity();
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int offset = (elapsedCpuTime < 1L ? -1 : elapsedCpuTime == 1L ? 0 : 1) * 14570;
                    Object[] result = new Object[1];
                    decode(null, null,
                            "",
                            offset, result);
                    query = result[0];
                } else {
                    ViewConfiguration.getMaximumFlingVelocity();
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    int offset = 128 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
                    Object[] result = new Object[1];
                    decode(null, null,
                            "",
                            offset, result);
                    query = result[0];
                }
                // Interning gives Room the canonical String for the decoded SQL.
                return ((String) query).intern();
            }

            // Decodes the query text from a char, byte or int source through a remapped alphabet.
            private static void decode(String charSource, int[] intSource, String byteSource, int offset,
                    Object[] result) {
                // The byte source is encoded into bytes first. An UnsupportedEncodingException is
                // rethrown unchecked rather than declared.
                Object bytesSource = byteSource;
                if (byteSource != null) {
                    try {
                        bytesSource = byteSource.getBytes("");
                    } catch (UnsupportedEncodingException exception) {
                        throw rethrowUnchecked(exception);
                    }
                    int bytesStep = decodeCounter + 71;
                    decodeRemainder = bytesStep % 128;
                    int bytesParity = bytesStep % 2;
                }
                byte[] bytes = (byte[]) bytesSource;
                // chars stays null when no char source is given, which matters only if the char
                // path is reached.
                char[] chars = (char[]) (charSource != null ? charSource.toCharArray() : charSource);
                StringDecoderState state = new StringDecoderState();
                char[] table = alphabet;
                Throwable failure;
                decodeBlock: {
                    // The alphabet is remapped entry by entry into a new array, so the static
                    // table itself is never modified.
                    if (table != null) {
                        int tableStep = decodeRemainder + 109;
                        int tableRemainder = tableStep % 128;
                        decodeCounter = tableRemainder;
                        int length;
                        char[] mapped;
                        if (tableStep % 2 != 0) {
                            length = table.length;
                            mapped = new char[length];
                        } else {
                            length = table.length;
                            mapped = new char[length];
                        }
                        tableRemainder += 53;
                        decodeRemainder = tableRemainder % 128;
                        int tableParity = tableRemainder % 2;
                        int position = 0;
                        while (position < length) {
                            int loopStep = decodeCounter + 67;
                            decodeRemainder = loopStep % 128;
                            if (loopStep % 2 == 0) {
                                char current = table[position];
                                char mappedChar;
                                try {
                                    Object[] args = {(int) current};
                                    Object method = CommonConfigBuilder.methodCache.get(74796453);
                                    if (method == null) {
                                        Class type = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getScrollBarFadeDuration()
                                                >> 16) + 41,
                                                (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                                (android.os.Process.getThreadPriority(0) + 20 >> 6) + 3611);
                                        byte first = (byte) (methodNameBytes[3] - 1);
                                        byte second = (byte) (first - 1);
                                        method = type.getMethod(methodName(first, second, (byte) second), int.class);
                                        CommonConfigBuilder.methodCache.put(74796453, method);
                                    }
                                    mappedChar = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable throwable) {
                                    failure = throwable;
                                    break decodeBlock;
                                }
                                mapped[position] = mappedChar;
                                position %= 1;
                                continue;
                            }
                            char current = table[position];
                            char mappedChar;
                            try {
                                Object[] args = {(int) current};
                                Object method = CommonConfigBuilder.methodCache.get(74796453);
                                if (method == null) {
                                    Class type = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getScrollDefaultDelay()
                                            >> 16) + 41, (char) View.getDefaultSize(0, 0),
                                            3611 - (ViewConfiguration.getLongPressTimeout() >> 16));
                                    byte first = (byte) (methodNameBytes[3] - 1);
                                    byte second = (byte) (first - 1);
                                    method = type.getMethod(methodName(first, second, (byte) second), int.class);
                                    CommonConfigBuilder.methodCache.put(74796453, method);
                                }
                                mappedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable throwable) {
                                failure = throwable;
                                break decodeBlock;
                            }
                            mapped[position] = mappedChar;
                            position++;
                        }
                        // Later lookups use the remapped copy rather than the static alphabet.
                        table = mapped;
                    }
                    // The key is recomputed from keySeed on every call through the cached
                    // reflective method.
                    int seed = keySeed;
                    int key;
                    try {
                        Object[] args = {seed};
                        Object method = CommonConfigBuilder.methodCache.get(1504177578);
                        if (method == null) {
                            Class type = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getLongPressTimeout()
                                    >> 16) + 67, (char) Color.green(0), 1974 - AndroidCharacter.getMirror('0'));
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            method = type.getMethod(methodName(first, second, (byte) second), int.class);
                            CommonConfigBuilder.methodCache.put(1504177578, method);
                        }
                        key = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable throwable) {
                        failure = throwable;
                        break decodeBlock;
                    }
                    // The byte path reads the source from its last byte to its first, so
                    // decoded[0] comes from bytes[length - 1]. Each byte plus offset must index
                    // inside the table. As in the other decode, state.index is advanced only by
                    // the reflective call cached under -1362111163.
                    if (useBytes) {
                        state.length = bytes.length;
                        char[] decoded = new char[state.length];
                        state.index = 0;
                        while (state.index < state.length) {
                            decoded[state.index] = (char) (table[bytes[state.length - 1
                                    - state.index] + offset] - key);
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                                if (method == null) {
                                    int classSeed = 34 - Color.green(0);
                                    char classKey = (char) (ViewConfiguration.getScrollBarSize() >> 8);
                                    float minVolume = AudioTrack.getMinVolume();
                                    Class type = (Class) CommonConfigBuilder.resolveClass(classSeed, classKey,
                                            (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 2646);
                                    byte first = (byte) methodNameBytes[3];
                                    byte second = (byte) (first - 2);
                                    method = type.getMethod(methodName(first, second, (byte) second), Object.class,
                                            Object.class);
                                    CommonConfigBuilder.methodCache.put(-1362111163, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable throwable) {
                                failure = throwable;
                                break decodeBlock;
                            }
                            int advanceStep = decodeRemainder + 85;
                            decodeCounter = advanceStep % 128;
                            int advanceParity = advanceStep % 2;
                        }
                        // The output is stored in result[0] and decode returns at once, so the
                        // char and int paths are skipped.
                        result[0] = new String(decoded);
                        return;
                    }
                    // The char path mirrors the byte path but subtracts offset from each source
                    // char before indexing the table.
                    if (useChars) {
                        int charsStep = decodeCounter + 11;
                        decodeRemainder = charsStep % 128;
                        int charsParity = charsStep % 2;
                        state.length = chars.length;
                        char[] decoded = new char[state.length];
                        state.index = 0;
                        while (state.index < state.length) {
                            decoded[state.index] = (char) (table[chars[state.length - 1
                                    - state.index] - offset] - key);
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                                if (method == null) {
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                    Class type = (Class) CommonConfigBuilder.resolveClass((zoomControlsTimeout < 0L ? -1
                                            : zoomControlsTimeout == 0L ? 0 : 1) + 33,
                                            (char) ((currentThreadTimeMillis < -1L ? -1
                                            : currentThreadTimeMillis == -1L ? 0 : 1) - 1), Color.green(0) + 2646);
                                    byte first = (byte) methodNameBytes[3];
                                    byte second = (byte) (first - 2);
                                    method = type.getMethod(methodName(first, second, (byte) second), Object.class,
                                            Object.class);
                                    CommonConfigBuilder.methodCache.put(-1362111163, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable throwable) {
                                failure = throwable;
                                break decodeBlock;
                            }
                        }
                        result[0] = new String(decoded);
                        return;
                    }
                    // The int path increments state.index itself and makes no reflective call.
                    // Each int minus offset must still fall inside the table.
                    state.length = intSource.length;
                    char[] decoded = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        decoded[state.index] = (char) (table[intSource[state.length - 1
                                - state.index] - offset] - key);
                        state.index++;
                    }
                    result[0] = new String(decoded);
                    return;
                }
                // Unwraps an InvocationTargetException cause in the same way as the insert
                // helper's decode.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw rethrowUnchecked(cause);
                }
                throw rethrowUnchecked(failure);
            }

            // Builds a reflective method name from the byte table.
            private static String methodName(byte base, byte lengthSeed, int offsetSeed) {
                // The output has 1 - 2 * lengthSeed bytes, so lengthSeed must be 0 or negative.
                // The first byte is base + 119, and each next byte subtracts a table entry read
                // from 4 - 2 * offsetSeed onward.
                int doubled = lengthSeed * 2;
                byte[] source = methodNameBytes;
                int position = 4 - offsetSeed * 2;
                int value = base + 119;
                byte[] out = new byte[1 - doubled];
                int last = 0 - doubled;
                int index;
                if (source == null) {
                    value = position + -last;
                    index = 0;
                    position++;
                } else {
                    index = 0;
                }
                while (true) {
                    out[index] = (byte) value;
                    if (index == last) {
                        return new String(out, 0);
                    }
                    byte delta = source[position];
                    index++;
                    value += -delta;
                    position++;
                }
            }

            // Fills this helper's own byte table. It is separate from the adapter's table of the
            // same name.
            static void initMethodNameBytes() {
                methodNameBytes = new byte[]{};
                methodNameSeed = 144;
            }
        };
  }

  // Rethrows the given throwable as it is, without wrapping it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
    // The cast to the type parameter is erased at runtime, so a checked throwable passes through
    // without being declared or wrapped. The RuntimeException return type only lets callers write
    // "throw rethrowUnchecked(...)" so the compiler sees the path end.
    throw (T) throwable;
  }

  @Override
  public final Single<Long> insertSelfieScanResult(final SelfieScanResultEntity result) {
    Single<Long> single = Single.fromCallable(new Callable<Long>() {
            private static int stateCounter = 1;
            private static int stateRemainder;

            @Override
            public Long call() throws Exception {
                int step = stateCounter + 83;
                stateRemainder = step % 128;
                int parity = step % 2;
                Long id = insertInTransaction();
                int nextStep = stateRemainder + 93;
                stateCounter = nextStep % 128;
                if (nextStep % 2 == 0) {
                    throw null;
                }
                return id;
            }

            private Long insertInTransaction() throws Exception {
                int step = stateCounter + 57;
                stateRemainder = step % 128;
                int parity = step % 2;
                // The transaction begins before the insert. If the insert throws,
                // setTransactionSuccessful is skipped, and endTransaction in the finally block
                // rolls the insert back.
                __db.beginTransaction();
                Long id;
                try {
                    // The id comes from the insertion adapter, which calls createQuery and bind on
                    // the adapter built in the constructor.
                    long insertedId = __insertionAdapterOfSelfieScanResultEntity.insertAndReturnId(result);
                    __db.setTransactionSuccessful();
                    id = insertedId;
                } finally {
                    __db.endTransaction();
                }
                int exitStep = stateRemainder + 59;
                stateCounter = exitStep % 128;
                int exitParity = exitStep % 2;
                return id;
            }
        });
    int step = flowCounter + 81;
    flowRemainder = step % 128;
    if (step % 2 == 0) {
        ((Object) null).hashCode();
        throw null;
    }
    return single;
  }

  @Override
  public final Completable deleteAll() {
    Completable completable = Completable.fromCallable(new Callable<Void>() {
            private static int stateCounter;
            private static int stateRemainder = 1;

            @Override
            public Void call() throws Exception {
                int step = stateCounter + 75;
                stateRemainder = step % 128;
                int parity = step % 2;
                Void nothing = deleteInTransaction();
                int nextStep = stateRemainder + 47;
                stateCounter = nextStep % 128;
                int nextParity = nextStep % 2;
                return nothing;
            }

            private Void deleteInTransaction() throws Exception {
                int step = stateRemainder + 67;
                stateCounter = step % 128;
                int parity = step % 2;
                // The shared statement is acquired before the transaction opens. It is released
                // after endTransaction in the same finally block, so it is handed back even when
                // the delete throws.
                SupportSQLiteStatement statementAcquire = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    // executeUpdateDelete runs the decoded delete SQL. Its count of affected rows
                    // is discarded.
                    statementAcquire.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(statementAcquire);
                }
                int exitStep = stateCounter + 99;
                stateRemainder = exitStep % 128;
                if (exitStep % 2 == 0) {
                    throw null;
                }
                // Callable<Void> has to return something, and Completable.fromCallable ignores the
                // returned value.
                return null;
            }
        });
    int step = flowCounter + 85;
    flowRemainder = step % 128;
    int parity = step % 2;
    return completable;
  }

  /**
   * Returns an empty immutable list, which tells Room that this DAO needs no type converter
   * classes.
   */
  public static List<Class<?>> getConverterClasses() {
    int step = flowCounter + 111;
    flowRemainder = step % 128;
    int parity = step % 2;
    List<Class<?>> converters = Collections.emptyList();
    int nextStep = flowCounter + 37;
    flowRemainder = nextStep % 128;
    if (nextStep % 2 == 0) {
        throw null;
    }
    return converters;
  }
}
