/*
 * Builds the exception's detail message whenever an instance is created: createMessage passes a
 * string and a numeric key to decode and interns the text it returns. Companion initialization
 * first sets the name bytes and xorKey, which decode and methodName read. decode makes two passes
 * with one cursor object. The first pass turns each character into a long through a helper found
 * by reflection and xors it with a mask derived from xorKey; the second pass narrows those longs
 * to characters. Each helper Method is looked up once and then reused from
 * CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.Color
import android.graphics.PointF
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.KeyedCursor
import java.lang.reflect.Method

/**
 * createMessage runs as the superclass constructor argument, so each instance decodes its message
 * again. Class initialization, which runs the companion initializer, finishes before the first
 * constructor call.
 */
class NoApiKeyException : Exception(createMessage()) {
    companion object {
        /**
         * Deltas that methodName subtracts, one for each name byte after the first.
         */
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        private var xorKey: Long = 0
        private var branchState = 0
        private var branchShadow = 0
        private var initState = 0
        private var initShadow = 0

        /**
         * initNameData and initKey must run here, before any createMessage call, because decode
         * reads xorKey and methodName reads nameBytes.
         */
        init {
            initNameData()
            branchState = 0
            branchShadow = 1
            initState = 0
            initShadow = 1
            initKey()
            val step = initShadow + 41
            initState = step % 128
            val parity = step % 2
        }

        private fun createMessage(): String {
            // The key is stored on the cursor, which carries it into every reflective helper call.
            val key = KeyEvent.keyCodeFromString("") + 8467
            val result = arrayOfNulls<Any>(1)
            decode("", key, result)
            // intern returns the JVM's canonical String for this text, so repeated constructions
            // share one message instance.
            return (result[0] as String).intern()
        }

        // Decodes source through reflectively resolved cipher steps and stores the text in result[0].
        private fun decode(source: String, key: Int, result: Array<Any?>) {
            val firstStep = branchState + 43
            branchShadow = firstStep % 128
            val firstParity = firstStep % 2
            val chars = source.toCharArray()
            // One cursor holds the key and the current index for the whole decode, and the same
            // instance goes to every helper call in both passes.
            val cursor = KeyedCursor()
            cursor.key = key
            val length = chars.size
            val decoded = LongArray(length)
            cursor.index = 0
            val secondStep = branchState + 11
            branchShadow = secondStep % 128
            val secondParity = secondStep % 2

            // The loop body changes cursor.index only through helpers that receive the cursor, so
            // the loop ends only once one of those calls moves the index to chars.size or beyond.
            while (cursor.index < chars.size) {
                val position = cursor.index
                val c = chars[cursor.index]
                val value = try {
                    val args = arrayOfNulls<Any>(3)
                    args[2] = cursor
                    args[1] = cursor
                    args[0] = c.code
                    // A fixed integer key names each helper in the shared cache. On a miss the
                    // class is resolved and getMethod runs once, and later characters and later
                    // messages reuse the stored Method.
                    var method: Any? = CommonConfigBuilder.methodCache.get(-889751658)
                    if (method == null) {
                        // These framework calls give fixed values for zero inputs.
                        // combineMeasuredStates(0, 0) is 0, so classId is 71. PointF.length(0, 0)
                        // is 0, so the char argument is 0. getMirror('0') returns '0', so the last
                        // argument is 48 - 48 = 0.
                        val classId = View.combineMeasuredStates(0, 0) + 71
                        val pointLength = PointF.length(0.0f, 0.0f)
                        method = (CommonConfigBuilder.resolveClass(
                            classId,
                            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1).toChar(),
                            AndroidCharacter.getMirror('0').code - 48
                        ) as Class<*>)
                            .getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889751658, method)
                    }
                    (method as Method).invoke(null, *args) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException, and
                    // rethrowing the cause surfaces the helper's own exception. Reflection errors
                    // that have no cause are rethrown as they are.
                    throw e.cause ?: e
                }
                // The mask is xorKey xor the constant. The masked value is stored at position, the
                // index read before the cursor call.
                decoded[position] = value xor (xorKey xor 0x7924f04176545a52L)
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    var method: Any? = CommonConfigBuilder.methodCache.get(-693219838)
                    if (method == null) {
                        val classId = 87 - TextUtils.getCapsMode("", 0, 0)
                        val classChar = Color.red(0).toChar()
                        // A packed child position has its top bit set, so this value is negative.
                        // The comparison then yields -1, and the third argument is 954 - (-1) =
                        // 955, the same 955 the second loop passes for this cache key.
                        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                        val type = CommonConfigBuilder.resolveClass(
                            classId, classChar,
                            954 - (if (packedPositionForChild < 0L) -1 else if (packedPositionForChild == 0L) 0 else 1)
                        ) as Class<*>
                        // methodName(0, 0, 0) gives current = 0 * 3 + 105 = 105 and last = 0. It
                        // writes one byte and returns a one-character name without reading
                        // nameBytes.
                        val nameBase: Byte = 0
                        val nameOffset: Byte = nameBase
                        method = type.getMethod(
                            methodName(nameBase.toInt(), nameOffset.toShort(), nameOffset.toShort()),
                            Any::class.java, Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-693219838, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            val out = CharArray(length)
            cursor.index = 0
            while (cursor.index < chars.size) {
                val loopStep = branchShadow + 49
                branchState = loopStep % 128
                val loopParity = loopStep % 2
                // toInt followed by toChar keeps the low 16 bits of each decoded long.
                out[cursor.index] = decoded[cursor.index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    var method: Any? = CommonConfigBuilder.methodCache.get(-693219838)
                    if (method == null) {
                        val type = CommonConfigBuilder.resolveClass(
                            TextUtils.indexOf("", "", 0) + 87,
                            ((Process.getThreadPriority(0) + 20) shr 6).toChar(),
                            Color.blue(0) + 955
                        ) as Class<*>
                        val nameBase: Byte = 0
                        val nameOffset: Byte = nameBase
                        method = type.getMethod(
                            methodName(nameBase.toInt(), nameOffset.toShort(), nameOffset.toShort()),
                            Any::class.java, Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-693219838, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val endStep = branchShadow + 97
                branchState = endStep % 128
                val endParity = endStep % 2
            }
            result[0] = String(out)
        }

        /**
         * Builds a name byte by byte. The first byte is base * 3 + 105, and each later byte is the
         * previous one minus the next nameBytes entry, starting at index offsetSeed * 4 + 4. The
         * name has 1 - 4 * lengthSeed bytes, so lengthSeed -1 gives five bytes with last = 4. When
         * nameBytes is null, the first byte becomes last - readIndex and the read position moves
         * one further.
         */
        private fun methodName(base: Int, lengthSeed: Short, offsetSeed: Short): String {
            val source = nameBytes
            val scaled = lengthSeed * 4
            var current = base * 3 + 105
            var readIndex = offsetSeed * 4 + 4
            val out = ByteArray(1 - scaled)
            val last = 0 - scaled
            var writeIndex: Int
            if (source == null) {
                var next = readIndex
                next++
                current = last + -readIndex
                readIndex = next
                writeIndex = 0
            } else {
                writeIndex = 0
            }
            while (true) {
                out[writeIndex] = current.toByte()
                val next = writeIndex + 1
                if (writeIndex == last) {
                    // Each byte becomes one character with a zero high byte.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                val delta = source!![readIndex]
                readIndex++
                writeIndex = next
                current += -delta
            }
        }

        private fun initKey() {
            // decode reads this value for every character, so it must be set before the first
            // message is built.
            xorKey = 6606805455981275258L
        }

        private fun initNameData() {
            nameBytes = byteArrayOf()
            nameSeed = 43
        }
    }
}
