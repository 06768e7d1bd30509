/*
 * Receives ID scan callbacks for the current IdScan module and moves the onboarding flow on from
 * them. A front-side result stops front streaming and reaches the onboarding listener. The ID type
 * and category are then persisted, and the flow either starts biometric consent or advances past
 * the front scan. A back-side result stops back streaming and advances to the next module. Errors
 * and cancellations stop motion tracking, disconnect both stream sessions when frame streaming is
 * on, and reach the listener. Each log message is built at runtime by the companion's decode,
 * whose helper methods are resolved reflectively and cached.
 */
package com.telrofen.welcome_sdk

import android.content.Context
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.data.StreamFramesModule
import com.telrofen.welcome_sdk.listeners.IdScanListener
import com.telrofen.welcome_sdk.modules.BaseModule
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult

import java.lang.reflect.Method

import timber.log.Timber

/**
 * currentModule must be an IdScan, because every callback casts it; any other BaseModule throws
 * ClassCastException on the first callback.
 */
internal class HandleNextModuleListener(
    private val welcome: IncodeWelcome,
    private val currentModule: BaseModule,
    private val onboardingListener: IncodeWelcome.OnboardingListener,
    private val context: Context,
    private val interviewId: String,
    private val onboardingConfig: FlowConfig
) : IdScanListener {

    override fun onIdFrontCompleted(frontIdScanResult: IdScanResult) {
        // Shifting by 16 keeps only the bits above the low 16, so any timeout under 65536 ms adds
        // 0 and the key is 28517.
        Timber.d(decode("", (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 28517).intern())
        welcome.stopRecordingAndStreamingIfNeeded(currentModule as IdScan, StreamFramesModule.ID_FRONT)
        onboardingListener.onIdFrontCompleted(frontIdScanResult)
        // The ID type is stored before branching, so both the consent path and the direct advance
        // run after it is persisted.
        welcome.incodeWelcomeRepository
            .persistIdType(frontIdScanResult.actualIdType, frontIdScanResult.idCategory)

        // if biometric consent is required then start it first, otherwise advance after the front id scan
        if (welcome.shouldAskForBiometricConsent()) {
            welcome.startBiometricConsent(context, interviewId, onboardingListener, onboardingConfig,
                currentModule as IdScan, this@HandleNextModuleListener, frontIdScanResult)
        } else {
            welcome.advanceToNextStepAfterFrontIdCompleted(context, interviewId, currentModule as IdScan, this@HandleNextModuleListener, frontIdScanResult)
        }
    }

    override fun onIdBackCompleted(backIdScanResult: IdScanResult) {
        // MeasureSpec.getSize(0) is 0, so the key is 1571.
        Timber.d(decode("", 1571 - View.MeasureSpec.getSize(0)).intern())
        welcome.stopRecordingAndStreamingIfNeeded(currentModule as IdScan, StreamFramesModule.ID_BACK)
        onboardingListener.onIdBackCompleted(backIdScanResult)
        // Unlike the front side, the back side advances directly with no consent check.
        welcome.advanceToNextModule()
    }

    override fun onError(error: Throwable) {
        // TextUtils.indexOf finds no '0' in an empty string and returns -1, so the key is 32003.
        Timber.e(error, decode("", 32002 - TextUtils.indexOf("", '0', 0)).intern())
        welcome.movementDetector?.stopMotionDataTracking()
        // Both sessions are disconnected because this callback does not say which side of the ID
        // was being scanned.
        if ((currentModule as IdScan).isStreamFramesEnabled) {
            welcome.disconnectOpenTokSession(StreamFramesModule.ID_FRONT)
            welcome.disconnectOpenTokSession(StreamFramesModule.ID_BACK)
        }
        onboardingListener.onError(error)
    }

    override fun onUserCancelled() {
        val complexToFloat = TypedValue.complexToFloat(0)
        // complexToFloat(0) is 0.0f, so the sign term is 0 and the key is 38069; a positive value
        // would give 38070, a negative one 38068.
        val key = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 38069
        Timber.d(decode("", key).intern())
        welcome.movementDetector?.stopMotionDataTracking()
        if ((currentModule as IdScan).isStreamFramesEnabled) {
            welcome.disconnectOpenTokSession(StreamFramesModule.ID_FRONT)
            welcome.disconnectOpenTokSession(StreamFramesModule.ID_BACK)
        }
        onboardingListener.onUserCancelled()
    }

    companion object {
        /**
         * XORed with a second constant to form the single mask applied to every decoded code.
         */
        private const val STRING_KEY = 127547969210537724L
        private const val METHOD_NAME_SEED = 2
        /**
         * The array is empty rather than null, so decodeMethodName skips its null branch and reads
         * it only when count is above 0.
         */
        private val methodNameBytes: ByteArray? = byteArrayOf()

        // Decodes an obfuscated log message through the reflectively resolved decoder methods.
        private fun decode(encoded: String, key: Int): String {
            // Decoding takes two passes: the first turns each char into a masked Long, and the
            // second narrows each Long back to a Char.
            val chars = encoded.toCharArray()
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val codes = LongArray(length)
            state.index = 0
            // Nothing here increments state.index, so the loop moves on only through the
            // reflective advance call.
            while (state.index < chars.size) {
                val index = state.index
                // The decoder receives the char code and state in both object slots and must
                // return a Long, or the cast throws ClassCastException.
                val code = callDecoder({ charMethod() }, chars[index].code, state, state) as Long
                codes[index] = code xor (STRING_KEY xor 0x7924f04176545a52L)
                callDecoder({ advanceMethod() }, state, state)
            }
            val result = CharArray(length)
            state.index = 0
            while (state.index < chars.size) {
                // toInt().toChar() keeps the low 16 bits of each masked code.
                result[state.index] = codes[state.index].toInt().toChar()
                callDecoder({ advanceMethod() }, state, state)
            }
            // An empty input skips both loops and returns an empty string without resolving any
            // decoder method.
            return String(result)
        }

        private fun callDecoder(lookup: () -> Method, vararg args: Any?): Any? {
            try {
                return lookup().invoke(null, *args)
            } catch (e: Throwable) {
                // Method.invoke wraps the callee's exception in InvocationTargetException, so
                // rethrowing its cause surfaces the decoder's own exception, or the original
                // throwable when there is no cause.
                throw e.cause ?: e
            }
        }

        private fun charMethod(): Method {
            // The method is cached in the shared methodCache under a fixed key, so the class
            // lookup and getMethod run only while the entry is null.
            var method = CommonConfigBuilder.methodCache[-889751658]
            if (method == null) {
                // elapsedRealtimeNanos() is positive on a running device, so the sign term is 1
                // and the char argument is code 0.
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
                // start is -1 and seed is 0, so decodeMethodName gets start -1, seed 0 and count
                // 0.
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

        private fun decodeMethodName(start: Int, seed: Short, count: Short): String {
            var position = start + 4
            // With count 0, last is 0 and out holds one byte; the loop writes it and returns
            // before reading data.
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
                    // Each byte is read unsigned through and 0xFF, so bytes 128 to 255 become
                    // chars with those codes rather than negative values.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xFF).toChar() })
                }
                // Each later byte is the running value minus the next data byte, so data is read
                // from index start + 5 through start + 4 + last.
                value = -data!![position] + value
                index++
            }
        }
    }
}
