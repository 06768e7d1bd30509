/*
 * Pairs a SessionConfigEntity with a DelayedOnboardingEntity as one value whose equality, hash and
 * string form cover both entities. The companion holds counters that most methods move forward
 * modulo 128 as they run, plus keys and a byte table that init sets once. toString builds its text
 * from three pieces that decode produces. decode runs a 16-round routine over pairs of chars, and
 * the round functions are looked up by reflection and cached in CommonConfigBuilder.methodCache
 * under numeric keys. init must run initTable before methodName reads stringTable, and initKeys
 * before decode reads the keys.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IndexHolder
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.SessionConfigEntity
import java.lang.reflect.Method

/**
 * Both entities are private; sessionConfig() is the only accessor shown, and equals, hashCode and
 * toString read both.
 */
class SessionConfigAndDelayedOnboarding(
        private val sessionConfig: SessionConfigEntity,
        private val delayedOnboarding: DelayedOnboardingEntity) {

    /**
     * The returned value never depends on the counters. After init, maskState is 93, so a first
     * call sets recognitionState to (93+59)%128 = 24 and maskState to (24+43)%128 = 67.
     */
    fun sessionConfig(): SessionConfigEntity {
        val step = maskState + 59
        recognitionState = step % 128
        val next = recognitionState + 43
        maskState = next % 128
        return sessionConfig
    }

    companion object {
        // Cipher keys used by decode
        private var keyA: Char = '\u0000'
        private var keyB: Char = '\u0000'
        private var keyC: Char = '\u0000'
        private var keyD: Char = '\u0000'
        // Byte table from which reflective method names are built
        private var stringTable: ByteArray? = null
        private var tableLength: Int = 0
        // Control flow state counters
        private var stateIndex: Int = 0
        private var stateCounter: Int = 0
        private var recognitionState: Int = 0
        private var maskState: Int = 0

        /**
         * This block runs once, when the class is initialised, so every instance shares the table,
         * keys and counters. When it finishes, stateIndex is 0, stateCounter is 1,
         * recognitionState is 0 and maskState is (0+93)%128 = 93.
         */
        init {
            initTable()
            stateIndex = 0
            stateCounter = 1
            recognitionState = 0
            maskState = 1
            initKeys()
            val step = recognitionState + 93
            maskState = step % 128
        }

        /**
         * decode reads each key through .code. keyB and keyD are first XORed with the long
         * constant and narrowed to Char before they enter the round mix.
         */
        private fun initKeys() {
            keyD = '\u0941'
            keyA = '\u6b49'
            keyB = '\ucb67'
            keyC = '\u1d51'
        }

        private fun initTable() {
            stringTable = byteArrayOf()
            tableLength = 132
        }

        // Builds a method name from the byte table
        private fun methodName(first: Byte, second: Short, third: Short): String {
            // The name starts at second*6+108 and is third*3+1 bytes long. Reading starts at
            // first+4, and each later byte adds the next table entry to the running value. Every
            // call in decode passes first = -1 and third = 0, which gives length 1, so the loop
            // returns before it touches the table.
            var value = second * 6 + 108
            val length = third * 3 + 1
            var position = first + 4
            val table = stringTable
            val bytes = ByteArray(length)
            var idx = 0
            // With no table, the starting value is replaced by position + length.
            if (table == null) {
                value = position + length
            }
            while (true) {
                val next = idx + 1
                bytes[idx] = value.toByte()
                if (next == length) {
                    // ISO_8859_1 maps each byte to exactly one char, so the name has exactly
                    // length chars.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                position++
                value += table!![position]
                idx = next
            }
        }

        // Decodes an encoded string in 16-round blocks of two chars; the rounds run through reflectively resolved methods
        private fun decode(encoded: String?, length: Int, out: Array<Any?>) {
            // stateIndex is derived from stateCounter here, and stateCounter is updated again only
            // for non-null input.
            val entry = stateCounter + 95
            stateIndex = entry % 128
            if (entry % 2 != 0) {
                throw NullPointerException()
            }
            if (encoded != null) {
                val next = stateIndex + 3
                stateCounter = next % 128
            }
            val chars = encoded!!.toCharArray()
            val holder = IndexHolder()
            val decoded = CharArray(chars.size)
            holder.index = 0
            // Input is consumed two chars per pass, and decoded is sized to match. Every slot from
            // index to index+1 is written.
            val block = CharArray(2)
            while (holder.index < chars.size) {
                val step = stateCounter + 67
                stateIndex = step % 128
                // sum starts at 58224 and drops by 40503 after each of the 16 rounds, so it is
                // 17721 after the first round and goes negative from the second.
                var sum = 58224
                if (step % 2 != 0) {
                    block[1] = chars[holder.index]
                    block[1] = chars[holder.index / 0]
                } else {
                    // This branch reads index+1, so it needs the remaining input to hold a full
                    // pair.
                    block[0] = chars[holder.index]
                    block[1] = chars[holder.index + 1]
                }
                try {
                    for (round in 0 until 16) {
                        val right = block[1]
                        val left = block[0]
                        // The left half is mixed with sum and with its own value shifted left by 4
                        // plus a key derived from keyB. The right half, this mix, left>>>5 and
                        // keyC go to the reflective call, whose Char result becomes the new right
                        // half.
                        val mixedLeft = (left.code + sum) xor
                                ((left.code shl 4) + (keyB.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                        val shiftedLeft = left.code ushr 5
                        // The class and method are resolved only on a cache miss. Later rounds and
                        // later calls reuse the cached Method.
                        var roundMethod: Any? = CommonConfigBuilder.methodCache.get(450110991)
                        if (roundMethod == null) {
                            // The three arguments to resolveClass are computed from platform calls
                            // instead of written as literals.
                            val type = CommonConfigBuilder.resolveClass(TextUtils.indexOf("", '0', 0) + 38,
                                    ((ViewConfiguration.getTouchSlop() shr 8) + 26629).toChar(),
                                    3085 - View.MeasureSpec.makeMeasureSpec(0, 0)) as Class<*>
                            val first: Byte = -1
                            val second = (first + 1).toByte()
                            roundMethod = type.getMethod(methodName(first, second.toShort(), second.toShort()),
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(450110991, roundMethod)
                        }
                        val newRight = (roundMethod as Method).invoke(null, right.code, mixedLeft, shiftedLeft, keyC.code) as Char
                        block[1] = newRight
                        val currentLeft = block[0]
                        val mixedRight = (newRight.code + sum) xor
                                ((newRight.code shl 4) + (keyD.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                        val shiftedRight = newRight.code ushr 5
                        // This lookup uses the same cache key as the first half of the round, so
                        // once that entry is stored, this branch is skipped.
                        var secondMethod: Any? = CommonConfigBuilder.methodCache.get(450110991)
                        if (secondMethod == null) {
                            val type = CommonConfigBuilder.resolveClass((ViewConfiguration.getScrollDefaultDelay() shr 16) + 37,
                                    (26629 - Color.argb(0, 0, 0, 0)).toChar(),
                                    (ViewConfiguration.getEdgeSlop() shr 16) + 3085) as Class<*>
                            val first: Byte = -1
                            val second = (first + 1).toByte()
                            secondMethod = type.getMethod(methodName(first, second.toShort(), second.toShort()),
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(450110991, secondMethod)
                        }
                        // The mirror step mixes the new right half with keyD, and the result
                        // replaces the left half using keyA.
                        block[0] = (secondMethod as Method).invoke(null, currentLeft.code, mixedRight, shiftedRight, keyA.code) as Char
                        sum -= 40503
                    }
                    // The finished pair is stored at the same positions it was read from.
                    decoded[holder.index] = block[0]
                    decoded[holder.index + 1] = block[1]
                    // This lookup uses a separate cache key and a method that takes two Object
                    // parameters, and it is invoked with holder for both. Nothing else in the loop
                    // changes holder.index, so progress through the input depends on this call.
                    var advanceMethod: Any? = CommonConfigBuilder.methodCache.get(2107310261)
                    if (advanceMethod == null) {
                        val scrollFriction = ViewConfiguration.getScrollFriction()
                        val type = CommonConfigBuilder.resolveClass(Drawable.resolveOpacity(0, 0) + 37,
                                ((if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 26628).toChar(),
                                3084 - ExpandableListView.getPackedPositionChild(0L)) as Class<*>
                        val first: Byte = -1
                        val second = (-first).toByte()
                        advanceMethod = type.getMethod(methodName(first, second.toShort(), (second - 1).toByte().toShort()),
                                Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(2107310261, advanceMethod)
                    }
                    (advanceMethod as Method).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException. Rethrowing the cause lets callers see the
                    // original exception.
                    throw e.cause ?: e
                }
            }
            // Only the first length decoded chars become the result. A length larger than the
            // decoded array makes the String constructor throw.
            out[0] = String(decoded, 0, length)
        }
    }

    /**
     * An identical reference short-circuits to true. Two instances of this class are equal only
     * when both entity pairs are equal, and only the mismatched-type path touches the counters.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is SessionConfigAndDelayedOnboarding) {
            if (sessionConfig != other.sessionConfig) {
                return false
            }
            if (delayedOnboarding != other.delayedOnboarding) {
                return false
            }
            return true
        }
        val state = recognitionState
        val step = state + 1
        maskState = step % 128
        val next = state + 125
        maskState = next % 128
        return false
    }

    override fun hashCode(): Int {
        val step = recognitionState + 109
        maskState = step % 128
        // The usual 31-multiplier combine: entity hashes of 3 and 5 give 3*31+5 = 98.
        val re = sessionConfig.hashCode() * 31 + delayedOnboarding.hashCode()
        val next = maskState + 121
        recognitionState = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return re
    }

    /**
     * The three decoded pieces surround the two entities in order: piece, sessionConfig, piece,
     * delayedOnboarding, piece. The capacity of 101 only sets the builder's initial size.
     */
    override fun toString(): String {
        val sessionCon = sessionConfig
        val onboarding = delayedOnboarding
        val builder = StringBuilder(101)
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        // The length is 48 plus the sign of the returned degrees, so it is 47, 48 or 49.
        val firstLength = (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 48
        val firstPart = arrayOfNulls<Any>(1)
        decode("", firstLength, firstPart)
        // intern returns the pooled canonical copy of the decoded text.
        builder.append((firstPart[0] as String).intern()).append(sessionCon)
        val packedPosition = ExpandableListView.getPackedPositionForGroup(0)
        // The length is 20 minus the sign of the packed position, so it is 19, 20 or 21.
        val secondLength = 20 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1)
        val secondPart = arrayOfNulls<Any>(1)
        decode("", secondLength, secondPart)
        builder.append((secondPart[0] as String).intern()).append(onboarding)
        val scrollFriction = ViewConfiguration.getScrollFriction()
        // This length is just the sign of the scroll friction.
        val thirdLength = if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1
        val thirdPart = arrayOfNulls<Any>(1)
        decode("", thirdLength, thirdPart)
        val result = builder.append((thirdPart[0] as String).intern()).toString()
        val step = recognitionState + 61
        maskState = step % 128
        if (step % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return result
    }
}
