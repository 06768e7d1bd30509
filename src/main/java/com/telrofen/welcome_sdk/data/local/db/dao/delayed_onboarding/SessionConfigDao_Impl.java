/*
 * Provides Room data access for session config rows: an insert that yields the new row id, an
 * update, a delete of every row, and a lookup by id that returns the row paired with its delayed
 * onboarding record. Each public operation wraps its work in an RxJava Single, Completable or
 * Maybe, so the database is touched only when a subscriber arrives, and each write runs inside a
 * transaction that commits only after its statement succeeds. The lookup reads the row and
 * collects its id in a LongSparseArray, which loadDelayedOnboardings fills from a second query
 * before the relation object is built. SQL text and column names are built at run time by private
 * decoding routines that call helper methods found by reflection through CommonConfigBuilder and
 * cached in its methodCache. Each nested class keeps its own static counters, updated modulo 128,
 * and their parity chooses between code paths.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.graphics.PointF;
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

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.LongCipherState;
import com.telrofen.welcome_sdk.OnboardingValidationModule;
import com.telrofen.welcome_sdk.PairCipherState;
import com.telrofen.welcome_sdk.RotationCipherState;
import com.telrofen.welcome_sdk.StreamCipherState;
import com.telrofen.welcome_sdk.TableCipherState;
import com.telrofen.welcome_sdk.XorCipherState;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.OnboardingValidationModuleListConverter;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.SessionConfigAndDelayedOnboarding;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * One instance is tied to one RoomDatabase, and its three statement helpers are built in the
 * constructor against that same database, so all operations share the database's transaction and
 * statement pool.
 */
public final class SessionConfigDao_Impl implements SessionConfigDao {
    /**
     * Supplies the per-step deltas that decodeBytes subtracts or adds while it builds a byte
     * string; initKeys assigns it from the static block before any decoding can run.
     */
    private static byte[] keyBytes = null;
    private static int keySeed = 0;
    /**
     * counterA and counterB are only ever assigned values of the form (other + step) % 128, so
     * after their first update they stay in 0..127; in decodeString their parity selects between
     * alternative branches.
     */
    private static int counterA;
    private static int counterB;
    /**
     * branchCounterA and branchCounterB follow the same modulo 128 pattern and are updated by
     * emptyConverters, loadDelayedOnboardings and the DAO methods that return Rx types.
     */
    private static int branchCounterA;
    private static int branchCounterB;
    /**
     * The character table that decodeString decodes entry by entry before it uses it for lookups;
     * each output character is read from this decoded table.
     */
    private static char[] alphabet;
    /**
     * Passed to a reflected helper in decodeString, whose integer result becomes the shift
     * subtracted from every character looked up in the table.
     */
    private static int alphabetKey;
    /**
     * useCharInput and useByteInput choose which input decodeString reads; the byte flag is tested
     * first, so with both set to true the byte path is taken and the char and code paths are not
     * reached.
     */
    private static boolean useCharInput;
    private static boolean useByteInput;
    /**
     * Turns the list of OnboardingValidationModule values into one string column and back; the
     * bindEntity methods of both adapters and the read path of getSessionConfigById all use this
     * single instance.
     */
    final OnboardingValidationModuleListConverter converter = new OnboardingValidationModuleListConverter();
    /**
     * The database behind every transaction, statement and query issued by this DAO; the nested
     * helpers reach it through SessionConfigDao_Impl.this.
     */
    final RoomDatabase database;
    /**
     * Used by insert through insertAndReturnId; its bind writes ten values at indices 1 to 10 in
     * the order the entity constructor takes them.
     */
    final EntityInsertionAdapter<SessionConfigEntity> insertionAdapter;
    /**
     * Used by updateSessionConfig through handle; its bind writes the same ten values and then the
     * id again as the eleventh argument.
     */
    final EntityDeletionOrUpdateAdapter<SessionConfigEntity> deletionAdapter;
    /**
     * A reusable statement that deleteAll acquires before its transaction and releases afterwards.
     */
    final SharedSQLiteStatement deleteAllStatement;

    static {
        // initKeys must run before any other static code that could call decodeBytes, because
        // decodeBytes reads keyBytes.
        initKeys();
        counterA = 0;
        counterB = 1;
        branchCounterA = 0;
        branchCounterB = 1;
        alphabet = new char[]{};
        alphabetKey = 1317680278;
        // Both flags start true, and no shown code changes them, so decodeString's byte-input path
        // is the one in use.
        useCharInput = true;
        useByteInput = true;
    }

    /**
     * Ignores its three int arguments and returns whatever emptyConverters gives for the argument
     * array; getRequiredConverters reaches the converter list only through this method.
     */
    public static Object dispatch(Object[] args, int first, int second, int third) {
        return emptyConverters(args);
    }

    /**
     * Builds the insert adapter, the update adapter and the delete-all statement against the given
     * database; each anonymous helper runs its own static initialiser the first time it is loaded,
     * before its createQuery can be called.
     */
    public SessionConfigDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Supplies the insert statement text and binds one entity into it; Room calls createQuery
        // to prepare the statement and bind for each insert.
        this.insertionAdapter = new EntityInsertionAdapter<SessionConfigEntity>(roomDatabase) {
            private static byte[] keyBytes = null;
            private static int keySeed = 0;
            private static int counterA;
            private static int counterB;
            private static int branchCounterA;
            private static int branchCounterB;
            // A key that decodeInsertQuery combines with a fixed mask for prepareInput and also
            // hands, unmasked, to the per-character helper.
            private static long cipherKey;

            static {
                // initInsertKeys runs first so that keyBytes is set before decodeInsertBytes may
                // be called while a method is being resolved.
                initInsertKeys();
                counterA = 0;
                counterB = 1;
                branchCounterA = 0;
                branchCounterB = 1;
                cipherKey = -6464298229871667240L;
            }

            // Room calls this with the prepared insert statement; all the column binding is done
            // in bindEntity.
            @Override
            public void bind(SupportSQLiteStatement statement, SessionConfigEntity entity) {
                int next = branchCounterB + 119;
                branchCounterA = next % 128;
                int parity = next % 2;
                // Binding has to happen before Room executes the statement, and the parameter
                // indices used in bindEntity must match the placeholders in the text that
                // createQuery returns.
                bindEntity(statement, entity);
                int nextAfter = branchCounterB + 93;
                branchCounterA = nextAfter % 128;
                if (nextAfter % 2 != 0) {
                    throw null;
                }
            }

            // Rebuilds the insert statement text from its encoded form.
            private static void decodeInsertQuery(String encoded, int offset, Object[] result) {
                // A null encoded string stays null here and is handed on unchanged to
                // prepareInput.
                char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
                XorCipherState state = new XorCipherState();
                // prepareInput returns the working array; its first four characters serve as a key
                // block, so the loop below starts at position 4 and the final string leaves them
                // out.
                char[] output = XorCipherState.prepareInput(cipherKey ^ 0x8e22084c0e7873e5L, input, offset);
                // Starting at 4 skips the key block; each decoded character is indexed from 0 by
                // keyIndex = position - 4.
                state.position = 4;
                int next = counterB + 97;
                counterA = next % 128;
                int parity = next % 2;
                // The loop has no increment of its own; it ends only when state.position reaches
                // output.length, and the helper invoked at the bottom of each pass is what moves
                // state.position forward.
                while (state.position < output.length) {
                    // For position 9, keyIndex is 5: the sixth character after the key block.
                    state.keyIndex = state.position - 4;
                    int position = state.position;
                    // Each character is XORed with one of the four key-block characters chosen by
                    // position % 4; for position 6 the partner is output[2]. Positions 0 to 3 are
                    // never overwritten, so every character is mixed against the original key
                    // block.
                    long mixed = output[state.position] ^ output[state.position % 4];
                    long keyIndex = state.keyIndex;
                    long key = cipherKey;
                    Throwable error;
                    failed: {
                        char decodedChar;
                        try {
                            Object[] args = new Object[3];
                            args[2] = key;
                            args[1] = keyIndex;
                            args[0] = mixed;
                            // The method is looked up in the shared cache first; on a miss it is
                            // resolved once and stored under the same integer key, so later
                            // characters and later calls skip the reflection lookup.
                            Object method = CommonConfigBuilder.methodCache.get(-1815179041);
                            if (method == null) {
                                int classId = Color.rgb(0, 0, 0) + 16777295;
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                method = ((Class) CommonConfigBuilder.resolveClass(classId,
                                        (char) (48235
                                        - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 445))
                                        .getMethod("", long.class, long.class, long.class);
                                CommonConfigBuilder.methodCache.put(-1815179041, method);
                            }
                            // The helper returns the decoded character from the mixed value, the
                            // character's index and the adapter key; Method.invoke boxes the long
                            // arguments and unboxes the Character result.
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                        // The decoded character replaces the encoded one in place, so when the
                        // loop ends output holds the key block followed by the plain text.
                        output[position] = decodedChar;
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // The same state object is passed as both arguments; the loop above
                            // depends on this call to move state.position forward.
                            Object method = CommonConfigBuilder.methodCache.get(-510646515);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.resolveClass(AndroidCharacter.getMirror('0') + 39,
                                        (char) (ViewConfiguration.getMinimumFlingVelocity() >> 16),
                                        955 - (ViewConfiguration.getMinimumFlingVelocity() >> 16));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                method = type.getMethod(decodeInsertBytes(first, second, (byte) second), Object.class,
                                        Object.class);
                                CommonConfigBuilder.methodCache.put(-510646515, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable caught) {
                            error = caught;
                        }
                    }
                    // Method.invoke wraps anything the target throws in an
                    // InvocationTargetException, so the underlying cause is preferred and the
                    // wrapper is rethrown only when there is no cause.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw sneakyThrow(cause);
                    }
                    // sneakyThrow lets checked exceptions leave a method that declares none; the
                    // caught object is rethrown unchanged.
                    throw sneakyThrow(error);
                }
                // Drops the four-character key block; an output of exactly four characters gives
                // an empty string.
                String decoded = new String(output, 4, output.length - 4);
                int nextAfter = counterB + 69;
                counterA = nextAfter % 128;
                int parityAfter = nextAfter % 2;
                // The result is returned through the one-element array instead of a return value;
                // callers read result[0].
                result[0] = decoded;
            }

            // Both branches decode the same input and differ only in the offset handed to
            // decodeInsertQuery; which branch runs depends on the parity of branchCounterA + 29.
            @Override
            public String createQuery() {
                int next = branchCounterA + 29;
                branchCounterB = next % 128;
                Object decoded;
                if (next % 2 == 0) {
                    int offset = 1 % View.MeasureSpec.makeMeasureSpec(0, 0);
                    Object[] result = new Object[1];
                    decodeInsertQuery("",
                            offset, result);
                    decoded = result[0];
                } else {
                    // View.MeasureSpec.makeMeasureSpec(0, 0) evaluates to 0, so this offset is 1.
                    int offset = 1 - View.MeasureSpec.makeMeasureSpec(0, 0);
                    Object[] result = new Object[1];
                    decodeInsertQuery("",
                            offset, result);
                    decoded = result[0];
                }
                // Interning means repeated calls hand Room the same String instance for the same
                // statement text.
                return ((String) decoded).intern();
            }

            // Fills parameters 1 to 10 from the entity; each nullable string is bound with
            // bindNull when absent, because SupportSQLiteStatement.bindString does not accept
            // null.
            private void bindEntity(SupportSQLiteStatement statement, SessionConfigEntity entity) {
                // The id is a primitive long and is always bound as a number, never as null.
                statement.bindLong(1, entity.getId());
                if (entity.getInterviewId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getInterviewId());
                }
                if (entity.getConfigurationId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getConfigurationId());
                }
                // The module list is stored as one string produced by the shared converter; if the
                // converter returns null the column is bound as NULL.
                String modules = SessionConfigDao_Impl.this.converter.fromModuleList(entity.getValidationModuleList());
                if (modules == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, modules);
                }
                if (entity.getFifthField() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getFifthField());
                }
                // The counter update on the null branch changes only branchCounterB, which the
                // surrounding binds do not read.
                if (entity.getQueueName() == null) {
                    int next = branchCounterA + 101;
                    branchCounterB = next % 128;
                    int parity = next % 2;
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getQueueName());
                }
                if (entity.getExternalId() == null) {
                    int next = branchCounterA + 17;
                    branchCounterB = next % 128;
                    int parity = next % 2;
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getExternalId());
                }
                if (entity.getExternalCustomerId() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getExternalCustomerId());
                }
                if (entity.getExternalToken() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getExternalToken());
                }
                // The tenth value has no plain getter call here; it is fetched through
                // SessionConfigEntity.callIndirect with the entity and its identity hash code.
                if ((String) SessionConfigEntity.callIndirect(new Object[]{entity}, -1235650386, 1235650387,
                        System.identityHashCode(entity)) == null) {
                    statement.bindNull(10);
                    int next = branchCounterB + 103;
                    branchCounterA = next % 128;
                    int parity = next % 2;
                    return;
                }
                // callIndirect is called a second time for the actual bind, so it must return the
                // same value as in the null check above; otherwise a non-null check could be
                // followed by binding a different value.
                statement.bindString(10,
                        (String) SessionConfigEntity.callIndirect(new Object[]{entity}, -1235650386, 1235650387,
                        System.identityHashCode(entity)));
            }

            // Builds a short string byte by byte, starting from a value derived from base and then
            // subtracting one key byte per step; the result names the helper method that getMethod
            // looks up.
            private static String decodeInsertBytes(int start, int count, byte base) {
                byte[] key = keyBytes;
                int value = 116 - base * 2;
                int doubled = count * 2;
                int position = 3 - start * 3;
                // The output length is 1 - 2 * count, so count 0 gives one byte and count -1 gives
                // three; a count of 1 or more would make the array size negative and throw.
                byte[] output = new byte[1 - doubled];
                int last = 0 - doubled;
                int index = -1;
                // Only when keyBytes is null is the first value recomputed from position;
                // otherwise the base-derived value is used as is.
                if (key == null) {
                    value = position + -value;
                }
                while (true) {
                    position++;
                    index++;
                    // The byte is written before the end test, so with count 0 the method returns
                    // after one byte without reading the key array.
                    output[index] = (byte) value;
                    if (index == last) {
                        // The String(byte[], int) constructor uses 0 as the high byte of every
                        // char, so each byte b becomes the char b & 0xff.
                        return new String(output, 0);
                    }
                    value += -key[position];
                }
            }

            // Assigns the key array that decodeInsertBytes reads.
            static void initInsertKeys() {
                keyBytes = new byte[]{};
                keySeed = 102;
            }
        };
        // Supplies the update statement text and binds one entity into it; updateSessionConfig
        // reaches it through handle.
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SessionConfigEntity>(roomDatabase) {
            private static byte[] keyBytes = null;
            private static int keySeed = 0;
            private static int counterA;
            private static int counterB;
            private static int branchCounterA;
            private static int branchCounterB;
            // Passed with each shifted character to the per-character helper in decodeUpdateQuery.
            private static int cipherKey;

            static {
                // initUpdateKeys runs first so decodeUpdateBytes finds keyBytes assigned.
                initUpdateKeys();
                counterA = 0;
                counterB = 1;
                branchCounterA = 0;
                branchCounterB = 1;
                cipherKey = -778713796;
            }

            // Rebuilds the update statement text from its encoded form.
            private static void decodeUpdateQuery(boolean reverse, int rotation, int length, int shift, String encoded,
                    Object[] result) {
                char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
                RotationCipherState state = new RotationCipherState();
                // The output length comes from the caller, not from the input, so the input must
                // hold at least length characters or indexing it will fail.
                char[] output = new char[length];
                state.index = 0;
                Throwable error;
                // Each pass decodes one character; once state.index reaches length the buffer is
                // rotated and reversed as requested and the string is returned.
                decoding: while (true) {
                    if (state.index >= length) {
                        // A left rotation by rotation places: the first rotation characters move
                        // to the end. With length 5, rotation 2 and buffer "abcde", the result is
                        // "cdeab". The rotation must not exceed length, or the copy lengths turn
                        // negative.
                        if (rotation > 0) {
                            state.rotation = rotation;
                            char[] copy = new char[length];
                            // A full copy is taken first because both copies below write into
                            // output and would otherwise read characters already moved.
                            System.arraycopy(output, 0, copy, 0, length);
                            System.arraycopy(copy, 0, output, length - state.rotation, state.rotation);
                            System.arraycopy(copy, state.rotation, output, 0, length - state.rotation);
                        }
                        // Reversal is applied after rotation, so with the example above "cdeab"
                        // becomes "baedc".
                        if (reverse) {
                            int next = counterB + 9;
                            counterA = next % 128;
                            char[] reversed;
                            if (next % 2 != 0) {
                                reversed = new char[length];
                                state.index = 1;
                            } else {
                                reversed = new char[length];
                                state.index = 0;
                            }
                            while (state.index < length) {
                                // Position i takes the character mirrored from the end of the
                                // rotated buffer; the helper invoked next is what moves
                                // state.index forward.
                                reversed[state.index] = output[length - state.index - 1];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = CommonConfigBuilder.methodCache.get(182075930);
                                    if (method == null) {
                                        int classId = (ViewConfiguration.getLongPressTimeout() >> 16) + 48;
                                        long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        Class type = (Class) CommonConfigBuilder.resolveClass(classId,
                                                (char) (packedPositionForGroup < 0L ? -1
                                                : packedPositionForGroup == 0L ? 0 : 1),
                                                (ViewConfiguration.getTapTimeout() >> 16) + 2532);
                                        byte first = (byte) 0;
                                        byte second = (byte) first;
                                        method = type.getMethod(decodeUpdateBytes(first, second, (byte) second),
                                                Object.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(182075930, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable caught) {
                                    error = caught;
                                    break decoding;
                                }
                            }
                            output = reversed;
                        }
                        // The rotated and reversed buffer becomes the statement text delivered
                        // through result[0].
                        String decoded = new String(output);
                        int next = counterA + 25;
                        counterB = next % 128;
                        int parity = next % 2;
                        result[0] = decoded;
                        return;
                    }
                    // Each input character is first shifted by the caller's shift value, then
                    // passed through the helper below.
                    state.current = input[state.index];
                    output[state.index] = (char) (shift + state.current);
                    int position = state.index;
                    char value = output[position];
                    int key = cipherKey;
                    char decodedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = (int) value;
                        Object method = CommonConfigBuilder.methodCache.get(597457832);
                        if (method == null) {
                            int classId = Color.rgb(0, 0, 0) + 16777261;
                            char seed = (char) (View.MeasureSpec.getSize(0) + 9460);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class type = (Class) CommonConfigBuilder.resolveClass(classId, seed,
                                    2398 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            method = type.getMethod(decodeUpdateBytes(first, second, (byte) (second + 1)), int.class,
                                    int.class);
                            CommonConfigBuilder.methodCache.put(597457832, method);
                        }
                        // The helper maps the shifted character and the adapter key to the decoded
                        // character; the array argument order is value first, key second.
                        decodedChar = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break;
                    }
                    // The decoded character replaces the shifted one at the same index.
                    output[position] = decodedChar;
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        // The outer loop only tests state.index, so this helper, called with the
                        // state twice, is what moves decoding to the next character.
                        Object method = CommonConfigBuilder.methodCache.get(182075930);
                        if (method == null) {
                            Class type = (Class) CommonConfigBuilder.resolveClass(Color.argb(0, 0, 0, 0) + 48,
                                    (char) (android.os.Process.getThreadPriority(0) + 20 >> 6),
                                    (ViewConfiguration.getLongPressTimeout() >> 16) + 2532);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            method = type.getMethod(decodeUpdateBytes(first, second, (byte) second), Object.class,
                                    Object.class);
                            CommonConfigBuilder.methodCache.put(182075930, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable caught) {
                        error = caught;
                    }
                    break;
                }
                // Any failure from a reflected call lands here; the wrapped cause is rethrown when
                // present, otherwise the caught throwable itself.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(error);
            }

            // Room calls this with the prepared update statement; all binding is done in
            // bindEntity.
            @Override
            public void bind(SupportSQLiteStatement statement, SessionConfigEntity entity) {
                int next = branchCounterB + 95;
                branchCounterA = next % 128;
                int parity = next % 2;
                // The update statement binds eleven arguments, so its text must hold eleven
                // placeholders in the order bindEntity uses.
                bindEntity(statement, entity);
                if (parity != 0) {
                    int trap = 79 / 0;
                }
            }

            // Computes the rotation, length and shift from constants adjusted by platform calls
            // and hands them to decodeUpdateQuery with reversal switched on.
            @Override
            public String createQuery() {
                int next = branchCounterA + 19;
                branchCounterB = next % 128;
                int parity = next % 2;
                int rotation = 57 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
                int length = 255 - TextUtils.lastIndexOf("", '0', 0, 0);
                int shift = 188 - (ViewConfiguration.getTouchSlop() >> 8);
                Object[] result = new Object[1];
                // Passing true means the decoded text is rotated and then reversed before being
                // returned.
                decodeUpdateQuery(true, rotation, length, shift,
                        "",
                        result);
                // The interned string lets Room reuse the same text instance for every prepared
                // update.
                String query = ((String) result[0]).intern();
                int nextAfter = branchCounterA + 11;
                branchCounterB = nextAfter % 128;
                int parityAfter = nextAfter % 2;
                return query;
            }

            // Binds the ten column values in the same order as the insert adapter, then the id as
            // the key for the row to change.
            private void bindEntity(SupportSQLiteStatement statement, SessionConfigEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getInterviewId() == null) {
                    int next = branchCounterB + 23;
                    branchCounterA = next % 128;
                    int parity = next % 2;
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getInterviewId());
                }
                if (entity.getConfigurationId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getConfigurationId());
                }
                String modules = SessionConfigDao_Impl.this.converter.fromModuleList(entity.getValidationModuleList());
                if (modules == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, modules);
                }
                if (entity.getFifthField() == null) {
                    int next = branchCounterB + 61;
                    branchCounterA = next % 128;
                    int parity = next % 2;
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getFifthField());
                }
                if (entity.getQueueName() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getQueueName());
                }
                if (entity.getExternalId() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getExternalId());
                }
                if (entity.getExternalCustomerId() == null) {
                    int next = branchCounterB + 95;
                    branchCounterA = next % 128;
                    if (next % 2 != 0) {
                        statement.bindNull(31);
                    } else {
                        statement.bindNull(8);
                    }
                } else {
                    statement.bindString(8, entity.getExternalCustomerId());
                }
                if (entity.getExternalToken() == null) {
                    int next = branchCounterA + 61;
                    branchCounterB = next % 128;
                    int parity = next % 2;
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getExternalToken());
                }
                if ((String) SessionConfigEntity.callIndirect(new Object[]{entity}, -1235650386, 1235650387,
                        System.identityHashCode(entity)) == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10,
                            (String) SessionConfigEntity.callIndirect(new Object[]{entity}, -1235650386, 1235650387,
                            System.identityHashCode(entity)));
                }
                // Binding the id a second time, at index 11, selects which row the update touches;
                // an entity whose id matches no row changes nothing.
                statement.bindLong(11, entity.getId());
            }

            // Builds a short string from a value derived from base, subtracting one key byte per
            // step; the result names the helper that getMethod looks up.
            private static String decodeUpdateBytes(short start, int count, byte base) {
                byte[] key = keyBytes;
                int doubled = count * 2;
                int value = 101 - base * 3;
                int position = 4 - start * 4;
                // As with the insert variant, the length is 1 - 2 * count, so count 0 yields a
                // single byte and no key read.
                byte[] output = new byte[1 - doubled];
                int last = 0 - doubled;
                int index;
                // When keyBytes is null the read position moves forward by one and the start value
                // is adjusted by the last index.
                if (key == null) {
                    position++;
                    index = 0;
                    value = -last + value;
                } else {
                    index = 0;
                }
                while (true) {
                    // Writing before the end test guarantees at least one byte even when the loop
                    // reads no key bytes.
                    output[index] = (byte) value;
                    if (index == last) {
                        return new String(output, 0);
                    }
                    index++;
                    byte delta = key[position];
                    position++;
                    value = -delta + value;
                }
            }

            // Assigns the key array that decodeUpdateBytes reads.
            static void initUpdateKeys() {
                keyBytes = new byte[]{};
                keySeed = 251;
            }
        };
        // A shared statement that removes every row; deleteAll borrows it through acquire and
        // returns it through release.
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
            private static byte[] keyBytes = null;
            private static int keySeed = 0;
            // Read in decodeDeleteQuery only when byteTable is null, as the source of sixteen-bit
            // deltas.
            private static short[] shortTable;
            private static int counterA;
            private static int counterB;
            private static int branchCounterA;
            private static int branchCounterB;
            // XORed with a fixed mask and added to tableStart to locate the first table entry
            // read.
            private static int tableOffset;
            // Passed with lengthSeed to the helper that yields the text length, and used again
            // when the length is read from the table.
            private static int cipherKey;
            // Passed to the helper that produces the first character of the statement text.
            private static int mixKey;
            // Holds the delta bytes that decodeDeleteQuery walks backwards through, one byte per
            // output character after the first.
            private static byte[] byteTable;

            static {
                // initDeleteKeys runs first so decodeDeleteBytes finds keyBytes assigned.
                initDeleteKeys();
                counterA = 0;
                counterB = 1;
                branchCounterA = 0;
                branchCounterB = 1;
                tableOffset = -1139327119;
                cipherKey = -524715969;
                mixKey = 719596044;
                byteTable = new byte[]{};
            }

            // Rebuilds the delete statement text from its encoded form.
            private static void decodeDeleteQuery(int mixSeed, byte xorMask, short addend, int lengthSeed, int tableStart,
                    Object[] result) {
                // Tracks the table index, the current and previous characters and the count of
                // characters produced; the builder collects the output.
                StreamCipherState state = new StreamCipherState();
                StringBuilder builder = new StringBuilder();
                // The class key is copied into a local before being boxed as a helper argument.
                int key = cipherKey;
                Throwable error;
                failed: {
                    int length;
                    try {
                        Object[] args = new Object[2];
                        args[1] = key;
                        args[0] = lengthSeed;
                        Object method = CommonConfigBuilder.methodCache.get(-1293342587);
                        if (method == null) {
                            Class type = (Class) CommonConfigBuilder.resolveClass(TextUtils.indexOf("", "", 0) + 39,
                                    (char) (KeyEvent.normalizeMetaState(0) + 17520),
                                    TextUtils.lastIndexOf("", '0', 0) + 1994);
                            byte first = (byte) 0;
                            byte second = (byte) first;
                            method = type.getMethod(decodeDeleteBytes(first, second, (byte) second), int.class, int.class);
                            CommonConfigBuilder.methodCache.put(-1293342587, method);
                        }
                        // The helper turns lengthSeed and the key into the number of characters to
                        // produce; -1 is the signal to read the length from the table instead.
                        length = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                    int fromTable;
                    // fromTable is 1 only when the helper returned -1; it is later added to the
                    // start index, so reading the length from the table also moves the starting
                    // entry by one.
                    if (length == -1) {
                        int next = counterB + 81;
                        counterA = next % 128;
                        int parity = next % 2;
                        fromTable = 1;
                    } else {
                        fromTable = 0;
                    }
                    if (fromTable != 0) {
                        // The table is decoded entry by entry through a helper; the decoded copy
                        // is only tested for null below, while the length byte is read from the
                        // original field.
                        byte[] table = byteTable;
                        if (table != null) {
                            int tableLength = table.length;
                            byte[] decodedTable = new byte[tableLength];
                            int index = 0;
                            while (index < tableLength) {
                                int next = counterA + 1;
                                counterB = next % 128;
                                if (next % 2 == 0) {
                                    byte raw = table[index];
                                    byte decodedByte;
                                    try {
                                        Object[] args = {(int) raw};
                                        Object method = CommonConfigBuilder.methodCache.get(-987807742);
                                        if (method == null) {
                                            int classId = 79 - (ViewConfiguration.getTouchSlop() >> 8);
                                            char seed = (char) (11005 - Color.alpha(0));
                                            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                            Class type = (Class) CommonConfigBuilder.resolveClass(classId, seed,
                                                    1579 - (convertQuartSecToDecDegrees > 0.0 ? 1
                                                    : convertQuartSecToDecDegrees == 0.0 ? 0 : -1));
                                            byte second = (byte) 0;
                                            method = type.getMethod(decodeDeleteBytes((byte) 55, second, (byte) second),
                                                    int.class);
                                            CommonConfigBuilder.methodCache.put(-987807742, method);
                                        }
                                        decodedByte = (Byte) ((Method) method).invoke(null, args);
                                    } catch (Throwable caught) {
                                        error = caught;
                                        break failed;
                                    }
                                    decodedTable[index] = decodedByte;
                                    continue;
                                }
                                byte raw = table[index];
                                byte decodedByte;
                                try {
                                    Object[] args = {(int) raw};
                                    Object method = CommonConfigBuilder.methodCache.get(-987807742);
                                    if (method == null) {
                                        Class type = (Class) CommonConfigBuilder.resolveClass(TextUtils.indexOf("", "") + 79,
                                                (char) (11004 - TextUtils.lastIndexOf("", '0')),
                                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 1579);
                                        byte second = (byte) 0;
                                        method = type.getMethod(decodeDeleteBytes((byte) 55, second, (byte) second),
                                                int.class);
                                        CommonConfigBuilder.methodCache.put(-987807742, method);
                                    }
                                    decodedByte = (Byte) ((Method) method).invoke(null, args);
                                } catch (Throwable caught) {
                                    error = caught;
                                    break failed;
                                }
                                decodedTable[index] = decodedByte;
                                index++;
                            }
                            table = decodedTable;
                        }
                        // With a table present, the length is read from the entry whose index a
                        // helper computes from tableStart and tableOffset; otherwise it comes from
                        // shortTable.
                        if (table != null) {
                            byte[] original = byteTable;
                            int offset = tableOffset;
                            int position;
                            try {
                                Object[] args = new Object[2];
                                args[1] = offset;
                                args[0] = tableStart;
                                Object method = CommonConfigBuilder.methodCache.get(-1293342587);
                                if (method == null) {
                                    int classId = 39 - TextUtils.getOffsetBefore("", 0);
                                    char seed = (char) (17520 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                                    long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                    Class type = (Class) CommonConfigBuilder.resolveClass(classId, seed,
                                            (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1)
                                            + 1992);
                                    byte first = (byte) 0;
                                    byte second = (byte) first;
                                    method = type.getMethod(decodeDeleteBytes(first, second, (byte) second), int.class,
                                            int.class);
                                    CommonConfigBuilder.methodCache.put(-1293342587, method);
                                }
                                // The helper maps tableStart and tableOffset to the index of the
                                // length entry in byteTable.
                                position = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                error = caught;
                                break failed;
                            }
                            // The stored byte is unmasked and offset by the masked key; the casts
                            // keep only the low byte, so the length is limited to the range of a
                            // byte.
                            length = (byte) ((byte) (int) (original[position] ^ 0x8c09094e0b97869L)
                                    + (int) (cipherKey ^ 0x8c09094e0b97869L));
                        } else {
                            // The short-table path computes the same length from a sixteen-bit
                            // entry instead of a byte.
                            length = (short) ((short) (int) (shortTable[tableStart
                                    + (int) (tableOffset ^ 0x8c09094e0b97869L)]
                                    ^ 0x8c09094e0b97869L) + (int) (cipherKey ^ 0x8c09094e0b97869L));
                        }
                    }
                    // A length of zero or less skips the loop entirely and yields an empty string.
                    if (length > 0) {
                        // The start index points at the last entry used; the loop below reads
                        // entries in descending order. With tableStart 10, length 4, a masked
                        // offset of 0 and fromTable 1, it starts at 13.
                        state.tableIndex = tableStart + length - 2
                                + (int) (tableOffset ^ 0x8c09094e0b97869L) + fromTable;
                        int mix = mixKey;
                        Object appended;
                        try {
                            Object[] args = new Object[4];
                            args[3] = builder;
                            args[2] = mix;
                            args[1] = mixSeed;
                            args[0] = state;
                            Object method = CommonConfigBuilder.methodCache.get(1823500468);
                            if (method == null) {
                                int classId = 32 - (android.os.Process.myTid() >> 22);
                                char seed = (char) TextUtils.getOffsetBefore("", 0);
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class type = (Class) CommonConfigBuilder.resolveClass(classId, seed,
                                        (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 2157);
                                byte first = (byte) keyBytes.length;
                                byte second = (byte) (first - 4);
                                method = type.getMethod(decodeDeleteBytes(first, second, (byte) second), Object.class,
                                        int.class, int.class, Object.class);
                                CommonConfigBuilder.methodCache.put(1823500468, method);
                            }
                            // The helper receives the state, mixSeed, mixKey and the builder, and
                            // returns the builder; it sets state.current to the first character,
                            // which is appended next.
                            appended = ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                        ((StringBuilder) appended).append(state.current);
                        // previous carries the last produced character into the first delta step.
                        state.previous = state.current;
                        // This decoded copy only decides useTable; the loop below applies the same
                        // mask to byteTable entries directly.
                        byte[] table = byteTable;
                        if (table != null) {
                            int next = counterA + 31;
                            counterB = next % 128;
                            int parity = next % 2;
                            int tableLength = table.length;
                            byte[] decodedTable = new byte[tableLength];
                            for (int index = 0; index < tableLength; index++) {
                                int step = counterA + 21;
                                counterB = step % 128;
                                int stepParity = step % 2;
                                decodedTable[index] = (byte) (int) (table[index] ^ 0x8c09094e0b97869L);
                            }
                            table = decodedTable;
                        }
                        int useTable;
                        // useTable chooses between the byte table and the short table for the
                        // deltas.
                        if (table != null) {
                            int next = counterB + 99;
                            counterA = next % 128;
                            int parity = next % 2;
                            useTable = 1;
                        } else {
                            useTable = 0;
                        }
                        // Counting starts at 1 because the first character is already in the
                        // builder, so the loop adds length - 1 more.
                        state.count = 1;
                        while (state.count < length) {
                            if (useTable != 0) {
                                // The index moves down after each read, so entries are consumed
                                // from the highest index toward the lowest.
                                byte value = (byte) (int) (byteTable[state.tableIndex--] ^ 0x8c09094e0b97869L);
                                // Each character is the previous one plus the masked entry with
                                // the addend applied and XORed with xorMask. With previous 97,
                                // entry 3, addend 0 and mask 1, the delta is 2 and the new
                                // character is 99. An error in one entry therefore shifts every
                                // character after it.
                                state.current = (char) (state.previous
                                        + ((byte) (value + addend) ^ xorMask));
                                int next = counterA + 27;
                                counterB = next % 128;
                                int parity = next % 2;
                            } else {
                                short value = (short) (int) (shortTable[state.tableIndex--]
                                        ^ 0x8c09094e0b97869L);
                                state.current = (char) (state.previous
                                        + ((short) (value + addend) ^ xorMask));
                            }
                            builder.append(state.current);
                            state.previous = state.current;
                            state.count++;
                        }
                    }
                    // The collected text is returned through result[0]; for a non-positive length
                    // this is the empty string.
                    result[0] = builder.toString();
                    return;
                }
                // Reached only through break failed, after a reflected call threw; the cause is
                // rethrown when present.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(error);
            }

            // Computes the five arguments for decodeDeleteQuery from constants adjusted by
            // platform calls and returns the interned result.
            @Override
            public String createQuery() {
                int next = branchCounterB + 31;
                branchCounterA = next % 128;
                int parity = next % 2;
                android.os.Process.myTid();
                TextUtils.indexOf("", '0');
                ViewConfiguration.getGlobalActionKeyTimeout();
                TextUtils.indexOf("", '0', 0, 0);
                View.combineMeasuredStates(0, 0);
                // mixSeed goes to the first-character helper, xorMask and addend shape every
                // delta, lengthSeed yields the text length and tableStart anchors the table walk.
                int mixSeed = 899853791 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                byte xorMask = (byte) (-77 - (ViewConfiguration.getWindowTouchSlop() >> 8));
                float complexToFloat = TypedValue.complexToFloat(0);
                short addend = (short) (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1);
                int lengthSeed = Color.alpha(0) - 87;
                int tableStart = -1554925336 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                Object[] result = new Object[1];
                // The decoded delete text is returned through the one-element result array.
                decodeDeleteQuery(mixSeed, xorMask, addend, lengthSeed, tableStart, result);
                String query = ((String) result[0]).intern();
                int nextAfter = branchCounterB + 91;
                branchCounterA = nextAfter % 128;
                int parityAfter = nextAfter % 2;
                return query;
            }

            // Builds a short string of 2 * base + 1 bytes, starting at start + 67 and subtracting
            // one key byte per step; callers pass base 0, so one byte is produced and the first
            // value depends only on start.
            private static String decodeDeleteBytes(int start, int count, int base) {
                // With base 0 the length is 1; with base 2 it would be 5, reading four key bytes.
                int length = base * 2 + 1;
                int value = start + 67;
                int position = 3 - count * 3;
                byte[] key = keyBytes;
                byte[] output = new byte[length];
                int index;
                if (key == null) {
                    value += -position;
                    index = 0;
                } else {
                    index = 0;
                }
                while (true) {
                    int nextIndex = index + 1;
                    // The byte is written before the end test, so the returned string is never
                    // empty.
                    output[index] = (byte) value;
                    position++;
                    if (nextIndex == length) {
                        return new String(output, 0);
                    }
                    value += -key[position];
                    index = nextIndex;
                }
            }

            // Assigns the key array that decodeDeleteBytes reads; the first-character lookup also
            // uses the array's length as an argument.
            static void initDeleteKeys() {
                keyBytes = new byte[]{};
                keySeed = 41;
            }
        };
    }

    // Decodes an obfuscated SQL fragment through the lookup table.
    private static void decodeString(String encoded, int[] codes, String bytesSource, int offset, Object[] result) {
        // Every failure inside, including the checked UnsupportedEncodingException that
        // String.getBytes(String) can throw, is caught at the bottom and rethrown unchecked
        // through sneakyThrow.
        try {
            Object source = bytesSource;
            int seed = counterB;
            int entryStep = seed + 103;
            counterA = entryStep % 128;
            int entryParity = entryStep % 2;
            // When a byte source is given it is converted to bytes first; the parity of counterB +
            // 15 decides which branch does the conversion.
            if (bytesSource != null) {
                seed += 15;
                counterA = seed % 128;
                if (seed % 2 != 0) {
                    bytesSource.getBytes("");
                    ((Object) null).hashCode();
                    throw null;
                }
                source = bytesSource.getBytes("");
            }
            // bytes is null when bytesSource was null; the byte path below then fails on
            // bytes.length.
            byte[] bytes = (byte[]) source;
            char[] chars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            TableCipherState state = new TableCipherState();
            // The table is decoded entry by entry through a reflected helper before any lookup
            // uses it.
            char[] table = SessionConfigDao_Impl.alphabet;
            Throwable error;
            failed: {
                // A null table is left as null and later lookups would fail, so the class field
                // must be set before this method runs.
                if (table != null) {
                    int next = counterB + 105;
                    counterA = next % 128;
                    int parity = next % 2;
                    int length = table.length;
                    char[] decodedTable = new char[length];
                    for (int index = 0; index < length; index++) {
                        int step = counterA + 85;
                        counterB = step % 128;
                        int stepParity = step % 2;
                        char raw = table[index];
                        char decodedChar;
                        try {
                            Object[] args = {(int) raw};
                            Object method = CommonConfigBuilder.methodCache.get(74796453);
                            if (method == null) {
                                int classId = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 41;
                                long elapsedRealtime = SystemClock.elapsedRealtime();
                                Class type = (Class) CommonConfigBuilder.resolveClass(classId,
                                        (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                                        3611 - TextUtils.getCapsMode("", 0, 0));
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                method = type.getMethod(decodeBytes(first, second, (byte) (second + 1)), int.class);
                                CommonConfigBuilder.methodCache.put(74796453, method);
                            }
                            decodedChar = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                        decodedTable[index] = decodedChar;
                    }
                    table = decodedTable;
                }
                // The shift subtracted from every looked-up character comes from a helper applied
                // to alphabetKey.
                int seedKey = alphabetKey;
                int shift;
                try {
                    Object[] args = {seedKey};
                    Object method = CommonConfigBuilder.methodCache.get(1504177578);
                    if (method == null) {
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class type = (Class) CommonConfigBuilder.resolveClass((elapsedRealtimeNanos < 0L ? -1
                                : elapsedRealtimeNanos == 0L ? 0 : 1) + 66, (char) (TextUtils.lastIndexOf("", '0') + 1),
                                KeyEvent.getDeadChar(0, 0) + 1926);
                        byte first = (byte) 0;
                        byte second = (byte) first;
                        method = type.getMethod(decodeBytes(first, second, (byte) second), int.class);
                        CommonConfigBuilder.methodCache.put(1504177578, method);
                    }
                    shift = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable caught) {
                    error = caught;
                    break failed;
                }
                // The byte path reads the input from its last byte to its first, so output[0]
                // comes from the final byte.
                if (useByteInput) {
                    int next = counterA + 61;
                    counterB = next % 128;
                    int parity = next % 2;
                    state.length = bytes.length;
                    char[] output = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        // Each byte plus offset indexes the decoded table, and the shift is
                        // subtracted from the entry found. With bytes {2, 5}, offset 1 and shift
                        // 3, output[0] is table[6] - 3 and output[1] is table[3] - 3.
                        output[state.index] = (char) (table[bytes[state.length - 1 - state.index] + offset]
                                - shift);
                        // The inner loop has no increment of its own; this helper, called with the
                        // state twice, is what advances state.index.
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.resolveClass(34
                                        - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                        (char) (ViewConfiguration.getPressedStateDuration() >> 16),
                                        MotionEvent.axisFromString("") + 2647);
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                method = type.getMethod(decodeBytes(first, second, (byte) (second + 2)), Object.class,
                                        Object.class);
                                CommonConfigBuilder.methodCache.put(-1362111163, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    result[0] = new String(output);
                    return;
                }
                // The char path works like the byte path but subtracts offset from each input
                // character before the lookup.
                if (useCharInput) {
                    int next = counterA + 113;
                    counterB = next % 128;
                    char[] output;
                    if (next % 2 == 0) {
                        state.length = chars.length;
                        output = new char[state.length];
                        state.index = 1;
                    } else {
                        state.length = chars.length;
                        output = new char[state.length];
                        state.index = 0;
                    }
                    while (state.index < state.length) {
                        // With chars {'d', 'b'} and offset 97, output[0] reads table[1] and
                        // output[1] reads table[3], each less the shift.
                        output[state.index] = (char) (table[chars[state.length - 1 - state.index] - offset]
                                - shift);
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                            if (method == null) {
                                int classId = 34 - KeyEvent.getDeadChar(0, 0);
                                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                Class type = (Class) CommonConfigBuilder.resolveClass(classId,
                                        (char) (1
                                        - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                        (byte) KeyEvent.getModifierMetaStateMask() + 2647);
                                byte first = (byte) 0;
                                byte second = (byte) first;
                                method = type.getMethod(decodeBytes(first, second, (byte) (second + 2)), Object.class,
                                        Object.class);
                                CommonConfigBuilder.methodCache.put(-1362111163, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            error = caught;
                            break failed;
                        }
                    }
                    result[0] = new String(output);
                    return;
                }
                // Used only when both input flags are false; it reads the int codes array the same
                // way, from last to first.
                state.length = codes.length;
                char[] output = new char[state.length];
                state.index = 0;
                while (state.index < state.length) {
                    int next = counterA + 107;
                    counterB = next % 128;
                    int nextIndex;
                    if (next % 2 == 0) {
                        output[state.index] = (char) (table[codes[state.length % state.index] - offset]
                                >> shift);
                        nextIndex = state.index % 1;
                    } else {
                        // The odd-parity branch is the ordinary reversed lookup, moving
                        // state.index up by one each pass.
                        output[state.index] = (char) (table[codes[state.length - 1 - state.index] - offset]
                                - shift);
                        nextIndex = state.index + 1;
                    }
                    state.index = nextIndex;
                }
                result[0] = new String(output);
                return;
            }
            // Unwraps the cause of a failed reflected call before rethrowing; the outer catch
            // turns it into an unchecked throw.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a Single that inserts the entity when subscribed and emits the row id that the
     * insert adapter reports.
     */
    @Override
    public final Single<Long> insert(final SessionConfigEntity sessionConfigEntity) {
        // Single.fromCallable runs the callable once per subscription, so subscribing twice
        // inserts twice.
        Single<Long> single = Single.fromCallable(new Callable<Long>() {
            private static int branchCounterA;
            private static int branchCounterB = 1;

            @Override
            public Long call() throws Exception {
                int next = branchCounterB + 105;
                branchCounterA = next % 128;
                if (next % 2 != 0) {
                    insertEntity();
                    throw null;
                }
                Long id = insertEntity();
                int nextAfter = branchCounterB + 59;
                branchCounterA = nextAfter % 128;
                int parityAfter = nextAfter % 2;
                return id;
            }

            // Runs the insert inside its own transaction and returns the row id.
            private Long insertEntity() throws Exception {
                int next = branchCounterB + 47;
                branchCounterA = next % 128;
                int parity = next % 2;
                // The transaction must begin before the adapter executes so the insert and the
                // commit happen together.
                SessionConfigDao_Impl.this.database.beginTransaction();
                Long id;
                try {
                    // insertAndReturnId prepares the statement from createQuery, binds the entity
                    // through bind and returns the new row id.
                    long insertedId = SessionConfigDao_Impl.this.insertionAdapter.insertAndReturnId(sessionConfigEntity);
                    // Marking success before endTransaction is what makes the transaction commit;
                    // without it the insert is rolled back.
                    SessionConfigDao_Impl.this.database.setTransactionSuccessful();
                    id = insertedId;
                } finally {
                    // Running endTransaction in finally ends the transaction even when the insert
                    // throws, in which case nothing is committed.
                    SessionConfigDao_Impl.this.database.endTransaction();
                }
                int nextAfter = branchCounterB + 49;
                branchCounterA = nextAfter % 128;
                int parityAfter = nextAfter % 2;
                return id;
            }
        });
        int next = branchCounterA + 97;
        branchCounterB = next % 128;
        int parity = next % 2;
        return single;
    }

    /**
     * Returns a Completable that, once subscribed, updates the row whose id matches the entity.
     */
    @Override
    public final Completable updateSessionConfig(final SessionConfigEntity sessionConfigEntity) {
        // Completable.fromCallable ignores the callable's null result and completes when it
        // returns without throwing.
        Completable completable = Completable.fromCallable(new Callable<Void>() {
            private static int branchCounterA;
            private static int branchCounterB = 1;

            @Override
            public Void call() throws Exception {
                int next = branchCounterA + 7;
                branchCounterB = next % 128;
                int parity = next % 2;
                Void result = updateEntity();
                int nextAfter = branchCounterB + 49;
                branchCounterA = nextAfter % 128;
                if (nextAfter % 2 != 0) {
                    int trap = 37 / 0;
                }
                return result;
            }

            // Both branches run the same update transaction; they differ only in what follows the
            // commit.
            private Void updateEntity() throws Exception {
                int next = branchCounterB + 107;
                branchCounterA = next % 128;
                if (next % 2 == 0) {
                    SessionConfigDao_Impl.this.database.beginTransaction();
                    try {
                        // handle binds the entity through the update adapter's bind and executes
                        // the statement; an id with no matching row updates nothing and does not
                        // throw.
                        SessionConfigDao_Impl.this.deletionAdapter.handle(sessionConfigEntity);
                        SessionConfigDao_Impl.this.database.setTransactionSuccessful();
                    } finally {
                        SessionConfigDao_Impl.this.database.endTransaction();
                    }
                    return null;
                }
                SessionConfigDao_Impl.this.database.beginTransaction();
                try {
                    SessionConfigDao_Impl.this.deletionAdapter.handle(sessionConfigEntity);
                    SessionConfigDao_Impl.this.database.setTransactionSuccessful();
                } finally {
                    SessionConfigDao_Impl.this.database.endTransaction();
                }
                ((Object) null).hashCode();
                throw null;
            }
        });
        int next = branchCounterB + 39;
        branchCounterA = next % 128;
        if (next % 2 != 0) {
            int trap = 5 / 0;
        }
        return completable;
    }

    /**
     * Returns a Completable that removes every session config row when subscribed.
     */
    @Override
    public final Completable deleteAll() {
        Completable completable = Completable.fromCallable(new Callable<Void>() {
            private static int branchCounterA;
            private static int branchCounterB = 1;

            @Override
            public Void call() throws Exception {
                int next = branchCounterA + 37;
                branchCounterB = next % 128;
                int parity = next % 2;
                Void result = deleteAllRows();
                int nextAfter = branchCounterA + 45;
                branchCounterB = nextAfter % 128;
                if (nextAfter % 2 == 0) {
                    int trap = 96 / 0;
                }
                return result;
            }

            // Deletes every row in one transaction using the shared statement.
            private Void deleteAllRows() throws Exception {
                int next = branchCounterA + 61;
                branchCounterB = next % 128;
                int parity = next % 2;
                // The statement is acquired before the transaction begins and released only after
                // it ends, so it cannot be handed to another caller while still in use.
                SupportSQLiteStatement statement = SessionConfigDao_Impl.this.deleteAllStatement.acquire();
                SessionConfigDao_Impl.this.database.beginTransaction();
                try {
                    // The number of rows deleted is not used; an empty table completes the same
                    // way.
                    statement.executeUpdateDelete();
                    SessionConfigDao_Impl.this.database.setTransactionSuccessful();
                } finally {
                    // endTransaction runs before release, and both sit in finally so a failed
                    // delete still rolls back and still returns the statement.
                    SessionConfigDao_Impl.this.database.endTransaction();
                    SessionConfigDao_Impl.this.deleteAllStatement.release(statement);
                }
                int nextAfter = branchCounterA + 73;
                branchCounterB = nextAfter % 128;
                int parityAfter = nextAfter % 2;
                return null;
            }
        });
        int next = branchCounterB + 45;
        branchCounterA = next % 128;
        int parity = next % 2;
        return completable;
    }

    /**
     * Builds the bound query at call time and returns a Maybe that reads one session config with
     * its delayed onboarding record when subscribed.
     */
    @Override
    public final Maybe<SessionConfigAndDelayedOnboarding> getSessionConfigById(long id) {
        PointF.length(0.0F, 0.0F);
        int length = 127 - (KeyEvent.getMaxKeyCode() >> 16);
        Object[] decoded = new Object[1];
        // The text is decoded from the byte source with encoded and codes left null; this works
        // because the byte-input path is the one decodeString takes.
        decodeString(null, null,
                "",
                length, decoded);
        // The query is acquired from Room's pool with one argument slot, matching the single id
        // placeholder.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) decoded[0]).intern(), 1);
        // The id is bound once here, so every subscription to the returned Maybe runs with the
        // same id.
        query.bindLong(1, id);
        // Maybe.fromCallable completes without a value when the callable returns null, which is
        // what happens when no row matches.
        Maybe<SessionConfigAndDelayedOnboarding> maybe = Maybe.fromCallable(new Callable<SessionConfigAndDelayedOnboarding>() {
            private static byte[] keyBytes = null;
            private static int keySeed = 0;
            private static int counterA;
            private static int counterB;
            private static int branchCounterA;
            private static int branchCounterB;
            // A table of characters decoded entry by entry in decodeColumnName and used as a grid
            // of width characters per row.
            private static char[] alphabet;
            // Passed to the table helper to produce the grid width used in decodeColumnName.
            private static char alphabetKey;
            // XORed with a fixed mask and applied to every long produced in decodeLongColumnName.
            private static long cipherKey;

            static {
                initQueryKeys();
                counterA = 0;
                counterB = 1;
                branchCounterA = 0;
                branchCounterB = 1;
                alphabet = new char[]{};
                alphabetKey = '\u599e';
                cipherKey = 412171907200133079L;
            }

            // Decodes a column name through a per-character long transform.
            private static void decodeLongColumnName(String encoded, int seed, Object[] result) {
                // Converts the encoded text into its characters; a null input is left null and
                // fails when its length is read below.
                Object source;
                if (encoded != null) {
                    source = encoded.toCharArray();
                    int next = counterB + 67;
                    counterA = next % 128;
                    int parity = next % 2;
                } else {
                    source = encoded;
                }
                char[] input = (char[]) source;
                LongCipherState state = new LongCipherState();
                // The seed is stored in the state before the first helper call receives that
                // state.
                state.seed = seed;
                int length = input.length;
                // The first pass fills one long per input character; the second pass converts
                // those longs to characters.
                long[] values = new long[length];
                state.index = 0;
                Throwable error;
                while (true) {
                    // Once the first pass has covered every character, the second pass begins from
                    // index 0 again.
                    if (state.index >= input.length) {
                        char[] output = new char[length];
                        state.index = 0;
                        while (true) {
                            if (state.index >= input.length) {
                                result[0] = new String(output);
                                return;
                            }
                            int next = counterA + 39;
                            counterB = next % 128;
                            if (next % 2 == 0) {
                                // Each long is narrowed to a char, so only its low sixteen bits
                                // survive.
                                output[state.index] = (char) (int) values[state.index];
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = CommonConfigBuilder.methodCache.get(-693219838);
                                    if (method == null) {
                                        int classId = 87 - (ViewConfiguration.getJumpTapTimeout() >> 16);
                                        long elapsedRealtime = SystemClock.elapsedRealtime();
                                        Class type = (Class) CommonConfigBuilder.resolveClass(classId,
                                                (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                                                (ViewConfiguration.getEdgeSlop() >> 16) + 955);
                                        byte first = (byte) 0;
                                        byte second = (byte) (first - 1);
                                        method = type.getMethod(decodeQueryBytes(first, second, (byte) (second + 1)),
                                                Object.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(-693219838, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable caught) {
                                    error = caught;
                                    break;
                                }
                                int trap = 59 / 0;
                                continue;
                            }
                            output[state.index] = (char) (int) values[state.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = CommonConfigBuilder.methodCache.get(-693219838);
                                if (method == null) {
                                    Class type = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getKeyRepeatTimeout()
                                            >> 16) + 87, (char) (ViewConfiguration.getLongPressTimeout() >> 16),
                                            954 - TextUtils.indexOf("", '0'));
                                    byte first = (byte) 0;
                                    byte second = (byte) (first - 1);
                                    method = type.getMethod(decodeQueryBytes(first, second, (byte) (second + 1)),
                                            Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-693219838, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                error = caught;
                                break;
                            }
                        }
                        break;
                    }
                    // The index is saved before the helper runs so the value lands at this
                    // position even if the helper changes state.index.
                    int index = state.index;
                    char raw = input[state.index];
                    long decodedValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) raw;
                        Object method = CommonConfigBuilder.methodCache.get(-889751658);
                        if (method == null) {
                            int classId = (ViewConfiguration.getTapTimeout() >> 16) + 71;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            method = ((Class) CommonConfigBuilder.resolveClass(classId,
                                    (char) (-1
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                    TextUtils.indexOf("", "", 0, 0)))
                                    .getMethod("", int.class, Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-889751658, method);
                        }
                        // The helper maps the character and the state to a long value for this
                        // position.
                        decodedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break;
                    }
                    // Every value is XORed with the masked class key before being stored.
                    values[index] = decodedValue ^ (cipherKey ^ 0x7924f04176545a52L);
                    // Neither loop advances state.index by itself; this helper, called with the
                    // state twice, moves the first pass forward.
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = CommonConfigBuilder.methodCache.get(-693219838);
                        if (method == null) {
                            Class type = (Class) CommonConfigBuilder.resolveClass(87 - View.combineMeasuredStates(0, 0),
                                    (char) View.resolveSizeAndState(0, 0, 0),
                                    (ViewConfiguration.getWindowTouchSlop() >> 8) + 955);
                            byte first = (byte) 0;
                            byte second = (byte) (first - 1);
                            method = type.getMethod(decodeQueryBytes(first, second, (byte) (second + 1)), Object.class,
                                    Object.class);
                            CommonConfigBuilder.methodCache.put(-693219838, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable caught) {
                        error = caught;
                    }
                    break;
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(error);
            }

            // Decodes a column name pair by pair through a character grid.
            private static void decodeColumnName(int length, String encoded, byte shift, Object[] result) {
                // Decodes length characters, handling the input two characters at a time against
                // the grid built from the alphabet table.
                int entryStep = counterA + 21;
                counterB = entryStep % 128;
                int entryParity = entryStep % 2;
                char[] input = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
                PairCipherState state = new PairCipherState();
                // The table is decoded character by character before it is used as the grid.
                char[] table = alphabet;
                Throwable error;
                failed: {
                    if (table != null) {
                        int tableLength = table.length;
                        char[] decodedTable = new char[tableLength];
                        for (int index = 0; index < tableLength; index++) {
                            char raw = table[index];
                            char decodedChar;
                            try {
                                Object[] args = {(int) raw};
                                Object method = CommonConfigBuilder.methodCache.get(136519697);
                                if (method == null) {
                                    Class type = (Class) CommonConfigBuilder.resolveClass(TextUtils.indexOf("", "") + 47,
                                            (char) (48 - AndroidCharacter.getMirror('0')),
                                            2717 - MotionEvent.axisFromString(""));
                                    byte first = (byte) 0;
                                    byte second = (byte) (first - 1);
                                    method = type.getMethod(decodeQueryBytes(first, second, (byte) -second), int.class);
                                    CommonConfigBuilder.methodCache.put(136519697, method);
                                }
                                decodedChar = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable caught) {
                                error = caught;
                                break failed;
                            }
                            decodedTable[index] = decodedChar;
                        }
                        table = decodedTable;
                    }
                    char key = alphabetKey;
                    char width;
                    try {
                        Object[] args = {(int) key};
                        Object method = CommonConfigBuilder.methodCache.get(136519697);
                        if (method == null) {
                            int classId = ExpandableListView.getPackedPositionType(0L) + 47;
                            char seed = (char) Color.green(0);
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class type = (Class) CommonConfigBuilder.resolveClass(classId, seed,
                                    2719 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1));
                            byte first = (byte) 0;
                            byte second = (byte) (first - 1);
                            method = type.getMethod(decodeQueryBytes(first, second, (byte) -second), int.class);
                            CommonConfigBuilder.methodCache.put(136519697, method);
                        }
                        // The width is the number of characters per grid row; a grid index is row
                        // * width + column.
                        width = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        error = caught;
                        break failed;
                    }
                    // The output is sized from the caller's length, so the input must hold at
                    // least length characters.
                    char[] output = new char[length];
                    int pairEnd;
                    // With an odd length the last character has no partner; it is only shifted
                    // back by shift and the pairs stop one position earlier.
                    if (length % 2 != 0) {
                        pairEnd = length - 1;
                        output[pairEnd] = (char) (input[pairEnd] - shift);
                    } else {
                        pairEnd = length;
                    }
                    // With pairEnd of 0 or 1 there are no pairs, and the output holds at most the
                    // lone shifted character.
                    if (pairEnd > 1) {
                        int next = counterB + 65;
                        counterA = next % 128;
                        int parity = next % 2;
                        state.index = 0;
                        int startStep = counterA + 19;
                        counterB = startStep % 128;
                        int startParity = startStep % 2;
                        // Pairs are taken at index 0, 2, 4 and so on; the index advances by 2 at
                        // the bottom of each pass.
                        while (state.index < pairEnd) {
                            int step = counterA + 1;
                            counterB = step % 128;
                            pair: {
                                if (step % 2 == 0) {
                                    state.first = input[state.index];
                                    state.second = input[state.index % 0];
                                    if (state.first == state.second) {
                                        output[state.index] = (char) (state.first - shift);
                                        output[state.index + 1] = (char) (state.second - shift);
                                        break pair;
                                    }
                                } else {
                                    // A pair of two equal characters is not looked up in the grid;
                                    // both are simply shifted back by shift.
                                    state.first = input[state.index];
                                    state.second = input[state.index + 1];
                                    if (state.first == state.second) {
                                        output[state.index] = (char) (state.first - shift);
                                        output[state.index + 1] = (char) (state.second - shift);
                                        break pair;
                                    }
                                }
                                int columnResult;
                                try {
                                    Object[] args = new Object[13];
                                    args[12] = state;
                                    args[11] = (int) width;
                                    args[10] = state;
                                    args[9] = state;
                                    args[8] = (int) width;
                                    args[7] = state;
                                    args[6] = state;
                                    args[5] = (int) width;
                                    args[4] = state;
                                    args[3] = state;
                                    args[2] = (int) width;
                                    args[1] = state;
                                    args[0] = state;
                                    Object method = CommonConfigBuilder.methodCache.get(-249127856);
                                    if (method == null) {
                                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                        Class type = (Class) CommonConfigBuilder.resolveClass(51
                                                - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                                (char) View.MeasureSpec.makeMeasureSpec(0, 0), Color.blue(0) + 3217);
                                        byte first = (byte) 0;
                                        byte second = (byte) (first - 1);
                                        method = type.getMethod(decodeQueryBytes(first, second, (byte) (second + 4)),
                                                Object.class, Object.class, int.class, Object.class, Object.class,
                                                int.class, Object.class, Object.class, int.class, Object.class,
                                                Object.class, int.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(-249127856, method);
                                    }
                                    // The helper receives the state and the width repeatedly and
                                    // returns a column value that decides which grid rule applies.
                                    columnResult = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable caught) {
                                    error = caught;
                                    break failed;
                                }
                                // When the returned column equals the second character's column, a
                                // further helper gives the first grid index and the second comes
                                // straight from the second character's row and column.
                                if (columnResult == state.secondColumn) {
                                    int firstIndex;
                                    try {
                                        Object[] args = new Object[11];
                                        args[10] = state;
                                        args[9] = (int) width;
                                        args[8] = state;
                                        args[7] = (int) width;
                                        args[6] = (int) width;
                                        args[5] = state;
                                        args[4] = state;
                                        args[3] = (int) width;
                                        args[2] = (int) width;
                                        args[1] = state;
                                        args[0] = state;
                                        Object method = CommonConfigBuilder.methodCache.get(348145677);
                                        if (method == null) {
                                            float scrollFriction = ViewConfiguration.getScrollFriction();
                                            method = ((Class) CommonConfigBuilder.resolveClass(75
                                                    - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                                                    (char) TextUtils.getTrimmedLength(""),
                                                    145 - TextUtils.getTrimmedLength("")))
                                                    .getMethod("", Object.class, Object.class, int.class, int.class,
                                                    Object.class, Object.class, int.class, int.class, Object.class,
                                                    int.class, Object.class);
                                            CommonConfigBuilder.methodCache.put(348145677, method);
                                        }
                                        firstIndex = (Integer) ((Method) method).invoke(null, args);
                                    } catch (Throwable caught) {
                                        error = caught;
                                        break failed;
                                    }
                                    int secondIndex = state.secondRow * width + state.secondColumn;
                                    output[state.index] = table[firstIndex];
                                    output[state.index + 1] = table[secondIndex];
                                } else if (state.firstRow == state.secondRow) {
                                    int shiftStep = counterA + 125;
                                    counterB = shiftStep % 128;
                                    int shiftParity = shiftStep % 2;
                                    // Characters in the same row each move one column left,
                                    // wrapping at the row start: with width 5, column 0 becomes 4
                                    // and column 3 becomes 2.
                                    state.firstColumn = (state.firstColumn + width - 1) % width;
                                    state.secondColumn = (state.secondColumn + width - 1) % width;
                                    int firstIndex = state.firstRow * width + state.firstColumn;
                                    int secondIndex = state.secondRow * width + state.secondColumn;
                                    output[state.index] = table[firstIndex];
                                    output[state.index + 1] = table[secondIndex];
                                } else {
                                    // Characters in different rows and columns swap columns. With
                                    // width 5, first at row 1 column 3 and second at row 2 column
                                    // 0, the indices become 1 * 5 + 0 = 5 and 2 * 5 + 3 = 13.
                                    int firstIndex = state.firstRow * width + state.secondColumn;
                                    int secondIndex = state.secondRow * width + state.firstColumn;
                                    output[state.index] = table[firstIndex];
                                    output[state.index + 1] = table[secondIndex];
                                }
                            }
                            // Advancing by 2 moves to the next pair; an odd trailing character was
                            // already handled before the loop.
                            state.index += 2;
                        }
                    }
                    // Every output character, including the trailing odd one, is XORed with the
                    // same constant before the string is built.
                    for (int index = 0; index < length; index++) {
                        output[index] ^= 0x359a;
                    }
                    result[0] = new String(output);
                    return;
                }
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(error);
            }

            // Runs the read transaction and returns its result, or null when no row matches.
            @Override
            public SessionConfigAndDelayedOnboarding call() throws Exception {
                int next = branchCounterA + 63;
                branchCounterB = next % 128;
                if (next % 2 == 0) {
                    loadSessionConfig();
                    ((Object) null).hashCode();
                    throw null;
                }
                SessionConfigAndDelayedOnboarding onboarding = loadSessionConfig();
                int nextAfter = branchCounterB + 107;
                branchCounterA = nextAfter % 128;
                if (nextAfter % 2 != 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                return onboarding;
            }

            // Reads the first matching row, loads its delayed onboarding record and builds the
            // relation, all inside one transaction.
            private SessionConfigAndDelayedOnboarding loadSessionConfig() throws Exception {
                // The transaction spans both the main query and the relation query in
                // loadDelayedOnboardings, so both read the same state of the database.
                SessionConfigDao_Impl.this.database.beginTransaction();
                try {
                    // The query built in getSessionConfigById is reused on every subscription,
                    // with the id already bound.
                    Cursor cursor = DBUtil.query(SessionConfigDao_Impl.this.database, query, true, null);
                    try {
                        int idLength = Color.argb(0, 0, 0, 0) + 2;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        byte idShift = (byte) (60 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1));
                        Object[] idName = new Object[1];
                        decodeColumnName(idLength, "", idShift, idName);
                        // getColumnIndexOrThrow throws IllegalArgumentException if the decoded
                        // name is missing from the result, so each of the ten names must match a
                        // selected column.
                        int idColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                                ((String) idName[0]).intern());
                        float maxVolume = AudioTrack.getMaxVolume();
                        int secondSeed = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 39018;
                        Object[] secondName = new Object[1];
                        decodeLongColumnName("",
                                secondSeed, secondName);
                        int secondColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                                ((String) secondName[0]).intern());
                        long elapsedRealtime = SystemClock.elapsedRealtime();
                        int thirdSeed = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 60588;
                        Object[] thirdName = new Object[1];
                        decodeLongColumnName("",
                                thirdSeed, thirdName);
                        int thirdColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                                ((String) thirdName[0]).intern());
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        int modulesSeed = 10333 - (complexToFraction > 0.0F ? 1
                                : complexToFraction == 0.0F ? 0 : -1);
                        Object[] modulesName = new Object[1];
                        decodeLongColumnName("",
                                modulesSeed, modulesName);
                        int modulesColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                                ((String) modulesName[0]).intern());
                        int fifthLength = TextUtils.indexOf("", '0') + 16;
                        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                        byte fifthShift = (byte) ((zoomControlsTimeout < 0L ? -1
                                : zoomControlsTimeout == 0L ? 0 : 1) + 92);
                        Object[] fifthName = new Object[1];
                        decodeColumnName(fifthLength, "",
                                fifthShift, fifthName);
                        int fifthColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                                ((String) fifthName[0]).intern());
                        int sixthLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 10;
                        byte sixthShift = (byte) (-16777172 - Color.rgb(0, 0, 0));
                        Object[] sixthName = new Object[1];
                        decodeColumnName(sixthLength, "", sixthShift, sixthName);
                        int sixthColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                                ((String) sixthName[0]).intern());
                        int seventhLength = 11 - TextUtils.indexOf("", "", 0, 0);
                        byte seventhShift = (byte) (2 - View.MeasureSpec.getSize(0));
                        Object[] seventhName = new Object[1];
                        decodeColumnName(seventhLength, "", seventhShift, seventhName);
                        int seventhColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                                ((String) seventhName[0]).intern());
                        int eighthLength = 20 - View.getDefaultSize(0, 0);
                        byte eighthShift = (byte) (29 - (ViewConfiguration.getFadingEdgeLength() >> 16));
                        Object[] eighthName = new Object[1];
                        decodeColumnName(eighthLength, "",
                                eighthShift, eighthName);
                        int eighthColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                                ((String) eighthName[0]).intern());
                        int ninthLength = TextUtils.lastIndexOf("", '0') + 15;
                        float scrollFriction = ViewConfiguration.getScrollFriction();
                        byte ninthShift = (byte) (40
                                - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                        Object[] ninthName = new Object[1];
                        decodeColumnName(ninthLength, "",
                                ninthShift, ninthName);
                        int ninthColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                                ((String) ninthName[0]).intern());
                        int tenthLength = 13 - (ViewConfiguration.getLongPressTimeout() >> 16);
                        byte tenthShift = (byte) (35 - View.getDefaultSize(0, 0));
                        Object[] tenthName = new Object[1];
                        decodeColumnName(tenthLength, "",
                                tenthShift, tenthName);
                        int tenthColumn = CursorUtil.getColumnIndexOrThrow(cursor,
                                ((String) tenthName[0]).intern());
                        // Every id in the result becomes a key with a null value;
                        // loadDelayedOnboardings later replaces each null with the matching
                        // record.
                        LongSparseArray<DelayedOnboardingEntity> array = new LongSparseArray<>();
                        // This pass reads only the id column, so the map holds every id before the
                        // relation query runs.
                        while (cursor.moveToNext()) {
                            array.put(cursor.getLong(idColumn), null);
                        }
                        // The cursor is moved back before its first row after the id pass has
                        // consumed it.
                        cursor.moveToPosition(-1);
                        // After this call each key maps either to its DelayedOnboardingEntity or
                        // still to null when no record exists.
                        SessionConfigDao_Impl.this.loadDelayedOnboardings(array);
                        SessionConfigAndDelayedOnboarding onboarding;
                        // An empty result yields null, which makes the returned Maybe complete
                        // empty.
                        if (!cursor.moveToFirst()) {
                            onboarding = null;
                        } else {
                            long rowId = cursor.getLong(idColumn);
                            String second;
                            if (!cursor.isNull(secondColumn)) {
                                second = cursor.getString(secondColumn);
                            } else {
                                int next = branchCounterB + 55;
                                branchCounterA = next % 128;
                                int parity = next % 2;
                                if (parity != 0) {
                                    ((Object) null).hashCode();
                                    throw null;
                                }
                                second = null;
                            }
                            String third = cursor.isNull(thirdColumn) ? null
                                    : cursor.getString(thirdColumn);
                            String modulesText;
                            if (!cursor.isNull(modulesColumn)) {
                                modulesText = cursor.getString(modulesColumn);
                            } else {
                                int next = branchCounterB + 105;
                                branchCounterA = next % 128;
                                int parity = next % 2;
                                modulesText = null;
                            }
                            // The converter receives the stored text, or null when the column is
                            // NULL, and produces the module list.
                            List<OnboardingValidationModule> modules =
                                    SessionConfigDao_Impl.this.converter.toModuleList(modulesText);
                            String fifth = cursor.isNull(fifthColumn) ? null
                                    : cursor.getString(fifthColumn);
                            String sixth;
                            if (!cursor.isNull(sixthColumn)) {
                                sixth = cursor.getString(sixthColumn);
                            } else {
                                int next = branchCounterB + 1;
                                branchCounterA = next % 128;
                                int parity = next % 2;
                                if (parity != 0) {
                                    ((Object) null).hashCode();
                                    throw null;
                                }
                                sixth = null;
                            }
                            String seventh = cursor.isNull(seventhColumn) ? null
                                    : cursor.getString(seventhColumn);
                            String eighth;
                            if (!cursor.isNull(eighthColumn)) {
                                eighth = cursor.getString(eighthColumn);
                            } else {
                                int next = branchCounterA + 23;
                                branchCounterB = next % 128;
                                int parity = next % 2;
                                eighth = null;
                            }
                            String ninth;
                            if (!cursor.isNull(ninthColumn)) {
                                ninth = cursor.getString(ninthColumn);
                            } else {
                                int next = branchCounterA + 23;
                                branchCounterB = next % 128;
                                int parity = next % 2;
                                ninth = null;
                            }
                            String tenth;
                            if (!cursor.isNull(tenthColumn)) {
                                tenth = cursor.getString(tenthColumn);
                            } else {
                                int next = branchCounterA + 101;
                                branchCounterB = next % 128;
                                int parity = next % 2;
                                tenth = null;
                            }
                            // The constructor arguments follow the same order in which the
                            // adapters bind columns 1 to 10.
                            SessionConfigEntity entity = new SessionConfigEntity(rowId, second, third, modules, fifth,
                                    sixth, seventh, eighth, ninth, tenth);
                            // The record is fetched by the row's id; a row with no related record
                            // gets null here.
                            DelayedOnboardingEntity delayedOnboarding = array.get(cursor.getLong(idColumn));
                            onboarding = new SessionConfigAndDelayedOnboarding(entity, delayedOnboarding);
                        }
                        // Success is marked only after the whole relation is built, so a failure
                        // on any column leaves the transaction uncommitted.
                        SessionConfigDao_Impl.this.database.setTransactionSuccessful();
                        return onboarding;
                    } finally {
                        // The cursor is closed in the inner finally, before the outer finally ends
                        // the transaction.
                        cursor.close();
                    }
                } finally {
                    // endTransaction runs last, whether the read succeeded or threw.
                    SessionConfigDao_Impl.this.database.endTransaction();
                }
            }

            // Returns the shared query to Room's pool only when the callable is collected, so the
            // bound query stays usable for every subscription until then.
            @Override
            protected void finalize() {
                int next = branchCounterB + 23;
                branchCounterA = next % 128;
                if (next % 2 != 0) {
                    query.release();
                    ((Object) null).hashCode();
                    throw null;
                }
                query.release();
            }

            // Builds a short string of 1 - 3 * start bytes, starting from 105 - base and adding
            // one key byte per step; callers pass start 0, so one byte is produced and no key byte
            // is read.
            private static String decodeQueryBytes(short start, short count, int base) {
                int value = 105 - base;
                int length = 1 - start * 3;
                int position = count + 4;
                byte[] key = keyBytes;
                byte[] output = new byte[length];
                int index;
                if (key == null) {
                    // When keyBytes is null the first value is taken from the read position plus
                    // the length instead of from base.
                    value = position + length;
                    index = 0;
                } else {
                    index = 0;
                }
                while (true) {
                    position++;
                    int nextIndex = index + 1;
                    output[index] = (byte) value;
                    if (nextIndex == length) {
                        return new String(output, 0);
                    }
                    // Unlike the other byte builders, this one adds each key byte instead of
                    // subtracting it.
                    value += key[position];
                    index = nextIndex;
                }
            }

            // Assigns the key array that decodeQueryBytes reads.
            static void initQueryKeys() {
                keyBytes = new byte[]{};
                keySeed = 246;
            }
        });
        int next = branchCounterB + 85;
        branchCounterA = next % 128;
        if (next % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return maybe;
    }

    /**
     * Produces the list returned by getRequiredConverters; the args array is not read.
     */
    private static Object emptyConverters(Object[] args) {
        int next = branchCounterA + 61;
        branchCounterB = next % 128;
        int parity = next % 2;
        // Collections.emptyList returns a shared immutable list, so callers cannot add to it.
        List list = Collections.emptyList();
        int nextAfter = branchCounterA + 75;
        branchCounterB = nextAfter % 128;
        if (nextAfter % 2 == 0) {
            throw null;
        }
        return list;
    }

    // Fills the map with the delayed onboarding rows keyed by session config id, in batches of 999.
    final void loadDelayedOnboardings(LongSparseArray<DelayedOnboardingEntity> array) {
        // Fills each null value in the map with the DelayedOnboardingEntity whose key matches,
        // querying in batches of at most 999 ids.
        int entryStep = branchCounterB + 51;
        branchCounterA = entryStep % 128;
        int entryParity = entryStep % 2;
        // An empty map needs no query and is returned unchanged.
        if (array.isEmpty()) {
            return;
        }
        // More than 999 keys are split into batches of 999 so that no query binds more parameters
        // than SQLite's classic default limit of 999 host parameters. For 2100 keys the batches
        // hold 999, 999 and 102.
        if (array.size() > 999) {
            LongSparseArray<DelayedOnboardingEntity> batch = new LongSparseArray<>(999);
            int size = array.size();
            int index = 0;
            int batchSize = 0;
            while (index < size) {
                batch.put(array.keyAt(index), null);
                index++;
                // A full batch is loaded through a recursive call, which takes the single-query
                // path because the batch holds no more than 999 keys.
                if (++batchSize == 999) {
                    loadDelayedOnboardings(batch);
                    // putAll copies the loaded values back into the caller's map under the same
                    // keys.
                    array.putAll(batch);
                    batch = new LongSparseArray<>(999);
                    batchSize = 0;
                }
            }
            // The last, partial batch is loaded after the loop; with an exact multiple of 999 keys
            // it is empty and skipped.
            if (batchSize > 0) {
                loadDelayedOnboardings(batch);
                array.putAll(batch);
            }
            return;
        }
        // The statement is assembled as a decoded prefix, one placeholder per key, and a decoded
        // suffix.
        StringBuilder builder = StringUtil.newStringBuilder();
        long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
        int prefixLength = 128 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1);
        Object[] prefix = new Object[1];
        decodeString(null, null,
                "",
                prefixLength, prefix);
        builder.append(((String) prefix[0]).intern());
        int size = array.size();
        // appendPlaceholders writes size comma-separated question marks, so 3 keys give three
        // placeholders.
        StringUtil.appendPlaceholders(builder, size);
        int suffixLength = 127 - (ViewConfiguration.getTouchSlop() >> 8);
        Object[] suffix = new Object[1];
        decodeString(null, null, "", suffixLength, suffix);
        // The query is acquired with exactly as many argument slots as placeholders were written.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.append(((String) suffix[0]).intern()).toString(), size);
        int argIndex = 1;
        // Parameters are 1-based, so the key at map index 0 is bound at position 1.
        for (int index = 0; index < array.size(); index++) {
            query.bindLong(argIndex, array.keyAt(index));
            argIndex++;
        }
        // This query runs inside whatever transaction the caller holds; getSessionConfigById calls
        // it inside its read transaction.
        Cursor cursor = DBUtil.query(database, query, false, null);
        try {
            int keyLength = 127 - (ViewConfiguration.getDoubleTapTimeout() >> 16);
            Object[] keyName = new Object[1];
            decodeString(null, null,
                    "",
                    keyLength, keyName);
            // getColumnIndex returns -1 for a missing column instead of throwing.
            int columnIndex = CursorUtil.getColumnIndex(cursor, ((String) keyName[0]).intern());
            // Without the key column no row can be matched, so every value stays null; the finally
            // below still closes the cursor.
            if (columnIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                int next = branchCounterA + 7;
                branchCounterB = next % 128;
                int parity = next % 2;
                long key = cursor.getLong(columnIndex);
                // Rows whose key is not in the map are skipped.
                if (!array.containsKey(key)) {
                    continue;
                }
                // The remaining values are read by fixed positions 0 to 5, so the query's select
                // list must keep this column order.
                long firstValue = cursor.getLong(0);
                long secondValue = cursor.getLong(1);
                long thirdValue = cursor.getLong(2);
                // Integers stored for the two flags are read as true for any non-zero value.
                boolean fourthFlag = cursor.getInt(3) != 0;
                int fifthRaw = cursor.getInt(4);
                boolean fifthFlag;
                if (fifthRaw != 0) {
                    int flagStep = branchCounterB + 71;
                    int stored = branchCounterA = flagStep % 128;
                    int flagParity = flagStep % 2;
                    int afterStep = stored + 111;
                    branchCounterB = afterStep % 128;
                    int afterParity = afterStep % 2;
                    fifthFlag = true;
                } else {
                    fifthFlag = false;
                }
                String sixthValue;
                if (!cursor.isNull(5)) {
                    sixthValue = cursor.getString(5);
                } else {
                    int nullStep = branchCounterA + 109;
                    branchCounterB = nullStep % 128;
                    int nullParity = nullStep % 2;
                    sixthValue = null;
                }
                // put replaces the null placeholder; if two rows carry the same key, the later row
                // wins.
                array.put(key, new DelayedOnboardingEntity(firstValue, secondValue, thirdValue, fourthFlag, fifthFlag,
                        sixthValue));
            }
        } finally {
            // The cursor is closed on every path, including the early return above.
            cursor.close();
        }
    }

    /**
     * Returns the converter list through dispatch, passing an empty argument array and three ints
     * that dispatch ignores; the list is empty.
     */
    public static List<Class<?>> getRequiredConverters() {
        return (List) dispatch(new Object[0], 1262360246, -1262360246, (int) System.currentTimeMillis());
    }

    /**
     * Builds a string of 4 * count + 1 bytes, starting at base + 119 and adding one key byte per
     * step; the calls in decodeString pass count 0 and base 0, 1 or 2, giving one-byte names that
     * differ only in that first value.
     */
    private static String decodeBytes(short start, int count, byte base) {
        int position = 3 - start * 3;
        byte[] key = keyBytes;
        // With count 0 the last index is 0, so one byte is written and no key byte is read.
        int last = count * 4;
        int value = base + 119;
        byte[] output = new byte[last + 1];
        int index = -1;
        // When keyBytes is null the read position moves forward by one and the start value is
        // raised by the last index.
        if (key == null) {
            position++;
            value = last + value;
            index = -1;
        }
        while (true) {
            index++;
            output[index] = (byte) value;
            // The byte is written before the end test, so the result always holds at least one
            // character.
            if (index == last) {
                return new String(output, 0);
            }
            byte delta = key[position];
            position++;
            value += delta;
        }
    }

    /**
     * Assigns the key array that decodeBytes reads; the static block calls this before anything
     * else.
     */
    static void initKeys() {
        keyBytes = new byte[]{};
        keySeed = 166;
    }

    /**
     * The type parameter is inferred as an unchecked exception at each call site, so the compiler
     * requires no throws clause, while the cast is erased and the original throwable is thrown
     * unchanged; the declared return type lets callers write throw sneakyThrow(e).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
