/*
 * Builds SSL sockets through a wrapped SSLSocketFactory and restricts each SSLSocket it returns to
 * a fixed set of enabled protocol names. The static initializer fills the key and integer tables,
 * then runs decryptStrings to produce that protocol list once per class load. decryptStrings maps
 * the integer table through a reflectively resolved static method, then runs a 16-round block loop
 * over int pairs. Every reflective Method is cached in CommonConfigBuilder.reflectionCache under a
 * fixed int key, so each is resolved only once.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CipherState;
import com.telrofen.welcome_sdk.CommonConfigBuilder;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class CustomTLSSocketFactory extends SSLSocketFactory {

    /**
     * Holds one interned string built in the static block; it is shared by every socket this class
     * configures.
     */
    private static final String[] protocols;

    /**
     * Package-private and not assigned in this class; every override forwards to it, so it must be
     * set before any socket or cipher-suite call, or a NullPointerException follows.
     */
    SSLSocketFactory delegate;

    static {
        // Both init calls must come first because decryptStrings reads keyBytes, magicValue and
        // encryptedInts. The fields at 85-87 have no initializers; one added there would run after
        // this block in textual order and overwrite these values.
        initKeyBytes();
        initEncryptedInts();
        int[] data = {};
        float minVolume = AudioTrack.getMinVolume();
        // The sign of the minimum volume (-1, 0 or 1) plus 7; a minimum of 0.0F gives a result
        // length of 7.
        int length = (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 7;
        String[] decrypted = new String[1];
        Object[] result = new Object[1];
        decryptStrings(data, length, result);
        // Interning makes the stored name the canonical pooled instance of that string.
        decrypted[0] = ((String) result[0]).intern();
        protocols = decrypted;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        // Cipher suites pass through unchanged; only protocols are altered by this factory.
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers SSL over an already connected socket; autoClose decides whether closing the SSL
        // socket also closes s.
        return enableProtocols(delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException, UnknownHostException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException, UnknownHostException {
        return enableProtocols(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return enableProtocols(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return enableProtocols(delegate.createSocket(address, port, localAddress, localPort));
    }

    /**
     * Sockets that are not SSLSocket come back untouched. setEnabledProtocols throws
     * IllegalArgumentException if a listed name is unsupported, so a bad list fails at socket
     * creation.
     */
    private static Socket enableProtocols(Socket socket) {
        if (socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(protocols);
        }
        return socket;
    }

    /**
     * Read by decryptName as a byte table stepped through from offset + 5.
     */
    private static byte[] keyBytes;
    private static int magicValue;
    /**
     * Source integers for decryptStrings; after mapping they serve both as the array length and as
     * the subkeys.
     */
    private static int[] encryptedInts;

    static void initKeyBytes() {
        keyBytes = new byte[]{};
        magicValue = 199;
    }

    static void initEncryptedInts() {
        encryptedInts = new int[]{};
    }

    // Decrypts int pairs with a 16-round Feistel cipher whose subkeys come from encryptedInts
    private static void decryptStrings(int[] data, int resultLength, Object[] result) {
        try {
            CipherState state = new CipherState();

            char[] tmp = new char[4];
            // Two chars per input int, because each int is split into its high and low 16 bits.
            char[] result0 = new char[data.length * 2];

            // Maps each entry through a static int-to-int method found by reflection; null array
            // skips mapping.
            int[] decryptedIntsTmp = encryptedInts;
            if (decryptedIntsTmp != null) {
                int decryptedIntsTmpLength = decryptedIntsTmp.length;
                int[] decryptedIntsTmpResult = new int[decryptedIntsTmpLength];
                for (int i = 0; i < decryptedIntsTmpLength; i++) {
                    int value = decryptedIntsTmp[i];
                    int mapped;
                    try {
                        Object[] args = {value};
                        Object method = CommonConfigBuilder.reflectionCache.get(-676345893);
                        if (method == null) {
                            // These arguments feed resolveClass to locate the class; the lookup
                            // happens only when the cache has no entry.
                            int classArg = 51 - TextUtils.getOffsetAfter("", 0);
                            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
                            Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(classArg,
                                    (char) (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1),
                                    KeyEvent.keyCodeFromString("") + 746);
                            byte b = (byte) -1;
                            byte b1 = (byte) (b + 1);
                            method = type.getMethod(decryptName(b, b1, (byte) (b1 + 3)), int.class);
                            CommonConfigBuilder.reflectionCache.put(-676345893, method);
                        }
                        // A null receiver means the cached Method must be static.
                        mapped = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflective invoke wraps failures in InvocationTargetException; throwing
                        // the cause surfaces the method's own exception.
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                    decryptedIntsTmpResult[i] = mapped;
                }
                decryptedIntsTmp = decryptedIntsTmpResult;
            }

            int encryptedIntsLength = decryptedIntsTmp.length;
            int[] decryptedIntsResult = new int[encryptedIntsLength];
            // Maps the same table a second time with the same cache key, so the Method cached by
            // the first pass is reused.
            int[] keySource = encryptedInts;
            if (keySource != null) {
                int keySourceLength = keySource.length;
                int[] keySourceResult = new int[keySourceLength];
                for (int i = 0; i < keySourceLength; i++) {
                    int value = keySource[i];
                    int mapped;
                    try {
                        Object[] args = {value};
                        Object method = CommonConfigBuilder.reflectionCache.get(-676345893);
                        if (method == null) {
                            int classArg = 51 - (android.os.Process.myTid() >> 22);
                            char charArg = (char) (android.os.Process.getThreadPriority(0) + 20 >> 6);
                            long uptimeMillis = SystemClock.uptimeMillis();
                            Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(classArg, charArg,
                                    (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1) + 745);
                            byte b = (byte) -1;
                            byte b1 = (byte) (b + 1);
                            method = type.getMethod(decryptName(b, b1, (byte) (b1 + 3)), int.class);
                            CommonConfigBuilder.reflectionCache.put(-676345893, method);
                        }
                        mapped = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                    keySourceResult[i] = mapped;
                }
                keySource = keySourceResult;
            }
            // Both arrays come from encryptedInts, so the copy covers the whole mapped table.
            System.arraycopy(keySource, 0, decryptedIntsResult, 0, encryptedIntsLength);

            state.index = 0;
            // the index is advanced by the reflective call at the end of each block
            while (state.index < data.length) {
                // Each block takes two ints, so data must have an even length or data[state.index
                // + 1] throws ArrayIndexOutOfBoundsException.
                tmp[0] = (char) (data[state.index] >> 16);
                tmp[1] = (char) data[state.index];
                tmp[2] = (char) (data[state.index + 1] >> 16);
                tmp[3] = (char) data[state.index + 1];

                state.left = (tmp[0] << 16) + tmp[1];
                state.right = (tmp[2] << 16) + tmp[3];

                // Subkeys are reversed before the rounds and reversed back at 229, so every block
                // starts from the same key order.
                CipherState.reverseKeys(decryptedIntsResult);

                for (int j = 0; j < 16; j++) {
                    // Rounds use subkeys 0 to 15 and the final whitening uses 16 and 17, so the
                    // table needs at least 18 entries.
                    state.left ^= decryptedIntsResult[j];
                    int roundValue = CipherState.roundFunction(state.left);
                    int next;
                    try {
                        Object[] args = new Object[4];
                        args[3] = state;
                        args[2] = state;
                        args[1] = roundValue;
                        args[0] = state;
                        Object method = CommonConfigBuilder.reflectionCache.get(-1309309778);
                        if (method == null) {
                            int classArg = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 51;
                            char charArg = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                            long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                            Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(classArg, charArg,
                                    (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                    + 745);
                            byte b = (byte) -1;
                            byte b1 = (byte) (b + 1);
                            method = type.getMethod(decryptName(b, b1, (byte) b1), Object.class, int.class, Object.class,
                                    Object.class);
                            CommonConfigBuilder.reflectionCache.put(-1309309778, method);
                        }
                        next = (Integer) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        throw cause != null ? cause : e;
                    }
                    // Standard Feistel swap: the old right half becomes left, and the reflective
                    // result becomes the new right.
                    state.left = state.right;
                    state.right = next;
                }

                // Undoes the swap made by the last round, as a Feistel network requires.
                int swap = state.left;
                state.left = state.right;
                state.right = swap;

                state.right ^= decryptedIntsResult[16];
                state.left ^= decryptedIntsResult[17];

                // Unsigned shift so the high char is not sign-extended; the char cast keeps only
                // 16 bits in either case.
                tmp[0] = (char) (state.left >>> 16);
                tmp[1] = (char) state.left;
                tmp[2] = (char) (state.right >>> 16);
                tmp[3] = (char) state.right;

                CipherState.reverseKeys(decryptedIntsResult);

                // state.index counts ints, so the output offset is index * 2; a block at index 2
                // writes chars 4 to 7.
                result0[state.index * 2] = tmp[0];
                result0[state.index * 2 + 1] = tmp[1];
                result0[state.index * 2 + 2] = tmp[2];
                result0[state.index * 2 + 3] = tmp[3];

                // This call receives state and advances state.index; the loop depends on it to
                // move to the next pair and to end.
                try {
                    Object[] args = new Object[2];
                    args[1] = state;
                    args[0] = state;
                    Object method = CommonConfigBuilder.reflectionCache.get(-1770567972);
                    if (method == null) {
                        int classArg = (ViewConfiguration.getTouchSlop() >> 8) + 50;
                        long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                        Class<?> type = (Class<?>) CommonConfigBuilder.resolveClass(classArg,
                                (char) (1
                                - (elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1)),
                                View.MeasureSpec.makeMeasureSpec(0, 0) + 3217);
                        byte b = (byte) -1;
                        byte b1 = (byte) (b + 1);
                        method = type.getMethod(decryptName(b, b1, (byte) (b1 + 1)), Object.class, Object.class);
                        CommonConfigBuilder.reflectionCache.put(-1770567972, method);
                    }
                    ((Method) method).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    throw cause != null ? cause : e;
                }
            }

            // Keeps only the first resultLength chars of the buffer.
            result[0] = new String(result0, 0, resultLength);
        } catch (Throwable thrown) {
            // Passes checked exceptions up without wrapping; escaping the static block, any
            // non-Error becomes ExceptionInInitializerError.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a string of count * 3 + 1 chars: the first byte is seed + 65, and each later byte
     * subtracts the next key byte. Callers pass count 0, so last is 0 and the loop returns after
     * one byte without reading keyBytes. new String(byte[], 0) sets each char's high byte to 0.
     */
    private static String decryptName(int offset, int count, short seed) {
        int keyIndex = offset + 4;
        int value = seed + 65;
        int last = count * 3;
        byte[] key = keyBytes;
        byte[] out = new byte[last + 1];
        int outIndex = 0;
        if (key == null) {
            value = keyIndex + -value;
        }
        while (true) {
            keyIndex++;
            out[outIndex] = (byte) value;
            if (outIndex == last) {
                return new String(out, 0);
            }
            byte b = key[keyIndex];
            outIndex++;
            value += -b;
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

}
