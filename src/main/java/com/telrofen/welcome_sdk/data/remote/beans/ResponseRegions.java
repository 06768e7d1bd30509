/*
 * Holds the Region list parsed from a JSON response body and renders it as text. parse reads the
 * whole body and fetches an array under a decoded key. It then builds one Region per element from
 * three string fields whose names are also decoded, logging and skipping elements that fail.
 * decodeString rebuilds each key by running pairs of ints through 16 Feistel-style rounds with a
 * round-key array. The steps that unmask keys, finish a round and advance to the next block are
 * methods loaded reflectively via CommonConfigBuilder and cached in its methodCache. The static
 * counters are shared by all calls.
 */
package com.telrofen.welcome_sdk.data.remote.beans;

import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.BlockCipherState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.commons.extensions.JSONExtensionsKt;
import com.telrofen.welcome_sdk.data.local.Region;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ResponseRegions {
    private static byte[] nameKey;
    private static int nameSeed;
    private static int decodeIndex;
    private static int decodeParity;
    private static int stateIndex;
    private static int stateParity;
    /**
     * Round keys for decodeString. Each one goes through a reflective int-to-int method before
     * use, and roundKeys[16] and [17] are read, so at least 18 entries are needed.
     */
    private static int[] cipherKeys;
    private List<Region> regions;

    static {
        initNameKey();
        decodeIndex = 0;
        decodeParity = 1;
        stateIndex = 0;
        stateParity = 1;
        cipherKeys = new int[]{};
    }

    /**
     * Private, so instances come only from parse.
     */
    private ResponseRegions(List<Region> regions) {
        this.regions = regions;
    }

    /**
     * stateIndex becomes (stateParity + 17) % 128. The list is returned only when the sum is even,
     * because an odd sum dereferences null. With stateParity at its initial 1, the sum is 18 and
     * the list is returned.
     */
    public final List<Region> getRegions() {
        int counter = stateParity + 17;
        int index = counter % 128;
        stateIndex = index;
        if (counter % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        List<Region> regions = this.regions;
        index += 31;
        stateParity = index % 128;
        int parity = index % 2;
        return regions;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        int[] encoded = {};
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // The sign of elapsedRealtime is 1 once the device has been up for any time, which gives a
        // length of 24.
        int length = (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) + 23;
        Object[] result = new Object[1];
        decodeString(encoded, length, result);
        // The decoded prefix is followed by the list's own toString and a closing brace.
        String text = builder.append(((String) result[0]).intern()).append(regions).append('}').toString();
        // toString returns only when stateIndex + 33 is odd. Otherwise throw null raises a
        // NullPointerException.
        int counter = stateIndex + 33;
        stateParity = counter % 128;
        if (counter % 2 == 0) {
            throw null;
        }
        return text;
    }

    public static ResponseRegions parse(ResponseBody body) throws IOException, JSONException {
        // body.string() reads the whole body into memory, and an OkHttp body can be consumed only
        // once.
        String json = body.string();
        JSONObject object = new JSONObject(json);
        int[] encodedKey = {};
        // getPackedPositionChild(0) returns -1 because packed value 0 is a group, so this length
        // is 7. The field keys below get 5, 4 and 5 the same way.
        int keyLength = 6 - ExpandableListView.getPackedPositionChild(0L);
        Object[] keyResult = new Object[1];
        decodeString(encodedKey, keyLength, keyResult);
        JSONArray array = JSONExtensionsKt.getJsonArray(object, ((String) keyResult[0]).intern());
        List<Region> list = new ArrayList<>();
        int index = 0;
        // Every element advances index, including one that fails, so one bad entry never stops the
        // loop.
        while (index < array.length()) {
            entry: {
                try {
                    JSONObject jsonObject = array.getJSONObject(index);
                    int[] firstKey = {};
                    int firstLength = 4 - ExpandableListView.getPackedPositionChild(0L);
                    Object[] firstResult = new Object[1];
                    decodeString(firstKey, firstLength, firstResult);
                    String first = jsonObject.getString(((String) firstResult[0]).intern());
                    // This key is a single two-int block, which decodes to four chars, and length
                    // 4 keeps all of them.
                    int[] secondKey = {-1232673272, 1856128636};
                    long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                    // currentThreadTimeMillis is never below -1, so the sign term is 1 and the
                    // length is 4.
                    int secondLength = (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 3;
                    Object[] secondResult = new Object[1];
                    decodeString(secondKey, secondLength, secondResult);
                    String second = jsonObject.getString(((String) secondResult[0]).intern());
                    int[] thirdKey = {};
                    int thirdLength = 5 - (ViewConfiguration.getMaximumFlingVelocity() >> 16);
                    Object[] thirdResult = new Object[1];
                    decodeString(thirdKey, thirdLength, thirdResult);
                    String third = jsonObject.getString(((String) thirdResult[0]).intern());
                    // Region receives the three strings in the order they were read.
                    list.add(new Region(first, second, third));
                } catch (IllegalArgumentException e) {
                    Timber.e(e);
                    break entry;
                } catch (JSONException e) {
                    Timber.e(e);
                    break entry;
                }
                int counter = stateIndex + 105;
                stateParity = counter % 128;
                int parity = counter % 2;
            }
            index++;
            int loopCounter = stateIndex + 109;
            stateParity = loopCounter % 128;
            int loopParity = loopCounter % 2;
        }
        return new ResponseRegions(list);
    }

    // Decodes an obfuscated string block by block and stores the result in out[0].
    private static void decodeString(int[] encoded, int length, Object[] out) {
        try {
            BlockCipherState state = new BlockCipherState();
            char[] block = new char[4];
            // Each int carries two chars, so n ints give 2n chars, and length then selects how
            // many are kept.
            char[] decoded = new char[encoded.length * 2];
            int[] keys = cipherKeys;
            Throwable error;
            failed: {
                // Each stored key is unmasked through a reflective int-to-int method cached under
                // a fixed id. A failure at any key ends decoding with that throwable.
                if (keys != null) {
                    int keyCount = keys.length;
                    int[] unmasked = new int[keyCount];
                    for (int k = 0; k < keyCount; k++) {
                        int key = keys[k];
                        int intValue;
                        try {
                            Object[] args = {key};
                            Object method = CommonConfigBuilder.methodCache.get(-676345893);
                            if (method == null) {
                                Class ownerClass = (Class) CommonConfigBuilder.loadClass((ViewConfiguration.getMinimumFlingVelocity()
                                        >> 16) + 51, (char) (TextUtils.indexOf("", '0') + 1),
                                        746 - Color.argb(0, 0, 0, 0));
                                byte seed = (byte) 0;
                                byte seedCopy = (byte) seed;
                                method = ownerClass.getMethod(decodeName(seed, seedCopy, (byte) seedCopy), int.class);
                                CommonConfigBuilder.methodCache.put(-676345893, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                        unmasked[k] = intValue;
                    }
                    keys = unmasked;
                }
                // cipherKeys is unmasked a second time into sourceKeys. keyCount from the first
                // pass bounds the copy into roundKeys.
                int keyCount = keys.length;
                int[] roundKeys = new int[keyCount];
                int[] sourceKeys = cipherKeys;
                if (sourceKeys != null) {
                    int sourceCount = sourceKeys.length;
                    int[] unmaskedSource = new int[sourceCount];
                    for (int k = 0; k < sourceCount; k++) {
                        int key = sourceKeys[k];
                        int intValue;
                        try {
                            Object[] args = {key};
                            Object method = CommonConfigBuilder.methodCache.get(-676345893);
                            if (method == null) {
                                long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                                int classSeed = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 51;
                                char classChar = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                                long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                Class ownerClass = (Class) CommonConfigBuilder.loadClass(classSeed, classChar,
                                        (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 747);
                                byte seed = (byte) 0;
                                byte seedCopy = (byte) seed;
                                method = ownerClass.getMethod(decodeName(seed, seedCopy, (byte) seedCopy), int.class);
                                CommonConfigBuilder.methodCache.put(-676345893, method);
                            }
                            intValue = (Integer) ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break failed;
                        }
                        unmaskedSource[k] = intValue;
                    }
                    sourceKeys = unmaskedSource;
                }
                System.arraycopy(sourceKeys, 0, roundKeys, 0, keyCount);
                // state.index counts ints, and each block reads index and index + 1, so the input
                // needs an even count.
                state.index = 0;
                blocks: while (true) {
                    if (state.index < encoded.length) {
                        // Each int is split into high and low chars, and the pairs are rebuilt
                        // into the 32-bit left and right halves. For example, the pair
                        // {0x00010002, 0x00030004} gives left 0x00010002 and right 0x00030004.
                        block[0] = (char) (encoded[state.index] >> 16);
                        block[1] = (char) encoded[state.index];
                        block[2] = (char) (encoded[state.index + 1] >> 16);
                        block[3] = (char) encoded[state.index + 1];
                        state.left = (block[0] << 16) + block[1];
                        state.right = (block[2] << 16) + block[3];
                        // reverseKey runs on roundKeys once before the rounds and once after them
                        // for each block.
                        BlockCipherState.reverseKey(roundKeys);
                        int round = 0;
                        // In each of 16 rounds, left is XORed with that round's key and passed
                        // through roundFunction. The helper turns that result and state into the
                        // new right half, and the old right becomes left.
                        while (round < 16) {
                            int counter = decodeIndex + 25;
                            decodeParity = counter % 128;
                            int parity = counter % 2;
                            state.left ^= roundKeys[round];
                            int mixed = BlockCipherState.roundFunction(state.left);
                            int intValue;
                            try {
                                Object[] args = new Object[4];
                                args[3] = state;
                                args[2] = state;
                                args[1] = mixed;
                                args[0] = state;
                                Object method = CommonConfigBuilder.methodCache.get(-1309309778);
                                if (method == null) {
                                    int classSeed = TextUtils.getTrimmedLength("") + 51;
                                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                                    Class ownerClass = (Class) CommonConfigBuilder.loadClass(classSeed,
                                            (char) (1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1)),
                                            -16776470 - Color.rgb(0, 0, 0));
                                    byte seed = (byte) 0;
                                    byte seedCopy = (byte) seed;
                                    // A value seed of 3 makes decodeName start at 65 instead of
                                    // 68.
                                    method = ownerClass.getMethod(decodeName(seed, seedCopy, (byte) (seedCopy + 3)), Object.class, int.class, Object.class,
                                            Object.class);
                                    CommonConfigBuilder.methodCache.put(-1309309778, method);
                                }
                                intValue = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break blocks;
                            }
                            state.left = state.right;
                            state.right = intValue;
                            round++;
                            int roundCounter = decodeIndex + 79;
                            decodeParity = roundCounter % 128;
                            int roundParity = roundCounter % 2;
                        }
                        // After the last round the halves are swapped back, then right is whitened
                        // with roundKeys[16] and left with roundKeys[17].
                        int swap = state.left;
                        state.left = state.right;
                        state.right = swap;
                        state.right ^= roundKeys[16];
                        state.left ^= roundKeys[17];
                        int leftOut = state.left;
                        int rightOut = state.right;
                        // >>> 16 takes the unsigned high half. Int pair i, i+1 fills chars 2i
                        // through 2i+3.
                        block[0] = (char) (state.left >>> 16);
                        block[1] = (char) state.left;
                        block[2] = (char) (state.right >>> 16);
                        block[3] = (char) state.right;
                        BlockCipherState.reverseKey(roundKeys);
                        decoded[state.index * 2] = block[0];
                        decoded[state.index * 2 + 1] = block[1];
                        decoded[state.index * 2 + 2] = block[2];
                        decoded[state.index * 2 + 3] = block[3];
                        // This helper receives state twice, and continue restarts the block test.
                        // Nothing else here moves state.index, so reaching the next pair depends
                        // on this call.
                        try {
                            Object[] args = new Object[2];
                            args[1] = state;
                            args[0] = state;
                            Object method = CommonConfigBuilder.methodCache.get(-1770567972);
                            if (method == null) {
                                long uptimeMillis = SystemClock.uptimeMillis();
                                int classSeed = 51 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1);
                                char classChar = (char) (TextUtils.lastIndexOf("", '0', 0) + 1);
                                long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                                Class ownerClass = (Class) CommonConfigBuilder.loadClass(classSeed, classChar,
                                        (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) + 3216);
                                byte seed = (byte) 0;
                                method = ownerClass.getMethod(decodeName(seed, (byte) seed, (byte) -nameKey[2]), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(-1770567972, method);
                            }
                            ((Method) method).invoke(null, args);
                            continue;
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }
                    // Only the first length chars are kept. One block yields four chars, so a
                    // length of 4 keeps them all.
                    out[0] = new String(decoded, 0, length);
                    return;
                }
            }
            // Reflection failures are unwrapped to their cause when one exists.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds a reflective member name from the name key.
    private static String decodeName(short indexSeed, short lengthSeed, byte valueSeed) {
        // With all seeds zero, index is 3, value is 68 and length is 1, so one byte is written and
        // key is never read.
        int index = 3 - indexSeed * 2;
        int value = 68 - valueSeed;
        byte[] key = nameKey;
        int length = 1 - lengthSeed * 3;
        byte[] out = new byte[length];
        int written;
        // A null key folds index into value. Otherwise the loop advances index before adding each
        // byte, so the first byte read is key[index + 1].
        if (key == null) {
            value = index + value;
            written = 0;
        } else {
            written = 0;
        }
        while (true) {
            out[written] = (byte) value;
            if (++written == length) {
                return new String(out, 0);
            }
            index++;
            value += key[index];
        }
    }

    static void initNameKey() {
        nameKey = new byte[]{};
        nameSeed = 17;
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
