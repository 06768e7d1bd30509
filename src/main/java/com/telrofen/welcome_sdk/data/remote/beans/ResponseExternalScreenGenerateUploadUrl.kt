/*
 * Parses an upload-URL JSON response into a wrapper around one string and renders that wrapper as
 * text, producing the JSON key name and the text fragments at run time instead of from literals.
 * fromResponse reads the body, asks decodeName for the key, and wraps the optString value.
 * uploadUrl routes through dispatch to readUrl, and toString joins two decodeString fragments
 * around the URL. Helper methods are looked up reflectively through
 * CommonConfigBuilder.resolveClass and kept in CommonConfigBuilder.methodCache under fixed int
 * keys, so only the first lookup pays the reflection cost. The file-level and companion counters
 * are unsynchronized mutable state that the accessors, parsers and decoders rewrite.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.BlockCipherState
import com.telrofen.welcome_sdk.CharCipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.Method

/**
 * Delta table for decodeText; each byte after the first is the previous byte minus the next entry
 * here.
 */
private var encodedBytes: ByteArray? = byteArrayOf()
private var seedValue: Int = 136
private var stepIndex: Int = 0
private var phaseIndex: Int = 1
private var flagA: Int = 0
/**
 * Evaluated after flagA, so it starts at (0 + 49) % 128 = 49.
 */
private var flagB: Int = (flagA + 49) % 128
/**
 * Key words for decodeString; each is passed through a reflected int-to-int method before it is
 * used as a round key.
 */
private var keyData: IntArray? = intArrayOf()

// Builds a method name from the encoded byte table.
private inline fun decodeText(b: Byte, s: Short, b1: Byte): String {
    // The output holds 1 - 2 * s bytes; with s = 0 it is one byte, so the loop writes the seed
    // byte, stops, and never reads the table.
    val i = s * 2
    val bArr = encodedBytes
    val bArr2 = ByteArray(1 - i)
    var i2 = b1 + 65
    var position = b + 4
    val i3 = (0 - i)
    var i4 = 0
    // With no table the seed comes from position - i3 instead of b1 + 65.
    if (bArr == null) {
        i2 = position - i3
    }
    while (true) {
        position++
        val i5 = i4 + 1
        bArr2[i4] = i2.toByte()
        if (i4 == i3) {
            break
        }
        // Later bytes subtract successive table entries from the running value; a null table here
        // throws, but only past the first byte.
        i2 += -bArr!![position]
        i4 = i5
    }
    return String(bytes = bArr2, charset = Charsets.ISO_8859_1)
}

// Decodes packed int pairs with the block cipher helpers and stores the text in out[0].
private fun decodeString(data: IntArray, length: Int, out: Array<Any?>) {
    val obj = BlockCipherState()
    val cArr = CharArray(4)
    val cArr2 = CharArray(data.size * 2)
    // Maps every key word through the cached reflected method; if keyData is null, iArr stays null
    // and the !! below throws.
    var iArr = keyData
    if (iArr != null) {
        val size = iArr.size
        val iArr3 = IntArray(size)
        val i = phaseIndex + 39
        stepIndex = i % 128
        i % 2
        var i2 = 0
        while (i2 < size) {
            val value = try {
                // The Method is resolved once and cached under this key; both key-mapping loops
                // share the entry.
                val method = CommonConfigBuilder.methodCache[-676345893]
                    ?: run {
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val length1 = PointF.length(0.0f, 0.0f)
                        (CommonConfigBuilder.resolveClass(
                            51 - (if (complexToFloat > 0.0f) 1 else if (complexToFloat == 0.0f) 0 else -1),
                            ExpandableListView.getPackedPositionType(0L).toChar(),
                            (if (length1 > 0.0f) 1 else if (length1 == 0.0f) 0 else -1) + 746
                        ) as Class<*>).getMethod(
                            decodeText(b = (0 - 1).toByte(), s = 0, b1 = 3),
                            Int::class.java
                        ).also {
                            CommonConfigBuilder.methodCache[-676345893] = it
                        }
                    }
                (method as Method).invoke(null, iArr[i2]) as Int
            } catch (e: Throwable) {
                // Reflection wraps the helper's exception, so its cause is rethrown to keep the
                // original exception type for callers.
                throw e.cause ?: e
            }
            iArr3[i2] = value
            i2++
        }
        iArr = iArr3
    }
    val length0 = iArr!!.size
    val roundKeys = IntArray(length0)
    // The key is mapped a second time independently, and this second copy is the one copied into
    // roundKeys.
    var iArr2 = keyData
    if (iArr2 != null) {
        val i1 = stepIndex + 107
        phaseIndex = i1 % 128
        val length1 = iArr2.size
        val iArr4 = IntArray(length1)
        var i2 = 0
        while (i2 < length1) {
            val value = try {
                val method = CommonConfigBuilder.methodCache[-676345893]
                    ?: (CommonConfigBuilder.resolveClass(
                        50 - MotionEvent.axisFromString(""),
                        ExpandableListView.getPackedPositionGroup(0L).toChar(),
                        TextUtils.getTrimmedLength("") + 746
                    ) as Class<*>).getMethod(
                        decodeText(b = (0 - 1).toByte(), s = 0, b1 = 3),
                        Int::class.java
                    ).also {
                        CommonConfigBuilder.methodCache[-676345893] = it
                    }
                (method as Method).invoke(null, iArr2[i2]) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            iArr4[i2] = value
            i2++
        }
        iArr2 = iArr4
    }
    // Copies length0 words, so both mapped arrays must have the same size; the rounds below index
    // up to roundKeys[17], so non-empty data needs at least 18 key words.
    System.arraycopy(iArr2, 0, roundKeys, 0, length0)
    obj.index = 0
    // Blocks are two ints each, so data.size must be even. Nothing in this loop advances
    // obj.index; only the reflected call at the end of the block, which receives obj, can.
    while (obj.index < data.size) {
        val i1 = phaseIndex + 37
        stepIndex = i1 % 128
        // Splitting each int into high and low 16-bit chars and recombining them gives back the
        // same int, e.g. 0x00010002 becomes chars 1 and 2 and then 0x00010002 again.
        cArr[0] = (data[obj.index] shr 16).toChar()
        cArr[1] = data[obj.index].toChar()
        cArr[2] = (data[obj.index + 1] shr 16).toChar()
        cArr[3] = data[obj.index + 1].toChar()
        obj.left = (cArr[0].code shl 16) + cArr[1].code
        obj.right = (cArr[2].code shl 16) + cArr[3].code
        // The key array is transformed before and after each block, so every block sees a freshly
        // transformed schedule.
        BlockCipherState.transformKey(roundKeys)
        var i3 = 0
        // Sixteen Feistel rounds: whiten left with the round key, derive the mixed value from it,
        // then swap the halves.
        while (i3 < 16) {
            obj.left = obj.left xor roundKeys[i3]
            val values = BlockCipherState.roundFunction(obj.left)
            val t = try {
                val method2 = CommonConfigBuilder.methodCache[-1309309778]
                    ?: run {
                        val maxVolume = AudioTrack.getMaxVolume()
                        (CommonConfigBuilder.resolveClass(
                            52 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1),
                            Gravity.getAbsoluteGravity(0, 0).toChar(),
                            745 - TextUtils.indexOf("", '0')
                        ) as Class<*>).getMethod(
                            decodeText(b = (0 - 1).toByte(), s = 0, b1 = 0),
                            Any::class.java,
                            Int::class.java,
                            Any::class.java,
                            Any::class.java
                        ).also {
                            CommonConfigBuilder.methodCache[-1309309778] = it
                        }
                    }
                (method2 as Method).invoke(null, obj, values, obj, obj) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            obj.left = obj.right
            obj.right = t
            i3++
        }
        // Undoes the last round's swap and whitens the halves with the two final keys, 16 and 17.
        val i32 = obj.left
        obj.left = obj.right
        obj.right = i32
        obj.right = obj.right xor roundKeys[16]
        obj.left = obj.left xor roundKeys[17]
        // ushr keeps sign bits out of the high char when a half is negative.
        cArr[0] = (obj.left ushr 16).toChar()
        cArr[1] = obj.left.toChar()
        cArr[2] = (obj.right ushr 16).toChar()
        cArr[3] = obj.right.toChar()
        BlockCipherState.transformKey(roundKeys)
        // Each block writes four chars at twice its int index, so cArr2 (data.size * 2 chars) fits
        // every block.
        cArr2[obj.index * 2] = cArr[0]
        cArr2[obj.index * 2 + 1] = cArr[1]
        cArr2[obj.index * 2 + 2] = cArr[2]
        cArr2[obj.index * 2 + 3] = cArr[3]
        try {
            val method3 = CommonConfigBuilder.methodCache[-1770567972]
                ?: (CommonConfigBuilder.resolveClass(
                    50 - (ViewConfiguration.getLongPressTimeout() shr 16),
                    (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                    (ViewConfiguration.getDoubleTapTimeout() shr 16) + 3217
                ) as Class<*>).getMethod(
                    decodeText(b = (0 - 1).toByte(), s = 0, b1 = 1),
                    Any::class.java,
                    Any::class.java
                ).also {
                    CommonConfigBuilder.methodCache[-1770567972] = it
                }
            (method3 as Method).invoke(null, obj, obj)
        } catch (e: Throwable) {
            throw e.cause ?: e
        }
    }
    // Only the first length chars are kept; length cannot exceed data.size * 2.
    out[0] = String(cArr2, 0, length)
}

/**
 * Value holder for the upload URL; equality and hash use only url.
 */
class ResponseExternalScreenGenerateUploadUrl(private val url: String) {

    val uploadUrl: String
        get() = dispatch(arrayOf<Any?>(this), -1860145288, 1860145288, System.identityHashCode(this)) as String

    companion object {
        private var nameBytes: ByteArray? = byteArrayOf()
        private var nameSeed: Int = 230
        private var counterA: Int = 0
        private var counterB: Int = 1
        private var parseCounter: Int = 0
        private var parseState: Int = 1
        /**
         * Used twice: XORed with a constant to seed CharCipherState.prepare, and passed raw to the
         * per-char helper.
         */
        private var cipherKey: Long = 8626707879917268691L

        @JvmStatic
        fun dispatch(args: Array<Any?>, i: Int, i1: Int, i2: Int): Any = readUrl(args)

        private fun readUrl(args: Array<Any?>): Any {
            // args[0] must be a ResponseExternalScreenGenerateUploadUrl, otherwise the cast throws
            // ClassCastException.
            val target = args[0] as ResponseExternalScreenGenerateUploadUrl
            val counter = flagB
            val i = counter + 109
            flagA = i % 128
            val result = target.url
            val i2 = counter + 57
            flagA = i2 % 128
            if (i2 % 2 != 0) {
                throw NullPointerException()
            }
            return result
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun fromResponse(response: ResponseBody): ResponseExternalScreenGenerateUploadUrl {
            // OkHttp's string() reads the whole body and closes it, so a body can be parsed only
            // once.
            val json = response.string()
            // A body that is not a JSON object makes this throw JSONException.
            val jsonObject = JSONObject(json)
            // All four channels are 0, so argb is 0 and decodeName gets 0 as its prepare argument.
            val argb = Color.argb(0, 0, 0, 0)
            val os = arrayOfNulls<Any>(1)
            decodeName("", argb, os)
            // optString yields an empty string when the key is missing, so the wrapper can hold an
            // empty URL instead of failing.
            val receipt = jsonObject.optString((os[0] as String).intern())
            val result = ResponseExternalScreenGenerateUploadUrl(url = receipt)
            val i = parseCounter + 13
            parseState = i % 128
            if (i % 2 == 0) {
                46 / 0
            }
            return result
        }

        // Decodes a key name through the char cipher helpers and stores it in out[0].
        private fun decodeName(s: String?, i: Int, out: Array<Any?>) {
            var chars: CharArray? = null
            val i1 = counterA + 31
            counterB = i1 % 128
            if (i1 % 2 == 0) {
                93 / 0
            }
            // A null input leaves chars null, and prepare is then called with no input characters.
            if (s != null) {
                chars = s.toCharArray()
                val i2 = counterA + 13
                counterB = i2 % 128
            }
            val state = CharCipherState()
            // The prepared array starts with four chars that act as a rolling key; the payload
            // starts at index 4.
            val cArr = CharCipherState.prepare(cipherKey xor 0x8e22084c0e7873e5uL.toLong(), chars, i)
            state.position = 4
            while (state.position < cArr.size) {
                state.offset = state.position - 4
                val i2 = state.position
                // Each payload char is XORed with one of the four key chars, chosen by position %
                // 4, before the reflected helper mixes in offset and cipherKey.
                val l = (cArr[state.position].code xor cArr[state.position % 4].code).toLong()
                val l1 = state.offset.toLong()
                val l2 = cipherKey
                val charValue = try {
                    val method = CommonConfigBuilder.methodCache[-1815179041]
                        ?: (CommonConfigBuilder.resolveClass(
                            79 - ((Process.getThreadPriority(0) + 20) shr 6),
                            (48234 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                            Color.blue(0) + 445
                        ) as Class<*>).getMethod(
                            "",
                            Long::class.java,
                            Long::class.java,
                            Long::class.java
                        ).also {
                            CommonConfigBuilder.methodCache[-1815179041] = it
                        }
                    (method as Method).invoke(null, l, l1, l2) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The helper's result overwrites the char in place. position is not advanced in
                // this loop, so the reflected call given state is the only step that can move it.
                cArr[i2] = charValue
                try {
                    val method = CommonConfigBuilder.methodCache[-510646515]
                        ?: (CommonConfigBuilder.resolveClass(
                            87 - ExpandableListView.getPackedPositionType(0L),
                            (ViewConfiguration.getScrollDefaultDelay() shr 16).toChar(),
                            ExpandableListView.getPackedPositionChild(0L) + 956
                        ) as Class<*>).getMethod(
                            decodeNameText(0, 0, 0),
                            Any::class.java,
                            Any::class.java
                        ).also {
                            CommonConfigBuilder.methodCache[-510646515] = it
                        }
                    (method as Method).invoke(null, state, state)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Drops the four key chars and keeps only the decoded payload.
            out[0] = String(cArr, 4, cArr.size - 4)
        }

        // Builds a method name from the companion's encoded byte table.
        private fun decodeNameText(b: Byte, s: Short, s1: Short): String {
            // The output holds 4 * s1 + 1 bytes; with s1 = 0 only the seed byte is written and the
            // table is never read.
            val i = s1 * 4
            var i1 = b * 3 + 116
            val bArr = nameBytes
            var i2 = s * 2 + 4
            val bArr2 = ByteArray(i + 1)
            var i3 = 0
            // With no table the seed is lowered by i2 and reading starts one entry later.
            if (bArr == null) {
                i1 += -i2
                i2++
            }
            while (true) {
                bArr2[i3] = i1.toByte()
                val i4 = i3 + 1
                if (i3 == i) {
                    return String(bArr2, Charsets.ISO_8859_1)
                }
                i1 += -bArr!![i2]
                i2++
                i3 = i4
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            val i = flagA + 67
            flagB = i % 128
            return i % 2 != 0
        }
        if (other !is ResponseExternalScreenGenerateUploadUrl) {
            return false
        }
        // Only url is compared; two instances with equal URLs are equal.
        if (url != other.url) {
            val i = flagB + 47
            flagA = i % 128
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val i = flagA + 87
        flagB = i % 128
        if (i % 2 == 0) {
            url.hashCode()
            throw NullPointerException()
        }
        // Built from url alone, so it stays consistent with equals.
        val hashCode = url.hashCode()
        val i1 = flagB + 123
        flagA = i1 % 128
        return hashCode
    }

    override fun toString(): String {
        val s = url
        // 61 is only an initial capacity; the builder grows if the parts are longer.
        val builder = StringBuilder(61)
        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
        val i = 45 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)
        val os = arrayOfNulls<Any>(1)
        decodeString(intArrayOf(), i, os)
        // The prefix fragment comes first, then the raw URL, then the suffix fragment decoded
        // below.
        val builder1 = builder.append((os[0] as String).intern()).append(s)
        val i1 = TextUtils.getOffsetAfter("", 0) + 1
        val os1 = arrayOfNulls<Any>(1)
        decodeString(intArrayOf(-1676699384, -558594290), i1, os1)
        val result = builder1.append((os1[0] as String).intern()).toString()
        val i2 = flagA + 17
        flagB = i2 % 128
        if (i2 % 2 == 0) {
            throw NullPointerException()
        }
        return result
    }
}
