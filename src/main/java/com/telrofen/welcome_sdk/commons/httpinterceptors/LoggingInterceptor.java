/*
 * Logs each HTTP exchange passing through an OkHttp chain via Timber: a request start line, the
 * request body when it looks like text, the outcome of proceeding, a status line with elapsed
 * milliseconds and length, then the response body. All literal message fragments are built at run
 * time by two decoders, decodeString and decodeWithShift, which hand back their text through a
 * one-element Object array. Both decoders find helper methods reflectively through
 * CommonConfigBuilder's method cache, and decodeText builds the method names used in those lookups
 * from cipherBytes. The static initializer must fill the key and table fields before the first
 * decode, and many paths update shared static counters whose parity picks between branches.
 */
package com.telrofen.welcome_sdk.commons.httpinterceptors;

import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeState;
import com.telrofen.welcome_sdk.DecodeConfig;

import java.io.EOFException;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Connection;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;

import okio.Buffer;
import okio.BufferedSource;

import timber.log.Timber;

/**
 * Interceptor that takes care of http logging for each request
 */
public class LoggingInterceptor implements Interceptor {

    /**
     * Byte table that decodeText walks, adding one entry per output byte to a running value;
     * assigned in initCipher before any decode runs.
     */
    private static byte[] cipherBytes;
    private static int cipherSeed;
    /**
     * Key character; decodeWithShift passes it through the reflective mapping to obtain gridSize,
     * the column count used to turn (row, column) pairs into alphabet indices.
     */
    private static char keyChar;
    /**
     * Alphabet that decodeWithShift maps character by character and then indexes with row *
     * gridSize + column.
     */
    private static char[] keyChars;
    /**
     * Seed passed, together with each offset character, as the second argument to the reflective
     * per-character mapping in decodeString.
     */
    private static int keySeed;
    /**
     * sequenceA and sequenceB are updated by the decoders, phaseA and phaseB by intercept and
     * isPrintable; each update stores counter % 128, and since the values start at 0 or 1 and only
     * grow by positive constants they stay in 0..127, while an odd or even counter picks between
     * branches.
     */
    private static int sequenceA;
    private static int sequenceB;
    private static int phaseA;
    private static int phaseB;
    /**
     * Default charset for body text when the content type names none; resolved once by name in the
     * static initializer.
     */
    private static final Charset charset;

    static {
        // initCipher and initKeys run before the decodeWithShift call below because that call
        // reads keyChars and keyChar, and decodeText may read cipherBytes during the method
        // lookups it triggers.
        initCipher();
        sequenceA = 0;
        sequenceB = 1;
        phaseA = 0;
        phaseB = 1;
        initKeys();
        ViewConfiguration.getScrollBarSize();
        Color.alpha(0);
        int charsetLength = ImageFormat.getBitsPerPixel(0) + 6;
        // View.combineMeasuredStates(0, 0) is 0, so the shift passed here is 108.
        byte charsetShift = (byte) (108 - View.combineMeasuredStates(0, 0));
        Object[] charsetName = new Object[1];
        decodeWithShift(charsetLength, "", charsetShift, charsetName);
        // intern returns the canonical instance of the decoded name; Charset.forName throws for an
        // unknown or unsupported name, which during static initialization surfaces as
        // ExceptionInInitializerError and leaves the class unusable.
        charset = Charset.forName(((String) charsetName[0]).intern());
        int counter = phaseB + 19;
        phaseA = counter % 128;
        if (counter % 2 != 0) {
            int trap = 89 / 0;
        }
    }


    /**
     * The request body is copied into a separate Buffer so the original RequestBody still goes to
     * the network, while the response body is read fully into its source's buffer and logged from
     * a clone so callers can still read it. Exceptions from proceed are logged and rethrown
     * unchanged.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        RequestBody requestBody = request.body();
        boolean hasRequestBody;
        // hasRequestBody gates both the length fragment on the start line and the later body
        // logging; a null body takes the method-only branch at the end.
        if (requestBody != null) {
            int counter = phaseB + 89;
            phaseA = counter % 128;
            hasRequestBody = true;
        } else {
            hasRequestBody = false;
        }

        // OkHttp gives a null connection to application interceptors, so the protocol falls back
        // to HTTP/1.1 in that case.
        Connection connection = chain.connection();
        Protocol protocol;
        if (connection != null) {
            int counter = phaseA + 57;
            phaseB = counter % 128;
            if (counter % 2 == 0) {
                connection.protocol();
                throw null;
            }
            protocol = connection.protocol();
        } else {
            protocol = Protocol.HTTP_1_1;
        }
        // Each decode call writes its text to index 0 of a fresh one-element array, which is then
        // cast to String; the numeric arguments are computed from framework calls on zero or empty
        // inputs.
        Object[] startPrefix = new Object[1];
        decodeString(false, TextUtils.getOffsetAfter("", 0) + 1, TextUtils.indexOf("", '0', 0, 0) + 5,
                (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 51, "", startPrefix);
        // The start line is the decoded prefix, then method, URL and protocol separated by single
        // spaces; Protocol prints its lowercase identifier, so HTTP_1_1 appears as http/1.1.
        String requestStartMessage = ((String) startPrefix[0]).intern() + request.method() + ' ' + request.url() + ' '
                + protocol;
        if (hasRequestBody) {
            Object[] lengthPrefix = new Object[1];
            decodeString(true, 2 - (ViewConfiguration.getFadingEdgeLength() >> 16),
                    (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 2, TextUtils.getCapsMode("", 0, 0) + 41, "",
                    lengthPrefix);
            // contentLength() may be -1 when the body's length is unknown, and that -1 is appended
            // as is.
            requestStartMessage = requestStartMessage + ((String) lengthPrefix[0]).intern()
                    + requestBody.contentLength();
            float complex = TypedValue.complexToFloat(0);
            Object[] lengthSuffix = new Object[1];
            decodeString(false, 7 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1), 10 - MotionEvent.axisFromString(""),
                    View.resolveSizeAndState(0, 0, 0) + 94, "", lengthSuffix);
            requestStartMessage += ((String) lengthSuffix[0]).intern();
        }
        // The start line is logged before the body is written, so it appears even if writing the
        // body below throws.
        Timber.d(requestStartMessage);

        if (hasRequestBody) {
            // The body is written into a fresh local Buffer rather than read from the request, so
            // the RequestBody is left for the real send.
            Buffer buffer = new Buffer();
            Charset charset = LoggingInterceptor.charset;
            MediaType contentType = requestBody.contentType();
            boolean skipBody;
            if (contentType != null) {
                int counter = phaseB + 13;
                phaseA = counter % 128;
                // contentType.charset(charset) returns the charset named in the media type, or the
                // passed default when it names none.
                charset = contentType.charset(charset);
                if (contentType.type() != null) {
                    String type = contentType.type();
                    Object[] skippedType = new Object[1];
                    decodeString(false, View.combineMeasuredStates(0, 0) + 5,
                            (ViewConfiguration.getMaximumFlingVelocity() >> 16) + 9, Color.rgb(0, 0, 0) + 16777331, "",
                            skippedType);
                    // When the media type's top-level type equals the decoded string, skipBody is
                    // true and the body is never written, leaving the buffer empty for the checks
                    // below.
                    if (type.equals(((String) skippedType[0]).intern())) {
                        int typeCounter = phaseB + 37;
                        phaseA = typeCounter % 128;
                        skipBody = true;
                    } else {
                        skipBody = false;
                    }
                } else {
                    skipBody = false;
                }
            } else {
                skipBody = false;
            }
            if (!skipBody) {
                int counter = phaseB + 31;
                phaseA = counter % 128;
                if (counter % 2 != 0) {
                    requestBody.writeTo(buffer);
                    int trap = 11 / 0;
                } else {
                    requestBody.writeTo(buffer);
                }
            }
            // An empty message logs a blank separator line before the body lines.
            Timber.d("");
            // Text-like content is read with the chosen charset and logged, followed by an end
            // line with method and declared length; otherwise only a different end line is logged.
            // readString consumes the local buffer, which is discarded afterwards.
            if (isPrintable(buffer)) {
                Object[] bodyPrefix = new Object[1];
                decodeWithShift(Color.green(0) + 6, "", (byte) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 31),
                        bodyPrefix);
                Timber.d(((String) bodyPrefix[0]).intern() + buffer.readString(charset));
                Object[] endPrefix = new Object[1];
                decodeWithShift(8 - ExpandableListView.getPackedPositionType(0L), "",
                        (byte) (android.os.Process.getGidForName("") + 39), endPrefix);
                String endMessage = ((String) endPrefix[0]).intern() + request.method();
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Object[] lengthPrefix = new Object[1];
                decodeString(true, 2 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1),
                        1 - TextUtils.lastIndexOf("", '0'), ImageFormat.getBitsPerPixel(0) + 42, "", lengthPrefix);
                endMessage = endMessage + ((String) lengthPrefix[0]).intern() + requestBody.contentLength();
                int suffixRotation = 7 - Drawable.resolveOpacity(0, 0);
                float complex = TypedValue.complexToFloat(0);
                Object[] lengthSuffix = new Object[1];
                decodeString(false, suffixRotation, 11 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1),
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 94, "", lengthSuffix);
                Timber.d(endMessage + ((String) lengthSuffix[0]).intern());

            } else {
                Object[] methodPrefix = new Object[1];
                // TextUtils.indexOf("", '0') returns -1 on an empty string, so the length passed
                // here is 7 - (-1) = 8.
                decodeWithShift(7 - TextUtils.indexOf("", '0'), "", (byte) (38 - Color.blue(0)), methodPrefix);
                String binaryMessage = ((String) methodPrefix[0]).intern() + request.method();
                Object[] lengthPrefix = new Object[1];
                decodeString(true, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1,
                        Color.argb(0, 0, 0, 0) + 9, android.os.Process.getGidForName("") + 89, "", lengthPrefix);
                binaryMessage = binaryMessage + ((String) lengthPrefix[0]).intern() + requestBody.contentLength();
                long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                Object[] lengthSuffix = new Object[1];
                decodeString(false, 12 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1),
                        KeyEvent.normalizeMetaState(0) + 19, 146 - AndroidCharacter.getMirror('0'), "", lengthSuffix);
                Timber.d(binaryMessage + ((String) lengthSuffix[0]).intern());
            }

        } else {
            // Requests without a body log only a decoded prefix and the method.
            Object[] methodPrefix = new Object[1];
            decodeWithShift(7 - TextUtils.lastIndexOf("", '0'), "",
                    (byte) ((ViewConfiguration.getWindowTouchSlop() >> 8) + 38), methodPrefix);
            Timber.d(((String) methodPrefix[0]).intern() + request.method());
        }

        // Elapsed time covers chain.proceed only, measured with System.nanoTime and converted to
        // whole milliseconds with truncation, so 1,999,999 ns becomes 1 ms.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (Exception e) {
            int failedRotation = 12 - (ViewConfiguration.getKeyRepeatDelay() >> 16);
            float friction = ViewConfiguration.getScrollFriction();
            Object[] failedPrefix = new Object[1];
            decodeString(true, failedRotation, 18 - (friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 66, "", failedPrefix);
            Timber.d(((String) failedPrefix[0]).intern() + e);
            throw e;
        }
        // Measured right after proceed returns and before the body is buffered, so time spent
        // reading the response body below is not included.
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        // OkHttp reports -1 for an unknown length, which selects a decoded text in place of the
        // number.
        long contentLength = responseBody.contentLength();
        String contentLengthString;
        if (contentLength != -1L) {
            Object[] lengthSuffix = new Object[1];
            decodeString(true, View.MeasureSpec.getMode(0) + 4, (android.os.Process.getThreadPriority(0) + 20 >> 6) + 5,
                    (ViewConfiguration.getEdgeSlop() >> 16) + 101, "", lengthSuffix);
            contentLengthString = contentLength + ((String) lengthSuffix[0]).intern();
        } else {
            int textLength = KeyEvent.getDeadChar(0, 0) + 14;
            long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
            Object[] lengthText = new Object[1];
            decodeWithShift(textLength, "", (byte) (109 - (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1)),
                    lengthText);
            contentLengthString = ((String) lengthText[0]).intern();
        }
        Object[] statusPrefix = new Object[1];
        decodeWithShift((ViewConfiguration.getKeyRepeatDelay() >> 16) + 4, "", (byte) (123 - View.resolveSize(0, 0)),
                statusPrefix);
        // The URL comes from response.request(), the request that produced this response.
        String statusMessage = ((String) statusPrefix[0]).intern()
                + response.code()
                + ' '
                + response.message()
                + ' '
                + response.request().url();
        int timeRotation = 2 - Color.red(0);
        long zoomTimeout = ViewConfiguration.getZoomControlsTimeout();
        Object[] timePrefix = new Object[1];
        decodeString(true, timeRotation, 3 - (zoomTimeout < 0L ? -1 : zoomTimeout == 0L ? 0 : 1),
                (ViewConfiguration.getFadingEdgeLength() >> 16) + 41, "", timePrefix);
        // Elapsed milliseconds, the content length fragment, a decoded suffix and a closing
        // parenthesis all end up on the same Timber line.
        statusMessage = statusMessage + ((String) timePrefix[0]).intern() + tookMs;
        float maxVolume = AudioTrack.getMaxVolume();
        Object[] timeSuffix = new Object[1];
        decodeWithShift(3 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1), "",
                (byte) (11 - TextUtils.indexOf("", '0', 0)), timeSuffix);
        statusMessage += ((String) timeSuffix[0]).intern();
        Object[] separator = new Object[1];
        decodeString(true, View.MeasureSpec.getMode(0) + 2, View.resolveSizeAndState(0, 0, 0) + 2,
                43 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), "", separator);
        statusMessage = statusMessage + ((String) separator[0]).intern() + contentLengthString;
        int suffixLength = TextUtils.lastIndexOf("", '0', 0) + 6;
        float maxVolume2 = AudioTrack.getMaxVolume();
        Object[] bodySuffix = new Object[1];
        decodeWithShift(suffixLength, "", (byte) ((maxVolume2 > 0.0F ? 1 : maxVolume2 == 0.0F ? 0 : -1) + 67),
                bodySuffix);
        Timber.d(statusMessage + ((String) bodySuffix[0]).intern() + ')');

        // HttpHeaders.hasBody decides from the request method, status code and headers whether a
        // body is expected; a HEAD response or a 204, for example, logs only the end text.
        if (!HttpHeaders.hasBody(response)) {
            int counter = phaseB + 95;
            phaseA = counter % 128;
            Object[] endText = new Object[1];
            decodeString(false, (ViewConfiguration.getJumpTapTimeout() >> 16) + 9,
                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 12, TextUtils.getTrimmedLength("") + 67, "",
                    endText);
            Timber.d(((String) endText[0]).intern());
        } else {

            // source.request pulls the whole remaining body into the source's buffer; buffer()
            // returns that same buffer rather than a copy, so anything read from it directly would
            // be taken from the caller's body.
            BufferedSource source = responseBody.source();
            source.request(Long.MAX_VALUE); // Buffer the entire body.
            Buffer buffer = source.buffer();

            // Response charset: the default unless the media type names one.
            Charset charset = LoggingInterceptor.charset;
            MediaType contentType = responseBody.contentType();
            if (contentType != null) {
                int counter = phaseB + 125;
                phaseA = counter % 128;
                if (counter % 2 != 0) {
                    charset = contentType.charset(charset);
                    int trap = 12 / 0;
                } else {
                    charset = contentType.charset(charset);
                }
            }

            // Non-text bodies log only their byte size and return early, skipping the body-text
            // lines.
            if (!isPrintable(buffer)) {
                Timber.d("");
                Object[] endPrefix = new Object[1];
                decodeString(true, -TextUtils.lastIndexOf("", '0'), 21 - Color.alpha(0),
                        (ViewConfiguration.getPressedStateDuration() >> 16) + 76, "", endPrefix);
                String endMessage = ((String) endPrefix[0]).intern() + buffer.size();
                Object[] endSuffix = new Object[1];
                decodeString(false, View.MeasureSpec.getSize(0) + 12, 19 - (ViewConfiguration.getEdgeSlop() >> 16),
                        Color.argb(0, 0, 0, 0) + 98, "", endSuffix);
                Timber.d(endMessage + ((String) endSuffix[0]).intern());
                return response;
            }

            // A declared length of 0 skips the body line, while -1 (unknown) still logs it;
            // reading from buffer.clone() leaves the shared buffer untouched so the returned
            // response keeps its full body.
            if (contentLength != 0L) {
                Timber.d("");
                int prefixLength = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 6;
                float friction = ViewConfiguration.getScrollFriction();
                Object[] bodyPrefix = new Object[1];
                decodeWithShift(prefixLength, "", (byte) ((friction > 0.0F ? 1 : friction == 0.0F ? 0 : -1) + 30),
                        bodyPrefix);
                Timber.d(((String) bodyPrefix[0]).intern() + buffer.clone().readString(charset));
            }

            Object[] endPrefix = new Object[1];
            decodeWithShift(14 - (ViewConfiguration.getScrollDefaultDelay() >> 16), "",
                    (byte) (74 - Drawable.resolveOpacity(0, 0)), endPrefix);
            // buffer.size() is the number of bytes actually buffered, which can differ from the
            // declared contentLength, for example when that is -1.
            String endMessage = ((String) endPrefix[0]).intern() + buffer.size();
            Object[] endSuffix = new Object[1];
            decodeString(false, 7 - (KeyEvent.getMaxKeyCode() >> 16), (ViewConfiguration.getJumpTapTimeout() >> 16) + 11,
                    94 - View.combineMeasuredStates(0, 0), "", endSuffix);
            Timber.d(endMessage + ((String) endSuffix[0]).intern());
        }

        // The response is returned as received from proceed; its body source now holds the
        // buffered bytes.
        return response;
    }

    /**
     * Returns true if the body in question probably contains human readable text. Uses a small sample
     * of code points to detect unicode control characters commonly used in binary file signatures.
     */
    private static boolean isPrintable(Buffer buffer) {
        // Only a prefix of at most 64 bytes is sampled, so a large body costs one small copy;
        // copyTo does not consume the source buffer.
        try {
            Buffer prefix = new Buffer();
            long byteCount;
            // byteCount is min(size, 64): a 10-byte buffer copies 10 bytes, a 1000-byte buffer
            // copies 64.
            if (buffer.size() >= 64L) {
                byteCount = 64L;
            } else {
                int counter = phaseA + 41;
                phaseB = counter % 128;
                if (counter % 2 != 0) {
                    byteCount = buffer.size();
                } else {
                    buffer.size();
                    ((Object) null).hashCode();
                    throw null;
                }
            }
            buffer.copyTo(prefix, 0L, byteCount);
            // At most 16 code points are checked; a prefix that runs out earlier ends the loop and
            // the method returns true.
            for (int i = 0; i < 16; i++) {
                int counter = phaseB + 101;
                phaseA = counter % 128;
                if (prefix.exhausted()) {
                    break;
                }
                counter = phaseA + 95;
                phaseB = counter % 128;
                // readUtf8CodePoint throws EOFException when a multi-byte sequence is cut off by
                // the 64-byte limit or the end of data, which the catch below maps to false.
                int codePoint = prefix.readUtf8CodePoint();
                // A control character fails the check only when it is not whitespace: tab, line
                // feed and carriage return pass, while 0x00 or 0x1B return false.
                if (Character.isISOControl(codePoint)) {
                    counter = phaseB + 113;
                    phaseA = counter % 128;
                    if (counter % 2 == 0) {
                        if (!Character.isWhitespace(codePoint)) {
                            return false;
                        }
                    } else {
                        Character.isWhitespace(codePoint);
                        throw null;
                    }
                }
            }
            return true;
        } catch (EOFException e) {
            return false; // Truncated UTF-8 sequence.
        }
    }

    /**
     * Decodes an obfuscated string by character pairs over a substitution grid and stores it in result[0].
     */
    private static void decodeWithShift(int length, String encoded, byte shift, Object[] result) {
        // Failures inside the labeled block are captured and rethrown after it; the outer catch
        // passes every Throwable through rethrow so checked exceptions leave without being
        // declared.
        try {
            char[] encodedChars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            DecodeConfig cfg = new DecodeConfig();
            // Each alphabet character is replaced by the Character returned from a reflectively
            // resolved static method taking an int, producing a new array; the original keyChars
            // array is not changed.
            char[] alphabet = keyChars;
            Throwable failure;
            decoding: {
                if (alphabet != null) {
                    int alphabetLength = alphabet.length;
                    char[] mappedAlphabet = new char[alphabetLength];
                    for (int i = 0; i < alphabetLength; i++) {
                        char c = alphabet[i];
                        char mapped;
                        try {
                            Object[] args = {(int) c};
                            // methodCache is consulted first; on a miss the holder class is
                            // resolved, the method name is built with decodeText and the Method is
                            // stored under the same key so later calls skip resolution.
                            Object method = CommonConfigBuilder.methodCache.get(136519697);
                            if (method == null) {
                                Class holder = (Class) CommonConfigBuilder.resolveClass(46 - TextUtils.indexOf("", '0'),
                                        (char) (ViewConfiguration.getJumpTapTimeout() >> 16),
                                        2718 - KeyEvent.getDeadChar(0, 0));
                                byte base = (byte) -1;
                                byte next = (byte) (base + 1);
                                method = holder.getMethod(decodeText(base, next, (byte) next), int.class);
                                CommonConfigBuilder.methodCache.put(136519697, method);
                            }
                            // Method.invoke wraps exceptions from the target in
                            // InvocationTargetException; the catch records it and leaves the
                            // block, after which its cause is rethrown.
                            mapped = (Character) ((Method) method).invoke(null, args);
                        } catch (Throwable t) {
                            failure = t;
                            break decoding;
                        }
                        mappedAlphabet[i] = mapped;
                    }
                    alphabet = mappedAlphabet;
                }

                char key = keyChar;
                char gridSize;
                try {
                    Object[] args = {(int) key};
                    Object method = CommonConfigBuilder.methodCache.get(136519697);
                    if (method == null) {
                        Class holder = (Class) CommonConfigBuilder.resolveClass(47 - (android.os.Process.myTid() >> 22),
                                (char) (ViewConfiguration.getMaximumFlingVelocity() >> 16),
                                TextUtils.indexOf("", '0', 0, 0) + 2719);
                        byte base = (byte) -1;
                        byte next = (byte) (base + 1);
                        method = holder.getMethod(decodeText(base, next, (byte) next), int.class);
                        CommonConfigBuilder.methodCache.put(136519697, method);
                    }
                    // gridSize is the number of columns in the grid; the indices below are row *
                    // gridSize + column into the mapped alphabet.
                    gridSize = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break decoding;
                }

                char[] tmp = new char[length];

                int length2;
                // An odd length leaves one unpaired character at the end, decoded alone by
                // subtracting shift; with length 5, pairs start at 0 and 2 and index 4 is decoded
                // directly.
                if (length % 2 != 0) {
                    length2 = length - 1;
                    tmp[length2] = (char) (encodedChars[length2] - shift);
                } else {
                    length2 = length;
                }
                // Characters are processed two at a time; the loop reads encodedChars[index + 1],
                // so length2 is even and encoded must hold at least length characters.
                if (length2 > 1) {
                    int counter = sequenceA + 49;
                    sequenceB = counter % 128;
                    cfg.index = 0;
                    while (cfg.index < length2) {
                        cfg.left = encodedChars[cfg.index];
                        cfg.right = encodedChars[cfg.index + 1];
                        // A pair of equal characters is decoded by shift alone, without any grid
                        // lookup.
                        if (cfg.left == cfg.right) {
                            counter = sequenceA + 59;
                            sequenceB = counter % 128;
                            if (counter % 2 == 0) {
                                tmp[cfg.index] = (char) (cfg.left + shift);
                                tmp[cfg.index % 1] = (char) (cfg.right + shift);
                            } else {
                                tmp[cfg.index] = (char) (cfg.left - shift);
                                tmp[cfg.index + 1] = (char) (cfg.right - shift);
                            }
                        } else {
                            int column;
                            try {
                                Object[] args = {cfg, cfg, (int) gridSize, cfg, cfg, (int) gridSize, cfg, cfg,
                                        (int) gridSize, cfg, cfg, (int) gridSize, cfg};
                                Object method = CommonConfigBuilder.methodCache.get(-249127856);
                                if (method == null) {
                                    long packedChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    int classKey = (packedChild < 0L ? -1 : packedChild == 0L ? 0 : 1) + 51;
                                    char classChar = (char) View.getDefaultSize(0, 0);
                                    float complex = TypedValue.complexToFloat(0);
                                    Class holder = (Class) CommonConfigBuilder.resolveClass(classKey, classChar,
                                            3217 - (complex > 0.0F ? 1 : complex == 0.0F ? 0 : -1));
                                    byte base = (byte) -1;
                                    byte next = (byte) (base + 3);
                                    method = holder.getMethod(decodeText(base, next, (byte) (next - 2)), Object.class,
                                            Object.class, int.class, Object.class, Object.class, int.class,
                                            Object.class, Object.class, int.class, Object.class, Object.class,
                                            int.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-249127856, method);
                                }
                                // The reflective call receives cfg and gridSize and returns a
                                // column compared with cfg.col2; row1, col1, row2 and col2 are
                                // read from cfg afterwards and are not assigned before this call
                                // in this method.
                                column = (Integer) ((Method) method).invoke(null, args);
                            } catch (Throwable t) {
                                failure = t;
                                break decoding;
                            }
                            // Three cases follow: the returned column equals col2, both characters
                            // share a row, or neither.
                            if (column == cfg.col2) {
                                int first;
                                try {
                                    Object[] args = {cfg, cfg, (int) gridSize, (int) gridSize, cfg, cfg,
                                            (int) gridSize, (int) gridSize, cfg, (int) gridSize, cfg};
                                    Object method = CommonConfigBuilder.methodCache.get(348145677);
                                    if (method == null) {
                                        int classKey = 74 - View.combineMeasuredStates(0, 0);
                                        long elapsed = SystemClock.elapsedRealtimeNanos();
                                        method = ((Class) CommonConfigBuilder.resolveClass(classKey,
                                                (char) ((elapsed < 0L ? -1 : elapsed == 0L ? 0 : 1) - 1),
                                                View.getDefaultSize(0, 0) + 145))
                                                .getMethod("", Object.class, Object.class, int.class, int.class,
                                                Object.class, Object.class, int.class, int.class, Object.class,
                                                int.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(348145677, method);
                                    }
                                    first = (Integer) ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decoding;
                                }
                                // The second index is row2 * gridSize + col2; with gridSize 5,
                                // row2 2 and col2 3 it is 13.
                                int second = cfg.row2 * gridSize + cfg.col2;
                                tmp[cfg.index] = alphabet[first];
                                tmp[cfg.index + 1] = alphabet[second];
                            } else if (cfg.row1 == cfg.row2) {
                                counter = sequenceB + 57;
                                sequenceA = counter % 128;

                                // Same row: both columns move one step left with wraparound;
                                // adding gridSize - 1 before the modulo keeps the result
                                // non-negative, so with gridSize 5 column 0 becomes 4 and column 3
                                // becomes 2.
                                cfg.col1 = (cfg.col1 + gridSize - 1) % gridSize;
                                cfg.col2 = (cfg.col2 + gridSize - 1) % gridSize;
                                int first = cfg.row1 * gridSize + cfg.col1;
                                int second = cfg.row2 * gridSize + cfg.col2;
                                tmp[cfg.index] = alphabet[first];
                                tmp[cfg.index + 1] = alphabet[second];
                            } else {
                                // Different rows and columns: each character takes the other's
                                // column in its own row, so with gridSize 5 the pair (row 1, col
                                // 4) and (row 3, col 0) maps to indices 5 and 19.
                                int first = cfg.row1 * gridSize + cfg.col2;
                                int second = cfg.row2 * gridSize + cfg.col1;
                                tmp[cfg.index] = alphabet[first];
                                tmp[cfg.index + 1] = alphabet[second];
                            }
                        }
                        cfg.index += 2;
                    }
                }
                for (int i = 0; i < length; i++) {
                    // Every output character, including the unpaired one, is XORed with 0x359a as
                    // the last step; XOR is its own inverse.
                    tmp[i] ^= 0x359a;
                }

                // The text is handed back through result[0] because the method returns void.
                result[0] = new String(tmp);
                return;
            }
            // Reflective failures usually arrive wrapped, so the cause is rethrown when present
            // and the captured Throwable itself otherwise.
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Decodes an obfuscated string by offsetting, rotating and optionally reversing its characters,
     * and stores it in result[0].
     */
    private static void decodeString(boolean reverse, int rotation, int length, int offset, String encoded,
            Object[] result) {
        try {
            int counter = sequenceB + 63;
            sequenceA = counter % 128;
            // Each character gets offset added, is mapped through a reflective method with
            // keySeed, and the state is advanced; once state.index reaches length the array is
            // rotated left by rotation and optionally reversed.
            char[] encodedChars = (char[]) (encoded != null ? encoded.toCharArray() : encoded);
            DecodeState state = new DecodeState();
            char[] decoded = new char[length];
            state.index = 0;
            Throwable failure;
            // Inside this loop state.index changes only through the reflective call taking state,
            // so the loop ends only if that call advances it; any failure breaks out to the
            // rethrow path.
            decoding: while (true) {
                if (state.index >= length) {
                    // Left rotation places copy[rotation..] first and copy[0..rotation) last, so
                    // length 5 with rotation 2 turns "abcde" into "cdeab"; a rotation larger than
                    // length makes arraycopy throw.
                    if (rotation > 0) {
                        counter = sequenceB + 73;
                        sequenceA = counter % 128;
                        state.shift = rotation;
                        char[] copy = new char[length];
                        System.arraycopy(decoded, 0, copy, 0, length);
                        System.arraycopy(copy, 0, decoded, length - state.shift, state.shift);
                        System.arraycopy(copy, state.shift, decoded, 0, length - state.shift);
                    }
                    if (reverse) {
                        counter = sequenceB + 37;
                        sequenceA = counter % 128;
                        char[] reversed = new char[length];
                        state.index = 0;
                        // In the odd-counter branch index i takes decoded[length - 1 - i], so
                        // "cdeab" becomes "baedc".
                        while (state.index < length) {
                            counter = sequenceA + 55;
                            sequenceB = counter % 128;
                            if (counter % 2 == 0) {
                                reversed[state.index] = decoded[length - state.index];
                                try {
                                    Object[] args = {state, state};
                                    Object method = CommonConfigBuilder.methodCache.get(182075930);
                                    if (method == null) {
                                        long uptime = SystemClock.uptimeMillis();
                                        int classKey = (uptime < 0L ? -1 : uptime == 0L ? 0 : 1) + 47;
                                        char classChar = (char) ((byte) KeyEvent.getModifierMetaStateMask() + 1);
                                        long packedGroup = ExpandableListView.getPackedPositionForGroup(0);
                                        Class holder = (Class) CommonConfigBuilder.resolveClass(classKey, classChar,
                                                2532 - (packedGroup < 0L ? -1 : packedGroup == 0L ? 0 : 1));
                                        byte base = (byte) -1;
                                        byte next = (byte) (base + 4);
                                        method = holder.getMethod(decodeText(base, next, (byte) (next - 3)),
                                                Object.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(182075930, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decoding;
                                }
                            } else {
                                reversed[state.index] = decoded[length - state.index - 1];
                                try {
                                    Object[] args = {state, state};
                                    Object method = CommonConfigBuilder.methodCache.get(182075930);
                                    if (method == null) {
                                        long threadTime = SystemClock.currentThreadTimeMillis();
                                        long actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                                        long actionTimeout2 = ViewConfiguration.getGlobalActionKeyTimeout();
                                        Class holder = (Class) CommonConfigBuilder.resolveClass(49 - (threadTime
                                                < -1L ? -1 : threadTime == -1L ? 0 : 1),
                                                (char) (1 - (actionTimeout < 0L ? -1
                                                : actionTimeout == 0L ? 0 : 1)),
                                                (actionTimeout2 < 0L ? -1
                                                : actionTimeout2 == 0L ? 0 : 1) + 2531);
                                        byte base = (byte) -1;
                                        byte next = (byte) (base + 4);
                                        method = holder.getMethod(decodeText(base, next, (byte) (next - 3)),
                                                Object.class, Object.class);
                                        CommonConfigBuilder.methodCache.put(182075930, method);
                                    }
                                    ((Method) method).invoke(null, args);
                                } catch (Throwable t) {
                                    failure = t;
                                    break decoding;
                                }
                            }
                        }
                        // The reversed array replaces decoded before the String is built.
                        decoded = reversed;
                    }
                    String text = new String(decoded);
                    counter = sequenceB + 9;
                    sequenceA = counter % 128;
                    result[0] = text;
                    return;
                }
                counter = sequenceA + 37;
                sequenceB = counter % 128;
                state.ch = encodedChars[state.index];
                // The character first gets offset added, so offset 51 on an encoded char of 17
                // gives 68, and that value is then replaced by the mapping result.
                decoded[state.index] = (char) (offset + state.ch);
                int position = state.index;
                char current = decoded[position];
                // keySeed is read for each character, but nothing in this loop changes it, so all
                // characters of one call use the same seed.
                int seed = LoggingInterceptor.keySeed;
                char mapped;
                try {
                    Object[] args = {(int) current, seed};
                    Object method = CommonConfigBuilder.methodCache.get(597457832);
                    if (method == null) {
                        Class holder = (Class) CommonConfigBuilder.resolveClass(45
                                - (ViewConfiguration.getKeyRepeatTimeout() >> 16),
                                (char) (9459 - TextUtils.lastIndexOf("", '0')), View.combineMeasuredStates(0, 0) + 2397);
                        byte base = (byte) -1;
                        method = holder.getMethod(decodeText(base, (byte) (base & 6), (byte) 0), int.class, int.class);
                        CommonConfigBuilder.methodCache.put(597457832, method);
                    }
                    mapped = (Character) ((Method) method).invoke(null, args);
                } catch (Throwable t) {
                    failure = t;
                    break;
                }
                decoded[position] = mapped;
                try {
                    Object[] args = {state, state};
                    Object method = CommonConfigBuilder.methodCache.get(182075930);
                    if (method == null) {
                        float pointLength = PointF.length(0.0F, 0.0F);
                        Class holder = (Class) CommonConfigBuilder.resolveClass((pointLength > 0.0F ? 1
                                : pointLength == 0.0F ? 0 : -1) + 48, (char) (MotionEvent.axisFromString("") + 1),
                                TextUtils.getTrimmedLength("") + 2532);
                        byte base = (byte) -1;
                        byte next = (byte) (base + 4);
                        method = holder.getMethod(decodeText(base, next, (byte) (next - 3)), Object.class,
                                Object.class);
                        CommonConfigBuilder.methodCache.put(182075930, method);
                    }
                    ((Method) method).invoke(null, args);
                    // continue returns to the length check; only a throw from the state call
                    // reaches the break below.
                    continue;
                } catch (Throwable t) {
                    failure = t;
                }
                break;
            }
            Throwable cause = failure.getCause();
            if (cause != null) {
                throw cause;
            }
            throw failure;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds count * 2 + 1 bytes from a running sum that starts at 104 - base; each further byte
     * adds the next table entry, starting at index start + 5, so count 1 gives three bytes from
     * two table reads.
     */
    private static String decodeText(byte start, short base, short count) {
        byte[] table = cipherBytes;
        int position = start + 4;
        int value = 104 - base;
        int last = count * 2;
        byte[] out = new byte[last + 1];
        int index = -1;
        // When the table is null the starting value is raised by last.
        if (table == null) {
            value += last;
            index = -1;
        }
        while (true) {
            index++;
            // Each running sum is truncated to a byte, so sums outside -128..127 wrap around.
            out[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int hibyte) constructor with hibyte 0 turns each byte into a
                // char 0..255 by masking with 0xff, so negative bytes become 128..255 and no
                // charset decoding takes place.
                return new String(out, 0);
            }
            position++;
            value += table[position];
        }
    }

    /**
     * Fills the three key fields read by the decoders; the static initializer calls it before any
     * decode.
     */
    static void initKeys() {
        keySeed = -778713763;
        keyChars = new char[]{};
        keyChar = '\u599d';
    }

    /**
     * Fills the table read by decodeText; it is the first call in the static initializer.
     */
    static void initCipher() {
        cipherBytes = new byte[]{};
        cipherSeed = 199;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Because T is erased, the cast is unchecked and the original Throwable is thrown as is;
        // the RuntimeException return type lets callers write throw rethrow(x) so the compiler
        // treats the statement as ending the path.
        throw (T) thrown;
    }
}
