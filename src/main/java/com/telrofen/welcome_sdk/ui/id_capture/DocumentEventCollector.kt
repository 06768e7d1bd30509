/*
 * Logs each document-analysis event it collects from a flow, then starts that event's timeout work
 * without waiting for it. For each event, emit decodes a log fragment with decodeString, logs it
 * between the handler's prefix and the event, and launches
 * handler.autoCaptureExpirationAction(onTimeout) in the supplied scope. All state sits in the
 * companion and is shared by every instance: counters, a character table, a key and two flags that
 * choose which argument decodeString reads. decodeString resolves helper methods by reflection
 * through names built by methodName and caches them in
 * CommonConfigBuilder.accessgetShowCloseButtonp.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import android.graphics.Color
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.isShowDelayedOnboardingIntroScreen
import java.lang.reflect.Method
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Acts as the terminal collector of a DocumentAnalysisEvent flow, pairing a timeout handler with
 * the coroutine scope that runs its expiration action.
 */
internal class DocumentEventCollector(
    private val handler: AutoCaptureTimeoutHandler,
    private val scope: CoroutineScope,
    private val onTimeout: () -> Unit
) : FlowCollector<DocumentAnalysisEvent> {
	
	/**
	 * Called once per event the flow emits; the timeout work is launched in scope, so emit returns
	 * before that work runs.
	 */
	override suspend fun emit(value: DocumentAnalysisEvent) {
        // The counters live in the companion, so every collector updates the same values; % 128
        // keeps them in 0..127, and the sum stays positive because both start at 0 or 1.
        val entryCheck = primaryCounter + 111
        secondaryCounter = entryCheck % 128
        // Process.getThreadPriority returns a nice value in -20..19, so adding 20 gives 0..39 and
        // shr 6 gives 0; a priority of 0 gives (20 shr 6) + 127 = 127.
        val offset = ((Process.getThreadPriority(0) + 20) shr 6) + 127
        val decoded = arrayOfNulls<Any>(1)
        // Only the bytes argument is non-null, so with useRecognitionPath set the text comes from
        // the byte-reading branch; the other branches would throw on their null input.
        decodeString(null, null, "", offset, decoded)
        // decoded[0] is filled on every return path of decodeString, so the cast to String holds
        // when decoding finishes normally.
        Timber.d("${handler.autoCaptureClassifiedIdPrefix}${(decoded[0] as String).intern()}$value")
        // The lambda calls the function that autoCaptureExpirationAction returns, so onTimeout is
        // handed over now but runs inside the launched coroutine.
        scope.launch {
            handler.autoCaptureExpirationAction(onTimeout)()
        }
        // exitCheck and returnCheck recompute primaryCounter from secondaryCounter before emit
        // returns.
        val exitCheck = secondaryCounter + 97
        primaryCounter = exitCheck % 128
        if (exitCheck % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        val returnCheck = secondaryCounter + 21
        primaryCounter = returnCheck % 128
        if (returnCheck % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }
	
	companion object {
        /**
         * Source bytes for methodName; when it is null, methodName starts from a different value
         * and position.
         */
        private var nameBytes: ByteArray? = byteArrayOf()
        
        private var nameKey: Int = 187
        
        private var guardCounter: Int = 0
        
        private var guardIndex: Int = 1
        
        private var primaryCounter: Int = 0
        
        private var secondaryCounter: Int = 1
        
        /**
         * Each of its chars is passed through a reflective helper on every decodeString call; the
         * mapped copy is local, so charTable itself stays unchanged.
         */
        private var charTable: CharArray = charArrayOf()
        
        /**
         * Passed to a second reflective helper whose Int result becomes the shift subtracted from
         * each decoded char.
         */
        private var cipherKey: Int = 1317680273
        
        /**
         * Checked before useMaskPath: bytes are read when it is set, chars when only useMaskPath
         * is set, and codes when neither is.
         */
        private var useRecognitionPath: Boolean = true
        
        private var useMaskPath: Boolean = true
        
        // Decodes an encoded string through the character table and writes it to out[0].
        private fun decodeString(chars: String?, codes: IntArray?, bytes: String?, offset: Int, out: Array<Any?>) {
            // ISO-8859-1 turns each char up to 255 into exactly one byte, so byte positions match
            // char positions.
            val encodedBytes = bytes?.toByteArray(charset("ISO-8859-1"))
            val encodedChars: CharArray?
            if (chars != null) {
                val check = guardCounter + 107
                guardIndex = check % 128
                if (check % 2 == 0) {
                    chars.toCharArray()
                    throw NullPointerException()
                }
                encodedChars = chars.toCharArray()
            } else {
                encodedChars = null
            }
            // The returned object holds the output length in values and the loop position in
            // getCameraFacing for the byte and char branches.
            val state = isShowDelayedOnboardingIntroScreen()
            var table = charTable
            val mapped = CharArray(table.size)
            var index = 0
            while (index < table.size) {
                val c = table[index]
                val charValue = try {
                    val args = arrayOf<Any?>(c.code)
                    // The lookup is cached under a fixed key, so getMethod runs only on the first
                    // call that finds no entry.
                    var method = CommonConfigBuilder.accessgetShowCloseButtonp.get(74796453)
                    if (method == null) {
                        val owner = CommonConfigBuilder.BuildConfig(
                            41 - (ViewConfiguration.getFadingEdgeLength() shr 16),
                            (-1 - TextUtils.indexOf("", '0')).toChar(),
                            Color.alpha(0) + 3611
                        ) as Class<*>
                        val seed: Byte = 0
                        // The helper takes one primitive int, matching the single char code placed
                        // in args.
                        method = owner.getMethod(methodName(seed.toShort(), seed, (seed + 1).toByte()), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.accessgetShowCloseButtonp.put(74796453, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions from the helper in InvocationTargetException;
                    // throwing the cause passes the helper's own exception to the caller.
                    throw e.cause ?: e
                }
                mapped[index] = charValue
                index++
                val check = guardCounter + 125
                guardIndex = check % 128
            }
            table = mapped
            val key = cipherKey
            // The shift is derived the same way: one int argument, and the method is resolved once
            // and then cached under its own key.
            val shift = try {
                val args = arrayOf<Any?>(key)
                var method = CommonConfigBuilder.accessgetShowCloseButtonp.get(1504177578)
                if (method == null) {
                    val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                    val owner = CommonConfigBuilder.BuildConfig(
                        (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1) + 67,
                        (ViewConfiguration.getJumpTapTimeout() shr 16).toChar(),
                        Color.alpha(0) + 1926
                    ) as Class<*>
                    val seed: Byte = 0
                    method = owner.getMethod(methodName(seed.toShort(), seed, seed), Int::class.javaPrimitiveType)
                    CommonConfigBuilder.accessgetShowCloseButtonp.put(1504177578, method)
                }
                (method as Method).invoke(null, *args) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            if (useRecognitionPath) {
                // Throws NullPointerException when bytes is null while this branch is chosen.
                state.values = encodedBytes!!.size
                val result = CharArray(state.values)
                state.getCameraFacing = 0
                // Nothing in this loop increments getCameraFacing except the reflective call that
                // gets state as both arguments, so the loop ends only if that call advances it.
                while (state.getCameraFacing < state.values) {
                    val check = guardCounter + 109
                    guardIndex = check % 128
                    if (check % 2 == 0) {
                        result[state.getCameraFacing] =
                            (table[encodedBytes[state.values ushr 1 ushr state.getCameraFacing] * offset].code shl shift).toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            // This helper takes two Object parameters and is shared by all three
                            // lookups that cache it under this key.
                            var method = CommonConfigBuilder.accessgetShowCloseButtonp.get(-1362111163)
                            if (method == null) {
                                val threadTime = SystemClock.currentThreadTimeMillis()
                                val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val owner = CommonConfigBuilder.BuildConfig(
                                    35 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                                    (-1 - (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1)).toChar(),
                                    (ViewConfiguration.getEdgeSlop() shr 16) + 2646
                                ) as Class<*>
                                val seed: Byte = 0
                                method = owner.getMethod(methodName(seed.toShort(), seed, (seed + 2).toByte()), Any::class.java, Any::class.java)
                                CommonConfigBuilder.accessgetShowCloseButtonp.put(-1362111163, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    } else {
                        // Reads the bytes from last to first: with values = 3, step 0 reads byte 2
                        // and step 2 reads byte 0. Bytes are signed, so a byte of -1 plus offset
                        // 127 indexes table[126].
                        result[state.getCameraFacing] =
                            (table[encodedBytes[state.values - 1 - state.getCameraFacing] + offset].code - shift).toChar()
                        try {
                            val args = arrayOfNulls<Any>(2)
                            args[1] = state
                            args[0] = state
                            var method = CommonConfigBuilder.accessgetShowCloseButtonp.get(-1362111163)
                            if (method == null) {
                                val maxVolume = AudioTrack.getMaxVolume()
                                val owner = CommonConfigBuilder.BuildConfig(
                                    35 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                                    (ViewConfiguration.getFadingEdgeLength() shr 16).toChar(),
                                    TextUtils.getOffsetAfter("", 0) + 2646
                                ) as Class<*>
                                val seed: Byte = 0
                                method = owner.getMethod(methodName(seed.toShort(), seed, (seed + 2).toByte()), Any::class.java, Any::class.java)
                                CommonConfigBuilder.accessgetShowCloseButtonp.put(-1362111163, method)
                            }
                            (method as Method).invoke(null, *args)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                }
                out[0] = String(result)
                return
            }
            if (useMaskPath) {
                // Throws NullPointerException when chars is null and this branch is chosen; each
                // char code minus offset gives the table index.
                state.values = encodedChars!!.size
                val result = CharArray(state.values)
                state.getCameraFacing = 0
                // As in the byte branch, only the reflective call on state can move
                // getCameraFacing forward.
                while (state.getCameraFacing < state.values) {
                    result[state.getCameraFacing] =
                        (table[encodedChars[state.values - 1 - state.getCameraFacing].code - offset].code - shift).toChar()
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = state
                        args[0] = state
                        var method = CommonConfigBuilder.accessgetShowCloseButtonp.get(-1362111163)
                        if (method == null) {
                            val ownerLength = TextUtils.lastIndexOf("", '0') + 35
                            val ownerChar = (ViewConfiguration.getTouchSlop() shr 8).toChar()
                            val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                            val owner = CommonConfigBuilder.BuildConfig(
                                ownerLength,
                                ownerChar,
                                2647 - (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1)
                            ) as Class<*>
                            val seed: Byte = 0
                            method = owner.getMethod(methodName(seed.toShort(), seed, (seed + 2).toByte()), Any::class.java, Any::class.java)
                            CommonConfigBuilder.accessgetShowCloseButtonp.put(-1362111163, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val check = guardIndex + 35
                    guardCounter = check % 128
                }
                out[0] = String(result)
                return
            }
            // The last branch reads codes, again from last to first, and is the only loop that
            // increments its own index.
            state.values = codes!!.size
            val result = CharArray(state.values)
            state.getCameraFacing = 0
            while (state.getCameraFacing < state.values) {
                val check = guardCounter + 105
                guardIndex = check % 128
                result[state.getCameraFacing] =
                    (table[codes[state.values - 1 - state.getCameraFacing] - offset].code - shift).toChar()
                state.getCameraFacing++
            }
            out[0] = String(result)
        }
        
        // Builds a reflective method name from the name bytes.
        private fun methodName(s: Short, b: Byte, b1: Byte): String {
            // Every caller passes zero for s and b, so length is 1 and start is 4.
            val length = 1 - s * 3
            val start = 4 - b * 3
            // With b1 of 0, 1 or 2 from the callers, value starts at 119, 120 or 121.
            var value = b1 + 119
            val source = nameBytes
            val result = ByteArray(length)
            var position: Int
            var index: Int
            if (source == null) {
                position = start
                position++
                value = length + -start
                index = 0
            } else {
                index = 0
                position = start
            }
            // With length 1, the first pass stores value and returns at once, so nameBytes is
            // never read. Longer names would subtract each following byte of nameBytes from value,
            // starting at position start.
            while (true) {
                val next = index + 1
                result[index] = value.toByte()
                if (next == length) {
                    // ISO-8859-1 maps each byte straight to one char, so the name has exactly
                    // length chars.
                    return String(result, Charsets.ISO_8859_1)
                }
                val delta = source!![position]
                position++
                value += -delta
                index = next
            }
        }
    }
	
}
