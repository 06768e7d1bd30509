/*
 * An abstract Room database that exposes three DAOs and two schema migrations: one from version 2
 * to 4 and one from version 3 to 4. Each migration builds its SQL statements at run time through
 * its own private decode routine and passes each result to SupportSQLiteDatabase.execSQL in a
 * fixed order. The decode routines look up helper methods through CommonConfigBuilder.resolveClass
 * and reflection. Each resolved Method is cached in the shared CommonConfigBuilder.methodCache
 * under an integer key, so only the first call pays for the lookup. A reflective failure is
 * unwrapped to its cause and rethrown unchecked through sneakyThrow.
 */
package com.telrofen.welcome_sdk.data.local.db;

import android.graphics.Color;
import android.telephony.cdma.CdmaCellLocation;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.IndexCipherState;
import com.telrofen.welcome_sdk.KeyedCipherState;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;

/**
 * Room generates the concrete subclass, so callers obtain an instance through Room's builder
 * rather than by extending this class.
 */
public abstract class WelcomeDatabase extends RoomDatabase {
    /**
     * Assigned in the static initializer. Its migrate runs three statements in sequence to move a
     * version 2 schema directly to version 4.
     */
    public static androidx.room.migration.Migration MIGRATION_2_4;
    /**
     * seed is only ever 0 in this code, so the parity check at the end of the static block
     * computes 87 and stores it in cursor.
     */
    private static int seed;
    /**
     * Assigned in the static initializer. Its migrate always ends with two execSQL calls,
     * whichever parity branch it takes.
     */
    public static androidx.room.migration.Migration MIGRATION_3_4;
    private static int cursor;

    /**
     * Each accessor returns a DAO bound to this database instance, and Room generates the
     * implementations.
     */
    public abstract com.telrofen.welcome_sdk.data.local.db.dao.FeatureConfigDao featureConfigDao() ;
    public abstract com.telrofen.welcome_sdk.data.local.db.dao.FaceInfoDao faceInfoDao() ;
    public abstract com.telrofen.welcome_sdk.data.local.db.dao.TemplateModelDao templateModelDao() ;

    static
    {
        seed = 0;
        cursor = 1;
        // The SQL statements of both migrations are decoded at runtime before they are executed.
        MIGRATION_2_4 = new androidx.room.migration.Migration(2, 4) {
            // Source bytes read by methodName. initNameBytes runs first in the static block, so
            // the field is set before any decode call can reach methodName.
            private static byte[] nameBytes = null;
            private static int nameSeed = 0;
            // These counters are updated as a step value modulo 128 on each call, so they stay in
            // the range 0 to 127.
            private static int decodeCounter;
            private static int decodeCounterMirror;
            private static int migrateCounter;
            private static int migrateCounterMirror;
            // Lookup table for decode. Each call first maps every table char through a reflective
            // int-to-char helper and works on that mapped copy, so the field itself is never
            // replaced.
            private static char[] alphabet;
            // Passed through a reflective int-to-int helper. The result is subtracted from every
            // char that decode looks up.
            private static int alphabetKey;
            // These flags choose decode's input form: bytes win when useByteInput is set, then
            // chars, then the int array.
            private static boolean useCharInput;
            private static boolean useByteInput;

            static {
                initNameBytes();
                decodeCounter = 0;
                decodeCounterMirror = 1;
                migrateCounter = 0;
                migrateCounterMirror = 1;
                alphabet = new char[]{};
                alphabetKey = 1317680156;
                useCharInput = true;
                useByteInput = true;
            }

            @Override
            public void migrate(SupportSQLiteDatabase database) {
                // migrateCounter stays 0 here, so step is 55 and migrateCounterMirror becomes 55.
                int step = migrateCounter + 55;
                migrateCounterMirror = step % 128;
                int parity = step % 2;
                // Color.argb(0, 0, 0, 0) packs all-zero channels into 0, so firstOffset is 127,
                // and decode adds it to every input byte before indexing the table.
                int firstOffset = Color.argb(0, 0, 0, 0) + 127;
                Object[] firstResult = new Object[1];
                decode(null, null,
                        "",
                        firstOffset, firstResult);
                // decode writes into out[0] instead of returning a value, so the statement is read
                // back from the result array and cast to String.
                database.execSQL(((String) firstResult[0]).intern());
                int secondOffset = 126 - TextUtils.lastIndexOf("", '0', 0);
                Object[] secondResult = new Object[1];
                decode(null, null,
                        "",
                        secondOffset, secondResult);
                database.execSQL(((String) secondResult[0]).intern());
                // Any key repeat delay below 65536 shifts down to 0, which gives an offset of 127,
                // the same as the first call.
                int thirdOffset = 127 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
                Object[] thirdResult = new Object[1];
                decode(null, null,
                        "",
                        thirdOffset, thirdResult);
                database.execSQL(((String) thirdResult[0]).intern());
                // With migrateCounter at 0, endStep is 3, which leaves migrateCounterMirror at 3
                // after the statements run.
                int endStep = migrateCounter + 3;
                migrateCounterMirror = endStep % 128;
                int endParity = endStep % 2;
            }

            // Reads the chosen input from its last element to its first, turns each element into a
            // table index by adding or subtracting offset, and subtracts the mapped key from the
            // table char. For example, with an input of length 3, decoded[0] comes from input[2]
            // and decoded[2] comes from input[0]. The string goes into out[0].
            private static void decode(String charInput, int[] intInput, String byteInput, int offset, Object[] out) {
                byte[] bytes;
                try {
                    // String.getBytes with a named charset declares UnsupportedEncodingException,
                    // so the checked exception is rethrown unchecked to keep decode free of a
                    // throws clause.
                    bytes = (byte[]) (byteInput != null ? byteInput.getBytes("") : byteInput);
                } catch (UnsupportedEncodingException encodingError) {
                    throw sneakyThrow(encodingError);
                }
                // A null char input stays null. Only the char branch dereferences it.
                char[] chars = (char[]) (charInput != null ? charInput.toCharArray() : charInput);
                // state carries the index and length for the decode loops. The byte and char loops
                // do not increment state.index themselves; instead they pass state to a reflective
                // helper on each pass. The int loop increments the index itself.
                IndexCipherState state = new IndexCipherState();
                char[] table = alphabet;
                Throwable error;
                // Every failure breaks out of this labelled block to the rethrow code after it.
                // Each successful branch returns from inside the block, so reaching the code after
                // the block means error has been set.
                decoding: {
                    if (table != null) {
                        int step = decodeCounter + 69;
                        decodeCounterMirror = step % 128;
                        int parity = step % 2;
                        int length = table.length;
                        char[] mapped = new char[length];
                        int index = 0;
                        while (index < length) {
                            int loopStep = decodeCounterMirror + 27;
                            decodeCounter = loopStep % 128;
                            int loopParity = loopStep % 2;
                            char ch = table[index];
                            char charValue;
                            try {
                                Object[] args = {(int) ch};
                                // On the first call the method is resolved and stored under this
                                // key. Later calls, including later decode calls, reuse the cached
                                // Method and skip resolveClass.
                                Object method = CommonConfigBuilder.methodCache.get(74796453);
                                if (method == null) {
                                    // View.MeasureSpec.makeMeasureSpec(0, 0) combines size 0 with
                                    // mode 0 into 0, so the third argument works out to 3611.
                                    Class holder = (Class) CommonConfigBuilder.resolveClass(41
                                            - (ViewConfiguration.getEdgeSlop() >> 16),
                                            (char) (48 - AndroidCharacter.getMirror('0')),
                                            3611 - View.MeasureSpec.makeMeasureSpec(0, 0));
                                    byte base = (byte) -1;
                                    byte next = (byte) (base + 1);
                                    // With lengthSeed 0, methodName sets last to 0 and returns a
                                    // one-character name after writing only its starting value. It
                                    // never reads nameBytes in that case.
                                    method = holder.getMethod(methodName(base, next, (byte) (next + 1)), int.class);
                                    CommonConfigBuilder.methodCache.put(74796453, method);
                                }
                                // The helper is static, so invoke receives a null target. Its
                                // boxed result is unboxed as a Character.
                                charValue = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decoding;
                            }
                            mapped[index] = charValue;
                            index++;
                            int endStep = decodeCounterMirror + 125;
                            decodeCounter = endStep % 128;
                            int endParity = endStep % 2;
                        }
                        // Only the local copy is replaced, so the remapping is repeated on every
                        // decode call.
                        table = mapped;
                    }
                    int key = alphabetKey;
                    int keyValue;
                    try {
                        Object[] args = {key};
                        Object method = CommonConfigBuilder.methodCache.get(1504177578);
                        if (method == null) {
                            // Color.argb(0, 0, 0, 0) is 0, so classId is 67. complexToFraction of
                            // 0 is 0, so the char argument is 0.
                            int classId = 67 - Color.argb(0, 0, 0, 0);
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class holder = (Class) CommonConfigBuilder.resolveClass(classId,
                                    (char) (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                                    1926 - TextUtils.getOffsetAfter("", 0));
                            byte base = (byte) -1;
                            byte next = (byte) (base + 1);
                            method = holder.getMethod(methodName(base, next, (byte) (next + 2)), int.class);
                            CommonConfigBuilder.methodCache.put(1504177578, method);
                        }
                        keyValue = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break decoding;
                    }
                    // useByteInput is set true in the static block, and the shown code never
                    // assigns it again, so this branch is the path decode takes.
                    if (useByteInput) {
                        state.length = bytes.length;
                        char[] decoded = new char[state.length];
                        state.index = 0;
                        while (state.index < state.length) {
                            // Bytes are signed, so offset shifts each byte before it is used as a
                            // table index. For example, with offset 127, the last input byte b
                            // becomes decoded[0] = table[b + 127] - keyValue.
                            decoded[state.index] = (char) (table[bytes[state.length - 1 - state.index] + offset]
                                    - keyValue);
                            try {
                                // Both argument slots hold the same state object, so the helper
                                // sees one shared index and length.
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                                if (method == null) {
                                    int classId = View.MeasureSpec.makeMeasureSpec(0, 0) + 34;
                                    double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                    Class holder = (Class) CommonConfigBuilder.resolveClass(classId,
                                            (char) (degrees > 0.0 ? 1
                                            : degrees == 0.0 ? 0 : -1),
                                            2646 - TextUtils.getOffsetBefore("", 0));
                                    byte base = (byte) -1;
                                    byte next = (byte) (base + 1);
                                    method = holder.getMethod(methodName(base, next, (byte) next), Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-1362111163, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decoding;
                            }
                        }
                        // The decoded chars become the statement text. Returning here skips the
                        // remaining branches.
                        out[0] = new String(decoded);
                        return;
                    }
                    // In the char branch the offset is subtracted from each char code, not added
                    // as in the byte branch.
                    if (useCharInput) {
                        int step = decodeCounterMirror + 89;
                        decodeCounter = step % 128;
                        int parity = step % 2;
                        state.length = chars.length;
                        char[] decoded = new char[state.length];
                        state.index = 0;
                        while (state.index < state.length) {
                            decoded[state.index] = (char) (table[chars[state.length - 1 - state.index] - offset]
                                    - keyValue);
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                Object method = CommonConfigBuilder.methodCache.get(-1362111163);
                                if (method == null) {
                                    Class holder = (Class) CommonConfigBuilder.resolveClass(34
                                            - ExpandableListView.getPackedPositionType(0L),
                                            (char) View.MeasureSpec.makeMeasureSpec(0, 0), Color.blue(0) + 2646);
                                    byte base = (byte) -1;
                                    byte next = (byte) (base + 1);
                                    method = holder.getMethod(methodName(base, next, (byte) next), Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-1362111163, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break decoding;
                            }
                        }
                        out[0] = new String(decoded);
                        return;
                    }
                    // This is the only loop that advances state.index itself.
                    state.length = intInput.length;
                    char[] decoded = new char[state.length];
                    state.index = 0;
                    while (state.index < state.length) {
                        decoded[state.index] = (char) (table[intInput[state.length - 1 - state.index] - offset]
                                - keyValue);
                        state.index++;
                    }
                    out[0] = new String(decoded);
                    return;
                }
                // Method.invoke wraps a helper's exception in InvocationTargetException.
                // Rethrowing the cause lets callers see the helper's own exception, and throwables
                // without a cause propagate unchanged.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(error);
            }

            // Builds a name of lengthSeed * 4 + 1 characters. It starts from 121 - valueSeed and
            // subtracts successive bytes of nameBytes from a running value. The bytes are turned
            // into chars through the String(byte[], int hibyte) constructor with hibyte 0, so each
            // char's high byte is zero.
            private static String methodName(byte indexSeed, byte lengthSeed, int valueSeed) {
                int value = 121 - valueSeed;
                byte[] source = nameBytes;
                // The first byte read is at indexSeed + 5, because sourceIndex is incremented
                // before each read.
                int sourceIndex = indexSeed + 4;
                int last = lengthSeed * 4;
                byte[] name = new byte[last + 1];
                int position;
                // When there is no source array, the starting value becomes sourceIndex minus last
                // instead of 121 - valueSeed.
                if (source == null) {
                    int copy;
                    last = copy = last;
                    position = 0;
                    value = sourceIndex + -copy;
                } else {
                    position = 0;
                }
                while (true) {
                    name[position] = (byte) value;
                    int nextPosition = position + 1;
                    // The end check comes before the next read, so the final character never
                    // consumes a source byte.
                    if (position == last) {
                        return new String(name, 0);
                    }
                    sourceIndex++;
                    byte delta = source[sourceIndex];
                    position = nextPosition;
                    value += -delta;
                }
            }

            // Called from the static block before the counters are set, so nameBytes and nameSeed
            // are assigned before any decode or methodName call.
            static void initNameBytes() {
                nameBytes = new byte[]{};
                nameSeed = 75;
            }
        };
        MIGRATION_3_4 = new androidx.room.migration.Migration(3, 4) {
            private static byte[] nameBytes = null;
            private static int nameSeed = 0;
            private static int decodeCounter;
            private static int decodeCounterMirror;
            private static int migrateCounter;
            private static int migrateCounterMirror;
            // XORed with a fixed constant to form the mask that is applied to every helper result
            // in decode.
            private static long cipherKey;

            static {
                initNameBytes();
                decodeCounter = 0;
                decodeCounterMirror = 1;
                migrateCounter = 0;
                migrateCounterMirror = 1;
                cipherKey = 6520510700451661360L;
            }

            @Override
            public void migrate(SupportSQLiteDatabase database) {
                // migrateCounter is only ever 0 in the shown code, so step is 107. That is odd, so
                // the else branch runs.
                int step = migrateCounter + 107;
                migrateCounterMirror = step % 128;
                Object statement;
                if (step % 2 == 0) {
                    int firstKey = 3851 - (ViewConfiguration.getPressedStateDuration() + 98);
                    Object[] firstResult = new Object[1];
                    decode("",
                            firstKey, firstResult);
                    database.execSQL(((String) firstResult[0]).intern());
                    float fraction = TypedValue.complexToFraction(1, 1.0F, 1.0F);
                    int secondKey = 46199 / (fraction > 1.0F ? 1 : fraction == 1.0F ? 0 : -1);
                    Object[] secondResult = new Object[1];
                    decode("",
                            secondKey, secondResult);
                    statement = secondResult[0];
                } else {
                    // Any pressed-state duration below 65536 shifts down to 0, which leaves
                    // firstKey at 22807.
                    int firstKey = 22807 - (ViewConfiguration.getPressedStateDuration() >> 16);
                    Object[] firstResult = new Object[1];
                    decode("",
                            firstKey, firstResult);
                    database.execSQL(((String) firstResult[0]).intern());
                    // complexToFraction(0, 0.0F, 0.0F) yields 0, so the sign term is 0 and
                    // secondKey is 46199.
                    float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                    int secondKey = (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 46199;
                    Object[] secondResult = new Object[1];
                    decode("",
                            secondKey, secondResult);
                    statement = secondResult[0];
                }
                // The second statement runs after the branch, so it always executes after the
                // first statement from the same branch.
                database.execSQL(((String) statement).intern());
            }

            // Decodes in two passes. The first pass sends each char code with the shared state
            // through a reflective helper that returns a long, XORs that long with the mask, and
            // stores it. The second pass narrows each stored value to a char. Both passes also
            // call a state helper on each step. The result goes into out[0].
            private static void decode(String input, int key, Object[] out) {
                int counter = decodeCounter;
                int step = counter + 57;
                decodeCounterMirror = step % 128;
                // decodeCounter is 0 here, so step is 57, which is odd, and the throw branch is
                // skipped.
                if (step % 2 == 0) {
                    ((Object) null).hashCode();
                    throw null;
                }
                Object source;
                if (input != null) {
                    counter += 27;
                    decodeCounterMirror = counter % 128;
                    int parity = counter % 2;
                    source = input.toCharArray();
                } else {
                    source = input;
                }
                char[] chars = (char[]) source;
                // state.key holds the key chosen by migrate. The helpers receive the key only
                // through this shared state object.
                KeyedCipherState state = new KeyedCipherState();
                state.key = key;
                int length = chars.length;
                // mixed holds one masked long per input char between the two passes.
                long[] mixed = new long[length];
                state.index = 0;
                int loopStep = decodeCounter + 19;
                decodeCounterMirror = loopStep % 128;
                int loopParity = loopStep % 2;
                Throwable error;
                while (true) {
                    // The second pass starts once the first pass has covered every char. It resets
                    // state.index to 0 before walking the array again.
                    if (state.index >= chars.length) {
                        char[] decoded = new char[length];
                        state.index = 0;
                        while (true) {
                            if (state.index >= chars.length) {
                                out[0] = new String(decoded);
                                return;
                            }
                            // The double cast keeps only the low 16 bits of each stored long as
                            // the output char.
                            decoded[state.index] = (char) (int) mixed[state.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = state;
                                args[0] = state;
                                // Both passes use cache key -693219838, so whichever pass resolves
                                // the state helper first stores it for the other pass.
                                Object method = CommonConfigBuilder.methodCache.get(-693219838);
                                if (method == null) {
                                    Class holder = (Class) CommonConfigBuilder.resolveClass(View.MeasureSpec.makeMeasureSpec(0,
                                            0) + 87, (char) (ViewConfiguration.getTapTimeout() >> 16),
                                            955 - ExpandableListView.getPackedPositionType(0L));
                                    byte base = (byte) nameBytes[1];
                                    byte next = (byte) base;
                                    method = holder.getMethod(methodName(base, next, (byte) next), Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-693219838, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break;
                            }
                        }
                        break;
                    }
                    int charStep = decodeCounter + 117;
                    decodeCounterMirror = charStep % 128;
                    int charParity = charStep % 2;
                    int current = state.index;
                    char ch = chars[state.index];
                    long longValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = state;
                        args[1] = state;
                        args[0] = (int) ch;
                        Object method = CommonConfigBuilder.methodCache.get(-889751658);
                        if (method == null) {
                            method = ((Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getDoubleTapTimeout() >> 16)
                                    + 71, (char) TextUtils.getOffsetAfter("", 0), Color.blue(0)))
                                    .getMethod("", int.class, Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-889751658, method);
                        }
                        longValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable thrown) {
                        error = thrown;
                        break;
                    }
                    // XOR is its own inverse, so applying the same mask again would restore the
                    // helper's raw long.
                    mixed[current] = longValue ^ (cipherKey ^ 0x7924f04176545a52L);
                    try {
                        Object[] args = new Object[2];
                        args[1] = state;
                        args[0] = state;
                        Object method = CommonConfigBuilder.methodCache.get(-693219838);
                        if (method == null) {
                            Class holder = (Class) CommonConfigBuilder.resolveClass(87 - TextUtils.getCapsMode("", 0, 0),
                                    (char) Gravity.getAbsoluteGravity(0, 0),
                                    (ViewConfiguration.getPressedStateDuration() >> 16) + 955);
                            byte base = (byte) nameBytes[1];
                            byte next = (byte) base;
                            method = holder.getMethod(methodName(base, next, (byte) next), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-693219838, method);
                        }
                        ((Method) method).invoke(null, args);
                        // A successful helper call moves on to the next char. Only the catch path
                        // reaches the break below, with error set.
                        continue;
                    } catch (Throwable thrown) {
                        error = thrown;
                    }
                    break;
                }
                // As in the other decode, the exception wrapped by Method.invoke is unwrapped so
                // that callers see the helper's own exception.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw sneakyThrow(cause);
                }
                throw sneakyThrow(error);
            }

            // Builds a name of lengthSeed * 3 + 1 characters. The running value starts at
            // indexSeed * 2 + 105 and each following byte of nameBytes is subtracted from it. As
            // in the other methodName, the deprecated hibyte constructor gives each char a zero
            // high byte.
            private static String methodName(byte indexSeed, byte lengthSeed, byte offsetSeed) {
                int value = indexSeed * 2 + 105;
                byte[] source = nameBytes;
                int last = lengthSeed * 3;
                // sourceIndex is incremented before each check, so the first byte read is at 4 -
                // offsetSeed * 2.
                int sourceIndex = 3 - offsetSeed * 2;
                byte[] name = new byte[last + 1];
                int position;
                if (source == null) {
                    // When there is no source array, the starting value is replaced by last minus
                    // the seeded value.
                    value = -value + last;
                    position = 0;
                } else {
                    position = 0;
                }
                while (true) {
                    name[position] = (byte) value;
                    sourceIndex++;
                    if (position == last) {
                        return new String(name, 0);
                    }
                    position++;
                    value = -source[sourceIndex] + value;
                }
            }

            // Runs at the start of the static block, so nameBytes is set before migrate or decode
            // can call methodName.
            static void initNameBytes() {
                nameBytes = new byte[]{};
                nameSeed = 132;
            }
        };
        // seed is 0, so check is 87 and cursor becomes 87. Because 87 is odd, the static
        // initializer completes without throwing.
        int check = seed + 87;
        cursor = check % 128;
        if (check % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /** Rethrows the given throwable without wrapping it or declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable propagates
        // unchanged. The declared RuntimeException return type lets callers write throw
        // sneakyThrow(...) to end a path.
        throw (T) throwable;
    }
}
