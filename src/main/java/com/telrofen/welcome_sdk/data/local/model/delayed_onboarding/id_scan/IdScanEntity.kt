/*
 * Holds one ID-scan record (two image paths, ID type, scan step, capture type, and completion and
 * sync flags) as an immutable value with field-by-field equality and hashing. toString builds its
 * text by appending each field after a label that one of two companion decoders produces at run
 * time instead of a literal. Both decoders get helper methods by reflection: a class comes from
 * CommonConfigBuilder.resolveClass, a name from buildName, and each Method is stored in
 * CommonConfigBuilder.methodCache under a fixed int key, so each lookup happens once per key.
 * dispatch lets callers that pack their arguments read idType.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan

import android.graphics.Color
import android.graphics.PointF
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecryptCursor
import com.telrofen.welcome_sdk.DecryptState
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType

import java.lang.reflect.Method

/**
 * Every property is a constructor val, so instances cannot change after creation. equals, hashCode
 * and toString are written out below and replace the generated ones, while copy and componentN
 * still come from the data modifier.
 */
data class IdScanEntity(

    val id: Long,

    val frontIdImagePath: String?,

    val backIdImagePath: String?,

    val idType: String?,

    val isSecondId: Boolean,

    val scanStep: String?,

    val captureType: CaptureType,

    val isCompleted: Boolean,

    val isSynced: Boolean
) {
    /**
     * Shared tables, seeds and keys for the label decoders used by toString; all of them are
     * private to the class.
     */
    companion object {
        /**
         * Every table entry and seed that decryptIndexed reads is xored with this key and then
         * narrowed with toInt, so only its low 32 bits, or its low 8 or 16 after toByte or
         * toShort, affect any result.
         */
        private const val SEED_KEY = 0x8c09094e0b97869L
        /**
         * buildName reads this table as a run of per-character increments.
         */
        private val nameTable: ByteArray? = byteArrayOf()
        /**
         * decryptIndexed reads this array only on its branches where byteTable is null.
         */
        private val shortTable: ShortArray? = null
        private val indexSeed = 336533775
        private val lengthSeed = -524715937
        private val charSeed = 681347580
        private val byteTable: ByteArray? = byteArrayOf()
        /**
         * decryptChars xors this key with another constant for transform, and passes it unchanged
         * as the third argument of the first reflected helper.
         */
        private val charKey = -6207072578149627872L

        /** Entry for callers that pass the entity packed in args: the two keys add up to 1 for the ID type. */
        @JvmStatic
        fun dispatch(args: Array<Any?>, first: Int, second: Int, hash: Int): Any? {
            // Throws ClassCastException if args[0] is not an IdScanEntity, and an index exception
            // if args is empty. hash is never read. Any pair that sums to 1 selects idType, for
            // example 0 and 1, or 3 and -2; the Int sum wraps on overflow.
            val entity = args[0] as IdScanEntity
            return when (first + second) {
                1 -> entity.idType
                else -> throw IllegalArgumentException("No IdScanEntity member " + (first + second))
            }
        }

        // Decodes an encrypted label held as a character string.
        private fun decryptChars(data: String?, seed: Int, out: Array<Any?>) {
            // A null data gives a null array to transform.
            val chars = data?.toCharArray()
            // This one cursor is handed twice to the second reflected helper. The loop never
            // increments cursor.index itself, so it ends only through that helper's changes.
            val cursor = DecryptCursor()
            val decoded = DecryptCursor.transform(charKey xor 0x8e22084c0e7873e5UL.toLong(), chars, seed)
            // The first four decoded chars act as a rolling key. Position i is xored with
            // decoded[i % 4], so index 9 mixes with decoded[1]. Writes only touch positions 4 and
            // up, so the key chars stay fixed for the whole loop.
            cursor.index = 4
            while (cursor.index < decoded.size) {
                // dataIndex is the position in the output string, so cursor index 4 maps to 0.
                cursor.dataIndex = cursor.index - 4
                val position = cursor.index
                val mixed = (decoded[cursor.index].code xor decoded[cursor.index % 4].code).toLong()
                val dataIndex = cursor.dataIndex.toLong()
                val key = charKey
                val value = try {
                    // On the first call the Method is resolved and cached; every later call, in
                    // this or any other label, reuses the cached Method.
                    var method = CommonConfigBuilder.methodCache.get(-1815179041)
                    if (method == null) {
                        val nameLength = TextUtils.indexOf("", '0') + 80
                        val distance = PointF.length(0.0f, 0.0f)
                        method = (CommonConfigBuilder.resolveClass(
                            nameLength,
                            ((if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1) + 48234).toChar(),
                            Gravity.getAbsoluteGravity(0, 0) + 445
                        ) as Class<*>)
                            .getMethod(
                                "",
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType
                            )
                        CommonConfigBuilder.methodCache.put(-1815179041, method)
                    }
                    (method as Method).invoke(null, mixed, dataIndex, key) as Char
                } catch (e: Throwable) {
                    // Unwraps InvocationTargetException so the helper's own exception reaches the
                    // caller; a Throwable without a cause is rethrown as is.
                    throw e.cause ?: e
                }
                // The decoded char replaces the mixed one in place, so the same array becomes the
                // output buffer.
                decoded[position] = value
                try {
                    var method = CommonConfigBuilder.methodCache.get(-510646515)
                    if (method == null) {
                        val nameLength = 87 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
                        val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
                        val type = CommonConfigBuilder.resolveClass(
                            nameLength,
                            (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                            TextUtils.lastIndexOf("", '0') + 956
                        ) as Class<*>
                        val zero = 0.toByte()
                        method = type.getMethod(
                            buildName(zero, zero.toShort(), (zero.toInt() or 6).toByte().toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-510646515, method)
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The four key chars are dropped from the result, so decoded must hold at least four
            // chars.
            out[0] = String(decoded, 4, decoded.size - 4)
        }

        // Decodes an encrypted label from the byte table, or from the short table when no byte table is present.
        private fun decryptIndexed(seed: Int, mask: Byte, addend: Short, lengthKey: Int, offset: Int, out: Array<Any?>) {
            // state carries sourceIndex, current, previous and count between the reflected first
            // step and the loop below.
            val state = DecryptState()
            val builder = StringBuilder()
            // A helper maps lengthKey with lengthSeed to the label length. A result of -1 means
            // the length must be read from a table instead.
            var length = try {
                var method = CommonConfigBuilder.methodCache.get(-1293342587)
                if (method == null) {
                    val type = CommonConfigBuilder.resolveClass(
                        (ViewConfiguration.getJumpTapTimeout() shr 16) + 39,
                        (TextUtils.indexOf("", "") + 17520).toChar(),
                        1993 - View.combineMeasuredStates(0, 0)
                    ) as Class<*>
                    val zero = 0.toByte()
                    method = type.getMethod(
                        buildName(zero, zero.toShort(), (zero.toInt() or 0x37).toByte().toInt()),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    // Same cache key as the lookup at 183, so whichever site runs first resolves
                    // the Method for both.
                    CommonConfigBuilder.methodCache.put(-1293342587, method)
                }
                (method as Method).invoke(null, lengthKey, lengthSeed) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val fromTable = length == -1
            if (fromTable) {
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    var index = 0
                    while (index < size) {
                        val raw = table[index]
                        decoded[index] = try {
                            var method = CommonConfigBuilder.methodCache.get(-987807742)
                            if (method == null) {
                                val type = CommonConfigBuilder.resolveClass(
                                    78 - TextUtils.indexOf("", '0', 0),
                                    (Gravity.getAbsoluteGravity(0, 0) + 11005).toChar(),
                                    TextUtils.indexOf("", '0', 0, 0) + 1580
                                ) as Class<*>
                                val zero = 0.toByte()
                                method = type.getMethod(
                                    buildName(zero, zero.toShort(), zero.toInt()),
                                    Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.methodCache.put(-987807742, method)
                            }
                            (method as Method).invoke(null, raw.toInt()) as Byte
                        } catch (e: Throwable) {
                            // Same unwrapping as elsewhere: the helper's own exception propagates.
                            throw e.cause ?: e
                        }
                        index++
                    }
                    table = decoded
                }
                if (table != null) {
                    val tableIndex = try {
                        var method = CommonConfigBuilder.methodCache.get(-1293342587)
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                39 - Color.argb(0, 0, 0, 0),
                                (17520 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                                View.resolveSizeAndState(0, 0, 0) + 1993
                            ) as Class<*>
                            val zero = 0.toByte()
                            method = type.getMethod(
                                buildName(zero, zero.toShort(), (zero.toInt() or 0x37).toByte().toInt()),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-1293342587, method)
                        }
                        (method as Method).invoke(null, offset, indexSeed) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The stored byte after xor, plus the low 32 bits of lengthSeed xor SEED_KEY,
                    // is truncated to a signed byte. The length therefore lies in -128..127, and
                    // any value up to 0 yields an empty label.
                    length = ((byteTable!![tableIndex].toLong() xor SEED_KEY).toInt().toByte() +
                            (lengthSeed.toLong() xor SEED_KEY).toInt()).toByte().toInt()
                } else {
                    // Short-table variant: the same sum truncated to a signed short, in the range
                    // -32768..32767.
                    length = ((shortTable!![offset + (indexSeed.toLong() xor SEED_KEY).toInt()].toLong() xor SEED_KEY)
                        .toInt().toShort() + (lengthSeed.toLong() xor SEED_KEY).toInt()).toShort().toInt()
                }
            }
            // With a length of zero or less, out[0] gets an empty string.
            if (length > 0) {
                // Reading starts at the far end of the run and sourceIndex is decremented at each
                // read, so the table is consumed backwards. One more is added when the length came
                // from a table.
                state.sourceIndex = offset + length - 2 + (indexSeed.toLong() xor SEED_KEY).toInt() +
                        (if (fromTable) 1 else 0)
                val result = try {
                    var method = CommonConfigBuilder.methodCache.get(1823500468)
                    if (method == null) {
                        val type = CommonConfigBuilder.resolveClass(
                            32 - View.resolveSize(0, 0),
                            (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                            KeyEvent.keyCodeFromString("") + 2157
                        ) as Class<*>
                        val zero = 0.toByte()
                        method = type.getMethod(
                            buildName(zero, zero.toShort(), (zero.toInt() or 0x33).toByte().toInt()),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(1823500468, method)
                    }
                    (method as Method).invoke(null, state, seed, charSeed, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result as StringBuilder).append(state.current)
                state.previous = state.current
                var table = byteTable
                if (table != null) {
                    val size = table.size
                    val decoded = ByteArray(size)
                    for (index in 0 until size) {
                        decoded[index] = (table[index].toLong() xor SEED_KEY).toInt().toByte()
                    }
                    table = decoded
                }
                // The choice between byte and short reads depends only on whether byteTable is
                // null; the reads themselves index byteTable or shortTable directly.
                val useBytes = table != null
                state.count = 1
                // count starts at 1, so the loop adds length - 1 chars, for length chars in all.
                // For length 3, one char comes from the helper and two from the table.
                while (state.count < length) {
                    if (useBytes) {
                        val value = (byteTable!![state.sourceIndex--].toLong() xor SEED_KEY).toInt().toByte()
                        // Each char is the previous char code plus ((value + addend) as a signed
                        // byte xor mask). For example, previous 'A' (65) with value 2, addend 0
                        // and mask 0 gives 67, 'C'. The byte cast can wrap, which makes the step
                        // negative.
                        state.current = (state.previous.code + ((value + addend).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (shortTable!![state.sourceIndex--].toLong() xor SEED_KEY).toInt().toShort()
                        state.current = (state.previous.code + ((value + addend).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.count++
                }
            }
            // out is an output parameter; callers read out[0] as a String.
            out[0] = builder.toString()
        }

        // Builds a reflective method name from the name table.
        private fun buildName(base: Byte, length: Short, seed: Int): String {
            // The name is built by accumulation: the first char code is 122 - seed, and each
            // following code adds the next nameTable byte, giving length * 2 + 1 chars.
            val table = nameTable
            var value = 122 - seed
            val last = length * 2
            var position = base * 2 + 4
            val bytes = ByteArray(last + 1)
            var index = -1
            // Without a table, the start value becomes last + start and the read position moves
            // forward by one.
            if (table == null) {
                val start = position
                position++
                value = last + start
            }
            while (true) {
                index++
                bytes[index] = value.toByte()
                // Every caller in this class passes a length of 0, so last is 0. The loop then
                // stores only the first value and returns a one-character name before it reads
                // nameTable.
                if (index == last) {
                    // Each byte is masked to 0..255 before it becomes a char, so values map one to
                    // one onto chars U+0000 to U+00FF.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                val step = table!![position]
                position++
                value += step
            }
        }
    }

    /**
     * Compares all nine properties in declaration order and returns false at the first mismatch.
     * captureType is compared with its own equals.
     */
    override fun equals(other: Any?): Boolean {
        when {
            this === other -> return true
            other !is IdScanEntity -> return false
            id != other.id -> return false
            frontIdImagePath != other.frontIdImagePath -> return false
            backIdImagePath != other.backIdImagePath -> return false
            idType != other.idType -> return false
            isSecondId != other.isSecondId -> return false
            scanStep != other.scanStep -> return false
            captureType != other.captureType -> return false
            isCompleted != other.isCompleted -> return false
            isSynced != other.isSynced -> return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Folds the same nine properties with multiplier 31, so objects that are equal give equal
        // hashes. A null string counts as 0, and each Boolean counts as 1 or 0.
        var result = id.hashCode()
        result = 31 * result + (frontIdImagePath?.hashCode() ?: 0)
        result = 31 * result + (backIdImagePath?.hashCode() ?: 0)
        result = 31 * result + (idType?.hashCode() ?: 0)
        result = 31 * result + (if (isSecondId) 1 else 0)
        result = 31 * result + (scanStep?.hashCode() ?: 0)
        result = 31 * result + captureType.hashCode()
        result = 31 * result + (if (isCompleted) 1 else 0)
        result = 31 * result + (if (isSynced) 1 else 0)
        return result
    }

    override fun toString(): String {
        // 241 is only the starting capacity; the builder grows if the labels and values are
        // longer.
        return StringBuilder(241).also { accumulator ->
            val firstSeed = (ViewConfiguration.getPressedStateDuration() shr 16) + 937037492
            val threadTime = SystemClock.currentThreadTimeMillis()
            val firstMask = ((if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) - 1).toByte()
            val firstAddend = (TextUtils.getOffsetAfter("", 0) + 95).toShort()
            val firstLengthKey = -39 - TextUtils.lastIndexOf("", '0', 0, 0)
            val firstUptime = SystemClock.elapsedRealtimeNanos()
            val firstOffset = (if (firstUptime < 0L) -1 else if (firstUptime == 0L) 0 else 1) + 189374105
            val idLabel = arrayOfNulls<Any>(1)
            decryptIndexed(firstSeed, firstMask, firstAddend, firstLengthKey, firstOffset, idLabel)
            // The decoded label is interned so that equal labels share one String instance. A null
            // path or idType below is appended as the text "null".
            accumulator.append((idLabel[0] as String).intern())
            accumulator.append(id)

            val frontLabel = arrayOfNulls<Any>(1)
            // The empty data string means this label is derived wholly from what transform returns
            // for the given seed.
            decryptChars("", (ViewConfiguration.getScrollBarSize() shr 8) + 1, frontLabel)
            accumulator.append((frontLabel[0] as String).intern())
            accumulator.append(frontIdImagePath)

            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
            val backLabel = arrayOfNulls<Any>(1)
            decryptChars("", 1 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1), backLabel)
            accumulator.append((backLabel[0] as String).intern())
            accumulator.append(backIdImagePath)

            val idTypeLabel = arrayOfNulls<Any>(1)
            decryptChars("", -MotionEvent.axisFromString(""), idTypeLabel)
            accumulator.append((idTypeLabel[0] as String).intern())
            accumulator.append(idType)

            val scrollFriction = ViewConfiguration.getScrollFriction()
            val secondIdLabel = arrayOfNulls<Any>(1)
            decryptChars("", if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1, secondIdLabel)
            accumulator.append((secondIdLabel[0] as String).intern())
            accumulator.append(isSecondId)

            val scanStepLabel = arrayOfNulls<Any>(1)
            decryptChars("", 1 - Color.green(0), scanStepLabel)
            accumulator.append((scanStepLabel[0] as String).intern())
            accumulator.append(scanStep)

            val captureTypeLabel = arrayOfNulls<Any>(1)
            decryptChars("", 1 - View.resolveSizeAndState(0, 0, 0), captureTypeLabel)
            accumulator.append((captureTypeLabel[0] as String).intern())
            // captureType is appended through its own toString.
            accumulator.append(captureType)

            val completedLabel = arrayOfNulls<Any>(1)
            decryptChars("", -TextUtils.lastIndexOf("", '0', 0, 0), completedLabel)
            accumulator.append((completedLabel[0] as String).intern())
            accumulator.append(isCompleted)

            // The last property's label is produced again by decryptIndexed, with a new set of
            // five derived arguments.
            val lastSeed = 937037462 - KeyEvent.getModifierMetaStateMask().toByte()
            val lastUptime = SystemClock.elapsedRealtimeNanos()
            val lastMask = ((if (lastUptime < 0L) -1 else if (lastUptime == 0L) 0 else 1) - 1).toByte()
            val distance = PointF.length(0.0f, 0.0f)
            val lastAddend = ((if (distance > 0.0f) 1 else if (distance == 0.0f) 0 else -1) + 96).toShort()
            val lastLengthKey = TextUtils.getCapsMode("", 0, 0) - 43
            val lastOffset = ExpandableListView.getPackedPositionChild(0L) + 189374122
            val syncedLabel = arrayOfNulls<Any>(1)
            decryptIndexed(lastSeed, lastMask, lastAddend, lastLengthKey, lastOffset, syncedLabel)
            accumulator.append((syncedLabel[0] as String).intern())
            accumulator.append(isSynced)

            val closingLabel = arrayOfNulls<Any>(1)
            // A closing label follows isSynced and ends the text.
            decryptChars("", 1 - (ViewConfiguration.getEdgeSlop() shr 16), closingLabel)
            accumulator.append((closingLabel[0] as String).intern())
        }.toString()
    }

}
