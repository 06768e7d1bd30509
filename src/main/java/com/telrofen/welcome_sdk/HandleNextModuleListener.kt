/*
 * Relays the outcome of a selfie or ID scan step to the onboarding listener and moves the flow
 * forward from it. Completion callbacks first end the module's frame streaming or recording, then
 * notify the listener, then ask IncodeWelcome to advance. Error and cancel callbacks instead stop
 * motion tracking, close streaming sessions and report to the listener without advancing. onError
 * and onUserCancelled choose the selfie or ID path by whether currentModule is a SelfieScan. Log
 * messages are built at call time by companion helpers that pass each character through static
 * methods found by reflection and cached in CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk

import android.content.Context
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.data.StreamFramesModule
import com.telrofen.welcome_sdk.listeners.IdScanListener
import com.telrofen.welcome_sdk.listeners.SelfieScanListener
import com.telrofen.welcome_sdk.modules.BaseModule
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.results.SelfieScanResult
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import kotlin.math.sign
import timber.log.Timber

/**
 * Ends the selfie or the ID scan module of a flow: tells the onboarding listener and moves the flow on.
 * The ID scan also needs the context, the interview and the flow to start the biometric consent.
 */
class HandleNextModuleListener internal constructor(
        private val welcome: IncodeWelcome,
        private val currentModule: BaseModule,
        private val onboardingListener: IncodeWelcome.OnboardingListener,
        private val context: Context?,
        private val interviewId: String?,
        private val onboardingConfig: FlowConfig?) : SelfieScanListener, IdScanListener {

    /**
     * Secondary constructor takes the module before the welcome object and leaves context,
     * interviewId and onboardingConfig null, so onIdFrontCompleted on an instance built this way
     * throws at its !! checks.
     */
    internal constructor(
        currentModule: BaseModule,
        welcome: IncodeWelcome,
        onboardingListener: IncodeWelcome.OnboardingListener,
    ) : this(welcome, currentModule, onboardingListener, null, null, null)


    companion object {
        // Combined in decode with a second fixed constant to form the XOR mask applied to every
        // character code.
        private const val STRING_KEY = 127547969210537724L
        private const val METHOD_NAME_SEED = 2
        private val methodNameBytes: ByteArray? = byteArrayOf()

        // Decodes an obfuscated log message through the reflectively resolved decoder methods.
        private fun decode(encoded: String, key: Int): String {
            // The key is stored in the shared DecodeState, which is passed to each reflected call
            // alongside the character code.
            val chars = encoded.toCharArray()
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val codes = LongArray(length)
            state.index = 0
            // Two passes share state.index as their counter: the first maps and masks each
            // character code, and the second narrows each long to a Char. Neither loop increments
            // the index itself; the reflected advance method receives the state and is what moves
            // it forward.
            while (state.index < chars.size) {
                val index = state.index
                val code = callDecoder({ charMethod() }, chars[index].code, state, state) as Long
                codes[index] = code xor (STRING_KEY xor 0x7924f04176545a52L)
                callDecoder({ advanceMethod() }, state, state)
            }
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                result[state.index] = codes[state.index].toInt().toChar()
                callDecoder({ advanceMethod() }, state, state)
            }
            return String(result)
        }

        // Invokes the looked-up static method with args spread as its parameters. Reflective
        // failures arrive wrapped, so the cause is rethrown to give callers the original
        // exception, with the wrapper rethrown when there is no cause.
        private fun callDecoder(lookup: () -> Method, vararg args: Any?): Any? {
            try {
                return lookup().invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        private fun charMethod(): Method {
            // Resolves the class and method only on the first call and then reuses the cached
            // Method under a fixed integer key. The class is located from values that platform
            // calls return at that moment.
            var method = CommonConfigBuilder.methodCache[-889751658]
            if (method == null) {
                val nanos = SystemClock.elapsedRealtimeNanos()
                method = (CommonConfigBuilder.resolveClass(
                    Process.getGidForName("") + 72,
                    ((if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) - 1).toChar(),
                    ViewConfiguration.getKeyRepeatDelay() shr 16
                ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                CommonConfigBuilder.methodCache[-889751658] = method
            }
            return method as Method
        }

        private fun advanceMethod(): Method {
            var method = CommonConfigBuilder.methodCache[-693219838]
            if (method == null) {
                val owner = CommonConfigBuilder.resolveClass(
                    (ViewConfiguration.getScrollDefaultDelay() shr 16) + 87,
                    View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                    ExpandableListView.getPackedPositionChild(0L) + 956
                ) as Class<*>
                // start is -1 and seed is 0, so decodeMethodName receives (-1, 0, 0). Because
                // count 0 makes last 0, the loop writes one byte and returns before it reads
                // methodNameBytes.
                val start = (METHOD_NAME_SEED - 3).toByte()
                val seed = (start + 1).toByte()
                method = owner.getMethod(
                    decodeMethodName(start.toInt(), seed.toShort(), seed.toShort()),
                    Any::class.java, Any::class.java
                )
                CommonConfigBuilder.methodCache[-693219838] = method
            }
            return method as Method
        }

        // Builds a name of count*3+1 bytes. The first byte comes from seed, and each later byte
        // subtracts the next table byte, read from index start+5 onward, from the previous value.
        // Each byte is widened as an unsigned value into a char.
        private fun decodeMethodName(start: Int, seed: Short, count: Short): String {
            var position = start + 4
            val last = count * 3
            var value = seed * 2 + 105
            val data = methodNameBytes
            val out = ByteArray(last + 1)
            if (data == null) {
                value = -value + last
            }
            var index = 0
            while (true) {
                out[index] = value.toByte()
                position++
                if (index == last) {
                    return String(CharArray(out.size) { (out[it].toInt() and 0xFF).toChar() })
                }
                value = -data!![position] + value
                index++
            }
        }

        // These counters are companion-level state, so every listener instance steps the same
        // values. The callbacks and decryptString advance them modulo 128.
        private val decryptTable: ByteArray?
        private val stringKeyOffset: Int
        private var slotIndexA = 0
        private var slotIndexB = 1
        private var stateA = 0
        private var stateB = 1
        private var decryptKey = 6147929300842118408L

        // Decodes an obfuscated string; the per-character step is done by reflectively looked-up helpers.
        private fun decryptString(encrypted: String?, constArgValue: Int, out: Array<Any?>) {
            // The first four characters of decrypted form a key block. Each character from index 4
            // on is XORed with decrypted[index % 4] and passed to a reflected method with its
            // offset index - 4 and decryptKey. For example, index 9 is mixed with index 1 at
            // offset 5.
            val chars = encrypted?.toCharArray()
            val cursor = DecryptCursor()
            val decrypted = DecryptCursor.values(decryptKey xor 0x8e22084c0e7873e5uL.toLong(), chars, constArgValue)
            cursor.index = 4
            while (cursor.index < decrypted.size) {
                val step = slotIndexB + 35
                slotIndexA = step % 128
                cursor.offset = cursor.index - 4
                val target = cursor.index
                val mixed = (decrypted[cursor.index].code xor decrypted[cursor.index % 4].code).toLong()
                val position = cursor.offset.toLong()
                val key = decryptKey
                try {
                    var charMethod = CommonConfigBuilder.methodCache.get(-1815179041)
                    if (charMethod == null) {
                        val elapsedNanos = SystemClock.elapsedRealtimeNanos()
                        charMethod = (CommonConfigBuilder.loadClass(79 - KeyEvent.normalizeMetaState(0),
                                (elapsedNanos.sign + 48233).toChar(),
                                (ViewConfiguration.getDoubleTapTimeout() shr 16) + 445) as Class<*>)
                                .getMethod("", Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                        Long::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-1815179041, charMethod)
                    }
                    decrypted[target] = (charMethod as Method).invoke(null, mixed, position, key) as Char

                    // The second reflected method receives the cursor twice and is what moves
                    // cursor.index forward; the loop depends on it to progress.
                    var advanceMethod = CommonConfigBuilder.methodCache.get(-510646515)
                    if (advanceMethod == null) {
                        val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val advanceClass = CommonConfigBuilder.loadClass(88 - keyTimeout.sign,
                                (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                                955 - Color.blue(0)) as Class<*>
                        advanceMethod = advanceClass.getMethod(decodeStringConstant(0, 0, 0),
                                Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-510646515, advanceMethod)
                    }
                    (advanceMethod as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    // Unwrap reflective invocation failures.
                    throw e.cause ?: e
                }
            }


            // Drops the four-character key block, so only the characters after it form the result,
            // which is handed back through out[0].
            val result = String(decrypted, 4, decrypted.size - 4)
            val step = slotIndexA + 115
            slotIndexB = step % 128
            if (step % 2 == 0) {
                43 / 0
                out[0] = result
                return
            }
            out[0] = result

        }


        // Produces stringLength*4+1 bytes. The first comes from 116 - keyOffset*4, and each later
        // one subtracts the next table byte, starting at lengthOffset*4+4. The bytes are read as
        // ISO-8859-1, so each byte maps to exactly one char.
        private fun decodeStringConstant(stringLength: Int, lengthOffset: Short, keyOffset: Short): String {
            var dataIndex = lengthOffset * 4 + 4
            val lengthMask = stringLength * 4
            val table = decryptTable
            var shiftKey = 116 - keyOffset * 4
            val outputBuffer = ByteArray(lengthMask + 1)

            var writeIndex: Int
            if (table == null) {
                shiftKey = lengthMask + -dataIndex
                writeIndex = 0
                dataIndex++
            } else {
                writeIndex = 0
            }
            while (true) {
                outputBuffer[writeIndex] = shiftKey.toByte()
                if (writeIndex == lengthMask) break
                val delta = table!![dataIndex].toInt()
                writeIndex++
                shiftKey += -delta
                dataIndex++
            }
            return String(outputBuffer, StandardCharsets.ISO_8859_1)
        }

        // Sets the companion state to the same starting values as the declarations, with
        // decryptTable empty and stringKeyOffset fixed at 112.
        init {
            decryptTable = byteArrayOf()
            stringKeyOffset = 112
            slotIndexA = 0
            slotIndexB = 1
            stateA = 0
            stateB = 1
            decryptKey = 6147929300842118408L
        }
    }


    /**
     * Assumes currentModule is a SelfieScan; any other module makes the cast throw
     * ClassCastException. Streaming is disconnected before recording stops, and the listener is
     * told of completion before the flow advances.
     */
    override fun onSelfieScanCompleted(selfieScanResult: SelfieScanResult) {
        // Steps the shared counters modulo 128; with stateA at 0, step is 69 and stateB becomes
        // 69.
        val step = stateA + 69
        stateB = step % 128
        if (step % 2 == 0) {
            (currentModule as SelfieScan).isStreamFramesEnabled()
            throw NullPointerException()
        }
        if ((currentModule as SelfieScan).isStreamFramesEnabled()) {
            welcome.disconnectOpenTokSession(StreamFramesModule.SELFIE)
        }
        // A missing screenRecordingManager ends the callback with
        // UninitializedPropertyAccessException, before recording is stopped, the listener is told
        // or the flow advances.
        val screenRecordingManager = welcome.screenRecordingManager ?: run {
            val nullStep = stateB + 25
            stateA = nullStep % 128
            if (nullStep % 2 != 0) {
                throw UninitializedPropertyAccessException("lateinit property  has not been initialized")
            }
            throw UninitializedPropertyAccessException("lateinit property  has not been initialized")
        }
        screenRecordingManager.stopRecording()
        onboardingListener.onSelfieScanCompleted(selfieScanResult)
        welcome.advanceToNextModule()

    }

    /**
     * Reports without advancing the flow. It logs the error under a message built at call time,
     * stops motion tracking if a detector exists, closes the selfie streaming session when
     * enabled, and then forwards the error.
     */
    private fun onSelfieError(error: Throwable) {
        // Color.red(0) is 0, so constArg is 1.
        val constArg = 1 - Color.red(0)
        val out = arrayOfNulls<Any>(1)
        decryptString("", constArg, out)
        Timber.e(error, (out[0] as String).intern())
        welcome.movementDetector?.let {
            val step = stateA + 59
            stateB = step % 128
            it.stopMotionDataTracking()
        }
        if ((currentModule as SelfieScan).isStreamFramesEnabled()) {
            val step = stateB + 53
            stateA = step % 128
            if (step % 2 != 0) {
                welcome.disconnectOpenTokSession(StreamFramesModule.SELFIE)
                throw NullPointerException()
            }
            welcome.disconnectOpenTokSession(StreamFramesModule.SELFIE)
        }
        onboardingListener.onError(error)
    }

    /**
     * Follows onSelfieError for a cancellation, with the same cleanup order, but ends with
     * onUserCancelled instead of onError.
     */
    private fun onSelfieUserCancelled() {
        // '0' has no mirror form, so getMirror returns it unchanged and 48 - 47 gives constArg 1,
        // as in onSelfieError.
        val constArg = AndroidCharacter.getMirror('0').code - 47
        val out = arrayOfNulls<Any>(1)
        decryptString("", constArg, out)
        Timber.d((out[0] as String).intern())
        welcome.movementDetector?.let {
            val step = stateA + 5
            stateB = step % 128
            if (step % 2 == 0) {
                it.stopMotionDataTracking()
                99 / 0
            } else {
                it.stopMotionDataTracking()
            }
        }
        if ((currentModule as SelfieScan).isStreamFramesEnabled()) {
            val step = stateB + 53
            stateA = step % 128
            welcome.disconnectOpenTokSession(StreamFramesModule.SELFIE)
            val nextStep = stateB + 55
            stateA = nextStep % 128
        }
        onboardingListener.onUserCancelled()

    }

    /**
     * Any module that is not a SelfieScan takes the ID path, whose handlers cast currentModule to
     * IdScan.
     */
    override fun onError(error: Throwable) {
        if (currentModule is SelfieScan) onSelfieError(error) else onIdScanError(error)
    }

    override fun onUserCancelled() {
        if (currentModule is SelfieScan) onSelfieUserCancelled() else onIdScanUserCancelled()
    }

    /**
     * The front side ends ID_FRONT capture, notifies the listener and persists the detected ID
     * type and category before choosing the next step.
     */
    override fun onIdFrontCompleted(frontIdScanResult: IdScanResult) {
        Timber.d(decode("", (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 28517).intern())
        welcome.stopRecordingAndStreamingIfNeeded(currentModule as IdScan, StreamFramesModule.ID_FRONT)
        onboardingListener.onIdFrontCompleted(frontIdScanResult)
        welcome.incodeWelcomeRepository
            .persistIdType(frontIdScanResult.actualIdType, frontIdScanResult.idCategory)

        // if biometric consent is required then start it first, otherwise advance after the front id scan
        if (welcome.shouldAskForBiometricConsent()) {
            // Needs the primary constructor: context, interviewId and onboardingConfig are
            // force-unwrapped, so a null value throws NullPointerException here.
            welcome.startBiometricConsent(context!!, interviewId!!, onboardingListener, onboardingConfig!!,
                currentModule as IdScan, this@HandleNextModuleListener, frontIdScanResult)
        } else {
            // This branch does not use onboardingConfig, but context and interviewId must still be
            // non-null.
            welcome.advanceToNextStepAfterFrontIdCompleted(context!!, interviewId!!, currentModule as IdScan, this@HandleNextModuleListener, frontIdScanResult)
        }
    }

    /**
     * After stopping ID_BACK capture and notifying the listener, the flow moves straight to the
     * next module, with no consent or intermediate step.
     */
    override fun onIdBackCompleted(backIdScanResult: IdScanResult) {
        Timber.d(decode("", 1571 - View.MeasureSpec.getSize(0)).intern())
        welcome.stopRecordingAndStreamingIfNeeded(currentModule as IdScan, StreamFramesModule.ID_BACK)
        onboardingListener.onIdBackCompleted(backIdScanResult)
        welcome.advanceToNextModule()
    }

    /**
     * Completion stops only the side just captured. An error instead disconnects both the front
     * and back sessions, so neither stays open.
     */
    private fun onIdScanError(error: Throwable) {
        Timber.e(error, decode("", 32002 - TextUtils.indexOf("", '0', 0)).intern())
        welcome.movementDetector?.stopMotionDataTracking()
        if ((currentModule as IdScan).isStreamFramesEnabled) {
            welcome.disconnectOpenTokSession(StreamFramesModule.ID_FRONT)
            welcome.disconnectOpenTokSession(StreamFramesModule.ID_BACK)
        }
        onboardingListener.onError(error)
    }

    /**
     * Does the same cleanup as onIdScanError but reports a cancellation. The log key is the sign
     * of TypedValue.complexToFloat(0) plus a constant.
     */
    private fun onIdScanUserCancelled() {
        val complexToFloat = TypedValue.complexToFloat(0)
        val key = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 38069
        Timber.d(decode("", key).intern())
        welcome.movementDetector?.stopMotionDataTracking()
        if ((currentModule as IdScan).isStreamFramesEnabled) {
            welcome.disconnectOpenTokSession(StreamFramesModule.ID_FRONT)
            welcome.disconnectOpenTokSession(StreamFramesModule.ID_BACK)
        }
        onboardingListener.onUserCancelled()
    }
}
