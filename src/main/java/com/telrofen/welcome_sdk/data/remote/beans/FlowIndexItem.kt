/*
 * Represents an item identified by an id and a name, with equality, hashing and a text form built
 * from both fields. toString asks the companion's decodeString for three labels and joins them
 * around the id and the name. decodeString runs a per-character loop whose cipher steps come from
 * methods found by reflection; their names are built by buildMethodName and the methods are cached
 * in CommonConfigBuilder.methodCache. Every member also advances the companion counters
 * evenCounter and oddCounter, which all instances share. The companion init block sets the byte
 * table, keys and counters before any of this runs.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.PointF
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import java.lang.reflect.Method

/**
 * Both constructor values are private and immutable, and equals, hashCode and toString are all
 * derived from them.
 */
class FlowIndexItem(
    private val id: String,
    private val name: String
)
{
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val step = oddCounter + 31
            evenCounter = step % 128
            return step % 2 == 0
        }
        // Any object that is not a FlowIndexItem, null included, is unequal.
        if (other !is FlowIndexItem) {
            val step = oddCounter + 95
            evenCounter = step % 128
            val parity = step % 2
            return false
        }
        // The id is compared before the name, so two items with different ids return here without
        // the name being read.
        if (id != other.id) {
            val step = evenCounter + 11
            oddCounter = step % 128
            if (step % 2 == 0) {
                val unreachable = 44 / 0
            }
            return false
        }
        if (name != other.name) {
            val step = evenCounter + 93
            oddCounter = step % 128
            val parity = step % 2
            return false
        }
        // Reached only when both id and name match by String equality, which are the same two
        // fields that hashCode combines.
        return true
    }

    override fun hashCode(): Int
    {
        val step = oddCounter + 117
        evenCounter = step % 128
        val parity = step % 2
        // Combines the two fields with the usual multiplier 31, so equal ids and names always give
        // equal hashes; for example, an id hash of 1 and a name hash of 2 give 31 * 1 + 2 = 33.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        val nextStep = evenCounter + 63
        oddCounter = nextStep % 128
        val nextParity = nextStep % 2
        return result
    }

    override fun toString(): String
    {
        // Each label is decoded into a fresh one-element array, because decodeString hands back
        // its result through out[0] rather than as a return value.
        val builder = StringBuilder(57)
        val idShift = ExpandableListView.getPackedPositionChild(0L) - 1387118538
        val idMask = (AndroidCharacter.getMirror('0').code + 27567).toChar()
        val idLabel = arrayOfNulls<Any>(1)
        decodeString("", idShift, idMask, "", "", idLabel)
        // The label is cast to String and interned before it is appended in front of the id; the
        // name and closing labels follow the same pattern.
        builder.append((idLabel[0] as String).intern()).append(id)
        val nameShift = ExpandableListView.getPackedPositionGroup(0L) - 1972980480
        val nameMask = View.resolveSizeAndState(0, 0, 0).toChar()
        val nameLabel = arrayOfNulls<Any>(1)
        decodeString("", nameShift, nameMask, "", "", nameLabel)
        builder.append((nameLabel[0] as String).intern()).append(name)
        val endShift = -1045779965 - TextUtils.getOffsetAfter("", 0)
        val endMask = (Color.argb(0, 0, 0, 0) + 21470).toChar()
        val endLabel = arrayOfNulls<Any>(1)
        decodeString("", endShift, endMask, "", "", endLabel)
        // The closing label is appended last, so the text reads label, id, label, name, label.
        val result = builder.append((endLabel[0] as String).intern()).toString()
        val step = oddCounter + 83
        evenCounter = step % 128
        val parity = step % 2
        return result
    }

    companion object {
        /**
         * Read by buildMethodName, which switches to a different formula for its first value when
         * this is null, so initMethodNameTable has to run before any name is built.
         */
        private var methodNameBytes: ByteArray? = null
        private var methodNameSeed: Int = 0
        private var decodeBase: Int = 0
        private var decodeStep: Int = 0
        /**
         * evenCounter and oddCounter stay between 0 and 127, because every update stores a sum
         * modulo 128.
         */
        private var evenCounter: Int = 0
        private var oddCounter: Int = 0
        /**
         * xorKeyLong, xorKeyInt and xorKeyChar are stored XORed with XOR_MASK, and decodeString
         * XORs each with the mask again before using it.
         */
        private var xorKeyLong: Long = 0L
        private var xorKeyInt: Int = 0
        private var xorKeyChar: Char = '\u0000'
        private val XOR_MASK: Long = 0xa7e7a9e6dee6e449UL.toLong()

        /**
         * Runs once when the class is initialised, so the table, keys and counters are set before
         * any instance method or decodeString call can read them.
         */
        init {
            initMethodNameTable()
            decodeBase = 0
            decodeStep = 1
            evenCounter = 0
            oddCounter = 1
            xorKeyLong = 1860577704394191776L
            xorKeyInt = -555293623
            xorKeyChar = '\ue449'
        }

        // Decodes an encrypted string into out[0]; the cipher steps are resolved reflectively.
        private fun decodeString(tail: String?, shift: Int, mask: Char, head: String?, data: String?, out: Array<Any?>) {
            val step = decodeBase + 91
            decodeStep = step % 128
            val parity = step % 2
            // data, head and tail are copied into new char arrays, so the loop can overwrite
            // keyChars and tableChars without touching the caller's strings.
            val input = data?.toCharArray()
            val headChars: CharArray?
            if (head != null) {
                val headStep = decodeBase + 69
                decodeStep = headStep % 128
                if (headStep % 2 == 0) {
                    head.toCharArray()
                    throw NullPointerException()
                }
                headChars = head.toCharArray()
            } else {
                headChars = null
            }
            val tailChars: CharArray?
            if (tail != null) {
                val tailStep = decodeBase + 95
                decodeStep = tailStep % 128
                val tailParity = tailStep % 2
                tailChars = tail.toCharArray()
            } else {
                tailChars = null
            }
            val state = CipherState()
            // head and tail must be non-null at this point; the !! turns a null into a
            // NullPointerException before any decoding starts.
            val headLength = headChars!!.size
            val keyChars = CharArray(headLength)
            val tailLength = tailChars!!.size
            val tableChars = CharArray(tailLength)
            System.arraycopy(headChars, 0, keyChars, 0, headLength)
            System.arraycopy(tailChars, 0, tableChars, 0, tailLength)
            // Only the first key char is changed, by mask, and only the third table char, by
            // shift. keyChars is also indexed by position % 4, so it needs at least four entries,
            // and tableChars needs at least three.
            keyChars[0] = (keyChars[0].code xor mask.code).toChar()
            tableChars[2] = (tableChars[2].code + shift.toChar().code).toChar()
            val inputLength = input!!.size
            val decoded = CharArray(inputLength)
            state.position = 0
            // state.position is the loop index and is also passed to each reflective call, so the
            // helper methods see the current position.
            while (state.position < inputLength) {
                val loopStep = decodeBase + 75
                decodeStep = loopStep % 128
                val loopParity = loopStep % 2
                val first: Int
                val second: Int
                try {
                    // Each helper Method is looked up once per cache key and then reused from
                    // methodCache. The first lookup gets the class from resolveClass and the
                    // method name from buildMethodName.
                    var firstMethod = CommonConfigBuilder.methodCache.get(-741942535)
                    if (firstMethod == null) {
                        val classId = View.MeasureSpec.makeMeasureSpec(0, 0) + 45
                        val complexValue = TypedValue.complexToFloat(0)
                        val keyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        val cipherClass = CommonConfigBuilder.resolveClass(classId,
                                (4878 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1)).toChar(),
                                (if (keyTimeout < 0L) -1 else if (keyTimeout == 0L) 0 else 1) + 3303) as Class<*>
                        val zero: Byte = 0
                        val zeroCopy: Byte = zero
                        firstMethod = cipherClass.getMethod(buildMethodName(zero.toInt(), zeroCopy.toShort(), (zeroCopy + 1).toByte().toShort()), Any::class.java)
                        CommonConfigBuilder.methodCache.put(-741942535, firstMethod)
                    }
                    // first and second are both read from state and are used below as indexes into
                    // tableChars and keyChars, so they must fall inside those arrays.
                    first = (firstMethod as Method).invoke(null, state) as Int
                    var secondMethod = CommonConfigBuilder.methodCache.get(-926250207)
                    if (secondMethod == null) {
                        val cipherClass = CommonConfigBuilder.resolveClass(79
                                - ExpandableListView.getPackedPositionGroup(0L),
                                (12796 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 876) as Class<*>
                        val zero: Byte = 0
                        val zeroCopy: Byte = zero
                        secondMethod = cipherClass.getMethod(buildMethodName(zero.toInt(), zeroCopy.toShort(), zeroCopy.toShort()), Any::class.java)
                        CommonConfigBuilder.methodCache.put(-926250207, secondMethod)
                    }
                    second = (secondMethod as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Method.invoke wraps any exception thrown by the target in an
                    // InvocationTargetException. Rethrowing the cause lets callers see the
                    // original exception, with the wrapper itself as the fallback when there is no
                    // cause.
                    throw e.cause ?: e
                }
                // The key char is chosen by position modulo 4, so the key cycles every four
                // characters; at position 5, the char at index 1 is used.
                val scaledKey = keyChars[state.position % 4].code * 32718
                val tableChar = tableChars[first]
                try {
                    var advanceMethod = CommonConfigBuilder.methodCache.get(-1287371856)
                    if (advanceMethod == null) {
                        val childPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                        advanceMethod = (CommonConfigBuilder.resolveClass((if (childPosition < 0L) -1
                                else if (childPosition == 0L) 0 else 1) + 78,
                                (android.os.Process.myTid() shr 22).toChar(),
                                3799 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)) as Class<*>)
                                .getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-1287371856, advanceMethod)
                    }
                    (advanceMethod as Method).invoke(null, state, scaledKey, tableChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val scaledSecond = keyChars[second].code * 32718
                val secondTableChar = tableChars[first]
                val replacement: Char
                try {
                    var mixMethod = CommonConfigBuilder.methodCache.get(-1881309358)
                    if (mixMethod == null) {
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val classId = (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 37
                        val classMask = (AndroidCharacter.getMirror('0').code - 48).toChar()
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val cipherClass = CommonConfigBuilder.resolveClass(classId, classMask,
                                3468 - (if (degrees > 0.0) 1
                                else if (degrees == 0.0) 0 else -1)) as Class<*>
                        val zero: Byte = 0
                        val zeroCopy: Byte = zero
                        mixMethod = cipherClass.getMethod(buildMethodName(zero.toInt(), zeroCopy.toShort(), (zeroCopy + 5).toByte().toShort()), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(-1881309358, mixMethod)
                    }
                    replacement = (mixMethod as Method).invoke(null, scaledSecond, secondTableChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The mixed value replaces the table char at index second, and the state's current
                // char replaces the key char at that index. Later positions therefore depend on
                // earlier ones, and the loop must run in order.
                tableChars[second] = replacement
                keyChars[second] = state.current
                val position = state.position
                val inputChar = input[state.position]
                // The key char is XORed with the input char and then with the three unmasked keys.
                // The int and char keys are first narrowed to their own widths, and the final
                // toChar keeps only the low 16 bits of the result.
                decoded[position] = ((keyChars[second].code xor inputChar.code).toLong()
                        xor (xorKeyLong xor XOR_MASK)
                        xor (xorKeyInt.toLong() xor XOR_MASK).toInt().toLong()
                        xor (xorKeyChar.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                state.position++
            }
            // out[0] is written only after the loop finishes, so an exception inside the loop
            // leaves out unchanged.
            out[0] = String(decoded)
        }

        // Builds a reflective method name from the byte table.
        private fun buildMethodName(count: Int, offset: Short, base: Short): String {
            // result holds 1 - 3*count bytes and the loop stops at index -3*count, so count must
            // be zero or negative. With count 0, the array holds one byte and the loop returns on
            // its first pass.
            val scaled = count * 3
            var value = base + 112
            var index = 3 - offset * 2
            val table = methodNameBytes
            val result = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position = -1
            // Without a table, the first value becomes index minus the base-derived value instead
            // of the base-derived value alone.
            if (table == null) {
                value = index + -value
            }
            while (true) {
                position++
                result[position] = value.toByte()
                if (position == last) {
                    // Each byte becomes one char with a zero high byte
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                // Each further byte subtracts the next table entry from the running value, reading
                // the table from index 4 - 2*offset onward.
                index++
                value += -table!![index]
            }
        }

        /**
         * Called only from the companion init block, which runs it before the fixed keys and
         * counters are set.
         */
        private fun initMethodNameTable() {
            methodNameBytes = byteArrayOf()
            methodNameSeed = 246
        }
    }
}
