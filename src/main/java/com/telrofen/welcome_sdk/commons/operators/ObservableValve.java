/*
 * Gates the items of a source Observable with a Boolean control stream: each item is queued and
 * reaches the downstream Observer only while the latest control value is true, and it stays
 * buffered while the value is false. ObservableValve holds the configuration and, as a
 * transformer, builds a new valve over each upstream it is applied to. ValveMainObserver owns the
 * queue and serializes delivery through a drain loop that uses its AtomicInteger base as a work
 * counter. The nested OtherSubscriber feeds control values, control errors and control completion
 * back into that observer. An error from either stream is reported downstream even while the gate
 * is closed, and completion of the control stream is turned into an IllegalStateException.
 */
package com.telrofen.welcome_sdk.commons.operators;

import android.graphics.PointF;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.telrofen.welcome_sdk.CommonConfigBuilder;
import com.telrofen.welcome_sdk.IndexHolder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.queue.SpscLinkedArrayQueue;
import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.plugins.RxJavaPlugins;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Serves both as an operator, through subscribeActual, and as a transformer, through apply; the
 * four instance fields are configuration that each subscription or each new valve reads but never
 * changes.
 */
final class ObservableValve<T>
    extends Observable<T>
    implements ObservableTransformer<T, T> {
    /**
     * The stream whose items are gated; apply ignores this value and replaces it with the upstream
     * it is given, while control, defaultOpen and bufferSize are carried over.
     */
    private Observable<? extends T> source;
    private ObservableSource<Boolean> control;
    private boolean defaultOpen;
    private int bufferSize;

    /**
     * Builds a separate valve over the given upstream through withSource, so one configured
     * instance can be reused with compose on several upstreams.
     */
    @Override
    public final ObservableSource apply(Observable observable) {
        int unused = ObservableValve.counterA + 23;
        ObservableValve.counterB = unused % 128;
        int unusedParity = unused % 2;
        Observable<T> valve = withSource(observable);
        int unused2 = ObservableValve.counterB + 117;
        ObservableValve.counterA = unused2 % 128;
        int unused3 = unused2 % 2;
        return valve;
    }

    private static int counterA = 1, counterB = 0;

    /**
     * Stores the arguments without checking them; bufferSize is used only when a subscriber
     * creates its queue, and defaultOpen becomes that subscriber's starting gate state.
     */
    ObservableValve(Observable<? extends T> source, ObservableSource<Boolean> control, boolean defaultOpen, int bufferSize) {
        this.source = source;
        this.control = control;
        this.defaultOpen = defaultOpen;
        this.bufferSize = bufferSize;
    }

    /**
     * Creates one ValveMainObserver per subscriber and passes it downstream before either upstream
     * is subscribed, so the downstream can dispose it before any event arrives.
     */
    @Override
    protected final void subscribeActual(Observer<? super T> observer) {
        ValveMainObserver<T> parent = new ValveMainObserver<>(observer, bufferSize, defaultOpen);
        observer.onSubscribe(parent);
        // The control stream is subscribed before the source, so a control value emitted
        // synchronously during subscription sets the gate before the first item is queued.
        control.subscribe(parent.otherSubscriber);
        source.subscribe(parent);
        int unused = ObservableValve.counterB + 73;
        ObservableValve.counterA = unused % 128;
        int unused2 = unused % 2;
    }

    /**
     * Pairs the given upstream with this instance's control stream, default state and buffer size.
     */
    private Observable<T> withSource(Observable<T> source) {
        ObservableValve instance = new ObservableValve(source, control, defaultOpen, bufferSize);
        int unused = ObservableValve.counterA + 79;
        ObservableValve.counterB = unused % 128;
        int unused2 = unused % 2;

        return instance;
    }
    /**
     * Receives items from the source and queues them, and receives gate changes through
     * otherSubscriber. The inherited AtomicInteger counts pending drain requests, so only one
     * thread delivers to the downstream at a time.
     */
    static final class ValveMainObserver<T>
        extends AtomicInteger
        implements Observer<T>, Disposable {
        /**
         * These static tables are read only by decodeString and decodeMethodName; the static
         * initializer fills them and leaves decodeChars as an empty array.
         */
        private static byte[] nameBytes;
        private static int nameSeed;
        private static int decodeCounterA;
        private static int decodeCounterB;
        private static char[] decodeChars;

        private Observer<? super T> downstream;

        private SimplePlainQueue<T> queue;

        /**
         * Holds the current gate state rather than an error policy: it starts at defaultOpen, each
         * control value overwrites it in handleValve, and drain emits items only while it is true.
         */
        private volatile boolean delayError;

        /**
         * Set by dispose; drain checks it first on each pass and then clears the queue instead of
         * emitting.
         */
        private volatile boolean disposed;
        /**
         * Set only by onComplete of the source; it ends the stream only once drain also finds the
         * queue empty while the gate is open.
         */
        private volatile boolean done;

        /**
         * Holds the source subscription so that dispose and the error path in drain can cancel it;
         * onSubscribe fills it once.
         */
        private AtomicReference<Disposable> mainDisposable;

        /**
         * Collects errors from both streams; drain takes the combined error with terminate, and
         * after that addThrowable refuses new errors, which are then sent to RxJavaPlugins.
         */
        private AtomicThrowable errors;

        /**
         * Subscribed to the control stream by subscribeActual; as an AtomicReference it also holds
         * the control subscription, so disposing it cancels that subscription.
         */
        final ValveMainObserver<T>.OtherSubscriber otherSubscriber;

        private static int counterA, counterB;

        static {
            // initDecoderData runs before the counters and decodeChars are assigned here, so the
            // tables it sets are already in place when this block finishes.
            initDecoderData();
            decodeCounterA = 0;
            decodeCounterB = 1;
            counterA = 0;
            counterB = 1;
            decodeChars = new char[]{};
        }

        // Routes the packed arguments either to the error handler or to the valve state handler.
        public static Object dispatch(Object[] objArr, int key, int salt, int hash) {
            // The caller's key, salt and identity hash pick the handler: innerError and onError
            // pass one key pair, while innerValve and forwardValve pass another. Each handler
            // unpacks the observer from objArr[0] and its argument from objArr[1].
            return key * 530 + 1058 + salt * 530 + (~(~hash | key) | ~(key | salt)) * 529 + (~(key | hash) | ~salt) * 529 != 1
                    ? handleError(objArr) : handleValve(objArr);
        }

        /**
         * The queue is an unbounded SpscLinkedArrayQueue whose chunk size comes from bufferSize,
         * so items that arrive while the gate is closed are kept without limit. otherSubscriber is
         * created here because it captures this observer as its parent.
         */
        ValveMainObserver(Observer<? super T> downsteam, int bufferSize, boolean defaultOpen) {
            this.downstream = downsteam;
            this.queue = new SpscLinkedArrayQueue<>(bufferSize);
            this.delayError = defaultOpen;
            this.otherSubscriber = new OtherSubscriber();
            this.errors = new AtomicThrowable();
            this.mainDisposable = new AtomicReference<>();
        }

        /**
         * Stores the source subscription through DisposableHelper.setOnce; a second Disposable is
         * disposed instead of replacing the first.
         */
        @Override
        public final void onSubscribe(Disposable d) {
            int unused = ObservableValve.ValveMainObserver.counterB + 101;
            ObservableValve.ValveMainObserver.counterA = unused % 128;
            if (unused % 2 != 0) {
                DisposableHelper.setOnce(this.mainDisposable, d);
                Object obj = null;
                obj.hashCode();
                throw null;
            } else {
                DisposableHelper.setOnce(this.mainDisposable, d);
            }
        }

        /**
         * Always queues the item before draining; if the gate is closed or another thread is
         * already draining, the item simply waits in the queue.
         */
        @Override
        public final void onNext(T value) {
            int unused = ObservableValve.ValveMainObserver.counterA + 31;
            ObservableValve.ValveMainObserver.counterB = unused % 128;
            int unused2 = unused % 2;
            this.queue.offer(value);
            drain();
            int unused3 = ObservableValve.ValveMainObserver.counterB + 15;
            ObservableValve.ValveMainObserver.counterA = unused3 % 128;
            int unused4 = unused3 % 2;
        }

        /**
         * Used by the control side; it packs the error with this observer and routes it to the
         * same error handling as onError.
         */
        final void innerError(Throwable ex) {
            int unused = ObservableValve.ValveMainObserver.counterB + 37;
            ObservableValve.ValveMainObserver.counterA = unused % 128;
            if (unused % 2 != 0) {
                Object[] objArr = {this, ex};
                dispatch(objArr, 661199376, -661199376, System.identityHashCode(this));
                throw null;
            } else {
                Object[] objArr2 = {this, ex};
                dispatch(objArr2, 661199376, -661199376, System.identityHashCode(this));
            }
        }

        /**
         * Packs this observer and the error so that dispatch can hand both to handleError.
         */
        @Override
        public final void onError(Throwable ex) {
            Object[] objArr = {this, ex};
            dispatch(objArr, 661199376, -661199376, System.identityHashCode(this));
        }

        /**
         * Records the error and starts a drain, which delivers it downstream whether the gate is
         * open or not. If the errors container has already been terminated, the error goes to
         * RxJavaPlugins.onError and no drain is started.
         */
        private static Object handleError(Object[] objArr) {
            ValveMainObserver valveMainObserver = (ValveMainObserver) objArr[0];
            Throwable error = (Throwable) objArr[1];
            int unused = ObservableValve.ValveMainObserver.counterB + 117;
            ObservableValve.ValveMainObserver.counterA = unused % 128;
            if (unused % 2 != 0) {
                boolean added = valveMainObserver.errors.addThrowable(error);
                int i = 86 / 0;
                if (!added) {
                    RxJavaPlugins.onError(error);
                    return null;
                }
            } else if (!valveMainObserver.errors.addThrowable(error)) {
                RxJavaPlugins.onError(error);
                return null;
            }
            // Draining here lets the error overtake any items still queued, because drain checks
            // errors before it polls.
            valveMainObserver.drain();
            int unused2 = ObservableValve.ValveMainObserver.counterB + 17;
            ObservableValve.ValveMainObserver.counterA = unused2 % 128;
            int unused3 = unused2 % 2;
            return null;
        }

        /**
         * Applies a control value taken from objArr[1].
         */
        private static Object handleValve(Object[] objArr) {
            ValveMainObserver valveMainObserver = (ValveMainObserver) objArr[0];
            // The assignment stores the new gate state, and the drain runs only when that state is
            // true. For example, two items queued while closed are emitted in order as soon as a
            // true value arrives. Closing needs no drain because nothing can be emitted.
            if (valveMainObserver.delayError = (Boolean) objArr[1]) {
                int unused = ObservableValve.ValveMainObserver.counterA + 27;
                ObservableValve.ValveMainObserver.counterB = unused % 128;
                int unused2 = unused % 2;
                valveMainObserver.drain();
            }
            int unused3 = ObservableValve.ValveMainObserver.counterB + 55;
            ObservableValve.ValveMainObserver.counterA = unused3 % 128;
            if (unused3 % 2 != 0) {
                throw null;
            }
            return null;
        }

        /**
         * Routes a gate change through dispatch with the same key pair that forwardValve uses, so
         * it ends in handleValve.
         */
        final void innerValve(boolean value) {
            Object[] objArr = {this, Boolean.valueOf(value)};
            dispatch(objArr, -216131267, 216131268, System.identityHashCode(this));

        }

        /**
         * Marks the source as finished and drains; the downstream's onComplete comes only after
         * every queued item has been emitted through an open gate.
         */
        @Override
        public final void onComplete() {
            int unused = ObservableValve.ValveMainObserver.counterB + 7;
            ObservableValve.ValveMainObserver.counterA = unused % 128;
            int unused2 = unused % 2;
            this.done = true;
            drain();
        }

        /**
         * Called when the control stream completes; it builds a message with decodeString and
         * reports it as an IllegalStateException through innerError, which ends the downstream
         * with that error.
         */
        final void innerFault() {
            int[] order = new int[]{};

            Object[] objArr = new Object[1];
            decodeString("", order,
                false, objArr);
            String message = ((String) objArr[0]).intern();
            innerError(new IllegalStateException(message));
            int unused = ObservableValve.ValveMainObserver.counterA + 69;
            ObservableValve.ValveMainObserver.counterB = unused % 128;

            int unused2 = unused % 2;
        }

        @Override
        public final boolean isDisposed() {
            int unused = ObservableValve.ValveMainObserver.counterB + 77;
            ObservableValve.ValveMainObserver.counterA = unused % 128;
            if (unused % 2 != 0) {
                Object obj = null;
                obj.hashCode();
                throw null;
            }

            // Reads the volatile flag, so a dispose on another thread is seen here.
            boolean disposed = this.disposed;

            int unused2 = ObservableValve.ValveMainObserver.counterA + 57;
            ObservableValve.ValveMainObserver.counterB = unused2 % 128;
            if (unused2 % 2 == 0) {
                int i = 22 / 0;
            }
            return disposed;
        }

        /**
         * Sets the flag before cancelling both upstreams, so a drain running on another thread
         * stops at its next check.
         */
        @Override
        public final void dispose() {
            int unused = ObservableValve.ValveMainObserver.counterA + 97;
            ObservableValve.ValveMainObserver.counterB = unused % 128;

            int unused2 = unused % 2;
            this.disposed = true;
            DisposableHelper.dispose(this.mainDisposable);
            DisposableHelper.dispose(this.otherSubscriber);
            int unused3 = ObservableValve.ValveMainObserver.counterB + 25;
            ObservableValve.ValveMainObserver.counterA = unused3 % 128;
            int unused4 = unused3 % 2;
        }

        /**
         * Delivers queued items, errors and completion to the downstream. Only the caller that
         * moves the work counter from zero runs the loop; other callers just add to the count and
         * return.
         */
        private void drain() {
            int unused = ObservableValve.ValveMainObserver.counterB + 109;
            ObservableValve.ValveMainObserver.counterA = unused % 128;
            int unused2 = unused % 2;
            // A nonzero previous value means a drain is already running; the increment tells that
            // drain to loop again before it exits.
            if (getAndIncrement() != 0) {
                return;
            }

            SimplePlainQueue<T> queue = this.queue;
            Observer<? super T> observer = this.downstream;
            AtomicThrowable errors = this.errors;

            int unused4 = ObservableValve.ValveMainObserver.counterB + 23;
            ObservableValve.ValveMainObserver.counterA = unused4 % 128;
            int unused5 = unused4 % 2;
            // missed counts the drain requests this loop has seen; subtracting it at the end tells
            // whether more requests arrived meanwhile.
            int missed = 1;
            while (true) {
                // After disposal the queued items are dropped and nothing more is signalled
                // downstream.
                if (this.disposed) {
                    int unused8 = ObservableValve.ValveMainObserver.counterB + 117;
                    ObservableValve.ValveMainObserver.counterA = unused8 % 128;
                    int unused9 = unused8 % 2;
                    queue.clear();
                    return;
                } else if (errors.get() != null) {
                    Throwable ex = errors.terminate();
                    queue.clear();
                    DisposableHelper.dispose(this.mainDisposable);
                    DisposableHelper.dispose(this.otherSubscriber);
                    observer.onError(ex);
                    return;
                } else {
                    // While the gate is closed this block is skipped, so the loop goes straight to
                    // the missed accounting and leaves the items queued.
                    if (this.delayError) {
                        // done is read before polling: the source sets done only after its last
                        // offer, so done true with an empty poll means no more items can arrive.
                        boolean d = this.done;
                        T value = queue.poll();
                        boolean empty = value == null;
                        // At completion only the control subscription is disposed, because the
                        // source has already finished.
                        if (d && empty) {
                            DisposableHelper.dispose(this.otherSubscriber);
                            observer.onComplete();
                            return;
                        }
                        if (!empty) {
                            int unused10 = ObservableValve.ValveMainObserver.counterB + 53;
                            ObservableValve.ValveMainObserver.counterA = unused10 % 128;
                            if (unused10 % 2 != 0) {
                                observer.onNext(value);
                                throw null;
                            } else {
                                observer.onNext(value);
                            }
                            // After emitting an item the loop polls again without touching the
                            // counter, so one drain call empties the whole queue while the gate
                            // stays open.
                            continue;
                        }
                    }
                    // If requests arrived during this pass, missed becomes their count and the
                    // loop runs again; at zero the drain ends and the next caller will start a new
                    // one.
                    missed = addAndGet(-missed);
                    if (missed == 0) {
                        return;
                    }
                }
            }
        }

        // Rebuilds a string from the shared character table using reflectively resolved transforms.
        private static void decodeString(String encoded, int[] order, boolean reverse, Object[] result) {
            // Builds a string from decodeChars and stores it in result[0]. Each table character is
            // first mapped through a cached reflective method. A slice is then taken and
            // optionally transformed character by character, and the result is rotated, reversed
            // and shifted. Any failure, reflective or otherwise, is rethrown unchecked.
            try {
                // A null encoded string skips the per-character pass; otherwise each byte chooses
                // which transform is applied at that position.
                byte[] indices = encoded != null ? encoded.getBytes("ISO-8859-1") : null;

                IndexHolder index = new IndexHolder();
                // order must hold at least four entries: start offset in the table, character
                // count, a value subtracted from each character, and a rotation amount.
                int offset = order[0];
                int count = order[1];
                int amount = order[2];
                int rotation = order[3];
                char[] table = decodeChars;
                Throwable failure;
                decode: {
                    // Each table character is passed to a single-argument method that is looked up
                    // once and then reused from CommonConfigBuilder.methodCache under a fixed key.
                    if (table != null) {
                        int tableLength = table.length;
                        char[] newChars = new char[tableLength];
                        for (int j = 0; j < tableLength; j++) {
                            int step = decodeCounterA + 71;
                            decodeCounterB = step % 128;
                            int stepParity = step % 2;
                            char current = table[j];
                            char converted;
                            try {
                                Object[] args = {(int) current};
                                Object method = CommonConfigBuilder.methodCache.get(-988135443);
                                if (method == null) {
                                    int classKey = ExpandableListView.getPackedPositionChild(0L) + 80;
                                    long elapsedRealtime = SystemClock.elapsedRealtime();
                                    float complexToFloat = TypedValue.complexToFloat(0);
                                    Class converterClass = (Class) CommonConfigBuilder.resolveClass(classKey,
                                            (char) (11006 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                                            1579 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1));
                                    byte nameOffset = (byte) 0;
                                    byte nameKey = (byte) nameOffset;
                                    method = converterClass.getMethod(decodeMethodName(nameOffset, nameKey, (byte) nameKey), int.class);
                                    CommonConfigBuilder.methodCache.put(-988135443, method);
                                }
                                converted = (Character) ((Method) method).invoke(null, args);
                            } catch (Throwable invokeThrowable) {
                                // The failure is kept and the labelled block is left, so the code
                                // after the block rethrows it instead of building a string.
                                failure = invokeThrowable;
                                break decode;
                            }
                            newChars[j] = converted;
                        }
                        table = newChars;
                    }
                    // Copies count characters starting at offset; offset plus count must not
                    // exceed the table length.
                    char[] chars = new char[count];
                    System.arraycopy(table, offset, chars, 0, count);

                    if (indices != null) {
                        char[] decoded = new char[count];
                        index.value = 0;
                        int step = decodeCounterA + 33;
                        decodeCounterB = step % 128;
                        int stepParity = step % 2;
                        // previous carries the last decoded character into the next call, so each
                        // output character depends on the one before it; the first call gets zero.
                        char previous = '\0';
                        while (index.value < count) {
                            int loopStep = decodeCounterA + 59;
                            decodeCounterB = loopStep % 128;
                            int loopParity = loopStep % 2;
                            // A byte of 1 selects one two-argument transform and any other byte
                            // selects a different one; both are cached by key after their first
                            // lookup.
                            if (indices[index.value] == 1) {
                                int branchStep = decodeCounterA + 45;
                                decodeCounterB = branchStep % 128;
                                if (branchStep % 2 == 0) {
                                    int position = index.value;
                                    char current = chars[index.value];
                                    char converted;
                                    try {
                                        Object[] args = new Object[2];
                                        args[1] = (int) previous;
                                        args[0] = (int) current;
                                        Object method = CommonConfigBuilder.methodCache.get(-1513621233);
                                        if (method == null) {
                                            method = ((Class) CommonConfigBuilder.resolveClass(74
                                                    - ExpandableListView.getPackedPositionGroup(0L),
                                                    (char) (30965 - (android.os.Process.myPid() >> 22)),
                                                    TextUtils.lastIndexOf("", '0', 0) + 372))
                                                    .getMethod("", int.class, int.class);
                                            CommonConfigBuilder.methodCache.put(-1513621233, method);
                                        }
                                        converted = (Character) ((Method) method).invoke(null, args);
                                    } catch (Throwable invokeThrowable) {
                                        failure = invokeThrowable;
                                        break decode;
                                    }
                                    decoded[position] = converted;
                                    Object obj = null;
                                    obj.hashCode();
                                    throw null;
                                }
                                int position = index.value;
                                char current = chars[index.value];
                                char converted;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Object method = CommonConfigBuilder.methodCache.get(-1513621233);
                                    if (method == null) {
                                        int classKey = View.resolveSizeAndState(0, 0, 0) + 74;
                                        char classSeed = (char) (30965 - (ViewConfiguration.getLongPressTimeout() >> 16));
                                        double degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                                        method = ((Class) CommonConfigBuilder.resolveClass(classKey, classSeed,
                                                371 - (degrees > 0.0 ? 1
                                                : degrees == 0.0 ? 0 : -1)))
                                                .getMethod("", int.class, int.class);
                                        CommonConfigBuilder.methodCache.put(-1513621233, method);
                                    }
                                    converted = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable invokeThrowable) {
                                    failure = invokeThrowable;
                                    break decode;
                                }
                                decoded[position] = converted;
                            } else {
                                int position = index.value;
                                char current = chars[index.value];
                                char converted;
                                try {
                                    Object[] args = new Object[2];
                                    args[1] = (int) previous;
                                    args[0] = (int) current;
                                    Object method = CommonConfigBuilder.methodCache.get(-152933715);
                                    if (method == null) {
                                        int classKey = 39 - (ViewConfiguration.getKeyRepeatTimeout() >> 16);
                                        float maxVolume = AudioTrack.getMaxVolume();
                                        Class converterClass = (Class) CommonConfigBuilder.resolveClass(classKey,
                                                (char) (17521 - (maxVolume > 0.0F ? 1 : maxVolume == 0.0F ? 0 : -1)),
                                                1992 - MotionEvent.axisFromString(""));
                                        byte nameKey = (byte) nameBytes.length;
                                        method = converterClass.getMethod(decodeMethodName((byte) 0, nameKey, (byte) (nameKey - 4)), int.class, int.class);
                                        CommonConfigBuilder.methodCache.put(-152933715, method);
                                    }
                                    converted = (Character) ((Method) method).invoke(null, args);
                                } catch (Throwable invokeThrowable) {
                                    failure = invokeThrowable;
                                    break decode;
                                }
                                decoded[position] = converted;
                            }
                            // Stores the character just produced so that the next position can use
                            // it.
                            previous = decoded[index.value];
                            // Advances the shared index through a reflectively resolved helper.
                            try {
                                // The same IndexHolder is passed as both arguments. Nothing else
                                // in this loop changes index.value, so the loop ends only if this
                                // helper moves it up to count.
                                Object[] args = new Object[2];
                                args[1] = index;
                                args[0] = index;
                                Object method = CommonConfigBuilder.methodCache.get(656832001);
                                if (method == null) {
                                    int classKey = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 43;
                                    char classSeed = (char) (48504 - (ViewConfiguration.getScrollDefaultDelay() >> 16));
                                    float pointLength = PointF.length(0.0F, 0.0F);
                                    Class helperClass = (Class) CommonConfigBuilder.resolveClass(classKey, classSeed,
                                            2072 - (pointLength > 0.0F ? 1 : pointLength == 0.0F ? 0 : -1));
                                    byte nameOffset = (byte) 0;
                                    byte nameKey = (byte) (nameOffset + 1);
                                    method = helperClass.getMethod(decodeMethodName(nameOffset, nameKey, (byte) (nameKey - 1)), Object.class, Object.class);
                                    CommonConfigBuilder.methodCache.put(656832001, method);
                                }
                                ((Method) method).invoke(null, args);
                            } catch (Throwable invokeThrowable) {
                                failure = invokeThrowable;
                                break decode;
                            }
                        }
                        chars = decoded;
                    }

                    // Rotates left by rotation places; for example, with count 5 and rotation 2,
                    // "abcde" becomes "cdeab", because the first two characters move to the end.
                    if (rotation > 0) {
                        char[] arranged = new char[count];
                        System.arraycopy(chars, 0, arranged, 0, count);
                        System.arraycopy(arranged, 0, chars, count - rotation, rotation);
                        System.arraycopy(arranged, rotation, chars, 0, count - rotation);
                    }

                    // Reverses the whole slice, so "cdeab" would become "baedc".
                    if (reverse) {
                        char[] reversed = new char[count];
                        for (index.value = 0; index.value < count; ++index.value) {
                            reversed[index.value] = chars[count - index.value - 1];
                        }
                        chars = reversed;
                    }

                    // Subtracts order[2] from every character; for example, an amount of 3 turns
                    // 'd' into 'a'.
                    if (amount > 0) {
                        int step = decodeCounterA + 95;
                        decodeCounterB = step % 128;
                        int stepParity = step % 2;
                        for (index.value = 0; index.value < count; ++index.value) {
                            chars[index.value] = (char) (chars[index.value] - order[2]);
                        }
                    }

                    result[0] = new String(chars);
                    return;
                }
                // When the reflective call wrapped the real exception, its cause is thrown in
                // place of the wrapper.
                Throwable cause = failure.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw failure;
            } catch (Throwable thrown) {
                // sneakyThrow rethrows the Throwable as it is, so checked exceptions leave this
                // method without being declared.
                throw sneakyThrow(thrown);
            }
        }

        /**
         * Builds 2 × halfLength + 1 bytes. The first byte is 111 minus seed, and each later byte
         * is the previous one minus the next entry of nameBytes. Reading of nameBytes starts just
         * after index 3 − 3 × offset. The bytes become characters with a zero high byte.
         */
        private static String decodeMethodName(byte offset, byte seed, short halfLength) {
            int position = 3 - offset * 3;
            int last = halfLength * 2;
            byte[] data = nameBytes;
            int value = 111 - seed;
            byte[] out = new byte[last + 1];
            int written = 0;
            if (data == null) {
                value += -last;
            }
            while (true) {
                out[written] = (byte) value;
                position++;
                // The check comes after the store, so the byte at index last is written before the
                // string is returned.
                if (written == last) {
                    return new String(out, 0);
                }
                written++;
                value += -data[position];
            }
        }

        /**
         * Called once from the static initializer, so the tables are set before any decode call.
         */
        static void initDecoderData() {
            nameBytes = new byte[]{};
            nameSeed = 62;
        }

        /**
         * The unchecked cast to E is erased at runtime, so any Throwable passes through; the
         * RuntimeException return type lets callers write throw sneakyThrow(t) so the compiler
         * sees the method end there.
         */
        private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
            throw (E) thrown;
        }

        /**
         * Listens to the control stream for the enclosing observer; the AtomicReference it extends
         * holds the control subscription that dispose and drain cancel.
         */
        final class OtherSubscriber
            extends AtomicReference<Disposable>
            implements Observer<Boolean> {
            /**
             * Set in the constructor to the enclosing observer, so that all control events reach
             * the observer that created this subscriber.
             */
            private ObservableValve.ValveMainObserver parent;

            private static int counterA = 1, counterB = 0;

            /**
             * Ignores key, salt and hash and always forwards to setOnce.
             */
            public static Object dispatch(Object[] objArr, int key, int salt, int hash) {
                return setOnce(objArr);
            }

            OtherSubscriber() {
                parent = ValveMainObserver.this;
            }

            /**
             * Packs this subscriber with the Disposable so that setOnce can store it as the
             * control subscription.
             */
            @Override
            public final void onSubscribe(Disposable d) {
                Object[] objArr = {this, d};
                dispatch(objArr, 1431460166, -1431460166, System.identityHashCode(this));

            }

            /**
             * Each control value is forwarded at once, so the gate follows the most recent value.
             */
            @Override
            public final void onNext(Boolean open) {
                int unused = OtherSubscriber.counterA + 101;
                OtherSubscriber.counterB = unused % 128;
                int unused2 = unused % 2;
                forwardValve(open);
                if (unused2 != 0) {
                    Object obj = null;
                    obj.hashCode();
                }
            }

            /**
             * A control error ends the downstream through the same error path as a source error.
             */
            @Override
            public final void onError(Throwable ex) {
                int unused = OtherSubscriber.counterB + 39;
                OtherSubscriber.counterA = unused % 128;
                int unused2 = unused % 2;
                parent.innerError(ex);
                int unused3 = OtherSubscriber.counterB + 109;
                OtherSubscriber.counterA = unused3 % 128;
                if (unused3 % 2 == 0) {
                    Object obj = null;
                    obj.hashCode();
                }
            }

            /**
             * The control stream must not complete; its completion is turned into an error through
             * innerFault.
             */
            @Override
            public final void onComplete() {
                int unused = OtherSubscriber.counterB + 35;
                OtherSubscriber.counterA = unused % 128;
                int unused2 = unused % 2;
                parent.innerFault();

                int unused3 = OtherSubscriber.counterA + 85;
                OtherSubscriber.counterB = unused3 % 128;
                int unused4 = unused3 % 2;
            }

            /**
             * Stores the control subscription once through DisposableHelper.setOnce; a second
             * Disposable is disposed and not stored.
             */
            private static Object setOnce(Object[] objArr) {
                ValveMainObserver.OtherSubscriber otherSubscriber = (ValveMainObserver.OtherSubscriber) objArr[0];
                Disposable disposable = (Disposable) objArr[1];
                int unused = ValveMainObserver.OtherSubscriber.counterB + 95;
                ValveMainObserver.OtherSubscriber.counterA = unused % 128;
                int unused2 = unused % 2;
                DisposableHelper.setOnce(otherSubscriber, disposable);
                int unused3 = ValveMainObserver.OtherSubscriber.counterB + 17;
                ValveMainObserver.OtherSubscriber.counterA = unused3 % 128;
                int unused4 = unused3 % 2;
                if (unused4 == 0) {
                    int i = 28 / 0;
                }
                return null;
            }

            /**
             * Unboxes the control value and repacks it with the parent observer for dispatch.
             */
            private void forwardValve(Boolean open) {
                int unused = OtherSubscriber.counterB + 19;
                OtherSubscriber.counterA = unused % 128;
                int unused1 = unused % 2;
                ObservableValve.ValveMainObserver parent = this.parent;
                Object[] objArr = {parent, Boolean.valueOf(open.booleanValue())};
                // Uses the same key pair and the parent's identity hash as innerValve, so the
                // value takes the same route into handleValve.
                ValveMainObserver.dispatch(objArr, -216131267, 216131268, System.identityHashCode(parent));

                int unused2 = OtherSubscriber.counterA + 87;
                OtherSubscriber.counterB = unused2 % 128;
                int unused3 = unused2 % 2;
            }
        }
    }
}
