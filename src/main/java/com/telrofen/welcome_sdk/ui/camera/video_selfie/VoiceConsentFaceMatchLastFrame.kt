/*
 * Holds one captured frame as a Base64 string, together with a match confidence and a threshold,
 * and exposes them in the shape of a Kotlin data class: properties, component functions, copy,
 * equals, hashCode and toString. Almost every accessor also advances two counters in the companion
 * object, parityState and parityStep, which all instances share and which each write keeps in
 * 0..127 with a modulo 128 step. toString builds its text from four label strings made by
 * decodeString, placed between the three values. decodeString finds helper methods on classes
 * returned by CommonConfigBuilder.resolveClass, keeps them in CommonConfigBuilder.methodCache
 * under integer keys, and reads characters from the companion's byte or short tables, using
 * decodeName to build the reflected method names.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CharDecodeState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import java.lang.reflect.Method
import kotlin.math.sign

/**
 * The constructor stores its three arguments in private fields without checking them, so an empty
 * image string, a NaN confidence or a negative threshold is kept exactly as given.
 */
class VoiceConsentFaceMatchLastFrame(
    base64Image: String,
    confidence: Float,
    threshold: Float
) {
    private val imageData: String = base64Image
    private val confidenceValue: Float = confidence
    private val thresholdValue: Float = threshold

    /**
     * Returns imageData unchanged. The two counter writes only move shared state: with parityStep
     * 1, parityState becomes 36 and then 38.
     */
    val base64Image: String
        get() {
            val step = parityStep
            parityState = (step + 35) % 128
            val value = imageData
            parityState = (step + 37) % 128
            return value
        }

    /**
     * Adds 113 to parityState and stores the sum modulo 128 in parityStep before returning
     * confidenceValue. For example, parityState 0 gives parityStep 113.
     */
    val confidence: Float
        get() {
            val next = parityState + 113
            parityStep = next % 128
            if (next % 2 == 0) {
                throw NullPointerException()
            }
            return confidenceValue
        }

    /**
     * Moves the counters twice in turn. With parityStep 1, next is 2, so parityState becomes 2;
     * state then becomes 61, which is written to parityStep.
     */
    val threshold: Float
        get() {
            val next = parityStep + 1
            var state = next % 128
            parityState = state
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            val value = thresholdValue
            state += 59
            parityStep = state % 128
            if (state % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return value
        }

    /**
     * Checks for equality in four steps: reference identity first, then the runtime type, then
     * imageData with String equality, then both floats. It returns false at the first field that
     * differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val next = parityStep + 25
            parityState = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
            return true
        }
        if (other !is VoiceConsentFaceMatchLastFrame) {
            parityState = (parityStep + 7) % 128
            return false
        }
        if (imageData != other.imageData) {
            parityStep = (parityState + 125) % 128
            return false
        }
        // Float.compare treats two NaN values as equal and tells 0.0f apart from -0.0f. This
        // matches the floatToIntBits values that hashCode uses, so objects that are equal here
        // also hash the same.
        if (java.lang.Float.compare(confidenceValue, other.confidenceValue) != 0) {
            parityState = (parityStep + 117) % 128
            return false
        }
        if (java.lang.Float.compare(thresholdValue, other.thresholdValue) != 0) {
            val next = parityStep + 9
            parityState = next % 128
            return next % 2 != 0
        }
        return true
    }

    /**
     * Combines the hashes with multiplier 31 in constructor order: imageData, then confidence,
     * then threshold. If you reorder these terms, the hash values change, but equals and hashCode
     * stay consistent.
     */
    override fun hashCode(): Int {
        parityStep = (parityState + 13) % 128
        val result = (imageData.hashCode() * 31 + java.lang.Float.floatToIntBits(confidenceValue)) * 31 +
            java.lang.Float.floatToIntBits(thresholdValue)
        parityState = (parityStep + 79) % 128
        return result
    }

    override fun toString(): String {
        val image = imageData
        val confidence = confidenceValue
        val threshold = thresholdValue
        // 111 is only the starting capacity; the builder grows when the image string is longer.
        val builder = StringBuilder(111)

        // Each of the four labels comes from one decodeString call. The call gets a seed, a mask,
        // an offset, a length code and a start index, each built from a platform call combined
        // with a constant, and writes its result into a one-slot array.
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val seed1 = 1392858772 - globalActionKeyTimeout.sign
        val mask1 = (18 - Color.blue(0)).toByte()
        val uptimeMillis = SystemClock.uptimeMillis()
        val offset1 = (1 - uptimeMillis.sign).toShort()
        val lengthCode1 = (ViewConfiguration.getTapTimeout() shr 16) - 77
        val start1 = ExpandableListView.getPackedPositionChild(0L) + 32971595
        val out1 = arrayOfNulls<Any>(1)
        decodeString(seed1, mask1, offset1, lengthCode1, start1, out1)
        // The decoded label is cast to String and interned, then the raw image string is appended
        // right after it.
        val withImage = builder.append((out1[0] as String).intern()).append(image)

        val complexToFloat = TypedValue.complexToFloat(0)
        val seed2 = (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1) + 1392858729
        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
        val mask2 = (packedPositionForGroup.sign + 39).toByte()
        val offset2 = (TextUtils.lastIndexOf("", '0', 0) + 1).toShort()
        val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
        val lengthCode2 = elapsedCpuTime.sign - 108
        val start2 = TextUtils.indexOf("", '0', 0) + 32971637
        val out2 = arrayOfNulls<Any>(1)
        decodeString(seed2, mask2, offset2, lengthCode2, start2, out2)
        // The confidence float is appended through StringBuilder.append(Float), so it takes the
        // usual Float.toString form, such as 0.85 or NaN.
        val withConfidence = withImage.append((out2[0] as String).intern()).append(confidence)

        val seed3 = TextUtils.lastIndexOf("", '0', 0) + 1392858730
        val mask3 = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) - 101).toByte()
        val minVolume = AudioTrack.getMinVolume()
        val offset3 = (if (minVolume > 0.0f) 1 else if (minVolume == 0.0f) 0 else -1).toShort()
        val lengthCode3 = (ViewConfiguration.getScrollBarFadeDuration() shr 16) - 108
        val start3 = 32971648 - (ViewConfiguration.getScrollBarSize() shr 8)
        val out3 = arrayOfNulls<Any>(1)
        decodeString(seed3, mask3, offset3, lengthCode3, start3, out3)
        val withThreshold = withConfidence.append((out3[0] as String).intern()).append(threshold)

        val seed4 = TextUtils.getOffsetAfter("", 0) + 1392858726
        val mask4 = (84 - TextUtils.getCapsMode("", 0, 0)).toByte()
        val offset4 = (ViewConfiguration.getMinimumFlingVelocity() shr 16).toShort()
        val lengthCode4 = ExpandableListView.getPackedPositionChild(0L) - 118
        val start4 = ExpandableListView.getPackedPositionChild(0L) + 32971660
        val out4 = arrayOfNulls<Any>(1)
        decodeString(seed4, mask4, offset4, lengthCode4, start4, out4)
        // The fourth label closes the text and has no value after it. The builder's contents
        // become the returned string.
        val result = withThreshold.append((out4[0] as String).intern()).toString()

        val next = parityStep + 17
        parityState = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
        return result
    }

    /**
     * Each default parameter reads the current private field, so copy() with no arguments gives a
     * new instance that is equal to this one. Only the parameters you pass change.
     */
    fun copy(
        base64Image: String = this.imageData,
        confidence: Float = this.confidenceValue,
        threshold: Float = this.thresholdValue
    ): VoiceConsentFaceMatchLastFrame {
        val frame = VoiceConsentFaceMatchLastFrame(base64Image, confidence, threshold)
        parityStep = (parityState + 81) % 128
        return frame
    }

    /**
     * component1 to component3 follow constructor order, so val (image, confidence, threshold) =
     * frame destructures as expected.
     */
    operator fun component1(): String {
        val next = parityState + 17
        parityStep = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return imageData
    }

    operator fun component2(): Float {
        val next = parityState + 61
        parityStep = next % 128
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        return confidenceValue
    }

    operator fun component3(): Float {
        val next = parityState + 1
        var state = next % 128
        parityStep = state
        if (next % 2 == 0) {
            throw NullPointerException()
        }
        val value = thresholdValue
        state += 99
        parityState = state % 128
        if (state % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
        return value
    }

    /**
     * All fields here are static state that every instance shares: the decode tables, the counters
     * and the integer keys that decodeString combines with a fixed 64-bit constant.
     */
    companion object {
        /**
         * nameBytes starts empty and is read only by decodeName, which adds its entries one after
         * another to build method names.
         */
        private var nameBytes: ByteArray? = byteArrayOf()
        private var nameSeed: Int = 224
        /**
         * charTable is read in place of keyBytes when keyBytes is null. It holds shorts, so
         * lengths and characters taken from it use 16-bit truncation, not 8-bit.
         */
        private var charTable: ShortArray? = null
        private var decodeParity: Int = 0
        private var decodeStep: Int = 1
        private var parityState: Int = 0
        private var parityStep: Int = 1
        private var indexKey: Int = 514956511
        private var lengthKey: Int = -524716015
        private var decodeKey: Int = 1279513002
        private var keyBytes: ByteArray? = byteArrayOf()

        // Decodes an obfuscated string literal and stores it in out[0].
        private fun decodeString(
            seed: Int,
            xorMask: Byte,
            offset: Short,
            lengthCode: Int,
            startIndex: Int,
            out: Array<Any?>
        ) {
            // CharDecodeState carries the read index, the loop position and the current and
            // previous characters through the reflected call and the loop below.
            val state = CharDecodeState()
            val builder = StringBuilder()
            val key = lengthKey
            // Gets the length by calling a reflected static method that takes two ints, lengthCode
            // and lengthKey. Once the Method is stored under its cache key, later calls skip
            // resolveClass and getMethod.
            var length: Int = try {
                var method = CommonConfigBuilder.methodCache.get(-1293342587)
                if (method == null) {
                    val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                    val target = CommonConfigBuilder.resolveClass(
                        zoomControlsTimeout.sign + 38,
                        (17520 - (ViewConfiguration.getFadingEdgeLength() shr 16)).toChar(),
                        KeyEvent.getModifierMetaStateMask().toByte() + 1994
                    ) as Class<*>
                    val zero: Byte = 0
                    method = target.getMethod(
                        decodeName(zero, zero, (zero.toInt() or 0x37).toByte()),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    CommonConfigBuilder.methodCache.put(-1293342587, method)
                }
                (method as Method).invoke(null, lengthCode, key) as Int
            } catch (e: Throwable) {
                // Method.invoke wraps exceptions thrown by the target in
                // InvocationTargetException. Rethrowing the cause passes the original exception to
                // the caller, and an exception with no cause is rethrown unchanged.
                throw e.cause ?: e
            }
            // A length of -1 selects the branch that reads the length from a table. wide then
            // becomes 1, and that extra 1 is added to the start index later on.
            val wide = if (length == -1) 1 else 0
            if (wide != 0) {
                decodeStep = (decodeParity + 35) % 128
                // Each byte of keyBytes is passed through a reflected one-int method into a new
                // array. Only the local bytes is replaced; the keyBytes field keeps its old
                // content.
                var bytes = keyBytes
                if (bytes != null) {
                    val size = bytes.size
                    val mapped = ByteArray(size)
                    for (index in 0 until size) {
                        val value = bytes[index]
                        mapped[index] = try {
                            var method = CommonConfigBuilder.methodCache.get(-987807742)
                            if (method == null) {
                                val target = CommonConfigBuilder.resolveClass(
                                    Color.green(0) + 79,
                                    ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 11005).toChar(),
                                    1579 - Drawable.resolveOpacity(0, 0)
                                ) as Class<*>
                                val zero: Byte = 0
                                method = target.getMethod(
                                    decodeName(zero, zero, zero),
                                    Int::class.javaPrimitiveType
                                )
                                CommonConfigBuilder.methodCache.put(-987807742, method)
                            }
                            (method as Method).invoke(null, value.toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                    }
                    bytes = mapped
                }
                if (bytes != null) {
                    val source = keyBytes
                    val indexKeyValue = indexKey
                    // Turns startIndex and indexKey into a table position using the same cached
                    // two-int method that produced the length.
                    val index = try {
                        var method = CommonConfigBuilder.methodCache.get(-1293342587)
                        if (method == null) {
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            val target = CommonConfigBuilder.resolveClass(
                                40 - elapsedCpuTime.sign,
                                (17520 - KeyEvent.normalizeMetaState(0)).toChar(),
                                View.combineMeasuredStates(0, 0) + 1993
                            ) as Class<*>
                            val zero: Byte = 0
                            method = target.getMethod(
                                decodeName(zero, zero, (zero.toInt() or 0x37).toByte()),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-1293342587, method)
                        }
                        (method as Method).invoke(null, startIndex, indexKeyValue) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The byte read, xored and truncated, is added to the decoded lengthKey, and
                    // the sum is truncated to a byte again. So the length here always falls in
                    // -128..127.
                    length = ((source!![index].toLong() xor 0x8c09094e0b97869L).toInt().toByte() +
                        (lengthKey.toLong() xor 0x8c09094e0b97869L).toInt()).toByte().toInt()
                } else {
                    // This is the charTable version of the same sum, truncated to a short, which
                    // gives a range of -32768..32767.
                    length = ((charTable!![startIndex + (indexKey.toLong() xor 0x8c09094e0b97869L).toInt()]
                        .toLong() xor 0x8c09094e0b97869L).toInt().toShort() +
                        (lengthKey.toLong() xor 0x8c09094e0b97869L).toInt()).toShort().toInt()
                }
            }
            // A length of zero or below skips all decoding, so out[0] receives whatever the
            // builder holds, which is nothing.
            if (length > 0) {
                // Sets where reading starts. The loop moves backwards from here, lowering
                // state.index by one for each character read.
                state.index = startIndex + length - 2 + (indexKey.toLong() xor 0x8c09094e0b97869L).toInt() + wide
                val decodeKeyValue = decodeKey
                // The first character comes from a reflected four-argument method that receives
                // state, seed, decodeKey and builder. After the call, state.current holds that
                // character, and it is appended to the returned builder.
                val result = try {
                    var method = CommonConfigBuilder.methodCache.get(1823500468)
                    if (method == null) {
                        val gid = android.os.Process.getGidForName("") + 33
                        val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                        val target = CommonConfigBuilder.resolveClass(
                            gid,
                            packedPositionForGroup.sign.toChar(),
                            2157 - TextUtils.indexOf("", "", 0)
                        ) as Class<*>
                        val zero: Byte = 0
                        method = target.getMethod(
                            decodeName(zero, zero, (zero.toInt() or 0x33).toByte()),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(1823500468, method)
                    }
                    (method as Method).invoke(null, state, seed, decodeKeyValue, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (result as StringBuilder).append(state.current)
                // Each later character is built from the previous character's code plus a delta.
                // With previous code 65 and a delta of 2, the next code is 67.
                state.previous = state.current
                var bytes = keyBytes
                if (bytes != null) {
                    decodeParity = (decodeStep + 45) % 128
                    val size = bytes.size
                    val mapped = ByteArray(size)
                    for (index in 0 until size) {
                        mapped[index] = (bytes[index].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                    }
                    bytes = mapped
                }
                // The flag is fixed once for the whole loop: it decides whether every later
                // character is read from keyBytes or from charTable.
                val hasBytes = if (bytes != null) 1 else 0
                state.position = 1
                // The first character is already written, so the loop adds length minus 1 more. A
                // length of 5 runs positions 1 to 4 and yields five characters in all.
                while (state.position < length) {
                    if (hasBytes != 0) {
                        val next = decodeStep + 103
                        decodeParity = next % 128
                        val code: Int
                        if (next % 2 != 0) {
                            val source = keyBytes
                            val at = state.index
                            state.index = at shr 1
                            val value = (source!![at] + 630662916931680361L).toInt().toByte()
                            code = state.previous.code % ((value + offset).toByte().toInt() xor xorMask.toInt())
                        } else {
                            // Reads the byte at the current index and then moves the index down by
                            // one. The byte is xored with the constant, offset is added and the
                            // result truncated to a byte, then it is xored with xorMask and added
                            // to the previous character code.
                            val value = (keyBytes!![state.index--].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                            code = state.previous.code + ((value + offset).toByte().toInt() xor xorMask.toInt())
                        }
                        state.current = code.toChar()
                    } else {
                        // Same step as the byte branch, but it reads from charTable and truncates
                        // the value plus offset to a short.
                        val value = (charTable!![state.index--].toLong() xor 0x8c09094e0b97869L).toInt().toShort()
                        state.current =
                            (state.previous.code + ((value + offset).toShort().toInt() xor xorMask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.position++
                }
            }
            // The result goes into slot 0 of the caller's array, and toString casts it back to
            // String.
            out[0] = builder.toString()
        }

        // Builds a reflective method name from the name byte table.
        private fun decodeName(count: Byte, start: Byte, base: Byte): String {
            var index = 4 - start * 3
            var value = 122 - base
            val source = nameBytes
            val last = count * 3
            val result = ByteArray(last + 1)
            var position: Int
            // If the table is missing, the starting index is folded into the first value and the
            // read position moves on by one.
            if (source == null) {
                position = 0
                value = index + value
                index++
            } else {
                position = 0
            }
            while (true) {
                // toByte keeps only the low 8 bits, so the running total wraps past 255.
                // ISO_8859_1 then maps each byte to exactly one character of the name.
                result[position] = value.toByte()
                if (position == last) {
                    return String(result, Charsets.ISO_8859_1)
                }
                val step = source!![index]
                position++
                value += step
                index++
            }
        }
    }
}
