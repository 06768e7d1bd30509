/*
 * Holds the UI state stream for an ID capture screen, along with two helpers. The `state` getter
 * returns the backing StateFlow of CaptureUiState. `showError` launches a coroutine in
 * viewModelScope that turns a throwable into a state update. `decodeChars` builds strings from a
 * shared character table by chaining per-character transforms that it resolves through reflection.
 * Each reflected Method is stored in CommonConfigBuilder.methodCache under a fixed integer key, so
 * it is loaded at most once per key and then reused. The companion counters are shared by every
 * instance, and each assignment to them keeps the value in 0 to 127.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IndexHolder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import java.lang.reflect.Method
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class IdCaptureViewModel : ViewModel() {

    /**
     * These fields live in the companion object, so all instances of the view model read and write
     * the same values.
     */
    companion object {
        /**
         * Source table for decodeChars; when it is null, the first per-character pass is skipped
         * and the copy step reads from it as it stands.
         */
        private var cachedChars: CharArray? = null
        private var counterA = 0
        private var counterB = 0
        internal var stateIndexA = 0
        internal var stateIndexB = 0
        /**
         * Written by showError's coroutine as (showErrorIndexB + 63) % 128, so with
         * showErrorIndexB at its starting value of 1 it becomes 64.
         */
        private var showErrorIndexA = 0
        private var showErrorIndexB = 1
    }

    /**
     * These lateinit fields must be assigned before their first read, because reading a lateinit
     * property early throws UninitializedPropertyAccessException.
     */
    private lateinit var idScan: IdScan
    internal lateinit var camera: IncodeCamera<DocumentAnalysisEvent>
    internal lateinit var idType: IdScan.IdType
    private lateinit var screenRecordingInitializer: ScreenRecordingInitializer
    private var errorJob: Job? = null
    /**
     * Backing flow for the public state getter, which hands this same instance out on every read.
     */
    private lateinit var stateFlow: StateFlow<CaptureUiState>

    /**
     * The getter returns stateFlow unchanged and only moves the shared counters; for example, with
     * stateIndexB at 0, stateIndexA becomes 95 and stateIndexB becomes (95 + 29) % 128 = 124.
     */
    val state: StateFlow<CaptureUiState>
        get() {
            stateIndexA = (stateIndexB + 95) % 128
            val valueU = stateFlow
            stateIndexB = (stateIndexA + 29) % 128
            return valueU
        }

    // Builds a string from the cached character table: every character is passed through
    // reflectively loaded transforms, then the result is optionally rotated, reversed and
    // shifted down, and stored in out[0].
    private fun decodeChars(input: String?, params: IntArray, reverse: Boolean, out: Array<Any?>) {
        // The whole body sits inside this try, so every failure, including the reflective ones
        // unwrapped below, leaves through rethrow at the end.
        try {
            var bytes: ByteArray? = null
            // ISO-8859-1 gives exactly one byte per character. These bytes later act as
            // per-position flags: a byte of 1 selects one transform and any other value selects
            // the other. A null input skips the whole flag pass.
            if (input != null) {
                val step = counterA + 21
                counterB = step % 128
                if (step % 2 == 0) {
                    input.toByteArray(Charsets.ISO_8859_1)
                    throw NullPointerException()
                }
                bytes = input.toByteArray(Charsets.ISO_8859_1)
            }
            val holder = IndexHolder()
            // params needs at least four entries: start offset in the table, output length, amount
            // subtracted from each char, and rotation distance. Offset plus count must fit inside
            // the table, or the arraycopy below throws IndexOutOfBoundsException.
            val offset = params[0]
            val count = params[1]
            val decrement = params[2]
            val rotation = params[3]
            var err: Throwable? = null
            // Any reflective failure stores its throwable in err and returns from this labelled
            // block, which skips the out[0] write and falls through to the rethrow after the
            // block.
            run l1@{
                var chars = cachedChars
                if (chars != null) {
                    val length = chars.size
                    val decoded = CharArray(length)

                    var pos = 0
                    // Each table char's code goes through a one-int reflected method whose result
                    // must be a Char. The output goes into a fresh array, so cachedChars itself is
                    // not modified.
                    while (pos < length) {
                        counterA = (counterB + 55) % 128

                        val raw = chars[pos]
                        val charValue = try {
                            var method = CommonConfigBuilder.methodCache[-988135443]
                            if (method == null) {
                                val cls = CommonConfigBuilder.loadClass(
                                    78 - android.os.Process.getGidForName(""),
                                    (11005 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                                    (ViewConfiguration.getTapTimeout() shr 16) + 1579
                                ) as Class<*>
                                method = cls.getMethod(
                                    decodeString(0.toShort(), 0.toByte(), 5.toByte()),
                                    Integer.TYPE
                                )
                                CommonConfigBuilder.methodCache[-988135443] = method
                            }
                            (method as Method).invoke(null, raw.code) as Char
                        } catch (th: Throwable) {
                            err = th
                            return@l1
                        }
                        decoded[pos] = charValue
                        pos++
                    }
                    chars = decoded
                }
                // Takes count characters starting at offset; for example, offset 3 and count 4
                // take table positions 3 through 6.
                var result = CharArray(count)
                System.arraycopy(chars, offset, result, 0, count)
                if (bytes != null) {
                    val mapped = CharArray(count)

                    holder.index = 0
                    // previous carries the last output character, so each position's mapping also
                    // depends on the output before it; the first position is paired with char code
                    // 0.
                    var previous = 0.toChar()
                    while (holder.index < count) {
                        // A flag byte of 1 routes the character through the method named "m", and
                        // any other byte routes it through the method whose name is built by
                        // decodeString.
                        if (bytes[holder.index].toInt() == 1) {
                            val pos = holder.index
                            val current = result[holder.index]
                            val charValue = try {
                                var method = CommonConfigBuilder.methodCache[-1513621233]
                                if (method == null) {
                                    method = (CommonConfigBuilder.loadClass(
                                        (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 74,
                                        (MotionEvent.axisFromString("") + 30966).toChar(),
                                        View.MeasureSpec.makeMeasureSpec(0, 0) + 371
                                    ) as Class<*>).getMethod("m", Integer.TYPE, Integer.TYPE)
                                    CommonConfigBuilder.methodCache[-1513621233] = method
                                }
                                (method as Method).invoke(null, current.code, previous.code) as Char
                            } catch (th: Throwable) {
                                err = th
                                return@l1
                            }
                            mapped[pos] = charValue
                            counterB = (counterA + 107) % 128
                        } else {
                            val pos = holder.index
                            val current = result[holder.index]
                            val charValue = try {
                                var method = CommonConfigBuilder.methodCache[-152933715]
                                if (method == null) {
                                    val classId = 39 - View.getDefaultSize(0, 0)
                                    val classKey = (17519 - ExpandableListView.getPackedPositionChild(0L)).toChar()
                                    val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                                    val cls = CommonConfigBuilder.loadClass(
                                        classId,
                                        classKey,
                                        (if (currentThreadTimeMillis < -1L) -1 else if (currentThreadTimeMillis == -1L) 0 else 1) + 1992
                                    ) as Class<*>
                                    method = cls.getMethod(
                                        decodeString(0.toShort(), 0.toByte(), 9.toByte()),
                                        Integer.TYPE,
                                        Integer.TYPE
                                    )
                                    CommonConfigBuilder.methodCache[-152933715] = method
                                }
                                (method as Method).invoke(null, current.code, previous.code) as Char
                            } catch (th: Throwable) {
                                err = th
                                return@l1
                            }
                            mapped[pos] = charValue
                        }
                        previous = mapped[holder.index]
                        // The reflected helper advances holder.index.
                        try {
                            // The loop exits only when holder.index reaches count, so whether it
                            // ends depends on what this helper does to holder.
                            var method = CommonConfigBuilder.methodCache[656832001]
                            if (method == null) {
                                val classId = View.getDefaultSize(0, 0) + 43
                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val cls = CommonConfigBuilder.loadClass(
                                    classId,
                                    (48503 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)).toChar(),
                                    ExpandableListView.getPackedPositionChild(0L) + 2073
                                ) as Class<*>
                                method = cls.getMethod(
                                    decodeString(0.toShort(), 0.toByte(), 6.toByte()),
                                    Any::class.java,
                                    Any::class.java
                                )
                                CommonConfigBuilder.methodCache[656832001] = method
                            }
                            (method as Method).invoke(null, holder, holder)
                        } catch (th: Throwable) {
                            err = th
                            return@l1
                        }
                    }
                    result = mapped
                }
                // Which rotation branch runs depends on the parity of counterA + 35. The second
                // branch moves the first `rotation` chars to the end; for example, count 5 and
                // rotation 2 turn "abcde" into "cdeab". It needs rotation no larger than count.
                if (rotation > 0) {
                    val step = counterA + 35
                    counterB = step % 128

                    if (step % 2 == 0) {
                        val rotated = CharArray(count)
                        System.arraycopy(result, 1, rotated, 0, count)
                        System.arraycopy(rotated, 0, result, count % rotation, rotation)
                        System.arraycopy(rotated, rotation, result, 0, count shr rotation)
                    } else {
                        val rotated = CharArray(count)
                        System.arraycopy(result, 0, rotated, 0, count)
                        val split = count - rotation
                        System.arraycopy(rotated, 0, result, split, rotation)
                        System.arraycopy(rotated, rotation, result, 0, split)
                    }
                }
                // Writes the characters in reverse order into a new array, so "abc" becomes "cba".
                if (reverse) {
                    val reversed = CharArray(count)
                    holder.index = 0
                    while (holder.index < count) {
                        reversed[holder.index] = result[count - holder.index - 1]
                        holder.index++
                    }
                    result = reversed
                }
                // Lowers every character code by params[2]; for example, with a decrement of 3,
                // 'd' becomes 'a'.
                if (decrement > 0) {

                    var pos = 0
                    while (true) {
                        holder.index = pos
                        if (holder.index >= count) {
                            break
                        }
                        result[holder.index] = result[holder.index] - params[2]
                        pos = holder.index + 1
                    }
                }
                // out works as a one-slot result holder, and the caller reads the built string
                // from out[0].
                out[0] = String(result)
                return
            }
            // err is non-null here, because the only way to leave the block without the return
            // above is one of the return@l1 jumps that set err first.
            val failure = err!!
            // Method.invoke wraps exceptions thrown by the invoked method in
            // InvocationTargetException, so taking the cause surfaces the transform's own
            // exception.
            throw failure.cause ?: failure
        } catch (th: Throwable) {
            throw rethrow(th)
        }
    }

    private fun showError(e: Throwable) {
        // viewModelScope runs on the main dispatcher and is cancelled when the view model is
        // cleared. The update is built by errorUiStateUpdate from the throwable and this view
        // model, then applied through updateUiState.
        viewModelScope.launch {
            updateUiState(errorUiStateUpdate(e, this@IdCaptureViewModel))
            showErrorIndexA = (showErrorIndexB + 63) % 128
        }
        // This counter arithmetic runs right after launch returns, without waiting for the
        // coroutine's state update.
        val step = stateIndexA + 67
        stateIndexB = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
    }
}
