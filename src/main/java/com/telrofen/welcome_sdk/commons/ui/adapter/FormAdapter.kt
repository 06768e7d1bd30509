/*
 * Supplies spinner rows from a string list whose first entry is a hint. The constructors put the
 * hint at index 0 ahead of the values, and getView and getDropDownView both go through bindView,
 * each with its own layout. bindView reuses a recycled row through the ViewHolder stored in its
 * tag or inflates a new one, then ViewHolder.bind shows index 0 as hint text and every other index
 * as normal text. The companion object turns an encoded string into characters through reflective
 * calls cached in CommonConfigBuilder.reflectionCache, and the primary constructor uses it to name
 * the service for its LayoutInflater.
 */
package com.telrofen.welcome_sdk.commons.ui.adapter

import android.content.Context
import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.R
import java.lang.reflect.Method

/**
 * Counts include the hint row, so adapter position n maps to values[n - 1] for any n of at least
 * 1.
 */
class FormAdapter : ArrayAdapter<String> {

    private constructor(
        context: Context, values: List<String>, hint: String, textAlignment: Int
    ) : super(context, R.layout.onboard_sdk_spinner_view) {
        this.textAlignment = textAlignment
        // getSystemService is asked for the name decryptString returns and the result is cast to
        // LayoutInflater; a null or other result fails the cast inside the constructor.
        inflater = context.getSystemService(
            decryptString("", 14 - TextUtils.indexOf("", '0', 0, 0)).intern()
        ) as LayoutInflater
        // The hint must be added before the values, because bind treats position 0 as the hint
        // row.
        items = ArrayList()
        items.add(hint)
        items.addAll(values)
    }

    /**
     * Rows from this overload keep the layout's own alignment and padding, since bind only applies
     * TEXT_START or TEXT_END.
     */
    constructor(context: Context, values: Array<String>, hint: String) : this(
        context, values.toList(), hint, View.TEXT_ALIGNMENT_CENTER
    )

    /**
     * Choosing this overload selects start alignment; the value passed as startAlignment is not
     * read.
     */
    constructor(context: Context, values: Array<String>, hint: String, startAlignment: Byte) : this(
        context, values.toList(), hint, View.TEXT_ALIGNMENT_TEXT_START
    )

    private val inflater: LayoutInflater
    private val textAlignment: Int
    private val items: MutableList<String>

    /**
     * Returns the hint for position 0; a position outside 0 until getCount throws from the list
     * lookup.
     */
    override fun getItem(position: Int): String = itemAt(position)

    override fun getCount(): Int = items.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent, R.layout.onboard_sdk_spinner_view)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return bindView(position, convertView, parent, R.layout.onboard_sdk_spinner_drop_down_view)
    }

    private fun bindView(position: Int, convertView: View?, parent: ViewGroup, layoutId: Int): View {
        val view: View
        val viewHolder: ViewHolder

        // A recycled view must carry the ViewHolder set below in its tag, otherwise the cast
        // throws.
        if (null != convertView) {
            view = convertView
            viewHolder = convertView.tag as ViewHolder
        } else {
            view = inflater.inflate(layoutId, parent, false)
            viewHolder = ViewHolder(view)
            view.tag = viewHolder
        }

        viewHolder.bind(getItem(position), position, textAlignment)
        return view
    }

    private fun itemAt(position: Int): String = items[position]

    class ViewHolder(view: View) {

        /**
         * The !! makes construction fail at once if the inflated layout has no view with id text.
         */
        private val textView: TextView = view.findViewById(R.id.text)!!

        fun bind(item: String, position: Int, textAlignment: Int) {
            // Both branches clear the other property, which matters because a recycled view may
            // last have shown a different kind of row.
            if (0 == position) {
                textView.hint = item
                textView.text = ""
            } else {
                textView.hint = ""
                textView.text = item
            }

            // Start and end alignment also get the horizontal padding from the dimension resource
            // on both sides, while top and bottom padding are kept.
            if (View.TEXT_ALIGNMENT_TEXT_START == textAlignment || View.TEXT_ALIGNMENT_TEXT_END == textAlignment) {
                val resources = textView.resources
                val horizontalPadding =
                    resources.getDimensionPixelSize(R.dimen.onboard_sdk_ekyc_form_text_padding)

                textView.textAlignment = textAlignment
                textView.setPadding(horizontalPadding, textView.paddingTop, horizontalPadding, textView.paddingBottom)
            }
        }
    }

    private companion object {
        private const val FIRST_MIX_KEY = '\u85dd'
        private const val FIRST_ROUND_KEY = '\u9584'
        private const val SECOND_MIX_KEY = '\u1343'
        private const val SECOND_ROUND_KEY = '\u8b49'

        private val nameTable: ByteArray? = byteArrayOf()

        // Decodes an obfuscated string literal pair by pair, using 16 rounds per pair.
        private fun decryptString(encoded: String, length: Int): String {
            // Pairs are read as source[i] and source[i + 1], so an encoded string of odd length
            // throws when its last pair is read.
            val source = encoded.toCharArray()
            val cursor = DecodeCursor()
            val decoded = CharArray(source.size)
            cursor.index = 0
            val block = CharArray(2)
            while (cursor.index < source.size) {
                block[0] = source[cursor.index]
                block[1] = source[cursor.index + 1]
                // sum starts at 58224 and drops by 40503 after each round, giving 58224, 17721,
                // -22782 and so on over the 16 rounds.
                var sum = 58224
                for (round in 0 until 16) {
                    val right = block[1]
                    val left = block[0]
                    // Only the low 16 bits of the key xor survive toInt().toChar(); that value is
                    // added to left shifted left by 4, and the result is xored with left plus sum.
                    val leftMix = (left.code + sum) xor
                        ((left.code shl 4) + (FIRST_MIX_KEY.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val leftShift = left.code ushr 5
                    // The new right half comes from a static method taking four Int arguments and
                    // returning a Char, looked up once and cached under 450110991, the same key
                    // the left-half step uses, so whichever step runs first fills it for both.
                    val newRight: Char = try {
                        var method = CommonConfigBuilder.reflectionCache.get(450110991)
                        if (method == null) {
                            val uptimeMillis = SystemClock.uptimeMillis()
                            val cipherClass = CommonConfigBuilder.lookupClass(
                                37 - (ViewConfiguration.getMaximumFlingVelocity() shr 16),
                                (26630 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                                3085 - (android.os.Process.myTid() shr 22)
                            ) as Class<*>
                            val zero: Byte = 0
                            method = cipherClass.getMethod(
                                methodName(zero.toShort(), zero, (zero + 1).toByte().toInt()),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.reflectionCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, right.code, leftMix, leftShift, FIRST_ROUND_KEY.code) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps exceptions thrown by the invoked method, so the cause
                        // is rethrown when present to surface the underlying exception.
                        throw e.cause ?: e
                    }
                    block[1] = newRight
                    // The left-half step reads the right half just written, so the two steps
                    // cannot be reordered without changing every output pair.
                    val currentLeft = block[0]
                    val rightMix = (newRight.code + sum) xor
                        ((newRight.code shl 4) + (SECOND_MIX_KEY.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val rightShift = newRight.code ushr 5
                    val newLeft: Char = try {
                        var method = CommonConfigBuilder.reflectionCache.get(450110991)
                        if (method == null) {
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val cipherClass = CommonConfigBuilder.lookupClass(
                                View.combineMeasuredStates(0, 0) + 37,
                                (26630 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar(),
                                3085 - Color.argb(0, 0, 0, 0)
                            ) as Class<*>
                            val zero: Byte = 0
                            method = cipherClass.getMethod(
                                methodName(zero.toShort(), zero, (zero + 1).toByte().toInt()),
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType, Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.reflectionCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, currentLeft.code, rightMix, rightShift, SECOND_ROUND_KEY.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = newLeft
                    sum -= 40503
                }
                // After 16 rounds the pair is written back at the same indices it was read from.
                decoded[cursor.index] = block[0]
                decoded[cursor.index + 1] = block[1]
                // The while loop ends only when this call moves cursor.index to source.size or
                // beyond.
                try {
                    var method = CommonConfigBuilder.reflectionCache.get(2107310261)
                    if (method == null) {
                        val cipherClass = CommonConfigBuilder.lookupClass(
                            36 - TextUtils.lastIndexOf("", '0', 0),
                            (26629 - TextUtils.indexOf("", "", 0)).toChar(),
                            3085 - (android.os.Process.myPid() shr 22)
                        ) as Class<*>
                        val zero: Byte = 0
                        method = cipherClass.getMethod(
                            methodName(zero.toShort(), zero, zero.toInt()),
                            Any::class.java, Any::class.java
                        )
                        CommonConfigBuilder.reflectionCache.put(2107310261, method)
                    }
                    // Advances the cursor to the next pair.
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // length trims the output, e.g. four encoded chars with length 3 keep the first three
            // decoded chars; a length above the encoded size throws.
            return String(decoded, 0, length)
        }

        // Builds a reflective method name from the name table.
        private fun methodName(length: Short, offset: Byte, seed: Int): String {
            // Every caller passes length 0, so last is 0, exactly one byte is written, and the
            // table is never indexed.
            val last = length * 4
            val table = nameTable
            var index = 3 - offset * 3
            // seed moves the starting byte by 6 per unit: seed 1 gives 108 and seed 0 gives 114,
            // which is the whole result when last is 0.
            var value = 114 - seed * 6
            val bytes = ByteArray(last + 1)
            if (table == null) {
                value = last + index
            }
            var position = 0
            while (true) {
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // Each byte is read as unsigned, so byte values 128 to 255 become chars in
                    // that range rather than negative codes.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                // Each later byte adds the next table entry to the running value, so the first
                // entry read is table[index + 1] for the starting index.
                index++
                value += table!![index]
                position = next
            }
        }
    }
}
