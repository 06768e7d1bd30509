/*
 * Holds one question and its answer, carries them across Android Parcels and compares them by
 * value. The Parcelable methods and the nested Creator write and read both strings in the same
 * order. toString assembles its text from three pieces produced by decodeText, which runs each
 * pair of characters through sixteen rounds of reflectively called helpers. Most methods also step
 * two shared counters that live in the companion object, modulo 128, and a few of those steps
 * check the parity of the counter sum and can throw. All of this counter state is static, so it is
 * shared by every instance and both creator paths.
 */
package com.telrofen.welcome_sdk.data.local

import android.graphics.Color
import android.media.AudioTrack
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import java.lang.reflect.Method

/**
 * Local question model used for Video Selfie flow.
 */
class VideoSelfieLocalQuestion(
    private val question: String,
    private val answer: String
) : Parcelable {

    fun getQuestion(): String {
        // The sum is taken before the modulo so its parity decides the branch. For example, after
        // the companion init maskCounter is 101, so step is 126, which is even, and the question
        // is returned without a throw.
        val step = maskCounter + 25
        var next = step % 128
        spoofCounter = next
        // An odd sum throws NullPointerException before the field is read, so callers can see this
        // exception even though question itself is never null.
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        val value = question
        next += 111
        maskCounter = next % 128
        return value
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        maskCounter = (spoofCounter + 19) % 128
        // The question is written before the answer. Creator.readFromParcel reads them back in
        // this same order, so the two must be changed together.
        parcel.writeString(question)
        parcel.writeString(answer)
        spoofCounter = (maskCounter + 17) % 128
    }

    override fun describeContents(): Int {
        spoofCounter = (maskCounter + 95) % 128
        return 0
    }

    override fun equals(other: Any?): Boolean {
        // The last three arguments are ignored by dispatch, so the comparison depends only on the
        // this/other pair in the array.
        return dispatch(arrayOf(this, other), -1355804572, 1355804572, System.identityHashCode(this)) as Boolean
    }

    override fun hashCode(): Int {
        spoofCounter = (maskCounter + 5) % 128
        val hashCodeParam = question.hashCode()
        val indexedFunctionExit = answer.hashCode()
        // This combines the two hashes as 31 times the question hash plus the answer hash. For
        // example, hashes 2 and 3 give 65. Both fields feed in, which matches equalsImpl comparing
        // both.
        val result = 31.times(hashCodeParam).plus(indexedFunctionExit)
        maskCounter = (spoofCounter + 121) % 128
        return result
    }

    override fun toString(): String {
        val questionText = question
        val answerText = answer
        // The capacity of 76 is only an initial size, and the builder grows if the question or
        // answer is longer.
        val builder = StringBuilder(76)
        val prefixLength = 33 - ExpandableListView.getPackedPositionChild(0L)
        val prefix = arrayOfNulls<Any>(1)
        decodeText("", prefixLength, prefix)
        val withQuestion = builder.append((prefix[0] as String).intern()).append(questionText)
        val separatorLength = 9 - TextUtils.indexOf("", "", 0)
        val separator = arrayOfNulls<Any>(1)
        decodeText("", separatorLength, separator)
        val withAnswer = withQuestion.append((separator[0] as String).intern()).append(answerText)
        // complexToFloat(0) yields 0.0f, so the sign test picks 0 and suffixLength comes out as 1.
        val complexValue = TypedValue.complexToFloat(0)
        val suffixLength = 1 - (if (complexValue > 0.0f) 1 else if (complexValue == 0.0f) 0 else -1)
        val suffix = arrayOfNulls<Any>(1)
        decodeText("", suffixLength, suffix)
        // Each decoded piece is interned before it is appended, and only the appended text reaches
        // the result.
        val text = withAnswer.append((suffix[0] as String).intern()).toString()
        maskCounter = (spoofCounter + 55) % 128
        return text
    }

    companion object {
        /**
         * These two counters are shared by all instances and read by most methods. Each update
         * keeps them in the range 0 to 127.
         */
        private var maskCounter = 1
        private var spoofCounter = 0

        private var seedBase: Int = 0
        private var keyA: Char = '\u0000'
        private var keyB: Char = '\u0000'
        private var keyC: Char = '\u0000'
        private var keyD: Char = '\u0000'
        private var flowState: Int = 0
        private var flowMark: Int = 0
        /**
         * This table is read only by decodeLong, and initDecodeTable assigns it during companion
         * init.
         */
        private var decodeTable: ByteArray? = null

        /**
         * CREATOR is declared before the init block, so it is built before the decode table and
         * keys are set up.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<VideoSelfieLocalQuestion> = Creator()

        init {
            seedBase = 0
            // The table and seedBase must be ready before any reflective lookup calls decodeLong.
            // The keys are set by initKeys just after.
            initDecodeTable()
            flowState = 0
            flowMark = 1
            spoofCounter = 0
            maskCounter = 1
            initKeys()
            maskCounter = (spoofCounter + 101) % 128
        }

        /**
         * args[0] is cast without a check, so callers must pass the receiver first, as equals
         * does. The branches return identity-equal first, then a type mismatch, then
         * field-by-field comparison.
         */
        private fun equalsImpl(args: Array<Any?>): Any {
            val videoSelfieLocalQuestion = args[0] as VideoSelfieLocalQuestion
            val other = args[1]
            if (videoSelfieLocalQuestion === other) {
                return true
            }
            if (other !is VideoSelfieLocalQuestion) {
                val step = maskCounter + 63
                spoofCounter = step % 128
                if (step % 2 != 0) {
                    throw NullPointerException()
                }
                return false
            }
            // Question and answer are compared with String equality, not identity, so equal text
            // in separate objects counts as a match.
            if (videoSelfieLocalQuestion.question != other.question) {
                val step = spoofCounter + 103
                maskCounter = step % 128
                if (step % 2 == 0) {
                    throw NullPointerException()
                }
                return false
            }
            if (videoSelfieLocalQuestion.answer != other.answer) {
                return false
            }
            // On the all-fields-equal path the counter sum must be odd to return true, because an
            // even sum throws instead.
            val step = spoofCounter + 103
            maskCounter = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return true
        }

        /**
         * Decodes [firstParam] pairwise with reflectively resolved helpers and stores
         * the first [secondParam] characters of the result in thirdParam[0].
         */
        private fun decodeText(firstParam: String?, secondParam: Int, thirdParam: Array<Any?>) {
            // This entry check and the exit check at the end both advance flowMark from flowState.
            // An even sum throws ArithmeticException.
            val start = flowState + 115
            flowMark = start % 128
            if (start % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            var charArray: CharArray? = null
            if (firstParam != null) {
                flowState = (flowMark + 47) % 128
                charArray = firstParam.toCharArray()
            }
            val cursor = DecodeCursor()
            // The output buffer matches the input length, and the loop reads index and index plus
            // one, so input is consumed as pairs.
            val bArr = CharArray(charArray!!.size)
            cursor.index = 0
            val cArr = CharArray(2)
            flowMark = (flowState + 89) % 128
            while (cursor.index < charArray.size) {
                cArr[0] = charArray[cursor.index]
                cArr[1] = charArray[cursor.index + 1]
                // The per-pair seed starts fresh at 58224 and drops by 40503 after each of the 16
                // rounds.
                var seedInt = 58224
                var round = 0
                while (round < 16) {
                    val currentChar = cArr[1]
                    val previousChar = cArr[0]
                    // The left character is mixed with the seed and with its own value shifted
                    // left by 4 plus a value derived from keyA. The result, the right character,
                    // the left shifted right by 5 and keyD are then passed to the helper.
                    val mixedLeft = (previousChar.code + seedInt) xor
                            ((previousChar.code shl 4) + (keyA.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val shiftRight = previousChar.code ushr 5
                    val newRight: Char = try {
                        // The resolved Method is cached under this key. A later lookup, including
                        // the one for the left half, reuses it instead of resolving the class
                        // again.
                        var method = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val packedPosition = ExpandableListView.getPackedPositionForChild(0, 0)
                            val maxVolume = AudioTrack.getMaxVolume()
                            val owner = CommonConfigBuilder.resolveClass(
                                36 - (if (packedPosition < 0L) -1 else if (packedPosition == 0L) 0 else 1),
                                (26630 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                                3085 - TextUtils.indexOf("", "", 0)
                            ) as Class<*>
                            val nameByte = (seedBase and 7).toByte()
                            val classByte = (nameByte - 1).toByte()
                            method = owner.getMethod(decodeLong(nameByte, classByte.toShort(), classByte.toShort()), Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, currentChar.code, mixedLeft, shiftRight, keyD.code) as Char
                    } catch (throwableParam: Throwable) {
                        // Reflection wraps the helper's exceptions, so the cause is rethrown when
                        // there is one. Callers then see the helper's own exception type.
                        throw throwableParam.cause ?: throwableParam
                    }
                    cArr[1] = newRight
                    val topChar = cArr[0]
                    // This mirrors the first half. The freshly computed right character is mixed
                    // using keyB, and the helper is called with keyC, so each round updates both
                    // halves in turn.
                    val mixedRight = (newRight.code + seedInt) xor
                            ((newRight.code shl 4) + (keyB.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val cipherB = newRight.code ushr 5
                    val newLeft: Char = try {
                        // This looks up the same cache key as the right half. After the first
                        // round it is normally already filled and the resolution block is skipped.
                        var method = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val classSize = Color.green(0) + 37
                            val classKey = ((android.os.Process.myTid() shr 22) + 26629).toChar()
                            val scrollFriction = ViewConfiguration.getScrollFriction()
                            val owner = CommonConfigBuilder.resolveClass(
                                classSize,
                                classKey,
                                (if (scrollFriction > 0.0f) 1 else if (scrollFriction == 0.0f) 0 else -1) + 3084
                            ) as Class<*>
                            val nameByte = (seedBase and 7).toByte()
                            val classByte2 = (nameByte - 1).toByte()
                            method = owner.getMethod(decodeLong(nameByte, classByte2.toShort(), classByte2.toShort()), Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!, Int::class.javaPrimitiveType!!)
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, topChar.code, mixedRight, cipherB, keyC.code) as Char
                    } catch (topCharParam: Throwable) {
                        throw topCharParam.cause ?: topCharParam
                    }
                    cArr[0] = newLeft
                    seedInt -= 40503
                    round++
                }
                // After all 16 rounds the pair is stored at the same positions it was read from.
                bArr[cursor.index] = cArr[0]
                bArr[cursor.index + 1] = cArr[1]
                // Advances the cursor to the next pair.
                try {
                    // This uses a separate cache key from the round helper because this method
                    // takes two Object parameters rather than four ints.
                    var method = CommonConfigBuilder.methodCache.get(2107310261)
                    if (method == null) {
                        val realtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val classSize = (if (realtimeNanos < 0L) -1 else if (realtimeNanos == 0L) 0 else 1) + 36
                        val classKey = (KeyEvent.keyCodeFromString("") + 26629).toChar()
                        val zoomTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val owner = CommonConfigBuilder.resolveClass(
                            classSize,
                            classKey,
                            (if (zoomTimeout < 0L) -1 else if (zoomTimeout == 0L) 0 else 1) + 3084
                        ) as Class<*>
                        val classByte3: Byte = 0
                        method = owner.getMethod(decodeLong(classByte3, classByte3.toShort(), classByte3.toShort()), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(2107310261, method)
                    }
                    (method as Method).invoke(null, cursor, cursor)
                } catch (throwableParam: Throwable) {
                    throw throwableParam.cause ?: throwableParam
                }
            }
            // Only the first secondParam characters are kept, so secondParam must not exceed the
            // decoded length.
            val operands = String(bArr, 0, secondParam)
            val end = flowState + 75
            flowMark = end % 128
            if (end % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            // The result comes back through the caller's single-slot array rather than as a return
            // value, and toString reads slot 0.
            thirdParam[0] = operands
        }

        private fun initKeys() {
            this.keyB = '\uba81'
            this.keyC = '\u3231'
            this.keyA = '\ua264'
            this.keyD = '\u7afe'
        }

        /**
         * This sets seedBase, which supplies the low three bits used for helper names in
         * decodeText.
         */
        private fun initDecodeTable() {
            this.decodeTable = byteArrayOf()
            this.seedBase = 137
        }

        // Builds a member name from the decode table, one byte per step.
        private fun decodeLong(arg1Dup: Byte, arg2Dup: Short, arg3Dup: Short): String {
            val bytes = decodeTable
            // The first output byte starts at 114 minus six times the first argument. Each later
            // byte adds the next table entry to the running value.
            var value: Int = 114 - arg1Dup * 6
            // The output length is four times the second argument plus one. For example, a second
            // argument of 0 gives length 1, so the single byte is written and returned before the
            // table is ever indexed.
            val length: Int = arg2Dup * 4 + 1
            var i = arg3Dup * 2 + 4
            val bArr = ByteArray(length)
            var i2 = 0
            // A null table switches the starting byte to the length plus the offset, but the loop
            // still dereferences the table for any length above 1.
            if (bytes == null) {
                value = length + i
                i++
            }
            while (true) {
                val j = i2 + 1
                bArr[i2] = value.toByte()
                if (j == length) {
                    // ISO-8859-1 maps each byte to one character, so the name has exactly length
                    // characters.
                    return String(bArr, Charsets.ISO_8859_1)
                }
                val b = bytes!![i]
                i++
                i2 = j
                value += b
            }
        }

        @JvmStatic
        fun dispatch(args: Array<Any?>, intentResId: Int, category: Int, indexedFunctionExit: Int): Any = run { equalsImpl(args) }
    }

    class Creator : Parcelable.Creator<VideoSelfieLocalQuestion> {
        override fun createFromParcel(parcel: Parcel): VideoSelfieLocalQuestion {
            // The creator keeps its own pair of counters, separate from the outer class's, stepped
            // modulo 128 around each operation.
            creatorFlowB = (creatorFlowA + 43) % 128
            val readFromParcel = readFromParcel(parcel)
            creatorFlowA = (creatorFlowB + 111) % 128
            return readFromParcel
        }

        override fun newArray(size: Int): Array<VideoSelfieLocalQuestion?> {
            creatorFlowB = (creatorFlowA + 105) % 128
            val buildArray = buildArray(size)
            creatorFlowB = (creatorFlowA + 37) % 128
            return buildArray
        }

        private fun readFromParcel(parcel: Parcel): VideoSelfieLocalQuestion {
            // The strings are read in the order writeToParcel wrote them. A null read fails the
            // non-null assertion with NullPointerException instead of building a half-empty
            // question.
            val listval = VideoSelfieLocalQuestion(parcel.readString()!!, parcel.readString()!!)
            creatorFlowB = (creatorFlowA + 39) % 128
            return listval
        }

        private fun buildArray(size: Int): Array<VideoSelfieLocalQuestion?> {
            val start = creatorFlowA
            creatorFlowB = (start + 13) % 128
            // The array holds size null slots for the Parcelable machinery to fill. A negative
            // size makes array creation throw.
            val emptyBuilder = arrayOfNulls<VideoSelfieLocalQuestion>(size)
            creatorFlowB = (start + 109) % 128
            return emptyBuilder
        }

        companion object {
            /**
             * These two counters are only written by Creator code. They are shared by every
             * Creator instance, including CREATOR.
             */
            private var creatorFlowA: Int = 0
            private var creatorFlowB: Int = 1
        }
    }
}
