/*
 * Stops outgoing OkHttp calls when the device has no connected active network, raising
 * NoConnectivityException instead of sending the request, and turns socket timeouts into the same
 * exception. isConnected() looks up a system service whose name comes from decode(). decode()
 * rebuilds a string from a char array through methods found by reflection and cached in
 * CommonConfigBuilder.methodCache, and decodeName() builds one of those method names from
 * nameBytes. The static counter pairs flowIndex/flowState and decodeIndex/decodeState change on
 * each call.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import android.app.Application;
import android.content.Context;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.StringDecoder;
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.SocketTimeoutException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

@Singleton
public class ConnectivityInterceptor implements Interceptor {
    private static byte[] nameBytes = null;
    private static int nameSeed;
    private static int decodeState;
    private static int decodeIndex;
    private static int flowState;
    private static int flowIndex;
    /**
     * Set in the static block. decode() XORs it with a fixed mask before calling
     * StringDecoder.decodeChars, and it also passes it unchanged to the per-character method.
     */
    private static long cipherKey;
    private Application application;

    static {
        // Runs first, so nameBytes is set before any decodeName() call made while decoding.
        initNameBytes();
        decodeState = 0;
        decodeIndex = 1;
        flowState = 0;
        flowIndex = 1;
        cipherKey = -6106491172184056841L;
    }

    @Inject
    public ConnectivityInterceptor(Application application) {
        this.application = application;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Connectivity is checked before chain.proceed, so an offline device never sends the
        // request. Only SocketTimeoutException is mapped; any other IOException from the chain
        // propagates as is.
        int i = flowIndex + 93;
        flowState = i % 128;
        int i1 = i % 2;
        if (!isConnected(this.application)) {
            throw new NoConnectivityException();
        }
        Request.Builder newBuilder = chain.request().newBuilder();
        Response response;
        try {
            response = chain.proceed(newBuilder.build());
        } catch (SocketTimeoutException e) {
            throw new NoConnectivityException();
        }
        int i2 = flowIndex + 69;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            throw null;
        }
        return response;
    }

    /**
     * Returns false when getActiveNetworkInfo() is null or reports not connected. Traced from
     * intercept() with the start counters: flowState is 94 there, so here 94 + 105 = 199 sets
     * flowIndex to 71. With a connected network, 71 + 79 = 150 sets flowState to 22, and since 150
     * is even the result is true.
     */
    public static boolean isConnected(Context context) {
        int i = flowState + 105;
        flowIndex = i % 128;
        int i1 = i % 2;
        boolean connected = false;
        int length = -1 - TextUtils.indexOf("", '0', 0, 0);
        Object[] result = new Object[1];
        decode("", length, result);
        // The decoded service name is interned before the lookup, and the returned service is cast
        // to ConnectivityManager.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService(((String) result[0]).intern()))
                .getActiveNetworkInfo();
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            int i3 = flowIndex + 79;
            flowState = i3 % 128;
            if (i3 % 2 == 0) {
                connected = true;
            }
        }
        return connected;
    }

    // Decodes an obfuscated string through reflectively resolved helpers and stores it in out[0].
    private static void decode(String input, int length, Object[] out) {
        try {
            Object source = input;
            if (input != null) {
                source = input.toCharArray();
                int i1 = decodeState + 57;
                decodeIndex = i1 % 128;
                int i2 = i1 % 2;
            }
            char[] encoded = (char[]) source;
            StringDecoder decoder = new StringDecoder();
            // The first four chars act as a key block. The loop starts at index 4 and XORs each
            // later char with chars[index % 4], and the final string drops those four.
            char[] chars = StringDecoder.decodeChars(cipherKey ^ 0x8e22084c0e7873e5L, encoded, length);
            decoder.index = 4;
            // Nothing in this loop body increments decoder.index, so the loop ends only when the
            // second reflective call has moved it to chars.length; offset always trails index by
            // 4.
            while (decoder.index < chars.length) {
                int i1 = decodeState + 83;
                decodeIndex = i1 % 128;
                int i2 = i1 % 2;
                decoder.offset = decoder.index - 4;
                int index = decoder.index;
                long value = chars[decoder.index] ^ chars[decoder.index % 4];
                long offset = decoder.offset;
                long key = cipherKey;
                Throwable error;
                invocation: {
                    char charValue;
                    try {
                        Object[] args = new Object[3];
                        args[2] = key;
                        args[1] = offset;
                        args[0] = value;
                        // Method objects are cached by integer key, so the class lookup and
                        // getMethod run only on the first pass.
                        Object method = CommonConfigBuilder.methodCache.get(-1815179041);
                        if (method == null) {
                            int classId = TextUtils.indexOf("", "", 0) + 79;
                            char c = (char) ((ViewConfiguration.getTapTimeout() >> 16) + 48234);
                            float complexToFloat = TypedValue.complexToFloat(0);
                            method = ((Class) CommonConfigBuilder.resolveClass(classId, c,
                                    445 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1)))
                                    .getMethod("", long.class, long.class, long.class);
                            CommonConfigBuilder.methodCache.put(-1815179041, method);
                        }
                        // The resolved method is static, since it is invoked with a null receiver.
                        // It takes the XORed value, the offset and cipherKey as three longs and
                        // returns the replacement char.
                        charValue = (Character) ((Method) method).invoke(null, args);
                    } catch (Throwable e) {
                        error = e;
                        break invocation;
                    }
                    chars[index] = charValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = decoder;
                        args[0] = decoder;
                        Object method = CommonConfigBuilder.methodCache.get(-510646515);
                        if (method == null) {
                            int classId = 87 - (ViewConfiguration.getMinimumFlingVelocity() >> 16);
                            float pointLength = PointF.length(0.0F, 0.0F);
                            Class c = (Class) CommonConfigBuilder.resolveClass(classId,
                                    (char) (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1),
                                    955 - (ViewConfiguration.getEdgeSlop() >> 16));
                            byte b = (byte) 0;
                            byte b1 = (byte) b;
                            method = c.getMethod(decodeName(b, b1, (byte) b1), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-510646515, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable e) {
                        error = e;
                    }
                }
                // Reflection wraps failures in InvocationTargetException, so the underlying cause
                // is rethrown when there is one; otherwise the caught throwable itself is
                // rethrown.
                Throwable cause = error.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw error;
            }
            // Skips the four leading key chars, so the output length is chars.length - 4.
            out[0] = new String(chars, 4, chars.length - 4);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The first byte is 116 - base * 4. Each later byte adds the source byte at a running offset
     * that starts at start * 2 + 4, and the loop stops when position equals -3 * size. new
     * String(bytes, 0) uses 0 as the high byte of each char.
     */
    private static String decodeName(short start, short size, short base) {
        int i = start * 2 + 4;
        int current = 116 - base * 4;
        int count = size * 3;
        byte[] source = nameBytes;
        byte[] result = new byte[1 - count];
        int last = 0 - count;
        int position;
        if (source == null) {
            current = last + i;
            i++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            result[position] = (byte) current;
            int next = position + 1;
            if (position == last) {
                return new String(result, 0);
            }
            current += source[i];
            i++;
            position = next;
        }
    }

    static void initNameBytes() {
        nameBytes = new byte[]{};
        nameSeed = 134;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so no ClassCastException occurs. The
        // RuntimeException return type lets callers write throw sneakyThrow(...), which the
        // compiler treats as ending the path.
        throw (T) thrown;
    }
}
