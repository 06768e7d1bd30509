/*
 * Shows a voice consent dialog whose description text comes from a string passed in through the
 * fragment arguments. newInstance stores that string in the arguments bundle under a key that
 * decodeString builds at run time. onCreateView reads it back under a key that decodeChars builds,
 * so both helpers must produce the same key for the text to appear. Each button first notifies an
 * optional listener and then dismisses the dialog. The companion helpers build strings and method
 * names at run time and call static methods found through CommonConfigBuilder, caching each Method
 * by an integer key.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.SystemClock
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView

import androidx.fragment.app.DialogFragment

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.databinding.OnboardSdkDialogVoiceConsentBinding

import java.lang.reflect.Method

class VoiceConsentDialog : DialogFragment() {

    /**
     * Assigned only in onCreateView; because the property is lateinit, reading it before that call
     * throws.
     */
    private lateinit var binding: OnboardSdkDialogVoiceConsentBinding

    /**
     * Nullable, so a click with no listener still dismisses the dialog. The listener is not put in
     * the arguments or saved state, so an instance the system recreates starts with null until the
     * setter is called again.
     */
    private var listener: VoiceConsentDialogListener? = null

    fun setVoiceConsentDialogListener(listener: VoiceConsentDialogListener?) {
        this.listener = listener
    }

    fun getVoiceConsentDialogListener(): VoiceConsentDialogListener? {
        return listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view returned by super is ignored; the dialog's content always comes from the
        // binding inflated below.
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated with the fragment's own layoutInflater and no parent, not with the inflater and
        // container passed in.
        binding = OnboardSdkDialogVoiceConsentBinding.inflate(layoutInflater)
        // If the arguments are missing or lack the key, the default empty text is used, and the
        // description is then formatted with nothing in place of the argument.
        val contextText = arguments?.getString(decodeChars("", intArrayOf(), false).intern(), "")
        // Removes any line limit from the layout so a long description is not cut off.
        binding.descriptionText.setMaxLines(Int.MAX_VALUE)
        // The resource string is a format string, and contextText fills its argument.
        binding.descriptionText.text = requireContext().resources
            .getString(R.string.onboard_sdk_video_selfie_voice_consent_dialog_description, contextText)
        val tryAgainText = SpannableString(
            requireContext().resources.getString(R.string.onboard_sdk_voice_consent_dialog_button_try_again)
        )
        // The underline covers the whole label, from index 0 to its length, with span flags 0.
        tryAgainText.setSpan(UnderlineSpan(), 0, tryAgainText.length, 0)
        binding.tryAgainButton.text = tryAgainText
        // The listener is told before dismiss() runs, so its callback still executes while the
        // dialog is showing.
        binding.tryAgainButton.setOnClickListener {
            listener?.onVoiceConsentDialogTryAgainButtonClick()
            dismiss()
        }
        binding.doneButton.setOnClickListener {
            listener?.onVoiceConsentDialogDoneButtonClick()
            dismiss()
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only outside touches are blocked here; this call does not change the back key, which is
        // still governed by the fragment's cancelable setting.
        dialog.setCanceledOnTouchOutside(false)
        // Transparent window background
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))
        return dialog
    }

    companion object {
        /**
         * Every use narrows the XORed result with toInt(), so only the low 32 bits of this
         * constant affect any output.
         */
        private const val XOR_KEY = 0x8c09094e0b97869L

        /**
         * These tables are read by the decoders. A null table makes a decoder take its other
         * branch or skip a mapping step, while a non-null table is mapped entry by entry.
         */
        private val encodedChars: CharArray? = charArrayOf()
        private val methodNameBytes: ByteArray? = byteArrayOf()

        private val encodedShorts: ShortArray? = null
        /**
         * These three integers are passed to resolved methods or combined with XOR_KEY inside
         * decodeString.
         */
        private val indexKey: Int = -498426686
        private val lengthKey: Int = -524715989
        private val seedKey: Int = 1446984893
        private val encodedBytes: ByteArray? = byteArrayOf()
        private val lookupNameBytes: ByteArray? = byteArrayOf()

        /**
         * Callers should use this factory rather than the constructor, since only this path stores
         * contextText in the arguments that onCreateView reads.
         */
        fun newInstance(contextText: String): VoiceConsentDialog {
            val dialog = VoiceConsentDialog()
            dialog.arguments = Bundle().apply {
                putString(
                    decodeString(
                        1232714641 - KeyEvent.getDeadChar(0, 0),
                        (KeyEvent.getMaxKeyCode() shr 16).toByte(),
                        (ViewConfiguration.getMinimumFlingVelocity() shr 16).toShort(),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) - 67,
                        TextUtils.getOffsetAfter("", 0) - 49538219
                    ).intern(),
                    contextText
                )
            }
            return dialog
        }

        // Calls a static method resolved through CommonConfigBuilder and cached under the given key;
        // reflection failures are rethrown as their underlying cause.
        private fun invokeCached(key: Int, vararg args: Any?, lookup: () -> Method): Any? {
            try {
                // The lookup lambda runs only when the cache has no entry for the key; after that,
                // every call with the same key reuses the stored Method.
                var method = CommonConfigBuilder.methodCache[key]
                if (method == null) {
                    method = lookup()
                    CommonConfigBuilder.methodCache[key] = method
                }
                // A null receiver means every resolved method is called as a static method.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // An InvocationTargetException is unwrapped so callers see the invoked method's
                // own exception; a Throwable with no cause is rethrown unchanged.
                throw e.cause ?: e
            }
        }

        /**
         * Reads params as start, length, shift and rotation. It maps the table through a resolved
         * method, copies length chars from start, and optionally combines each char with the
         * previous output according to the flags in data. It then rotates left, optionally
         * reverses, and finally subtracts shift from every char.
         */
        private fun decodeChars(data: String?, params: IntArray, reverse: Boolean): String {
            // ISO-8859-1 gives exactly one byte per char, so flags[i] lines up with chars[i].
            val flags = data?.toByteArray(Charsets.ISO_8859_1)
            val state = DecodeState()
            val start = params[0]
            val length = params[1]
            val shift = params[2]
            val rotation = params[3]
            var table = encodedChars
            if (table != null) {
                val decoded = CharArray(table.size)
                for (i in table.indices) {
                    decoded[i] = invokeCached(-988135443, table[i].code) {
                        (CommonConfigBuilder.resolveClass(
                            78 - android.os.Process.getGidForName(""),
                            (TextUtils.lastIndexOf("", '0') + 11006).toChar(),
                            -16775637 - Color.rgb(0, 0, 0)
                        ) as Class<*>).getMethod(
                            methodName(0, 0, methodNameBytes!!.size.toByte().toShort()),
                            Int::class.javaPrimitiveType
                        )
                    } as Char
                }
                table = decoded
            }
            var chars = CharArray(length)
            // start + length must fit inside the mapped table, or arraycopy throws.
            System.arraycopy(table, start, chars, 0, length)
            if (flags != null) {
                val mixed = CharArray(length)
                state.index = 0
                var previous = '\u0000'
                // This loop never increments state.index itself; it relies on the resolved call
                // near its end to move state.index forward.
                while (state.index < length) {
                    // A flag byte of 1 selects the first resolved method, and any other value
                    // selects the second; both get the current char and the previous output.
                    if (flags[state.index].toInt() == 1) {
                        mixed[state.index] = invokeCached(-1513621233, chars[state.index].code, previous.code) {
                            val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                            (CommonConfigBuilder.resolveClass(
                                73 - TextUtils.lastIndexOf("", '0', 0),
                                (30965 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toChar(),
                                (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 372
                            ) as Class<*>).getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        } as Char
                    } else {
                        mixed[state.index] = invokeCached(-152933715, chars[state.index].code, previous.code) {
                            (CommonConfigBuilder.resolveClass(
                                MotionEvent.axisFromString("") + 40,
                                (17519 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                                (android.os.Process.myTid() shr 22) + 1993
                            ) as Class<*>).getMethod(
                                methodName(0, 0, 0),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                        } as Char
                    }
                    // Each output char feeds the next step, so a change to one char alters every
                    // char after it.
                    previous = mixed[state.index]
                    // Advances the decode state
                    invokeCached(656832001, state, state) {
                        val threadTime = SystemClock.currentThreadTimeMillis()
                        val complex = TypedValue.complexToFloat(0)
                        (CommonConfigBuilder.resolveClass(
                            (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 42,
                            ((if (complex > 0.0f) 1 else if (complex == 0.0f) 0 else -1) + 48504).toChar(),
                            (ViewConfiguration.getScrollBarSize() shr 8) + 2072
                        ) as Class<*>).getMethod(methodName(0, 0, 3), Any::class.java, Any::class.java)
                    }
                }
                chars = mixed
            }
            if (rotation > 0) {
                val copy = CharArray(length)
                System.arraycopy(chars, 0, copy, 0, length)
                // This rotates left by rotation places: with length 5 and rotation 2, split is 3,
                // so "abcde" becomes "cdeab".
                val split = length - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            // Reversal runs after rotation, so the order of these two blocks changes the result.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = chars[length - state.index - 1]
                    state.index++
                }
                chars = reversed
            }
            if (shift > 0) {
                state.index = 0
                while (state.index < length) {
                    // Subtraction works on char codes: with shift 3, the char 'd' becomes 'a'.
                    chars[state.index] = chars[state.index] - shift
                    state.index++
                }
            }
            return String(chars)
        }

        /**
         * Builds an ISO-8859-1 string of 1 - 3*size bytes. The first byte is base + 107 truncated
         * to a byte, and each later byte subtracts the next table byte, starting at index 4 -
         * 2*seed. With size 0 the loop returns after writing that single byte.
         */
        private fun methodName(seed: Byte, size: Int, base: Short): String {
            val bytes = methodNameBytes
            var value = base + 107
            val count = size * 3
            var position = 3 - seed * 2
            val result = ByteArray(1 - count)
            val last = 0 - count
            var index = -1
            if (bytes == null) {
                // When there is no table, the start value is replaced by last minus the original
                // value.
                value = last + -value
            }
            while (true) {
                index++
                position++
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                value += -bytes!![position]
            }
        }

        /**
         * Rebuilds a string from encodedBytes or encodedShorts read backwards. The length comes
         * from a resolved method, or from the table when that method returns -1. A resolved method
         * produces the first char from the cursor, salt, seedKey and builder. Each later char is
         * previous + ((entry + addend) narrowed, xor xorMask). For example, with previous 100,
         * entry 5, addend 2 and xorMask 1, (7 xor 1) = 6 gives code 106.
         */
        private fun decodeString(salt: Int, xorMask: Byte, addend: Short, lengthSeed: Int, start: Int): String {
            val cursor = DecodeCursor()
            val builder = StringBuilder()
            var length = invokeCached(-1293342587, lengthSeed, lengthKey) {
                val threadTime = SystemClock.currentThreadTimeMillis()
                (CommonConfigBuilder.resolveClass(
                    40 - (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1),
                    (17520 - Color.argb(0, 0, 0, 0)).toChar(),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 1993
                ) as Class<*>).getMethod(lookupName(0, 0, 55), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            } as Int
            // The -1 marker means the length must be read from the table, and fromKey also shifts
            // the start position up by one.
            val fromKey = if (length == -1) 1 else 0
            if (fromKey != 0) {
                var bytes = encodedBytes
                if (bytes != null) {
                    val decoded = ByteArray(bytes.size)
                    for (i in bytes.indices) {
                        decoded[i] = invokeCached(-987807742, bytes[i].toInt()) {
                            (CommonConfigBuilder.resolveClass(
                                TextUtils.lastIndexOf("", '0') + 80,
                                (11005 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                                1579 - ExpandableListView.getPackedPositionGroup(0L)
                            ) as Class<*>).getMethod(lookupName(0, 0, 0), Int::class.javaPrimitiveType)
                        } as Byte
                    }
                    bytes = decoded
                }
                if (bytes != null) {
                    val keyIndex = invokeCached(-1293342587, start, indexKey) {
                        (CommonConfigBuilder.resolveClass(
                            (KeyEvent.getMaxKeyCode() shr 16) + 39,
                            (TextUtils.indexOf("", "") + 17520).toChar(),
                            MotionEvent.axisFromString("") + 1994
                        ) as Class<*>).getMethod(
                            lookupName(0, 0, 55),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                    } as Int
                    // The sum is narrowed to a byte, so the length lies in -128..127; a result of
                    // zero or less gives an empty string at the check below.
                    length = ((encodedBytes!![keyIndex].toLong() xor XOR_KEY).toInt().toByte() +
                            (lengthKey.toLong() xor XOR_KEY).toInt()).toByte().toInt()
                } else {
                    length = ((encodedShorts!![start + (indexKey.toLong() xor XOR_KEY).toInt()].toLong() xor XOR_KEY)
                        .toInt().toShort() + (lengthKey.toLong() xor XOR_KEY).toInt()).toShort().toInt()
                }
            }
            // When the length is zero or negative, nothing is appended and the method returns an
            // empty string.
            if (length > 0) {
                // The cursor starts at the last entry of the run, and later reads move downward
                // through position--.
                cursor.position = start + length - 2 + (indexKey.toLong() xor XOR_KEY).toInt() + fromKey
                val output = invokeCached(1823500468, cursor, salt, seedKey, builder) {
                    val group = ExpandableListView.getPackedPositionForGroup(0)
                    (CommonConfigBuilder.resolveClass(
                        (android.os.Process.myPid() shr 22) + 32,
                        (if (group < 0L) -1 else if (group == 0L) 0 else 1).toChar(),
                        Gravity.getAbsoluteGravity(0, 0) + 2157
                    ) as Class<*>).getMethod(
                        lookupName(0, 0, lookupNameBytes!![2].toShort()),
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Any::class.java
                    )
                }
                (output as StringBuilder).append(cursor.current)
                // The first char is the starting value of the chain that the loop extends.
                cursor.previous = cursor.current
                var bytes = encodedBytes
                if (bytes != null) {
                    val decoded = ByteArray(bytes.size)
                    for (i in bytes.indices) {
                        decoded[i] = (bytes[i].toLong() xor XOR_KEY).toInt().toByte()
                    }
                    bytes = decoded
                }
                // Only whether the byte table exists matters here; the loop unmasks entries
                // straight from encodedBytes rather than reading the decoded copy.
                val useBytes = if (bytes != null) 1 else 0
                cursor.count = 1
                while (cursor.count < length) {
                    if (useBytes != 0) {
                        val value = (encodedBytes!![cursor.position--].toLong() xor XOR_KEY).toInt().toByte()
                        cursor.current = (cursor.previous.code + ((value + addend).toByte().toInt() xor xorMask.toInt())).toChar()
                    } else {
                        val value = (encodedShorts!![cursor.position--].toLong() xor XOR_KEY).toInt().toShort()
                        cursor.current = (cursor.previous.code + ((value + addend).toShort().toInt() xor xorMask.toInt())).toChar()
                    }
                    builder.append(cursor.current)
                    cursor.previous = cursor.current
                    cursor.count++
                }
            }
            return builder.toString()
        }

        /**
         * Builds an ISO-8859-1 string of 2*size + 1 bytes. The first byte is 122 - base truncated
         * to a byte, and each later byte adds the next table byte, starting at index 4 - 2*seed.
         * With size 0 the result is that single byte.
         */
        private fun lookupName(seed: Short, size: Byte, base: Short): String {
            val bytes = lookupNameBytes
            var value = 122 - base
            val last = size * 2
            var position = 3 - seed * 2
            val result = ByteArray(last + 1)
            var index = 0
            if (bytes == null) {
                // When there is no table, last is added to the start value.
                value = last + value
            }
            while (true) {
                position++
                result[index] = value.toByte()
                if (index == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                index++
                value += bytes!![position]
            }
        }
    }
}
