/*
 * Holds two boolean flags, classification and readability, read from a JSON object, and gives them
 * equality, hashing and a text form. fromJson decodes two key strings through decodeKey and reads
 * each with optBoolean. isReadable does not read its field directly but goes through dispatch and
 * readabilityOf. Most methods also move the shared counters maskState and commonState in
 * AddResultSupport modulo 128, and several throw when the new value has the wrong parity, so a
 * call's outcome can depend on earlier calls anywhere in the process.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.KeyedDecoderState
import java.lang.reflect.Method
import org.json.JSONObject

/**
 * Both flags are set only by the constructor and never reassigned.
 */
class AddResult(
    private val classification: Boolean,
    private val readability: Boolean
) {

    fun isClassified(): Boolean {
        // Example: with commonState at 1, next is 46, maskState becomes 46 and the even value lets
        // the flag be returned; an odd sum throws ArithmeticException instead.
        val next = AddResultSupport.commonState + 45
        AddResultSupport.maskState = next % 128
        val flag = classification
        if (next % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return flag
    }

    fun isReadable(): Boolean {
        // Calls the static dispatch entry with this instance as the only array element; dispatch
        // ignores the three integers, and the boxed readability flag is cast back to Boolean.
        return dispatch(arrayOf(this), -232809113, 232809113, System.identityHashCode(this)) as Boolean
    }

    override fun equals(other: Any?): Boolean {
        // The counter check runs before the identity test, so an odd sum throws even when an
        // instance is compared with itself; for example, commonState 2 gives 75, which is odd.
        val next = AddResultSupport.commonState + 73
        var mixed = next % 128
        AddResultSupport.maskState = mixed
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        if (this === other) {
            return true
        }
        if (other !is AddResult) {
            return false
        }
        if (classification != other.classification) {
            return false
        }
        if (readability != other.readability) {
            // Only the readability-mismatch exit writes commonState; the other exits leave it as
            // earlier calls set it.
            mixed += 31
            AddResultSupport.commonState = mixed % 128
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Local copy only; the shared counter itself is not advanced here.
        var mask = AddResultSupport.maskState
        // commonState is overwritten here, so hashing an instance changes the counter that
        // isClassified and equals read later.
        val next = mask + 83
        AddResultSupport.commonState = next % 128
        val first = if (classification) 1 else 0
        val one = 1
        // first is already 0 or 1, so the conditional leaves it unchanged and firstPart is 0 or
        // 31.
        val firstPart = (if (first == 1) 1 else first) * 31
        var second = if (readability) 1 else 0
        // When readability is true, second depends on the parity of maskState + 63 rather than on
        // the flag alone; for example, maskState 1 gives 64, which is even, so second becomes 0
        // and the hash matches that of a false readability.
        if (second != 0) {
            val step = mask + 63
            AddResultSupport.commonState = step % 128
            second = if (step % 2 == 0) 0 else one
            // In this branch the final commonState comes from maskState + 43 and replaces the
            // value written just above.
            mask += 43
            AddResultSupport.commonState = mask % 128
        }
        return firstPart + second
    }

    override fun toString(): String {
        val first = classification
        val second = readability
        // The text is built as label, classification, label, readability, label, with each label
        // taken from decodeString and interned before it is appended.
        val builder = StringBuilder(50)
        val firstOffset = KeyEvent.getModifierMetaStateMask().toByte() + 128
        val firstOut = arrayOfNulls<Any>(1)
        AddResultSupport.decodeString(
            null, null,
            "",
            firstOffset, firstOut
        )
        val withFirst = builder.append((firstOut[0] as String).intern()).append(first)
        val secondOffset = (ViewConfiguration.getJumpTapTimeout() shr 16) + 127
        val secondOut = arrayOfNulls<Any>(1)
        AddResultSupport.decodeString(null, null, "", secondOffset, secondOut)
        val withSecond = withFirst.append((secondOut[0] as String).intern()).append(second)
        val thirdOffset = 127 - TextUtils.getOffsetBefore("", 0)
        val thirdOut = arrayOfNulls<Any>(1)
        AddResultSupport.decodeString(null, null, "", thirdOffset, thirdOut)
        val text = withSecond.append((thirdOut[0] as String).intern()).toString()
        // The counter update comes after the text is built, so a failure while decoding leaves
        // maskState unchanged.
        val next = AddResultSupport.commonState + 5
        AddResultSupport.maskState = next % 128
        return text
    }

    companion object {
        /**
         * keyMethodName reads this table to build a method name; initKeyByteTable sets it during
         * companion init.
         */
        private var keyByteTable: ByteArray? = null
        private var keyTableSeed: Int = 0
        private var keyStateA: Int = 0
        private var keyStateB: Int = 0
        private var jsonStateA: Int = 0
        private var jsonStateB: Int = 0
        /**
         * Before it is passed to KeyedDecoderState.decode, keySeed is XORed with a fixed constant;
         * each per-character reflective call also receives it unchanged.
         */
        private var keySeed: Long = 0L

        /**
         * Runs once, on first use of the companion, so fromJson and decodeKey always see the table
         * and seed already set.
         */
        init {
            initKeyByteTable()
            keyStateA = 0
            keyStateB = 1
            jsonStateA = 0
            jsonStateB = 1
            keySeed = 6627570540172194688L
        }

        // Reflective entry point; the extra arguments are not used.
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, third: Int): Any {
            return readabilityOf(args)
        }

        private fun readabilityOf(args: Array<Any?>): Any {
            // args[0] must be an AddResult; any other type fails the cast with ClassCastException.
            val result = args[0] as AddResult
            val next = AddResultSupport.maskState + 27
            AddResultSupport.commonState = next % 128
            val parity = next % 2
            val value = result.readability
            // Throws when maskState + 27 is even; maskState 1 gives 28 and fails, while maskState
            // 0 gives 27 and returns the flag.
            if (parity == 0) {
                throw ArithmeticException("/ by zero")
            }
            return value
        }

        fun fromJson(json: JSONObject?): AddResult? {
            // jsonStateA is written on every call, whether or not json is null.
            val next = jsonStateB + 65
            var mixed = next % 128
            jsonStateA = mixed
            // For null input, both writes store the same value, mixed + 41 modulo 128. The method
            // returns null only when that sum is odd: jsonStateB 1 gives 66, then 107, so null is
            // returned.
            if (json == null) {
                val step = mixed + 41
                jsonStateB = step % 128
                mixed += 41
                jsonStateB = mixed % 128
                if (mixed % 2 == 0) {
                    throw NullPointerException()
                }
                return null
            }
            val firstOffset = 1 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val firstOut = arrayOfNulls<Any>(1)
            decodeKey(
                "",
                firstOffset, firstOut
            )
            // optBoolean yields false for a missing key or a non-boolean value, so absent fields
            // become false rather than an error.
            val classification = json.optBoolean((firstOut[0] as String).intern())
            val secondOffset = 1 - (ViewConfiguration.getLongPressTimeout() shr 16)
            val secondOut = arrayOfNulls<Any>(1)
            decodeKey("", secondOffset, secondOut)
            val readability = json.optBoolean((secondOut[0] as String).intern())
            return AddResult(classification, readability)
        }

        // Decodes an obfuscated JSON key into out[0]; the first four chars are a key prefix.
        private fun decodeKey(encoded: String?, offset: Int, out: Array<Any?>) {
            // When encoded is null, chars stays null and that null goes into
            // KeyedDecoderState.decode.
            var chars: CharArray? = null
            if (encoded != null) {
                val next = keyStateA + 49
                keyStateB = next % 128
                // On an even counter the array is built, then discarded when the call throws.
                if (next % 2 == 0) {
                    encoded.toCharArray()
                    throw NullPointerException()
                }
                chars = encoded.toCharArray()
            }
            val state = KeyedDecoderState()
            // Each payload char is first XORed with the prefix char at index % 4; for example,
            // position 6 is mixed with prefix char 2.
            val decoded = KeyedDecoderState.decode(keySeed xor 0x8e22084c0e7873e5UL.toLong(), chars, offset)
            // state.offset gives the payload position from 0. The second reflective call receives
            // state twice, and nothing else in the loop advances state.index.
            state.index = 4
            while (state.index < decoded.size) {
                val step = keyStateA + 21
                keyStateB = step % 128
                state.offset = state.index - 4
                val position = state.index
                val mixed = (decoded[state.index].code xor decoded[state.index % 4].code).toLong()
                val offsetValue = state.offset.toLong()
                val key = keySeed
                val decodedChar = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = key
                    args[1] = offsetValue
                    args[0] = mixed
                    // The resolved Method is stored in methodCache under a fixed key, so the class
                    // is loaded and the method looked up once and reused for later characters.
                    var method = CommonConfigBuilder.methodCache.get(-1815179041)
                    if (method == null) {
                        method = (CommonConfigBuilder.loadClass(
                            View.MeasureSpec.getSize(0) + 79,
                            (48234 - Color.blue(0)).toChar(), Color.alpha(0) + 445
                        ) as Class<*>)
                            .getMethod("", Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-1815179041, method)
                    }
                    (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Unwraps InvocationTargetException so callers see the target's own exception
                    // and not the reflection wrapper.
                    throw e.cause ?: e
                }
                decoded[position] = decodedChar
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = state
                    args[0] = state
                    var method = CommonConfigBuilder.methodCache.get(-510646515)
                    if (method == null) {
                        val first = 87 - (android.os.Process.myPid() shr 22)
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val type = CommonConfigBuilder.loadClass(
                            first,
                            (1 - (if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1)).toChar(),
                            Gravity.getAbsoluteGravity(0, 0) + 955
                        ) as Class<*>
                        val low: Byte = 0
                        val high = (low - 1).toByte()
                        // low is 0 and high wraps to -1, so the name is built with count 0, base
                        // -1 and start 0.
                        method = type.getMethod(keyMethodName(low.toShort(), high, (high + 1).toByte()), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-510646515, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The result keeps decoded.size - 4 chars, starting at index 4.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        // Builds a reflective method name from the key byte table.
        private fun keyMethodName(count: Short, base: Byte, start: Byte): String {
            // Builds the name from a running sum. The first byte is 116 - count * 4, each later
            // byte adds table[index] to the previous one, and the length is start * 4 + 1. With
            // count 0, base -1 and start 0, one byte of 116 is written and the loop returns
            // without reading the table.
            val table = keyByteTable
            var value = 116 - count * 4
            val last = start * 4
            var index = base + 4
            val out = ByteArray(last + 1)
            var position = 0
            // With no table, the start value is shifted by index, which is base + 4.
            if (table == null) {
                value += index
            }
            while (true) {
                out[position] = value.toByte()
                if (position == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                index++
                position++
                value += table!![index]
            }
        }

        private fun initKeyByteTable() {
            // Makes the table non-null, so keyMethodName takes the table path and not the null
            // branch.
            keyByteTable = ByteArray(0)
            keyTableSeed = 119
        }
    }
}
