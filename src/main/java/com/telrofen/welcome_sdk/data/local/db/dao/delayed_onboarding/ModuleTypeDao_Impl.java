/*
 * Implements ModuleTypeDao on a Room database: insertAll writes ModuleTypeEntity rows through an
 * EntityInsertionAdapter inside one transaction, and getModuleTypeName returns a Maybe that runs a
 * one-parameter query on subscription and yields a column of the first row, or completes empty.
 * The SQL text for both paths is not a literal; each is built at run time by a static decodeLookup
 * that reads static tables filled by initTables and calls helper methods found through reflection.
 * Those Method objects are cached in CommonConfigBuilder.methodCache under integer keys, so each
 * lookup by reflection happens only once per key. Almost every method also moves small static
 * counters on, each kept below 128, so these counters are state shared by all calls.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.BlockCipherState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.StringDecodeState;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeEntity;

import io.reactivex.Maybe;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Final Room DAO implementation; all database work goes through the RoomDatabase handed to the
 * constructor.
 */
public final class ModuleTypeDao_Impl implements ModuleTypeDao {

    /**
     * Byte table read by decodeString; set by initTables, which the static initializer runs before
     * anything else here can read it.
     */
    private static byte[] encodedStrings = null;
    private static int encodedOffset;
    /**
     * Counters advanced by decodeLookup; each update stores a sum mod 128, so the stored value
     * stays in 0..127.
     */
    private static int stateA;
    private static int stateB;
    /**
     * Counters advanced by insertAll, getModuleTypeName and listClasses, in the same mod-128
     * pattern.
     */
    private static int stateC;
    private static int stateD;
    /**
     * Alphabet used by decodeLookup; each of its chars is first mapped through a helper method,
     * and the mapped array is what the decoded characters are picked from.
     */
    private static char[] lookupChars;
    /**
     * Passed to a helper method whose integer result becomes the offset subtracted from every
     * decoded character.
     */
    private static int seedValue;
    /**
     * Branch switches for decodeLookup: flagTwo picks the byte input path, otherwise flagOne picks
     * the char input path, otherwise the int array path runs. Both start as true and are not
     * reassigned here, so the byte path is the one taken.
     */
    private static boolean flagOne;
    private static boolean flagTwo;


    /**
     * Package-visible rather than private so the anonymous Callable in getModuleTypeName can reach
     * it through the captured dao reference.
     */
    final RoomDatabase database;

    /**
     * Writes ModuleTypeEntity rows; used only by insertAll, which wraps it in a transaction.
     */
    private final EntityInsertionAdapter<ModuleTypeEntity> insertionAdapter;

    static {
        // Called first so encodedStrings exists before any decodeString call reads it.
        initTables();
        stateA = 0;
        stateB = 1;
        stateC = 0;
        stateD = 1;
        lookupChars = new char[]{};
        seedValue = 1317680327;
        flagOne = true;
        flagTwo = true;
    }


    /**
     * Stores the database and builds the insertion adapter; the adapter's SQL is produced only
     * when Room asks for it through createQuery.
     */
    public ModuleTypeDao_Impl(RoomDatabase database) {

        this.database = database;
        // The anonymous adapter declares its own static tables and counters with the same names as
        // the outer ones; inside it they shadow the outer fields, so the two decoders never share
        // state.
        insertionAdapter = new EntityInsertionAdapter<ModuleTypeEntity>(database) {

            private static byte[] encodedStrings = null;
            private static int encodedOffset;
            private static int stateA;
            private static int stateB;
            private static int stateE;
            private static int stateF;
            // Key list fed to the adapter's decodeLookup; every entry is mapped through a helper
            // method before use.
            private static int[] keys;

            static {
                initTables();
                stateA = 0;
                stateB = 1;
                stateE = 0;
                stateF = 1;
                keys = new int[]{};
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ModuleTypeEntity entity) {
                int counter = stateE + 3;
                stateF = counter % 128;
                int parity = counter % 2;
                bindEntity(statement, entity);
                if (parity == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }

            @Override
            public String createQuery() {
                int counter = stateE + 77;
                stateF = counter % 128;
                Object decoded;
                if (counter % 2 == 0) {
                    int[] blocks = {};
                    int length = 87 >> android.os.Process.myPid() * 27;
                    Object[] result = new Object[1];
                    decodeLookup(blocks, length, result);
                    decoded = result[0];
                } else {
                    int[] blocks = {};
                    int length = 63 - (android.os.Process.myPid() >> 22);
                    Object[] result = new Object[1];
                    decodeLookup(blocks, length, result);
                    decoded = result[0];
                }
                // Interning makes repeated calls hand back the same String instance.
                String query = ((String) decoded).intern();
                int next = stateE + 105;
                stateF = next % 128;
                if (next % 2 == 0) {
                    int unused = 14 / 0;
                }
                return query;
            }

            // Binds the entity name to parameter 1 (SQLite parameters are 1-based); a null name is
            // bound as SQL NULL rather than passed to bindString.
            private static void bindEntity(SupportSQLiteStatement statement, ModuleTypeEntity entity) {
                if (entity.getName() == null) {
                    statement.bindNull(1);
                    int counter = stateF + 25;
                    stateE = counter % 128;
                    if (counter % 2 != 0) {
                        throw null;
                    }
                    return;
                }
                statement.bindString(1, entity.getName());
                int counter = stateF + 23;
                stateE = counter % 128;
                int parity = counter % 2;
            }

            // Fills the adapter's own table and offset; runs from the adapter's static
            // initializer, before its decodeString can be used.
            static void initTables() {
                encodedStrings = new byte[]{};
                encodedOffset = 26;
            }

            // Decodes the given blocks block by block and stores the first "length" chars in output[0].
            private static void decodeLookup(int[] blocks, int length, Object[] output) {
                // The method works in three stages: it maps every entry of keys through a helper
                // method, copies the result into sessionKeys, then turns each pair of ints in
                // blocks into four chars through 16 Feistel-style rounds. Any failure of a helper
                // call jumps to the tail, which rethrows it.
                BlockCipherState tea = new BlockCipherState();
                char[] v = new char[4];
                // Two chars of output per int of input; each pass over a pair of ints writes four
                // chars starting at index position * 2.
                char[] result = new char[blocks.length * 2];
                int[] roundKeys = keys;
                Throwable error;
                decode: {
                    if (roundKeys != null) {
                        int counter = stateB + 101;
                        stateA = counter % 128;
                        int keyCount;
                        int[] transformed;
                        int start;
                        if (counter % 2 != 0) {
                            keyCount = roundKeys.length;
                            transformed = new int[keyCount];
                            start = 1;
                        } else {
                            keyCount = roundKeys.length;
                            transformed = new int[keyCount];
                            start = 0;
                        }
                        for (; start < keyCount; start++) {
                            int key = roundKeys[start];
                            int value;
                            try {
                                Object[] args = {key};
                                // The Method is looked up by reflection only when the cache has no
                                // entry for this key; the second key loop uses the same key and so
                                // reuses the same helper.
                                Object method = CommonConfigBuilder.methodCache.get(-676345893);
                                if (method == null) {
                                    Class helper = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getPressedStateDuration()
                                            >> 16) + 51, (char) (ViewConfiguration.getDoubleTapTimeout() >> 16),
                                            746 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                                    byte startFactor = (byte) 3;
                                    byte countFactor = (byte) (startFactor - 3);
                                    method = helper.getMethod(decodeString(startFactor, countFactor, (byte) countFactor), int.class);
                                    CommonConfigBuilder.methodCache.put(-676345893, method);
                                }
                                // Static helper, hence the null receiver; its boxed Integer result
                                // is unboxed into value.
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                // Leaves the labelled block, so control goes straight to the
                                // rethrow tail and no partial output is stored.
                                error = thrown;
                                break decode;
                            }
                            transformed[start] = value;
                        }
                        roundKeys = transformed;
                    }
                    // sessionKeys gets as many slots as the mapped key list has entries; the copy
                    // below fills them from the second mapping of keys.
                    int keyCount = roundKeys.length;
                    int[] sessionKeys = new int[keyCount];
                    int[] source = keys;
                    if (source != null) {
                        int sourceCount = source.length;
                        int[] transformed = new int[sourceCount];
                        int counter = stateA + 11;
                        stateB = counter % 128;
                        int parity = counter % 2;
                        for (int j = 0; j < sourceCount; j++) {
                            int key = source[j];
                            int value;
                            try {
                                Object[] args = {key};
                                Object method = CommonConfigBuilder.methodCache.get(-676345893);
                                if (method == null) {
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    long uptimeMillis = SystemClock.uptimeMillis();
                                    float scrollFriction = ViewConfiguration.getScrollFriction();
                                    Class helper = (Class) CommonConfigBuilder.resolveClass((elapsedRealtime < 0L ? -1
                                            : elapsedRealtime == 0L ? 0 : 1) + 50,
                                            (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                            747 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
                                    byte startFactor = (byte) 3;
                                    byte countFactor = (byte) (startFactor - 3);
                                    method = helper.getMethod(decodeString(startFactor, countFactor, (byte) countFactor), int.class);
                                    CommonConfigBuilder.methodCache.put(-676345893, method);
                                }
                                value = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decode;
                            }
                            transformed[j] = value;
                        }
                        source = transformed;
                    }
                    // Copies keyCount entries; source and roundKeys are both built from keys, so
                    // their lengths agree.
                    System.arraycopy(source, 0, sessionKeys, 0, keyCount);
                    // Block index; inside the loop nothing but the helper call at the end of each
                    // pass changes it, so that call is what moves the loop on.
                    tea.position = 0;
                    blockLoop: while (true) {
                        if (tea.position < blocks.length) {
                            // Each input int is split into a high and a low 16-bit char and put
                            // back together, which gives the original int again: 0x00410042 gives
                            // v[0] = 0x0041, v[1] = 0x0042 and left = 0x00410042.
                            v[0] = (char) (blocks[tea.position] >> 16);
                            v[1] = (char) blocks[tea.position];
                            v[2] = (char) (blocks[tea.position + 1] >> 16);
                            v[3] = (char) blocks[tea.position + 1];
                            tea.left = (v[0] << 16) + v[1];
                            tea.right = (v[2] << 16) + v[3];
                            // Applied once before the rounds and once after, on the same array, so
                            // its effect carries over from each block to the next.
                            BlockCipherState.permuteKeys(sessionKeys);
                            // The rounds use sessionKeys[0] to sessionKeys[15]; entries 16 and 17
                            // are used after the loop, so at least 18 key entries are needed.
                            for (int round = 0; round < 16; round++) {
                                tea.left ^= sessionKeys[round];
                                // Every round XORs left with its round key, passes it through
                                // roundFunction, and hands that value with the state to a helper
                                // whose result becomes the new right half.
                                int mixed = BlockCipherState.roundFunction(tea.left);
                                int value;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = tea;
                                    args[2] = tea;
                                    args[1] = mixed;
                                    args[0] = tea;
                                    Object method = CommonConfigBuilder.methodCache.get(-1309309778);
                                    if (method == null) {
                                        Class helper = (Class) CommonConfigBuilder.resolveClass(TextUtils.getTrimmedLength("")
                                                + 51, (char) Color.blue(0), MotionEvent.axisFromString("") + 747);
                                        byte startFactor = (byte) 0;
                                        byte countFactor = (byte) startFactor;
                                        method = helper.getMethod(decodeString(startFactor, countFactor, (byte) countFactor), Object.class, int.class, Object.class,
                                                Object.class);
                                        CommonConfigBuilder.methodCache.put(-1309309778, method);
                                    }
                                    value = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable thrown) {
                                    error = thrown;
                                    break blockLoop;
                                }
                                // Feistel swap: the old right half becomes left and the helper
                                // result becomes right.
                                tea.left = tea.right;
                                tea.right = value;
                            }
                            // Undoes the swap made by the last round, then XORs the two halves
                            // with the final two key entries.
                            int oldV0 = tea.left;
                            tea.left = tea.right;
                            tea.right = oldV0;
                            tea.right ^= sessionKeys[16];
                            tea.left ^= sessionKeys[17];
                            int r0 = tea.left;
                            int r1 = tea.right;
                            // Splits the two halves back into four 16-bit chars; the unsigned
                            // shift keeps sign bits out of the high halves.
                            v[0] = (char) (tea.left >>> 16);
                            v[1] = (char) tea.left;
                            v[2] = (char) (tea.right >>> 16);
                            v[3] = (char) tea.right;
                            BlockCipherState.permuteKeys(sessionKeys);
                            result[tea.position * 2] = v[0];
                            result[tea.position * 2 + 1] = v[1];
                            result[tea.position * 2 + 2] = v[2];
                            result[tea.position * 2 + 3] = v[3];
                            try {
                                Object[] args = new Object[2];
                                args[1] = tea;
                                args[0] = tea;
                                Object method = CommonConfigBuilder.methodCache.get(-1770567972);
                                if (method == null) {
                                    Class helper = (Class) CommonConfigBuilder.resolveClass(49 - TextUtils.indexOf("", '0'),
                                            (char) (TextUtils.indexOf("", '0', 0) + 1),
                                            3217 - (ViewConfiguration.getJumpTapTimeout() >> 16));
                                    byte startFactor = (byte) 1;
                                    byte countFactor = (byte) (startFactor - 1);
                                    method = helper.getMethod(decodeString(startFactor, countFactor, (byte) countFactor), Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-1770567972, method);
                                }
                                ((Method) method).invoke(null, args);
                                continue;
                            } catch (Throwable thrown) {
                                error = thrown;
                                break;
                            }
                        }
                        // Only the first length chars of the output buffer go into the result
                        // string.
                        output[0] = new String(result, 0, length);
                        return;
                    }
                }
                // Reflection wraps exceptions thrown by a helper, so the cause is rethrown when
                // there is one; otherwise the caught Throwable itself is rethrown.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(error);
            }

            // Builds a string of count * 3 + 1 bytes: the first byte is start + 65 and each later
            // byte is the previous one minus the next table byte, with reading starting at index 4
            // - shift * 4. For example, count 2 yields seven bytes.
            private static String decodeString(int start, byte count, int shift) {
                int current = start + 65;
                int length = count * 3;
                byte[] buffer = encodedStrings;
                int index = 4 - shift * 4;
                byte[] outBytes = new byte[length + 1];
                int outIndex;
                if (buffer == null) {
                    current = -length + index;
                    index++;
                    outIndex = 0;
                } else {
                    outIndex = 0;
                }
                while (true) {
                    outBytes[outIndex] = (byte) current;
                    if (outIndex == length) {
                        // The deprecated String(byte[], int hibyte) constructor with hibyte 0 maps
                        // each byte to one char in the 0..255 range.
                        return new String(outBytes, 0);
                    }
                    outIndex++;
                    byte delta = buffer[index];
                    index++;
                    current = -delta + current;
                }
            }

        };

    }

    /**
     * Fills the outer class's table and offset; runs from the static initializer.
     */
    static void initTables() {
        encodedStrings = new byte[]{};
        encodedOffset = 236;
    }

    @Override
    public final void insertAll(ModuleTypeEntity... module) {
        int counter = stateD + 87;
        stateC = counter % 128;
        int parity = counter % 2;
        // Room throws here if called inside a suspending transaction, where a blocking transaction
        // cannot be used.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertionAdapter.insert(module);
            database.setTransactionSuccessful();
        } finally {
            // Placed in finally so the transaction is always ended, whether it commits or rolls
            // back, and the connection is not left inside it.
            database.endTransaction();
        }
        int next = stateD + 45;
        stateC = next % 128;
        int nextParity = next % 2;
    }

    @Override
    public final Maybe<String> getModuleTypeName(final String name) {
        int counter = stateD + 103;
        stateC = counter % 128;
        int parity = counter % 2;
        TextUtils.lastIndexOf("", '0', 0);
        int position = 127 - (ViewConfiguration.getWindowTouchSlop() >> 8);
        Object[] decoded = new Object[1];
        // Decodes the SELECT text through the outer decodeLookup; the position argument sets the
        // shift applied to every lookup index.
        decodeLookup(null, null,
                "",
                position, decoded);
        // The argument count 1 matches the single parameter bound below; acquire may return a
        // pooled query object, which finalize hands back.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(((String) decoded[0]).intern(), 1);
        // A null name is bound as SQL NULL, since bindString is not given null.
        if (name == null) {
            query.bindNull(1);
            int next = stateC + 125;
            stateD = next % 128;
            int nextParity = next % 2;
        } else {
            query.bindString(1, name);
        }
        // Captured so the callable can reach the DAO's database field.
        final ModuleTypeDao_Impl dao = this;

        return Maybe.fromCallable(new Callable<String>() {

            // The callable's own counters, separate from the DAO's.
            private static int stateG = 1;
            private static int stateH;

            @Override
            public String call() throws Exception {
                int counter = stateH + 69;
                stateG = counter % 128;
                int parity = counter % 2;
                String result = queryName();
                int next = stateG + 105;
                stateH = next % 128;
                int nextParity = next % 2;
                return result;
            }

            // Runs the bound query with DBUtil.query, with no copying of the cursor and no
            // cancellation signal. It returns null when there is no first row or its first column
            // is NULL, and otherwise reads a column of that row as a String. The cursor is closed
            // on every path, and failures are rethrown unchanged through rethrow.
            private String queryName() throws Exception {
                try {
                    Cursor cursor = DBUtil.query(dao.database, query, false, null);
                    String result;
                    read: {
                        Throwable error;
                        try {
                            // Checking for NULL first keeps getString from being called on a NULL
                            // column.
                            if (!cursor.moveToFirst() || cursor.isNull(0)) {
                                result = null;
                                break read;
                            }
                        } catch (Throwable thrown) {
                            error = thrown;
                            // Closed before rethrowing so a failed read does not leak the cursor.
                            cursor.close();
                            throw error;
                        }
                        int counter = stateG + 111;
                        stateH = counter % 128;
                        int parity = counter % 2;
                        try {
                            result = parity != 0 ? cursor.getString(1) : cursor.getString(0);
                            break read;
                        } catch (Throwable thrown) {
                            error = thrown;
                        }
                        cursor.close();
                        throw error;
                    }
                    cursor.close();
                    int next = stateG + 79;
                    stateH = next % 128;
                    if (next % 2 != 0) {
                        ((Object) null).hashCode();
                        throw null;
                    }
                    return result;
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }

            @Override
            protected void finalize() {
                int counter = stateH + 99;
                stateG = counter % 128;
                int parity = counter % 2;
                query.release();
                int next = stateH + 47;
                stateG = next % 128;
                if (next % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
            }

            // Generic throw: the cast to T is erased at run time, so a checked exception leaves
            // without being declared. The RuntimeException return type lets callers write throw
            // rethrow(x), which the compiler sees as ending the path.
            private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                throw (T) thrown;
            }
        });
    }

    /**
     * Returns an empty immutable list from Collections.emptyList.
     */
    public static List<Class<?>> listClasses() {
        int counter = stateC + 77;
        stateD = counter % 128;
        if (counter % 2 == 0) {
            Collections.emptyList();
            throw null;
        }
        return Collections.emptyList();
    }

    // Decodes an obfuscated string into plainText[0].
    private static void decodeLookup(String decodedStr, int[] alpha, String encodedStr, int position, Object[] plainText) {
        // The whole body sits in one try, so any Throwable, checked or not, leaves through rethrow
        // unchanged.
        try {
            int counter = stateB + 71;
            stateA = counter % 128;
            int parity = counter % 2;
            // ISO-8859-1 turns each char from 0 to 255 into exactly one byte, so the byte count
            // matches the char count for such input.
            byte[] encodedStrBytes = encodedStr != null ? encodedStr.getBytes("ISO-8859-1") : null;
            char[] encodedStrChars;
            if (decodedStr != null) {
                int next = stateA + 75;
                stateB = next % 128;
                int nextParity = next % 2;
                encodedStrChars = decodedStr.toCharArray();
                int after = stateA + 91;
                stateB = after % 128;
                int afterParity = after % 2;
            } else {
                encodedStrChars = null;
            }

            // Holds the loop position and length. The byte and char loops never advance position
            // themselves; they depend on the helper call made with dataHolder on each pass. Only
            // the int loop increments it directly.
            StringDecodeState dataHolder = new StringDecodeState();
            char[] alphaHat = lookupChars;
            Throwable error;
            decode: {
                // Each alphabet char is passed as an int to a cached helper, and the Character it
                // returns takes its place in the mapped alphabet.
                if (alphaHat != null) {
                    int count = alphaHat.length;
                    char[] transformed = new char[count];
                    for (int j = 0; j < count; j++) {
                        int next = stateA + 83;
                        stateB = next % 128;
                        int nextParity = next % 2;
                        char original = alphaHat[j];
                        char mapped;
                        try {
                            Object[] args = {(int) original};
                            Object method = CommonConfigBuilder.methodCache.get(74796453);
                            if (method == null) {
                                Class helper = (Class) CommonConfigBuilder.resolveClass(41
                                        - (ViewConfiguration.getPressedStateDuration() >> 16),
                                        (char) TextUtils.getTrimmedLength(""), View.resolveSizeAndState(0, 0, 0) + 3611);
                                byte lengthFactor = (byte) 0;
                                byte offsetFactor = (byte) (lengthFactor + 1);
                                method = helper.getMethod(decodeString(lengthFactor, offsetFactor, (byte) (offsetFactor - 1)), int.class);
                                CommonConfigBuilder.methodCache.put(74796453, method);
                            }
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        transformed[j] = mapped;
                    }
                    alphaHat = transformed;
                }
                // The seed goes through a helper, and its integer result is subtracted from every
                // decoded character.
                int seed = seedValue;
                int offset;
                try {
                    Object[] args = {seed};
                    Object method = CommonConfigBuilder.methodCache.get(1504177578);
                    if (method == null) {
                        float complexToFloat = TypedValue.complexToFloat(0);
                        Class helper = (Class) CommonConfigBuilder.resolveClass((complexToFloat > 0.0F ? 1
                                : complexToFloat == 0.0F ? 0 : -1) + 67,
                                (char) (-1 - android.os.Process.getGidForName("")),
                                (ViewConfiguration.getJumpTapTimeout() >> 16) + 1926);
                        byte lengthFactor = (byte) 0;
                        byte offsetFactor = (byte) lengthFactor;
                        method = helper.getMethod(decodeString(lengthFactor, offsetFactor, (byte) offsetFactor), int.class);
                        CommonConfigBuilder.methodCache.put(1504177578, method);
                    }
                    offset = (Integer) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break decode;
                }
                if (flagTwo) {
                    int next = stateB + 39;
                    stateA = next % 128;
                    char[] decoded;
                    if (next % 2 != 0) {
                        dataHolder.length = encodedStrBytes.length;
                        decoded = new char[dataHolder.length];
                        dataHolder.position = 1;
                    } else {
                        dataHolder.length = encodedStrBytes.length;
                        decoded = new char[dataHolder.length];
                        dataHolder.position = 0;
                    }
                    // Reads the input from the end: with length 3, decoded[0] comes from input[2].
                    // The byte path adds position to the index into the alphabet, so with input
                    // byte 2 and position 10 it takes alphaHat[12] minus offset.
                    while (dataHolder.position < dataHolder.length) {
                        decoded[dataHolder.position] = (char) (alphaHat[encodedStrBytes[dataHolder.length - 1 - dataHolder.position] + position]
                                - offset);
                        try {
                            Object[] args = new Object[2];
                            args[1] = dataHolder;
                            args[0] = dataHolder;
                            Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                            if (method == null) {
                                int first = TextUtils.indexOf("", '0') + 35;
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                Class helper = (Class) CommonConfigBuilder.resolveClass(first,
                                        (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                        (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 2646);
                                byte lengthFactor = (byte) 0;
                                byte offsetFactor = (byte) (lengthFactor + 2);
                                method = helper.getMethod(decodeString(lengthFactor, offsetFactor, (byte) (offsetFactor - 2)), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(-1362111163, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                    }
                    plainText[0] = new String(decoded);
                    return;
                }
                if (flagOne) {
                    int next = stateA + 25;
                    stateB = next % 128;
                    int nextParity = next % 2;
                    dataHolder.length = encodedStrChars.length;
                    char[] decoded = new char[dataHolder.length];
                    dataHolder.position = 0;
                    while (dataHolder.position < dataHolder.length) {
                        int loopCounter = stateB + 121;
                        stateA = loopCounter % 128;
                        int loopParity = loopCounter % 2;
                        // The char path subtracts position from the char's code to form the
                        // alphabet index.
                        decoded[dataHolder.position] = (char) (alphaHat[encodedStrChars[dataHolder.length - 1 - dataHolder.position] - position]
                                - offset);
                        try {
                            Object[] args = new Object[2];
                            args[1] = dataHolder;
                            args[0] = dataHolder;
                            Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                            if (method == null) {
                                int first = 34 - (ViewConfiguration.getFadingEdgeLength() >> 16);
                                float scrollFriction = ViewConfiguration.getScrollFriction();
                                Class helper = (Class) CommonConfigBuilder.resolveClass(first,
                                        (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                        2646 - (ViewConfiguration.getTouchSlop() >> 8));
                                byte lengthFactor = (byte) 0;
                                byte offsetFactor = (byte) (lengthFactor + 2);
                                method = helper.getMethod(decodeString(lengthFactor, offsetFactor, (byte) (offsetFactor - 2)), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(-1362111163, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break decode;
                        }
                        int tail = stateA + 43;
                        stateB = tail % 128;
                        int tailParity = tail % 2;
                    }
                    plainText[0] = new String(decoded);
                    return;
                }
                // Int array path: the same reversed lookup as the char path, but the loop advances
                // position itself.
                dataHolder.length = alpha.length;
                char[] decoded = new char[dataHolder.length];
                dataHolder.position = 0;
                while (dataHolder.position < dataHolder.length) {
                    decoded[dataHolder.position] = (char) (alphaHat[alpha[dataHolder.length - 1 - dataHolder.position] - position]
                            - offset);
                    dataHolder.position++;
                }
                plainText[0] = new String(decoded);
                return;
            }
            // Unwraps the reflection wrapper so callers see the helper's own exception where one
            // exists.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    /**
     * Builds a string of factor1 * 4 + 1 bytes: the first byte is factor2 + 119, and each later
     * byte is the previous one minus the next table byte. Because cnt starts at 3 - factor3 * 4
     * and is incremented before use, the first table read is at index 4 when factor3 is 0. For
     * example, factor1 1 yields five bytes.
     */
    private static String decodeString(short factor1, short factor2, byte factor3) {
        byte[] buffer = encodedStrings;
        int cnt = 3 - factor3 * 4;
        int offset = factor2 + 119;
        int length = factor1 * 4;
        byte[] outBytes = new byte[length + 1];
        int outIndex = -1;
        if (buffer == null) {
            offset = length + -cnt;
            outIndex = -1;
        }
        while (true) {
            outIndex++;
            outBytes[outIndex] = (byte) offset;
            cnt++;
            if (outIndex == length) {
                return new String(outBytes, 0);
            }
            offset += -buffer[cnt];
        }
    }

    /**
     * Same generic throw as the callable's rethrow: it lets decodeLookup pass checked exceptions
     * on without declaring them.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
