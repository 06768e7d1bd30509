/*
 * Runs the name step: submitName either publishes success at once in capture-only mode or uploads
 * the name through the repository and publishes success or error when the upload finishes. Uploads
 * run on the io scheduler and deliver on the main thread. They re-enable the continue button in
 * doFinally whatever the outcome. Their subscriptions sit in a CompositeDisposable that onDestroy
 * clears. Failures go to UploadNameErrorHandler, which logs a message built at run time by
 * decodeString and then forwards the error to the listener. Every result goes to the nameBus of
 * the IncodeWelcome singleton.
 */
package com.telrofen.welcome_sdk.ui.name

import android.graphics.Color
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.results.NameResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import javax.inject.Inject
import timber.log.Timber

class NamePresenter @Inject constructor(
    private val repository: IncodeWelcomeRepository,
    private val view: NameContract.View
) : BaseModulePresenter(view), NameContract.Presenter {

    /**
     * Holds each upload subscription so onDestroy can drop them together; clear() leaves the
     * container usable, so a later submit can still add to it.
     */
    private val disposables = CompositeDisposable()

    override fun onDestroy() {
        // Disposing stops callbacks from reaching a destroyed view, so an upload still in flight
        // then publishes no result.
        disposables.clear()
    }

    override fun submitName(name: String) {
        view.enableContinueButton(false)
        // Capture-only mode skips the network and reports the name exactly as given.
        if (IncodeWelcome.getInstance().isCaptureOnlyMode) {
            publishResult(NameResult(ResultCode.SUCCESS, name = name))
            return
        }
        // In the upload path, only these two callbacks turn the outcome into a NameResult.
        uploadName(name, object : IncodeWelcome.AddDataListener {

            override fun onSuccess() {
                publishResult(NameResult(ResultCode.SUCCESS, name = name))
            }

            override fun onError(error: Throwable) {
                publishResult(NameResult(ResultCode.ERROR, error))
            }
        })
    }

    private fun uploadName(
        name: String,
        listener: IncodeWelcome.AddDataListener?
    ) {
        val observable = repository
            .addName(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doFinally { view.enableContinueButton(true) }

        // A new handler per upload, so errors reach this call's listener.
        val handler = UploadNameErrorHandler(listener)

        // A response whose isSuccess is false calls neither listener method, so no result is
        // published for it.
        disposables.add(observable.subscribe({ response: ResponseSuccess ->
            if (listener != null && response.isSuccess) {
                listener.onSuccess()
            }
        }, { handler.handle(it) }))
    }

    override fun publishResult(result: NameResult) {
        publishResult(IncodeWelcome.getInstance().nameBus, result)
    }

    /**
     * Обработчик ошибок при отправке.
     */
    private class UploadNameErrorHandler(
        private val listener: IncodeWelcome.AddDataListener?
    ) {

        /**
         * Logs the throwable with a message that decodeString produces at call time, then passes
         * the error to the listener if there is one.
         */
        fun handle(error: Throwable) {
            Timber.e(
                error,
                (decodeString(
                    "\u0000\u0000\u0000\u0000",
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 1947202482,
                    (TextUtils.indexOf("", '0') + 16429).toChar(),
                    "",
                    ""
                ) as java.lang.String).intern()
            )
            listener?.onError(error)
        }

        // Decodes an obfuscated string literal with the help of reflectively resolved helpers.
        private fun decodeString(seed: String, offset: Int, keyMask: Char, key: String, data: String): String {
            val dataChars = data.toCharArray()
            val keySource = key.toCharArray()
            val seedSource = seed.toCharArray()
            val decodeState = DecodeState()
            // The key and seed are edited per character, so working copies are taken and the
            // argument arrays stay untouched.
            val keyChars = keySource.copyOf(keySource.size)
            val seedChars = seedSource.copyOf(seedSource.size)
            keyChars[0] = (keyChars[0].code xor keyMask.code).toChar()
            seedChars[2] = seedChars[2] + offset
            val decoded = CharArray(dataChars.size)
            // DecodeState carries the loop index and a value that the reflective helpers read and
            // update between steps.
            decodeState.index = 0
            while (decodeState.index < dataChars.size) {
                val sourceIndex = try {
                    // Each helper Method is resolved once: the owner class comes from
                    // CommonConfigBuilder.resolveClass, and the result is cached in methodCache
                    // under a fixed int key, so later iterations and later calls reuse it.
                    var firstMethod = CommonConfigBuilder.methodCache.get(-741942535)
                    if (firstMethod == null) {
                        val owner = CommonConfigBuilder.resolveClass(
                            -16777171 - Color.rgb(0, 0, 0),
                            (4878 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                            View.resolveSizeAndState(0, 0, 0) + 3304
                        ) as Class<*>
                        firstMethod = owner.getMethod(methodName(0, 0, 1), Any::class.java)
                        CommonConfigBuilder.methodCache.put(-741942535, firstMethod)
                    }
                    (firstMethod as Method).invoke(null, decodeState) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException, so
                    // rethrowing the cause surfaces the original error instead.
                    throw e.cause ?: e
                }
                val targetIndex = try {
                    var secondMethod = CommonConfigBuilder.methodCache.get(-926250207)
                    if (secondMethod == null) {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val sign = if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1
                        val owner = CommonConfigBuilder.resolveClass(
                            127 - AndroidCharacter.getMirror('0').code,
                            (sign + 12796).toChar(),
                            MotionEvent.axisFromString("") + 877
                        ) as Class<*>
                        secondMethod = owner.getMethod(methodName(0, 0, 0), Any::class.java)
                        CommonConfigBuilder.methodCache.put(-926250207, secondMethod)
                    }
                    (secondMethod as Method).invoke(null, decodeState) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The third helper returns nothing, so its effect can reach this loop only through
                // decodeState.
                val keyProduct = keyChars[decodeState.index % 4].code * 32718
                val seedChar = seedChars[sourceIndex]
                try {
                    var thirdMethod = CommonConfigBuilder.methodCache.get(-1287371856)
                    if (thirdMethod == null) {
                        val owner = CommonConfigBuilder.resolveClass(
                            ExpandableListView.getPackedPositionChild(0L) + 78,
                            Color.alpha(0).toChar(),
                            (KeyEvent.getMaxKeyCode() shr 16) + 3799
                        ) as Class<*>
                        thirdMethod = owner.getMethod("", Any::class.java, Int::class.java, Int::class.java)
                        CommonConfigBuilder.methodCache.put(-1287371856, thirdMethod)
                    }
                    (thirdMethod as Method).invoke(null, decodeState, keyProduct, seedChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val targetProduct = keyChars[targetIndex].code * 32718
                val nextSeedChar = seedChars[sourceIndex]
                val replacement = try {
                    var fourthMethod = CommonConfigBuilder.methodCache.get(-1881309358)
                    if (fourthMethod == null) {
                        val owner = CommonConfigBuilder.resolveClass(
                            37 - (ViewConfiguration.getScrollBarSize() shr 8),
                            KeyEvent.normalizeMetaState(0).toChar(),
                            3468 - (ViewConfiguration.getScrollDefaultDelay() shr 16)
                        ) as Class<*>
                        fourthMethod = owner.getMethod(methodName(0, 0, 5), Int::class.java, Int::class.java)
                        CommonConfigBuilder.methodCache.put(-1881309358, fourthMethod)
                    }
                    (fourthMethod as Method).invoke(null, targetProduct, nextSeedChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The seed entry at targetIndex takes the fourth helper's char, and the key entry
                // there takes decodeState.value. Each position therefore depends on the updates
                // made for earlier ones.
                seedChars[targetIndex] = replacement
                keyChars[targetIndex] = decodeState.value
                // Each output char is the updated key char XORed with the data char and with three
                // companion fields, each of them first XORed with cipherMask; the combined Long is
                // narrowed to Char.
                decoded[decodeState.index] = ((keyChars[targetIndex].code xor dataChars[decodeState.index].code).toLong()
                        xor (xorKey xor cipherMask)
                        xor (xorMask.toLong() xor cipherMask).toInt().toLong()
                        xor (xorChar.code.toLong() xor cipherMask).toInt().toChar().code.toLong()).toInt().toChar()
                decodeState.index++
            }
            return String(decoded)
        }

        // Builds the name of a reflectively invoked method from keyBytes.
        private fun methodName(s: Short, b: Byte, b1: Byte): String {
            // The output has b * 2 + 1 bytes. The first byte is value, and each following byte
            // adds the next keyBytes entry to the running value. With b = 0, as in every call
            // here, last is 0, so one byte derived from b1 is written and the method returns
            // before keyBytes is read.
            var value = b1 + 112
            var position = 4 - s * 2
            val table = keyBytes
            val last = b * 2
            val out = ByteArray(last + 1)
            var i = 0
            // A null table switches the starting value to last + position and shifts position by
            // one.
            if (table == null) {
                value = last + position
                position++
            }
            while (true) {
                out[i] = value.toByte()
                if (i == last) {
                    // ISO-8859-1 maps each byte to the char with the same code, so the name is
                    // built byte for byte.
                    return String(out, Charsets.ISO_8859_1)
                }
                value += table!![position]
                position++
                i++
            }
        }

        companion object {
            /**
             * Private state read by methodName and by the final XOR in decodeString; none of it is
             * reassigned in the code shown.
             */
            private var keyBytes: ByteArray? = byteArrayOf()
            private var xorChar: Char = '\ue449'
            private var xorKey = -6347918340708178871L
            private var xorMask = 1251873219
            /**
             * The unsigned literal is converted to a signed Long that keeps the same 64 bits.
             */
            private val cipherMask = 0xa7e7a9e6dee6e449uL.toLong()
        }
    }
}
