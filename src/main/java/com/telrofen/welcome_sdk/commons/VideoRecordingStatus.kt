/*
 * Keeps the app-wide history of VideoRecordingEvent in a ReplaySubject, so late subscribers also
 * get earlier events. emit and publishEvent push events, reset completes the subject and swaps in
 * a new one, and pages hands out the current one. awaitVideoUploadStartForModule turns a list of
 * modules into a Completable. For each module recorded as started it waits for a matching
 * upload-started event through AwaitVideoUploadStartForModuleMapper, all under one 5-second
 * timeout, and any error is logged by AwaitVideoUploadStartForModule1 and then turned into
 * completion. Log texts come from decryptChars, which runs 16 rounds on each pair of chars, and
 * from decryptLongs, both stepping through reflectively found methods cached in
 * CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.commons

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CharPairDecoderState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.LongDecoderState
import com.telrofen.welcome_sdk.modules.ScreenRecordModule

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.ReplaySubject

import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

import timber.log.Timber

/**
 * A singleton for keeping track of the video recording state - [VideoRecordingEvent]
 *
 * An observer will stay up to date also from the past and waits for an event
 */
object VideoRecordingStatus {

    /**
     * Bytes read by methodName to build names for the reflective lookups.
     */
    private var stringBytes: ByteArray? = null
    private var stringKeyLength: Int = 0
    /**
     * Two keys and two salts for decryptChars: the keys are mixed into each half-step and the
     * salts passed to the reflective method.
     */
    private var secondRoundSalt: Char = '\u0000'
    private var firstRoundKey: Char = '\u0000'
    /**
     * XORed with a fixed constant to form the mask applied to every long in decryptLongs.
     */
    private var decryptName: Long = 0L
    private var firstRoundSalt: Char = '\u0000'
    private var secondRoundKey: Char = '\u0000'
    private var decodeState: Int = 0
    private var decodeStep: Int = 1
    /**
     * Counters shared by every call; each update adds a constant and keeps the result mod 128, and
     * their parity picks branches.
     */
    private var guardA: Int = 0
    private var guardB: Int = 1
    /**
     * A var because reset replaces it; whoever still holds the old subject sees it completed and
     * gets no later events.
     */
    private var stream: ReplaySubject<VideoRecordingEvent>

    /**
     * Keys are assigned before the subject is created, and the subject exists before any public
     * method can be called.
     */
    init {
        initMethodNameBytes()
        decodeState = 0
        decodeStep = 1
        guardA = 0
        guardB = 1
        initKeys()
        stream = ReplaySubject.create()
        val check = guardA + 123
        guardB = check % 128
        if (check % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Entry point that applies the mapper packed into [args] to its value.
     */
    @JvmStatic
    fun dispatch(args: Array<Any?>, id: Int, mask: Int, stamp: Int): Any? {
        // Only args is read: args[0] must be a one-argument function and args[1] its input, and
        // the result must be a CompletableSource.
        return applyMapper(args)
    }

    @JvmStatic
    fun pages(): ReplaySubject<VideoRecordingEvent> {
        // Returns the live subject; after a reset, a previously returned instance is the completed
        // one.
        val guard = guardB
        guardA = (guard + 125) % 128
        val current = stream
        guardA = (guard + 63) % 128
        return current
    }

    /** Tells the stream's subscribers, and later ones, of [event]. */
    @JvmStatic
    fun emit(event: VideoRecordingEvent) {
        // Pushes the event with no log line, unlike publishEvent; the subject keeps it for every
        // later subscriber.
        stream.onNext(event)
    }

    /**
     * Completes the current stream and starts a fresh one.
     */
    @JvmStatic
    fun reset() {
        // The parity of guardA + 109 only picks how the length of the decoded log text is derived;
        // both branches then log.
        val check = guardA + 109
        guardB = check % 128
        if (check % 2 == 0) {
            val maxVolume = AudioTrack.getMaxVolume()
            // The comparison gives -1, 0 or 1 from the platform's maximum volume, and that sign
            // sets the shift applied to 20.
            val length = 20 shr (if (maxVolume > 2.0f) 1 else if (maxVolume == 2.0f) 0 else -1)
            Timber.d(decryptChars("", length).intern())
        } else {
            val maxVolume = AudioTrack.getMaxVolume()
            val length = 14 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
            Timber.d(decryptChars("", length).intern())
        }
        // Completing first ends existing subscribers; any pending contains wait in the mapper then
        // emits false and completes.
        stream.onComplete()
        // New events after this point go only to the new subject, so history from before the reset
        // is no longer replayed.
        this.stream = ReplaySubject.create()
    }

    @JvmStatic
    fun awaitVideoUploadStartForModule(modules: List<ScreenRecordModule>): Completable {
        val check = guardB + 19
        guardA = check % 128
        if (check % 2 != 0) {
            val scheduler: Scheduler = Schedulers.io()
            awaitVideoUploadStartForModule(modules, scheduler)
            throw NullPointerException()
        }
        // Schedulers.io() supplies the scheduler for the 5-second timeout.
        val scheduler: Scheduler = Schedulers.io()
        val completable = awaitVideoUploadStartForModule(modules, scheduler)
        val check2 = guardB + 47
        guardA = check2 % 128
        return completable
    }

    private fun awaitVideoUploadStartForModule(modules: List<ScreenRecordModule>, scheduler: Scheduler): Completable {
        // With no event recorded yet, nothing has started, so the wait completes at once after a
        // log line.
        if (!stream.hasValue()) {
            val check = guardA + 61
            guardB = check % 128
            if (check % 2 == 0) {
                Timber.d(decryptLongs("", (android.os.Process.myPid() + 8) * 14882).intern())
            } else {
                Timber.d(decryptLongs("", (android.os.Process.myPid() shr 22) + 30211).intern())
            }
            return Completable.complete()
        }

        // joinToString uses its default ", " separator to list the modules in the log.
        val s = modules.joinToString()
        Timber.d(StringBuilder(54).append(decryptLongs("", 37657 - View.resolveSize(0, 0)).intern()).append(s).toString())

        // One Completable per module, each deciding on its own whether it must wait for an upload
        // start.
        val list = modules.map { module ->
            val recorded = stream.values
            // The history is read once here, when the Completable is built, so a Started event
            // emitted later is not seen by this check; it relies on the event's equals.
            val started = Single.just(recorded.contains(VideoRecordingEvent.VideoRecordingStarted(module)))
            val awaitUpload: (Boolean) -> CompletableSource = AwaitVideoUploadStartForModuleMapper(module)
            // Routes the started flag through mapToCompletable, dispatch and applyMapper into the
            // mapper, which returns either an immediate completion or an upload wait.
            val completable = started.flatMapCompletable { value -> mapToCompletable(awaitUpload, value) }
            val check = guardB + 55
            guardA = check % 128
            completable
        }

        // merge completes when every module's Completable has; for example, one module that needs
        // no wait and one whose upload starts after 2 s finish together at 2 s, while an upload
        // that never starts hits the timeout at 5 s.
        val completable = Completable.merge(list).timeout(5L, TimeUnit.SECONDS, scheduler)
        val function1: (Throwable) -> Unit = AwaitVideoUploadStartForModule1
        // Errors, including the TimeoutException, are logged by the handler and then replaced by
        // completion, so callers only ever see completion.
        val result = completable.doOnError { error -> handleError(function1, error) }.onErrorComplete()
        val check = guardB + 3
        guardA = check % 128
        return result
    }

    @Suppress("UNCHECKED_CAST")
    private fun applyMapper(args: Array<Any?>): Any? {
        // The unchecked cast trusts the caller to put a one-argument function first;
        // mapToCompletable does.
        val function = args[0] as (Any?) -> Any?
        val value = args[1]
        val check = guardA + 59
        guardB = check % 128
        if (check % 2 == 0) {
            function(value) as CompletableSource
            throw NullPointerException()
        }
        return function(value) as CompletableSource
    }

    private fun <T> handleError(function: (T) -> Unit, value: T) {
        // The handler runs in both branches; the parity of guardB + 35 only decides what follows
        // it.
        val check = guardB + 35
        guardA = check % 128
        if (check % 2 != 0) {
            function(value)
            throw ArithmeticException("/ by zero")
        } else {
            function(value)
        }
    }

    @JvmStatic
    fun publishEvent(event: VideoRecordingEvent) {
        // MeasureSpec.getMode(0) is 0, so the decoded prefix has length 29 before the event is
        // appended.
        val length = View.MeasureSpec.getMode(0) + 29
        Timber.d(StringBuilder(45).append(decryptChars("", length).intern()).append(event).toString())
        // Logged before pushing, so the debug line precedes any reaction by subscribers.
        stream.onNext(event)
        val check = guardA + 15
        guardB = check % 128
        if (check % 2 == 0) {
            throw NullPointerException()
        }
    }

    /**
     * Decodes an obfuscated string pairwise in 16 rounds; each round step runs through a reflectively resolved method.
     */
    private fun decryptChars(s: String, length: Int): String {
        var check = decodeState + 87
        decodeStep = check % 128
        // The input is consumed two chars at a time, and result has the same size as the input.
        val source = s.toCharArray()
        val state = CharPairDecoderState()
        val result = CharArray(source.size)
        state.index = 0
        val pair = CharArray(2)
        check = decodeState + 119
        decodeStep = check % 128
        while (state.index < source.size) {
            pair[0] = source[state.index]
            pair[1] = source[state.index + 1]
            check = decodeState + 93
            decodeStep = check % 128
            // sum starts at 58224 and drops by 40503 after each of the 16 rounds: 17721 after the
            // first, -589824 after the last.
            var sum = 58224
            repeat(16) {
                val right = pair[1]
                val left = pair[0]
                // The key char is XORed with a 64-bit constant; toInt keeps the low 32 bits and
                // the mask the low 16, which are added to the left half shifted left by 4.
                val mixed = (left.code + sum) xor ((left.code shl 4) + ((firstRoundKey.code.toLong() xor 0x1fb2fb6080829335L).toInt() and 0xFFFF))
                val shifted = left.code ushr 5
                val salt = firstRoundSalt
                // The reflective method combines the right half with the two mixed values and the
                // salt and returns the new right half.
                val value: Char = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = salt.code
                    args[2] = shifted
                    args[1] = mixed
                    args[0] = right.code
                    var method = CommonConfigBuilder.methodCache[450110991]
                    if (method == null) {
                        val type = CommonConfigBuilder.resolveClass(36 - MotionEvent.axisFromString(""),
                            (26629 - TextUtils.getTrimmedLength("")).toChar(),
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 3085) as Class<*>
                        method = type.getMethod(methodName(0, 0, 2), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache[450110991] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The right half is replaced before the second half-step, which mixes the new
                // right value into the left one.
                pair[1] = value
                val current = pair[0]
                val mixedSecond = (value.code + sum) xor ((value.code shl 4) + ((secondRoundKey.code.toLong() xor 0x1fb2fb6080829335L).toInt() and 0xFFFF))
                val shiftedSecond = value.code ushr 5
                val saltSecond = secondRoundSalt
                val valueSecond: Char = try {
                    val args = arrayOfNulls<Any>(4)
                    args[3] = saltSecond.code
                    args[2] = shiftedSecond
                    args[1] = mixedSecond
                    args[0] = current.code
                    var method = CommonConfigBuilder.methodCache[450110991]
                    if (method == null) {
                        val type = CommonConfigBuilder.resolveClass(TextUtils.indexOf("", "", 0) + 37,
                            (View.resolveSizeAndState(0, 0, 0) + 26629).toChar(),
                            KeyEvent.normalizeMetaState(0) + 3085) as Class<*>
                        method = type.getMethod(methodName(0, 0, 2), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache[450110991] = method
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The new left half ends the round; the next round starts from both updated
                // halves.
                pair[0] = valueSecond
                sum -= 40503
            }
            result[state.index] = pair[0]
            result[state.index + 1] = pair[1]
            // Passing the state twice to this step is what moves state.index on to the next pair.
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = state
                args[0] = state
                var method = CommonConfigBuilder.methodCache[2107310261]
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass((ViewConfiguration.getFadingEdgeLength() shr 16) + 37,
                        ((ViewConfiguration.getScrollBarSize() shr 8) + 26629).toChar(),
                        Color.blue(0) + 3085) as Class<*>
                    method = type.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache[2107310261] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        // Only the first length chars are kept, so the decoded text can be shorter than the input.
        return String(result, 0, length)
    }

    /**
     * Decodes an obfuscated string through long values produced by reflectively resolved methods.
     */
    private fun decryptLongs(s: String, seed: Int): String {
        // The parity of decodeState + 7 is tested before any work, and its result becomes
        // decodeStep.
        val check = decodeState + 7
        decodeStep = check % 128
        if (check % 2 == 0) {
            throw NullPointerException()
        }
        val source = s.toCharArray()
        val state = LongDecoderState()
        // The seed rides in the state object, which is handed to the per-char method along with
        // the char code.
        state.seed = seed
        val length = source.size
        val decoded = LongArray(length)
        state.index = 0
        while (state.index < source.size) {
            val position = state.index
            val c = source[state.index]
            val value: Long = try {
                val args = arrayOfNulls<Any>(3)
                args[2] = state
                args[1] = state
                args[0] = c.code
                var method = CommonConfigBuilder.methodCache[-889751658]
                if (method == null) {
                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                    val type = CommonConfigBuilder.resolveClass(71 - TextUtils.getTrimmedLength(""), Color.green(0).toChar(),
                        (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) - 1) as Class<*>
                    method = type.getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache[-889751658] = method
                }
                (method as Method).invoke(null, *args) as Long
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // Each long is XORed with a mask made from decryptName and a fixed constant; the same
            // mask applies to every char.
            decoded[position] = value xor (decryptName xor 0x7924f04176545a52L)
            // The same state is passed twice to advance state.index; the loop has no increment of
            // its own.
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = state
                args[0] = state
                var method = CommonConfigBuilder.methodCache[-693219838]
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(ImageFormat.getBitsPerPixel(0) + 88,
                        (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                        TextUtils.lastIndexOf("", '0') + 956) as Class<*>
                    method = type.getMethod(methodName(0, 0, 3), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache[-693219838] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val step = decodeStep + 111
            decodeState = step % 128
        }
        val chars = CharArray(length)
        state.index = 0
        while (state.index < source.size) {
            // Second pass: each long is narrowed to Int and then Char, keeping its low 16 bits.
            chars[state.index] = decoded[state.index].toInt().toChar()
            try {
                val args = arrayOfNulls<Any>(2)
                args[1] = state
                args[0] = state
                var method = CommonConfigBuilder.methodCache[-693219838]
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(87 - (android.os.Process.myTid() shr 22),
                        (-1 - ImageFormat.getBitsPerPixel(0)).toChar(),
                        955 - KeyEvent.normalizeMetaState(0)) as Class<*>
                    method = type.getMethod(methodName(0, 0, 3), Any::class.java, Any::class.java)
                    CommonConfigBuilder.methodCache[-693219838] = method
                }
                (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }
        return String(chars)
    }

    private fun <T> mapToCompletable(function: (T) -> CompletableSource, value: T): CompletableSource {
        // Packs the function and its input into the array that dispatch unpacks; the three ints
        // are carried along, but dispatch reads only args.
        return dispatch(arrayOf<Any?>(function, value), -2047826126, 2047826126,
            System.currentTimeMillis().toInt()) as CompletableSource
    }

    /**
     * Builds the name of a reflectively looked-up method from [stringBytes].
     */
    private fun methodName(offset: Int, lengthSeed: Int, base: Int): String {
        // The first byte is 114 - 3 * base; names have 1 - 4 * lengthSeed bytes, and all callers
        // pass 0, so the loop returns after one byte.
        var value = 114 - base * 3
        var index = offset * 4 + 4
        val length = 1 - lengthSeed * 4
        val source = stringBytes
        val out = ByteArray(length)
        var pos = 0
        // Without a source array the first byte comes from the length plus the start index
        // instead.
        if (source == null) {
            val start = index
            index++
            value = length + start
        }
        while (true) {
            val next = pos + 1
            out[pos] = value.toByte()
            if (next == length) {
                return String(out, Charsets.ISO_8859_1)
            }
            val b = source!![index]
            index++
            pos = next
            // Each later byte would be the running sum of the previous value and the next source
            // byte.
            value += b
        }
    }

    /**
     * Assigns the keys, salts and long mask used by both decoders; called from init before the
     * subject is created.
     */
    private fun initKeys() {
        secondRoundKey = '\udc96'
        secondRoundSalt = '\uebff'
        firstRoundKey = '\u4b75'
        firstRoundSalt = '\ufc13'
        decryptName = -8043397434798529055L
    }

    /**
     * Called first in init so methodName finds its bytes assigned.
     */
    private fun initMethodNameBytes() {
        stringBytes = ByteArray(0)
        stringKeyLength = 250
    }
}

/**
 * Maps a module's started flag to what the caller must wait for: an immediate completion, or the
 * arrival of that module's upload-started event.
 */
private class AwaitVideoUploadStartForModuleMapper(private val module: ScreenRecordModule) : (Boolean) -> CompletableSource {

    /**
     * The counter updates around checkUploadStart do not change the CompletableSource it returns.
     */
    override fun invoke(started: Boolean): CompletableSource {
        val check = guardA + 15
        guardB = check % 128
        val source = checkUploadStart(started)
        val check2 = guardB + 43
        guardA = check2 % 128
        return source
    }

    private fun checkUploadStart(started: Boolean): CompletableSource {
        val current = module
        // The log line is built as module, decoded separator, flag, then a second decoded suffix.
        val builder = StringBuilder(53).append(current)
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        // The group packed position is compared like compareTo to give -1, 0 or 1, which is added
        // to 20 to set the separator length.
        val separatorLength = (if (packedPositionForGroup < 0L) -1 else if (packedPositionForGroup == 0L) 0 else 1) + 20
        val withStatus = builder.append(decryptChars("", separatorLength).intern()).append(started)
        Timber.d(withStatus.append(decryptChars("", -android.os.Process.getGidForName("")).intern()).toString())
        // If a particular module does not have video recording, it does not need to wait for
        // VideoRecordingEvent.VideoRecordingUploadStarted
        if (started) {
            val uploadModule = module
            Timber.d(StringBuilder(56).append(decryptChars("", View.combineMeasuredStates(0, 0) + 40).intern())
                .append(uploadModule).toString())
            // On a ReplaySubject, contains emits true as soon as a matching event is seen, whether
            // replayed or new, and false if the stream completes first, as reset does.
            val uploadStarted = VideoRecordingStatus.pages()
                .contains(VideoRecordingEvent.VideoRecordingUploadStarted(module))
            // Runs only when contains emits, to log the module; it ignores the Boolean it is
            // given.
            val onSuccess: (Boolean) -> Unit = AwaitVideoUploadStartForModuleItem(module)
            // ignoreElement drops the true/false result, so the wait ends the same way whether the
            // upload started or the stream completed; errors also become completion.
            val source: CompletableSource = uploadStarted
                .doOnSuccess { value -> handleSuccess(onSuccess, value) }
                .ignoreElement()
                .onErrorComplete()
            val check = guardA + 113
            guardB = check % 128
            return source
        }
        // A module recorded as not started needs no upload wait and completes at once.
        return Completable.complete()
    }

    companion object {
        private var stringBytes: ByteArray? = null
        private var stringKeyLength: Int = 0
        private var decodeState: Int = 0
        private var decodeStep: Int = 1
        private var guardA: Int = 0
        private var guardB: Int = 1
        /**
         * This companion's own keys and salts for its decryptChars; they are separate from
         * VideoRecordingStatus's and assigned in init.
         */
        private var secondRoundKey: Char = '\u0000'
        private var secondRoundSalt: Char = '\u0000'
        private var firstRoundKey: Char = '\u0000'
        private var firstRoundSalt: Char = '\u0000'

        /**
         * Assigns method-name bytes first, then resets the counters and sets the keys before any
         * mapper can decode.
         */
        init {
            initMethodNameBytes()
            decodeState = 0
            decodeStep = 1
            guardA = 0
            guardB = 1
            secondRoundKey = '\u688b'
            secondRoundSalt = '\uce61'
            firstRoundKey = '\u845e'
            firstRoundSalt = '\u03e3'
        }

        /**
         * Runs the success handler once; the counter updates around it do not affect the call.
         */
        private fun <T> handleSuccess(function: (T) -> Unit, value: T) {
            val check = guardB + 89
            guardA = check % 128
            function(value)
            val check2 = guardA + 121
            guardB = check2 % 128
        }

        /**
         * Decodes an obfuscated string pairwise in 16 rounds; each round step runs through a reflectively resolved method.
         */
        private fun decryptChars(s: String, length: Int): String {
            // Same 16-round pairwise scheme as VideoRecordingStatus.decryptChars, with this
            // companion's keys, salts and methodName.
            val source = s.toCharArray()
            val sourceCheck = decodeState + 41
            decodeStep = sourceCheck % 128
            val state = CharPairDecoderState()
            val result = CharArray(source.size)
            state.index = 0
            val pair = CharArray(2)
            while (state.index < source.size) {
                val check = decodeState + 25
                decodeStep = check % 128
                pair[0] = source[state.index]
                pair[1] = source[state.index + 1]
                // sum steps from 58224 down by 40503 each round, ending at -589824 after 16
                // rounds.
                var sum = 58224
                repeat(16) {
                    val roundCheck = decodeState + 23
                    decodeStep = roundCheck % 128
                    val right = pair[1]
                    val left = pair[0]
                    val mixed = (left.code + sum) xor ((left.code shl 4) + ((firstRoundKey.code.toLong() xor 0x1fb2fb6080829335L).toInt() and 0xFFFF))
                    val shifted = left.code ushr 5
                    val salt = firstRoundSalt
                    val value: Char = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = salt.code
                        args[2] = shifted
                        args[1] = mixed
                        args[0] = right.code
                        var method = CommonConfigBuilder.methodCache[450110991]
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(37 - Color.alpha(0),
                                (android.os.Process.getGidForName("") + 26630).toChar(),
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 3085) as Class<*>
                            method = type.getMethod(methodName(0, 0, 1), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache[450110991] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The right half is replaced first, and the second half-step then mixes this
                    // new value into the left half.
                    pair[1] = value
                    val current = pair[0]
                    val mixedSecond = (value.code + sum) xor ((value.code shl 4) + ((secondRoundKey.code.toLong() xor 0x1fb2fb6080829335L).toInt() and 0xFFFF))
                    val shiftedSecond = value.code ushr 5
                    val saltSecond = secondRoundSalt
                    val valueSecond: Char = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = saltSecond.code
                        args[2] = shiftedSecond
                        args[1] = mixedSecond
                        args[0] = current.code
                        var method = CommonConfigBuilder.methodCache[450110991]
                        if (method == null) {
                            val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                            val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val type = CommonConfigBuilder.resolveClass(
                                (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) + 36,
                                (26629 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)).toChar(),
                                Color.alpha(0) + 3085) as Class<*>
                            method = type.getMethod(methodName(0, 0, 1), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache[450110991] = method
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    pair[0] = valueSecond
                    sum -= 40503
                }
                result[state.index] = pair[0]
                result[state.index + 1] = pair[1]
                // This step, given the state twice, moves state.index on; the outer loop depends
                // on it to end.
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = CommonConfigBuilder.methodCache[2107310261]
                    if (method == null) {
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val type = CommonConfigBuilder.resolveClass(37 - TextUtils.getOffsetBefore("", 0),
                            ((if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1) + 26628).toChar(),
                            3084 - TextUtils.lastIndexOf("", '0', 0)) as Class<*>
                        method = type.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache[2107310261] = method
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Returns only the first length chars of the decoded buffer.
            return String(result, 0, length)
        }

        /**
         * Builds the name of a reflectively looked-up method from [stringBytes].
         */
        private fun methodName(lengthSeed: Int, offset: Int, base: Int): String {
            // The name has 3 * lengthSeed + 1 bytes; all callers pass 0, so it is one byte, 114 -
            // 6 * base, when source is set.
            var index = offset * 4 + 4
            val source = stringBytes
            val last = lengthSeed * 3
            val start = 114 - base * 6
            val out = ByteArray(last + 1)
            var pos = -1
            var value: Int
            // Without a source array the first byte comes from the last position plus the start
            // index, and reading would start one position later.
            if (source == null) {
                value = last + index
                index++
            } else {
                value = start
            }
            while (true) {
                pos++
                out[pos] = value.toByte()
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                val b = source!![index]
                index++
                value += b
            }
        }

        /**
         * Called first in init so methodName finds its bytes assigned before any lookup.
         */
        private fun initMethodNameBytes() {
            stringBytes = ByteArray(0)
            stringKeyLength = 63
        }
    }
}
