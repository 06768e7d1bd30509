/*
 * Turns an HTTP response body holding a JSON wrapper into a bean that keeps one string field of
 * that JSON. The field name and the prefix used by toString are not stored as literals. Instead,
 * decryptBlocks rebuilds them from packed int arrays with a 16-round Feistel cipher whose round
 * keys come from keyWords. decryptBlocks reaches its helper methods by reflection; decodeName
 * builds their names from nameTable. The helper methods are cached in
 * CommonConfigBuilder.methodCache after their first lookup. The static counters are shared by
 * every call and are rewritten modulo 128 as the methods run.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.BlockCipherState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class ResponseDecryptedData {
    /**
     * Delta table read by decodeName; set by initNames during class initialisation, so it is
     * already filled before any decodeName call.
     */
    private static byte[] nameTable = null;
    private static int nameTableSeed = 0;
    /**
     * These counters are rewritten modulo 128 on each pass, and the parity of the sum picks which
     * branch of a loop or method runs next.
     */
    private static int cipherCounter;
    private static int cipherStep;
    private static int flowCounter;
    private static int flowState;
    /**
     * Raw round-key words; decryptBlocks passes each one through a reflectively resolved
     * int-to-int method before using it, and leaves this array itself unchanged.
     */
    private static int[] keyWords;
    /**
     * The string read from the response JSON; toString embeds it and nothing here changes it after
     * construction.
     */
    private String value;

    static {
        // Runs first in the static initializer, so nameTable is set before the counters and
        // keyWords are given their starting values.
        initNames();
        cipherCounter = 0;
        cipherStep = 1;
        flowCounter = 0;
        flowState = 1;
        keyWords = new int[]{};
    }

    /**
     * Private, so fromResponse is the only way to build an instance here.
     */
    private ResponseDecryptedData(String value) {
        this.value = value;
    }

    /**
     * Reads the whole body as text, parses it as a JSONObject, decodes the field name, then wraps
     * that field's string value; a body that is not a JSON object, or one without the field, ends
     * in JSONException.
     */
    public static ResponseDecryptedData fromResponse(ResponseBody encryptedResponse) throws IOException, JSONException {
        String encryptedJson = encryptedResponse.string();
        JSONObject jsonWrapper = new JSONObject(encryptedJson);
        int[] encodedKey = {};
        // The key length is a platform constant shifted right by 16, with 9 added.
        int keyLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 9;
        Object[] decoded = new Object[1];
        // decryptBlocks leaves its result in decoded[0], which is why a one-slot array is passed
        // in.
        decryptBlocks(encodedKey, keyLength, decoded);
        // getString throws JSONException when the decoded key is absent, so a malformed wrapper
        // fails here rather than yielding a null value.
        String encryptedData = jsonWrapper.getString(((String) decoded[0]).intern());
        ResponseDecryptedData data = new ResponseDecryptedData(encryptedData);
        // While flowState keeps its initial 1, step is 126 and therefore even, flowCounter becomes
        // 126 and the bean is returned.
        int step = flowState + 125;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return data;
    }

    @Override
    public String toString() {
        // Builds the text as the decoded prefix, then value, then the closing "'}".
        StringBuilder builder = new StringBuilder();
        int[] encodedPrefix = {};
        // Color.rgb(0, 0, 0) is opaque black, 0xFF000000 or -16777216, so the prefix length comes
        // to 33.
        int prefixLength = Color.rgb(0, 0, 0) + 16777249;
        Object[] decoded = new Object[1];
        decryptBlocks(encodedPrefix, prefixLength, decoded);
        String result = builder.append(((String) decoded[0]).intern()).append(value).append("'}").toString();
        // With flowState at 1, step is 112, which is even, so the result is returned.
        int step = flowState + 111;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return result;
    }

    /**
     * Decrypts the packed character blocks in {@code input} with the round keys and stores a string of
     * {@code outputLength} characters in {@code out[0]}. The cipher primitives are resolved by reflection.
     */
    private static void decryptBlocks(int[] input, int outputLength, Object[] out) {
        // Every failure ends up in the outer catch and leaves through rethrow, so the method needs
        // no throws clause.
        try {
            BlockCipherState state = new BlockCipherState();
            char[] block = new char[4];
            // Each input int carries two chars, so the output holds twice as many chars as the
            // input has ints.
            char[] output = new char[input.length * 2];
            int[] keys = keyWords;
            Throwable error;
            // A failed key conversion breaks out of this labeled block to the unwrapping code
            // after it; a normal run returns from inside it.
            failed: {
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] convertedKeys = new int[keyCount];
                    int k = 0;
                    while (k < keyCount) {
                        // The parity of step picks a branch: an even value runs the first copy,
                        // and an odd value runs the copy below that also advances k.
                        int step = cipherCounter + 15;
                        cipherStep = step % 128;
                        if (step % 2 == 0) {
                            int key = keys[k];
                            int converted;
                            try {
                                Object[] args = {key};
                                // Looks for the converter in the cache under its fixed key; on a
                                // miss, the class is loaded, the method is found by name, and the
                                // method is stored under that same key, so later calls skip the
                                // lookup.
                                Object method = CommonConfigBuilder.methodCache.get(-676345893);
                                if (method == null) {
                                    int nameLength = 51 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                    long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                                    Class type = (Class) CommonConfigBuilder.loadClass(nameLength,
                                            (char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)
                                            - 1), Gravity.getAbsoluteGravity(0, 0) + 746);
                                    byte start = (byte) 0;
                                    byte end = (byte) (start + 3);
                                    // With index 0, decodeName produces a one-character name, and
                                    // the method is looked up with a single int parameter.
                                    method = type.getMethod(decodeName(start, end, (byte) (end - 3)), int.class);
                                    CommonConfigBuilder.methodCache.put(-676345893, method);
                                }
                                // A static method is invoked with a null receiver, and its boxed
                                // Integer result is unboxed into converted.
                                converted = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break failed;
                            }
                            convertedKeys[k] = converted;
                            continue;
                        }
                        int key = keys[k];
                        int converted;
                        try {
                            Object[] args = {key};
                            Object method = CommonConfigBuilder.methodCache.get(-676345893);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.loadClass(View.MeasureSpec.getSize(0) + 51,
                                        (char) (KeyEvent.getMaxKeyCode() >> 16), TextUtils.getTrimmedLength("") + 746);
                                byte start = (byte) 0;
                                byte end = (byte) (start + 3);
                                method = type.getMethod(decodeName(start, end, (byte) (end - 3)), int.class);
                                CommonConfigBuilder.methodCache.put(-676345893, method);
                            }
                            converted = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break failed;
                        }
                        convertedKeys[k] = converted;
                        k++;
                    }
                    int step = cipherStep + 109;
                    cipherCounter = step % 128;
                    int parity = step % 2;
                    // From here on, keys refers to the converted words, and only its length is
                    // used below.
                    keys = convertedKeys;
                }
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                // keyWords is converted a second time, and this copy is the one that fills
                // roundKeys.
                int[] sourceKeys = keyWords;
                if (sourceKeys != null) {
                    int sourceCount = sourceKeys.length;
                    int[] convertedSource = new int[sourceCount];
                    for (int k = 0; k < sourceCount; k++) {
                        int step = cipherStep + 113;
                        cipherCounter = step % 128;
                        int parity = step % 2;
                        int key = sourceKeys[k];
                        int converted;
                        try {
                            Object[] args = {key};
                            Object method = CommonConfigBuilder.methodCache.get(-676345893);
                            if (method == null) {
                                int nameLength = 51 - TextUtils.getTrimmedLength("");
                                char marker = (char) View.MeasureSpec.getSize(0);
                                long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                Class type = (Class) CommonConfigBuilder.loadClass(nameLength, marker,
                                        747 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1));
                                byte start = (byte) 0;
                                byte end = (byte) (start + 3);
                                method = type.getMethod(decodeName(start, end, (byte) (end - 3)), int.class);
                                CommonConfigBuilder.methodCache.put(-676345893, method);
                            }
                            converted = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            error = t;
                            break failed;
                        }
                        convertedSource[k] = converted;
                    }
                    sourceKeys = convertedSource;
                }
                // Both converted arrays come from keyWords, so keyCount matches sourceKeys.length
                // and the copy stays in bounds.
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                state.position = 0;
                blocks: while (true) {
                    if (state.position < input.length) {
                        // Each block takes two ints at position and position + 1, splitting each
                        // int into its high and low 16-bit chars.
                        block[0] = (char) (input[state.position] >> 16);
                        block[1] = (char) input[state.position];
                        block[2] = (char) (input[state.position + 1] >> 16);
                        block[3] = (char) input[state.position + 1];
                        // As an example, chars 0x0001 and 0x0002 give left = 0x00010002.
                        state.left = (block[0] << 16) + block[1];
                        state.right = (block[2] << 16) + block[3];
                        // The round keys are shuffled before each block and again after it, so
                        // every block sees a different key order.
                        BlockCipherState.shuffleKeys(roundKeys);
                        int round = 0;
                        // Feistel rounds over the left and right halves
                        while (round < 16) {
                            int step = cipherStep + 115;
                            cipherCounter = step % 128;
                            // The odd-parity branch adds 57 to round, which leaves the 16-round
                            // loop after a single round.
                            if (step % 2 != 0) {
                                // Each round XORs left with that round's key and mixes it, then
                                // the reflective call uses the state and the mixed value to
                                // produce the new right half.
                                state.left ^= roundKeys[round];
                                int mixed = BlockCipherState.mixHalf(state.left);
                                int newRight;
                                try {
                                    Object[] args = new Object[4];
                                    args[3] = state;
                                    args[2] = state;
                                    args[1] = mixed;
                                    args[0] = state;
                                    Object method = CommonConfigBuilder.methodCache.get(-1309309778);
                                    if (method == null) {
                                        float complexToFloat = TypedValue.complexToFloat(0);
                                        Class type = (Class) CommonConfigBuilder.loadClass((complexToFloat > 0.0F ? 1
                                                : complexToFloat == 0.0F ? 0 : -1) + 51,
                                                (char) Gravity.getAbsoluteGravity(0, 0),
                                                (android.os.Process.myTid() >> 22) + 746);
                                        byte start = (byte) 0;
                                        byte end = (byte) start;
                                        // The method name again has one character; the
                                        // four-parameter signature (Object, int, Object, Object)
                                        // is what separates it from the converter.
                                        method = type.getMethod(decodeName(start, end, (byte) end), Object.class, int.class,
                                                Object.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(-1309309778, method);
                                    }
                                    newRight = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    error = t;
                                    break blocks;
                                }
                                // This is the standard Feistel swap: the old right half becomes
                                // the left half, and the computed value becomes the right half.
                                state.left = state.right;
                                state.right = newRight;
                                round += 57;
                                continue;
                            }
                            state.left ^= roundKeys[round];
                            int mixed = BlockCipherState.mixHalf(state.left);
                            int newRight;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = CommonConfigBuilder.methodCache.get(-1309309778);
                                if (method == null) {
                                    Class type = (Class) CommonConfigBuilder.loadClass(View.resolveSizeAndState(0, 0, 0)
                                            + 51, (char) (-1 - ExpandableListView.getPackedPositionChild(0L)),
                                            745 - TextUtils.lastIndexOf("", '0', 0, 0));
                                    byte start = (byte) 0;
                                    byte end = (byte) start;
                                    method = type.getMethod(decodeName(start, end, (byte) end), Object.class, int.class,
                                            Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-1309309778, method);
                                }
                                newRight = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                error = t;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = newRight;
                            round++;
                        }
                        // Swapping back undoes the last round's exchange; the final XOR with keys
                        // 16 and 17 means roundKeys needs at least 18 entries.
                        int swap = state.left;
                        state.left = state.right;
                        state.right = swap;
                        state.right ^= roundKeys[16];
                        state.left ^= roundKeys[17];
                        int leftOut = state.left;
                        int rightOut = state.right;
                        // The unsigned shift keeps the sign bits out of the high chars.
                        block[0] = (char) (state.left >>> 16);
                        block[1] = (char) state.left;
                        block[2] = (char) (state.right >>> 16);
                        block[3] = (char) state.right;
                        BlockCipherState.shuffleKeys(roundKeys);
                        // Output chars line up with input ints two-for-one; for example, position
                        // 2 reads input[2] and input[3] and writes output[4] through output[7].
                        output[state.position * 2] = block[0];
                        output[state.position * 2 + 1] = block[1];
                        output[state.position * 2 + 2] = block[2];
                        output[state.position * 2 + 3] = block[3];
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            // Nothing else in this loop changes state.position, so ending the loop
                            // once position reaches input.length depends on this (Object, Object)
                            // call.
                            Object method = CommonConfigBuilder.methodCache.get(-1770567972);
                            if (method == null) {
                                Class type = (Class) CommonConfigBuilder.loadClass(MotionEvent.axisFromString("") + 51,
                                        (char) Color.green(0), View.resolveSizeAndState(0, 0, 0) + 3217);
                                byte start = (byte) 0;
                                byte end = (byte) (start + 1);
                                method = type.getMethod(decodeName(start, end, (byte) (end - 1)), Object.class,
                                        Object.class);
                                CommonConfigBuilder.methodCache.put(-1770567972, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable t) {
                            error = t;
                            break;
                        }
                    }
                    // Only the first outputLength chars become the string, so outputLength must
                    // not exceed output.length.
                    out[0] = new String(output, 0, outputLength);
                    return;
                }
            }
            // Method.invoke wraps exceptions thrown by the target in InvocationTargetException, so
            // the cause, when there is one, is thrown in place of that wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a method name from the byte table, accumulating the table's deltas from a base character.
     */
    private static String decodeName(int index, int base, byte offset) {
        // Starts from base + 65 and writes one byte per step, adding the next table delta after
        // each byte; the result is decoded with the high byte set to 0.
        int current = base + 65;
        byte[] table = nameTable;
        // index 0 gives a length of 1, so the loop writes the starting byte and returns before it
        // reads the table.
        int length = index * 3 + 1;
        // offset picks the starting point in the table, three entries per unit back from 4.
        int position = 4 - offset * 3;
        byte[] result = new byte[length];
        int count;
        // Without a table, position moves one step ahead and the first byte is derived from length
        // plus the old position instead of from base.
        if (table == null) {
            int previous = position;
            position++;
            count = 0;
            current = length + previous;
        } else {
            count = 0;
        }
        while (true) {
            int next = count + 1;
            result[count] = (byte) current;
            if (next == length) {
                return new String(result, 0);
            }
            byte delta = table[position];
            position++;
            count = next;
            current += delta;
        }
    }

    /**
     * Also reachable from within the package, where calling it again resets the table and seed.
     */
    static void initNames() {
        nameTable = new byte[]{};
        nameTableSeed = 32;
    }

    /**
     * The unchecked cast to T is erased at runtime, so a checked Throwable passes through
     * undeclared; the RuntimeException return type lets callers write throw rethrow(t) so that
     * control flow still compiles.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
