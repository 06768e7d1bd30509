/*
 * Holds a template string and its id, read from an HTTP JSON response body. Parsing runs from the
 * companion fromResponse through dispatch to Parser.fromResponse, which decodes the two JSON key
 * names at runtime and reads both fields with optString. Each accessor, equals, hashCode, toString
 * and dispatch advances two mod-128 counters in the companion, and some branch to a throw
 * depending on their parity. Both decodeChars routines build their text one character at a time
 * through static methods found by reflection and cached in CommonConfigBuilder.methodCache. Parser
 * and the companion each keep their own counters, keys and name table, set in their init blocks
 * before any decoding runs.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.os.SystemClock
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.ShiftDecodeState
import com.telrofen.welcome_sdk.XorDecodeState
import java.io.IOException
import java.lang.reflect.Method
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * Both fields are private vals set only by the constructor, so an instance never changes after
 * creation, and equals and hashCode both read them.
 */
class ResponseFaceTemplate(private val template: String, private val templateId: String) {
    fun getTemplateId(): String {
        // guardState gets guardCounter + 11, then guardCounter gets 7 more, so guardCounter rises
        // by 18 mod 128 per call. From the initial 0 it goes 18, 36, and so on, staying even. The
        // throw branch needs an odd second sum, so guardCounter must first have been made odd by
        // some other member.
        val first = guardCounter + 11
        guardState = first % 128
        val second = guardState + 7
        guardCounter = second % 128
        if (second % 2 != 0) {
            throw NullPointerException()
        }
        return templateId
    }

    fun getTemplate(): String {
        // Only guardState is written, twice, and the second value is the one kept. The throw
        // happens when guardCounter + 101 is even, which means guardCounter is odd. For example,
        // guardCounter 18 gives 119, which is odd, so the template is returned.
        val counter = guardCounter
        val first = counter + 97
        guardState = first % 128
        val second = counter + 101
        guardState = second % 128
        if (second % 2 == 0) {
            throw ArithmeticException("/ by zero")
        }
        return template
    }

    override fun equals(`object`: Any?): Boolean {
        // Objects are equal when they are the same instance, or are both ResponseFaceTemplate with
        // equal template and equal templateId. The mismatch branches also update guardState.
        if (this === `object`) return true
        if (`object` !is ResponseFaceTemplate) {
            val step = guardCounter + 87
            guardState = step % 128
            return false
        }
        if (template != `object`.template) return false
        if (templateId != `object`.templateId) {
            val step = guardCounter + 101
            guardState = step % 128
            // When templateId differs and guardCounter + 101 is even, this throws instead of
            // returning false.
            if (step % 2 == 0) {
                throw ArithmeticException("/ by zero")
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // The value of guardState + 33 is stored in guardCounter, and its parity picks the
        // formula. After the companion init leaves guardState at 61, step is 94, which is even, so
        // the result is template.hashCode() * 31 + templateId.hashCode() and guardCounter becomes
        // 94.
        val step = guardState + 33
        guardCounter = step % 128
        return if (step % 2 != 0) template.hashCode() * 97 % templateId.hashCode()
        else template.hashCode() * 31 + templateId.hashCode()
    }

    override fun toString(): String {
        // 76 is only the starting capacity. The builder grows if the decoded pieces and the field
        // values need more room.
        val builder = StringBuilder(76)
        val gravity = Gravity.getAbsoluteGravity(0, 0)
        // Each of the three fixed pieces comes from the companion decodeChars writing into a
        // one-slot array, which is then cast to String and interned. The framework calls here with
        // zero arguments only adjust the offset and mask passed in.
        val firstMask = (51990 - ImageFormat.getBitsPerPixel(0)).toChar()
        val prefix = arrayOfNulls<Any>(1)
        decodeChars("", gravity, firstMask, "", "", prefix)
        // The text is put together in this order: prefix, template, separator, templateId, suffix.
        val withTemplate = builder.append((prefix[0] as String).intern()).append(template)
        val secondOffset = View.resolveSizeAndState(0, 0, 0) + 1359359871
        val secondMask = (KeyEvent.normalizeMetaState(0) + 37962).toChar()
        val separator = arrayOfNulls<Any>(1)
        decodeChars("", secondOffset, secondMask, "", "", separator)
        val withTemplateId = withTemplate.append((separator[0] as String).intern()).append(templateId)
        val thirdOffset = 332861881 - Color.green(0)
        val thirdMask = (14451 - ExpandableListView.getPackedPositionChild(0L)).toChar()
        val suffix = arrayOfNulls<Any>(1)
        decodeChars("", thirdOffset, thirdMask, "", "", suffix)
        val text = withTemplateId.append((suffix[0] as String).intern()).toString()
        // guardState is advanced after the text is built, so a failure in decoding leaves the
        // counters unchanged.
        val step = guardCounter + 57
        guardState = step % 128
        return text
    }

    /**
     * Parser keeps its own guard counters, name table and shiftKey, separate from the companion's,
     * and its decodeChars is a different routine with rotation and reversal.
     */
    object Parser {
        private var nameBytes: ByteArray? = null
        private var decodeGuard = 0
        private var decodeGuardState = 0
        private var parseGuard = 0
        private var parseGuardState = 0
        /**
         * shiftKey is passed as the second argument to the per-character replacement method in
         * Parser.decodeChars.
         */
        private var shiftKey = 0

        /**
         * This runs on first use of Parser, so nameBytes and shiftKey are set before fromResponse
         * calls decodeChars.
         */
        init {
            initNameTable()
            decodeGuard = 0
            decodeGuardState = 1
            parseGuard = 0
            parseGuardState = 1
            shiftKey = -778713701
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun fromResponse(body: ResponseBody): ResponseFaceTemplate {
            // ResponseBody.string() reads the whole body and closes it, so the same body cannot be
            // read again. Read failures surface as IOException.
            val text = body.string()
            // JSONObject throws JSONException when the text is not a JSON object.
            val responseBody = JSONObject(text)
            // This is the rotation amount for the key name. Any key-repeat timeout below 65536 ms
            // shifts down to 0, giving a rotation of 1.
            val firstShift = (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 1
            // Color.green(0) is 0, so the decoded key is 8 characters long.
            val firstLength = 8 - Color.green(0)
            val firstOffset = ExpandableListView.getPackedPositionChild(0L) + 303
            val templateKey = arrayOfNulls<Any>(1)
            decodeChars(true, firstShift, firstLength, firstOffset, "", templateKey)
            // optString returns an empty string for a missing key, so an absent field yields an
            // empty template rather than an exception.
            val template = responseBody.optString((templateKey[0] as String).intern())
            val secondShift = 4 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)
            val elapsed = SystemClock.elapsedRealtime()
            // The sign of the elapsed time is added to 9. Once the device has run for any time,
            // elapsedRealtime is positive, which gives a length of 10.
            val secondLength = (if (elapsed < 0L) -1 else if (elapsed == 0L) 0 else 1) + 9
            val threadTime = SystemClock.currentThreadTimeMillis()
            // A thread CPU time of 0 or more compares above -1, giving an offset of 1 + 297 = 298.
            val secondOffset = (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 297
            val templateIdKey = arrayOfNulls<Any>(1)
            decodeChars(false, secondShift, secondLength, secondOffset, "", templateIdKey)
            val templateId = responseBody.optString((templateIdKey[0] as String).intern())
            val result = ResponseFaceTemplate(template, templateId)
            // parseGuard is only assigned in init in the code here, so step is 27 on every call.
            // It is odd, so the throw branch is not taken.
            val step = parseGuard + 27
            parseGuardState = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
            return result
        }

        // Decodes an obfuscated string into objArr[0]: per-char offset and reflective key steps,
        // then an optional rotation and reversal.
        private fun decodeChars(reverse: Boolean, shift: Int, length: Int, offset: Int, s: String?, objArr: Array<Any?>) {
            // The guard bookkeeping runs before any decoding, and decodeGuardState is only
            // advanced further when s is non-null.
            val start = decodeGuardState + 27
            var guard = start % 128
            decodeGuard = guard
            val charArray: CharArray?
            if (s != null) {
                guard += 111
                decodeGuardState = guard % 128
                charArray = s.toCharArray()
            } else {
                charArray = null
            }
            // The state object carries the current index, current character and rotation amount,
            // and it is handed to the reflective step method.
            val languagep = ShiftDecodeState()
            var cArr = CharArray(length)
            languagep.index = 0
            // The loop body never increments index itself. It moves forward only through the
            // second reflective call, which receives the state object.
            while (languagep.index < length) {
                languagep.current = charArray!![languagep.index]
                // Each input character is first moved by offset and written to the output slot,
                // then replaced below by the reflective method's result for that character and
                // shiftKey.
                cArr[languagep.index] = (offset + languagep.current.code).toChar()
                val index: Int = languagep.index
                val c: Char = cArr[index]
                val key: Int = shiftKey
                val replacement = try {
                    // Cache pattern: look up the Method under a fixed integer key. On a miss,
                    // resolve the class through CommonConfigBuilder.resolveClass, find a static
                    // method with two int parameters whose name comes from decodeName, and store
                    // it so later characters skip the lookup.
                    var obj = CommonConfigBuilder.methodCache[597457832]
                    if (obj == null) {
                        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                        val type = CommonConfigBuilder.resolveClass(
                            (if (packed < 0L) -1 else if (packed == 0L) 0 else 1) + 46,
                            (9460 - TextUtils.getTrimmedLength("")).toChar(),
                            2396 - KeyEvent.getModifierMetaStateMask().toByte()
                        ) as Class<*>
                        obj = type.getMethod(decodeName(0, 1, 0), Int::class.java, Int::class.java)
                        CommonConfigBuilder.methodCache[597457832] = obj
                    }
                    (obj as Method).invoke(null, c.code, key) as Char
                } catch (th: Throwable) {
                    // Reflection wraps the callee's exception, so its cause is rethrown to keep
                    // the original exception type. A throwable with no cause is rethrown as it is.
                    throw th.cause ?: th
                }
                cArr[index] = replacement
                try {
                    // The cache key 182075930 is shared with the reverse loop, so whichever path
                    // resolves it first fills the entry for both.
                    var obj2 = CommonConfigBuilder.methodCache[182075930]
                    if (obj2 == null) {
                        val type = CommonConfigBuilder.resolveClass(
                            View.resolveSizeAndState(0, 0, 0) + 48,
                            (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                            KeyEvent.getModifierMetaStateMask().toByte() + 2533
                        ) as Class<*>
                        obj2 = type.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache[182075930] = obj2
                    }
                    (obj2 as Method).invoke(null, languagep, languagep)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
            }
            // This rotates left by shift: elements from shift onward move to the front and the
            // first shift elements move to the end. For example, "abcde" with shift 2 becomes
            // "cdeab". shift must not exceed length, or the copies go out of range.
            if (shift > 0) {
                languagep.shift = shift
                val cArr22 = CharArray(length)
                System.arraycopy(cArr, 0, cArr22, 0, length)
                System.arraycopy(cArr22, 0, cArr, length - languagep.shift, languagep.shift)
                System.arraycopy(cArr22, languagep.shift, cArr, 0, length - languagep.shift)
            }
            // Reversal is applied after rotation. cArr2 is filled from the end of cArr, and the
            // index again advances only through the reflective call.
            if (reverse) {
                val cArr2 = CharArray(length)
                languagep.index = 0
                val step = decodeGuard + 85
                decodeGuardState = step % 128
                while (languagep.index < length) {
                    cArr2[languagep.index] = cArr[length - languagep.index - 1]
                    try {
                        var obj3 = CommonConfigBuilder.methodCache[182075930]
                        if (obj3 == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                48 - Gravity.getAbsoluteGravity(0, 0),
                                (ViewConfiguration.getScrollBarSize() shr 8).toChar(),
                                Color.rgb(0, 0, 0) + 16779748
                            ) as Class<*>
                            obj3 = type.getMethod(decodeName(0, 0, 0), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache[182075930] = obj3
                        }
                        (obj3 as Method).invoke(null, languagep, languagep)
                    } catch (th: Throwable) {
                        throw th.cause ?: th
                    }
                }
                cArr = cArr2
            }
            // Callers read slot 0 and cast it to String.
            objArr[0] = String(cArr)
        }

        /**
         * A name is built byte by byte. The first byte is 101 - step * 3, and each later byte adds
         * the next entry of nameBytes, read from position start * 2 + 4. The result is interpreted
         * as ISO-8859-1, one char per byte.
         */
        private fun decodeName(start: Byte, step: Byte, size: Short): String {
            val bArr: ByteArray? = nameBytes
            var position = start * 2 + 4
            val doubled = size * 2
            var value = 101 - step * 3
            // The output length is 1 - 2 * size, and the loop stops once written reaches last (-2
            // * size). Size 0 gives one byte without reading nameBytes. Size -1 gives 3 bytes and
            // reads 2 entries.
            val bArr2 = ByteArray(1 - doubled)
            val last = 0 - doubled
            var written: Int
            // When nameBytes is null, a different starting value and position are used.
            if (bArr == null) {
                val first = position
                written = 0
                position++
                value = last + first
            } else {
                written = 0
            }
            while (true) {
                bArr2[written] = value.toByte()
                if (written == last) {
                    return String(bArr2, Charsets.ISO_8859_1)
                }
                written++
                val next = bArr!![position]
                position++
                value += next
            }
        }

        private fun initNameTable() {
            nameBytes = byteArrayOf()
        }
    }

    /**
     * The companion holds the counters shared by every instance method, plus the three keys used
     * by its own decodeChars.
     */
    companion object {
        private var nameBytes: ByteArray? = null
        private var decodeGuard = 0
        private var decodeGuardState = 0
        private var guardCounter = 0
        private var guardState = 0
        /**
         * The long, int and char keys are each combined with the same mask when producing every
         * output character.
         */
        private var longKey = 0L
        private var intKey = 0
        private var charKey = '\u0000'

        /**
         * Order: name table, then counters, then keys, then the guard check. From guardCounter 0,
         * step is 61, which is odd, so init completes and leaves guardState at 61.
         */
        init {
            initNameTable()
            decodeGuard = 0
            decodeGuardState = 1
            guardCounter = 0
            guardState = 1
            initKeys()
            val step = guardCounter + 61
            guardState = step % 128
            if (step % 2 == 0) {
                throw NullPointerException()
            }
        }

        private fun initKeys() {
            longKey = 4239029903457642094L
            intKey = -555293623
            charKey = '\uE449'
        }

        private fun initNameTable() {
            nameBytes = byteArrayOf()
        }

        // Decodes an obfuscated string into objArr[0] using two key tables advanced by reflective steps.
        private fun decodeChars(keyText: String?, offset: Int, mask: Char, seedText: String?, data: String?, objArr: Array<Any?>) {
            val dataChars: CharArray?
            if (data != null) {
                val step = decodeGuard + 117
                decodeGuardState = step % 128
                dataChars = data.toCharArray()
            } else {
                dataChars = null
            }
            val seedChars: CharArray?
            if (seedText != null) {
                val step = decodeGuard + 83
                decodeGuardState = step % 128
                // When decodeGuard + 83 is even, this throws before seedChars is assigned.
                if (step % 2 == 0) {
                    seedText.toCharArray()
                    throw NullPointerException()
                }
                seedChars = seedText.toCharArray()
            } else {
                seedChars = null
            }
            val keyChars = keyText?.toCharArray()
            // The state object carries the loop index and nextKey, both read or updated through
            // the reflective calls.
            val thresholdp = XorDecodeState()
            // seedText, keyText and data must be non-null, because the !! operators throw
            // NullPointerException otherwise.
            val seedLength = seedChars!!.size
            val cArr = CharArray(seedLength)
            val keyLength = keyChars!!.size
            val cArr2 = CharArray(keyLength)
            // Before the loop, seed character 0 is xored with mask and key character 2 is moved by
            // offset. The key therefore needs at least 3 characters and the seed at least 1.
            System.arraycopy(seedChars, 0, cArr, 0, seedLength)
            System.arraycopy(keyChars, 0, cArr2, 0, keyLength)
            cArr[0] = (cArr[0].code xor mask.code).toChar()
            cArr2[2] = (cArr2[2].code + offset).toChar()
            val dataLength = dataChars!!.size
            val cArr3 = CharArray(dataLength)
            thresholdp.index = 0
            // Unlike the Parser version, this loop increments the index itself at the end of each
            // pass.
            while (thresholdp.index < dataLength) {
                val step = decodeGuardState + 29
                decodeGuard = step % 128
                // Two cached reflective methods read firstSlot and secondSlot from the state
                // object. These slots index the key and seed copies, so they must fall inside
                // those arrays.
                val firstSlot = try {
                    var obj = CommonConfigBuilder.methodCache[-741942535]
                    if (obj == null) {
                        val type = CommonConfigBuilder.resolveClass(
                            44 - ExpandableListView.getPackedPositionChild(0L),
                            ((ViewConfiguration.getWindowTouchSlop() shr 8) + 4878).toChar(),
                            KeyEvent.getModifierMetaStateMask().toByte() + 3305
                        ) as Class<*>
                        obj = type.getMethod(decodeName(0, 0, 1), Any::class.java)
                        CommonConfigBuilder.methodCache[-741942535] = obj
                    }
                    (obj as Method).invoke(null, thresholdp) as Int
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                val secondSlot = try {
                    var obj = CommonConfigBuilder.methodCache[-926250207]
                    if (obj == null) {
                        val first = Color.argb(0, 0, 0, 0) + 79
                        val marker = ((ViewConfiguration.getMaximumFlingVelocity() shr 16) + 12796).toChar()
                        val length = PointF.length(0.0f, 0.0f)
                        val type = CommonConfigBuilder.resolveClass(
                            first, marker,
                            876 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)
                        ) as Class<*>
                        obj = type.getMethod(decodeName(0, 0, 0), Any::class.java)
                        CommonConfigBuilder.methodCache[-926250207] = obj
                    }
                    (obj as Method).invoke(null, thresholdp) as Int
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                // The seed is read at index % 4, so the seed needs at least min(data length, 4)
                // characters.
                val c2 = cArr[thresholdp.index % 4].code * 32718
                val c3 = cArr2[firstSlot]
                // This call's result is discarded. It matters only through its effect on the state
                // object, from which nextKey is read below.
                try {
                    var obj2 = CommonConfigBuilder.methodCache[-1287371856]
                    if (obj2 == null) {
                        val timeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        obj2 = (CommonConfigBuilder.resolveClass(
                            78 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1),
                            (ViewConfiguration.getTapTimeout() shr 16).toChar(),
                            3798 - TextUtils.lastIndexOf("", '0', 0)
                        ) as Class<*>)
                            .getMethod("", Any::class.java, Int::class.java, Int::class.java)
                        CommonConfigBuilder.methodCache[-1287371856] = obj2
                    }
                    (obj2 as Method).invoke(null, thresholdp, c2, c3.code)
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                val c4 = cArr[secondSlot].code * 32718
                val c5 = cArr2[firstSlot]
                // A fourth method combines the scaled seed character at secondSlot with the key
                // character at firstSlot. Its result replaces the key character at secondSlot,
                // which changes the key for later characters.
                val invoke2 = try {
                    var obj3 = CommonConfigBuilder.methodCache[-1881309358]
                    if (obj3 == null) {
                        val type = CommonConfigBuilder.resolveClass(
                            37 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            View.getDefaultSize(0, 0).toChar(),
                            3468 - TextUtils.indexOf("", "", 0, 0)
                        ) as Class<*>
                        obj3 = type.getMethod(decodeName(0, 0, 5), Int::class.java, Int::class.java)
                        CommonConfigBuilder.methodCache[-1881309358] = obj3
                    }
                    (obj3 as Method).invoke(null, c4, c5.code) as Char
                } catch (th: Throwable) {
                    throw th.cause ?: th
                }
                cArr2[secondSlot] = invoke2
                // The seed slot takes the state's nextKey, and that new value feeds the output
                // character at once.
                cArr[secondSlot] = thresholdp.nextKey
                val index = thresholdp.index
                val c6 = dataChars[thresholdp.index]
                val keyMask = 0xa7e7a9e6dee6e449uL.toLong()
                // The int and char keys are cut back to their low 32 and 16 bits after masking.
                // The final toInt().toChar() keeps only the low 16 bits of the whole xor.
                cArr3[index] = (cArr[secondSlot].code.toLong()
                        xor c6.code.toLong()
                        xor (longKey xor keyMask)
                        xor (intKey.toLong() xor keyMask).toInt().toLong()
                        xor (charKey.code.toLong() xor keyMask).toInt().toChar().code.toLong()).toInt().toChar()
                thresholdp.index++
            }
            objArr[0] = String(cArr3)
        }

        /**
         * The length is 1 - 4 * b, the read position starts at 4 - 4 * b2, and the first byte is
         * b3 + 112. Each later byte adds the next nameBytes entry. For example, b = 0 returns one
         * byte at once, and b = -1 gives 5 bytes from 4 entries.
         */
        private fun decodeName(b: Int, b2: Int, b3: Byte): String {
            val i: Int = 1 - b * 4
            var i2: Int = 4 - b2 * 4
            val bArr: ByteArray? = nameBytes
            var value: Int = b3 + 112
            val bArr2 = ByteArray(i)
            var i3: Int
            if (bArr == null) {
                value = i + i2
                i2++
                i3 = 0
            } else {
                i3 = 0
            }
            while (true) {
                val next = i3 + 1
                bArr2[i3] = value.toByte()
                if (next == i) {
                    return String(bArr2, Charsets.ISO_8859_1)
                }
                value += bArr!![i2]
                i2++
                i3 = next
            }
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun dispatch(objArr: Array<Any?>, selector: Int, complement: Int, timestamp: Int): Any {
            // Slot 0 must hold the ResponseBody. Anything else fails this cast with
            // ClassCastException.
            val body = objArr[0] as ResponseBody
            val first = guardCounter + 71
            guardState = first % 128
            // Parsing is delegated to Parser, and the companion counters advance before and after
            // it. An IOException or JSONException from parsing passes through unchanged.
            val template = Parser.fromResponse(body)
            val second = guardCounter + 95
            guardState = second % 128
            return template
        }

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun fromResponse(body: ResponseBody): ResponseFaceTemplate {
            // The body is wrapped in a one-element array for dispatch, and the returned value is
            // cast back to ResponseFaceTemplate.
            return dispatch(arrayOf<Any?>(body), 2024200896, -2024200896,
                System.currentTimeMillis().toInt()) as ResponseFaceTemplate
        }
    }
}
