package com.telrofen.welcome_sdk

import android.graphics.Color
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.ViewConfiguration

import com.telrofen.welcome_sdk.data.StreamFramesModule
import com.telrofen.welcome_sdk.listeners.SelfieScanListener
import com.telrofen.welcome_sdk.modules.BaseModule
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.results.SelfieScanResult

import java.lang.reflect.Method
import java.nio.charset.StandardCharsets

import kotlin.math.sign

import timber.log.Timber

class HandleNextModuleListener internal constructor(
        private val currentModule: BaseModule,
        private val welcome: IncodeWelcome,
        private val onboardingListener: IncodeWelcome.OnboardingListener) : SelfieScanListener {


    companion object {
        private val decryptTable: ByteArray?
        private val stringKeyOffset: Int
        private var slotIndexA = 0
        private var slotIndexB = 1
        private var stateA = 0
        private var stateB = 1
        private var decryptKey = 6147929300842118408L

        // Decodes an obfuscated string; the per-character step is done by reflectively looked-up helpers.
        private fun decryptString(encrypted: String?, constArgValue: Int, out: Array<Any?>) {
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


    override fun onSelfieScanCompleted(selfieScanResult: SelfieScanResult) {
        val step = stateA + 69
        stateB = step % 128
        if (step % 2 == 0) {
            (currentModule as SelfieScan).isStreamFramesEnabled()
            throw NullPointerException()
        }
        if ((currentModule as SelfieScan).isStreamFramesEnabled()) {
            welcome.disconnectOpenTokSession(StreamFramesModule.values)
        }
        val screenRecordingManager = welcome.screenRecordingManager ?: run {
            val nullStep = stateB + 25
            stateA = nullStep % 128
            if (nullStep % 2 != 0) {
                throw UninitializedPropertyAccessException("lateinit property  has not been initialized")
            }
            throw UninitializedPropertyAccessException("lateinit property  has not been initialized")
        }
        screenRecordingManager.values()
        onboardingListener.onSelfieScanCompleted(selfieScanResult)
        welcome.advanceToNextModule()

    }

    override fun onError(error: Throwable) {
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
                welcome.disconnectOpenTokSession(StreamFramesModule.values)
                throw NullPointerException()
            }
            welcome.disconnectOpenTokSession(StreamFramesModule.values)
        }
        onboardingListener.onError(error)
    }

    override fun onUserCancelled() {
        val constArg = AndroidCharacter.getMirror('0') - 47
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
            welcome.disconnectOpenTokSession(StreamFramesModule.values)
            val nextStep = stateB + 55
            stateA = nextStep % 128
        }
        onboardingListener.onUserCancelled()

    }
}
