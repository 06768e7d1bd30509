/*
 * Reacts to video session events from the OpenTok SDK. On connect it publishes the local camera
 * and sends a signal. On a received stream it shows the local preview and subscribes to the first
 * remote stream. On a drop or an error it reports a VideoConferenceResult to the presenter's view.
 * Every log message, signal type and renderer style string is built at run time by decode, which
 * runs a slice of encodedChars through reflective methods cached in
 * CommonConfigBuilder.methodCache, with methodName building their names. The callbacks share the
 * enclosing presenter's session, publisher, subscriber, view and interviewerJoined flag through
 * this$0, so onStreamDropped's outcome depends on whether onStreamReceived ran first.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.media.AudioTrack;
import android.opengl.GLSurfaceView;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.DecodeCursor;
import com.telrofen.welcome_sdk.commons.exceptions.IncodeGenericError;
import com.telrofen.welcome_sdk.commons.utils.EventUtils;
import com.telrofen.welcome_sdk.data.Event;
import com.telrofen.welcome_sdk.data.EventValues;
import com.telrofen.welcome_sdk.modules.Modules;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.results.VideoConferenceResult;
import com.opentok.android.BaseVideoRenderer;
import com.opentok.android.OpentokError;
import com.opentok.android.Publisher;
import com.opentok.android.Session;
import com.opentok.android.Stream;
import com.opentok.android.Subscriber;

import java.lang.reflect.Method;
import java.util.HashMap;

import timber.log.Timber;

class VideoConferencePresenter$1 implements Session.SessionListener {
    /**
     * Byte deltas that methodName adds to extend a name past its first character; initNameTable
     * fills it with an empty array, and the size every call here passes stops methodName before
     * any delta is read.
     */
    private static byte[] nameTable = null;
    /**
     * Mask source for two of the reflective method names in decode; initNameTable sets it to 235,
     * so nameSeed & 7 gives 3 and nameSeed & 5 gives 1.
     */
    private static int nameSeed;
    private static int decodeParity;
    private static int decodeTick;
    private static int callbackParity;
    private static int callbackTick;
    /**
     * Source characters for decode; each call reads the slice from offset up to offset + length -
     * 1.
     */
    private static char[] encodedChars;
    /**
     * Passed unchanged as the third argument of the per-character method cached under -408333954,
     * alongside the character's value, its index and the caller's key.
     */
    private static long decodeKey;
    /**
     * Enclosing presenter whose session, publisher, subscriber, view, eventContext and
     * interviewerJoined flag the callbacks read or write.
     */
    final VideoConferencePresenter this$0;
    /**
     * Context captured at creation; both the Publisher and the Subscriber builders need it.
     */
    private Context val$context;

    static {
        // nameSeed is zeroed first and then overwritten inside initNameTable, so the order of
        // these two statements decides that its final value is 235.
        nameSeed = 0;
        initNameTable();
        decodeParity = 0;
        decodeTick = 1;
        callbackParity = 0;
        callbackTick = 1;
        encodedChars = new char[]{};
        decodeKey = -1970237877882116289L;
    }

    // Decodes `length` characters of the encoded table starting at `offset` into out[0].
    private static void decode(char key, int offset, int length, Object[] out) {
        // Works in two passes over one DecodeCursor: the first turns each encoded character into a
        // long through two reflective calls, and the second narrows those longs into chars and
        // builds the string. Any failure is unwrapped and rethrown unchecked.
        try {
            DecodeCursor cursor = new DecodeCursor();
            long[] decoded = new long[length];
            // Nothing else in this method increments cursor.index after this reset; both loops
            // rely on the reflective call cached under -889968282, invoked with the cursor, to
            // advance it.
            cursor.index = 0;
            Throwable error;
            while (true) {
                if (cursor.index >= length) {
                    char[] chars = new char[length];
                    cursor.index = 0;
                    while (true) {
                        if (cursor.index >= length) {
                            // Reached only after every index below length has been filled; with a
                            // length of 0 both loops exit at once, and out[0] gets a string with
                            // no characters.
                            String result = new String(chars);
                            int step = decodeTick + 71;
                            decodeParity = step % 128;
                            int parity = step % 2;
                            out[0] = result;
                            return;
                        }
                        int step = decodeTick + 123;
                        decodeParity = step % 128;
                        if (step % 2 != 0) {
                            chars[cursor.index] = (char) (int) decoded[cursor.index];
                            try {
                                Object[] args = new Object[2];
                                args[1] = cursor;
                                args[0] = cursor;
                                Object method = CommonConfigBuilder.methodCache.get(-889968282);
                                if (method == null) {
                                    int classKey = 39 - TextUtils.indexOf("", "", 0);
                                    long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                                    Class loadedClass = (Class) CommonConfigBuilder.loadClass(classKey,
                                            (char) (17519
                                            - (packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1)),
                                            ImageFormat.getBitsPerPixel(0) + 1994);
                                    byte nameBase = (byte) 0;
                                    byte nameOffset = (byte) nameBase;
                                    method = loadedClass.getMethod(methodName(nameBase, nameOffset, (byte) nameOffset), Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(-889968282, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable thrown) {
                                error = thrown;
                                break;
                            }
                            ((Object) null).hashCode();
                            throw null;
                        }
                        // Narrowing keeps only the low 16 bits of the decoded long, so a value of
                        // 0x10041 becomes the char 0x0041.
                        chars[cursor.index] = (char) (int) decoded[cursor.index];
                        try {
                            Object[] args = new Object[2];
                            args[1] = cursor;
                            args[0] = cursor;
                            // Each reflective target is looked up once and stored in
                            // CommonConfigBuilder.methodCache under a fixed int key, so the class
                            // load and getMethod run only on a cache miss and later calls reuse
                            // the cached Method.
                            Object method = CommonConfigBuilder.methodCache.get(-889968282);
                            if (method == null) {
                                Class loadedClass = (Class) CommonConfigBuilder.loadClass((android.os.Process.getThreadPriority(0)
                                        + 20 >> 6) + 39, (char) (ImageFormat.getBitsPerPixel(0) + 17521),
                                        1993 - View.getDefaultSize(0, 0));
                                byte nameBase = (byte) 0;
                                byte nameOffset = (byte) nameBase;
                                method = loadedClass.getMethod(methodName(nameBase, nameOffset, (byte) nameOffset), Object.class, Object.class);
                                CommonConfigBuilder.methodCache.put(-889968282, method);
                            }
                            ((Method) method).invoke(null, args);
                        } catch (Throwable thrown) {
                            error = thrown;
                            break;
                        }
                    }
                    break;
                }
                int step = decodeParity + 41;
                decodeTick = step % 128;
                int parity = step % 2;
                // position is captured before the reflective calls, so the decoded value is stored
                // at the index being processed even if those calls move the cursor.
                int position = cursor.index;
                // offset plus the current index picks the character. A slice that runs past
                // encodedChars throws ArrayIndexOutOfBoundsException here, outside the inner try
                // blocks, so it goes straight to the outer catch and is rethrown unchanged.
                char encoded = encodedChars[offset + cursor.index];
                long longValue;
                try {
                    Object[] args = {(int) encoded};
                    Object method = CommonConfigBuilder.methodCache.get(276083759);
                    if (method == null) {
                        int classKey = TextUtils.lastIndexOf("", '0', 0, 0) + 49;
                        long packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0);
                        Class loadedClass = (Class) CommonConfigBuilder.loadClass(classKey,
                                (char) ((packedPositionForChild < 0L ? -1 : packedPositionForChild == 0L ? 0 : 1) + 1),
                                (ViewConfiguration.getWindowTouchSlop() >> 8) + 2532);
                        // With nameSeed at 235, nameBase is 3 and nameOffset 0, so methodName gets
                        // a size of 0 and returns a one-character name.
                        byte nameBase = (byte) (nameSeed & 7);
                        byte nameOffset = (byte) (nameBase - 3);
                        method = loadedClass.getMethod(methodName(nameBase, nameOffset, (byte) nameOffset), int.class);
                        CommonConfigBuilder.methodCache.put(276083759, method);
                    }
                    // The target takes the character as an int and returns a boxed Long that is
                    // unboxed here; a null return would throw NullPointerException inside this
                    // try, which is then caught and rethrown like any other failure.
                    longValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                long index = cursor.index;
                long cipherKey = VideoConferencePresenter$1.decodeKey;
                long decodedValue;
                try {
                    Object[] args = new Object[4];
                    args[3] = (int) key;
                    args[2] = cipherKey;
                    args[1] = index;
                    // The arguments are the per-character value, its index, the class-wide
                    // decodeKey and the caller's key widened to int, matching the long, long,
                    // long, int signature looked up below.
                    args[0] = longValue;
                    Object method = CommonConfigBuilder.methodCache.get(-408333954);
                    if (method == null) {
                        int classKey = 50 - TextUtils.indexOf("", "");
                        char classChar = (char) ExpandableListView.getPackedPositionGroup(0L);
                        float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                        Class loadedClass = (Class) CommonConfigBuilder.loadClass(classKey, classChar,
                                3217 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1));
                        // nameSeed & 5 is 1 and nameOffset is 0, so this name also comes out one
                        // character long.
                        byte nameBase = (byte) (nameSeed & 5);
                        byte nameOffset = (byte) (nameBase - 1);
                        method = loadedClass.getMethod(methodName(nameBase, nameOffset, (byte) nameOffset), long.class, long.class, long.class, int.class);
                        CommonConfigBuilder.methodCache.put(-408333954, method);
                    }
                    decodedValue = (Long) ((Method) method).invoke(null, args);
                } catch (Throwable thrown) {
                    error = thrown;
                    break;
                }
                decoded[position] = decodedValue;
                try {
                    Object[] args = new Object[2];
                    args[1] = cursor;
                    args[0] = cursor;
                    Object method = CommonConfigBuilder.methodCache.get(-889968282);
                    if (method == null) {
                        Class loadedClass = (Class) CommonConfigBuilder.loadClass(39 - (ViewConfiguration.getEdgeSlop() >> 16),
                                (char) (17520 - KeyEvent.keyCodeFromString("")),
                                (ViewConfiguration.getEdgeSlop() >> 16) + 1993);
                        byte nameBase = (byte) 0;
                        byte nameOffset = (byte) nameBase;
                        method = loadedClass.getMethod(methodName(nameBase, nameOffset, (byte) nameOffset), Object.class, Object.class);
                        CommonConfigBuilder.methodCache.put(-889968282, method);
                    }
                    ((Method) method).invoke(null, args);
                    // On success the loop restarts with the advanced cursor; only a caught failure
                    // falls through to the break below.
                    continue;
                } catch (Throwable thrown) {
                    error = thrown;
                }
                break;
            }
            // Method.invoke wraps an exception thrown by its target in InvocationTargetException,
            // so the cause, when present, is the target's own exception and is thrown in place of
            // the wrapper.
            Throwable cause = error.getCause();
            if (cause != null) {
                throw cause;
            }
            throw error;
        } catch (Throwable undeclared) {
            // rethrow lets any Throwable, checked ones included, leave this method, which declares
            // none, without wrapping.
            throw rethrow(undeclared);
        }
    }

    /**
     * this$0 must be non-null, since every callback dereferences it.
     */
    VideoConferencePresenter$1(VideoConferencePresenter videoConferencePresenter, Context context) {
        this.this$0 = videoConferencePresenter;
        this.val$context = context;
    }

    public void onConnected(Session session) {
        // The key, offset and length select the encoded slice holding the connect log message.
        char key = (char) (17522 - KeyEvent.normalizeMetaState(0));
        long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
        int offset = 1 - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1);
        int length = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 18;
        Object[] out = new Object[1];
        decode(key, offset, length, out);
        Timber.d(((String) out[0]).intern());
        // The publisher is built from the captured context and stored on the presenter before
        // publishing, so a later onStreamReceived finds it non-null and shows its view.
        this.this$0.publisher = new Publisher.Builder(this.val$context).build();
        this.this$0.session.publish(this.this$0.publisher);
        // The publisher listener is attached after publish and receives this listener, through
        // which it can reach the presenter.
        this.this$0.publisher.setPublisherListener(new VideoConferencePresenter$1$1(this));
        Session connectedSession = this.this$0.session;
        char signalKey = (char) (5359 - KeyEvent.normalizeMetaState(0));
        int signalOffset = 18 - (ViewConfiguration.getEdgeSlop() >> 16);
        int signalLength = 7 - KeyEvent.keyCodeFromString("");
        Object[] signalOut = new Object[1];
        decode(signalKey, signalOffset, signalLength, signalOut);
        // Sends a signal whose type is the decoded string, with null data, on the same session
        // used for publishing.
        connectedSession.sendSignal(((String) signalOut[0]).intern(), null);
        int step = callbackTick + 117;
        callbackParity = step % 128;
        int parity = step % 2;
    }

    /**
     * Only logs a decoded message; the publisher, subscriber and view are left unchanged on
     * disconnect.
     */
    public void onDisconnected(Session session) {
        int step = callbackTick + 25;
        callbackParity = step % 128;
        int parity = step % 2;
        float scrollFriction = ViewConfiguration.getScrollFriction();
        char key = (char) (1 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1));
        int offset = 25 - KeyEvent.keyCodeFromString("");
        int length = 20 - TextUtils.lastIndexOf("", '0', 0, 0);
        Object[] out = new Object[1];
        decode(key, offset, length, out);
        Timber.d(((String) out[0]).intern());
        int nextStep = callbackTick + 77;
        callbackParity = nextStep % 128;
        if (nextStep % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public void onStreamReceived(Session session, Stream streamReceived) {
        int step = callbackTick + 51;
        callbackParity = step % 128;
        int parity = step % 2;
        char key = (char) Drawable.resolveOpacity(0, 0);
        int offset = Color.green(0) + 46;
        int length = 22 - TextUtils.lastIndexOf("", '0');
        Object[] out = new Object[1];
        decode(key, offset, length, out);
        Timber.d(((String) out[0]).intern());
        // Set before anything else, so any later onStreamDropped reports SUCCESS once a stream has
        // been received.
        this.this$0.interviewerJoined = true;
        this.this$0.view.hideLoadingSpinner();
        // The local preview is styled and shown only when onConnected has already built the
        // publisher; otherwise only the remote stream is handled.
        if (this.this$0.publisher != null) {
            View publisherView = this.this$0.publisher.getView();
            BaseVideoRenderer publisherRenderer = this.this$0.publisher.getRenderer();
            char styleKey = (char) Color.alpha(0);
            int styleOffset = 69 - View.combineMeasuredStates(0, 0);
            int styleLength = (ViewConfiguration.getFadingEdgeLength() >> 16) + 17;
            Object[] styleOut = new Object[1];
            decode(styleKey, styleOffset, styleLength, styleOut);
            String styleName = ((String) styleOut[0]).intern();
            char valueKey = (char) (65131 - (byte) KeyEvent.getModifierMetaStateMask());
            float complexToFloat = TypedValue.complexToFloat(0);
            int valueOffset = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 86;
            float maxVolume = AudioTrack.getMaxVolume();
            int valueLength = (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1) + 15;
            Object[] valueOut = new Object[1];
            decode(valueKey, valueOffset, valueLength, valueOut);
            // Applies one renderer style: the first decoded string is the style name and the
            // second its value.
            publisherRenderer.setStyle(styleName, ((String) valueOut[0]).intern());
            // When the publisher renders through a GLSurfaceView, setZOrderOnTop places that
            // surface above the other surfaces in the window, so the local preview is not hidden
            // behind the remote video.
            if (publisherView instanceof GLSurfaceView) {
                int viewStep = callbackParity + 25;
                callbackTick = viewStep % 128;
                int viewParity = viewStep % 2;
                ((GLSurfaceView) publisherView).setZOrderOnTop(true);
            }
            this.this$0.view.showMyVideo(publisherView);
        }
        // A subscriber is created only for the first stream. Streams that arrive while one exists
        // are neither subscribed nor shown, and no event is sent for them.
        if (this.this$0.subscriber == null) {
            this.this$0.subscriber = new Subscriber.Builder(this.val$context, streamReceived).build();
            View view = this.this$0.subscriber.getView();
            BaseVideoRenderer renderer = this.this$0.subscriber.getRenderer();
            char styleKey = (char) (android.os.Process.myPid() >> 22);
            int styleOffset = 69 - ExpandableListView.getPackedPositionGroup(0L);
            int styleLength = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 17;
            Object[] styleOut = new Object[1];
            decode(styleKey, styleOffset, styleLength, styleOut);
            String styleName = ((String) styleOut[0]).intern();
            char valueKey = (char) (65132 - (ViewConfiguration.getMaximumFlingVelocity() >> 16));
            int valueOffset = 86 - TextUtils.indexOf("", "");
            int valueLength = 16 - ExpandableListView.getPackedPositionType(0L);
            Object[] valueOut = new Object[1];
            decode(valueKey, valueOffset, valueLength, valueOut);
            renderer.setStyle(styleName, ((String) valueOut[0]).intern());
            // The view is handed to the screen before subscribing. The
            // CONFERENCE_EXECUTIVE_STREAM_SHOWN event then carries the current screen name under
            // the SCREEN_NAME key.
            this.this$0.view.showInterviewerVideo(view);
            this.this$0.session.subscribe(this.this$0.subscriber);
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put(EventValues.SCREEN_NAME.getValue(), this.this$0.eventContext.getCurrentScreenName().name());
            EventUtils.sendEvent(this.this$0.eventContext, Event.CONFERENCE_EXECUTIVE_STREAM_SHOWN, Modules.CONFERENCE, hashMap);
        }
        // Called on every received stream, whether or not a new subscriber was made.
        this.this$0.view.onVideoConferenceSet();
        int nextStep = callbackParity + 23;
        callbackTick = nextStep % 128;
        if (nextStep % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public void onStreamDropped(Session session, Stream stream) {
        int step = callbackParity + 51;
        callbackTick = step % 128;
        int parity = step % 2;
        char key = (char) (KeyEvent.getDeadChar(0, 0) + 54187);
        int offset = KeyEvent.normalizeMetaState(0) + 102;
        float maxVolume = AudioTrack.getMaxVolume();
        int length = 40 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1);
        Object[] out = new Object[1];
        decode(key, offset, length, out);
        Timber.d(((String) out[0]).intern());
        VideoConferenceContract.View view = this.this$0.view;
        VideoConferenceResult result;
        // The outcome depends only on interviewerJoined: a drop after a stream was received ends
        // with SUCCESS, while a drop before any stream ends with ERROR and an IncodeGenericError
        // carrying a decoded message.
        if (this.this$0.interviewerJoined) {
            ResultCode code = ResultCode.SUCCESS;
            result = new VideoConferenceResult(code);
            int resultStep = callbackParity + 121;
            callbackTick = resultStep % 128;
            int resultParity = resultStep % 2;
        } else {
            ResultCode code = ResultCode.ERROR;
            double convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
            char errorKey = (char) ((convertQuartSecToDecDegrees > 0.0 ? 1 : convertQuartSecToDecDegrees == 0.0 ? 0 : -1)
                    + 54187);
            int errorOffset = TextUtils.indexOf("", "", 0) + 102;
            long packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0);
            int errorLength = (packedPositionForGroup < 0L ? -1 : packedPositionForGroup == 0L ? 0 : 1) + 39;
            Object[] errorOut = new Object[1];
            decode(errorKey, errorOffset, errorLength, errorOut);
            String message = ((String) errorOut[0]).intern();
            IncodeGenericError error = new IncodeGenericError(message);
            result = new VideoConferenceResult(code, error);
            int resultStep = callbackParity + 5;
            callbackTick = resultStep % 128;
            int resultParity = resultStep % 2;
        }
        // Both branches end through the same view call, so any dropped stream ends the conference.
        view.onVideoConferenceEnded(result);
    }

    public void onError(Session session, OpentokError opentokError) {
        char key = (char) (ViewConfiguration.getKeyRepeatTimeout() >> 16);
        float pointLength = PointF.length(0.0F, 0.0F);
        int offset = (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1) + 141;
        int length = 32 - Color.red(0);
        Object[] out = new Object[1];
        decode(key, offset, length, out);
        // The decoded string serves as the Timber format, with the SDK error message as its
        // argument.
        Timber.e(((String) out[0]).intern(), opentokError.getMessage());
        // Any session error ends the conference as ERROR with the OpentokError's exception,
        // whatever the state of interviewerJoined.
        this.this$0.view.onVideoConferenceEnded(new VideoConferenceResult(ResultCode.ERROR, opentokError.getException()));
        int step = callbackTick + 97;
        callbackParity = step % 128;
        int parity = step % 2;
    }

    // Builds a reflective method name from the name table.
    private static String methodName(byte base, int offset, byte size) {
        // Starts the name at 100 - base and adds a table delta for each further byte. The array
        // holds 1 - size * 4 bytes, so a size of 0, the only value passed here, yields one byte
        // and returns before the table is read.
        byte[] table = nameTable;
        int value = 100 - base;
        int last = size * 4;
        int position = 4 - offset * 3;
        byte[] result = new byte[1 - last];
        int end = 0 - last;
        int index;
        // The null-table branch shifts the start value and position; the static initializer sets
        // nameTable before any call, so the other branch is taken here.
        if (table == null) {
            int previous = position;
            position++;
            index = 0;
            value = end + previous;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) value;
            int next = index + 1;
            if (index == end) {
                // new String(bytes, 0) makes each char from one byte with a zero high byte, so no
                // charset is involved.
                return new String(result, 0);
            }
            byte delta = table[position];
            position++;
            index = next;
            value += delta;
        }
    }

    /**
     * Runs from the static initializer before decode can run; it must come first because
     * methodName reads nameTable and decode masks nameSeed.
     */
    static void initNameTable() {
        nameTable = new byte[]{};
        nameSeed = 235;
    }

    /**
     * T is inferred as RuntimeException at the call site and the cast is unchecked, so any
     * Throwable is thrown as is; the RuntimeException return type lets callers write throw
     * rethrow(...) to end control flow.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
