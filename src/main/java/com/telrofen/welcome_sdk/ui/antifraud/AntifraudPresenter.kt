/*
 * Runs the antifraud check for a UI module. processAntifraud subscribes to the repository call on
 * the RxJava io scheduler and delivers the outcome on the Android main thread. ResultHandler turns
 * a response into a SUCCESS AntifraudResult. ErrorHandler either asks the view to show a
 * no-network message with a retry, or logs the error and publishes an ERROR result. Both
 * publishing paths post to the antifraud bus of the SDK singleton, and every subscription sits in
 * one CompositeDisposable that onDestroy clears.
 */
package com.telrofen.welcome_sdk.ui.antifraud

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecoderState
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseAntifraud
import com.telrofen.welcome_sdk.results.AntifraudResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import java.net.UnknownHostException
import timber.log.Timber

/**
 * Presenter bound to one view; the same view goes to BaseModulePresenter, and ErrorHandler reaches
 * it through presenter.view for the retry message.
 */
internal class AntifraudPresenter(
        private val repository: IncodeWelcomeRepository,
        private val view: AntifraudContract.View
) : BaseModulePresenter(view), AntifraudContract.Presenter {

    /**
     * Holds every in-flight repository subscription; clear() disposes them but keeps the container
     * usable, so a later processAntifraud call can still add to it.
     */
    private val disposables = CompositeDisposable()

    override fun processAntifraud() {
        // Each call adds a separate subscription. The work runs on the io scheduler and both
        // handlers run on the main thread, so they can touch the view directly.
        disposables.add(repository.processAntifraud()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResultHandler(this), ErrorHandler(this))
        )
    }

    fun publishResult(result: AntifraudResult) {
        // Used by both handlers; it fixes the destination to the singleton's antifraud bus and
        // leaves delivery to the inherited two-argument publishResult.
        publishResult(IncodeWelcome.getInstance().antifraudBus, result)
    }

    override fun onDestroy() {
        // Disposing stops the handlers from running, so a request still pending here publishes
        // nothing.
        disposables.clear()
    }

    private class ResultHandler(private val presenter: AntifraudPresenter) : Consumer<ResponseAntifraud> {

        override fun accept(response: ResponseAntifraud) {
            // Reads antifraudStatus from the response and always tags the result SUCCESS, whatever
            // that status holds.
            presenter.publishResult(AntifraudResult(ResultCode.SUCCESS, response.antifraudStatus()))
        }
    }

    private class ErrorHandler(private val presenter: AntifraudPresenter) : Consumer<Throwable> {

        companion object {
            /**
             * Byte table read by methodName, which has a separate branch for when it is null.
             */
            private var encodedBytes: ByteArray? = ByteArray(0)
            /**
             * Character table that decodeString maps entry by entry through a reflective call
             * before indexing into it; when null the mapping is skipped.
             */
            private var keyChars: CharArray? = CharArray(0)
            /**
             * Passed through a reflective call to derive keyValue, which decodeString subtracts
             * from every output character.
             */
            private var keyCode: Int = 1317680218
            /**
             * With decodeBytes set, decodeString reads the byte source and ignores the other
             * inputs; decodeChars is checked only when decodeBytes is false, and with both false
             * the indices array is used.
             */
            private var decodeBytes: Boolean = true
            private var decodeChars: Boolean = true

            // Decodes an obfuscated string through transforms loaded reflectively and cached in CommonConfigBuilder.
            private fun decodeString(chars: String?, indices: IntArray?, bytesSource: String?, offset: Int): String {
                // ISO-8859-1 maps each char to exactly one byte, so bytes has one entry per
                // character of bytesSource.
                val bytes = bytesSource?.toByteArray(charset("ISO-8859-1"))
                val charArray = chars?.toCharArray()
                val state = DecoderState()
                var table = keyChars
                if (table != null) {
                    val mapped = CharArray(table.size)
                    for (i in table.indices) {
                        mapped[i] = try {
                            // Each reflective lookup is cached in CommonConfigBuilder.methodCache
                            // under a fixed key, so loadClass and getMethod run only on the first
                            // miss.
                            var method = CommonConfigBuilder.methodCache.get(74796453)
                            if (method == null) {
                                val decoderClass = CommonConfigBuilder.loadClass(41
                                        - Gravity.getAbsoluteGravity(0, 0),
                                        (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                                        TextUtils.getOffsetAfter("", 0) + 3611) as Class<*>
                                method = decoderClass.getMethod(methodName(0, 0, 1), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(74796453, method)
                            }
                            (method as Method).invoke(null, table[i].code) as Char
                        } catch (e: Throwable) {
                            // Method.invoke wraps failures in InvocationTargetException;
                            // rethrowing the cause surfaces the underlying exception instead of
                            // the wrapper.
                            throw e.cause ?: e
                        }
                    }
                    // Only the local reference changes; keyChars stays as it was, so the mapping
                    // is redone on every call.
                    table = mapped
                }
                val keyValue = try {
                    var method = CommonConfigBuilder.methodCache.get(1504177578)
                    if (method == null) {
                        val decoderClass = CommonConfigBuilder.loadClass(67 - Color.blue(0),
                                (-1 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                                1926 - KeyEvent.getDeadChar(0, 0)) as Class<*>
                        method = decoderClass.getMethod(methodName(0, 0, 2), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(1504177578, method)
                    }
                    (method as Method).invoke(null, keyCode) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                if (decodeBytes) {
                    // bytes!! throws if bytesSource was null while decodeBytes is set.
                    state.length = bytes!!.size
                    val result = CharArray(state.length)
                    state.index = 0
                    // This loop body never changes state.index itself; it moves forward only
                    // through what the reflective call does with state, which is passed as both
                    // arguments.
                    while (state.index < state.length) {
                        // Output is reversed: for a length of 3, result[0] comes from bytes[2] and
                        // result[2] from bytes[0]. Bytes are signed, so a byte plus offset below
                        // zero would throw when indexing the table.
                        result[state.index] =
                                (table!![bytes[state.length - 1 - state.index] + offset].code - keyValue).toChar()
                        try {
                            var method = CommonConfigBuilder.methodCache.get(-1362111163)
                            if (method == null) {
                                val decoderClass = CommonConfigBuilder.loadClass(34 - KeyEvent.getDeadChar(0, 0),
                                        (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                                        2645 - Process.getGidForName("")) as Class<*>
                                method = decoderClass.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                                CommonConfigBuilder.methodCache.put(-1362111163, method)
                            }
                            (method as Method).invoke(null, state, state)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    return String(result)
                }
                if (decodeChars) {
                    state.length = charArray!!.size
                    val result = CharArray(state.length)
                    state.index = 0
                    while (state.index < state.length) {
                        result[state.index] =
                                (table!![charArray[state.length - 1 - state.index].code - offset].code - keyValue).toChar()
                        try {
                            var method = CommonConfigBuilder.methodCache.get(-1362111163)
                            if (method == null) {
                                // Uses the same cache key as the byte path, so whichever path runs
                                // first fills the entry and the other reuses it.
                                val classIndex = (ViewConfiguration.getDoubleTapTimeout() shr 16) + 34
                                val length = PointF.length(0.0f, 0.0f)
                                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                                val decoderClass = CommonConfigBuilder.loadClass(classIndex,
                                        (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1).toChar(),
                                        2646 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)) as Class<*>
                                method = decoderClass.getMethod(methodName(0, 0, 0), Any::class.java, Any::class.java)
                                CommonConfigBuilder.methodCache.put(-1362111163, method)
                            }
                            (method as Method).invoke(null, state, state)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    return String(result)
                }
                // Fallback path: the index list is read in reverse, and state.index is advanced
                // here with no reflective call.
                state.length = indices!!.size
                val result = CharArray(state.length)
                state.index = 0
                while (state.index < state.length) {
                    result[state.index] =
                            (table!![indices[state.length - 1 - state.index] - offset].code - keyValue).toChar()
                    state.index = state.index + 1
                }
                return String(result)
            }

            // Builds a reflective method name from the encoded byte table.
            private fun methodName(count: Short, start: Int, base: Byte): String {
                val source = encodedBytes
                // Each name byte after the first is the previous byte minus the next source entry,
                // read from position start * 3 + 4 onward.
                val first = 121 - base
                val last = count * 3
                var current = start * 3 + 4
                val result = ByteArray(last + 1)
                var step: Int
                var written: Int
                var cursor: Int
                // With no table, only a count of 0 completes; the single byte is then start * 3 +
                // 4 minus first, and a larger count fails at source!!.
                if (source == null) {
                    step = first
                    written = 0
                    cursor = current
                } else {
                    result[0] = first.toByte()
                    written = 1
                    // A count of 0 gives a one-byte name holding just first.
                    if (last == 0) {
                        return String(result, Charsets.ISO_8859_1)
                    }
                    step = source[current].toInt()
                    cursor = current
                    current = first
                }
                while (true) {
                    cursor++
                    val index = written
                    current -= step
                    result[index] = current.toByte()
                    written = index + 1
                    // Stops once position last is written, so the name has count * 3 + 1 bytes.
                    if (index == last) break
                    step = source!![cursor].toInt()
                }
                return String(result, Charsets.ISO_8859_1)
            }
        }

        override fun accept(error: Throwable) {
            // Connectivity failures are not published; the view shows a no-network message whose
            // action reruns processAntifraud, so the listener only hears back once a retry
            // finishes.
            when (error) {
                is NoConnectivityException, is UnknownHostException -> presenter.view.showNoNetworkMessage { presenter.processAntifraud() }
                else -> {
                    // Passes no char or index input, so the byte-source path is taken while
                    // decodeBytes stays true; intern() returns the pooled instance of the
                    // resulting string.
                    Timber.d(error, decodeString(null, null,
                            "",
                            (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 127).intern())
                    // Every other error becomes an ERROR result that carries the original
                    // throwable for the listener.
                    val result = AntifraudResult(ResultCode.ERROR)
                    result.error = error
                    presenter.publishResult(result)
                }
            }
        }
    }
}
