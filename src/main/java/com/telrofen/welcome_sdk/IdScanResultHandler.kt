/*
 * Routes ID scan results to the onboarding listener and the flow controller. A completed scan
 * reports cancellation or error, or on success advances to the next module, and then stops motion
 * tracking. A front or back side result stops the matching recording or stream, attaches device
 * stats and notifies the listener. Before each side is logged, a debug string is produced by the
 * companion's decode routine. That routine runs a 16-round block transform over pairs of encoded
 * ints, with keys and helper steps supplied by static methods that are looked up by reflection and
 * cached in CommonConfigBuilder.methodCache under fixed int ids.
 */
package com.telrofen.welcome_sdk

import android.graphics.Color
import android.media.AudioTrack
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.commons.exceptions.IncodeGenericError
import com.telrofen.welcome_sdk.commons.statsig.StatsigEvent
import com.telrofen.welcome_sdk.commons.statsig.StatsigManager
import com.telrofen.welcome_sdk.data.StreamFramesModule
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import com.telrofen.welcome_sdk.results.ActualIdScanResult
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.FrontIdScanResult
import com.telrofen.welcome_sdk.results.IdScanCompleted
import com.telrofen.welcome_sdk.results.ResultCode
import java.lang.reflect.Method
import timber.log.Timber

/**
 * Implements the function type (BaseResult) -> Unit, so an instance can be passed wherever a
 * result callback of that shape is expected. It holds the listener, the IncodeWelcome instance
 * that drives the flow, and the IdScan module whose recording support and scan step are consulted.
 */
internal class IdScanResultHandler(
    private val listener: IncodeWelcome.OnboardingListener,
    private val welcome: IncodeWelcome,
    private val scan: IdScan
) : (BaseResult) -> Unit {

    override fun invoke(result: BaseResult) {
        val step = stateCounter + 105
        stateCounterAlt = step % 128
        val parity = step % 2
        handleResult(result)
        if (parity == 0) {
            throw NullPointerException()
        }
    }

    /**
     * A result that is neither IdScanCompleted nor ActualIdScanResult falls through both branches,
     * so it is neither logged nor reported.
     */
    private fun handleResult(result: BaseResult) {
        val step = stateCounter + 91
        stateCounterAlt = step % 128
        val parity = step % 2
        if (result is IdScanCompleted) {
            StatsigManager.logEvent(StatsigEvent.ID_SCAN_COMPLETED)

            // USER_CANCELLED and ERROR end at the listener. Every other result code counts as
            // success, so it logs ID_SCAN_SUCCESS and moves the flow on.
            when (result.resultCode) {
                ResultCode.USER_CANCELLED -> {
                    listener.onUserCancelled()
                }
                ResultCode.ERROR -> {
                    StatsigManager.logEvent(StatsigEvent.ID_SCAN_ERROR)
                    // When the result carries no error, a new IncodeGenericError is passed
                    // instead, so onError always receives a non-null error.
                    listener.onError(result.error ?: IncodeGenericError())
                }
                else -> {
                    StatsigManager.logEvent(StatsigEvent.ID_SCAN_SUCCESS)
                    welcome.advanceToNextModule()
                }
            }

            // Motion tracking is stopped after the listener or flow has been notified, whatever
            // the result code. With no detector set, this step is skipped.
            val detector = welcome.movementDetector
            if (detector != null) {
                detector.stopMotionDataTracking()
                val detectorStep = stateCounterAlt + 55
                stateCounter = detectorStep % 128
                if (detectorStep % 2 != 0) {
                    throw NullPointerException()
                }
            }
        } else if (result is ActualIdScanResult) {
            val resultStep = stateCounterAlt + 89
            stateCounter = resultStep % 128
            // This inner payload is what both side branches hand to the listener, after its
            // deviceStats field has been filled in.
            val idScanResult = result.result
            if (resultStep % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
            // Any ActualIdScanResult other than FrontIdScanResult is handled as the back side.
            when (result) {
                is FrontIdScanResult -> {
                    val encoded = intArrayOf()
                    val length = 31 - View.resolveSizeAndState(0, 0, 0)
                    val out = arrayOfNulls<Any>(1)
                    // decode writes its text into out[0], which is then interned and sent to the
                    // debug log before the side event is logged.
                    decode(encoded, length, out)
                    Timber.d((out[0] as String).intern())
                    StatsigManager.logEvent(StatsigEvent.ID_FRONT_COMPLETED)

                    // When the module does not support recording, the front result is still
                    // reported, but no recording is stopped or started.
                    val recordingSupported = scan.isRecordingSupported()

                    if (recordingSupported) {
                        welcome.stopRecordingAndStreamingIfNeeded(scan, StreamFramesModule.ID_FRONT)

                        // Recording restarts for the back side unless the ID is single-sided,
                        // only one side is scanned, or the back capture is skipped.
                        val frontIdScanResult = idScanResult.actualIdType.isSingleSided() ||
                            scan.scanStep != IdScan.ScanStep.BOTH

                        // For example, a two-sided ID with scanStep BOTH makes the flag false, so
                        // the back-side recording starts unless skipBackIdCapture is set.
                        if (!frontIdScanResult) {
                            val skipStep = stateCounter + 97
                            stateCounterAlt = skipStep % 128
                            if (skipStep % 2 == 0) {
                                throw NullPointerException()
                            }
                            if (!idScanResult.skipBackIdCapture) {
                                welcome.startRecordingAndStreamingIfNeeded(
                                    scan, ScreenRecordModule.ID_BACK, StreamFramesModule.ID_BACK)
                            }
                        }
                    }

                    // Device stats are attached before onIdFrontCompleted, so the listener sees
                    // them on the result it receives.
                    idScanResult.deviceStats = welcome.handleDeviceStats()
                    listener.onIdFrontCompleted(idScanResult)
                    val endStep = stateCounter + 125
                    stateCounterAlt = endStep % 128
                    val endParity = endStep % 2
                }
                else -> {
                    val encoded = intArrayOf()
                    val length = 30 - Color.alpha(0)
                    val out = arrayOfNulls<Any>(1)
                    decode(encoded, length, out)
                    Timber.d((out[0] as String).intern())
                    StatsigManager.logEvent(StatsigEvent.ID_BACK_COMPLETED)

                    // Unlike the front branch, the back-side stream is stopped here without
                    // checking isRecordingSupported.
                    welcome.stopRecordingAndStreamingIfNeeded(scan, StreamFramesModule.ID_BACK)
                    idScanResult.deviceStats = welcome.handleDeviceStats()
                    listener.onIdBackCompleted(idScanResult)
                }
            }
        }
    }

    companion object {
        /**
         * Byte source for decodeMethodName. Each byte is subtracted in turn from a running value
         * to form a method name.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        private var decodeCounter = 0
        private var decodeCounterAlt = 1

        // Branch-selection counters updated alongside the result handling.
        private var stateCounter = 0
        private var stateCounterAlt = 1

        /**
         * Source key list for decode. Each entry is passed through a reflected int-to-int method
         * before it is used as a round key.
         */
        private val keys: IntArray? = intArrayOf()

        /**
         * Runs once when the companion is first loaded, so nameBytes is set before any decode or
         * decodeMethodName call.
         */
        init {
            initNames()
        }

        internal fun initNames() {
            nameBytes = byteArrayOf()
            nameSeed = 177
        }

        /** Decodes [encoded] into a string of [length] chars and stores it in out[0]. */
        private fun decode(encoded: IntArray, length: Int, out: Array<Any?>) {
            // Per-block working state. Its position selects the pair of encoded ints to read, and
            // its left and right fields are the two 32-bit halves being transformed.
            val state = CipherState()
            val block = CharArray(4)
            // Each pair of input ints yields four chars, so the output holds twice as many chars
            // as encoded has ints.
            val decoded = CharArray(encoded.size * 2)
            var firstKeys = keys
            if (firstKeys != null) {
                val step = decodeCounter + 95
                decodeCounterAlt = step % 128
                val parity = step % 2
                val count = firstKeys.size
                val mapped = IntArray(count)
                var index = 0
                while (index < count) {
                    val key = firstKeys[index]
                    val value = try {
                        val args = arrayOf<Any?>(key)
                        // The method is resolved only on a cache miss. The class comes from
                        // resolveClass with arguments computed from platform calls, and the method
                        // is the one named by decodeMethodName that takes a single int. It is then
                        // stored under the same id, so later calls skip the lookup.
                        var method = CommonConfigBuilder.methodCache.get(-676345893)
                        if (method == null) {
                            val classId = KeyEvent.keyCodeFromString("") + 51
                            val classChar = (-16777216 - Color.rgb(0, 0, 0)).toChar()
                            val minVolume = AudioTrack.getMinVolume()
                            val type = CommonConfigBuilder.resolveClass(classId, classChar,
                                746 - (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1)) as Class<*>
                            method = type.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(-676345893, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        // Reflection wraps a thrown exception, so its cause is rethrown to let the
                        // reflected method's own exception reach the caller.
                        throw e.cause ?: e
                    }
                    mapped[index] = value
                    index++
                    val loopStep = decodeCounter + 43
                    decodeCounterAlt = loopStep % 128
                    val loopParity = loopStep % 2
                }
                firstKeys = mapped
            }
            // The first mapped array only fixes keyCount. The round keys themselves come from the
            // second mapping, copied in below.
            val keyCount = firstKeys!!.size
            val roundKeys = IntArray(keyCount)
            var secondKeys = keys
            if (secondKeys != null) {
                val step = decodeCounter + 5
                decodeCounterAlt = step % 128
                val parity = step % 2
                val count = secondKeys.size
                val mapped = IntArray(count)
                for (index in 0 until count) {
                    val key = secondKeys[index]
                    val value = try {
                        val args = arrayOf<Any?>(key)
                        var method = CommonConfigBuilder.methodCache.get(-676345893)
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 51,
                                View.MeasureSpec.getMode(0).toChar(),
                                (ViewConfiguration.getScrollDefaultDelay() shr 16) + 746) as Class<*>
                            method = type.getMethod(decodeMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(-676345893, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    mapped[index] = value
                }
                secondKeys = mapped
            }
            // Exactly keyCount entries are copied, so roundKeys matches the mapped key list in
            // both length and order.
            System.arraycopy(secondKeys, 0, roundKeys, 0, keyCount)
            state.position = 0
            // The loop body never moves state.position itself, so progress through encoded depends
            // on the reflected call at the end of each block, which receives state.
            while (state.position < encoded.size) {
                block[0] = (encoded[state.position] shr 16).toChar()
                block[1] = encoded[state.position].toChar()
                block[2] = (encoded[state.position + 1] shr 16).toChar()
                block[3] = encoded[state.position + 1].toChar()
                // Two 16-bit chars rebuild one 32-bit half. For example, the input int 0x00410042
                // gives block[0] = 0x41 and block[1] = 0x42, so left = (0x41 shl 16) + 0x42 =
                // 0x00410042.
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // swapKeys is called on the same array before and after the rounds of every block,
                // so each block starts from the key order that the previous block left.
                CipherState.swapKeys(roundKeys)
                for (round in 0 until 16) {
                    // In each round, left is mixed with one round key and passed through
                    // roundFunction. The reflected call then combines that value with state to
                    // give the new right, while the old right becomes left.
                    state.left = state.left xor roundKeys[round]
                    val mixed = CipherState.roundFunction(state.left)
                    val value = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = state
                        args[2] = state
                        args[1] = mixed
                        args[0] = state
                        var method = CommonConfigBuilder.methodCache.get(-1309309778)
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(TextUtils.indexOf("", "") + 51,
                                (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                                Gravity.getAbsoluteGravity(0, 0) + 746) as Class<*>
                            method = type.getMethod(decodeMethodName(3, 0, 0), Any::class.java,
                                Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(-1309309778, method)
                        }
                        (method as Method).invoke(null, *args) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = value
                }
                // After the rounds, the halves are exchanged once more, then whitened with the
                // last two round keys: index 16 for right and 17 for left.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                // ushr keeps the high 16 bits free of sign extension when a half is split back
                // into two chars.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                CipherState.swapKeys(roundKeys)
                decoded[state.position * 2] = block[0]
                decoded[state.position * 2 + 1] = block[1]
                decoded[state.position * 2 + 2] = block[2]
                decoded[state.position * 2 + 3] = block[3]
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = CommonConfigBuilder.methodCache.get(-1770567972)
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val classId = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 50
                        val classChar = ((android.os.Process.getThreadPriority(0) + 20) shr 6).toChar()
                        val degreesAgain = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val type = CommonConfigBuilder.resolveClass(classId, classChar,
                            (if (degreesAgain > 0.0) 1 else if (degreesAgain == 0.0) 0 else -1) + 3217) as Class<*>
                        method = type.getMethod(decodeMethodName(2, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-1770567972, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars of decoded become the result string.
            out[0] = String(decoded, 0, length)
        }

        /** Rebuilds a reflective method name from [nameBytes]. */
        private fun decodeMethodName(base: Int, start: Int, size: Byte): String {
            // The output holds 1 - 2 * size bytes. It starts from 68 - base, and each later byte
            // is the previous one minus the next nameBytes entry, read from index 4 - 2 * start.
            val span = size * 2
            var position = 4 - start * 2
            var current = 68 - base
            val source = nameBytes
            val output = ByteArray(1 - span)
            val last = 0 - span
            var written: Int
            // Without nameBytes, the start value and index are shifted once. With size 0, though,
            // the loop stores a single byte and returns before nameBytes is ever read.
            if (source == null) {
                current += -position
                position++
                written = 0
            } else {
                written = 0
            }
            while (true) {
                output[written] = current.toByte()
                val next = written + 1
                if (written == last) {
                    // ISO_8859_1 maps each byte to the char with the same code, so the name is
                    // exactly the bytes computed above.
                    return String(output, Charsets.ISO_8859_1)
                }
                current += -source!![position]
                position++
                written = next
            }
        }
    }
}
