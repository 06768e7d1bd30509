/*
 * Holds one face-match record (an id, a match type, a completed flag and a synced flag) and gives
 * it value equality, a hash, a text form and a copy operation. The accessors and most other
 * members also advance static counters in the companion, always modulo 128, and several branches
 * test the parity of those sums. hashCode and touch both route through dispatch, whose selector
 * picks either the hash computation or a rewrite of the completed flag. toString builds its labels
 * with decryptString, which maps characters through reflectively looked-up methods and a pair-wise
 * table substitution. copyOf produces a new entity marked as synced.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.face_match

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.modules.FaceMatch

import java.lang.reflect.Method

/**
 * entityId and synced are fixed at construction; entityMatchType is a var but nothing here assigns
 * it, and completed is reassigned only by updateCompleted.
 */
class FaceMatchEntity(private val entityId: Long, private var entityMatchType: FaceMatch.MatchType, private var completed: Boolean, private val synced: Boolean) {

    /**
     * Default record: id 0, ID_SELFIE, neither completed nor synced.
     */
    constructor() : this(0L, FaceMatch.MatchType.ID_SELFIE, false, false)

    /**
     * Both writes to counter come from the recognitionState read once at entry, so the second
     * write wins: with recognitionState 0, counter ends at 43.
     */
    fun getId(): Long {
        val recognitionState = Companion.recognitionState
        Companion.counter = (recognitionState + 49) % 128
        val l = this.entityId
        Companion.counter = (recognitionState + 43) % 128
        return l
    }

    /**
     * recognitionState takes counter + 55 modulo 128, and the stored type is returned on the even
     * branch of that sum.
     */
    fun getMatchType(): FaceMatch.MatchType {
        val i = Companion.counter + 55
        Companion.recognitionState = i % 128
        return if (i % 2 == 0) {
            this.entityMatchType
        } else {
            throw NullPointerException()
        }
    }

    /**
     * Both writes derive from the same counter value, so recognitionState ends at (counter + 119)
     * % 128; the flag itself is returned unchanged.
     */
    fun isCompleted(): Boolean {
        val i = Companion.counter
        Companion.recognitionState = (i + 39) % 128
        val z = this.completed
        Companion.recognitionState = (i + 119) % 128
        return z
    }

    /**
     * With counter at 107 after class initialisation, the sum is 212, which is even, so the stored
     * synced flag is returned.
     */
    fun isSynced(): Boolean {
        val i = Companion.counter + 105
        Companion.recognitionState = i % 128
        return if (i % 2 != 0) {
            throw ArithmeticException()
        } else {
            this.synced
        }
    }

    /**
     * Fields are compared in the order id, match type, completed, synced, and the first mismatch
     * returns false; a mismatch on match type also advances recognitionState.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FaceMatchEntity) {
            return false
        }
        val other2 = other as FaceMatchEntity?
        if (this.entityId != other2!!.entityId) {
            return false
        }
        if (this.entityMatchType != other2.entityMatchType) {
            val i = Companion.counter + 57
            Companion.recognitionState = i % 128
            return false
        }
        if (this.completed != other2.completed) {
            return false
        }
        if (this.synced != other2.synced) {
            return false
        }
        val i2 = Companion.counter + 35
        Companion.recognitionState = i2 % 128
        if (i2 % 2 != 0) {
            throw ArithmeticException()
        }
        return true
    }

    /**
     * The selector in dispatch works out to code + offset, so -1573874798 + 1573874798 gives 0,
     * which is not 1, and the hash branch runs; the identity argument has no effect on which
     * branch is taken.
     */
    override fun hashCode(): Int {
        return dispatch(arrayOf<Any?>(this), -1573874798, 1573874798, System.identityHashCode(this)) as Int
    }

    /**
     * Produces label, id, label, match type, label, completed, label, synced and a closing label,
     * where each label comes from decryptString and each length and key comes from a platform call
     * that returns a fixed value on ordinary devices, such as a second length of 12 because
     * makeMeasureSpec(0, 0) is 0.
     */
    override fun toString(): String {
        val l = this.entityId
        val matchType = this.entityMatchType
        val z = this.completed
        val z2 = this.synced
        val sb = StringBuilder(103)
        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        val length1 = 20 - if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1
        val key1 = (Color.blue(0) + 121).toByte()
        val objArr = arrayOfNulls<Any>(1)
        decryptString(length1, "", key1, objArr)
        // intern() returns the canonical pooled instance of the decoded label before it is
        // appended.
        sb.append((objArr[0] as String).intern()).append(l)
        val length2 = 12 - View.MeasureSpec.makeMeasureSpec(0, 0)
        val maxVolume = AudioTrack.getMaxVolume()
        val key2 = (126 - if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1).toByte()
        val objArr2 = arrayOfNulls<Any>(1)
        decryptString(length2, "", key2, objArr2)
        sb.append((objArr2[0] as String).intern()).append(matchType)
        val length3 = TextUtils.getOffsetBefore("", 0) + 14
        val key3 = (38 - (ViewConfiguration.getTouchSlop() shr 8)).toByte()
        val objArr3 = arrayOfNulls<Any>(1)
        decryptString(length3, "", key3, objArr3)
        sb.append((objArr3[0] as String).intern()).append(z)
        val length4 = 11 - (ViewConfiguration.getFadingEdgeLength() shr 16)
        val key4 = (51 - ExpandableListView.getPackedPositionGroup(0L)).toByte()
        val objArr4 = arrayOfNulls<Any>(1)
        decryptString(length4, "", key4, objArr4)
        sb.append((objArr4[0] as String).intern()).append(z2)
        val length5 = ExpandableListView.getPackedPositionType(0L) + 1
        val key5 = (ExpandableListView.getPackedPositionType(0L) + 35).toByte()
        val objArr5 = arrayOfNulls<Any>(1)
        decryptString(length5, "", key5, objArr5)
        val sb2 = sb.append((objArr5[0] as String).intern()).toString()
        val i = Companion.counter + 73
        Companion.recognitionState = i % 128
        if (i % 2 != 0) {
            throw ArithmeticException()
        }
        return sb2
    }

    /**
     * The selector here is 1022152018 + (-1022152017) = 1, so dispatch calls updateCompleted
     * instead of hashing.
     */
    fun touch() {
        dispatch(arrayOf<Any?>(this), 1022152018, -1022152017, System.identityHashCode(this))
    }

    companion object {
        /**
         * Bytes that decodeName adds one by one as deltas; set by initStringTable during class
         * initialisation.
         */
        private var stringTable: ByteArray? = null

        private var tableOffset = 0

        /**
         * Substitution alphabet for decryptString, laid out row by row in a grid whose row length
         * is derived from encodedKey; each entry is mapped through a reflective method before use.
         */
        private var encodedChars: CharArray? = null

        /**
         * Mapped through the same reflective method as the alphabet, and its resulting code
         * becomes the grid width in decryptString.
         */
        private var encodedKey: Char = '\u0000'

        // Opaque control-flow counters advanced on most calls.
        private var stepA = 0

        private var stepB = 0

        /**
         * recognitionState and counter are shared by every instance; each write is a non-negative
         * sum taken modulo 128, so they stay within 0 to 127.
         */
        private var recognitionState = 0

        private var counter = 0

        /**
         * The tables are set before any decoding can run; with recognitionState 0 the sum is 107,
         * which is odd, so counter becomes 107 and initialisation completes.
         */
        init {
            initStringTable()
            stepA = 0
            stepB = 1
            recognitionState = 0
            counter = 1
            initEncodedChars()
            val i = recognitionState + 107
            counter = i % 128
            if (i % 2 == 0) {
                throw NullPointerException()
            }
        }

        /**
         * Either computes the hash code of the entity in args[0] or updates its completed flag,
         * depending on the value derived from the three codes.
         */
        @JvmStatic
        fun dispatch(args: Array<Any?>, code: Int, offset: Int, identity: Int): Any? {
            // The bitwise terms below reduce bit by bit to code + offset; the truth table over
            // code, offset and identity bits gives 0, 0, 1, 1, 1, 1, 2, 2, so identity cancels
            // out.
            val notCode = code.inv()
            val maskA = (notCode or identity).inv()
            val notOffset = offset.inv()
            val notIdentity = identity.inv()
            var syncedBit = 1
            val selector = code * 141 + offset * -139 +
                ((notCode or offset).inv() or maskA) * -280 +
                (maskA or (notOffset or identity).inv()) * 140 +
                ((code or (notIdentity or notOffset)).inv() or ((offset or (notCode or notIdentity)).inv() or (notCode or notOffset or identity).inv())) * 140
            val result: Any?
            if (selector != 1) {
                val entity = args[0] as FaceMatchEntity
                // The hash is ((id hash * 31 + type hash) * 31 + completed bit) * 31 + synced bit,
                // where each bit is 1 for true and 0 for false, which is consistent with equals
                // comparing the same four fields.
                val base = (entity.entityId.hashCode() * 31 + entity.entityMatchType.hashCode()) * 31
                val completedBit = if (entity.completed) 1 else 0
                if (completedBit == 1) {
                    val i = counter + 57
                    recognitionState = i % 128
                }
                val partial = (base + completedBit) * 31
                val syncedValue = if (entity.synced) 1 else 0
                // syncedBit starts at 1 and is replaced only when the flag is false, so it always
                // ends equal to syncedValue.
                if (syncedValue != 1) {
                    syncedBit = syncedValue
                } else {
                    val i = recognitionState + 49
                    counter = i % 128
                }
                result = partial + syncedBit
            } else {
                result = updateCompleted(args)
            }
            return result
        }

        /**
         * completed becomes whether counter + 73 is even: with counter 107 the sum is 180,
         * recognitionState becomes 52, completed becomes true, and counter becomes 77.
         */
        private fun updateCompleted(args: Array<Any?>): Any? {
            val entity = args[0] as FaceMatchEntity
            val i = counter + 73
            var next = i % 128
            recognitionState = next
            entity.completed = i % 2 == 0
            next += 25
            counter = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return null
        }

        @JvmStatic
        fun copyOf(original: FaceMatchEntity): FaceMatchEntity {
            val i = counter + 123
            recognitionState = i % 128
            return if (i % 2 != 0) {
                newInstance(original.entityId, original.entityMatchType, original.completed, true)
            } else {
                newInstance(original.entityId, original.entityMatchType, original.completed, true)
            }
        }

        /**
         * The constructed entity always has synced set to true, and recognitionState advances by
         * 45 modulo 128.
         */
        private fun newInstance(id: Long, matchType: FaceMatch.MatchType, isCompleted: Boolean, isSynced: Boolean): FaceMatchEntity {
            val entity = FaceMatchEntity(id, matchType, isCompleted, true)
            val i = counter + 45
            recognitionState = i % 128
            return if (i % 2 == 0) {
                entity
            } else {
                entity
            }
        }

        /** Decodes an obfuscated string of the given length with the given key and stores it in dest[0]. */
        private fun decryptString(length: Int, encoded: String?, key: Byte, dest: Array<Any?>) {
            val entryStep = stepB + 53
            stepA = entryStep % 128
            if (entryStep % 2 != 0) {
                throw NullPointerException()
            }
            // The encoded characters are what the pair loop reads; a null encoded string leaves cs
            // null.
            val cs = encoded?.toCharArray()
            val state = CipherState()
            // Each alphabet character is mapped into a local copy only, so encodedChars keeps its
            // stored contents across calls.
            var table = encodedChars
            if (table != null) {
                val size = table.size
                val decoded = CharArray(size)
                var index = 0
                while (index < size) {
                    val step = stepB + 93
                    stepA = step % 128
                    val odd = step % 2 != 0
                    val c = table[index]
                    val charValue = try {
                        // The reflective Method is cached under an integer key, so class
                        // resolution and name building happen only on the first miss.
                        var method = CommonConfigBuilder.methodCache.get(136519697)
                        if (method == null) {
                            val cls = if (odd) {
                                val first = 47 - Drawable.resolveOpacity(0, 0)
                                val second = TextUtils.getOffsetAfter("", 0).toChar()
                                val complexToFloat = TypedValue.complexToFloat(0)
                                CommonConfigBuilder.resolveClass(first, second,
                                    2718 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1)) as Class<*>
                            } else {
                                val pointLength = PointF.length(0.0f, 0.0f)
                                CommonConfigBuilder.resolveClass(47 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                                    ExpandableListView.getPackedPositionGroup(0L).toChar(),
                                    MotionEvent.axisFromString("") + 2719) as Class<*>
                            }
                            val nameByte: Byte = 0
                            // The looked-up method takes one int and is invoked with a null
                            // receiver, so it has to be static.
                            method = cls.getMethod(decodeName(nameByte, nameByte.toShort(), nameByte.toShort()), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(136519697, method)
                        }
                        (method as Method).invoke(null, c.code) as Char
                    } catch (e: Throwable) {
                        // Method.invoke wraps failures in InvocationTargetException; rethrowing
                        // the cause surfaces the original exception to the caller.
                        throw e.cause ?: e
                    }
                    decoded[index] = charValue
                    if (odd) {
                        throw ArithmeticException()
                    }
                    index++
                }
                table = decoded
            }
            val keyChar = encodedKey
            val keyValue = try {
                var method = CommonConfigBuilder.methodCache.get(136519697)
                if (method == null) {
                    val cls = CommonConfigBuilder.resolveClass(KeyEvent.getDeadChar(0, 0) + 47,
                        (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                        2718 - TextUtils.getTrimmedLength("")) as Class<*>
                    val nameByte: Byte = 0
                    method = cls.getMethod(decodeName(nameByte, nameByte.toShort(), nameByte.toShort()), Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache.put(136519697, method)
                }
                (method as Method).invoke(null, keyChar.code) as Char
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The mapped key's code is the grid width that turns a row and column into a flat
            // index, row * width + column.
            val width = keyValue.code
            val output = CharArray(length)
            val evenLength: Int
            // An odd-length input has its last character shifted down by key on its own, so the
            // pair loop sees an even count: for length 19, output[18] is cs[18] minus key.
            if (length % 2 != 0) {
                evenLength = length - 1
                output[evenLength] = (cs!![evenLength].code - key).toChar()
            } else {
                evenLength = length
            }
            if (evenLength > 1) {
                state.index = 0
                while (state.index < evenLength) {
                    state.firstChar = cs!![state.index]
                    state.secondChar = cs[state.index + 1]
                    // A pair of identical characters is not looked up in the grid; both are
                    // shifted down by key.
                    if (state.firstChar == state.secondChar) {
                        output[state.index] = (state.firstChar.code - key).toChar()
                        output[state.index + 1] = (state.secondChar.code - key).toChar()
                    } else {
                        // The column returned by this reflective call, compared with
                        // state.secondColumn, selects which of the three grid rules applies to the
                        // pair.
                        val column = try {
                            var method = CommonConfigBuilder.methodCache.get(-249127856)
                            if (method == null) {
                                val first = View.resolveSizeAndState(0, 0, 0) + 50
                                val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                                val cls = CommonConfigBuilder.resolveClass(first,
                                    ((if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1) + 1).toChar(),
                                    3217 - View.MeasureSpec.makeMeasureSpec(0, 0)) as Class<*>
                                val nameByte: Byte = 1
                                val offsetByte = (nameByte - 1).toByte()
                                method = cls.getMethod(decodeName(nameByte, offsetByte.toShort(), offsetByte.toShort()),
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                    Int::class.javaPrimitiveType, Any::class.java, Any::class.java, Int::class.javaPrimitiveType, Any::class.java)
                                CommonConfigBuilder.methodCache.put(-249127856, method)
                            }
                            (method as Method).invoke(null, state, state, width, state, state, width, state, state, width,
                                state, state, width, state) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        // Same-column case: a second reflective call gives the first output index,
                        // and the second output comes from secondRow * width + secondColumn.
                        if (column == state.secondColumn) {
                            val pairIndex = try {
                                var method = CommonConfigBuilder.methodCache.get(348145677)
                                if (method == null) {
                                    method = (CommonConfigBuilder.resolveClass(74 - (KeyEvent.getMaxKeyCode() shr 16),
                                        (ViewConfiguration.getTouchSlop() shr 8).toChar(),
                                        145 - (ViewConfiguration.getDoubleTapTimeout() shr 16)) as Class<*>)
                                        .getMethod("", Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                            Int::class.javaPrimitiveType, Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                            Int::class.javaPrimitiveType, Any::class.java, Int::class.javaPrimitiveType, Any::class.java)
                                    CommonConfigBuilder.methodCache.put(348145677, method)
                                }
                                (method as Method).invoke(null, state, state, width, width, state, state, width, width,
                                    state, width, state) as Int
                            } catch (e: Throwable) {
                                throw e.cause ?: e
                            }
                            val secondIndex = state.secondRow * width + state.secondColumn
                            output[state.index] = table!![pairIndex]
                            output[state.index + 1] = table[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            stepB = (stepA + 85) % 128
                            // Same-row case: both columns move one place left with wrap-around, so
                            // with width 5 column 0 becomes (0 + 5 - 1) % 5 = 4.
                            state.firstColumn = (state.firstColumn + width - 1) % width
                            state.secondColumn = (state.secondColumn + width - 1) % width
                            val firstIndex = state.firstRow * width + state.firstColumn
                            val secondIndex = state.secondRow * width + state.secondColumn
                            output[state.index] = table!![firstIndex]
                            output[state.index + 1] = table[secondIndex]
                            stepA = (stepB + 85) % 128
                        } else {
                            // Remaining case: each character takes the other's column in its own
                            // row, so cells (r1, c1) and (r2, c2) become (r1, c2) and (r2, c1).
                            val firstIndex = state.firstRow * width + state.secondColumn
                            val secondIndex = state.secondRow * width + state.firstColumn
                            output[state.index] = table!![firstIndex]
                            output[state.index + 1] = table[secondIndex]
                            stepA = (stepB + 19) % 128
                        }
                    }
                    state.index += 2
                }
            }
            // stepB is not changed inside this loop, so every iteration takes the same branch; on
            // the odd branch i jumps by 114, which ends the loop after one step for any length up
            // to 114.
            var i = 0
            while (i < length) {
                val step = stepB + 103
                stepA = step % 128
                if (step % 2 != 0) {
                    output[i] = (output[i].code xor 0x3695).toChar()
                    i += 114
                    continue
                }
                output[i] = (output[i].code xor 0x359a).toChar()
                i++
            }
            // The output array is wrapped in a new String that covers all length characters.
            dest[0] = String(output)
        }

        /** Builds a reflective method name from the string table. */
        private fun decodeName(base: Byte, offset: Short, count: Short): String {
            var value = 104 - base * 2
            val last = count * 3
            val bytes = stringTable
            var position = 4 - offset * 3
            val out = ByteArray(last + 1)
            var index = 0
            if (bytes == null) {
                value = position + last
                position++
            }
            out[index] = value.toByte()
            while (index != last) {
                index++
                value += bytes!![position]
                position++
                out[index] = value.toByte()
            }
            // Each byte is masked to 0 to 255 before becoming a char, so negative bytes map to the
            // upper half of that range rather than to negative codes.
            return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
        }

        /**
         * Called from the companion's init before any decoding, so decryptString sees these values
         * on its first call.
         */
        internal fun initEncodedChars() {
            encodedChars = charArrayOf()
            encodedKey = '\u599e'
        }

        /**
         * Also called from init, ahead of the counters being set, so decodeName has its table in
         * place.
         */
        internal fun initStringTable() {
            stringTable = byteArrayOf()
            tableOffset = 106
        }
    }
}
