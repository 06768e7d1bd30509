/*
 * Shows a bottom sheet with three document source choices: photo library, camera and an optional
 * browse button. newInstance stores the browse flag in the fragment arguments, and onCreate reads
 * it back. onViewCreated uses the flag to show or hide btnBrowse and wires each button to a
 * handler. Each handler reports the choice to the listener and then dismisses the sheet. The
 * argument key is not a literal: both sides rebuild it at runtime through companion helpers that
 * call static methods found by reflection and cached in CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.ui.document_scan

import android.graphics.Color
import android.os.Bundle
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CharDecodeState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.KeyDecodeState
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.commons.ui.BottomSheetDialogFragmentWithListener
import com.telrofen.welcome_sdk.databinding.OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding

import java.lang.reflect.Method

import kotlin.math.sign

/**
 * Dialog fragment whose listener, a DocumentScanOptionsListener, receives the user's choice
 * through the base class.
 */
internal class BottomSheetDocumentValidationOptions :
    BottomSheetDialogFragmentWithListener<DocumentScanOptionsListener>() {

    /**
     * Non-null only between onCreateView and onDestroyView; requireBinding depends on that window.
     */
    private var binding: OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding? = null

    /**
     * Stays false unless onCreate finds arguments, so a sheet created without newInstance hides
     * the browse button.
     */
    private var isBrowseSupported = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The key built here must equal the one decodeArgumentKey produced in newInstance. If
            // they differ, getBoolean returns its default of false and browse stays hidden.
            val key = decodeKey(
                Gravity.getAbsoluteGravity(0, 0).toChar(),
                TextUtils.indexOf("", "", 0),
                SystemClock.elapsedRealtimeNanos().sign + 17
            )
            isBrowseSupported = it.getBoolean(key.intern())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing container without an attach flag leaves attaching the view to the fragment
        // framework.
        binding =
            OnboardSdkBottomSheetSelectDocumentSourceOptionsBinding.inflate(inflater, container)
        return requireBinding().root
    }

    override fun onDestroyView() {
        // Cleared before super so that the view hierarchy is not kept alive after the view is
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // isBrowseSupported is already set here because onCreate runs before onCreateView and
        // onViewCreated.
        requireBinding().btnBrowse.visibility =
            if (isBrowseSupported) View.VISIBLE else View.GONE

        requireBinding().btnPhotoLibrary.setOnClickListener { onPhotoLibraryClick() }
        requireBinding().btnTakePhoto.setOnClickListener { onTakePhotoClick() }
        requireBinding().btnBrowse.setOnClickListener { onBrowseClick() }
    }

    /**
     * Throws a NullPointerException if called before onCreateView or after onDestroyView, such as
     * from a click that arrives late.
     */
    private fun requireBinding() = binding!!

    private fun onPhotoLibraryClick() {
        // The button is guarded against double clicks before the listener runs, so a fast second
        // tap does not report the choice twice.
        requireBinding().btnPhotoLibrary.preventDoubleClick()
        listener.onBtnPhotoLibrary()
        // The sheet is dismissed only after the listener call returns, so the listener still runs
        // while the fragment is attached.
        dismiss()
    }

    private fun onTakePhotoClick() {
        requireBinding().btnTakePhoto.preventDoubleClick()
        listener.onBtnTakePhoto()
        dismiss()
    }

    private fun onBrowseClick() {
        requireBinding().btnBrowse.preventDoubleClick()

        // Same order as the other handlers: guard the button, notify, then dismiss.
        listener.onBtnBrowse()
        dismiss()
    }

    companion object {

        /**
         * decodeKey reads this table by offset plus position, one char per output character.
         */
        private val encodedKeys = charArrayOf()
        private const val KEY_SEED = -4719132955678260403L
        private val methodNameBytes = byteArrayOf()
        private const val METHOD_NAME_BASE = 5

        /**
         * decodeArgumentKey passes this value to the char decoder as the seed, and passes its XOR
         * with ARGUMENT_KEY_MASK to CharDecodeState.unpack.
         */
        private const val ARGUMENT_KEY_SEED = -4682296597134104079L
        private const val ARGUMENT_KEY_MASK = -0x71ddf7b3f1878c1bL
        private val argumentNameBytes = byteArrayOf()

        /**
         * Factory the caller should use, because this is the only place the browse flag is written
         * into the arguments Bundle.
         */
        fun newInstance(isBrowseSupported: Boolean): BottomSheetDocumentValidationOptions {
            return BottomSheetDocumentValidationOptions().apply {
                arguments = Bundle().apply {
                    putBoolean(
                        decodeArgumentKey("", TextUtils.getTrimmedLength("")).intern(),
                        isBrowseSupported
                    )
                }
            }
        }

        // Builds the arguments key from the encoded table through methods looked up reflectively.
        private fun decodeKey(seed: Char, offset: Int, length: Int): String {
            // Works in two passes over length positions. The first pass turns each source char
            // into a Long in codes, and the second narrows each Long to a char. Loop progress
            // comes only from the reflective advance call, which receives the state object twice.
            // The loop condition reads state.index, so the loop ends only if that call moves the
            // index forward.
            try {
                val state = KeyDecodeState()
                val codes = LongArray(length)
                state.index = 0
                while (state.index < length) {
                    // Captured before the calls below so that the result is stored in the slot for
                    // this position.
                    val index = state.index
                    val encoded = encodedKeys[offset + state.index]
                    // Each reflective method is resolved once, stored under a fixed int key in
                    // CommonConfigBuilder.methodCache, and reused on later iterations and calls.
                    var toCode = CommonConfigBuilder.methodCache[276083759]
                    if (toCode == null) {
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val type = CommonConfigBuilder.loadClass(
                            48 - (Process.myPid() shr 22),
                            (1 - elapsedRealtimeNanos.sign).toChar(),
                            2532 - View.combineMeasuredStates(0, 0)
                        ) as Class<*>
                        val base = (METHOD_NAME_BASE - 5).toByte()
                        toCode = type.getMethod(
                            methodName(base, base, (base + 3).toByte()),
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[276083759] = toCode
                    }
                    // Invoked with a null receiver, so the cached method must be static. The boxed
                    // result is cast to Long, and any other return type fails with a
                    // ClassCastException.
                    val code = (toCode as Method).invoke(null, encoded.code) as Long

                    var mix = CommonConfigBuilder.methodCache[-408333954]
                    if (mix == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val type = CommonConfigBuilder.loadClass(
                            50 - KeyEvent.getDeadChar(0, 0),
                            View.getDefaultSize(0, 0).toChar(),
                            zoomControlsTimeout.sign + 3216
                        ) as Class<*>
                        val base = (METHOD_NAME_BASE - 5).toByte()
                        mix = type.getMethod(
                            methodName(base, base, (base + 1).toByte()),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[-408333954] = mix
                    }
                    // The Long for this position combines the converted code, the position,
                    // KEY_SEED and the seed char's code.
                    codes[index] = (mix as Method).invoke(
                        null, code, state.index.toLong(), KEY_SEED, seed.code
                    ) as Long

                    var advance = CommonConfigBuilder.methodCache[-889968282]
                    if (advance == null) {
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val type = CommonConfigBuilder.loadClass(
                            AndroidCharacter.getMirror('0').code - 9,
                            (17520 - View.getDefaultSize(0, 0)).toChar(),
                            (if (currentThreadTimeMillis < -1L) -1
                            else if (currentThreadTimeMillis == -1L) 0 else 1) + 1992
                        ) as Class<*>
                        val base = (METHOD_NAME_BASE - 5).toByte()
                        advance = type.getMethod(
                            methodName(base, base, base),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache[-889968282] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                }

                // The second pass resets state.index to 0 and walks codes with the same advance
                // method, which the first pass has normally cached already.
                val chars = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    // Int to Char keeps only the low 16 bits of each code.
                    chars[state.index] = codes[state.index].toInt().toChar()
                    var advance = CommonConfigBuilder.methodCache[-889968282]
                    if (advance == null) {
                        val type = CommonConfigBuilder.loadClass(
                            39 - Color.green(0),
                            (17520 - TextUtils.getOffsetBefore("", 0)).toChar(),
                            KeyEvent.keyCodeFromString("") + 1993
                        ) as Class<*>
                        val base = (METHOD_NAME_BASE - 5).toByte()
                        advance = type.getMethod(
                            methodName(base, base, base),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache[-889968282] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                }
                return String(chars)
            } catch (e: Throwable) {
                // Reflective invoke wraps exceptions thrown inside the target method. Rethrowing
                // the cause lets callers see that original exception, and the exception itself is
                // rethrown when there is no cause.
                throw e.cause ?: e
            }
        }

        // Builds the arguments key used by newInstance through methods looked up reflectively.
        private fun decodeArgumentKey(source: String?, offset: Int): String {
            // CharDecodeState.unpack supplies a char array whose first four chars act as a
            // repeating key, and the rest are decoded in place. For example, at index 6 the char
            // is XORed with chars[2] and decoded with position 2. The result is the array from
            // index 4 on, so an array of exactly four chars gives an empty string.
            try {
                val state = CharDecodeState()
                val chars = CharDecodeState.unpack(
                    ARGUMENT_KEY_SEED xor ARGUMENT_KEY_MASK,
                    source?.toCharArray(),
                    offset
                )
                state.index = 4
                while (state.index < chars.size) {
                    // state.offset holds the position relative to the first decoded char. It is
                    // passed below as the position argument.
                    state.offset = state.index - 4
                    val index = state.index
                    val mixed = (chars[state.index].code xor chars[state.index % 4].code).toLong()
                    val position = state.offset.toLong()
                    val seed = ARGUMENT_KEY_SEED

                    var decodeChar = CommonConfigBuilder.methodCache[-1815179041]
                    if (decodeChar == null) {
                        val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        decodeChar = (CommonConfigBuilder.loadClass(
                            79 - KeyEvent.normalizeMetaState(0),
                            (48234 - View.MeasureSpec.getSize(0)).toChar(),
                            444 - packedPosition.sign
                        ) as Class<*>).getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[-1815179041] = decodeChar
                    }
                    // Writes back into the same array. Indexes 0 to 3 are never overwritten, so
                    // the XOR key stays intact for later positions.
                    chars[index] = (decodeChar as Method).invoke(null, mixed, position, seed) as Char

                    var advance = CommonConfigBuilder.methodCache[-510646515]
                    if (advance == null) {
                        val decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val type = CommonConfigBuilder.loadClass(
                            87 - (if (decDegrees > 0.0) 1 else if (decDegrees == 0.0) 0 else -1),
                            (uptimeMillis.sign - 1).toChar(),
                            (ViewConfiguration.getJumpTapTimeout() shr 16) + 955
                        ) as Class<*>
                        // All three arguments are zero, so argumentMethodName takes its shortest
                        // path, shown there.
                        val base: Byte = 0
                        advance = type.getMethod(
                            argumentMethodName(base, base, base),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache[-510646515] = advance
                    }
                    (advance as Method).invoke(null, state, state)
                }
                // Skips the four key chars.
                return String(chars, 4, chars.size - 4)
            } catch (e: Throwable) {
                // Unwraps reflective exceptions the same way as decodeKey.
                throw e.cause ?: e
            }
        }

        // Rebuilds a reflective method name from methodNameBytes.
        private fun methodName(count: Byte, start: Byte, offset: Byte): String {
            // The name is built by running addition: each output byte is the previous one plus the
            // next byte from methodNameBytes, starting from 100 - offset. last is the final write
            // index. When count is 0, last is 0, so one byte is written and the method returns
            // before reading methodNameBytes. All callers here pass a zero base for count and
            // start.
            var readIndex = start * 2 + 4
            var value = 100 - offset
            val source = methodNameBytes
            // Negating count means only zero or negative counts give a non-negative array size.
            val last = -(count * 4)
            val result = ByteArray(last + 1)
            var writeIndex = -1
            while (true) {
                writeIndex++
                result[writeIndex] = value.toByte()
                if (writeIndex == last) {
                    // ISO-8859-1 maps each byte directly to one char, so the byte values become
                    // the name unchanged.
                    return String(result, Charsets.ISO_8859_1)
                }
                value += source[readIndex]
                readIndex++
            }
        }

        // Rebuilds a reflective method name from argumentNameBytes.
        private fun argumentMethodName(count: Byte, start: Byte, offset: Byte): String {
            // Uses the same running-sum scheme as methodName with different starting values: the
            // first byte is start * 2 + 116, and reading starts at 4 - offset * 4. With count 0,
            // only that first byte is written and argumentNameBytes is never read, which is the
            // case decodeArgumentKey uses.
            val source = argumentNameBytes
            var readIndex = 4 - offset * 4
            val last = count * 4
            var value = start * 2 + 116
            val result = ByteArray(last + 1)
            var writeIndex = 0
            while (true) {
                // The current value is written before the end check, so the result always holds
                // last + 1 bytes.
                result[writeIndex] = value.toByte()
                if (writeIndex == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value += source[readIndex]
                readIndex++
                writeIndex++
            }
        }
    }
}
