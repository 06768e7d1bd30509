/*
 * Builds and reads a packed text string made of two Base64 blocks with a marker between them, plus
 * a short piece spliced in at a random offset, with that offset appended as the last two
 * characters. combine goes through dispatch to assemble, which encodes the byte arrays, takes an
 * offset from randomNumber, splices the piece in and appends the offset. extractFirst,
 * extractSecond and bytesForIndex read such a string back by taking its last two characters as the
 * splice offset. createKeyInfo picks a random index below 99 and turns it into key bytes through
 * SecretsHolder. Separator, marker, algorithm, charset and pad strings come from decodeString,
 * which resolves helper methods by reflection and caches them in CommonConfigBuilder.methodCache;
 * the static counters recognitionPhase and spoofPhase change on most calls, and their parity picks
 * between branches.
 */
package com.telrofen.welcome_sdk.data.secure;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.IndexCounter;

import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public class EncryptHelper {

    /**
     * Upper bound on the pad count that padString hands to padWithChar. padWithChar sends larger
     * counts back to padString, which then takes its cycling path, so the two never call each
     * other endlessly.
     */
    private final int maxPadLength = 8192;
    /**
     * Set once by the constructor from decodeString. The static assemble decodes its own marker
     * and does not read this field.
     */
    private String marker;

    /**
     * Byte table that decryptString walks when it builds the names of reflected methods; initKey
     * sets it.
     */
    private static byte[] xorKey;
    private static int keySeed;

    private String blank;

    private static void initKey() {
        xorKey = new byte[]{};
        keySeed = 187;
    }

    public EncryptHelper() {
        // These framework values are used only as the key, offset and length arguments of
        // decodeString, which writes its result into decoded[0].
        char c = (char) (ViewConfiguration.getTapTimeout() >> 16);
        int i = ViewConfiguration.getLongPressTimeout() >> 16;
        int i1 = 1 - TextUtils.getTrimmedLength("");
        Object[] decoded = new Object[1];
        decodeString(c, i, i1, decoded);
        marker = ((String) decoded[0]).intern();
    }

    {
        blank = "";
    }

    /**
     * Source characters that decodeString reads, starting at its offset argument; initStatics sets
     * it.
     */
    private static char[] charTable;
    /**
     * Passed as the seed argument to the second reflected step in decodeString, once for every
     * character.
     */
    private static long mask;

    private static void initStatics() {
        charTable = new char[]{};
        mask = 5052064254921610926L;
    }

    /**
     * Only decodeString uses these: each pass stores (phaseA + constant) % 128 into phaseB and
     * branches on the parity of that sum.
     */
    private static int phaseA;
    private static int phaseB;

    /**
     * Shared by every method of the class. Each update sets one counter to (other + constant) %
     * 128, and several methods choose a branch from the parity of that sum, so a call's path
     * depends on the calls made before it.
     */
    private static int recognitionPhase;
    private static int spoofPhase;

    static {
        // initStatics also runs later in this block, so xorKey, charTable and mask are all filled
        // before any outside call can reach decodeString.
        initKey();
        phaseA = 0;
        phaseB = 1;
        recognitionPhase = 0;
        spoofPhase = 1;
        initStatics();
        // The results of these three framework calls are discarded.
        KeyEvent.normalizeMetaState(0);
        ExpandableListView.getPackedPositionGroup(0);
        AudioTrack.getMinVolume();
        // recognitionPhase was just set to 0, so i is 61 and spoofPhase starts at 61. Because 61
        // is odd, the branch below is not entered.
        int i = recognitionPhase + 61;
        spoofPhase = i % 128;
        if (i % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * Example: for "abcdeXYfgh05" the last two characters give insertPoint 5, so the characters at
     * 5 and 6 and the trailing "05" are dropped, leaving "abcdefgh". The method then splits that
     * on a decoded separator and Base64-decodes the first piece.
     */
    public static byte[] extractFirst(String obfuscatedData) {
        // Integer.valueOf throws NumberFormatException if the last two characters are not an
        // integer, and substring throws if the input has fewer than two characters.
        int insertPoint = Integer.valueOf(obfuscatedData.substring(obfuscatedData.length() - 2));
        // Exactly two characters are removed at insertPoint, so the spliced piece is assumed to be
        // two characters long. A longer piece would leave its tail inside the data.
        obfuscatedData = obfuscatedData.substring(0, insertPoint) + obfuscatedData.substring(insertPoint + 2, obfuscatedData.length() - 2);
        float scrollFriction = ViewConfiguration.getScrollFriction();
        Object[] separator = new Object[1];
        decodeString((char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)), -TextUtils.lastIndexOf("", '0', 0, 0), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1, separator);
        // String.split takes a regular expression, so the decoded separator is read as a pattern,
        // and [0] is the text before its first match.
        byte[] decoded = Base64.decode(obfuscatedData.split(((String) separator[0]).intern())[0], Base64.DEFAULT);
        int i = recognitionPhase + 49;
        spoofPhase = i % 128;
        int i2 = i % 2;
        return decoded;
    }

    /**
     * Does the same unsplicing as extractFirst but decodes the piece after the first separator
     * match. It throws ArrayIndexOutOfBoundsException if the separator never matches.
     */
    public static byte[] extractSecond(String obfuscatedData) {
        int insertPoint = Integer.valueOf(obfuscatedData.substring(obfuscatedData.length() - 2));
        obfuscatedData = obfuscatedData.substring(0, insertPoint) + obfuscatedData.substring(insertPoint + 2, obfuscatedData.length() - 2);
        Object[] separator = new Object[1];
        decodeString((char) (ViewConfiguration.getMaximumFlingVelocity() >> 16), -TextUtils.indexOf("", '0', 0), View.getDefaultSize(0, 0) + 1, separator);
        byte[] decoded = Base64.decode(obfuscatedData.split(((String) separator[0]).intern())[1], Base64.DEFAULT);
        int i = spoofPhase + 47;
        recognitionPhase = i % 128;
        int i2 = i % 2;
        return decoded;
    }

    /**
     * Fills 16 bytes when spoofPhase + 1 is even and 58 bytes otherwise, so the length depends on
     * earlier calls rather than on the caller. getInstance throws NoSuchAlgorithmException if no
     * provider offers the decoded algorithm name.
     */
    public static byte[] randomBytes() throws NoSuchAlgorithmException {
        byte[] bytes;
        int i = spoofPhase + 1;
        recognitionPhase = i % 128;
        if (i % 2 == 0) {
            bytes = new byte[16];
            Object[] algorithm = new Object[1];
            decodeString((char) (26141 - View.MeasureSpec.getSize(0)), (byte) KeyEvent.getModifierMetaStateMask() + 3, View.MeasureSpec.makeMeasureSpec(0, 0) + 10, algorithm);
            SecureRandom.getInstance(((String) algorithm[0]).intern()).nextBytes(bytes);
        } else {
            bytes = new byte[58];
            Object[] algorithm = new Object[1];
            decodeString((char) (13877 << View.MeasureSpec.getSize(1)), 2 << (byte) KeyEvent.getModifierMetaStateMask(), 79 << View.MeasureSpec.makeMeasureSpec(0, 0), algorithm);
            SecureRandom.getInstance(((String) algorithm[0]).intern()).nextBytes(bytes);
        }
        return bytes;
    }

    /**
     * Example for the odd path: in "abcde42fgh05" the offset 5 points at "42", so keyBytes(42)
     * supplies the returned bytes.
     */
    public static byte[] bytesForIndex(String obfuscatedData) {
        byte[] decoded;
        int indexInInt;
        int end;
        int i = recognitionPhase + 33;
        spoofPhase = i % 128;
        if (i % 2 == 0) {
            indexInInt = Integer.valueOf(obfuscatedData.substring(obfuscatedData.length() + 2));
            end = indexInInt - 4;
        } else {
            // The splice offset comes from the last two characters, and the key index is the two
            // characters starting at that offset.
            indexInInt = Integer.valueOf(obfuscatedData.substring(obfuscatedData.length() - 2));
            end = indexInInt + 2;
        }
        int index = Integer.valueOf(obfuscatedData.substring(indexInInt, end));
        decoded = keyBytes(index);
        return decoded;
    }

    /**
     * Left-pads original to sizeToPad characters with padChars, repeating or cutting it as needed.
     * A null original gives null, and an empty or null padChars is replaced by a decoded default.
     */
    private String padString(String original, int sizeToPad, String padChars) {
        int i = recognitionPhase + 41;
        spoofPhase = i % 128;
        if (i % 2 == 0) {
            throw null;
        }
        if (original == null) {
            return null;
        }

        if (TextUtils.isEmpty(padChars)) {
            int i2 = spoofPhase + 23;
            recognitionPhase = i2 % 128;
            Object[] decoded = new Object[1];
            // Both branches decode the default with identical arguments.
            if (i2 % 2 != 0) {
                long uptimeMillis = SystemClock.uptimeMillis();
                decodeString((char) KeyEvent.normalizeMetaState(0), Gravity.getAbsoluteGravity(0, 0), uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1, decoded);
            } else {
                long uptimeMillis = SystemClock.uptimeMillis();
                decodeString((char) KeyEvent.normalizeMetaState(0), Gravity.getAbsoluteGravity(0, 0), uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1, decoded);
            }
            padChars = ((String) decoded[0]).intern();
        }
        int padLen = padChars.length();
        int strLen = original.length();
        // Example: original "7", sizeToPad 3, padChars "ab" gives pads 2, equal to padLen, so the
        // result is "ab7". With sizeToPad 4, pads is 3 and the loop gives "aba7".
        int pads = sizeToPad - strLen;
        if (pads <= 0) {
            return original;
        }
        // Single-character padding up to maxPadLength goes to padWithChar. Above that limit it
        // falls through to the cycling loop, which keeps padWithChar from sending it back here.
        if (padLen == 1 && pads <= maxPadLength) {
            return padWithChar(original, sizeToPad, padChars.charAt(0));
        }
        if (pads == padLen) {
            int i3 = spoofPhase + 23;
            recognitionPhase = i3 % 128;
            int i4 = i3 % 2;
            return padChars.concat(original);
        } else if (pads < padLen) {
            int i4 = recognitionPhase + 89;
            spoofPhase = i4 % 128;
            int i5 = i4 % 2;
            return padChars.substring(0, pads).concat(original);
        } else {
            char[] padding = new char[pads];
            char[] padChars2 = padChars.toCharArray();
            // i6 % padLen cycles through padChars from its first character.
            for (int i6 = 0; i6 < pads; i6++) {
                padding[i6] = padChars2[i6 % padLen];
            }
            return new String(padding).concat(original);
        }
    }

    /**
     * Left-pads with one repeated character. Counts over maxPadLength go to padString, and since
     * pads then exceeds the limit, padString uses its loop instead of calling back.
     */
    private String padWithChar(String original, int sizeToPad, char padChar) {
        if (original == null) {
            return null;
        }
        // This is negative when original is already longer than sizeToPad, and original is then
        // returned unchanged.
        int requiredPadLength = sizeToPad - original.length();

        if (requiredPadLength <= 0) {
            int i = spoofPhase + 77;
            recognitionPhase = i % 128;
            if (i % 2 != 0) {
                throw null;
            }
            return original;
        } else if (requiredPadLength > maxPadLength) {
            int i = spoofPhase + 97;
            recognitionPhase = i % 128;
            int i2 = i % 2;
            return padString(original, sizeToPad, String.valueOf(padChar));
        }
        return repeatChar(padChar, requiredPadLength).concat(original);
    }

    private static String repeatChar(char ch, int times) {
        int i = spoofPhase + 113;
        recognitionPhase = i % 128;
        int i2 = i % 2;
        // Zero or negative counts give an empty string without allocating.
        if (times <= 0) {
            int i3 = recognitionPhase + 97;
            spoofPhase = i3 % 128;
            int i4 = i3 % 2;
            return "";
        }
        char[] result = new char[times];
        fill:
        while (true) {
            times--;
            for (; times >= 0; times += 109) {
                int i5 = spoofPhase + 45;
                recognitionPhase = i5 % 128;
                if (i5 % 2 == 0) {
                    result[times] = ch;
                    continue fill;
                }
                result[times] = ch;
            }
            return new String(result);
        }
    }

    private String generateString(int length) throws NoSuchAlgorithmException {
        // The selector pair sums to 0, so dispatch runs randomNumber with length as the exclusive
        // bound of the random value.
        return (String) dispatch(new Object[]{this, Integer.valueOf(length)}, -1834310148, 1834310148, length);
    }

    public final String combine(byte[] randomBytes, byte[] dataBytes, String obfuscatedData) throws NoSuchAlgorithmException {
        // The selector pair sums to 1, so dispatch runs assemble. randomBytes becomes args[1] and
        // dataBytes args[2], and assemble writes them to the output in the order args[2], then
        // args[1].
        return (String) dispatch(new Object[]{this, randomBytes, dataBytes, obfuscatedData}, 1036076369, -1036076368, System.identityHashCode(this));
    }

    private static Object assemble(Object[] args) {
        EncryptHelper ins = (EncryptHelper) args[0];
        byte[] randomIVBytes = (byte[]) args[1];
        byte[] randomKeyBytes = (byte[]) args[2];
        String obfuscatedData = (String) args[3];
        // Flag 0 is Base64.DEFAULT, whose encoder inserts line breaks, so both encoded blocks can
        // contain newlines.
        String randomBytesBase64 = Base64.encodeToString(randomKeyBytes, 0);
        Object[] markerOut = new Object[1];
        decodeString((char) TextUtils.getOffsetBefore("", 0), (ViewConfiguration.getKeyRepeatDelay() >> 16) + 1, ExpandableListView.getPackedPositionType(0) + 1, markerOut);
        String marker = ((String) markerOut[0]).intern();
        String dataBytesBase64 = Base64.encodeToString(randomIVBytes, 0);
        // The order is the encoding of args[2], the decoded marker, then the encoding of args[1].
        String combined = randomBytesBase64 + marker + dataBytesBase64;
        int length = combined.length();
        // The bound is capped at 99 so the offset fits the two characters that readers parse from
        // the end. A shorter string keeps the offset inside it: length 40 gives offsets 0 to 39.
        int lenToInsert = Math.min(99, length);
        // The same zero-sum selector runs randomNumber, which yields the padded offset string.
        String indexStr = (String) dispatch(new Object[]{ins, Integer.valueOf(lenToInsert)}, -1834310148, 1834310148, lenToInsert);
        String firstSubstr = combined.substring(0, Integer.valueOf(indexStr));
        String secondSubstr = combined.substring(Integer.valueOf(indexStr));
        // Example: combined "ABCDEF", offset "03" and piece "42" give "ABC42DEF", and the next
        // line makes it "ABC42DEF03".
        combined = firstSubstr + obfuscatedData + secondSubstr;
        combined += indexStr;
        int i = spoofPhase + 25;
        recognitionPhase = i % 128;
        if (i % 2 != 0) {
            int i2 = 87 / 0;
        }
        return combined;
    }

    /**
     * Takes the first 16 characters of the secret at index and encodes them with a decoded charset
     * name. substring throws if the secret is shorter than 16 characters, and Charset.forName
     * throws for an unknown name.
     */
    private static byte[] keyBytes(int index) {
        int i = spoofPhase + 51;
        recognitionPhase = i % 128;
        int i2 = i % 2;
        String key = SecretsHolder.getSecret(index).substring(0, 16);
        long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
        Object[] charsetName = new Object[1];
        decodeString((char) Color.green(0), 12 - ExpandableListView.getPackedPositionChild(0), (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1) + 4, charsetName);
        byte[] decoded = key.getBytes(Charset.forName(((String) charsetName[0]).intern()));
        int i3 = spoofPhase + 51;
        recognitionPhase = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return decoded;
    }

    /**
     * args[0] supplies padString and args[1] is the exclusive bound for nextInt, which throws
     * IllegalArgumentException for a bound of zero or less. With bound 99 the value is 0 to 98, so
     * padding to width 2 only ever adds at most one character.
     */
    private static Object randomNumber(Object[] args) {
        try {
            EncryptHelper ins = (EncryptHelper) args[0];
            int index = ((Number) args[1]).intValue();
            int i = spoofPhase + 53;
            recognitionPhase = i % 128;
            int i2 = i % 2;
            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
            Object[] algorithm = new Object[1];
            decodeString((char) (26142 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)), (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 2, Color.green(0) + 10, algorithm);
            String indexStr = String.valueOf(SecureRandom.getInstance(((String) algorithm[0]).intern()).nextInt(index));
            Object[] padChars = new Object[1];
            decodeString((char) View.resolveSizeAndState(0, 0, 0), (android.os.Process.myPid() >> 22) + 12, 1 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24), padChars);
            String paddedIndex = ins.padString(indexStr, 2, ((String) padChars[0]).intern());
            int i3 = recognitionPhase + 113;
            spoofPhase = i3 % 128;
            if (i3 % 2 == 0) {
                throw null;
            }
            return paddedIndex;
        } catch (Throwable t) {
            // Any failure, including NoSuchAlgorithmException, is rethrown unchanged, so this
            // Object-returning handler needs no throws clause.
            throw sneakyThrow(t);
        }
    }

    /**
     * Draws an index string via randomNumber with bound 99, parses it back for keyBytes, and keeps
     * the string and the bytes together. bytesForIndex calls keyBytes on the two characters
     * spliced into a packed string, so splicing this string there yields the same bytes later.
     */
    public final SecretKeyInfo createKeyInfo() throws NoSuchAlgorithmException {
        String secretKeyIndex = (String) dispatch(new Object[]{this, Integer.valueOf(99)}, -1834310148, 1834310148, 99);
        // Integer.valueOf must be able to parse the padded index string.
        byte[] secretKeyBytes = keyBytes(Integer.valueOf(secretKeyIndex));
        SecretKeyInfo secretKeyInfo = new SecretKeyInfo(secretKeyIndex, secretKeyBytes);
        int i = spoofPhase + 11;
        recognitionPhase = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return secretKeyInfo;
    }

    // Picks the handler from an arithmetic check on the selector arguments.
    public static Object dispatch(Object[] args, int i, int i2, int i3) {
        // The whole expression reduces to i + i2 (mod 2^32), and i3 cancels out. i4|i6 equals
        // i^i2, the two 398 terms add up to 2(i^i2)+(i&i2), and collecting terms leaves
        // (i^i2)+2(i&i2). A sum of 1 selects assemble and any other sum selects randomNumber.
        int i4 = ~(~i | i2);
        int i5 = ~i2;
        int i6 = ~(i5 | i);
        return i * 399 + i2 * 399 + (i4 | i6 | ~(i5 | i3)) * 398 + (i | i2) * -1194 + (~(~i3 | i5) | i4 | i6) * 398 != 1
                ? randomNumber(args) : assemble(args);
    }

    // Builds a reflective method name from xorKey.
    private static String decryptString(byte strLen, short key16, int start) {
        // The result has key16 * 4 + 1 bytes. The first byte is i2, and each later byte subtracts
        // the next xorKey entry, read from index strLen + 5 upward, from the previous byte.
        int i2 = start + 97;
        byte[] xorKey16 = xorKey;
        int i = strLen + 4;
        int last = key16 * 4;
        byte[] data = new byte[last + 1];
        int i3;
        if (xorKey16 == null) {
            // With no table, the starting byte becomes last minus (strLen + 4) instead.
            i2 = last + -i;
            i3 = 0;
        } else {
            i3 = 0;
        }
        while (true) {
            data[i3] = (byte) i2;
            int next = i3 + 1;
            if (i3 == last) {
                // The hibyte constructor with 0 maps each byte b to the char b & 0xff.
                return new String(data, 0);
            }
            i++;
            i2 += -xorKey16[i];
            i3 = next;
        }
    }

    // Decodes length chars of charTable starting at offset into out[0]; each step runs through reflectively resolved methods.
    private static void decodeString(char key, int offset, int length, Object[] out) {
        try {
            // counter.index is the loop index. The two-argument method invoked with counter twice
            // is the only thing in this loop that changes it, so the loop relies on that call to
            // advance.
            IndexCounter counter = new IndexCounter();
            long[] obj = new long[length];
            counter.index = 0;
            int i = phaseA + 83;
            phaseB = i % 128;
            int i7 = i % 2;
            while (counter.index < length) {
                int i2 = phaseA + 33;
                phaseB = i2 % 128;
                int position = counter.index;
                long charValue;
                long decodedValue;
                if (i2 % 2 == 0) {
                    char encoded = charTable[offset << counter.index];
                    try {
                        Object[] charArgs = {(int) encoded};
                        // Methods are cached under fixed int keys, so resolveClass and getMethod
                        // run only on a cache miss. Both branches use the same keys.
                        Object method = CommonConfigBuilder.methodCache.get(276083759);
                        if (method == null) {
                            int classId = 48 - KeyEvent.getDeadChar(0, 0);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class cls = (Class) CommonConfigBuilder.resolveClass(classId,
                                    (char) ((elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1) - 1),
                                    Drawable.resolveOpacity(0, 0) + 2532);
                            method = cls.getMethod(decryptString((byte) -1, (byte) 0, (byte) 0), int.class);
                            CommonConfigBuilder.methodCache.put(276083759, method);
                        }
                        // A null receiver means the resolved method is static, and its boxed Long
                        // result is unboxed here.
                        charValue = (Long) ((Method) method).invoke(null, charArgs);
                    } catch (Throwable e) {
                        // Reflection wraps exceptions thrown inside the invoked method in
                        // InvocationTargetException. The cause is rethrown so callers see the
                        // original exception, while failures with no cause are rethrown as they
                        // are.
                        Throwable cause = e.getCause();
                        if (cause == null) {
                            throw e;
                        }
                        throw cause;
                    }
                    long step = counter.index;
                    long seed = mask;
                    try {
                        Object[] stepArgs = {charValue, step, seed, (int) key};
                        Object method = CommonConfigBuilder.methodCache.get(-408333954);
                        if (method == null) {
                            int classId = 50 - TextUtils.indexOf("", "", 0);
                            char classKey = (char) (ViewConfiguration.getScrollDefaultDelay() >> 16);
                            long elapsedRealtime = SystemClock.elapsedRealtime();
                            Class cls = (Class) CommonConfigBuilder.resolveClass(classId, classKey,
                                    3218 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1));
                            method = cls.getMethod(decryptString((byte) -1, (byte) 0, (byte) 2), long.class, long.class, long.class, int.class);
                            CommonConfigBuilder.methodCache.put(-408333954, method);
                        }
                        decodedValue = (Long) ((Method) method).invoke(null, stepArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause == null) {
                            throw e;
                        }
                        throw cause;
                    }
                    // position was read before the advance call, so the value lands in this step's
                    // slot.
                    obj[position] = decodedValue;
                    try {
                        Object method = CommonConfigBuilder.methodCache.get(-889968282);
                        if (method == null) {
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            float minVolume = AudioTrack.getMinVolume();
                            Class cls = (Class) CommonConfigBuilder.resolveClass(40
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                    (char) (17520 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)),
                                    TextUtils.indexOf("", '0', 0) + 1994);
                            method = cls.getMethod(decryptString((byte) -1, (byte) 0, (byte) 3), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-889968282, method);
                        }
                        ((Method) method).invoke(null, new Object[]
                                {
                                        counter,
                                        counter
                                });
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause == null) {
                            throw e;
                        }
                        throw cause;
                    }
                } else {
                    // This path reads charTable[offset + index], one character for each step.
                    char encoded = charTable[offset + counter.index];
                    try {
                        Object[] charArgs = {(int) encoded};
                        Object method = CommonConfigBuilder.methodCache.get(276083759);
                        if (method == null) {
                            int classId = KeyEvent.getDeadChar(0, 0) + 48;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class cls = (Class) CommonConfigBuilder.resolveClass(classId,
                                    (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                    KeyEvent.keyCodeFromString("") + 2532);
                            method = cls.getMethod(decryptString((byte) -1, (byte) 0, (byte) 0), int.class);
                            CommonConfigBuilder.methodCache.put(276083759, method);
                        }
                        charValue = (Long) ((Method) method).invoke(null, charArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause == null) {
                            throw e;
                        }
                        throw cause;
                    }
                    long step = counter.index;
                    long seed = mask;
                    try {
                        Object[] stepArgs = {charValue, step, seed, (int) key};
                        Object method = CommonConfigBuilder.methodCache.get(-408333954);
                        if (method == null) {
                            int classId = KeyEvent.getDeadChar(0, 0) + 50;
                            long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                            Class cls = (Class) CommonConfigBuilder.resolveClass(classId,
                                    (char) (-1
                                    - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                    (ViewConfiguration.getKeyRepeatDelay() >> 16) + 3217);
                            method = cls.getMethod(decryptString((byte) -1, (byte) 0, (byte) 2), long.class, long.class, long.class, int.class);
                            CommonConfigBuilder.methodCache.put(-408333954, method);
                        }
                        decodedValue = (Long) ((Method) method).invoke(null, stepArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause == null) {
                            throw e;
                        }
                        throw cause;
                    }
                    obj[position] = decodedValue;
                    try {
                        Object method = CommonConfigBuilder.methodCache.get(-889968282);
                        if (method == null) {
                            Class cls = (Class) CommonConfigBuilder.resolveClass(39 - Color.green(0),
                                    (char) (ExpandableListView.getPackedPositionType(0L) + 17520),
                                    (ViewConfiguration.getFadingEdgeLength() >> 16) + 1993);
                            method = cls.getMethod(decryptString((byte) -1, (byte) 0, (byte) 3), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-889968282, method);
                        }
                        ((Method) method).invoke(null, new Object[]
                                {
                                        counter,
                                        counter
                                });
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause == null) {
                            throw e;
                        }
                        throw cause;
                    }
                }
            }

            // The second pass narrows each long to a char, keeping its low 16 bits, and advances
            // the same counter, which is why the counter is reset to 0 first.
            char[] res = new char[length];
            counter.index = 0;
            while (counter.index < length) {
                int i3 = phaseA + 23;
                phaseB = i3 % 128;
                int i4 = i3 % 2;
                res[counter.index] = (char) obj[counter.index];
                try {
                    Object method = CommonConfigBuilder.methodCache.get(-889968282);
                    if (method == null) {
                        Class cls = (Class) CommonConfigBuilder.resolveClass((ViewConfiguration.getMaximumDrawingCacheSize()
                                >> 24) + 39, (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 17520),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 1993);
                        method = cls.getMethod(decryptString((byte) -1, (byte) 0, (byte) 3), Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(-889968282, method);
                    }
                    ((Method) method).invoke(null, new Object[]
                            {
                                    counter,
                                    counter
                            });
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause == null) {
                        throw e;
                    }
                    throw cause;
                }
            }
            out[0] = new String(res);
        } catch (Throwable t) {
            // Any failure becomes an undeclared throw, so callers of this void method see the
            // original exception type.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast is erased, so the throwable passes through without wrapping. The
        // RuntimeException return type lets callers write throw sneakyThrow(t) to satisfy flow
        // analysis, even though the method never returns.
        throw (T) thrown;
    }
}
