/*
 * Wraps each HTTP response so that its body reports download progress. intercept reads an integer
 * from a request header and removes a header from the request it forwards. It then hands that
 * value and the stored listener to a DownloadProgressResponseBody built around the original body.
 * Header names come from decodeString, which builds each string one character at a time through
 * three static methods looked up by reflection and cached in CommonConfigBuilder.methodCache, with
 * decodeName supplying the method names. The static initializer fills the tables these helpers
 * read, and the static counters are rewritten on every intercept and decode call.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import android.graphics.Color;
import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeCursor;
import com.telrofen.welcome_sdk.data.remote.DownloadProgressResponseBody;

import java.io.IOException;
import java.lang.reflect.Method;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadProgressInterceptor implements Interceptor {
    private static byte[] nameBytes = null;
    private static int nameSeed = 0;
    private static char[] encodedChars;
    /**
     * Key passed as the third argument to the per-character transform in decodeString; set once by
     * initCharTable.
     */
    private static long cipherKey;
    private static int decodeState;
    private static int decodeCounter;
    private static int flowState;
    private static int flowCounter;
    /**
     * Progress callback handed to every wrapped response body; set once in the constructor and
     * shared by all responses this interceptor handles.
     */
    private DownloadProgressResponseBody.DownloadProgressListener listener;

    static {
        // Fills the name and character tables that decodeName and decodeString read; class
        // initialization completes before intercept can run, so both are set by then.
        initNameTable();
        decodeState = 0;
        decodeCounter = 1;
        flowState = 0;
        flowCounter = 1;
        initCharTable();
        android.os.Process.getGidForName("");
        ViewConfiguration.getMaximumFlingVelocity();
        SystemClock.elapsedRealtimeNanos();
        // With flowCounter at 1, i is 96, so flowState becomes 96 and the even value skips the
        // throw below.
        int i = flowCounter + 95;
        flowState = i % 128;
        if (i % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * The listener is stored exactly as given, with no null check, and reused for every response.
     */
    public DownloadProgressInterceptor(DownloadProgressResponseBody.DownloadProgressListener listener) {
        this.listener = listener;
    }

    /**
     * Rewrites the request headers, then calls chain.proceed exactly once and replaces only the
     * response body.
     */
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // On the first call after class load flowState is 96, so i is 201, flowCounter becomes 73
        // and the odd value selects the second branch; the two branches differ only in how they
        // compute the decodeString arguments before reading the header.
        int i = flowState + 105;
        flowCounter = i % 128;
        int headerValue;
        // The labeled blocks route three outcomes. A missing header (break parse) and a parsed
        // number both reach the counter update at the end of track, while a non-numeric value
        // (break track) skips it; all three leave headerValue set.
        track: {
            parse: {
                String header;
                if (i % 2 == 0) {
                    Request request = chain.request();
                    char c = (char) (52775 >> Gravity.getAbsoluteGravity(0, 1));
                    float length = PointF.length(1.0F, 2.0F);
                    int offset = length > 1.0F ? 1 : length == 1.0F ? 0 : -1;
                    int count = 58 << (ViewConfiguration.getWindowTouchSlop() << 66);
                    Object[] result = new Object[1];
                    // The decoded header name comes back through result[0], not as a return value.
                    decodeString(c, offset, count, result);
                    header = request.header(((String) result[0]).intern());
                    // A request without this header gets a headerValue of 0 instead of failing.
                    if (header == null) {
                        headerValue = 0;
                        break parse;
                    }
                } else {
                    Request request = chain.request();
                    char c = (char) (52775 - Gravity.getAbsoluteGravity(0, 0));
                    float length = PointF.length(0.0F, 0.0F);
                    int offset = length > 0.0F ? 1 : length == 0.0F ? 0 : -1;
                    int count = (ViewConfiguration.getWindowTouchSlop() >> 8) + 19;
                    Object[] result = new Object[1];
                    decodeString(c, offset, count, result);
                    header = request.header(((String) result[0]).intern());
                    if (header == null) {
                        headerValue = 0;
                        break parse;
                    }
                }
                try {
                    // A header value of 1024 gives headerValue 1024; a value such as 12abc throws
                    // NumberFormatException, prints the stack trace and falls back to 0.
                    headerValue = Integer.parseInt(header);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    headerValue = 0;
                    break track;
                }
            }
            // With flowCounter at 73 from the first call, next is 130 and flowState becomes 2 for
            // the following call.
            int next = flowCounter + 57;
            flowState = next % 128;
            int parity = next % 2;
        }
        // headerValue was already read from the original request, so removing the decoded header
        // here hides it from later interceptors and from the server.
        Request.Builder builder = chain.request().newBuilder();
        char c = (char) (52775 - ExpandableListView.getPackedPositionType(0L));
        int offset = -1 - (byte) KeyEvent.getModifierMetaStateMask();
        int count = TextUtils.lastIndexOf("", '0', 0, 0) + 20;
        Object[] result = new Object[1];
        decodeString(c, offset, count, result);
        Response response = chain.proceed(builder.removeHeader(((String) result[0]).intern()).build());
        // newBuilder copies status and headers, so only the body changes; the wrapper receives the
        // original body, the parsed value and the listener.
        return response.newBuilder().body(new DownloadProgressResponseBody(response.body(), headerValue, listener)).build();
    }

    // Decodes a string from the encoded character table through reflectively resolved helpers.
    private static void decodeString(char mask, int offset, int length, Object[] result) {
        // Works in two passes over cursor.position. The first pass fills decoded with one long per
        // character by sending each table entry through two reflective calls, and the second
        // narrows each long to a char and builds the string. Neither loop changes cursor.position
        // itself, so both passes end only because the method cached under -889968282 advances it.
        try {
            DecodeCursor cursor = new DecodeCursor();
            // A length of zero skips both passes, so result[0] gets a zero-length string and no
            // reflective call is made.
            long[] decoded = new long[length];
            cursor.position = 0;
            Throwable e;
            while (true) {
                if (cursor.position >= length) {
                    char[] chars = new char[length];
                    // Resetting the cursor makes the second pass walk the same indices from 0.
                    cursor.position = 0;
                    // decodeCounter stays 1 after the static initializer, so next is 122 here and
                    // only decodeState is written.
                    int next = decodeCounter + 121;
                    decodeState = next % 128;
                    int parity = next % 2;
                    while (true) {
                        if (cursor.position >= length) {
                            result[0] = new String(chars);
                            return;
                        }
                        // The cast through int to char keeps the low 16 bits of each decoded long.
                        chars[cursor.position] = (char) (int) decoded[cursor.position];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            // Each Method is resolved once and stored in
                            // CommonConfigBuilder.methodCache under a fixed key, so later calls
                            // skip resolveClass and getMethod. Three sites in this method share
                            // this key, and whichever runs first fills the entry for the others.
                            Object method = CommonConfigBuilder.methodCache.get(-889968282);
                            if (method == null) {
                                int classId = (android.os.Process.myPid() >> 22) + 39;
                                char classKey = (char) (17519 - TextUtils.lastIndexOf("", '0'));
                                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                                Class type = (Class) CommonConfigBuilder.resolveClass(classId, classKey,
                                        (currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
                                        + 1992);
                                byte b = (byte) 3;
                                byte start = (byte) (b - 3);
                                method = type.getMethod(decodeName(b, start, (byte) start), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(-889968282, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable caught) {
                            e = caught;
                            break;
                        }
                    }
                    break;
                }
                // decodeCounter stays 1, so next is 54 and the even value selects the else branch,
                // which reads encodedChars at offset plus the current position.
                int next = decodeCounter + 53;
                decodeState = next % 128;
                if (next % 2 != 0) {
                    // The index is captured before the reflective calls because the advancing call
                    // later changes cursor.position.
                    int index = cursor.position;
                    char encoded = encodedChars[offset >> cursor.position];
                    long rawValue;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = CommonConfigBuilder.methodCache.get(276083759);
                        if (method == null) {
                            int classId = (ViewConfiguration.getPressedStateDuration() >> 16) + 48;
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class type = (Class) CommonConfigBuilder.resolveClass(classId,
                                    (char) (1 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1)),
                                    2532 - View.resolveSize(0, 0));
                            byte b = (byte) 0;
                            byte start = (byte) b;
                            method = type.getMethod(decodeName(b, start, (byte) start), int.class);
                            CommonConfigBuilder.methodCache.put(276083759, method);
                        }
                        rawValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        e = caught;
                        break;
                    }
                    long position = cursor.position;
                    long cipherKey = DownloadProgressInterceptor.cipherKey;
                    long decodedValue;
                    try {
                        Object[] args = new Object[4];
                        args[3] = (int) mask;
                        args[2] = cipherKey;
                        args[1] = position;
                        args[0] = rawValue;
                        Object method = CommonConfigBuilder.methodCache.get(-408333954);
                        if (method == null) {
                            Class type = (Class) CommonConfigBuilder.resolveClass(ExpandableListView.getPackedPositionType(0L)
                                    + 50, (char) (ViewConfiguration.getScrollBarFadeDuration() >> 16),
                                    Color.rgb(0, 0, 0) + 16780433);
                            byte b = (byte) 2;
                            byte start = (byte) (b - 2);
                            method = type.getMethod(decodeName(b, start, (byte) start), long.class, long.class, long.class, int.class);
                            CommonConfigBuilder.methodCache.put(-408333954, method);
                        }
                        decodedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        e = caught;
                        break;
                    }
                    decoded[index] = decodedValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = CommonConfigBuilder.methodCache.get(-889968282);
                        if (method == null) {
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            float scrollFriction = ViewConfiguration.getScrollFriction();
                            Class type = (Class) CommonConfigBuilder.resolveClass(40
                                    - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
                                    (char) (17521 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1)),
                                    1993 - (ViewConfiguration.getScrollBarSize() >> 8));
                            byte b = (byte) 3;
                            byte start = (byte) (b - 3);
                            method = type.getMethod(decodeName(b, start, (byte) start), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-889968282, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable caught) {
                        e = caught;
                    }
                } else {
                    // The index is taken first for the same reason: the final call of this
                    // iteration moves cursor.position on.
                    int index = cursor.position;
                    char encoded = encodedChars[offset + cursor.position];
                    long rawValue;
                    try {
                        Object[] args = {(int) encoded};
                        Object method = CommonConfigBuilder.methodCache.get(276083759);
                        if (method == null) {
                            long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                            Class type = (Class) CommonConfigBuilder.resolveClass((elapsedCpuTime < 0L ? -1
                                    : elapsedCpuTime == 0L ? 0 : 1) + 47, (char) TextUtils.indexOf("", "", 0),
                                    2532 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24));
                            byte b = (byte) 0;
                            byte start = (byte) b;
                            method = type.getMethod(decodeName(b, start, (byte) start), int.class);
                            CommonConfigBuilder.methodCache.put(276083759, method);
                        }
                        // The per-character lookup takes the table char widened to int and returns
                        // a boxed Long, which is unboxed here.
                        rawValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        e = caught;
                        break;
                    }
                    long position = cursor.position;
                    long cipherKey = DownloadProgressInterceptor.cipherKey;
                    long decodedValue;
                    try {
                        // Arguments are ordered value, position, key, mask to match the getMethod
                        // signature of three longs and an int; the position is widened to long and
                        // the mask to int.
                        Object[] args = new Object[4];
                        args[3] = (int) mask;
                        args[2] = cipherKey;
                        args[1] = position;
                        args[0] = rawValue;
                        Object method = CommonConfigBuilder.methodCache.get(-408333954);
                        if (method == null) {
                            int classId = 50 - TextUtils.getTrimmedLength("");
                            long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
                            Class type = (Class) CommonConfigBuilder.resolveClass(classId,
                                    (char) ((zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1) - 1),
                                    View.resolveSize(0, 0) + 3217);
                            byte b = (byte) 2;
                            byte start = (byte) (b - 2);
                            method = type.getMethod(decodeName(b, start, (byte) start), long.class, long.class, long.class, int.class);
                            CommonConfigBuilder.methodCache.put(-408333954, method);
                        }
                        decodedValue = (Long) ((Method) method).invoke(null, args);
                    } catch (Throwable caught) {
                        e = caught;
                        break;
                    }
                    // Storing at the captured index keeps decoded aligned with the table
                    // positions, whatever the advancing call does to the cursor.
                    decoded[index] = decodedValue;
                    try {
                        Object[] args = new Object[2];
                        args[1] = cursor;
                        args[0] = cursor;
                        Object method = CommonConfigBuilder.methodCache.get(-889968282);
                        if (method == null) {
                            int classId = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 39;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            float maxVolume = AudioTrack.getMaxVolume();
                            Class type = (Class) CommonConfigBuilder.resolveClass(classId,
                                    (char) (17521 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)),
                                    1994 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1));
                            byte b = (byte) 3;
                            byte start = (byte) (b - 3);
                            method = type.getMethod(decodeName(b, start, (byte) start), Object.class, Object.class);
                            CommonConfigBuilder.methodCache.put(-889968282, method);
                        }
                        ((Method) method).invoke(null, args);
                        continue;
                    } catch (Throwable caught) {
                        e = caught;
                    }
                }
                break;
            }
            // Method.invoke wraps an exception thrown by its target in one whose cause is the
            // original, so the cause is rethrown when present; a lookup or access failure without
            // a cause is thrown itself.
            Throwable cause = e.getCause();
            if (cause != null) {
                throw cause;
            }
            throw e;
        } catch (Throwable thrown) {
            // Routing through sneakyThrow lets checked exceptions leave this method even though it
            // declares none.
            throw sneakyThrow(thrown);
        }
    }

    // Builds a reflective method name from the byte table.
    private static String decodeName(int base, byte start, byte count) {
        // Every caller passes 0 for start and count, so out has length 1 and last is 0. The loop
        // stores one byte and returns before reading the table; for base 3, pos starts at 3 and
        // that byte holds 100.
        int value = base + 97;
        byte[] table = nameBytes;
        int scaled = count * 4;
        int pos = 3 - start * 2;
        byte[] out = new byte[1 - scaled];
        int last = 0 - scaled;
        int index;
        // A null table would lower the starting value by pos, but initNameTable sets a non-null
        // array before any call, so the other branch runs.
        if (table == null) {
            value += -pos;
            index = 0;
        } else {
            index = 0;
        }
        while (true) {
            pos++;
            out[index] = (byte) value;
            if (index == last) {
                // String(byte[], int) with a high byte of 0 maps each byte to the char with that
                // low byte, so one byte yields a one-character name.
                return new String(out, 0);
            }
            index++;
            value += -table[pos];
        }
    }

    /**
     * Sets the character table and key that decodeString reads; called from the static initializer
     * after initNameTable.
     */
    static void initCharTable() {
        encodedChars = new char[]{};
        cipherKey = -9042820434411653361L;
    }

    /**
     * Sets the byte table that decodeName reads; the static initializer calls it first.
     */
    static void initNameTable() {
        nameBytes = new byte[]{};
        nameSeed = 77;
    }

    /**
     * Because of erasure, the cast to T compiles to a plain throw, so checked Throwables escape
     * without being declared. The method never returns, and its RuntimeException return type lets
     * callers write throw sneakyThrow(t) to end the path.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
