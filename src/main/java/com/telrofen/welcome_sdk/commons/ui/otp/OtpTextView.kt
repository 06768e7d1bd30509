/*
 * Implements a one-time-code input widget: a single OTPChildEditText holds the typed text, and a
 * row of ItemView boxes shows one character each. Attributes read at construction fix the code
 * length, box size and margins, and build the boxes. A TextWatcher on the edit text copies the
 * text into the boxes, moves the highlight, and reports progress to otpListener. Input is limited
 * by a character pattern produced by decrypt, a length filter and an all-caps filter. The
 * companion's decrypt rebuilds strings through static methods found by reflection and cached in
 * CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.commons.ui.otp

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.R
import java.lang.reflect.Method
import java.util.ArrayList
import java.util.regex.Pattern

class OtpTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Holds the only real text of the widget; every public setter and getter goes through it.
     */
    private val editText: OTPChildEditText = OTPChildEditText(context)
    /**
     * One box per code position, in display order; filled in applyAttributes and read by setOTP
     * and highlightItem.
     */
    private var itemViews: MutableList<ItemView>? = null

    /**
     * Number of boxes and the maximum text length; taken from the length attribute with a default
     * of 4.
     */
    private var otpLength = 0

    /**
     * Told of every text change and, once the text reaches otpLength characters, of the complete
     * code.
     */
    var otpListener: OTPListener? = null

    init {
        initAttributes(attrs)
    }

    private fun initAttributes(attrs: AttributeSet?) {
        // The TypedArray is recycled right after reading, so readAttributes and applyAttributes
        // must take everything they need before returning.
        val typedArray = this.context.obtainStyledAttributes(attrs, R.styleable.onboard_sdk_OtpTextView)
        readAttributes(typedArray, attrs)
        typedArray.recycle()
    }

    private fun readAttributes(typedArray: TypedArray, attrs: AttributeSet?) {
        otpLength = typedArray.getInt(R.styleable.onboard_sdk_OtpTextView_onboard_sdk_length, 4)
        applyAttributes(typedArray, attrs)
    }

    private fun applyAttributes(typedArray: TypedArray, attrs: AttributeSet?) {
        itemViews = ArrayList()
        // A length of zero or less skips the layout and ends in the IllegalStateException below.
        if (otpLength > 0) {
            val otp = typedArray.getString(R.styleable.onboard_sdk_OtpTextView_onboard_sdk_otp)
            val width = typedArray.getDimension(
                R.styleable.onboard_sdk_OtpTextView_onboard_sdk_width,
                Utils.dpToPx(context, 48).toFloat()
            ).toInt()
            val height = typedArray.getDimension(
                R.styleable.onboard_sdk_OtpTextView_onboard_sdk_height,
                Utils.dpToPx(context, 48).toFloat()
            ).toInt()
            val margin = typedArray.getDimension(
                R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin,
                Utils.dpToPx(context, -1).toFloat()
            )
                .toInt()
            val marginLeft = typedArray.getDimension(
                R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin_left,
                Utils.dpToPx(context, 4).toFloat()
            )
                .toInt()
            val marginRight = typedArray.getDimension(
                R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin_right,
                Utils.dpToPx(context, 4).toFloat()
            )
                .toInt()
            val marginTop = typedArray.getDimension(
                R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin_top,
                Utils.dpToPx(context, 4).toFloat()
            )
                .toInt()
            val marginBottom = typedArray.getDimension(
                R.styleable.onboard_sdk_OtpTextView_onboard_sdk_box_margin_bottom,
                Utils.dpToPx(context, 4).toFloat()
            )
                .toInt()
            val itemLayoutParams = LinearLayout.LayoutParams(width, height)
            // Only a positive box_margin overrides the four per-side margins, which default to 4
            // dp each.
            if (margin > 0) {
                itemLayoutParams.setMargins(margin, margin, margin, margin)
            } else {
                itemLayoutParams.setMargins(marginLeft, marginTop, marginRight, marginBottom)
            }
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT.
            val editLayoutParams = LinearLayout.LayoutParams(-1, -2)
            editLayoutParams.gravity = Gravity.CENTER
            // Filters run in order: each inserted character must match the pattern, then the text
            // is capped at otpLength, then letters are upper-cased.
            editText.filters = arrayOf<InputFilter>(
                createPatternFilter(),
                InputFilter.LengthFilter(otpLength),
                InputFilter.AllCaps()
            )
            // The watcher is attached before the initial setOTP below, so that first text change
            // already fills the boxes and sets the highlight.
            attachWatcher(editText)
            addView(editText, editLayoutParams)
            val linearLayout = LinearLayout(context)
            // Added after the edit text, so the FrameLayout draws the row of boxes on top of it.
            addView(linearLayout, LinearLayout.LayoutParams(-1, -2))
            for (index in 0 until otpLength) {
                val itemView = ItemView(context, attrs)
                itemView.setViewState(0)
                linearLayout.addView(itemView, index, itemLayoutParams)
                val list = itemViews
                if (list != null) {
                    list.add(itemView)
                }
            }
            // Both branches call the String overload, which writes into the edit text rather than
            // straight into the boxes.
            if (otp != null) {
                setOTP(otp)
            } else {
                setOTP("")
            }
            return
        }
        // The exception message is built at run time by decrypt and stored in out[0].
        val out = arrayOfNulls<Any>(1)
        decrypt(
            false,
            34 - TextUtils.lastIndexOf("", '0', 0),
            SystemClock.uptimeMillis().compareTo(0L) + 40,
            214 - TextUtils.lastIndexOf("", '0'),
            "",
            out
        )
        throw IllegalStateException((out[0] as String).intern())
    }

    /**
     * With a String argument Kotlin picks this overload over setOTP(CharSequence), so callers
     * change the edit text and the watcher then updates the boxes.
     */
    fun setOTP(otp: String) {
        editText.setText(otp)
    }

    /**
     * The listener is set on both this layout and the inner edit text, so touches on either reach
     * it.
     */
    override fun setOnTouchListener(l: OnTouchListener) {
        super.setOnTouchListener(l)
        editText.setOnTouchListener(l)
    }

    public fun setOnEditorActionListener(editorActionListener: TextView.OnEditorActionListener) {
        editText.setOnEditorActionListener(editorActionListener)
    }

    fun setImeOptions(flags: Int) {
        editText.setImeOptions(flags)
    }

    /**
     * Clearing the text fires the watcher, which empties every box and highlights the first one.
     */
    fun clearOtp() {
        editText.getText()?.clear()
    }

    fun requestOtpFocus() {
        editText.requestFocus()
    }

    val otp: String
        get() {
            val text: Editable? = editText.text
            return text.toString()
        }

    private fun attachWatcher(editText: OTPChildEditText) {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Runs for every edit, including setText from setOTP(String) and clearOtp.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                otpListener?.also { listener ->
                    listener.onInteractionListener()
                    // The length filter keeps the text at most otpLength long, so equality here
                    // means the code is full.
                    if (charSequence.length == otpLength) {
                        listener.onOTPComplete(charSequence.toString())
                    }
                }
                // A CharSequence argument selects the box-filling overload, not the one that sets
                // the edit text, so this does not recurse.
                setOTP(charSequence)
                highlightItem(charSequence.length)
            }

            override fun afterTextChanged(editable: Editable) {
            }
        })
    }

    /**
     * Box i gets character i of the text, or is emptied once i passes its end; for "12" with four
     * boxes the result is 1, 2, empty, empty.
     */
    fun setOTP(charSequence: CharSequence) {
        val list = itemViews ?: return
        for (i in 0 until list.size) {
            if (i < charSequence.length) {
                list[i].setText(charSequence[i].toString())
            } else {
                list[i].setText("")
            }
        }
    }

    /**
     * position is the current text length, so the box that will receive the next character is
     * highlighted (state 1) and all others get state 0.
     */
    private fun highlightItem(position: Int) {
        itemViews?.apply {
            for (j in 0 until size) {
                if (j == position) {
                    get(j).setViewState(1)
                } else {
                    get(j).setViewState(0)
                }
            }
            // A full code has no box at index size, so the last box stays highlighted instead;
            // with four boxes and text "1234" box 3 gets state 1.
            if (position == size) {
                get(size - 1).setViewState(1)
            }
        }
    }

    companion object {
        /**
         * Passed as the second argument to the reflected transform method for every character
         * decrypt processes.
         */
        private val cipherKey: Int = -778713823

        /**
         * Read by methodName; an empty array here, so only names whose loop stops after the first
         * byte avoid indexing it.
         */
        private val methodNameBytes: ByteArray? = byteArrayOf()

        /**
         * Wraps filterByPattern so it can be placed in the filter array built in applyAttributes.
         */
        private fun createPatternFilter(): InputFilter {
            return InputFilter { source, start, end, dest, dstart, dend ->
                filterByPattern(source, start, end, dest, dstart, dend)
            }
        }

        // Rejects the input as soon as one character does not match the decoded pattern.
        private fun filterByPattern(
            charSequence: CharSequence,
            start: Int,
            end: Int,
            spanned: Spanned,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            var i = start
            while (i < end) {
                val out = arrayOfNulls<Any>(1)
                // The pattern is rebuilt through decrypt for every character checked; nothing is
                // cached between calls.
                decrypt(
                    true,
                    29 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    64 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                    AndroidCharacter.getMirror('0').code + 159,
                    "",
                    out
                )
                // Each character is matched on its own as a one-character string against the whole
                // pattern.
                if (!Pattern.compile((out[0] as String).intern()).matcher(charSequence[i].toString()).matches()) {
                    return ""
                }
                ++i
            }
            // Under the InputFilter contract, null keeps the inserted text as it is, while the
            // empty string returned above drops the whole insertion.
            return null
        }

        // Decodes the encoded characters of data into a string stored in out[0].
        private fun decrypt(reverse: Boolean, shift: Int, length: Int, base: Int, data: String?, out: Array<Any?>) {
            val chars = data?.toCharArray()
            val state = CipherState()
            // Each slot first gets base plus the input character code, then is replaced by the
            // reflected transform result.
            var result = CharArray(length)
            state.index = 0
            // Nothing else in this loop changes state.index, so the loop ends only through the
            // reflected advance call or an exception.
            while (state.index < length) {
                state.current = chars!![state.index]
                result[state.index] = (base + state.current.code).toChar()
                val position = state.index
                val transformed: Char
                try {
                    // The transform Method is looked up once and kept in methodCache under a fixed
                    // key, so later characters skip resolveClass and getMethod.
                    var transform: Any? = CommonConfigBuilder.methodCache.get(597457832)
                    if (transform == null) {
                        val elapsedCpuTime = Process.getElapsedCpuTime()
                        val holder = CommonConfigBuilder.resolveClass(
                            elapsedCpuTime.compareTo(0L) + 44,
                            (9459 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                            2397 - Color.green(0)
                        ) as Class<*>
                        val b: Byte = 0
                        transform = holder.getMethod(
                            methodName(b.toShort(), b.toInt(), b.toShort()),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(597457832, transform)
                    }
                    transformed = (transform as Method).invoke(null, result[position].code, cipherKey) as Char
                } catch (e: Throwable) {
                    // Reflection wraps errors thrown by the target in InvocationTargetException;
                    // rethrowing the cause lets callers see the original exception.
                    throw e.cause ?: e
                }
                result[position] = transformed
                try {
                    // The advance method shares its cache key with the reversing loop below, so
                    // whichever loop runs first resolves it for both.
                    var advance: Any? = CommonConfigBuilder.methodCache.get(182075930)
                    if (advance == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val holder = CommonConfigBuilder.resolveClass(
                            scrollFriction.compareTo(0.0f) + 47,
                            KeyEvent.getDeadChar(0, 0).toChar(),
                            (ViewConfiguration.getKeyRepeatDelay() shr 16) + 2532
                        ) as Class<*>
                        val b: Byte = 0
                        advance = holder.getMethod(
                            methodName(b.toShort(), b.toInt(), (b + 1).toShort()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(182075930, advance)
                    }
                    (advance as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Rotates result left by shift; with length 5 and shift 2, slots 0 and 1 move to 3 and
            // 4, and slots 2 to 4 move to 0 to 2.
            if (shift > 0) {
                state.shift = shift
                val copy = CharArray(length)
                System.arraycopy(result, 0, copy, 0, length)
                System.arraycopy(copy, 0, result, length - state.shift, state.shift)
                System.arraycopy(copy, state.shift, result, 0, length - state.shift)
            }
            // Reversal happens after rotation, so with both enabled the output is the rotated text
            // read backwards.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = result[length - state.index - 1]
                    try {
                        var advance: Any? = CommonConfigBuilder.methodCache.get(182075930)
                        if (advance == null) {
                            val holder = CommonConfigBuilder.resolveClass(
                                48 - Color.blue(0),
                                (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                                Color.alpha(0) + 2532
                            ) as Class<*>
                            val b: Byte = 0
                            advance = holder.getMethod(
                                methodName(b.toShort(), b.toInt(), (b + 1).toShort()),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(182075930, advance)
                        }
                        (advance as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                result = reversed
            }
            // Callers read the string from out[0] and cast it to String.
            out[0] = String(result)
        }

        // Builds a reflective method name from the seed values and methodNameBytes.
        private fun methodName(offset: Short, count: Int, seed: Short): String {
            // index selects the first byte of methodNameBytes to read; value holds the byte just
            // written.
            var index = 4 - offset * 3
            val length = count * 4 + 1
            // With count 0 the name has one byte, namely seed * 3 + 98, giving 98 for seed 0 and
            // 101 for seed 1.
            var value = seed * 3 + 98
            val source = methodNameBytes
            val bytes = ByteArray(length)
            var pos = 0
            if (source == null) {
                value = -index + length
                index++
            }
            // Each later byte is the previous value minus the next source byte, so the source
            // holds differences rather than the characters themselves.
            while (true) {
                bytes[pos] = value.toByte()
                if (++pos == length) {
                    // This String constructor takes the high byte of each char as 0, so every byte
                    // value from 0 to 255 maps to one char.
                    return java.lang.String(bytes, 0).toString()
                }
                val b = source!![index]
                index++
                value = -b + value
            }
        }
    }
}
