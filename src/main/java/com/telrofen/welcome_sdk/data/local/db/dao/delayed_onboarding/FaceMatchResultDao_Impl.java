/*
 * Stores and clears face-match results in a Room database through the FaceMatchResultDao
 * operations. The constructor builds two helpers on the given RoomDatabase: an insertion adapter
 * whose bind writes an entity's fields into statement parameters 1 to 9, and a shared statement
 * used for deleting rows. Each helper's createQuery returns its SQL by running a private
 * decodeQuery routine, whose per-character steps are methods found by reflection through
 * CommonConfigBuilder and cached in its methodCache. insertFaceMatchResult and deleteAll wrap
 * their work in RxJava callables, so the database is touched only when the returned Single or
 * Completable is subscribed, and each run happens in its own transaction. Failures inside decoding
 * are rethrown unchecked through throwUnchecked.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.CharDecodeState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.LongDecodeState;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match.FaceMatchResultEntity;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FaceMatchResultDao_Impl implements FaceMatchResultDao {
    private static int branchSeed = 1;
    /**
     * Static and shared by every instance of the DAO. The outer methods write (branchSeed +
     * constant) % 128 into it, so it stays within 0..127, and none of their return values depend
     * on it.
     */
    private static int branchState;

    /**
     * Returns the immutable empty list from Collections, so callers cannot add to it. The result
     * is the same whatever the counters hold.
     */
    public static List<Class<?>> emptyClasses() {
        int i = branchSeed + 89;
        branchState = i % 128;
        int i1 = i % 2;
        List<Class<?>> emptyList = Collections.emptyList();
        int i2 = branchSeed + 13;
        branchState = i2 % 128;
        int i3 = i2 % 2;
        return emptyList;
    }

    /**
     * Database shared by both helpers and by the transaction calls in the two DAO methods. Both
     * helpers compile their statements against this same instance.
     */
    final RoomDatabase __db;
    /**
     * Reused for every insert. Room's insertAndReturnId acquires the adapter's compiled statement,
     * calls bind with the entity, executes the insert and returns the new row id.
     */
    final EntityInsertionAdapter<FaceMatchResultEntity> __insertionAdapterOfFaceMatchResultEntity;
    /**
     * Compiled once and handed out through acquire and release. deleteInTransaction must return it
     * with release after each use so that later calls can reuse it.
     */
    final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * Creating the two anonymous helpers runs their static blocks on first use of each class,
     * which fills nameBytes and the keys. Room calls createQuery on a helper when it needs to
     * compile that helper's statement, so SQL decoding does not run in this constructor.
     */
    public FaceMatchResultDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFaceMatchResultEntity =
                new EntityInsertionAdapter<FaceMatchResultEntity>(__db) {
                    // Table read by decodeMethodName. initNameBytes replaces the null initial
                    // value during static initialisation, before any decoding can run.
                    private static byte[] nameBytes = null;
                    private static int nameSeed;
                    private static int decodeState;
                    private static int decodeSeed;
                    private static int branchState;
                    private static int branchSeed;
                    private static int charKey;

                    static {
                        nameSeed = 0;
                        // Must run before decodeQuery is used, because it sets nameSeed, which
                        // decodeQuery turns into the decodeMethodName arguments. After this block
                        // nameSeed is 3, so the expression nameSeed - 3 used below evaluates to 0.
                        initNameBytes();
                        decodeState = 0;
                        decodeSeed = 1;
                        branchState = 0;
                        branchSeed = 1;
                        // Passed unchanged as the second int argument to the reflective
                        // per-character transform inside decodeQuery.
                        charKey = -778713621;
                    }

                    // Room calls this with the compiled insert statement just before executing it.
                    // All binding is done by bindEntity, and the counter updates around that call
                    // do not change which values are bound.
                    @Override
                    public void bind(SupportSQLiteStatement supportSQLiteStatement, FaceMatchResultEntity faceMatchResultEntity) {
                        int i = branchSeed + 39;
                        branchState = i % 128;
                        int i1 = i % 2;
                        bindEntity(supportSQLiteStatement, faceMatchResultEntity);
                        int i2 = branchState + 57;
                        branchSeed = i2 % 128;
                        int i3 = i2 % 2;
                    }

                    // The query text is stored encoded and decoded on each call.
                    @Override
                    public String createQuery() {
                        // The parity of branchState + 119 decides which of two argument sets goes
                        // to decodeQuery. Each argument mixes a constant with a value read from
                        // View or ViewConfiguration, and reverse is true in both cases.
                        int i = branchState + 119;
                        branchSeed = i % 128;
                        Object query;
                        if (i % 2 == 0) {
                            int i1 = 88 / View.resolveSizeAndState(0, 1, 0);
                            int i2 = 6481 >>> (ViewConfiguration.getTouchSlop() >>> 123);
                            int i3 = ViewConfiguration.getWindowTouchSlop() % 3 * 26451;
                            Object[] result = new Object[1];
                            decodeQuery(true, i1, i2, i3,
                                    "",
                                    result);
                            query = result[0];
                        } else {
                            int i1 = 23 - View.resolveSizeAndState(0, 0, 0);
                            int i2 = 229 - (ViewConfiguration.getTouchSlop() >> 8);
                            int i3 = 269 - (ViewConfiguration.getWindowTouchSlop() >> 8);
                            Object[] result = new Object[1];
                            decodeQuery(true, i1, i2, i3,
                                    "",
                                    result);
                            query = result[0];
                        }
                        // Casts the decoded result and returns the pooled canonical copy from
                        // intern, so repeated calls yield the same String reference for equal
                        // text.
                        return ((String) query).intern();
                    }

                    // Parameter indexes are 1-based and follow the order of the ? placeholders in
                    // the SQL from createQuery, so columns must be bound in exactly this order.
                    // The getters are called on the entity passed in, so a null entity fails at
                    // getId.
                    private static void bindEntity(SupportSQLiteStatement supportSQLiteStatement, FaceMatchResultEntity faceMatchResultEntity) {
                        long id = faceMatchResultEntity.getId();
                        int flag = 1;
                        supportSQLiteStatement.bindLong(1, id);
                        supportSQLiteStatement.bindLong(2, faceMatchResultEntity.getFaceMatchId());
                        // Confidence is the only floating-point column and is bound as a double,
                        // so no rounding happens here.
                        supportSQLiteStatement.bindDouble(3, faceMatchResultEntity.getConfidence());
                        // SQLite has no boolean type, so each flag is stored as an integer: true
                        // becomes 1 and false becomes 0.
                        supportSQLiteStatement.bindLong(4, (long) (faceMatchResultEntity.isFaceMatched() ? 1 : 0));
                        supportSQLiteStatement.bindLong(5, faceMatchResultEntity.isExistingUser() ? 1 : 0);
                        // For the nullable text columns 6, 8 and 9, a null getter result is bound
                        // as SQL NULL; otherwise the string is bound as is.
                        if (faceMatchResultEntity.getExistingInterviewId() == null) {
                            int i1 = branchState + 75;
                            branchSeed = i1 % 128;
                            if (i1 % 2 == 0) {
                                supportSQLiteStatement.bindNull(107);
                            } else {
                                supportSQLiteStatement.bindNull(6);
                            }
                        } else {
                            supportSQLiteStatement.bindString(6, faceMatchResultEntity.getExistingInterviewId());
                        }
                        // Column 7 is read through the entity's static dispatcher.
                        if (!faceMatchResultEntity.isNameMatched()) {
                            int i1 = branchState + 27;
                            branchSeed = i1 % 128;
                            int i2 = i1 % 2;
                            flag = 0;
                        }
                        supportSQLiteStatement.bindLong(7, flag);
                        if (faceMatchResultEntity.getResultCode() == null) {
                            supportSQLiteStatement.bindNull(8);
                        } else {
                            supportSQLiteStatement.bindString(8, faceMatchResultEntity.getResultCode());
                        }
                        // Returning right after bindNull skips the bindString call. Either way,
                        // column 9 is the last parameter bound.
                        if (faceMatchResultEntity.getError() == null) {
                            supportSQLiteStatement.bindNull(9);
                            return;
                        }
                        supportSQLiteStatement.bindString(9, faceMatchResultEntity.getError());
                    }

                    // Shifts each char by an offset and a reflective transform, then optionally rotates and reverses the result.
                    private static void decodeQuery(boolean reverse, int rotation, int length, int charOffset, String encoded, Object[] result) {
                        // Writes its output to result[0] instead of returning it, and the caller
                        // reads it from there. Any Throwable from a reflective step ends decoding
                        // and is rethrown; in that case result[0] is not set.
                        Object source;
                        if (encoded != null) {
                            int i2 = decodeSeed + 17;
                            decodeState = i2 % 128;
                            int i3 = i2 % 2;
                            source = encoded.toCharArray();
                        } else {
                            source = encoded;
                        }
                        char[] chars = (char[]) source;
                        CharDecodeState state = new CharDecodeState();
                        // The output size comes from the length argument, not from encoded.
                        // encoded must hold at least length chars, otherwise chars[state.index]
                        // throws ArrayIndexOutOfBoundsException. A null encoded fails on its first
                        // read when length is above 0.
                        char[] decoded = new char[length];
                        state.index = 0;
                        Throwable error;
                        // Each pass decodes one char at state.index and then calls the cached
                        // state method. Nothing in this method increments state.index inside the
                        // loop, so the loop only ends when that reflective call moves the index
                        // forward or throws.
                        decode: while (true) {
                            if (state.index >= length) {
                                // Rotates the decoded chars left by rotation positions. For length
                                // 5 and rotation 2, the old positions 0,1,2,3,4 end up in the
                                // order 2,3,4,0,1. A rotation larger than length makes arraycopy
                                // throw IndexOutOfBoundsException.
                                if (rotation > 0) {
                                    state.rotation = rotation;
                                    char[] copy = new char[length];
                                    System.arraycopy(decoded, 0, copy, 0, length);
                                    System.arraycopy(copy, 0, decoded, length - state.rotation, state.rotation);
                                    System.arraycopy(copy, state.rotation, decoded, 0, length - state.rotation);
                                    int i2 = decodeState + 21;
                                    decodeSeed = i2 % 128;
                                    int i3 = i2 % 2;
                                }
                                // Reversal runs after rotation, so the two steps apply in that
                                // order. Each element is copied from the mirrored position, and
                                // the cached state method is called after each copy, as in the
                                // main loop.
                                if (reverse) {
                                    int i2 = decodeState + 75;
                                    decodeSeed = i2 % 128;
                                    char[] reversed;
                                    if (i2 % 2 == 0) {
                                        reversed = new char[length];
                                        state.index = 1;
                                    } else {
                                        reversed = new char[length];
                                        state.index = 0;
                                    }
                                    int i3 = decodeSeed + 21;
                                    decodeState = i3 % 128;
                                    while (true) {
                                        int i4 = i3 % 2;
                                        if (state.index >= length) {
                                            break;
                                        }
                                        int i5 = decodeSeed + 67;
                                        decodeState = i5 % 128;
                                        int i6 = i5 % 2;
                                        // For length 4 this copies decoded[3], decoded[2],
                                        // decoded[1], decoded[0] into reversed[0] to reversed[3].
                                        reversed[state.index] = decoded[length - state.index - 1];
                                        try {
                                            Object[] args = new Object[2];
                                            args[1] = state;
                                            args[0] = state;
                                            // The method is looked up in
                                            // CommonConfigBuilder.methodCache under a fixed
                                            // integer key. On a miss it is found through
                                            // resolveClass and getMethod with a name built by
                                            // decodeMethodName, then stored so later chars skip
                                            // the lookup. This key is shared with the lookup in
                                            // the main loop below.
                                            Object method = CommonConfigBuilder.methodCache.get(182075930);
                                            if (method == null) {
                                                Class resolvedClass = (Class) CommonConfigBuilder.resolveClass(Color.argb(0, 0, 0, 0) + 48,
                                                        (char) Color.blue(0), 2532 - (KeyEvent.getMaxKeyCode() >> 16));
                                                // With nameSeed at 3 after static initialisation, b
                                                // and b1 are both 0. decodeMethodName therefore
                                                // receives 0, 0 and 1 here and 0, 0 and 0 for the
                                                // char transform below.
                                                byte b = (byte) (nameSeed - 3);
                                                byte b1 = (byte) b;
                                                method = resolvedClass.getMethod(decodeMethodName(b, b1, (byte) (b1 + 1)), Object.class, Object.class);
                                                CommonConfigBuilder.methodCache.put(182075930, method);
                                            }
                                            ((Method) method).invoke(null, args);
                                        } catch (Throwable thrown) {
                                            // Leaves the outer loop with error set, which skips
                                            // building the result and goes to the rethrow code
                                            // after the loop.
                                            error = thrown;
                                            break decode;
                                        }
                                        i3 = decodeState + 65;
                                        decodeSeed = i3 % 128;
                                    }
                                    // From here on the result is built from the reversed copy. The
                                    // rotated array is only used as its source.
                                    decoded = reversed;
                                }
                                result[0] = new String(decoded);
                                return;
                            }
                            // state.current holds the raw encoded char so the reflective state
                            // method can read it. The shift by charOffset wraps modulo 65536 when
                            // narrowed to char; for example, charOffset 5 and a code of 100 give
                            // 105 before the transform.
                            state.current = chars[state.index];
                            decoded[state.index] = (char) (charOffset + state.current);
                            int position = state.index;
                            char c = decoded[position];
                            int key = charKey;
                            char charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = key;
                                args[0] = (int) c;
                                Object method = CommonConfigBuilder.methodCache.get(597457832);
                                if (method == null) {
                                    Class resolvedClass = (Class) CommonConfigBuilder.resolveClass(45 - View.combineMeasuredStates(0, 0),
                                            (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 9460),
                                            (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 2397);
                                    byte b = (byte) (nameSeed - 3);
                                    byte b1 = (byte) b;
                                    method = resolvedClass.getMethod(decodeMethodName(b, b1, (byte) b1), int.class, int.class);
                                    CommonConfigBuilder.methodCache.put(597457832, method);
                                }
                                // Both ints are boxed and the result is unboxed as Character. A
                                // different return type raises ClassCastException, which the catch
                                // below turns into the rethrown error.
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break;
                            }
                            // Replaces the shifted value with the transformed one, so only the
                            // transform's output reaches the final string.
                            decoded[position] = charValue;
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = CommonConfigBuilder.methodCache.get(182075930);
                                if (method == null) {
                                    Class resolvedClass = (Class) CommonConfigBuilder.resolveClass(android.os.Process.getGidForName("") + 49,
                                            (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                            2532 - View.resolveSizeAndState(0, 0, 0));
                                    byte b = (byte) (nameSeed - 3);
                                    byte b1 = (byte) b;
                                    method = resolvedClass.getMethod(decodeMethodName(b, b1, (byte) (b1 + 1)), Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(182075930, method);
                                }
                                ((Method) method).invoke(null, args);
                                // Goes back to decode the next char only when advancing the state
                                // succeeded. If any step fails, the code falls through to the
                                // break.
                                continue;
                            } catch (Throwable thrown) {
                                error = thrown;
                            }
                            break;
                        }
                        // Reached only through a break, and each break sets error first.
                        // Method.invoke wraps exceptions thrown by the target in
                        // InvocationTargetException, so the wrapped cause is rethrown when there
                        // is one.
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throwUnchecked(cause);
                        }
                        // throwUnchecked always throws, so this line runs only when cause is null.
                        throwUnchecked(error);
                    }

                    // Builds a method name from nameBytes. The output length is 1 - 4 *
                    // lengthSeed, and the loop stops when index reaches -4 * lengthSeed. With
                    // lengthSeed 0, as passed from decodeQuery, exactly one byte is written and
                    // the table is not read.
                    private static String decodeMethodName(byte lengthSeed, int offsetSeed, byte valueSeed) {
                        int scaledLength = lengthSeed * 4;
                        int offset = 3 - offsetSeed * 2;
                        byte[] bytes = nameBytes;
                        int value = valueSeed * 3 + 98;
                        byte[] out = new byte[1 - scaledLength];
                        int last = 0 - scaledLength;
                        int index = -1;
                        if (bytes == null) {
                            index = -1;
                            value = last + value;
                        }
                        while (true) {
                            index++;
                            offset++;
                            out[index] = (byte) value;
                            // Checking before reading the table means the last byte written never
                            // triggers an extra read of bytes[offset].
                            if (index == last) {
                                return new String(out, 0);
                            }
                            // Each further output byte is the previous one plus the next table
                            // entry, so every byte depends on all the entries before it.
                            value = bytes[offset] + value;
                        }
                    }

                    // Runs from the static block and sets the table and nameSeed together, so
                    // decodeQuery never sees one without the other.
                    static void initNameBytes() {
                        nameBytes = new byte[]{};
                        nameSeed = 3;
                    }
                };
        // The delete helper. deleteInTransaction gets its compiled statement through acquire, and
        // its SQL also comes from a decodeQuery routine.
        this.__preparedStmtOfDeleteAll =
                new SharedSQLiteStatement(__db) {
                    // Field initialisers and the static block run in textual order, so nameSeed is
                    // first 0 and is then set by initNameBytes.
                    private static byte[] nameBytes = null;
                    private static int nameSeed = 0;
                    private static int decodeState;
                    private static int decodeSeed;
                    private static int branchSeed;
                    private static int branchState;
                    private static long longKey;

                    static {
                        initNameBytes();
                        decodeState = 0;
                        decodeSeed = 1;
                        branchSeed = 0;
                        branchState = 1;
                        // longKey is combined with a second constant by XOR in decodeQuery to form
                        // the mask that is applied to every transformed char.
                        longKey = -504808153535933559L;
                    }

                    // Each char is mapped to a long through a reflective transform, masked with the key and narrowed back.
                    private static void decodeQuery(String encoded, int key, Object[] result) {
                        // Decodes in two passes. The first maps each input char to a masked long,
                        // and the second narrows each long back to a char. The result goes into
                        // result[0], and failures are rethrown unchecked as in the insert helper.
                        int i1 = decodeSeed + 19;
                        decodeState = i1 % 128;
                        Object source;
                        if (i1 % 2 != 0) {
                            int i2 = 29 / 0;
                            if (encoded == null) {
                                source = encoded;
                            } else {
                                source = encoded.toCharArray();
                            }
                        } else if (encoded == null) {
                            source = encoded;
                        } else {
                            source = encoded.toCharArray();
                        }
                        char[] chars = (char[]) source;
                        LongDecodeState state = new LongDecodeState();
                        // The key is stored in the shared state object, which is handed to every
                        // reflective step, instead of being passed as a separate argument.
                        state.key = key;
                        // Here the output length is taken from the input itself, so each input
                        // char yields exactly one output char. A null encoded throws
                        // NullPointerException at chars.length.
                        int length = chars.length;
                        long[] values = new long[length];
                        state.index = 0;
                        Throwable error;
                        decode: while (true) {
                            // Runs once every char has been mapped to a long. state.index is reset
                            // to 0 so that the cached state method can step through the values
                            // again.
                            if (state.index >= chars.length) {
                                char[] decoded = new char[length];
                                state.index = 0;
                                while (state.index < chars.length) {
                                    int i2 = decodeSeed + 21;
                                    decodeState = i2 % 128;
                                    if (i2 % 2 != 0) {
                                        decoded[state.index] = (char) (int) values[state.index];
                                        try {
                                            Object[] args = new Object[2];
                                            args[1] = state;
                                            args[0] = state;
                                            Object method = CommonConfigBuilder.methodCache.get(-693219838);
                                            if (method == null) {
                                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                                Class resolvedClass = (Class) CommonConfigBuilder.resolveClass(88
                                                        - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                                                        (char) (ViewConfiguration.getEdgeSlop() >> 16),
                                                        955 - Color.argb(0, 0, 0, 0));
                                                byte b = (byte) 0;
                                                byte b1 = (byte) b;
                                                method = resolvedClass.getMethod(decodeMethodName(b, b1, (byte) b1), Object.class, Object.class);
                                                CommonConfigBuilder.methodCache.put(-693219838, method);
                                            }
                                            ((Method) method).invoke(null, args);
                                        } catch (Throwable thrown) {
                                            error = thrown;
                                            break decode;
                                        }
                                        ((Object) null).hashCode();
                                        throw null;
                                    }
                                    // (char)(int) keeps only the low 16 bits. For example,
                                    // 0x10002L narrows to the char with code 2.
                                    decoded[state.index] = (char) (int) values[state.index];
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = state;
                                        args[0] = state;
                                        // After each char is written, the cached state method is
                                        // called again. As in the first pass, the loop relies on
                                        // that call to move state.index forward.
                                        Object method = CommonConfigBuilder.methodCache.get(-693219838);
                                        if (method == null) {
                                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                            Class resolvedClass = (Class) CommonConfigBuilder.resolveClass((packedPositionForChild < 0L ? -1
                                                    : packedPositionForChild == 0L ? 0 : 1) + 88,
                                                    (char) (1
                                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)),
                                                    View.getDefaultSize(0, 0) + 955);
                                            byte b = (byte) 0;
                                            byte b1 = (byte) b;
                                            method = resolvedClass.getMethod(decodeMethodName(b, b1, (byte) b1), Object.class, Object.class);
                                            CommonConfigBuilder.methodCache.put(-693219838, method);
                                        }
                                        ((Method) method).invoke(null, args);
                                    } catch (Throwable thrown) {
                                        error = thrown;
                                        break decode;
                                    }
                                    int i3 = decodeState + 15;
                                    decodeSeed = i3 % 128;
                                    int i4 = i3 % 2;
                                }
                                // Writes the result only after the whole second pass succeeds.
                                result[0] = new String(decoded);
                                return;
                            }
                            int i2 = decodeSeed + 105;
                            decodeState = i2 % 128;
                            int i3 = i2 % 2;
                            int position = state.index;
                            char c = chars[state.index];
                            long longValue;
                            try {
                                Object[] args = new Object[3];
                                args[2] = state;
                                args[1] = state;
                                // The char is passed as an int, together with the state object
                                // twice. The resolved method must return a Long, which is unboxed
                                // below.
                                args[0] = (int) c;
                                Object method = CommonConfigBuilder.methodCache.get(-889751658);
                                if (method == null) {
                                    int classIndex = TextUtils.indexOf("", "", 0, 0) + 71;
                                    char classKey = (char) (ViewConfiguration.getMaximumDrawingCacheSize() >> 24);
                                    float minVolume = AudioTrack.getMinVolume();
                                    method = ((Class) CommonConfigBuilder.resolveClass(classIndex, classKey,
                                            minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1))
                                            .getMethod("", int.class, Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-889751658, method);
                                }
                                longValue = (Long) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break;
                            }
                            // Both halves of the mask are constants, so every char gets the same
                            // mask. Because XOR is its own inverse, applying the same mask again
                            // would restore the method's output.
                            values[position] = longValue ^ (longKey ^ 0x7924f04176545a52L);
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // The same cached method advances the state in both passes, and it
                                // is stored under one methodCache key.
                                Object method = CommonConfigBuilder.methodCache.get(-693219838);
                                if (method == null) {
                                    int classIndex = 87 - Drawable.resolveOpacity(0, 0);
                                    long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                    Class resolvedClass = (Class) CommonConfigBuilder.resolveClass(classIndex,
                                            (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                            955 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
                                    byte b = (byte) 0;
                                    byte b1 = (byte) b;
                                    method = resolvedClass.getMethod(decodeMethodName(b, b1, (byte) b1), Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-693219838, method);
                                }
                                ((Method) method).invoke(null, args);
                                continue;
                            } catch (Throwable thrown) {
                                error = thrown;
                            }
                            break;
                        }
                        // Reached only after a break that set error. The wrapped cause is rethrown
                        // first when there is one.
                        Throwable cause = error.getCause();
                        if (cause != null) {
                            throwUnchecked(cause);
                        }
                        throwUnchecked(error);
                    }

                    // The query text is stored encoded and decoded on each call.
                    @Override
                    public String createQuery() {
                        // The parity of branchSeed + 49 picks one of two ways to compute the key.
                        // Both compute it from a constant and ViewConfiguration.getTouchSlop.
                        int i = branchSeed + 49;
                        branchState = i % 128;
                        Object query;
                        if (i % 2 == 0) {
                            ViewConfiguration.getJumpTapTimeout();
                            int key = 15010 >> ViewConfiguration.getTouchSlop() * 2;
                            Object[] result = new Object[1];
                            decodeQuery("",
                                    key, result);
                            query = result[0];
                        } else {
                            ViewConfiguration.getJumpTapTimeout();
                            int key = 24061 - (ViewConfiguration.getTouchSlop() >> 8);
                            Object[] result = new Object[1];
                            decodeQuery("",
                                    key, result);
                            query = result[0];
                        }
                        // Returns the canonical pooled copy of the decoded SQL, so equal results
                        // share one String instance.
                        return ((String) query).intern();
                    }

                    // The output length is 1 - 2 * lengthSeed and the starting value is 2 *
                    // valueSeed + 105. Called with all zeros, it writes one byte and returns
                    // without reading nameBytes.
                    private static String decodeMethodName(short lengthSeed, short offsetSeed, byte valueSeed) {
                        byte[] bytes = nameBytes;
                        int value = valueSeed * 2 + 105;
                        int length = 1 - lengthSeed * 2;
                        int offset = 4 - offsetSeed * 2;
                        byte[] out = new byte[length];
                        int index;
                        // When the table is absent, the starting value comes from offset and
                        // length instead of from valueSeed.
                        if (bytes == null) {
                            value = offset + -length;
                            index = 0;
                            offset++;
                        } else {
                            index = 0;
                        }
                        while (true) {
                            int next = index + 1;
                            out[index] = (byte) value;
                            if (next == length) {
                                return new String(out, 0);
                            }
                            // Here each table entry is subtracted, not added as in the insertion
                            // adapter's version, so the same table would produce different names
                            // in the two helpers.
                            value += -bytes[offset];
                            index = next;
                            offset++;
                        }
                    }

                    // Also sets nameSeed to 13, but this decodeQuery passes literal zeros to
                    // decodeMethodName, so nameSeed does not affect the names it builds.
                    static void initNameBytes() {
                        nameBytes = new byte[]{};
                        nameSeed = 13;
                    }
                };
    }

    /**
     * Returns a deferred insert. Because Single.fromCallable runs the callable once per
     * subscription, subscribing twice inserts the entity twice.
     */
    @Override
    public final Single<Long> insertFaceMatchResult(final FaceMatchResultEntity result) {
        // The callable captures result by reference, so changes made to the entity before
        // subscription are what get bound.
        Single<Long> single = Single.fromCallable(new Callable<Long>() {
            private static int branchState;
            private static int branchSeed = 1;

            @Override
            public Long call() throws Exception {
                int i = branchSeed + 11;
                branchState = i % 128;
                Long insertedId;
                if (i % 2 != 0) {
                    insertedId = insertInTransaction();
                    int i1 = 41 / 0;
                } else {
                    // On this path the row id from insertInTransaction is returned to the Single,
                    // and any exception reaches the subscriber as an error.
                    insertedId = insertInTransaction();
                }
                int i1 = branchSeed + 73;
                branchState = i1 % 128;
                int i2 = i1 % 2;
                return insertedId;
            }

            // Runs the insert inside a Room transaction so that it either commits fully or rolls
            // back.
            private Long insertInTransaction() throws Exception {
                int i = branchSeed + 19;
                branchState = i % 128;
                int i2 = i % 2;
                FaceMatchResultDao_Impl.this.__db.beginTransaction();
                Long insertedId;
                try {
                    // If this throws, setTransactionSuccessful is skipped, so endTransaction rolls
                    // back and the exception propagates out of call.
                    long insertAndReturnId = FaceMatchResultDao_Impl.this.__insertionAdapterOfFaceMatchResultEntity.insertAndReturnId(result);
                    FaceMatchResultDao_Impl.this.__db.setTransactionSuccessful();
                    insertedId = Long.valueOf(insertAndReturnId);
                } finally {
                    // Runs on both success and failure, so the transaction opened above is always
                    // closed. Without it, a failed insert would leave the transaction open on this
                    // thread.
                    FaceMatchResultDao_Impl.this.__db.endTransaction();
                }
                int i3 = branchState + 37;
                branchSeed = i3 % 128;
                int i4 = i3 % 2;
                return insertedId;
            }
        });
        int i = branchSeed + 13;
        branchState = i % 128;
        int i1 = i % 2;
        return single;
    }

    /**
     * Returns a deferred delete built with Completable.fromCallable. The statement runs on each
     * subscription, and the Void result is ignored by the Completable.
     */
    @Override
    public final Completable deleteAll() {
        Completable completable = Completable.fromCallable(new Callable<Void>() {
            private static int branchSeed = 1;
            private static int branchState;

            @Override
            public Void call() throws Exception {
                int i = branchState + 117;
                branchSeed = i % 128;
                if (i % 2 == 0) {
                    deleteInTransaction();
                    ((Object) null).hashCode();
                    throw null;
                }
                // The null returned by deleteInTransaction is what this path returns, and
                // Completable.fromCallable discards that value.
                Void deleteInTransaction = deleteInTransaction();
                int i1 = branchSeed + 47;
                branchState = i1 % 128;
                if (i1 % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return deleteInTransaction;
            }

            // Acquires the shared statement, runs it inside a transaction and releases it. Room
            // allows only one holder of the shared statement at a time, so release must follow
            // every acquire.
            private Void deleteInTransaction() throws Exception {
                int i = branchSeed + 123;
                branchState = i % 128;
                int i2 = i % 2;
                // Acquiring before beginTransaction means a failure here leaves no transaction
                // open.
                SupportSQLiteStatement acquire = FaceMatchResultDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                FaceMatchResultDao_Impl.this.__db.beginTransaction();
                try {
                    // The returned count of affected rows is discarded, so callers cannot tell
                    // whether any rows were removed.
                    acquire.executeUpdateDelete();
                    FaceMatchResultDao_Impl.this.__db.setTransactionSuccessful();
                } finally {
                    FaceMatchResultDao_Impl.this.__db.endTransaction();
                    // Releasing in finally, after endTransaction, returns the statement for reuse
                    // even when the delete throws.
                    FaceMatchResultDao_Impl.this.__preparedStmtOfDeleteAll.release(acquire);
                }
                int i3 = branchSeed + 85;
                branchState = i3 % 128;
                int i4 = i3 % 2;
                return null;
            }
        });
        int i = branchSeed + 105;
        branchState = i % 128;
        int i1 = i % 2;
        return completable;
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void throwUnchecked(Throwable throwable) throws T {
        // T is inferred as an unchecked type at each call site, so the compiler does not require a
        // throws clause. The cast to T is erased at runtime, so checked exceptions are thrown
        // unchanged.
        throw (T) throwable;
    }
}
