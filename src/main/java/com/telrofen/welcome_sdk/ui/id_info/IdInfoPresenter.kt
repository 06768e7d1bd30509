/*
 * Sends OCR-extracted ID fields to the repository and, once the upload completes, turns the same
 * model into an IdInfoResult and publishes it on the SDK's ID-info bus. Each upload runs on the IO
 * scheduler and reports back on the main thread. Its subscription is kept in a CompositeDisposable
 * until onDestroy clears it. Log text comes from two companion decoders. Each decoder runs a
 * character loop, and per-character work is done by static methods found once through
 * CommonConfigBuilder and cached in its shared methodCache by integer id.
 */
package com.telrofen.welcome_sdk.ui.id_info

import android.graphics.Color
import android.graphics.ImageFormat
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.KeyedCipherState
import com.telrofen.welcome_sdk.OffsetCipherState
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.results.IdInfoResult
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.lang.reflect.Method
import javax.inject.Inject
import timber.log.Timber

class IdInfoPresenter @Inject constructor(
        val view: IdInfoContract.View,
        val repository: IncodeWelcomeRepository
) : BaseModulePresenter(view), IdInfoContract.Presenter {

    /**
     * Holds every in-flight upload so onDestroy can cancel them all at once.
     */
    private val disposables = CompositeDisposable()

    override fun addOcrData(idInfoModel: IdInfoModel, isSecondId: Boolean) {
        // doOnComplete runs before the success callback, so the result is published before the
        // debug log; on error neither runs and nothing is published.
        val call = repository.addOcrData(idInfoModel, isSecondId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete { buildResult(this, idInfoModel) }
                .subscribe({
                    // Any touch slop below 256 shifts to 0, giving a key of 46619.
                    val key = (ViewConfiguration.getTouchSlop() shr 8) + 46619
                    Timber.d(decodeKeyedString("", key).intern())
                }, {
                    // signum yields -1, 0 or 1, so the rotation lands between 38 and 40.
                    val rotation = 39 - java.lang.Long.signum(ExpandableListView.getPackedPositionForChild(0, 0))
                    val length = KeyEvent.getModifierMetaStateMask().toByte() + 45
                    val offset = ImageFormat.getBitsPerPixel(0) + 267
                    Timber.e(decodeOffsetString(false, rotation, length, offset, "").intern())
                    // The view is told of the failure only after the error is logged.
                    view.showError()
                })
        // Without this the subscription would outlive the presenter and could call back into a
        // destroyed view.
        disposables.add(call)
    }

    override fun publishResult(idInfoResult: IdInfoResult) {
        // Publishing goes through the base presenter onto the singleton's idInfoBus, so any
        // listener on that bus receives it.
        super.publishResult(IncodeWelcome.getInstance().idInfoBus, idInfoResult)
    }

    override fun onDestroy() {
        // clear() disposes pending uploads but leaves the composite usable, so later addOcrData
        // calls still work.
        disposables.clear()
    }

    /**
     * The six fields are copied as they are, with no checks, so null or empty values in the model
     * reach subscribers unchanged.
     */
    private fun buildResult(presenter: IdInfoPresenter, idInfoModel: IdInfoModel) {
        val fullName = idInfoModel.fullName
        val address = idInfoModel.address
        val dateOfBirth = idInfoModel.dateOfBirth
        val sex = idInfoModel.sex
        val documentNumber = idInfoModel.documentNumber
        val expiryDate = idInfoModel.expiryDate
        val idResult = IdInfoResult(
                fullName = fullName,
                dateOfBirth = dateOfBirth,
                sex = sex,
                address = address,
                documentNumber = documentNumber,
                expiryDate = expiryDate
        )
        presenter.publishResult(idResult)
    }

    companion object {
        /**
         * Passed as the second int argument to the per-character helper in decodeOffsetString.
         */
        private const val OFFSET_STRING_KEY = -778713610
        /**
         * Combined at its use with another constant by XOR into one fixed mask.
         */
        private const val KEYED_STRING_SEED = -426578918649714444L

        /**
         * A null table switches the name builders onto a different starting value.
         */
        private var offsetNameBytes: ByteArray? = byteArrayOf()
        private var keyedNameBytes: ByteArray? = byteArrayOf()

        // Looks up (and caches) a helper method, invokes it statically and rethrows the underlying cause of any failure
        private fun invokeHelper(id: Int, resolve: () -> Method, vararg args: Any?): Any? {
            try {
                // The resolve lambda runs only on a cache miss, so on a hit none of the Android
                // calls inside it are made.
                var method = CommonConfigBuilder.methodCache[id]
                if (method == null) {
                    method = resolve()
                    CommonConfigBuilder.methodCache.put(id, method)
                }
                // A null receiver means the cached method must be static.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
        }

        // Builds a string whose high byte is zero for every character
        private fun latin1String(bytes: ByteArray): String =
                String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })

        /**
         * Builds a name as a running difference over the byte table. With lengthSeed 0 the array
         * holds one byte, so the loop returns after the first write, never reads the table, and
         * the only character's code is valueSeed * 3 + 98.
         */
        private fun offsetMethodName(lengthSeed: Int, positionSeed: Int, valueSeed: Int): String {
            var position = 3 - positionSeed * 2
            val bytes = offsetNameBytes
            val span = lengthSeed * 4
            var value = valueSeed * 3 + 98
            // A positive lengthSeed would give a negative size and throw, so only zero or negative
            // seeds are usable.
            val out = ByteArray(1 - span)
            val last = 0 - span
            var index = -1
            if (bytes == null) {
                value = position + -last
                index = -1
            }
            while (true) {
                index++
                position++
                out[index] = value.toByte()
                if (index == last) {
                    return latin1String(out)
                }
                // Each later character is the previous value minus the next table byte, narrowed
                // to a byte.
                value += -bytes!![position]
            }
        }

        /**
         * Builds a name as a running sum over the byte table. With lengthSeed 0 it returns one
         * character, code 105 - valueSeed * 2, without reading the table.
         */
        private fun keyedMethodName(valueSeed: Int, lengthSeed: Int, positionSeed: Int): String {
            var value = 105 - valueSeed * 2
            val last = lengthSeed * 2
            var position = 4 - positionSeed * 3
            val bytes = keyedNameBytes
            // The array has lengthSeed * 2 + 1 slots, one more than the last index.
            val out = ByteArray(last + 1)
            var index = 0
            if (bytes == null) {
                value = last + position++
            }
            while (true) {
                out[index] = value.toByte()
                if (index == last) {
                    return latin1String(out)
                }
                val next = bytes!![position]
                index++
                position++
                value = next + value
            }
        }

        // Shifts and transforms each character, then rotates and optionally reverses the result
        private fun decodeOffsetString(reverse: Boolean, rotation: Int, length: Int, offset: Int, encoded: String): String {
            val source = encoded.toCharArray()
            val state = OffsetCipherState()
            // encoded must hold at least length characters, or the read below throws.
            var result = CharArray(length)
            state.index = 0
            // The loop itself never advances state.index; it relies on the helper called with the
            // state to move it forward.
            while (state.index < length) {
                state.current = source[state.index]
                // The character code is first shifted by offset, then replaced by the helper's
                // result for that code and OFFSET_STRING_KEY.
                result[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                result[position] = invokeHelper(597457832, {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    (CommonConfigBuilder.resolveClass(45 - (KeyEvent.getMaxKeyCode() shr 16),
                            (TextUtils.lastIndexOf("", '0') + 9461).toChar(),
                            2398 - java.lang.Long.signum(zoomControlsTimeout)) as Class<*>)
                            .getMethod(offsetMethodName(0, 0, 0),
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                }, result[position].code, OFFSET_STRING_KEY) as Char
                // Id 182075930 is shared with the reverse loop, so whichever runs first fills the
                // cache and the other lambda is never used.
                invokeHelper(182075930, {
                    (CommonConfigBuilder.resolveClass(48 - Gravity.getAbsoluteGravity(0, 0),
                            (ViewConfiguration.getEdgeSlop() shr 16).toChar(),
                            (ViewConfiguration.getFadingEdgeLength() shr 16) + 2532) as Class<*>)
                            .getMethod(offsetMethodName(0, 0, 1), Any::class.java, Any::class.java)
                }, state, state)
            }
            // rotation must not exceed length, or the copy lengths below turn negative and
            // arraycopy throws.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                // This is a left rotation: for length 5, rotation 2, "ABCDE" becomes "CDEAB",
                // since the first two go to the end and the rest move to the front.
                System.arraycopy(copy, 0, result, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, result, 0, length - state.rotation)
            }
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    // As in the first loop, the index moves only through this helper call.
                    invokeHelper(182075930, {
                        (CommonConfigBuilder.resolveClass(48 - Color.argb(0, 0, 0, 0),
                                (TextUtils.indexOf("", '0') + 1).toChar(),
                                2531 - KeyEvent.getModifierMetaStateMask().toByte()) as Class<*>)
                                .getMethod(offsetMethodName(0, 0, 1), Any::class.java, Any::class.java)
                    }, state, state)
                }
                result = reversed
            }
            return String(result)
        }

        // Transforms each character into a long, masks it and narrows it back to a character
        private fun decodeKeyedString(encoded: String, key: Int): String {
            // Output length follows encoded, unlike decodeOffsetString, which takes an explicit
            // length.
            val source = encoded.toCharArray()
            val state = KeyedCipherState()
            state.key = key
            val length = source.size
            // The first pass stores a long per character; the second pass narrows them, so the
            // helper's state updates between passes cannot alter results already stored.
            val values = LongArray(length)
            state.index = 0
            while (state.index < source.size) {
                val position = state.index
                val c = source[state.index]
                // The helper receives the character code and the shared state, which carries the
                // key set above.
                val decoded = invokeHelper(-889751658, {
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    (CommonConfigBuilder.resolveClass(71 - (KeyEvent.getMaxKeyCode() shr 16),
                            (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1).toChar(),
                            Process.getGidForName("") + 1) as Class<*>)
                            .getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                }, c.code, state, state) as Long
                // XOR of the two constants is one fixed mask, applied the same way to every
                // character.
                values[position] = decoded xor (KEYED_STRING_SEED xor 0x7924f04176545a52L)
                // This id is reused by the second pass, so its lambda there runs only if the cache
                // has no entry yet.
                invokeHelper(-693219838, {
                    val minVolume = AudioTrack.getMinVolume()
                    (CommonConfigBuilder.resolveClass(TextUtils.indexOf("", "", 0, 0) + 87,
                            (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toChar(),
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 955) as Class<*>)
                            .getMethod(keyedMethodName(0, 0, 0), Any::class.java, Any::class.java)
                }, state, state)
            }
            val result = CharArray(length)
            state.index = 0
            while (state.index < source.size) {
                // toInt().toChar() keeps only the low 16 bits of each masked long.
                result[state.index] = values[state.index].toInt().toChar()
                invokeHelper(-693219838, {
                    (CommonConfigBuilder.resolveClass(87 - View.resolveSize(0, 0),
                            TextUtils.indexOf("", "").toChar(),
                            955 - (ViewConfiguration.getTapTimeout() shr 16)) as Class<*>)
                            .getMethod(keyedMethodName(0, 0, 0), Any::class.java, Any::class.java)
                }, state, state)
            }
            return String(result)
        }
    }
}
