/*
 * Blurs images loaded through Glide. transform copies the source bitmap, runs the RenderScript
 * blur intrinsic over the copy and returns it. updateDiskCacheKey feeds a decoded string into the
 * digest so that Glide keys cached results of this transformation by that text. The decode helper
 * depends on keys and a name table that the companion initializer sets first, and on reflectively
 * resolved methods that it caches in CommonConfigBuilder.methodCache, so only the first decode
 * pays for the reflection lookups.
 */
package com.telrofen.welcome_sdk.commons.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.os.SystemClock
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor

import java.lang.reflect.Method
import java.security.MessageDigest

import kotlin.text.Charsets

class BlurTransformation(context: Context) : BitmapTransformation() {

    /**
     * Created once per instance from the given context and reused by every transform call on that
     * instance.
     */
    private val renderScript: RenderScript = RenderScript.create(context)

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val i = stateA + 55
        stateB = i % 128
        // Works on a mutable ARGB_8888 copy so the caller's bitmap is not written to; the blurred
        // pixels end up in this copy, which is what the method returns.
        val bitmap = toTransform.copy(Bitmap.Config.ARGB_8888, true)
        val input = Allocation.createFromBitmap(renderScript, bitmap, Allocation.MipmapControl.MIPMAP_FULL, Allocation.USAGE_SHARED)
        // Typed like the input, so it has the same dimensions and element layout as the
        // bitmap-backed input allocation.
        val output = Allocation.createTyped(renderScript, input.type)
        // U8_4 matches the four 8-bit channels of the ARGB_8888 copy.
        val script = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        script.setInput(input)
        // 25 is the largest radius ScriptIntrinsicBlur accepts, so this gives the strongest blur
        // the intrinsic can produce.
        script.setRadius(25f)
        script.forEach(output)
        // Without this copy-back, the returned bitmap would still hold the unblurred pixels.
        output.copyTo(bitmap)
        val i2 = stateA + 53
        stateB = i2 % 128
        return bitmap
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val i = stateB + 113
        stateA = i % 128
        // View.combineMeasuredStates ORs its two arguments, so this is 19 - 0 = 19, the count of
        // decoded chars kept.
        val length = 19 - View.combineMeasuredStates(0, 0)
        val result = arrayOfNulls<Any>(1)
        decode("", length, result)
        // The digest receives the UTF-8 bytes of the decoded text, so this transformation's share
        // of the cache key depends only on that text.
        messageDigest.update((result[0] as String).intern().toByteArray(Charsets.UTF_8))
        val i3 = stateA + 63
        stateB = i3 % 128
        if (i3 % 2 != 0) {
            throw NullPointerException()
        }
    }

    companion object {
        /**
         * Read by methodName; initNameTable assigns it before anything else in the companion
         * initializer runs.
         */
        private var nameTable: ByteArray? = null
        private var nameTableSeed: Int = 0
        /**
         * Round keys for decode, set by initKeys: keyC and keyA feed the shifted mixing terms, and
         * keyD and keyB are passed to the reflective round method.
         */
        private var keyC: Char = '\u0000'
        private var keyA: Char = '\u0000'
        private var keyD: Char = '\u0000'
        private var keyB: Char = '\u0000'
        /**
         * These and the stateA/stateB fields below are counters that decode, transform and
         * updateDiskCacheKey advance modulo 128.
         */
        private var decodeStateA: Int = 0
        private var decodeStateB: Int = 0
        private var stateB: Int = 0
        private var stateA: Int = 0

        /**
         * The order matters: the table and the keys must be in place before any decode call, and
         * the companion initializer runs before any of the class's static members are used.
         */
        init {
            initNameTable()
            decodeStateA = 0
            decodeStateB = 1
            stateB = 0
            stateA = 1
            initKeys()
            val i = stateA + 125
            stateB = i % 128
        }

        // Decodes an encoded string in two-char blocks over 16 rounds; the round and
        // step functions are resolved by reflection and cached in CommonConfigBuilder.
        private fun decode(encoded: String, length: Int, out: Array<Any?>) {
            val i1 = decodeStateA + 69
            decodeStateB = i1 % 128
            if (i1 % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            // Blocks are read as chars[position] and chars[position + 1], so an odd-length input
            // throws ArrayIndexOutOfBoundsException on its last block.
            val chars = encoded.toCharArray()
            val i2 = decodeStateB + 45
            decodeStateA = i2 % 128
            // cursor.position is the only loop index, and nothing in this method increments it;
            // the outer loop ends only because the reflective call at the end of each block moves
            // it.
            val cursor = DecodeCursor()
            val decoded = CharArray(chars.size)
            cursor.position = 0
            val block = CharArray(2)
            while (cursor.position < chars.size) {
                block[0] = chars[cursor.position]
                block[1] = chars[cursor.position + 1]
                // sum drops by 40503 after each of the 16 rounds, so the last round uses 58224 -
                // 15 * 40503 = -549321, well inside Int range.
                var sum = 58224
                var round = 0
                while (round < 16) {
                    val c = block[1]
                    val c1 = block[0]
                    // Mixes the left char with sum and a keyC-derived term. The right char, this
                    // value, the left char shifted right by 5 and keyD go to the round method,
                    // whose Char result replaces the right char.
                    val i4 = (c1.code + sum) xor ((c1.code shl 4) + (keyC.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val i5 = c1.code ushr 5
                    val roundKey = keyD
                    val charValue = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = roundKey.code
                        args[2] = i5
                        args[1] = i4
                        args[0] = c.code
                        // The method is looked up once and cached under a fixed id. Both
                        // half-rounds use this id, so the first half normally fills the cache for
                        // the second.
                        var method: Any? = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val classId = 37 - (ViewConfiguration.getDoubleTapTimeout() shr 16)
                            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
                            val cls = CommonConfigBuilder.resolveClass(classId,
                                    (26630 - elapsedCpuTime.compareTo(0L)).toChar(),
                                    -16774131 - Color.rgb(0, 0, 0)) as Class<*>
                            val b: Byte = 0
                            val b1: Byte = b
                            method = cls.getMethod(methodName(b, b1, b1.toInt()), Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        // Reflection wraps failures of the invoked method in
                        // InvocationTargetException; rethrowing the cause lets callers see the
                        // original exception.
                        throw e.cause ?: e
                    }
                    block[1] = charValue
                    val c2 = block[0]
                    // Mirrors the first half with the new right char, keyA and keyB, and replaces
                    // the left char, so each round changes both halves in turn.
                    val i6 = (charValue.code + sum) xor ((charValue.code shl 4) + (keyA.code.toLong() xor 0x1fb2fb6080829335L).toInt().toChar().code)
                    val i7 = charValue.code ushr 5
                    val roundKey1 = keyB
                    val charValue1 = try {
                        val args = arrayOfNulls<Any>(4)
                        args[3] = roundKey1.code
                        args[2] = i7
                        args[1] = i6
                        args[0] = c2.code
                        var method: Any? = CommonConfigBuilder.methodCache.get(450110991)
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(Color.blue(0) + 37,
                                    (26629 - KeyEvent.normalizeMetaState(0)).toChar(),
                                    3085 - TextUtils.indexOf("", "", 0)) as Class<*>
                            val b: Byte = 0
                            val b1: Byte = b
                            method = cls.getMethod(methodName(b, b1, b1.toInt()), Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(450110991, method)
                        }
                        (method as Method).invoke(null, *args) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    block[0] = charValue1
                    sum -= 40503
                    round++
                    val i8 = decodeStateA + 27
                    decodeStateB = i8 % 128
                }
                // Each block is written back to the positions it was read from, so decoded has the
                // same length as the input.
                decoded[cursor.position] = block[0]
                decoded[cursor.position + 1] = block[1]
                try {
                    val args = arrayOfNulls<Any>(2)
                    args[1] = cursor
                    args[0] = cursor
                    // Receives the cursor in both argument slots and runs once per block, after
                    // both decoded chars are stored.
                    var method: Any? = CommonConfigBuilder.methodCache.get(2107310261)
                    if (method == null) {
                        val classId = (ViewConfiguration.getScrollDefaultDelay() shr 16) + 37
                        val elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
                        val cls = CommonConfigBuilder.resolveClass(classId,
                                (elapsedRealtimeNanos.compareTo(0L) + 26628).toChar(),
                                (ViewConfiguration.getFadingEdgeLength() shr 16) + 3085) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = (b + 1).toByte()
                        method = cls.getMethod(methodName(b, b1, (b1 - 1).toByte().toInt()), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(2107310261, method)
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Only the first length chars are kept; a length larger than the input makes the
            // String constructor throw IndexOutOfBoundsException.
            out[0] = String(decoded, 0, length)
        }

        // Builds a reflective method name from the name table
        private fun methodName(b: Byte, b1: Byte, i: Int): String {
            // Every call site passes b = 0, so bytes holds a single byte and last is 0. The loop
            // stores value and returns on its first pass without reading the table. value is 108 +
            // 6 * b1, which gives 108 for the round method and 114 for the cursor method.
            var value = b1 * 6 + 108
            val table = nameTable
            val i2 = b * 4
            var offset = 4 - i * 2
            val bytes = ByteArray(1 - i2)
            val last = 0 - i2
            var pos: Int
            if (table == null) {
                value += offset
                offset++
                pos = 0
            } else {
                pos = 0
            }
            while (true) {
                bytes[pos] = value.toByte()
                val next = pos + 1
                if (pos == last) {
                    // ISO-8859-1 maps each byte to exactly one char, so the name has as many chars
                    // as the array has bytes.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value += table!![offset]
                offset++
                pos = next
            }
        }

        /**
         * Called from the companion initializer after initNameTable; every decode round reads
         * these four fields.
         */
        @JvmStatic
        fun initKeys() {
            keyA = '\ub621'
            keyB = '\uf73b'
            keyC = '\ufbda'
            keyD = '\u294f'
        }

        /**
         * Runs first in the companion initializer, so nameTable is non-null whenever methodName
         * runs.
         */
        @JvmStatic
        fun initNameTable() {
            nameTable = byteArrayOf()
            nameTableSeed = 156
        }
    }
}
