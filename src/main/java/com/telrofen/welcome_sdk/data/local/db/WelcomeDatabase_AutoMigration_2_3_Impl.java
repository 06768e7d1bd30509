/*
 * Moves a Room database from schema version 2 to version 3 by running one SQL statement whose text
 * is built at run time rather than stored as a literal. migrate asks decodeString to fill a
 * one-element array with the statement, then passes it to execSQL. decodeString runs each pair of
 * encoded ints through a block cipher, calling helper methods found by reflection and kept in
 * CommonConfigBuilder.methodCache. decodeName rebuilds those helpers' names from nameData. The
 * static fields are set once when the class loads, and the counters are read and rewritten on
 * every call without locking.
 */
package com.telrofen.welcome_sdk.data.local.db;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.telrofen.welcome_sdk.CipherState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;

import java.lang.reflect.Method;

@SuppressWarnings({"unchecked", "deprecation"})
class WelcomeDatabase_AutoMigration_2_3_Impl extends Migration {

    // Byte table walked by decodeName, where each byte read is subtracted from a running value to
    // give the next character.
    private static byte[] nameData;
    private static int dataSeed;
    // Counters that only drive branch parity.
    private static int decodeCounter;
    private static int decodeStep;
    private static int migrateCounter;
    private static int migrateStep;
    // Round-key source: each entry is passed through a reflective int-to-int helper before the
    // mapped values are copied into the round keys.
    private static int[] keyTable;

    static {
        // Runs once when the class loads, so the tables exist before any migrate call reads them.
        initData();
        decodeCounter = 0;
        decodeStep = 1;
        migrateCounter = 0;
        migrateStep = 1;
        keyTable = new int[]{};
    }

    public WelcomeDatabase_AutoMigration_2_3_Impl() {
        // The start and end schema versions, so Room applies this migration only when upgrading a
        // version 2 database to version 3.
        super(2, 3);
    }

    @Override
    public void migrate(SupportSQLiteDatabase database) {
        // Keeps migrateStep in 0 to 127 through the modulus, for example migrateCounter 0 gives
        // 41.
        int counter = migrateCounter + 41;
        migrateStep = counter % 128;
        int parity = counter % 2;
        // The sign of the packed position goes through a three-way compare that yields -1, 0 or 1,
        // and that result is added to 147 to form the length passed to decodeString.
        long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
        Object[] result = new Object[1];
        // result is an out-parameter: decodeString writes the decoded statement into element 0,
        // and the length argument says how many decoded chars go into it.
        decodeString(new int[]{}, (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 147, result);
        // intern returns the pooled copy of the statement, and execSQL runs it on the database
        // being migrated; any failure propagates and aborts the migration.
        database.execSQL(((String) result[0]).intern());
        // Updates migrateCounter for the next call. If the sum is odd, throw null raises a
        // NullPointerException out of migrate; with migrateStep 41, next is 58 and the method
        // returns normally.
        int next = migrateStep + 17;
        migrateCounter = next % 128;
        if (next % 2 != 0) {
            throw null;
        }
    }

    // Decrypts the encoded blocks with a 16-round Feistel cipher and stores the text in result[0].
    private static void decodeString(int[] encoded, int length, Object[] result) {
        try {
            // CipherState holds both block halves and the block index, and the same object is
            // passed to the reflective helpers.
            CipherState state = new CipherState();
            char[] block = new char[4];
            // Each int carries two chars. Blocks read two ints at a time, so encoded must have an
            // even length or the read at index + 1 goes out of bounds.
            char[] output = new char[encoded.length * 2];
            int[] keys = keyTable;
            if (keys != null) {
                int counter = decodeStep + 57;
                decodeCounter = counter % 128;
                int count;
                int[] decoded;
                int start;
                // An odd counter starts the mapping at index 1 and leaves decoded[0] as 0. An even
                // counter maps every key.
                if (counter % 2 != 0) {
                    count = keys.length;
                    decoded = new int[count];
                    start = 1;
                } else {
                    count = keys.length;
                    decoded = new int[count];
                    start = 0;
                }
                for (int n = start; n < count; n++) {
                    try {
                        Object[] args = {keys[n]};
                        // The helper is looked up once and cached under a fixed key, so later
                        // iterations and later calls reuse the same Method.
                        Object method = CommonConfigBuilder.methodCache.get(-676345893);
                        if (method == null) {
                            long threadTime = SystemClock.currentThreadTimeMillis();
                            Class helper = (Class) CommonConfigBuilder.resolveClass(52
                                    - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                    (char) View.getDefaultSize(0, 0), 746 - (android.os.Process.myPid() >> 22));
                            byte seed = (byte) 0;
                            byte shift = (byte) seed;
                            method = helper.getMethod(decodeName(seed, shift, (byte) shift), int.class);
                            CommonConfigBuilder.methodCache.put(-676345893, method);
                        }
                        // invoke with a null receiver means the helper is static; it takes one int
                        // and its Integer result is unboxed.
                        decoded[n] = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        // Reflection wraps the helper's own exception in an
                        // InvocationTargetException. getCause unwraps it so the original is
                        // rethrown, and a throwable with no cause is rethrown unchanged.
                        Throwable cause = th.getCause();
                        if (cause == null) {
                            throw th;
                        }
                        throw cause;
                    }
                }
                int next = decodeStep + 65;
                decodeCounter = next % 128;
                int parity = next % 2;
                keys = decoded;
            }
            int keyCount = keys.length;
            int[] roundKeys = new int[keyCount];
            // Maps keyTable again from index 0. These values, not the ones above, are copied into
            // roundKeys.
            int[] source = keyTable;
            if (source != null) {
                int counter = decodeStep + 11;
                decodeCounter = counter % 128;
                int parity = counter % 2;
                int sourceCount = source.length;
                int[] decodedSource = new int[sourceCount];
                for (int n = 0; n < sourceCount; n++) {
                    try {
                        Object[] args = {source[n]};
                        Object method = CommonConfigBuilder.methodCache.get(-676345893);
                        if (method == null) {
                            Class helper = (Class) CommonConfigBuilder.resolveClass(51 - View.combineMeasuredStates(0, 0),
                                    (char) (KeyEvent.getMaxKeyCode() >> 16),
                                    745 - TextUtils.lastIndexOf("", '0', 0, 0));
                            byte seed = (byte) 0;
                            byte shift = (byte) seed;
                            method = helper.getMethod(decodeName(seed, shift, (byte) shift), int.class);
                            CommonConfigBuilder.methodCache.put(-676345893, method);
                        }
                        decodedSource[n] = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause == null) {
                            throw th;
                        }
                        throw cause;
                    }
                }
                source = decodedSource;
            }
            // roundKeys needs at least 18 entries, because the rounds read indexes 0 to 15 and the
            // final whitening reads 16 and 17.
            System.arraycopy(source, 0, roundKeys, 0, keyCount);
            state.index = 0;
            while (state.index < encoded.length) {
                // Splits two ints into four 16-bit chars and rejoins them as the 32-bit halves.
                // For example, 0x00410042 gives block[0] = 0x0041 and block[1] = 0x0042.
                block[0] = (char) (encoded[state.index] >> 16);
                block[1] = (char) encoded[state.index];
                block[2] = (char) (encoded[state.index + 1] >> 16);
                block[3] = (char) encoded[state.index + 1];
                state.left = (block[0] << 16) + block[1];
                state.right = (block[2] << 16) + block[3];
                // transformKeys is applied before and after every block, so the key schedule
                // changes from block to block and blocks must be processed in order.
                CipherState.transformKeys(roundKeys);
                for (int round = 0; round < 16; round++) {
                    // Each round XORs the left half with its round key and mixes it with
                    // roundFunction. The helper then turns that into the new right half, and the
                    // old right half becomes the left.
                    state.left ^= roundKeys[round];
                    int mixed = CipherState.roundFunction(state.left);
                    int roundResult;
                    try {
                        Object[] args = {state, mixed, state, state};
                        Object method = CommonConfigBuilder.methodCache.get(-1309309778);
                        if (method == null) {
                            Class helper = (Class) CommonConfigBuilder.resolveClass(50
                                    - TextUtils.lastIndexOf("", '0', 0, 0), (char) Color.argb(0, 0, 0, 0),
                                    746 - Gravity.getAbsoluteGravity(0, 0));
                            byte seed = (byte) 0;
                            byte shift = (byte) (seed + 3);
                            method = helper.getMethod(decodeName(seed, shift, (byte) (shift - 3)), Object.class, int.class, Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-1309309778, method);
                        }
                        roundResult = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable th) {
                        Throwable cause = th.getCause();
                        if (cause == null) {
                            throw th;
                        }
                        throw cause;
                    }
                    state.left = state.right;
                    state.right = roundResult;
                }
                // Undoes the swap from the last round, then XORs in the two final keys.
                int swap = state.left;
                state.left = state.right;
                state.right = swap;
                state.right ^= roundKeys[16];
                state.left ^= roundKeys[17];
                int leftValue = state.left;
                int rightValue = state.right;
                // The unsigned shift keeps sign-extension bits out of the high char.
                block[0] = (char) (state.left >>> 16);
                block[1] = (char) state.left;
                block[2] = (char) (state.right >>> 16);
                block[3] = (char) state.right;
                CipherState.transformKeys(roundKeys);
                // Each block fills four output chars starting at index * 2; index 2, for example,
                // writes output[4] to output[7].
                output[state.index * 2] = block[0];
                output[(state.index * 2) + 1] = block[1];
                output[(state.index * 2) + 2] = block[2];
                output[(state.index * 2) + 3] = block[3];
                try {
                    // Nothing else in this loop changes state.index, so moving on to the next
                    // block depends on this call.
                    Object[] args = {state, state};
                    Object method = CommonConfigBuilder.methodCache.get(-1770567972);
                    if (method == null) {
                        Class helper = (Class) CommonConfigBuilder.resolveClass(50
                                - ExpandableListView.getPackedPositionGroup(0L),
                                (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                3217 - (android.os.Process.myPid() >> 22));
                        byte seed = (byte) 0;
                        byte shift = (byte) (seed + 2);
                        method = helper.getMethod(decodeName(seed, shift, (byte) (shift - 2)), Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(-1770567972, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable th) {
                    Throwable cause = th.getCause();
                    if (cause == null) {
                        throw th;
                    }
                    throw cause;
                }
            }
            // Only the first length chars become the string. A length greater than output.length
            // throws StringIndexOutOfBoundsException, which the catch below rethrows.
            result[0] = new String(output, 0, length);
        } catch (Throwable th) {
            // Checked exceptions from reflection leave through rethrowUnchecked, so no throws
            // clause is needed.
            throw rethrowUnchecked(th);
        }
    }

    // Builds a reflective method name from the byte table.
    private static String decodeName(byte start, short base, short size) {
        // Every call here passes size 0, so count and last are 0 and chars has one slot. The loop
        // then stores 68 - base and returns before reading data.
        int count = size * 4;
        // position is incremented before each read, so the first byte read is data[4 - start * 3].
        int position = 3 - start * 3;
        byte[] data = nameData;
        int value = 68 - base;
        byte[] chars = new byte[1 - count];
        int last = 0 - count;
        int index;
        if (data == null) {
            value += -last;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            chars[index] = (byte) value;
            if (index == last) {
                // The two-argument byte constructor places each byte in the low half of a char
                // whose high byte is 0.
                return new String(chars, 0);
            }
            position++;
            byte delta = data[position];
            index++;
            value += -delta;
        }
    }

    // Sets the name table and seed. The static initializer calls it before the counters and
    // keyTable are assigned.
    static void initData() {
        nameData = new byte[]{};
        dataSeed = 56;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not,
        // propagates unchanged. The RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
