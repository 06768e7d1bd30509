/*
 * Implements SelfieScanDao on top of a Room database. It offers one insert, one update, one
 * delete-all and two reads of SelfieScanEntity rows, each wrapped in an RxJava Single, Completable
 * or Maybe whose callable touches the database only when subscribed. Writes go through statement
 * holders built in the constructor, which bind id, image path, serialized face-label map,
 * capture-type ordinal and the processed and uploaded flags as parameters 1 to 6; the read paths
 * rebuild entities from the same six columns. Statement text and column names are not held as
 * plain literals but produced at run time by decode routines, which call helper methods looked up
 * by reflection through CommonConfigBuilder.loadClass and memoized in
 * CommonConfigBuilder.methodCache under fixed integer keys. The static counter and state fields of
 * each class are plain unsynchronized ints, rewritten by most methods and shared by all instances
 * and threads of that class.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.BlockDecodeState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.LookupDecodeState;
import com.telrofen.welcome_sdk.PairDecodeState;
import com.telrofen.welcome_sdk.ShiftDecodeState;
import com.telrofen.welcome_sdk.StreamDecodeState;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.CaptureTypeConverter;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.MapStringFloatTypeConverter;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.selfie_scan.SelfieScanEntity;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * All five DAO methods work through the RoomDatabase handed to the constructor and the three
 * statement holders created there; none of them opens a connection or compiles a statement on its
 * own.
 */
public final class SelfieScanDao_Impl implements SelfieScanDao {
    /**
     * Byte table walked by methodName when it needs more than one byte; initMethodNameBytes
     * replaces the initial null while the class is being initialized, before any DAO method can
     * reach decode.
     */
    private static byte[] methodNameBytes = null;
    private static int methodNameSeed;
    /**
     * decodeCounter and decodeState are rewritten from each other inside decode, while counter and
     * state are rewritten by the DAO methods; every update takes a non-negative sum modulo 128, so
     * all four stay within 0 to 127.
     */
    private static int decodeCounter;
    private static int decodeState;
    private static int counter;
    private static int state;
    /**
     * Passed as the second argument of the per-character helper in decode, so every string
     * produced by the outer decode depends on this value.
     */
    private static int decodeKey;
    final MapStringFloatTypeConverter mapConverter = MapStringFloatTypeConverter.INSTANCE;
    final CaptureTypeConverter captureTypeConverter = CaptureTypeConverter.INSTANCE;
    /**
     * Owner of every transaction, cursor query and compiled statement used in this class.
     */
    final RoomDatabase __db;
    /**
     * Supplies the insert statement text and binds an entity's six columns; insertSelfieScan calls
     * it inside a transaction.
     */
    final EntityInsertionAdapter<SelfieScanEntity> __insertionAdapterOfSelfieScanEntity;
    /**
     * Used by update; its bind fills seven parameters, placing the entity id at both position 1
     * and position 7.
     */
    final EntityDeletionOrUpdateAdapter<SelfieScanEntity> __deletionAdapterOfSelfieScanEntity;
    /**
     * Compiled once and reused by deleteAll; every acquire has to be matched by a release so the
     * same compiled statement can be handed out again.
     */
    final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    static {
        // Runs once when the class is initialized, so the byte table and seed are in place before
        // any decode call can ask methodName for a helper name.
        initMethodNameBytes();
        decodeCounter = 0;
        decodeState = 1;
        counter = 0;
        state = 1;
        decodeKey = -778713788;
    }

    /**
     * Ignores code, check and hash and forwards args to emptyConverterList; within this class it
     * is reached only from getConverterClasses.
     */
    public static Object dispatch(Object[] args, int code, int check, int hash) {
        return emptyConverterList(args);
    }

    /**
     * Creates the three statement holders against the given database. Each is an anonymous
     * subclass with its own static decode state; Room calls their createQuery only when a
     * statement is first needed, not here.
     */
    public SelfieScanDao_Impl(RoomDatabase database) {
        __db = database;
        // Insert holder: Room takes the statement text from createQuery and calls bind once per
        // entity before executing the insert.
        __insertionAdapterOfSelfieScanEntity = new EntityInsertionAdapter(database) {
            private static byte[] methodNameBytes = null;
            private static int methodNameSeed;
            private static int decodeCounter;
            private static int decodeState;
            private static int counter;
            private static int state;
            // Four keys for the block rounds in decode: key0 and key1 feed the step that produces
            // the new second char, key2 and key3 the step that produces the new first char.
            private static char key2;
            private static char key3;
            private static char key0;
            private static char key1;

            static {
                initMethodNameBytes();
                decodeCounter = 0;
                decodeState = 1;
                counter = 0;
                state = 1;
                key2 = '\u079a';
                key3 = '\u6315';
                key0 = '\u3fe9';
                key1 = '\ufaa8';
            }

            // Casts the item and delegates to bindEntity; an item that is not a SelfieScanEntity
            // fails with ClassCastException before any parameter is bound.
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                int step = counter + 57;
                state = step % 128;
                int parity = step % 2;
                bindEntity(statement, (SelfieScanEntity) item);
                if (parity == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                int next = state + 17;
                counter = next % 128;
                int nextParity = next % 2;
            }

            // Decodes the statement text into a one-element array and interns it, so repeated
            // calls hand Room the same String instance.
            @Override
            public String createQuery() {
                int step = state + 15;
                counter = step % 128;
                int parity = step % 2;
                int length = TextUtils.lastIndexOf("", '0', 0) + 150;
                Object[] out = new Object[1];
                decode("", length, out);
                String query = ((String) out[0]).intern();
                int next = state + 17;
                counter = next % 128;
                int nextParity = next % 2;
                return query;
            }

            // Binds parameters in column order: 1 id, 2 image path or NULL, 3 face labels
            // serialized by MapStringFloatTypeConverter.fromMap or NULL, 4 capture type as an
            // ordinal, 5 processed, 6 uploaded. A null entity fails on getId before anything is
            // bound.
            private void bindEntity(SupportSQLiteStatement statement, SelfieScanEntity selfieScanEntity) {
                int step = state + 45;
                counter = step % 128;
                int parity = step % 2;
                long id = selfieScanEntity.getId();
                int one = 1;
                statement.bindLong(1, id);
                // SupportSQLiteStatement.bindString does not take null, so a missing path has to
                // go through bindNull instead.
                if (selfieScanEntity.getImagePath() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, selfieScanEntity.getImagePath());
                }
                int processedValue = 0;
                // A null result from fromMap is written as SQL NULL rather than as text;
                // queryEntity and queryEntities then hand null back to toMap when reading the row.
                String serializedMap = MapStringFloatTypeConverter.fromMap(selfieScanEntity.getFaceLabels());
                if (serializedMap == null) {
                    int nullStep = counter + 69;
                    state = nullStep % 128;
                    int nullParity = nullStep % 2;
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, serializedMap);
                }
                // Stored as an integer and turned back with fromOrdinal on read, so the mapping
                // between CaptureType values and their ordinals has to stay stable for rows
                // already stored.
                statement.bindLong(4,
                        CaptureTypeConverter.INSTANCE.toOrdinal(selfieScanEntity.getCaptureType()));
                if (selfieScanEntity.isProcessed()) {
                    int processedStep = counter + 23;
                    state = processedStep % 128;
                    processedValue = processedStep % 2 == 0 ? 0 : one;
                }
                statement.bindLong(5, processedValue);
                // SQLite has no boolean column type, so flags are written as 1 or 0; the read
                // paths treat any non-zero value as true.
                statement.bindLong(6, (long) (selfieScanEntity.isUploaded() ? 1 : 0));
            }

            // Decodes an obfuscated literal with 16-round block steps resolved through reflection.
            private static void decode(String s, int length, Object[] out) {
                // A null s leaves source null; source.length then throws NullPointerException,
                // which has no cause and is rethrown unchanged by the catch.
                try {
                    char[] source = s != null ? s.toCharArray() : null;
                    BlockDecodeState block = new BlockDecodeState();
                    // Result is sized to the whole source, but only its first length chars become
                    // the output, so length must not exceed source.length.
                    char[] result = new char[source.length];
                    block.index = 0;
                    char[] pair = new char[2];
                    int entryStep = decodeState + 113;
                    decodeCounter = entryStep % 128;
                    int entryParity = entryStep % 2;
                    // Consumes source two chars per iteration and reads index + 1, so the source
                    // length has to be even. The advance helper invoked at the end of each
                    // iteration is the only thing that moves block.index, so the loop depends on
                    // it to end.
                    while (block.index < source.length) {
                        int loopStep = decodeState + 5;
                        decodeCounter = loopStep % 128;
                        int loopParity = loopStep % 2;
                        // Running round constant: it starts at 58224 and drops by 40503 after each
                        // round, so rounds 0, 1 and 2 use 58224, 17721 and -22782.
                        int sum = 58224;
                        if (loopParity != 0) {
                            pair[0] = source[block.index];
                            pair[0] = source[block.index];
                        } else {
                            pair[0] = source[block.index];
                            pair[1] = source[block.index + 1];
                        }
                        // Sixteen rounds, each replacing both halves in turn: first the second
                        // char is recomputed from the first, then the first from the new second,
                        // so each step depends on the value just produced.
                        for (int round = 0; round < 16; round++) {
                            int roundStep = decodeState + 99;
                            decodeCounter = roundStep % 128;
                            int roundParity = roundStep % 2;
                            char right = pair[1];
                            char left = pair[0];
                            // Java precedence groups this as (left + sum) ^ ((left << 4) + k),
                            // because + binds tighter than ^; k is key0 XORed with the long
                            // constant and narrowed to char, which keeps only its low 16 bits.
                            int mixedLeft = left + sum ^ (left << 4) + (char) (int) (key0 ^ 0x1fb2fb6080829335L);
                            int shiftedLeft = left >>> 5;
                            char firstKey = key1;
                            Object[] args = new Object[4];
                            args[3] = (int) firstKey;
                            args[2] = shiftedLeft;
                            args[1] = mixedLeft;
                            args[0] = (int) right;
                            // The helper is looked up once and stored in the shared methodCache
                            // under 450110991; later rounds, later pairs and later decode calls
                            // all reuse the cached Method.
                            Object method = CommonConfigBuilder.methodCache.get(450110991);
                            if (method == null) {
                                int classId = 37 - ExpandableListView.getPackedPositionType(0L);
                                float length1 = PointF.length(0.0F, 0.0F);
                                // loadClass receives three ints computed from platform calls that
                                // return fixed values for zero inputs, for example
                                // PointF.length(0, 0) is 0, so its signum term adds nothing; the
                                // returned Class must declare a static method taking four ints.
                                Class type = (Class) CommonConfigBuilder.loadClass(classId,
                                        (char) (26629 - (length1 > 0.0F ? 1 : length1 == 0.0F ? 0 : -1)),
                                        (ViewConfiguration.getTouchSlop() >> 8) + 3085);
                                byte first = (byte) 0;
                                byte second = first;
                                // The name comes from methodName; if no public method with that
                                // name and four int parameters exists, getMethod throws
                                // NoSuchMethodException, which the catch rethrows.
                                method = type.getMethod(methodName(first, second, (byte) second), int.class, int.class,
                                        int.class, int.class);
                                CommonConfigBuilder.methodCache.put(450110991, method);
                            }
                            // invoke with a null receiver works only for a static method; the
                            // boxed Character it returns is unboxed into the new second char.
                            char newRight = (Character) ((Method) method).invoke(null, args);
                            pair[1] = newRight;
                            char oldLeft = pair[0];
                            int mixedRight = newRight + sum
                                    ^ (newRight << 4) + (char) (int) (key2 ^ 0x1fb2fb6080829335L);
                            int shiftedRight = newRight >>> 5;
                            char secondKey = key3;
                            Object[] args2 = new Object[4];
                            args2[3] = (int) secondKey;
                            args2[2] = shiftedRight;
                            args2[1] = mixedRight;
                            args2[0] = (int) oldLeft;
                            // Same cache key as the first lookup, so once that lookup has filled
                            // the cache this class-loading branch is skipped.
                            Object method2 = CommonConfigBuilder.methodCache.get(450110991);
                            if (method2 == null) {
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                float length2 = PointF.length(0.0F, 0.0F);
                                Class type = (Class) CommonConfigBuilder.loadClass(36 - (packedPositionForChild
                                        < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1),
                                        (char) (26629 - (length2 > 0.0F ? 1 : length2 == 0.0F ? 0 : -1)),
                                        3085 - Drawable.resolveOpacity(0, 0));
                                byte first = (byte) 0;
                                byte second = first;
                                method2 = type.getMethod(methodName(first, second, (byte) second), int.class, int.class,
                                        int.class, int.class);
                                CommonConfigBuilder.methodCache.put(450110991, method2);
                            }
                            pair[0] = (Character) ((Method) method2).invoke(null, args2);
                            sum -= 40503;
                        }
                        // Writes the finished pair back at the positions it was read from, so the
                        // output keeps the order of the source.
                        result[block.index] = pair[0];
                        result[block.index + 1] = pair[1];
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = block;
                        advanceArgs[0] = block;
                        // A separate cached helper under 2107310261 that takes the state object in
                        // both argument slots; it is what moves block.index to the next pair.
                        Object advance = CommonConfigBuilder.methodCache.get(2107310261);
                        if (advance == null) {
                            Class type = (Class) CommonConfigBuilder.loadClass(TextUtils.indexOf("", '0') + 38,
                                    (char) (26628 - TextUtils.indexOf("", '0', 0)),
                                    3085 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                            byte first = (byte) 0;
                            byte second = first;
                            advance = type.getMethod(methodName(first, second, (byte) (second + 1)), Object.class,
                                    Object.class);
                            CommonConfigBuilder.methodCache.put(2107310261, advance);
                        }
                        ((Method) advance).invoke(null, advanceArgs);
                    }
                    // Truncates to length chars; a length larger than the decoded array makes the
                    // String constructor throw StringIndexOutOfBoundsException.
                    out[0] = new String(result, 0, length);
                } catch (Throwable thrown) {
                    // Method.invoke wraps helper failures in InvocationTargetException; unwrapping
                    // getCause rethrows the helper's own exception, and sneakyThrow lets checked
                    // exceptions escape without a throws clause.
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(thrown);
                }
            }

            // Builds a name of count = 1 - size * 3 bytes: the first byte is base * 6 + 108 and
            // each further byte subtracts the next table entry starting after index. Every caller
            // here passes start and size 0, so count is 1 and the loop returns before reading the
            // table. new String(bytes, 0) turns each byte into a char with high byte 0.
            private static String methodName(byte start, short size, int base) {
                int index = 3 - start * 2;
                int count = 1 - size * 3;
                byte[] source = methodNameBytes;
                int value = base * 6 + 108;
                byte[] result = new byte[count];
                int position;
                // The null-table branch changes the starting value to count minus value;
                // initMethodNameBytes installs a non-null table during class initialization, so
                // later calls take the other branch.
                if (source == null) {
                    value = count + -value;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    int next = position + 1;
                    result[position] = (byte) value;
                    if (next == count) {
                        return new String(result, 0);
                    }
                    index++;
                    value += -source[index];
                    position = next;
                }
            }

            // Called from the static initializer; installs the table methodName reads and the seed
            // value.
            static void initMethodNameBytes() {
                methodNameBytes = new byte[]{};
                methodNameSeed = 232;
            }
        };
        // Update holder: Room calls bind for each entity and executes the statement, and handle in
        // update reports how many rows changed.
        __deletionAdapterOfSelfieScanEntity = new EntityDeletionOrUpdateAdapter(database) {
            private static byte[] methodNameBytes = null;
            private static int methodNameSeed;
            private static int decodeCounter;
            private static int decodeState;
            private static int counter;
            private static int state;
            // Letter table for decode; each entry passes through a reflected helper before use,
            // and widthKey yields the table width through the same helper.
            private static char[] alphabet;
            private static char widthKey;

            static {
                methodNameSeed = 0;
                initMethodNameBytes();
                decodeCounter = 0;
                decodeState = 1;
                counter = 0;
                state = 1;
                alphabet = new char[]{};
                widthKey = '\u599d';
            }

            // Casts the item and delegates to bindEntity; an item of another type fails with
            // ClassCastException before any parameter is bound.
            @Override
            public void bind(SupportSQLiteStatement statement, Object item) {
                int step = state + 79;
                counter = step % 128;
                int parity = step % 2;
                bindEntity(statement, (SelfieScanEntity) item);
                if (parity != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                int next = counter + 3;
                state = next % 128;
                int nextParity = next % 2;
            }

            // Works out the decode length and shift from platform calls, decodes the statement
            // text and interns it; getKeyRepeatTimeout is far below 65536, so its shift term is 0
            // and length is 151.
            @Override
            public String createQuery() {
                int step = state + 45;
                counter = step % 128;
                int parity = step % 2;
                int length = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 151;
                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                byte shift = (byte) ((packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 123);
                Object[] out = new Object[1];
                decode(length, "", shift, out);
                String query = ((String) out[0]).intern();
                int next = state + 59;
                counter = next % 128;
                if (next % 2 != 0) {
                    throw null;
                }
                return query;
            }

            // Binds the same six columns as the insert holder, then the id again as parameter 7,
            // so the compiled statement receives the id twice.
            private void bindEntity(SupportSQLiteStatement statement, SelfieScanEntity selfieScanEntity) {
                long id = selfieScanEntity.getId();
                // Starts at 1 and is cleared below only when the entity is not uploaded.
                int uploadedValue = 1;
                statement.bindLong(1, id);
                if (selfieScanEntity.getImagePath() == null) {
                    int nullStep = state + 7;
                    counter = nullStep % 128;
                    if (nullStep % 2 != 0) {
                        statement.bindNull(4);
                    } else {
                        statement.bindNull(2);
                    }
                } else {
                    statement.bindString(2, selfieScanEntity.getImagePath());
                }
                // Null from fromMap becomes SQL NULL, as in the insert holder, so both write paths
                // store a missing map the same way.
                String serializedMap = MapStringFloatTypeConverter.fromMap(selfieScanEntity.getFaceLabels());
                if (serializedMap == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, serializedMap);
                }
                statement.bindLong(4,
                        CaptureTypeConverter.INSTANCE.toOrdinal(selfieScanEntity.getCaptureType()));
                int processedValue;
                if (selfieScanEntity.isProcessed()) {
                    int processedStep = counter + 73;
                    state = processedStep % 128;
                    int processedParity = processedStep % 2;
                    processedValue = 1;
                } else {
                    processedValue = 0;
                }
                statement.bindLong(5, processedValue);
                if (selfieScanEntity.isUploaded()) {
                    int uploadedStep = state + 21;
                    counter = uploadedStep % 128;
                    int uploadedParity = uploadedStep % 2;
                } else {
                    uploadedValue = 0;
                }
                // Parameter 6 gets 1 or 0 from uploadedValue; parameter 7 then repeats the id read
                // at the top of the method.
                statement.bindLong(6, uploadedValue);
                statement.bindLong(7, selfieScanEntity.getId());
            }

            // Decodes an obfuscated literal pairwise against a reflectively decoded letter table.
            private static void decode(int length, String s, byte shift, Object[] out) {
                // Source must hold at least length chars; a null s leaves source null and fails at
                // the first read, rethrown by the catch.
                try {
                    char[] source = s != null ? s.toCharArray() : null;
                    PairDecodeState pair = new PairDecodeState();
                    // A non-null alphabet is mapped entry by entry through the cached one-int
                    // helper under 136519697 into a fresh array, so the static alphabet itself is
                    // never overwritten.
                    char[] table = alphabet;
                    if (table != null) {
                        int step = decodeCounter + 97;
                        decodeState = step % 128;
                        int tableLength;
                        char[] decodedTable;
                        int start;
                        if (step % 2 == 0) {
                            tableLength = table.length;
                            decodedTable = new char[tableLength];
                            start = 1;
                        } else {
                            tableLength = table.length;
                            decodedTable = new char[tableLength];
                            start = 0;
                        }
                        for (; start < tableLength; start++) {
                            char letter = table[start];
                            Object[] args = {(int) letter};
                            Object method = CommonConfigBuilder.methodCache.get(136519697);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.loadClass(Color.red(0) + 47,
                                        (char) KeyEvent.keyCodeFromString(""), Color.green(0) + 2718);
                                byte first = (byte) (methodNameSeed & 1);
                                byte second = (byte) (first - 1);
                                method = type.getMethod(methodName(first, second, (byte) second), int.class);
                                CommonConfigBuilder.methodCache.put(136519697, method);
                            }
                            decodedTable[start] = (Character) ((Method) method).invoke(null, args);
                        }
                        table = decodedTable;
                    }
                    // The table width comes from widthKey through the same cached helper used for
                    // the letters, so width and table decoding share one lookup.
                    char key = widthKey;
                    Object[] keyArgs = {(int) key};
                    Object keyMethod = CommonConfigBuilder.methodCache.get(136519697);
                    if (keyMethod == null) {
                        Class type = (Class) CommonConfigBuilder.loadClass(47
                                - (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                (char) (ImageFormat.getBitsPerPixel(0) + 1), TextUtils.getOffsetAfter("", 0) + 2718);
                        byte first = (byte) (methodNameSeed & 1);
                        byte second = (byte) (first - 1);
                        keyMethod = type.getMethod(methodName(first, second, (byte) second), int.class);
                        CommonConfigBuilder.methodCache.put(136519697, keyMethod);
                    }
                    char width = (Character) ((Method) keyMethod).invoke(null, keyArgs);
                    // Output has exactly length chars, independent of the table size.
                    char[] result = new char[length];
                    int pairedLength;
                    // Odd lengths leave the last char unpaired and it is only shifted down; for
                    // length 7, chars 0 to 5 go through the pair loop and char 6 becomes source[6]
                    // - shift.
                    if (length % 2 != 0) {
                        pairedLength = length - 1;
                        result[pairedLength] = (char) (source[pairedLength] - shift);
                    } else {
                        pairedLength = length;
                    }
                    if (pairedLength > 1) {
                        int pairStep = decodeCounter + 57;
                        decodeState = pairStep % 128;
                        int pairParity = pairStep % 2;
                        pair.index = 0;
                        int resetStep = decodeCounter + 1;
                        decodeState = resetStep % 128;
                        int resetParity = resetStep % 2;
                        while (pair.index < pairedLength) {
                            pair.first = source[pair.index];
                            pair.second = source[pair.index + 1];
                            // A pair of equal chars is not looked up in the table; both chars are
                            // simply shifted down by shift.
                            if (pair.first == pair.second) {
                                result[pair.index] = (char) (pair.first - shift);
                                result[pair.index + 1] = (char) (pair.second - shift);
                            } else {
                                // The row and column fields of pair read below are not set
                                // anywhere else in this method, so they come from this helper; its
                                // return value is compared with secondColumn to spot a pair that
                                // shares a column.
                                Object[] positionArgs = new Object[13];
                                positionArgs[12] = pair;
                                positionArgs[11] = (int) width;
                                positionArgs[10] = pair;
                                positionArgs[9] = pair;
                                positionArgs[8] = (int) width;
                                positionArgs[7] = pair;
                                positionArgs[6] = pair;
                                positionArgs[5] = (int) width;
                                positionArgs[4] = pair;
                                positionArgs[3] = pair;
                                positionArgs[2] = (int) width;
                                positionArgs[1] = pair;
                                positionArgs[0] = pair;
                                Object positionMethod = CommonConfigBuilder.methodCache.get(-249127856);
                                if (positionMethod == null) {
                                    long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                    float maxVolume = AudioTrack.getMaxVolume();
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    Class type = (Class) CommonConfigBuilder.loadClass((zoomControlsTimeout < 0L ? -1
                                            : zoomControlsTimeout == 0L ? 0 : 1) + 49,
                                            (char) (1 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                            + 3216);
                                    byte first = (byte) 0;
                                    byte second = first;
                                    positionMethod = type.getMethod(methodName(first, second, (byte) second),
                                            Object.class, Object.class, int.class, Object.class, Object.class,
                                            int.class, Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-249127856, positionMethod);
                                }
                                int column = (Integer) ((Method) positionMethod).invoke(null, positionArgs);
                                // Same column: the first table index comes from a second cached
                                // helper under 348145677, the second from secondRow * width +
                                // secondColumn.
                                if (column == pair.secondColumn) {
                                    int columnStep = decodeState + 61;
                                    decodeCounter = columnStep % 128;
                                    int columnParity = columnStep % 2;
                                    Object[] columnArgs = new Object[11];
                                    columnArgs[10] = pair;
                                    columnArgs[9] = (int) width;
                                    columnArgs[8] = pair;
                                    columnArgs[7] = (int) width;
                                    columnArgs[6] = (int) width;
                                    columnArgs[5] = pair;
                                    columnArgs[4] = pair;
                                    columnArgs[3] = (int) width;
                                    columnArgs[2] = (int) width;
                                    columnArgs[1] = pair;
                                    columnArgs[0] = pair;
                                    Object columnMethod = CommonConfigBuilder.methodCache.get(348145677);
                                    if (columnMethod == null) {
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        columnMethod = ((Class) CommonConfigBuilder.loadClass(74 - (packedPositionForGroup
                                                < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                                (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                                145 - (ViewConfiguration.getDoubleTapTimeout() >> 16)))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(348145677, columnMethod);
                                    }
                                    int firstIndex = (Integer) ((Method) columnMethod).invoke(null, columnArgs);
                                    int secondIndex = pair.secondRow * width + pair.secondColumn;
                                    result[pair.index] = table[firstIndex];
                                    result[pair.index + 1] = table[secondIndex];
                                } else if (pair.firstRow == pair.secondRow) {
                                    int rowStep = decodeCounter + 17;
                                    decodeState = rowStep % 128;
                                    int rowParity = rowStep % 2;
                                    pair.firstColumn = (pair.firstColumn + width - 1) % width;
                                    pair.secondColumn = (pair.secondColumn + width - 1) % width;
                                    int firstIndex = pair.firstRow * width + pair.firstColumn;
                                    int secondIndex = pair.secondRow * width + pair.secondColumn;
                                    result[pair.index] = table[firstIndex];
                                    result[pair.index + 1] = table[secondIndex];
                                } else {
                                    // Different row and column: the chars swap columns, taking the
                                    // other two corners of their rectangle, so cells (1,2) and
                                    // (3,0) give (1,0) and (3,2).
                                    int firstIndex = pair.firstRow * width + pair.secondColumn;
                                    int secondIndex = pair.secondRow * width + pair.firstColumn;
                                    result[pair.index] = table[firstIndex];
                                    result[pair.index + 1] = table[secondIndex];
                                }
                            }
                            // Pairs advance by two and pairedLength is even, so index + 1 never
                            // reaches past pairedLength - 1.
                            pair.index += 2;
                        }
                    }
                    int endStep = decodeCounter + 29;
                    decodeState = endStep % 128;
                    int endParity = endStep % 2;
                    // Last pass XORs every output char with 0x359a, the unpaired final char
                    // included.
                    for (int index = 0; index < length; index++) {
                        result[index] ^= 0x359a;
                    }
                    out[0] = new String(result);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(thrown);
                }
            }

            // Produces count = 1 - size * 2 bytes: the first is base * 2 + 102 and each further
            // byte subtracts the next table entry. Callers pass methodNameSeed & 1 or 0 as base
            // and 0 for start and size, so count is 1 and the table is not read.
            private static String methodName(int base, int start, int size) {
                int index = 3 - start * 3;
                int value = base * 2 + 102;
                int count = 1 - size * 2;
                byte[] source = methodNameBytes;
                byte[] result = new byte[count];
                int position;
                if (source == null) {
                    value += -index;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    int next = position + 1;
                    result[position] = (byte) value;
                    index++;
                    if (next == count) {
                        return new String(result, 0);
                    }
                    value += -source[index];
                    position = next;
                }
            }

            // Called from the static initializer after methodNameSeed was set to 0, so the seed
            // used by decode ends up as 15, giving methodNameSeed & 1 = 1.
            static void initMethodNameBytes() {
                methodNameBytes = new byte[]{};
                methodNameSeed = 15;
            }
        };
        // Holder for the delete-all statement; Room compiles the text from createQuery the first
        // time acquire needs it and reuses the compiled statement while nobody holds it.
        __preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            private static byte[] methodNameBytes = null;
            private static int methodNameSeed;
            private static int decodeCounter;
            private static int decodeState;
            private static int counter;
            private static int state;
            // Key for StreamDecodeState.unpack, XORed with a fixed constant first, and also passed
            // unchanged to the per-char helper.
            private static long streamKey;

            static {
                methodNameSeed = 0;
                initMethodNameBytes();
                decodeCounter = 0;
                decodeState = 1;
                counter = 0;
                state = 1;
                streamKey = -7311294417869876813L;
            }

            // Decodes an obfuscated literal with a keyed stream whose steps are resolved through reflection.
            private static void decode(String s, int length, Object[] out) {
                // A null s leaves source null and is passed to unpack as is.
                try {
                    Object chars = s;
                    if (s != null) {
                        int step = decodeState + 1;
                        decodeCounter = step % 128;
                        if (step % 2 != 0) {
                            chars = s.toCharArray();
                            int crash = 3 / 0;
                        } else {
                            chars = s.toCharArray();
                        }
                    }
                    char[] source = (char[]) chars;
                    StreamDecodeState stream = new StreamDecodeState();
                    // unpack builds the working array from the adjusted key, the source and
                    // length; its first four chars act only as a key block and are left out of the
                    // output.
                    char[] result = StreamDecodeState.unpack(streamKey ^ 0x8e22084c0e7873e5L, source, length);
                    stream.index = 4;
                    // Starts at index 4; each later char is XORed with result[index % 4], one of
                    // the first four, and then replaced by the helper's result for that value,
                    // offset index - 4 and the key. For index 9 the XOR partner is result[1] and
                    // the offset is 5.
                    while (stream.index < result.length) {
                        int loopStep = decodeState + 123;
                        decodeCounter = loopStep % 128;
                        int loopParity = loopStep % 2;
                        stream.offset = stream.index - 4;
                        int position = stream.index;
                        long mixed = result[stream.index] ^ result[stream.index % 4];
                        long offset = stream.offset;
                        long key = streamKey;
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = offset;
                        args[0] = mixed;
                        Object method = CommonConfigBuilder.methodCache.get(-1815179041);
                        if (method == null) {
                            int classId = 79 - View.getDefaultSize(0, 0);
                            float minVolume = AudioTrack.getMinVolume();
                            method = ((Class) CommonConfigBuilder.loadClass(classId,
                                    (char) ((minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 48234),
                                    TextUtils.getTrimmedLength("") + 445))
                                    .getMethod("", long.class, long.class, long.class);
                            CommonConfigBuilder.methodCache.put(-1815179041, method);
                        }
                        result[position] = (Character) ((Method) method).invoke(null, args);
                        Object[] advanceArgs = new Object[2];
                        advanceArgs[1] = stream;
                        advanceArgs[0] = stream;
                        // Cached under -510646515 and given the state object twice; it is the only
                        // step in this loop that moves stream.index, so the loop relies on it to
                        // end.
                        Object advance = CommonConfigBuilder.methodCache.get(-510646515);
                        if (advance == null) {
                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            Class type = (Class) CommonConfigBuilder.loadClass(87 - (convertQuartSecToDecDegrees
                                    > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                                    (char) TextUtils.getCapsMode("", 0, 0), 955 - View.combineMeasuredStates(0, 0));
                            byte first = (byte) (methodNameSeed - 1);
                            byte second = first;
                            advance = type.getMethod(methodName(first, second, (byte) second), Object.class,
                                    Object.class);
                            CommonConfigBuilder.methodCache.put(-510646515, advance);
                        }
                        ((Method) advance).invoke(null, advanceArgs);
                    }
                    // Leaves out the four leading chars, so an array of 10 chars yields a 6-char
                    // string; an array shorter than 4 makes the count negative and the constructor
                    // throws.
                    out[0] = new String(result, 4, result.length - 4);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(thrown);
                }
            }

            // Both branches pass length 0, because Color.red takes bits 16 to 23 of its argument
            // and that is 0 for both 0 and 1; the result is interned so repeated calls return one
            // instance.
            @Override
            public String createQuery() {
                int step = state + 89;
                counter = step % 128;
                Object query;
                if (step % 2 != 0) {
                    android.os.Process.getElapsedCpuTime();
                    int red = Color.red(1);
                    Object[] out = new Object[1];
                    decode("", red, out);
                    query = out[0];
                } else {
                    android.os.Process.getElapsedCpuTime();
                    int red = Color.red(0);
                    Object[] out = new Object[1];
                    decode("", red, out);
                    query = out[0];
                }
                return ((String) query).intern();
            }

            // Produces count = size * 3 + 1 bytes: the first is base * 3 + 116 and each further
            // byte subtracts the next table entry. The only caller passes methodNameSeed - 1 for
            // all three arguments, which with seed 1 is 0, so count is 1.
            private static String methodName(int start, short size, byte base) {
                int index = 4 - start * 4;
                int value = base * 3 + 116;
                int count = size * 3 + 1;
                byte[] source = methodNameBytes;
                byte[] result = new byte[count];
                int position;
                if (source == null) {
                    position = 0;
                    value = index++ + -count;
                } else {
                    position = 0;
                }
                while (true) {
                    result[position] = (byte) value;
                    if (++position == count) {
                        return new String(result, 0);
                    }
                    byte next = source[index];
                    index++;
                    value += -next;
                }
            }

            // Runs from the static initializer after methodNameSeed was set to 0 and leaves it at
            // 1, the value decode subtracts 1 from.
            static void initMethodNameBytes() {
                methodNameBytes = new byte[]{};
                methodNameSeed = 1;
            }
        };
    }

    // Decodes an obfuscated literal: shifts and transforms each char, then optionally rotates and reverses.
    private static void decode(boolean reverse, int rotation, int length, int offset, String s, Object[] out) {
        // Source must hold at least length chars, or source[index] throws
        // ArrayIndexOutOfBoundsException, which the catch rethrows.
        try {
            char[] source = s != null ? s.toCharArray() : null;
            ShiftDecodeState shiftState = new ShiftDecodeState();
            char[] result = new char[length];
            shiftState.index = 0;
            while (shiftState.index < length) {
                int step = decodeCounter + 99;
                decodeState = step % 128;
                int parity = step % 2;
                // Each char is first raised by offset, for example offset 103 turns a source char
                // 10 into 113, and then replaced by the helper's result for that value and
                // decodeKey.
                shiftState.current = source[shiftState.index];
                result[shiftState.index] = (char) (offset + shiftState.current);
                int position = shiftState.index;
                char value = result[position];
                int key = decodeKey;
                Object[] args = new Object[2];
                args[1] = key;
                args[0] = (int) value;
                // Helper cached under 597457832 and shared by every call of this decode; only the
                // first call per process pays for loadClass and getMethod.
                Object method = CommonConfigBuilder.methodCache.get(597457832);
                if (method == null) {
                    double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                    Class type = (Class) CommonConfigBuilder.loadClass(45
                            - (convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1),
                            (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 9460),
                            2397 - (ViewConfiguration.getKeyRepeatTimeout() >> 16));
                    byte first = (byte) 0;
                    byte second = first;
                    method = type.getMethod(methodName(first, second, (byte) second), int.class, int.class);
                    CommonConfigBuilder.methodCache.put(597457832, method);
                }
                result[position] = (Character) ((Method) method).invoke(null, args);
                Object[] advanceArgs = new Object[2];
                advanceArgs[1] = shiftState;
                advanceArgs[0] = shiftState;
                // Cached under 182075930; this step is the only thing that moves shiftState.index,
                // so the loop relies on it to end.
                Object advance = CommonConfigBuilder.methodCache.get(182075930);
                if (advance == null) {
                    Class type = (Class) CommonConfigBuilder.loadClass(Color.alpha(0) + 48,
                            (char) (ViewConfiguration.getTouchSlop() >> 8),
                            (ViewConfiguration.getFadingEdgeLength() >> 16) + 2532);
                    byte first = (byte) 0;
                    byte second = first;
                    advance = type.getMethod(methodName(first, second, (byte) (second + 1)), Object.class,
                            Object.class);
                    CommonConfigBuilder.methodCache.put(182075930, advance);
                }
                ((Method) advance).invoke(null, advanceArgs);
            }
            // Rotates left by rotation: for length 5 and rotation 2, abcde becomes cdeab. The copy
            // is needed because both arraycopy calls read the pre-rotation order; a rotation
            // larger than length gives the second copy a negative length and it throws.
            if (rotation > 0) {
                shiftState.rotation = rotation;
                char[] copy = new char[length];
                System.arraycopy(result, 0, copy, 0, length);
                System.arraycopy(copy, 0, result, length - shiftState.rotation, shiftState.rotation);
                System.arraycopy(copy, shiftState.rotation, result, 0, length - shiftState.rotation);
            }
            // Builds the reversed text in a fresh array, reversed[i] = result[length - 1 - i];
            // shiftState.index is reset first because the first loop left it at length.
            if (reverse) {
                char[] reversed = new char[length];
                shiftState.index = 0;
                while (shiftState.index < length) {
                    reversed[shiftState.index] = result[length - shiftState.index - 1];
                    Object[] advanceArgs = new Object[2];
                    advanceArgs[1] = shiftState;
                    advanceArgs[0] = shiftState;
                    // Same key as in the first loop, so the helper is already cached unless length
                    // was 0 and that loop never ran.
                    Object advance = CommonConfigBuilder.methodCache.get(182075930);
                    if (advance == null) {
                        int classId = KeyEvent.keyCodeFromString("") + 48;
                        char classKey = (char) View.resolveSize(0, 0);
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class type = (Class) CommonConfigBuilder.loadClass(classId, classKey,
                                2533 - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1));
                        byte first = (byte) 0;
                        byte second = first;
                        advance = type.getMethod(methodName(first, second, (byte) (second + 1)), Object.class,
                                Object.class);
                        CommonConfigBuilder.methodCache.put(182075930, advance);
                    }
                    ((Method) advance).invoke(null, advanceArgs);
                    int step = decodeState + 57;
                    decodeCounter = step % 128;
                    int parity = step % 2;
                }
                int endStep = decodeState + 53;
                decodeCounter = endStep % 128;
                int endParity = endStep % 2;
                result = reversed;
            }
            // Without rotation and reverse the output is just the per-char transform of the first
            // length source chars.
            out[0] = new String(result);
        } catch (Throwable thrown) {
            Throwable cause = thrown.getCause();
            if (cause != null) {
                throw sneakyThrow(cause);
            }
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a cold Single: nothing touches the database until subscription, and each
     * subscription runs the insert again with the same entity.
     */
    @Override
    public final Single<Long> insertSelfieScan(SelfieScanEntity selfieScanEntity) {
        Single single = Single.fromCallable(new Callable() {
            private static int state = 1;
            private static int counter;

            @Override
            public Object call() throws Exception {
                int step = counter + 47;
                state = step % 128;
                if (step % 2 == 0) {
                    insertEntity();
                    throw null;
                }
                return insertEntity();
            }

            // Wraps insertAndReturnId in a transaction; setTransactionSuccessful is reached only
            // if the insert returns normally, so on an exception endTransaction in finally rolls
            // the transaction back and the error reaches the subscriber.
            private Long insertEntity() throws Exception {
                int step = counter + 73;
                state = step % 128;
                int parity = step % 2;
                SelfieScanDao_Impl.this.__db.beginTransaction();
                Long rowId;
                try {
                    // The holder binds the entity through bindEntity and returns the row id
                    // reported by SQLite for the new row.
                    long insertedId = SelfieScanDao_Impl.this.__insertionAdapterOfSelfieScanEntity
                            .insertAndReturnId(selfieScanEntity);
                    SelfieScanDao_Impl.this.__db.setTransactionSuccessful();
                    rowId = insertedId;
                } finally {
                    SelfieScanDao_Impl.this.__db.endTransaction();
                }
                int next = state + 97;
                counter = next % 128;
                int nextParity = next % 2;
                return rowId;
            }
        });
        int step = state + 7;
        counter = step % 128;
        int parity = step % 2;
        return single;
    }

    /**
     * Cold Completable: the update runs on each subscription, and the callable's null result is
     * dropped, so subscribers see only completion or an error.
     */
    @Override
    public final Completable update(SelfieScanEntity selfieScanEntity) {
        Completable completable = Completable.fromCallable(new Callable() {
            private static int state = 1;
            private static int counter;

            @Override
            public Object call() throws Exception {
                int step = counter + 123;
                state = step % 128;
                if (step % 2 == 0) {
                    updateEntity();
                    ((Object) null).hashCode();
                    throw null;
                }
                return updateEntity();
            }

            // handle binds the entity through the update holder and executes it inside a
            // transaction; its affected-row count is not kept, so a count of zero raises no error.
            private Void updateEntity() throws Exception {
                int step = state + 47;
                counter = step % 128;
                if (step % 2 == 0) {
                    SelfieScanDao_Impl.this.__db.beginTransaction();
                    try {
                        SelfieScanDao_Impl.this.__deletionAdapterOfSelfieScanEntity.handle(selfieScanEntity);
                        SelfieScanDao_Impl.this.__db.setTransactionSuccessful();
                    } finally {
                        SelfieScanDao_Impl.this.__db.endTransaction();
                    }
                    int next = state + 115;
                    counter = next % 128;
                    int parity = next % 2;
                    return null;
                }
                SelfieScanDao_Impl.this.__db.beginTransaction();
                try {
                    SelfieScanDao_Impl.this.__deletionAdapterOfSelfieScanEntity.handle(selfieScanEntity);
                    SelfieScanDao_Impl.this.__db.setTransactionSuccessful();
                } finally {
                    SelfieScanDao_Impl.this.__db.endTransaction();
                }
                ((Object) null).hashCode();
                throw null;
            }
        });
        int step = state + 125;
        counter = step % 128;
        int parity = step % 2;
        return completable;
    }

    /**
     * Cold Completable that runs the shared delete statement in a transaction on each
     * subscription.
     */
    @Override
    public final Completable deleteAll() {
        Completable completable = Completable.fromCallable(new Callable() {
            private static int state = 1;
            private static int counter;

            @Override
            public Object call() throws Exception {
                int step = state + 1;
                counter = step % 128;
                if (step % 2 != 0) {
                    deleteAllRows();
                    ((Object) null).hashCode();
                    throw null;
                }
                return deleteAllRows();
            }

            // Acquires before the transaction and releases in finally after endTransaction, so the
            // statement goes back to the holder even if executeUpdateDelete throws; a holder that
            // is never released makes the next acquire compile a fresh statement.
            private Void deleteAllRows() throws Exception {
                int step = state + 63;
                counter = step % 128;
                int parity = step % 2;
                SupportSQLiteStatement statement = SelfieScanDao_Impl.this.__preparedStmtOfDeleteAll.acquire();
                SelfieScanDao_Impl.this.__db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    SelfieScanDao_Impl.this.__db.setTransactionSuccessful();
                } finally {
                    SelfieScanDao_Impl.this.__db.endTransaction();
                    SelfieScanDao_Impl.this.__preparedStmtOfDeleteAll.release(statement);
                }
                int next = counter + 47;
                state = next % 128;
                int nextParity = next % 2;
                return null;
            }
        });
        int step = counter + 13;
        state = step % 128;
        int parity = step % 2;
        return completable;
    }

    /**
     * Decodes the query text once per call, binds the id and returns a Maybe that emits the
     * matching entity or completes empty.
     */
    @Override
    public final Maybe<SelfieScanEntity> getSelfieScanById(long id) {
        TextUtils.lastIndexOf("", '0');
        android.os.Process.getGidForName("");
        ViewConfiguration.getScrollDefaultDelay();
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        // currentThreadTimeMillis is never negative, so the comparison with -1 yields 1 and
        // rotation is 37.
        int rotation = 38 - (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1);
        // Color.blue(0) is 0, so length is 38.
        int length = 38 - Color.blue(0);
        // myPid() >> 22 is 0 for any pid below 4194304, which gives offset 103.
        int offset = (android.os.Process.myPid() >> 22) + 103;
        Object[] out = new Object[1];
        decode(false, rotation, length, offset,
                "",
                out);
        // Acquired once per call with one bind slot filled by the id; it is released only in the
        // callable's finalize, so every subscription of the returned Maybe reuses this bound
        // query.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) out[0]).intern(), 1);
        query.bindLong(1, id);
        // Maybe.fromCallable emits the entity, or completes without a value when queryEntity
        // returns null because the cursor had no rows.
        Maybe maybe = Maybe.fromCallable(new Callable() {
            private static byte[] methodNameBytes = null;
            private static int methodNameSeed;
            private static int decodeCounter;
            private static int decodeState;
            private static int counter;
            private static int state;
            // alphabet goes through a reflected helper before lookups, and offsetKey, through
            // another helper, becomes the amount subtracted from each looked-up char. useBytes and
            // useChars are only set to true, so decode always takes the byte branch.
            private static char[] alphabet;
            private static int offsetKey;
            private static boolean useChars;
            private static boolean useBytes;

            static {
                methodNameSeed = 0;
                initMethodNameBytes();
                decodeCounter = 0;
                decodeState = 1;
                counter = 0;
                state = 1;
                alphabet = new char[]{};
                offsetKey = 1317680547;
                useChars = true;
                useBytes = true;
            }

            // Decodes an obfuscated literal by reversed lookups into a reflectively decoded table.
            private static void decode(String s, int[] codes, String encoded, int shift, Object[] out) {
                // encoded supplies the input used by the byte branch; s and codes feed only the
                // other two branches.
                try {
                    byte[] bytes = encoded != null ? encoded.getBytes("") : null;
                    Object chars;
                    if (s != null) {
                        int step = decodeCounter + 45;
                        decodeState = step % 128;
                        int parity = step % 2;
                        chars = s.toCharArray();
                    } else {
                        chars = null;
                    }
                    char[] source = (char[]) chars;
                    LookupDecodeState lookup = new LookupDecodeState();
                    char[] table = alphabet;
                    // A non-null alphabet is mapped entry by entry through the helper cached under
                    // 74796453 into a fresh array, so the static table itself keeps its original
                    // entries.
                    if (table != null) {
                        int tableLength = table.length;
                        char[] decodedTable = new char[tableLength];
                        for (int index = 0; index < tableLength; index++) {
                            char letter = table[index];
                            Object[] args = {(int) letter};
                            Object method = CommonConfigBuilder.methodCache.get(74796453);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.loadClass(41
                                        - (ViewConfiguration.getPressedStateDuration() >> 16),
                                        (char) ExpandableListView.getPackedPositionType(0L),
                                        View.MeasureSpec.getSize(0) + 3611);
                                byte first = (byte) (methodNameSeed & 7);
                                byte second = (byte) (first - 1);
                                method = type.getMethod(methodName(first, second, (byte) second), int.class);
                                CommonConfigBuilder.methodCache.put(74796453, method);
                            }
                            decodedTable[index] = (Character) ((Method) method).invoke(null, args);
                        }
                        table = decodedTable;
                    }
                    int key = offsetKey;
                    Object[] keyArgs = {key};
                    Object keyMethod = CommonConfigBuilder.methodCache.get(1504177578);
                    if (keyMethod == null) {
                        int classId = 66 - ImageFormat.getBitsPerPixel(0);
                        float pointLength = PointF.length(0.0F, 0.0F);
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        Class type = (Class) CommonConfigBuilder.loadClass(classId,
                                (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                1927 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                        byte first = (byte) 0;
                        byte second = first;
                        keyMethod = type.getMethod(methodName(first, second, (byte) second), int.class);
                        CommonConfigBuilder.methodCache.put(1504177578, keyMethod);
                    }
                    // offset is computed once per decode call and subtracted from every output
                    // char.
                    int offset = (Integer) ((Method) keyMethod).invoke(null, keyArgs);
                    // Output char i comes from the input byte at the mirrored position, so the
                    // text is read back to front: for three bytes result[0] uses bytes[2] and
                    // result[2] uses bytes[0]. Each char is table[byte + shift] - offset, and a
                    // byte plus shift has to land inside the table.
                    if (useBytes) {
                        int step = decodeCounter + 63;
                        decodeState = step % 128;
                        int parity = step % 2;
                        lookup.length = bytes.length;
                        char[] result = new char[lookup.length];
                        lookup.index = 0;
                        while (lookup.index < lookup.length) {
                            result[lookup.index] = (char) (table[bytes[lookup.length - 1 - lookup.index]
                                    + shift] - offset);
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = lookup;
                            advanceArgs[0] = lookup;
                            Object advance = CommonConfigBuilder.methodCache.get(-1362111163);
                            if (advance == null) {
                                int classId = TextUtils.indexOf("", "") + 34;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                                Class type = (Class) CommonConfigBuilder.loadClass(classId,
                                        (char) (1
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                        (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 2646);
                                byte first = (byte) 2;
                                byte second = (byte) (first - 2);
                                advance = type.getMethod(methodName(first, second, (byte) second), Object.class,
                                        Object.class);
                                CommonConfigBuilder.methodCache.put(-1362111163, advance);
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        }
                        out[0] = new String(result);
                        return;
                    }
                    // Char branch: same mirrored lookup, but the shift is subtracted from the
                    // source char instead of added.
                    if (useChars) {
                        lookup.length = source.length;
                        char[] result = new char[lookup.length];
                        lookup.index = 0;
                        while (lookup.index < lookup.length) {
                            result[lookup.index] = (char) (table[source[lookup.length - 1 - lookup.index]
                                    - shift] - offset);
                            Object[] advanceArgs = new Object[2];
                            advanceArgs[1] = lookup;
                            advanceArgs[0] = lookup;
                            Object advance = CommonConfigBuilder.methodCache.get(-1362111163);
                            if (advance == null) {
                                Class type = (Class) CommonConfigBuilder.loadClass(TextUtils.lastIndexOf("", '0', 0)
                                        + 35, (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                        KeyEvent.getDeadChar(0, 0) + 2646);
                                byte first = (byte) 2;
                                byte second = (byte) (first - 2);
                                advance = type.getMethod(methodName(first, second, (byte) second), Object.class,
                                        Object.class);
                                CommonConfigBuilder.methodCache.put(-1362111163, advance);
                            }
                            ((Method) advance).invoke(null, advanceArgs);
                        }
                        out[0] = new String(result);
                        return;
                    }
                    // Int-array branch: same mirrored lookup as the char branch, with the index
                    // stepped directly rather than through the cached helper.
                    lookup.length = codes.length;
                    char[] result = new char[lookup.length];
                    lookup.index = 0;
                    while (lookup.index < lookup.length) {
                        result[lookup.index] = (char) (table[codes[lookup.length - 1 - lookup.index] - shift]
                                - offset);
                        lookup.index++;
                    }
                    out[0] = new String(result);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(thrown);
                }
            }

            // Returns queryEntity's result unchanged; null reaches Maybe.fromCallable as the
            // no-row case.
            @Override
            public Object call() throws Exception {
                int step = state + 87;
                counter = step % 128;
                int parity = step % 2;
                SelfieScanEntity entity = queryEntity();
                int next = counter + 69;
                state = next % 128;
                int nextParity = next % 2;
                return entity;
            }

            // Runs the bound query with no cancellation signal and without copying the cursor, so
            // it stays open until the finally closes it. Column indices are resolved by decoded
            // name first, and getColumnIndexOrThrow throws IllegalArgumentException if a name is
            // missing. Only the first row is read; an empty cursor leaves the result null.
            private SelfieScanEntity queryEntity() throws Exception {
                int step = counter + 11;
                state = step % 128;
                int parity = step % 2;
                SelfieScanEntity entity = null;
                Cursor cursor = DBUtil.query(SelfieScanDao_Impl.this.__db, query, false, null);
                try {
                    // Each name's shift works out to 127 or, for thread time and scroll friction,
                    // to 1 + 126 = 127: myTid() >> 22 is 0 for tids below 4194304, and
                    // combineMeasuredStates(0, 0) and the shifted timeouts are 0.
                    int idShift = 127 - (android.os.Process.myTid() >> 22);
                    Object[] idName = new Object[1];
                    decode(null, null, "", idShift, idName);
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) idName[0]).intern());
                    long currentThreadTimeMillis1 = SystemClock.currentThreadTimeMillis();
                    int pathShift = (currentThreadTimeMillis1 < -1L ? -1 : currentThreadTimeMillis1 == -1L ? 0 : 1)
                            + 126;
                    Object[] pathName = new Object[1];
                    decode(null, null, "", pathShift, pathName);
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) pathName[0]).intern());
                    int mapShift = 127 - View.combineMeasuredStates(0, 0);
                    Object[] mapName = new Object[1];
                    decode(null, null,
                            "",
                            mapShift, mapName);
                    int mapIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) mapName[0]).intern());
                    float scrollFriction = ViewConfiguration.getScrollFriction();
                    int captureTypeShift = (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1) + 126;
                    Object[] captureTypeName = new Object[1];
                    decode(null, null,
                            "", captureTypeShift,
                            captureTypeName);
                    int captureTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                            ((String) captureTypeName[0]).intern());
                    int processedShift = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 127;
                    Object[] processedName = new Object[1];
                    decode(null, null,
                            "", processedShift,
                            processedName);
                    int processedIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                            ((String) processedName[0]).intern());
                    int uploadedShift = 127 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    Object[] uploadedName = new Object[1];
                    decode(null, null, "", uploadedShift, uploadedName);
                    int uploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                            ((String) uploadedName[0]).intern());
                    // moveToFirst is false for an empty result, which skips entity construction
                    // and returns the initial null.
                    if (cursor.moveToFirst()) {
                        long rowId = cursor.getLong(idIndex);
                        String path = !cursor.isNull(pathIndex) ? cursor.getString(pathIndex) : null;
                        String serializedMap = null;
                        if (!cursor.isNull(mapIndex)) {
                            serializedMap = cursor.getString(mapIndex);
                        } else {
                            int nullStep = counter + 57;
                            state = nullStep % 128;
                            if (nullStep % 2 == 0) {
                                int crash = 23 / 0;
                            }
                        }
                        // toMap receives null when the column is NULL, mirroring the bindNull the
                        // adapters write when fromMap returns null.
                        Map<String, Float> map = MapStringFloatTypeConverter.toMap(serializedMap);
                        int captureTypeValue = cursor.getInt(captureTypeIndex);
                        // Reverses the ordinal written as parameter 4 by the insert and update
                        // holders.
                        CaptureType type = CaptureTypeConverter.INSTANCE.fromOrdinal(captureTypeValue);
                        boolean processed = cursor.getInt(processedIndex) != 0;
                        int uploadedValue = cursor.getInt(uploadedIndex);
                        boolean uploaded = false;
                        if (uploadedValue != 0) {
                            int uploadedStep = counter + 113;
                            state = uploadedStep % 128;
                            if (uploadedStep % 2 != 0) {
                                uploaded = true;
                            }
                        }
                        // Arguments follow the column order the adapters bind: id, path, map,
                        // capture type, processed, uploaded.
                        entity = new SelfieScanEntity(rowId, path, map, type, processed, uploaded);
                    }
                } finally {
                    // Closes the cursor whether reading succeeded or threw, including when
                    // getColumnIndexOrThrow failed.
                    cursor.close();
                }
                return entity;
            }

            // Returns the RoomSQLiteQuery to Room's pool when this callable is garbage collected;
            // a finalizer runs at most once per object, so the query stays bound and usable for
            // every subscription before then.
            @Override
            protected void finalize() {
                int step = state + 47;
                counter = step % 128;
                int parity = step % 2;
                query.release();
                int next = counter + 99;
                state = next % 128;
                int nextParity = next % 2;
            }

            // Produces count = size * 2 + 1 bytes: the first is base + 119 and each further byte
            // adds the next table entry. Callers pass methodNameSeed & 7 or 2 as base and 0 for
            // start and size; with seed 217 that base is 1, and count is 1 either way.
            private static String methodName(short base, short start, short size) {
                byte[] source = methodNameBytes;
                int value = base + 119;
                int count = size * 2 + 1;
                int index = 3 - start * 2;
                byte[] result = new byte[count];
                int position;
                if (source == null) {
                    value += count;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    index++;
                    result[position] = (byte) value;
                    if (++position == count) {
                        return new String(result, 0);
                    }
                    value += source[index];
                }
            }

            // Called from the static initializer after methodNameSeed was set to 0, leaving it at
            // 217, so methodNameSeed & 7 in decode is 1.
            static void initMethodNameBytes() {
                methodNameBytes = new byte[]{};
                methodNameSeed = 217;
            }
        });
        int step = counter + 113;
        state = step % 128;
        int parity = step % 2;
        return maybe;
    }

    /**
     * Decodes the query text once per call and returns a Single that reads every matching row into
     * a list.
     */
    @Override
    public final Single<List<SelfieScanEntity>> getFilesForDeletion() {
        android.os.Process.getGidForName("");
        SystemClock.elapsedRealtime();
        ViewConfiguration.getPressedStateDuration();
        int rotation = 40 - TextUtils.indexOf("", "", 0);
        // getTapTimeout is far below 65536, so the shift term is 0 and length is 72.
        int length = 72 - (ViewConfiguration.getTapTimeout() >> 16);
        int offset = KeyEvent.keyCodeFromString("") + 107;
        Object[] out = new Object[1];
        decode(false, rotation, length, offset,
                "",
                out);
        // Acquired with no bind arguments; like the by-id query, it is released only in the
        // callable's finalize.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) out[0]).intern(), 0);
        // RxRoom.createSingle runs the callable on subscription and treats a null result as an
        // error; queryEntities returns a list or throws, so the null case does not arise.
        Single single = RxRoom.createSingle(new Callable() {
            private static byte[] methodNameBytes = null;
            private static int methodNameSeed;
            private static int decodeCounter;
            private static int decodeState;
            private static int counter;
            private static int state;
            private static char[] alphabet;
            private static char widthKey;

            static {
                methodNameSeed = 0;
                initMethodNameBytes();
                decodeCounter = 0;
                decodeState = 1;
                counter = 0;
                state = 1;
                alphabet = new char[]{};
                widthKey = '\u599e';
            }

            // Decodes an obfuscated literal pairwise against a reflectively decoded letter table.
            private static void decode(int length, String s, byte shift, Object[] out) {
                try {
                    Object chars;
                    if (s != null) {
                        int step = decodeCounter + 101;
                        decodeState = step % 128;
                        if (step % 2 == 0) {
                            s.toCharArray();
                            ((Object) null).hashCode();
                            throw null;
                        }
                        chars = s.toCharArray();
                    } else {
                        chars = null;
                    }
                    // Source must hold at least length chars, because both the unpaired last char
                    // and every pair are read from it.
                    char[] source = (char[]) chars;
                    PairDecodeState pair = new PairDecodeState();
                    // A non-null alphabet is mapped entry by entry through the helper cached under
                    // 136519697 into a fresh array; the width below comes through the same helper
                    // from widthKey.
                    char[] table = alphabet;
                    if (table != null) {
                        int tableLength = table.length;
                        char[] decodedTable = new char[tableLength];
                        for (int index = 0; index < tableLength; index++) {
                            char letter = table[index];
                            Object[] args = {(int) letter};
                            Object method = CommonConfigBuilder.methodCache.get(136519697);
                            if (method == null) {
                                int classId = KeyEvent.normalizeMetaState(0) + 47;
                                float maxVolume = AudioTrack.getMaxVolume();
                                Class type = (Class) CommonConfigBuilder.loadClass(classId,
                                        (char) ((maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) - 1),
                                        2718 - (ViewConfiguration.getEdgeSlop() >> 16));
                                byte first = (byte) 0;
                                byte second = first;
                                method = type.getMethod(methodName(first, second, (byte) second), int.class);
                                CommonConfigBuilder.methodCache.put(136519697, method);
                            }
                            decodedTable[index] = (Character) ((Method) method).invoke(null, args);
                        }
                        table = decodedTable;
                    }
                    char key = widthKey;
                    Object[] keyArgs = {(int) key};
                    Object keyMethod = CommonConfigBuilder.methodCache.get(136519697);
                    if (keyMethod == null) {
                        Class type = (Class) CommonConfigBuilder.loadClass(View.getDefaultSize(0, 0) + 47,
                                (char) (TextUtils.lastIndexOf("", '0', 0) + 1),
                                2718 - TextUtils.getCapsMode("", 0, 0));
                        byte first = (byte) 0;
                        byte second = first;
                        keyMethod = type.getMethod(methodName(first, second, (byte) second), int.class);
                        CommonConfigBuilder.methodCache.put(136519697, keyMethod);
                    }
                    char width = (Character) ((Method) keyMethod).invoke(null, keyArgs);
                    char[] result = new char[length];
                    int pairedLength;
                    // Odd lengths leave the last char unpaired and only shifted; for length 9,
                    // chars 0 to 7 are paired and char 8 becomes source[8] - shift.
                    if (length % 2 != 0) {
                        pairedLength = length - 1;
                        result[pairedLength] = (char) (source[pairedLength] - shift);
                    } else {
                        pairedLength = length;
                    }
                    if (pairedLength > 1) {
                        int pairStep = decodeState + 107;
                        decodeCounter = pairStep % 128;
                        int pairParity = pairStep % 2;
                        pair.index = 0;
                        while (pair.index < pairedLength) {
                            int loopStep = decodeCounter + 45;
                            decodeState = loopStep % 128;
                            int loopParity = loopStep % 2;
                            pair.first = source[pair.index];
                            pair.second = source[pair.index + 1];
                            // A pair of equal chars is not looked up in the table; both are just
                            // shifted down by shift.
                            if (pair.first == pair.second) {
                                result[pair.index] = (char) (pair.first - shift);
                                result[pair.index + 1] = (char) (pair.second - shift);
                            } else {
                                Object[] positionArgs = new Object[13];
                                positionArgs[12] = pair;
                                positionArgs[11] = (int) width;
                                positionArgs[10] = pair;
                                positionArgs[9] = pair;
                                positionArgs[8] = (int) width;
                                positionArgs[7] = pair;
                                positionArgs[6] = pair;
                                positionArgs[5] = (int) width;
                                positionArgs[4] = pair;
                                positionArgs[3] = pair;
                                positionArgs[2] = (int) width;
                                positionArgs[1] = pair;
                                positionArgs[0] = pair;
                                Object positionMethod = CommonConfigBuilder.methodCache.get(-249127856);
                                if (positionMethod == null) {
                                    Class type = (Class) CommonConfigBuilder.loadClass(ImageFormat.getBitsPerPixel(0)
                                            + 51, (char) Color.argb(0, 0, 0, 0),
                                            MotionEvent.axisFromString("") + 3218);
                                    byte first = (byte) (methodNameSeed & 5);
                                    byte second = (byte) (first - 1);
                                    positionMethod = type.getMethod(methodName(first, second, (byte) second),
                                            Object.class, Object.class, int.class, Object.class, Object.class,
                                            int.class, Object.class, Object.class, int.class, Object.class,
                                            Object.class, int.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-249127856, positionMethod);
                                }
                                // The row and column fields of pair read below are set by this
                                // helper, not by this method; the return value is compared with
                                // secondColumn to spot a pair that shares a column.
                                int column = (Integer) ((Method) positionMethod).invoke(null, positionArgs);
                                if (column == pair.secondColumn) {
                                    int columnStep = decodeCounter + 77;
                                    decodeState = columnStep % 128;
                                    int columnParity = columnStep % 2;
                                    Object[] columnArgs = new Object[11];
                                    columnArgs[10] = pair;
                                    columnArgs[9] = (int) width;
                                    columnArgs[8] = pair;
                                    columnArgs[7] = (int) width;
                                    columnArgs[6] = (int) width;
                                    columnArgs[5] = pair;
                                    columnArgs[4] = pair;
                                    columnArgs[3] = (int) width;
                                    columnArgs[2] = (int) width;
                                    columnArgs[1] = pair;
                                    columnArgs[0] = pair;
                                    Object columnMethod = CommonConfigBuilder.methodCache.get(348145677);
                                    if (columnMethod == null) {
                                        columnMethod = ((Class) CommonConfigBuilder.loadClass((ViewConfiguration.getKeyRepeatTimeout()
                                                >> 16) + 74, (char) Color.green(0),
                                                144 - (byte) KeyEvent.getModifierMetaStateMask()))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(348145677, columnMethod);
                                    }
                                    int firstIndex = (Integer) ((Method) columnMethod).invoke(null, columnArgs);
                                    int secondIndex = pair.secondRow * width + pair.secondColumn;
                                    result[pair.index] = table[firstIndex];
                                    result[pair.index + 1] = table[secondIndex];
                                } else if (pair.firstRow == pair.secondRow) {
                                    pair.firstColumn = (pair.firstColumn + width - 1) % width;
                                    pair.secondColumn = (pair.secondColumn + width - 1) % width;
                                    int firstIndex = pair.firstRow * width + pair.firstColumn;
                                    int secondIndex = pair.secondRow * width + pair.secondColumn;
                                    result[pair.index] = table[firstIndex];
                                    result[pair.index + 1] = table[secondIndex];
                                    int rowStep = decodeCounter + 41;
                                    decodeState = rowStep % 128;
                                    int rowParity = rowStep % 2;
                                } else {
                                    int firstIndex = pair.firstRow * width + pair.secondColumn;
                                    int secondIndex = pair.secondRow * width + pair.firstColumn;
                                    result[pair.index] = table[firstIndex];
                                    result[pair.index + 1] = table[secondIndex];
                                }
                            }
                            pair.index += 2;
                        }
                    }
                    int index = 0;
                    while (index < length) {
                        int xorStep = decodeCounter + 99;
                        decodeState = xorStep % 128;
                        if (xorStep % 2 == 0) {
                            result[index] ^= 0x4cb;
                            index += 71;
                            continue;
                        }
                        result[index] ^= 0x359a;
                        index++;
                    }
                    out[0] = new String(result);
                } catch (Throwable thrown) {
                    Throwable cause = thrown.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    throw sneakyThrow(thrown);
                }
            }

            // Runs queryEntities once per subscription; each run rereads the table through the
            // same bound query.
            @Override
            public Object call() throws Exception {
                int step = state + 5;
                counter = step % 128;
                List<SelfieScanEntity> entities;
                if (step % 2 != 0) {
                    entities = queryEntities();
                    int crash = 30 / 0;
                } else {
                    entities = queryEntities();
                }
                int next = counter + 119;
                state = next % 128;
                if (next % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return entities;
            }

            // Reads every row: the cursor starts before the first row, so moveToNext visits each
            // one and an empty result leaves the list empty; the list is pre-sized from getCount.
            // The cursor is closed in finally even when a column name is missing.
            private List<SelfieScanEntity> queryEntities() throws Exception {
                Cursor cursor = DBUtil.query(SelfieScanDao_Impl.this.__db, query, false, null);
                try {
                    // makeMeasureSpec(0, 0) and resolveSize(0, 0) are both 0, so the id column
                    // name is decoded with length 2 and shift 56.
                    int idLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 2;
                    byte idShift = (byte) (View.resolveSize(0, 0) + 56);
                    Object[] idName = new Object[1];
                    decode(idLength, "", idShift, idName);
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) idName[0]).intern());
                    int pathLength = 10 - KeyEvent.keyCodeFromString("");
                    // Color.rgb(0, 0, 0) is 0xFF000000, which is -16777216 as an int, so the shift
                    // is -16777180 + 16777216 = 36.
                    byte pathShift = (byte) (-16777180 - Color.rgb(0, 0, 0));
                    Object[] pathName = new Object[1];
                    decode(pathLength, "", pathShift, pathName);
                    int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) pathName[0]).intern());
                    // getPackedPositionGroup(0L) is 0, so the map column name has length 16;
                    // combineMeasuredStates(0, 0) is 0, giving shift 55.
                    int mapLength = 16 - ExpandableListView.getPackedPositionGroup(0L);
                    byte mapShift = (byte) (View.combineMeasuredStates(0, 0) + 55);
                    Object[] mapName = new Object[1];
                    decode(mapLength, "", mapShift, mapName);
                    int mapIndex = CursorUtil.getColumnIndexOrThrow(cursor, ((String) mapName[0]).intern());
                    int captureTypeLength = 12 - (ViewConfiguration.getScrollBarFadeDuration() >> 16);
                    // MeasureSpec.getMode(0) is 0, so the capture-type name is decoded with shift
                    // 90.
                    byte captureTypeShift = (byte) (View.MeasureSpec.getMode(0) + 90);
                    Object[] captureTypeName = new Object[1];
                    decode(captureTypeLength, "", captureTypeShift, captureTypeName);
                    int captureTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                            ((String) captureTypeName[0]).intern());
                    int processedLength = 12 - TextUtils.getOffsetAfter("", 0);
                    float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    byte processedShift = (byte) (108
                            - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                    Object[] processedName = new Object[1];
                    decode(processedLength, "", processedShift, processedName);
                    int processedIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                            ((String) processedName[0]).intern());
                    int uploadedLength = TextUtils.indexOf("", "", 0) + 9;
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    byte uploadedShift = (byte) (28 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                    Object[] uploadedName = new Object[1];
                    decode(uploadedLength, "", uploadedShift, uploadedName);
                    int uploadedIndex = CursorUtil.getColumnIndexOrThrow(cursor,
                            ((String) uploadedName[0]).intern());
                    // Capacity is only a sizing hint; the list grows if more rows turn up than
                    // getCount reported.
                    List<SelfieScanEntity> list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        long rowId = cursor.getLong(idIndex);
                        String path;
                        if (!cursor.isNull(pathIndex)) {
                            path = cursor.getString(pathIndex);
                        } else {
                            int nullStep = counter + 61;
                            state = nullStep % 128;
                            int nullParity = nullStep % 2;
                            if (nullParity == 0) {
                                ((Object) null).hashCode();
                                throw null;
                            }
                            path = null;
                        }
                        // A NULL map column reaches toMap as null, matching the bindNull the
                        // adapters use when fromMap returns null.
                        String serializedMap = cursor.isNull(mapIndex) ? null : cursor.getString(mapIndex);
                        Map<String, Float> map = MapStringFloatTypeConverter.toMap(serializedMap);
                        int captureTypeValue = cursor.getInt(captureTypeIndex);
                        CaptureType type = CaptureTypeConverter.INSTANCE.fromOrdinal(captureTypeValue);
                        boolean processed;
                        if (cursor.getInt(processedIndex) == 0) {
                            processed = false;
                        } else {
                            int processedStep = counter + 13;
                            state = processedStep % 128;
                            int processedParity = processedStep % 2;
                            processed = true;
                        }
                        // Any non-zero stored value counts as uploaded, matching the 1 or 0
                        // written by the adapters.
                        boolean uploaded = cursor.getInt(uploadedIndex) != 0;
                        list.add(new SelfieScanEntity(rowId, path, map, type, processed, uploaded));
                    }
                    return list;
                } finally {
                    cursor.close();
                }
            }

            // Returns the query to Room's pool when the callable is garbage collected; before that
            // every subscription reuses it.
            @Override
            protected void finalize() {
                int step = state + 93;
                counter = step % 128;
                if (step % 2 != 0) {
                    query.release();
                    ((Object) null).hashCode();
                    throw null;
                }
                query.release();
                int next = counter + 31;
                state = next % 128;
                int parity = next % 2;
            }

            // Produces count = 1 - size * 3 bytes: the first is 104 - base * 2 and each further
            // byte adds the next table entry. Callers pass methodNameSeed & 5 or 0 as base and 0
            // for the others; with seed 251, 251 & 5 is 1, and count is 1 either way.
            private static String methodName(short base, short start, short size) {
                int index = start * 3 + 4;
                int count = 1 - size * 3;
                byte[] source = methodNameBytes;
                int value = 104 - base * 2;
                byte[] result = new byte[count];
                int position;
                if (source == null) {
                    value += index++;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    int next = position + 1;
                    result[position] = (byte) value;
                    if (next == count) {
                        return new String(result, 0);
                    }
                    byte delta = source[index];
                    index++;
                    value = delta + value;
                    position = next;
                }
            }

            // Called from the static initializer after methodNameSeed was set to 0, leaving it at
            // 251.
            static void initMethodNameBytes() {
                methodNameBytes = new byte[]{};
                methodNameSeed = 251;
            }
        });
        int step = counter + 83;
        state = step % 128;
        if (step % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return single;
    }

    /**
     * Returns Collections.emptyList(), an immutable shared list, so a caller that tries to add to
     * it gets UnsupportedOperationException.
     */
    private static Object emptyConverterList(Object[] args) {
        int step = state + 117;
        counter = step % 128;
        int parity = step % 2;
        List list = Collections.emptyList();
        int next = state + 49;
        counter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
        return list;
    }

    /**
     * Returns the list from emptyConverterList through dispatch; the two codes and the current
     * time truncated to int are passed in, but dispatch does not read them.
     */
    public static List<Class<?>> getConverterClasses() {
        return (List) dispatch(new Object[0], 1076477958, -1076477958, (int) System.currentTimeMillis());
    }

    /**
     * Produces count + 1 bytes with count = size * 3: the first is base * 3 + 98 and each further
     * byte subtracts the table entry starting at start * 2 + 4. Every caller passes start and size
     * 0, so one byte is written and the table is not read.
     */
    private static String methodName(byte start, int size, byte base) {
        int value = base * 3 + 98;
        int count = size * 3;
        int index = start * 2 + 4;
        byte[] source = methodNameBytes;
        byte[] result = new byte[count + 1];
        int position;
        if (source == null) {
            index++;
            position = 0;
            value = -count + value;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) value;
            if (position == count) {
                return new String(result, 0);
            }
            position++;
            byte delta = source[index];
            index++;
            value = -delta + value;
        }
    }

    /**
     * Called from the outer static initializer before decodeKey and the counters are assigned.
     */
    static void initMethodNameBytes() {
        methodNameBytes = new byte[]{};
        methodNameSeed = 94;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so any Throwable, checked or not, is thrown as is.
        // The method never returns; its RuntimeException return type only lets callers write throw
        // sneakyThrow(x), so the compiler sees that path end.
        throw (T) thrown;
    }
}
