/*
 * Builds the exception's detail message at construction. createMessage derives a seed character,
 * an offset and a length of 47, and decode reads that many cipherTable entries and turns each into
 * a character. For each entry, three reflective helpers run in order: one maps the table character
 * to a long, one mixes that long with the position, cipherKey and the seed character, and one
 * receives the shared cursor. The parity of branchShadow + 83 decides whether the table index is
 * offset + index or offset ushr index. Companion initialization sets the table, key and name bytes
 * first, and resolved helpers are kept in CommonConfigBuilder.methodCache.
 */
package com.telrofen.welcome_sdk.commons.exceptions

import android.graphics.Color
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IndexCursor
import java.io.IOException
import java.lang.reflect.Method

/**
 * createMessage runs as the IOException constructor argument, so each instance decodes its message
 * again. Class initialization has already set the table and key by then.
 */
class NoConnectivityException : IOException(createMessage()) {
    companion object {
        private var nameBytes: ByteArray? = null
        private var nameSeed = 0
        /**
         * Source characters for decode, indexed from the offset createMessage supplies.
         */
        private var cipherTable: CharArray? = null
        /**
         * Passed unchanged to the mixing helper for every character, together with the position
         * and the seed character.
         */
        private var cipherKey: Long = 0
        /**
         * branchShadow is written only by the companion initializer. decode derives branchState
         * from it and tests the parity of that step to choose how the table is indexed.
         */
        private var branchState = 0
        private var branchShadow = 0
        private var initState = 0
        private var initShadow = 0

        /**
         * initNameData and initCipher must run before the first createMessage call, because decode
         * dereferences cipherTable with !! and methodName reads nameBytes.
         */
        init {
            initNameData()
            branchState = 0
            branchShadow = 1
            initState = 0
            initShadow = 1
            initCipher()
            val step = initShadow + 55
            initState = step % 128
            val parity = step % 2
        }

        private fun createMessage(): String {
            // Any fling velocity below 65536 shifts right by 16 to 0, so the seed character is
            // 10709. red(0) is 0, so decoding starts at table offset 0.
            val c = (10709 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar()
            val red = Color.red(0)
            // getDefaultSize with an all-zero measure spec is in UNSPECIFIED mode and returns the
            // size 0, so length is 0 + 47 = 47 characters.
            val length = View.getDefaultSize(0, 0) + 47
            val result = arrayOfNulls<Any>(1)
            decode(c, red, length, result)
            return (result[0] as String).intern()
        }

        // Decodes length characters of the cipher table through reflectively resolved steps into result[0].
        private fun decode(c: Char, offset: Int, length: Int, result: Array<Any?>) {
            val cursor = IndexCursor()
            val decoded = LongArray(length)
            cursor.index = 0

            // The body changes cursor.index only through helpers that receive the cursor, so the
            // loop ends once a call leaves the index at length or beyond. position fixes the index
            // used for both the read and the store.
            while (cursor.index < length) {
                val step = branchShadow + 83
                branchState = step % 128
                // With branchShadow at its initial 1, step is 1 + 83 = 84, and 84 % 2 is 0, so the
                // else branch runs. An odd step takes this branch, which computes the table index
                // with ushr instead of addition.
                if (step % 2 != 0) {
                    val position = cursor.index
                    // offset ushr index shifts the offset right by the index, filling with zeros.
                    // With offset 0 every read lands on entry 0; with offset 12 at index 2 it
                    // reads entry 3.
                    val tableChar = cipherTable!![offset ushr cursor.index]
                    val value = try {
                        // The char code is boxed as an Int to match the helper's single int
                        // parameter, and the helper returns a long.
                        val args = arrayOf<Any?>(tableChar.code)
                        var method: Any? = CommonConfigBuilder.methodCache.get(276083759)
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                47 - MotionEvent.axisFromString(""),
                                TextUtils.getCapsMode("", 0, 0).toChar(),
                                TextUtils.lastIndexOf("", '0', 0) + 2533
                            ) as Class<*>
                            // methodName(3, -1, 0) starts at 100 - 3 = 97 with last = 0, so it
                            // returns a one-byte name without reading nameBytes.
                            val nameBase: Byte = 3
                            val nameOffset = (nameBase - 4).toByte()
                            method = type.getMethod(
                                methodName(nameBase, nameOffset.toShort(), (nameOffset + 1).toByte()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(276083759, method)
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        // Unwraps the InvocationTargetException from Method.invoke so the helper's
                        // own exception propagates. Errors without a cause propagate unchanged.
                        throw e.cause ?: e
                    }
                    val index = cursor.index.toLong()
                    val key = cipherKey
                    val mixed = try {
                        // The order value, index, key, seed code matches the (long, long, long,
                        // int) signature looked up below.
                        val args = arrayOfNulls<Any>(4)
                        args[3] = c.code
                        args[2] = key
                        args[1] = index
                        args[0] = value
                        var method: Any? = CommonConfigBuilder.methodCache.get(-408333954)
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                49 - MotionEvent.axisFromString(""),
                                (-1 - Process.getGidForName("")).toChar(),
                                3217 - KeyEvent.normalizeMetaState(0)
                            ) as Class<*>
                            // methodName(1, -1, 0) starts at 99, so this helper's one-byte name
                            // differs from the 97 and 100 used by the other two lookups.
                            val nameBase: Byte = 1
                            val nameOffset = (-nameBase).toByte()
                            method = type.getMethod(
                                methodName(nameBase, nameOffset.toShort(), (nameOffset + 1).toByte()),
                                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-408333954, method)
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[position] = mixed
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method: Any? = CommonConfigBuilder.methodCache.get(-889968282)
                        if (method == null) {
                            // argb(0, 0, 0, 0) and combineMeasuredStates(0, 0) are both 0, which
                            // gives 39 and the character 17520. A positive CPU time makes the last
                            // argument 1994 - 1 = 1993.
                            val classId = 39 - Color.argb(0, 0, 0, 0)
                            val classChar = (View.combineMeasuredStates(0, 0) + 17520).toChar()
                            val elapsedCpuTime = Process.getElapsedCpuTime()
                            val type = CommonConfigBuilder.resolveClass(
                                classId, classChar,
                                1994 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1)
                            ) as Class<*>
                            val nameBase: Byte = 0
                            val nameOffset = (nameBase - 1).toByte()
                            method = type.getMethod(
                                methodName(nameBase, nameOffset.toShort(), (nameOffset + 1).toByte()),
                                Any::class.java, Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-889968282, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                } else {
                    val position = cursor.index
                    // Here the index is offset + index, so with offset 0 the entries are read in
                    // order; for example, index 3 reads entry 3.
                    val tableChar = cipherTable!![offset + cursor.index]
                    val value = try {
                        val args = arrayOf<Any?>(tableChar.code)
                        var method: Any? = CommonConfigBuilder.methodCache.get(276083759)
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                47 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (ViewConfiguration.getMaximumFlingVelocity() shr 16).toChar(),
                                2532 - View.MeasureSpec.getSize(0)
                            ) as Class<*>
                            val nameBase: Byte = 3
                            val nameOffset = (nameBase - 4).toByte()
                            method = type.getMethod(
                                methodName(nameBase, nameOffset.toShort(), (nameOffset + 1).toByte()),
                                Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(276083759, method)
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    val index = cursor.index.toLong()
                    val key = cipherKey
                    val mixed = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = c.code
                        args[2] = key
                        args[1] = index
                        args[0] = value
                        var method: Any? = CommonConfigBuilder.methodCache.get(-408333954)
                        if (method == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                TextUtils.lastIndexOf("", '0', 0) + 51,
                                TextUtils.getOffsetAfter("", 0).toChar(),
                                ExpandableListView.getPackedPositionGroup(0L) + 3217
                            ) as Class<*>
                            val nameBase: Byte = 1
                            val nameOffset = (-nameBase).toByte()
                            method = type.getMethod(
                                methodName(nameBase, nameOffset.toShort(), (nameOffset + 1).toByte()),
                                Long::class.javaPrimitiveType, Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                            )
                            CommonConfigBuilder.methodCache.put(-408333954, method)
                        }
                        (method as Method).invoke(null, *args) as Long
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[position] = mixed
                    try {
                        val args = arrayOfNulls<Any>(2)
                        args[1] = cursor
                        args[0] = cursor
                        var method: Any? = CommonConfigBuilder.methodCache.get(-889968282)
                        if (method == null) {
                            // When the drawing-cache size is below 2^24 and the fading-edge length
                            // is below 65536, both shifts give 0. A positive elapsed time then
                            // gives 17521 - 1 = 17520, so the arguments are the same 39, 17520 and
                            // 1993 as in the other branch's lookup for this key.
                            val classId = 39 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)
                            val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                            val type = CommonConfigBuilder.resolveClass(
                                classId,
                                (17521 - (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1)).toChar(),
                                1993 - (ViewConfiguration.getFadingEdgeLength() shr 16)
                            ) as Class<*>
                            val nameBase: Byte = 0
                            val nameOffset = (nameBase - 1).toByte()
                            method = type.getMethod(
                                methodName(nameBase, nameOffset.toShort(), (nameOffset + 1).toByte()),
                                Any::class.java, Any::class.java
                            )
                            CommonConfigBuilder.methodCache.put(-889968282, method)
                        }
                        (method as Method).invoke(null, *args)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
            }

            // In the second pass each stored long is narrowed through Int to Char, which keeps its
            // low 16 bits. The cursor is reset so the same helper can step it again.
            val chars = CharArray(length)
            cursor.index = 0
            val outStep = branchShadow + 23
            branchState = outStep % 128
            val outParity = outStep % 2
            while (cursor.index < length) {
                val loopStep = branchShadow + 61
                branchState = loopStep % 128
                val loopParity = loopStep % 2
                chars[cursor.index] = decoded[cursor.index].toInt().toChar()
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    var method: Any? = CommonConfigBuilder.methodCache.get(-889968282)
                    if (method == null) {
                        // With a positive uptime and a thread id below 2^22, the first two
                        // arguments are 39 and 17520, the same as in the first loop's lookups for
                        // this key.
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val type = CommonConfigBuilder.resolveClass(
                            (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1) + 38,
                            ((Process.myTid() shr 22) + 17520).toChar(),
                            TextUtils.indexOf("", '0') + 1994
                        ) as Class<*>
                        val nameBase: Byte = 0
                        val nameOffset = (nameBase - 1).toByte()
                        method = type.getMethod(
                            methodName(nameBase, nameOffset.toShort(), (nameOffset + 1).toByte()),
                            Any::class.java, Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-889968282, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // result[0] is the out-parameter that createMessage reads back and interns.
            result[0] = String(chars)
        }

        /**
         * Builds a helper name of lengthSeed * 4 + 1 bytes. The first byte is 100 - base, and each
         * later byte adds the next nameBytes entry to the previous one. readIndex starts at
         * readSeed + 4 but is incremented before each read, so the first entry used is readSeed +
         * 5. With readSeed -1 and lengthSeed 1, the five bytes use entries 4 through 7. If
         * nameBytes is null, readIndex is first added to the starting byte.
         */
        private fun methodName(base: Byte, readSeed: Short, lengthSeed: Byte): String {
            var readIndex = readSeed + 4
            var current = 100 - base
            val last = lengthSeed * 4
            val source = nameBytes
            val out = ByteArray(last + 1)
            var writeIndex: Int
            if (source == null) {
                current += readIndex
                writeIndex = 0
            } else {
                writeIndex = 0
            }
            while (true) {
                out[writeIndex] = current.toByte()
                val next = writeIndex + 1
                readIndex++
                if (writeIndex == last) {
                    // Each byte becomes one character with a zero high byte.
                    return String(CharArray(out.size) { (out[it].toInt() and 0xff).toChar() })
                }
                current = source!![readIndex] + current
                writeIndex = next
            }
        }

        /**
         * Sets the table that decode reads and the key passed to the mixing helper. Both must be
         * in place before the first message is built.
         */
        private fun initCipher() {
            cipherTable = charArrayOf()
            cipherKey = 3726166624387162700L
        }

        /**
         * Installs the entries methodName adds, which any name longer than one byte depends on.
         */
        private fun initNameData() {
            nameBytes = byteArrayOf()
            nameSeed = 106
        }
    }
}
