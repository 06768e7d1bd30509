/*
 * Turns a JSON HTTP response into a value object that holds one event identifier, and renders that
 * object as text. parse reads the body, gets its JSON key from decodeLabel and wraps the optString
 * result. toString goes through describe, which places the id between two fragments produced by
 * decodeString. Both decoders find helper methods by reflection through
 * CommonConfigBuilder.resolveClass and store each Method in CommonConfigBuilder.methodCache under
 * a fixed int key, so only the first call for a key does the lookup. The companion's init block
 * must fill the key fields before any decoder runs, and every instance shares the mod-128 counters
 * it keeps.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.BlockCipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.StreamCipherState
import java.io.IOException
import java.lang.reflect.Method
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Immutable holder of one event id; equality, hashing and component1 all depend on that id alone.
 */
class ResponseInterviewEventsSingle(eventId: String) {

    /**
     * The only per-instance state; every member reads this field rather than the constructor
     * parameter.
     */
    private val id: String = eventId

    /**
     * Returns the stored id unchanged; the counter writes before it only change the shared flow
     * state and never the value returned.
     */
    val eventId: String
        get() {
            // Both assignments compute from the same snapshot i, so the second write replaces the
            // first and flowB ends as (flowA + 57) % 128.
            val i = flowA
            flowB = (i + 35) % 128
            flowB = (i + 57) % 128
            return id
        }

    /**
     * Destructuring accessor that yields the id only when both parity checks pass; flowA is
     * rewritten twice from the running counter along the way.
     */
    operator fun component1(): String {
        var counter = flowB
        val i = counter + 49
        flowA = i % 128
        // Example: with flowB at 1, i is 50, which is even, so execution continues; an odd sum
        // throws before the id is read.
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        val value = id
        counter += 23
        flowA = counter % 128
        // counter is flowB + 23 here, because i was never stored back into counter; an odd value
        // throws instead of returning the id.
        if (counter % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return value
    }

    /**
     * Reference identity returns true first, a value of another type returns false, and otherwise
     * the two ids are compared with ==, which is content equality for Kotlin strings.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val i = flowA + 23
            flowB = i % 128
            return true
        }
        // A null other also takes this branch, because null is not an instance of the class.
        if (other !is ResponseInterviewEventsSingle) {
            val i = flowA + 39
            flowB = i % 128
            return false
        }
        if (id == other.id) {
            return true
        }
        val i = flowB + 101
        flowA = i % 128
        return false
    }

    /**
     * Returns the id's own hash, so two objects that equals treats as equal always hash alike; the
     * counter updates do not affect the result.
     */
    override fun hashCode(): Int {
        val i = flowA + 59
        flowB = i % 128
        val hash = id.hashCode()
        val i2 = flowA + 85
        flowB = i2 % 128
        return hash
    }

    /**
     * Delegates to describe with this object wrapped as its first argument; describe reads only
     * args[0], and the int arguments do not change the text.
     */
    override fun toString(): String {
        return describe(arrayOf<Any?>(this), 1061629889, -1061629889, System.identityHashCode(this)) as String
    }

    /**
     * Shared key material and counters for both decoders; the fields are assigned in init, so
     * their declared defaults are only briefly in effect.
     */
    companion object {
        private var keyBytes: ByteArray? = null
        private var keyOffset = 0
        private var xorChar = '\u0000'
        private var xorLong = 0L
        private var xorInt = 0
        private var decodeFlowA = 0
        private var decodeFlowB = 0
        /**
         * flowA and flowB are stepped on almost every call, always reduced modulo 128, and their
         * parity decides whether some methods throw.
         */
        private var flowA = 0
        private var flowB = 0

        /**
         * Key bytes read by labelName when it builds reflective method names for decodeLabel, in
         * the same way methodName uses keyBytes.
         */
        private var labelKeyBytes: ByteArray? = null
        private var labelKeyOffset = 0
        private var cipherFlowA = 0
        private var cipherFlowB = 0
        private var parseFlowA = 0
        private var parseFlowB = 0
        /**
         * Source array for decodeLabel's round keys; decodeLabel converts it element by element
         * through a reflective call before using it.
         */
        private var cipherKey: IntArray? = null

        /**
         * Setup order matters: keyOffset and keyBytes must exist before methodName runs, and
         * initKeys must set the xor values before decodeString reads them.
         */
        init {
            keyOffset = 0
            initKeyBytes()
            decodeFlowA = 0
            decodeFlowB = 1
            flowA = 0
            flowB = 1
            initKeys()
            initLabelKeyBytes()
            cipherFlowA = 0
            cipherFlowB = 1
            parseFlowA = 0
            parseFlowB = 1
            // Set last, so decodeLabel sees a non-null array and takes its conversion branches.
            cipherKey = intArrayOf()
            // Worked value: flowB was just set to 1, so i is 68, flowA becomes 68 and the even sum
            // skips the throw.
            val i = flowB + 67
            flowA = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Java-visible entry point that delegates to parse. Parsing always runs first, and its
         * result is returned only when flowA + 1 is odd; an even sum throws after the body has
         * already been consumed.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun fromResponse(body: ResponseBody): ResponseInterviewEventsSingle {
            val i = flowA + 1
            flowB = i % 128
            val parity = i % 2
            val result = parse(body)
            if (parity == 0) {
                throw ArithmeticException("/ by zero")
            }
            return result
        }

        /**
         * Reads the JSON object and builds the holder. A body that cannot be read raises
         * IOException, and text that is not a JSON object raises JSONException.
         */
        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun parse(body: ResponseBody): ResponseInterviewEventsSingle {
            // ResponseBody.string() reads the whole body and closes it, so the body cannot be read
            // again after this call.
            val response = JSONObject(body.string())
            val out = arrayOfNulls<Any>(1)
            // Decodes the two ints as one block of four chars, then keeps the first length chars.
            // That length is 2 whenever the fade duration is below 65536, because the shift then
            // gives zero.
            decodeLabel(
                intArrayOf(-1421562744, -441951490),
                2 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                out
            )
            // optString returns an empty string rather than throwing when the key is absent, so a
            // response without the field still produces an object, with an empty id.
            val eventId = response.optString((out[0] as String).intern())
            val single = ResponseInterviewEventsSingle(eventId)
            val i = parseFlowB + 29
            parseFlowA = i % 128
            return single
        }

        /**
         * Builds the text form as decoded prefix + id + decoded suffix. The StringBuilder capacity
         * of 55 is only an initial size, and longer ids just make it grow.
         */
        @JvmStatic
        fun describe(args: Array<Any?>, salt: Int, saltInverse: Int, identity: Int): Any? {
            val value = (args[0] as ResponseInterviewEventsSingle).id
            val builder = StringBuilder(55)
            val shift = -1 - ImageFormat.getBitsPerPixel(0)
            // The timeout is shifted right by 16, so any value below 65536 gives a zero mask, and
            // decodeString's xor on the first key char then leaves that char unchanged.
            val mask = (ViewConfiguration.getJumpTapTimeout() shr 16).toChar()
            val prefix = arrayOfNulls<Any>(1)
            decodeString("\u0000\u0000\u0000\u0000", shift, mask, "", "", prefix)
            val withValue = builder.append((prefix[0] as String).intern()).append(value)
            val shift2 = (ViewConfiguration.getScrollBarSize() shr 8) + 167526940
            val nanos = SystemClock.elapsedRealtimeNanos()
            // The sign of elapsed time since boot adds 1 to the constant once the clock is above
            // zero, and 0 or -1 otherwise.
            val mask2 = ((if (nanos < 0L) -1 else if (nanos == 0L) 0 else 1) + 24229).toChar()
            val suffix = arrayOfNulls<Any>(1)
            decodeString("\u0000\u0000\u0000\u0000", shift2, mask2, "", "", suffix)
            // intern() returns the pooled instance of each decoded fragment, so repeated toString
            // calls reuse the same prefix and suffix strings.
            val result = withValue.append((suffix[0] as String).intern()).toString()
            val i = flowB + 61
            flowA = i % 128
            return result
        }

        /**
         * Stream decoder: two key char arrays are copied and perturbed, then every output char
         * comes from xoring one encoded char with a key char that reflective helpers update at
         * each step. The result is written to out[0] rather than returned.
         */
        private fun decodeString(
            secondKey: String?,
            shift: Int,
            mask: Char,
            firstKey: String?,
            encoded: String?,
            out: Array<Any?>
        ) {
            // Each of the three inputs is turned into a char array, or null when absent; the later
            // !! operators require all three to be present.
            val encodedChars: CharArray?
            if (encoded != null) {
                encodedChars = encoded.toCharArray()
                val i = decodeFlowA + 123
                decodeFlowB = i % 128
            } else {
                encodedChars = null
            }
            val firstChars: CharArray?
            if (firstKey != null) {
                val i = decodeFlowB + 69
                decodeFlowA = i % 128
                if (i % 2 != 0) {
                    throw NullPointerException()
                }
                firstChars = firstKey.toCharArray()
            } else {
                firstChars = null
            }
            val secondChars: CharArray?
            if (secondKey != null) {
                val i = decodeFlowB + 51
                decodeFlowA = i % 128
                if (i % 2 != 0) {
                    throw NullPointerException()
                }
                secondChars = secondKey.toCharArray()
            } else {
                secondChars = null
            }
            val state = StreamCipherState()
            val firstLength = firstChars!!.size
            val first = CharArray(firstLength)
            val secondLength = secondChars!!.size
            val second = CharArray(secondLength)
            // Work on copies so the caller's strings and arrays are not touched when the key chars
            // are perturbed and updated in the loop.
            System.arraycopy(firstChars, 0, first, 0, firstLength)
            System.arraycopy(secondChars, 0, second, 0, secondLength)
            // The mask only affects the first char of the first key and shift only affects the
            // third char of the second key; shift is cut to 16 bits by toChar before the addition.
            first[0] = (first[0].code xor mask.code).toChar()
            second[2] = (second[2].code + shift.toChar().code).toChar()
            val length = encodedChars!!.size
            val result = CharArray(length)
            // The unsigned literal keeps its 64-bit pattern when turned into a negative Long. Each
            // shared xor key is combined with this mask before use.
            val xorMask = 0xa7e7a9e6dee6e449uL.toLong()
            state.index = 0
            // state.index drives the loop and is also passed to the reflective helpers, which
            // receive the whole state object and can read it.
            while (state.index < length) {
                val keyIndex = try {
                    var method: Any? = CommonConfigBuilder.methodCache[-741942535]
                    if (method == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            View.combineMeasuredStates(0, 0) + 45,
                            (4878 - Drawable.resolveOpacity(0, 0)).toChar(),
                            ExpandableListView.getPackedPositionType(0L) + 3304
                        ) as Class<*>
                        val b = (keyOffset and 1).toByte()
                        val b1 = (b - 1).toByte()
                        // The helper's name comes from methodName; keyOffset and 1 leaves only bit
                        // 0, and b1 is one less than that.
                        method = cls.getMethod(methodName(b, b1.toShort(), b1), Any::class.java)
                        CommonConfigBuilder.methodCache.put(-741942535, method)
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // Reflection wraps exceptions thrown by the target in
                    // InvocationTargetException; rethrowing the cause lets callers see the
                    // original exception.
                    throw e.cause ?: e
                }
                val swapIndex = try {
                    var method: Any? = CommonConfigBuilder.methodCache[-926250207]
                    if (method == null) {
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val cls = CommonConfigBuilder.resolveClass(
                            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 79,
                            (TextUtils.getTrimmedLength("") + 12796).toChar(),
                            View.MeasureSpec.makeMeasureSpec(0, 0) + 876
                        ) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        method = cls.getMethod(methodName(b, b1.toShort(), b1), Any::class.java)
                        CommonConfigBuilder.methodCache.put(-926250207, method)
                    }
                    (method as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The first key is indexed with state.index % 4, so only its first four chars feed
                // this product, which is then passed with a second-key char to the update helper.
                val scaled = first[state.index % 4].code * 32718
                val keyChar = second[keyIndex]
                try {
                    var method: Any? = CommonConfigBuilder.methodCache[-1287371856]
                    if (method == null) {
                        method = (CommonConfigBuilder.resolveClass(
                            Color.red(0) + 77,
                            TextUtils.indexOf("", "", 0).toChar(),
                            3799 - TextUtils.indexOf("", "", 0, 0)
                        ) as Class<*>).getMethod(
                            "",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-1287371856, method)
                    }
                    (method as Method).invoke(null, state, scaled, keyChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val scaled2 = first[swapIndex].code * 32718
                val keyChar2 = second[keyIndex]
                val mixed = try {
                    var method: Any? = CommonConfigBuilder.methodCache[-1881309358]
                    if (method == null) {
                        val base = KeyEvent.getDeadChar(0, 0) + 37
                        val gravity = Gravity.getAbsoluteGravity(0, 0).toChar()
                        val uptime = SystemClock.uptimeMillis()
                        val cls = CommonConfigBuilder.resolveClass(
                            base,
                            gravity,
                            3469 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                        ) as Class<*>
                        val b = (keyOffset and 0x15).toByte()
                        val b1 = (b - 5).toByte()
                        method = cls.getMethod(
                            methodName(b, b1.toShort(), b1),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-1881309358, method)
                    }
                    (method as Method).invoke(null, scaled2, keyChar2.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Writes the helper's mixed char back into the second key and state.current into
                // the first key at the same index, so later positions use updated key material.
                second[swapIndex] = mixed
                first[swapIndex] = state.current
                val position = state.index
                val encodedChar = encodedChars[state.index]
                // Xors the updated key char with the encoded char and the three masked shared
                // keys. The final toInt().toChar() keeps only the low 16 bits of the combined
                // long.
                result[position] = ((first[swapIndex].code xor encodedChar.code).toLong()
                        xor (xorLong xor xorMask)
                        xor (xorInt.toLong() xor xorMask).toInt().toLong()
                        xor (xorChar.code.toLong() xor xorMask).toInt().toChar().code.toLong()).toInt().toChar()
                state.index++
            }
            // The output has exactly as many chars as the encoded input, so an empty encoded
            // string produces an empty result.
            out[0] = String(result)
        }

        /**
         * Block decoder over pairs of ints: each pair becomes a 64-bit block split into left and
         * right halves, goes through 16 rounds and a final whitening step, and yields four chars;
         * out[0] keeps the first length chars.
         */
        private fun decodeLabel(data: IntArray, length: Int, out: Array<Any?>) {
            val state = BlockCipherState()
            val block = CharArray(4)
            val result = CharArray(data.size * 2)
            // Both conversion passes start again from cipherKey, so key and source end up holding
            // equal values computed separately.
            var key = cipherKey
            if (key != null) {
                val i = cipherFlowB + 29
                cipherFlowA = i % 128
                val keyLength = key.size
                val converted = IntArray(keyLength)
                for (index in 0 until keyLength) {
                    val entry = key[index]
                    val value = try {
                        var method: Any? = CommonConfigBuilder.methodCache[-676345893]
                        if (method == null) {
                            val base = (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 51
                            val packedChild = ExpandableListView.getPackedPositionForChild(0, 0)
                            val maxVolume = AudioTrack.getMaxVolume()
                            val cls = CommonConfigBuilder.resolveClass(
                                base,
                                (-1 - (if (packedChild < 0L) -1 else if (packedChild == 0L) 0 else 1)).toChar(),
                                747 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = (b + 3).toByte()
                            method = cls.getMethod(
                                labelName(b.toShort(), b1.toInt(), (b1 - 3).toByte().toInt()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-676345893, method)
                        }
                        (method as Method).invoke(null, entry) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    converted[index] = value
                }
                key = converted
            }
            // key is used only for its size; roundKeys gets the same length and is filled from the
            // converted source.
            val keyLength = key!!.size
            val roundKeys = IntArray(keyLength)
            var source = cipherKey
            if (source != null) {
                val i = cipherFlowB + 89
                cipherFlowA = i % 128
                val sourceLength = source.size
                val converted = IntArray(sourceLength)
                for (index in 0 until sourceLength) {
                    val i3 = cipherFlowA + 123
                    cipherFlowB = i3 % 128
                    val entry = source[index]
                    val value = try {
                        var method: Any? = CommonConfigBuilder.methodCache[-676345893]
                        if (method == null) {
                            val packedGroup = ExpandableListView.getPackedPositionForGroup(0)
                            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val cls = CommonConfigBuilder.resolveClass(
                                51 - (if (packedGroup < 0L) -1 else if (packedGroup == 0L) 0 else 1),
                                (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                                (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 746
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = (b + 3).toByte()
                            method = cls.getMethod(
                                labelName(b.toShort(), b1.toInt(), (b1 - 3).toByte().toInt()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-676345893, method)
                        }
                        (method as Method).invoke(null, entry) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    converted[index] = value
                }
                source = converted
            }
            System.arraycopy(source!!, 0, roundKeys, 0, keyLength)
            state.index = 0
            while (state.index < data.size) {
                // Each int is split into its high and low 16 bits, so one pair of ints gives four
                // chars and is then reassembled into two 32-bit halves.
                block[0] = (data[state.index] shr 16).toChar()
                block[1] = data[state.index].toChar()
                block[2] = (data[state.index + 1] shr 16).toChar()
                block[3] = data[state.index + 1].toChar()
                state.left = (block[0].code shl 16) + block[1].code
                state.right = (block[2].code shl 16) + block[3].code
                // The static helper receives the round-key array and is called before and after
                // each block.
                BlockCipherState.mixKeys(roundKeys)
                // Each round xors left with its round key and applies the round function; a
                // reflective helper combines the result with the state, and the halves shift so
                // the new value becomes right.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val roundValue = BlockCipherState.roundFunction(state.left)
                    val next = try {
                        var method: Any? = CommonConfigBuilder.methodCache[-1309309778]
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                51 - (ViewConfiguration.getPressedStateDuration() shr 16),
                                Gravity.getAbsoluteGravity(0, 0).toChar(),
                                ImageFormat.getBitsPerPixel(0) + 747
                            ) as Class<*>
                            val b: Byte = 0
                            val b1: Byte = b
                            method = cls.getMethod(
                                labelName(b.toShort(), b1.toInt(), b1.toInt()),
                                Any::class.java,
                                Int::class.javaPrimitiveType,
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-1309309778, method)
                        }
                        (method as Method).invoke(null, state, roundValue, state, state) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    state.left = state.right
                    state.right = next
                }
                // Undoes the last round's swap before the final whitening, which uses round keys
                // 16 and 17, so the array needs at least 18 entries.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                // Logical shifts (ushr) keep the high halves free of sign bits when they are split
                // back into chars.
                block[0] = (state.left ushr 16).toChar()
                block[1] = state.left.toChar()
                block[2] = (state.right ushr 16).toChar()
                block[3] = state.right.toChar()
                BlockCipherState.mixKeys(roundKeys)
                // The four chars go to positions index*2 through index*2 + 3, so the result array
                // of data.size * 2 chars fits as long as index steps by two per block.
                result[state.index * 2] = block[0]
                result[state.index * 2 + 1] = block[1]
                result[state.index * 2 + 2] = block[2]
                result[state.index * 2 + 3] = block[3]
                // advances the block index
                try {
                    var method: Any? = CommonConfigBuilder.methodCache[-1770567972]
                    if (method == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 50,
                            (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                            TextUtils.indexOf("", '0') + 3218
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b + 1).toByte()
                        method = cls.getMethod(
                            labelName(b.toShort(), b1.toInt(), (b1 - 1).toByte().toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-1770567972, method)
                    }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Keeps only the first length chars, which trims the decoded block to the label's real
            // size.
            out[0] = String(result, 0, length)
        }

        /**
         * Builds a short byte string: the first byte is b + 112, and each later byte adds the next
         * key byte to the running value. The output holds 1 - 2*s bytes.
         */
        private fun methodName(b: Byte, s: Short, b1: Byte): String {
            var value = b + 112
            val doubled = s * 2
            val bytes = keyBytes
            // Key reading starts at 4 - 4*b1, so the call sites with b1 equal to zero start at
            // index 4.
            var position = 4 - b1 * 4
            val out = ByteArray(1 - doubled)
            val last = 0 - doubled
            var index = 0
            // When no key bytes are loaded, the start value is shifted by the starting position
            // and the position moves forward by one.
            if (bytes == null) {
                val skip = position
                position++
                value += skip
            }
            // With s equal to zero, last is 0, so the loop returns after writing one byte and
            // never reads the key array.
            while (true) {
                out[index] = value.toByte()
                if (index == last) {
                    // each byte maps to the char with the same low 8 bits
                    return String(out, Charsets.ISO_8859_1)
                }
                val next = bytes!![position]
                index++
                position++
                value += next
            }
        }

        /**
         * Counterpart of methodName for decodeLabel: it starts from i + 65 and subtracts each next
         * key byte, producing 1 - 3*s bytes.
         */
        private fun labelName(s: Short, i: Int, i1: Int): String {
            val size = 1 - s * 3
            var position = 3 - i1 * 4
            var value = i + 65
            val bytes = labelKeyBytes
            val out = ByteArray(size)
            var index = 0
            // When no key bytes are loaded, the start value is lowered by the output size.
            if (bytes == null) {
                value = -size + value
            }
            while (true) {
                out[index] = value.toByte()
                index++
                position++
                if (index == size) {
                    // each byte maps to the char with the same low 8 bits
                    return String(out, Charsets.ISO_8859_1)
                }
                // Reached only when more than one byte is needed, because the size check just
                // above returns first when size is 1.
                value = -bytes!![position] + value
            }
        }

        /**
         * Sets the three shared xor keys that decodeString combines with its fixed mask; init
         * calls this before any decoding takes place.
         */
        @JvmStatic
        internal fun initKeys() {
            xorLong = -6347918340708178871L
            xorInt = -555293623
            xorChar = '\u37a2'
        }

        /**
         * Installs methodName's key bytes and the offset whose low bits decodeString uses when
         * choosing helper names.
         */
        @JvmStatic
        internal fun initKeyBytes() {
            keyBytes = byteArrayOf()
            keyOffset = 239
        }

        /**
         * Installs labelName's key bytes and their offset; decodeLabel depends on these through
         * labelName.
         */
        @JvmStatic
        internal fun initLabelKeyBytes() {
            labelKeyBytes = byteArrayOf()
            labelKeyOffset = 30
        }
    }
}
