/*
 * Holds a set of regular expressions that are each built once, when the object is first used, by
 * passing encoded table data through decodeString or decodeSequence, and gives one check per
 * expression. decodeString maps each input position through a char table and subtracts a key.
 * decodeSequence builds its text as a running sum of deltas read backward from a byte or short
 * table. Both find helper methods by reflection through CommonConfigBuilder and keep them in its
 * methodCache under fixed int keys. Each matcher tests a CharSequence against one expression and
 * steps a pair of shared counters kept modulo 128, while callMethod and its two wrappers send a
 * one-element argument array to matchesSecond or matchesFifth, chosen by the sum of two int keys.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Color
import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import com.telrofen.welcome_sdk.SequenceState

import java.lang.reflect.Method

/**
 * Every field is a plain mutable slot shared by all callers. The counter pairs are rewritten on
 * each decode or match, and the tables and keys are only read within this object.
 */
object ValidationUtils {
    /**
     * Table and key fields must stay declared above the regex properties, because Kotlin runs
     * property initializers in textual order and the regex builders read them; a field moved below
     * would still hold its JVM default of null, 0 or false at that point.
     */
    private var byteTable: ByteArray? = byteArrayOf()
    private var byteOffset: Int = 48
    /**
     * XORed with the shared 64-bit constant and truncated to Int, it shifts the start position in
     * decodeSequence; it is also the key passed with offset when an index into the stored bytes is
     * looked up.
     */
    private var recognitionThresholdKey: Int = -153435018
    /**
     * The byte table for decodeSequence; whenever it is non-null it is used instead of
     * themeConfiguration.
     */
    private var spoofThresholdBytes: ByteArray? = byteArrayOf()
    /**
     * Consulted only when localizationLanguage is false, where it chooses between the keyChars
     * branch and the intKey branch of decodeString.
     */
    private var idGlareThreshold: Boolean = true
    /**
     * It starts true and nothing here reassigns it, so decodeString always takes the input-byte
     * branch.
     */
    private var localizationLanguage: Boolean = true
    private var themeConfig: Int = -399307679
    /**
     * The short table, read only on paths where spoofThresholdBytes is null.
     */
    private var themeConfiguration: ShortArray? = null
    /**
     * Turned into tableKey by a reflective Int-to-Int call on every decodeString run, and
     * subtracted from every output char.
     */
    private var closeButtonKey: Int = 1317680573
    private var onboardingKey: Int = -524715964
    /**
     * Each entry is passed through a reflective Int-to-Char call before it is used, so the raw
     * array is never indexed directly.
     */
    private var exitConfirmationChars: CharArray? = charArrayOf()
    /**
     * Scratch counters for the decoders, always stored modulo 128, so they stay in 0..127.
     */
    private var decodeCounterA: Int = 0
    private var decodeCounterB: Int = 1
    /**
     * Counters stepped by the public matchers; every write takes the sum modulo 128.
     */
    private var flowCounterA: Int = 0
    private var flowCounterB: Int = 1

    /**
     * With no mirror for '0', getMirror returns '0' itself (code 48), so the shift works out to
     * 175 - 48 = 127. Both decoders write out[0] on every normal return, so the cast below finds a
     * String.
     */
    private val firstRegex = run {
        val output = arrayOfNulls<Any>(1)
        decodeString(
            key = null,
            intKey = null,
            input = "",
            shift = 175 - AndroidCharacter.getMirror('0').code,
            out = output
        )
        Regex((output[0] as String).intern())
    }

    /**
     * Scroll friction is positive, so its sign term is 1 and the shift is 127.
     */
    private val secondRegex = run {
        val output = arrayOfNulls<Any>(1)
        decodeString(
            key = null,
            intKey = null,
            input = "",
            shift = ViewConfiguration.getScrollFriction().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } + 126,
            out = output
        )
        Regex((output[0] as String).intern())
    }

    /**
     * Each sign expression collapses to -1, 0 or 1. Converting 0 quarter-seconds yields 0, so
     * lengthSeed here is -46.
     */
    private val thirdRegex = run {
        val output = arrayOfNulls<Any>(1)
        decodeSequence(
            lengthSeed = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                .let { if (it > 0.0) 1 else if (it == 0.0) 0 else -1 } - 46,
            xorKey = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toByte(),
            charSeed = Color.green(0) - 143291306,
            addKey = (ViewConfiguration.getPressedStateDuration() shr 16).toShort(),
            offset = -375634975 - ExpandableListView.getPackedPositionForGroup(0)
                .let { if (it < 0L) -1 else if (it == 0L) 0 else 1 },
            out = output
        )
        Regex((output[0] as String).intern())
    }

    private val fourthRegex = run {
        val output = arrayOfNulls<Any>(1)
        // getDeadChar(0, 0) yields 0, so lengthSeed is -46 here as well; the other arguments
        // follow the same pattern of platform calls on fixed inputs.
        decodeSequence(
            lengthSeed = -46 - KeyEvent.getDeadChar(0, 0),
            xorKey = TextUtils.getOffsetAfter("", 0).toByte(),
            charSeed = -143291306 - PointF.length(0.0f, 0.0f)
                .let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 },
            addKey = View.getDefaultSize(0, 0).toShort(),
            offset = -375634892 - (ViewConfiguration.getTapTimeout() shr 16),
            out = output
        )
        Regex((output[0] as String).intern())
    }

    private val fifthRegex = run {
        val output = arrayOfNulls<Any>(1)
        decodeSequence(
            lengthSeed = AudioTrack.getMinVolume().let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 } - 46,
            xorKey = (ViewConfiguration.getMaximumFlingVelocity() shr 16).toByte(),
            charSeed = -143291306 - (ViewConfiguration.getPressedStateDuration() shr 16),
            addKey = ExpandableListView.getPackedPositionType(0L).toShort(),
            offset = -375634875 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
            out = output
        )
        Regex((output[0] as String).intern())
    }

    private val sixthRegex = run {
        val output = arrayOfNulls<Any>(1)
        // getEdgeSlop() is a small pixel value, so shifting it right by 16 leaves 0 and the shift
        // is 127.
        decodeString(
            key = null,
            intKey = null,
            input = "",
            shift = (ViewConfiguration.getEdgeSlop() shr 16) + 127,
            out = output
        )
        Regex((output[0] as String).intern())
    }

    private val seventhRegex = run {
        val output = arrayOfNulls<Any>(1)
        decodeString(
            key = null,
            intKey = null,
            input = "",
            shift = 127 - View.resolveSizeAndState(0, 0, 0),
            out = output
        )
        Regex((output[0] as String).intern())
    }

    private val eighthRegex = run {
        val output = arrayOfNulls<Any>(1)
        decodeSequence(
            lengthSeed = MotionEvent.axisFromString("") - 45,
            xorKey = TextUtils.getOffsetBefore("", 0).toByte(),
            charSeed = -143291306 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
            addKey = (1 - SystemClock.elapsedRealtime().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 }).toShort(),
            offset = ExpandableListView.getPackedPositionGroup(0L) - 375634860,
            out = output
        )
        Regex((output[0] as String).intern())
    }

    private val ninthRegex = run {
        val output = arrayOfNulls<Any>(1)
        decodeString(
            key = null,
            intKey = null,
            input = "",
            shift = 127 - (ViewConfiguration.getTouchSlop() shr 8),
            out = output
        )
        Regex((output[0] as String).intern())
    }

    private val tenthRegex = run {
        val output = arrayOfNulls<Any>(1)
        decodeString(
            key = null,
            intKey = null,
            input = "",
            shift = 127 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
            out = output
        )
        Regex((output[0] as String).intern())
    }

    /**
     * This runs after every regex property above has been built, and with flowCounterB still 1 it
     * sets flowCounterA to (1 + 55) % 128 = 56.
     */
    init {
        val next = flowCounterB + 55
        flowCounterA = next % 128
    }

    // region Public validators

    // The weighted sum reduces to first + second; only a sum of 1 selects matchesSecond
    @JvmStatic
    fun callMethod(args: Array<Any?>, first: Int, second: Int, salt: Int): Any {
        val notFirst = first.inv()
        val notSalt = salt.inv()
        // Checked bit by bit over all eight combinations of first, second and salt, the terms
        // cancel to first + second, wrapping on overflow, so salt never changes the branch.
        // isCameraFacing's keys sum to 0 and go to matchesFifth; matchesWithKeyB's keys sum to 1
        // and go to matchesSecond.
        return if (first * 302 + second * 603 +
            ((notFirst or notSalt).inv() or second) * -602 +
            ((first or notSalt or second).inv() or ((salt or notFirst).inv() or (second.inv() or notFirst).inv())) * -301 +
            (notSalt or second).inv() * 301 != 1
        ) matchesFifth(args) else matchesSecond(args)
    }

    @JvmStatic
    fun fourthPattern(): Regex {
        // Right after init, with flowCounterA at 56, this stores (56 + 103) % 128 = 31 in
        // flowCounterB and then (31 + 93) % 128 = 124 in flowCounterA.
        val step = flowCounterA + 103
        flowCounterB = step % 128
        // The Regex object itself is returned, so callers can run find or replace with the same
        // expression that matchesFourth uses.
        val regex = fourthRegex
        val after = flowCounterB + 93
        flowCounterA = after % 128
        if (after % 2 != 0) {
            throw NullPointerException()
        }
        return regex
    }

    @JvmStatic
    fun matchesFirst(sequence: CharSequence): Boolean {
        val step = flowCounterA + 77
        flowCounterB = step % 128
        // Regex.matches needs the whole sequence to match, not just part of it.
        val matches = firstRegex.matches(sequence)
        // The second step reads flowCounterA again, not flowCounterB, so from 56 flowCounterB ends
        // at 67 and the 5 from the first step is overwritten.
        val after = flowCounterA + 11
        flowCounterB = after % 128
        return matches
    }

    /**
     * Reached only through callMethod. args[0] must be a CharSequence or the cast throws
     * ClassCastException, and the Boolean result is returned as Any, so the wrappers cast it back.
     */
    private fun matchesSecond(args: Array<Any?>): Any {
        val sequence = args[0] as CharSequence
        val step = flowCounterA + 95
        flowCounterB = step % 128
        val matches = secondRegex.matches(sequence)
        val after = flowCounterB + 87
        flowCounterA = after % 128
        if (after % 2 != 0) {
            val unused = 22 / 0
            return matches
        }
        return matches
    }

    @JvmStatic
    fun matchesThird(sequence: CharSequence): Boolean {
        // This chain runs the other way: flowCounterB feeds flowCounterA, which then feeds
        // flowCounterB.
        val step = flowCounterB + 55
        flowCounterA = step % 128
        val matches = thirdRegex.matches(sequence)
        val after = flowCounterA + 25
        flowCounterB = after % 128
        if (after % 2 == 0) {
            throw NullPointerException()
        }
        return matches
    }

    @JvmStatic
    fun matchesFourth(sequence: CharSequence): Boolean {
        // On either parity the result is the same full-match test against fourthRegex.
        val step = flowCounterB + 73
        flowCounterA = step % 128
        val matches: Boolean
        if (step % 2 != 0) {
            matches = fourthRegex.matches(sequence)
            val unused = 3 / 0
        } else {
            matches = fourthRegex.matches(sequence)
        }
        return matches
    }

    /**
     * args[0] carries the sequence that isCameraFacing wrapped; as in matchesSecond, it must be a
     * CharSequence.
     */
    private fun matchesFifth(args: Array<Any?>): Any {
        val sequence = args[0] as CharSequence
        val step = flowCounterB + 103
        flowCounterA = step % 128
        if (step % 2 != 0) {
            fifthRegex.matches(sequence)
            throw NullPointerException()
        }
        // The second parity check reads the flowCounterA value stored just above, so the two
        // checks are linked: an odd first step leaves flowCounterA odd.
        val matches = fifthRegex.matches(sequence)
        val after = flowCounterA + 51
        flowCounterB = after % 128
        if (after % 2 == 0) {
            throw NullPointerException()
        }
        return matches
    }

    @JvmStatic
    fun matchesSixth(sequence: CharSequence): Boolean {
        // Only flowCounterA is written here, and its parity selects the branch.
        val step = flowCounterB + 111
        flowCounterA = step % 128
        if (step % 2 != 0) {
            sixthRegex.matches(sequence)
            throw NullPointerException()
        }
        return sixthRegex.matches(sequence)
    }

    @JvmStatic
    fun matchesSeventh(sequence: CharSequence): Boolean {
        // Unlike its neighbours, this one starts from flowCounterA and stores the step in
        // flowCounterB.
        val step = flowCounterA + 95
        flowCounterB = step % 128
        if (step % 2 == 0) {
            seventhRegex.matches(sequence)
            throw NullPointerException()
        }
        val matches = seventhRegex.matches(sequence)
        val after = flowCounterB + 87
        flowCounterA = after % 128
        return matches
    }

    @JvmStatic
    fun matchesEighth(sequence: CharSequence): Boolean {
        // Both branches run the same eighthRegex test; afterwards flowCounterA is overwritten from
        // flowCounterB + 57, so the first step's value does not last.
        val step = flowCounterB + 113
        flowCounterA = step % 128
        val matches: Boolean
        if (step % 2 != 0) {
            matches = eighthRegex.matches(sequence)
            val unused = 38 / 0
        } else {
            matches = eighthRegex.matches(sequence)
        }
        val after = flowCounterB + 57
        flowCounterA = after % 128
        return matches
    }

    @JvmStatic
    fun matchesNinth(sequence: CharSequence): Boolean {
        // From flowCounterB = 1, flowCounterA becomes 16 and then flowCounterB becomes (16 + 121)
        // % 128 = 9.
        val step = flowCounterB + 15
        flowCounterA = step % 128
        val matches = ninthRegex.matches(sequence)
        val after = flowCounterA + 121
        flowCounterB = after % 128
        return matches
    }

    @JvmStatic
    fun matchesTenth(sequence: CharSequence): Boolean {
        val step = flowCounterA + 13
        flowCounterB = step % 128
        val containsMatch: Boolean
        if (step % 2 == 0) {
            // containsMatchIn accepts a match anywhere in the sequence, unlike the whole-input
            // matches used by every other matcher here.
            containsMatch = tenthRegex.containsMatchIn(sequence)
            val unused = 95 / 0
        } else {
            containsMatch = tenthRegex.containsMatchIn(sequence)
        }
        return containsMatch
    }

    @JvmStatic
    fun isCameraFacing(sequence: CharSequence): Boolean {
        // The two keys sum to 0, so callMethod always sends this to matchesFifth; the time-based
        // salt has no effect on that choice.
        return callMethod(arrayOf<Any?>(sequence), -1567392178, 1567392178, System.currentTimeMillis().toInt()) as Boolean
    }

    @JvmStatic
    fun matchesWithKeyB(sequence: CharSequence): Boolean {
        // The keys sum to 1, so this always goes to matchesSecond, whatever the current time.
        return callMethod(arrayOf<Any?>(sequence), -647547960, 647547961, System.currentTimeMillis().toInt()) as Boolean
    }

    // endregion

    // Builds a reflective method name from the byte table; each byte becomes one char
    private fun decodeLookupName(
        index: Byte,
        offset: Byte,
        length: Byte,
    ): String {
        // Each length unit adds three chars after a leading one, e.g. length 0 gives 1 char and
        // length 2 gives 7. Every call here passes length 0 except the one in decodeSequence,
        // which derives it from the byteTable size.
        val size = length * 3 + 1
        val encodedText = byteTable
        var value = offset + 67
        // Index 0 starts the table cursor at position 4.
        var cursor = 4 - index * 4
        val chars = ByteArray(size)
        var charsIndex = 0
        // When there is no table the first char shifts by size and the cursor moves one place;
        // with size 1 the loop returns before any table read.
        if (encodedText == null) {
            value += size
            cursor++
        }
        while (true) {
            // value stays an Int that keeps growing, and toByte keeps only its low 8 bits for each
            // stored char.
            chars[charsIndex] = value.toByte()
            if (++charsIndex == size) {
                // Masking with 0xFF maps negative bytes to 128..255, so every char falls in the
                // 0..255 range.
                return String(CharArray(size) { (chars[it].toInt() and 0xFF).toChar() })
            }
            value += encodedText!![cursor]
            cursor++
        }
    }

    // Decodes an obfuscated string into out[0] through the char table
    private fun decodeString(
        key: String?,
        intKey: IntArray?,
        input: String?,
        shift: Int,
        out: Array<Any?>,
    ) {
        val entry = decodeCounterB + 41
        decodeCounterA = entry % 128
        @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
        val inputBytes = if (input != null) (input as java.lang.String).getBytes("") else null
        val keyChars = key?.toCharArray()

        val confirmation = DecodeCursor()
        // The char table is copied and each entry translated, so the stored table itself is never
        // changed by this method.
        var chars = exitConfirmationChars
        if (chars != null) {
            val step = decodeCounterA + 23
            decodeCounterB = step % 128
            val length: Int
            val converted: CharArray
            var index: Int
            if (step % 2 == 0) {
                length = chars.size
                converted = CharArray(length)
                index = 1
            } else {
                length = chars.size
                converted = CharArray(length)
                index = 0
            }
            while (index < length) {
                val c = chars[index]
                converted[index] = try {
                    // The Method is looked up once and cached under this key, and later decodes
                    // reuse it without class loading or a name lookup.
                    var method = CommonConfigBuilder.methodCache.get(74796453)
                    if (method == null) {
                        val type = CommonConfigBuilder.loadClass(
                            Color.red(0) + 41,
                            Color.red(0).toChar(),
                            3611 - TypedValue.complexToFloat(0).let { if (it > 0.0f) 1 else if (it == 0.0f) 0 else -1 }
                        ) as Class<*>
                        method = type.getMethod(decodeLookupName(0, 0x35, 0), Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache.put(74796453, method)
                    }
                    (method as Method).invoke(null, c.code) as Char
                } catch (e: Throwable) {
                    // Method.invoke wraps a thrown exception in InvocationTargetException, so
                    // rethrowing the cause lets callers see the original one.
                    throw e.cause ?: e
                }
                index++
            }
            chars = converted
        }

        val closeKey = closeButtonKey
        val tableKey: Int = try {
            var method = CommonConfigBuilder.methodCache.get(1504177578)
            if (method == null) {
                val type = CommonConfigBuilder.loadClass(
                    SystemClock.uptimeMillis().let { if (it < 0L) -1 else if (it == 0L) 0 else 1 } + 66,
                    (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                    TextUtils.indexOf("", "") + 1926
                ) as Class<*>
                method = type.getMethod(decodeLookupName(0, 0x34, 0), Int::class.javaPrimitiveType)
                CommonConfigBuilder.methodCache.put(1504177578, method)
            }
            (method as Method).invoke(null, closeKey) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        if (localizationLanguage) {
            // The output has one char per input byte.
            confirmation.length = inputBytes!!.size
            val result = CharArray(confirmation.length)
            confirmation.index = 0
            while (confirmation.index < confirmation.length) {
                val step = decodeCounterA + 7
                decodeCounterB = step % 128
                result[confirmation.index] =
                    (chars!![inputBytes[confirmation.length - 1 - confirmation.index] + shift].code - tableKey).toChar()
                try {
                    var method = CommonConfigBuilder.methodCache.get(-1362111163)
                    if (method == null) {
                        val type = CommonConfigBuilder.loadClass(
                            TextUtils.lastIndexOf("", '0', 0) + 35,
                            TextUtils.getTrimmedLength("").toChar(),
                            2646 - (Process.myTid() shr 22)
                        ) as Class<*>
                        method = type.getMethod(decodeLookupName(0, 0x36, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-1362111163, method)
                    }
                    (method as Method).invoke(null, confirmation, confirmation)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                val after = decodeCounterA + 69
                decodeCounterB = after % 128
            }
            out[0] = String(result)
            return
        }

        if (idGlareThreshold) {
            confirmation.length = keyChars!!.size
            val result = CharArray(confirmation.length)
            confirmation.index = 0
            while (confirmation.index < confirmation.length) {
                val step = decodeCounterA + 53
                decodeCounterB = step % 128
                result[confirmation.index] =
                    (chars!![keyChars[confirmation.length - 1 - confirmation.index].code - shift].code - tableKey).toChar()
                try {
                    var method = CommonConfigBuilder.methodCache.get(-1362111163)
                    if (method == null) {
                        val type = CommonConfigBuilder.loadClass(
                            TextUtils.indexOf("", '0', 0, 0) + 35,
                            Color.blue(0).toChar(),
                            2646 - (ViewConfiguration.getEdgeSlop() shr 16)
                        ) as Class<*>
                        method = type.getMethod(decodeLookupName(0, 0x36, 0), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-1362111163, method)
                    }
                    (method as Method).invoke(null, confirmation, confirmation)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            out[0] = String(result)
            return
        } else {
            confirmation.length = intKey!!.size
            val result = CharArray(confirmation.length)
            confirmation.index = 0
            // The counter is stepped once before the loop rather than on each pass, and this
            // branch advances its own index.
            val step = decodeCounterA + 43
            decodeCounterB = step % 128
            while (confirmation.index < confirmation.length) {
                result[confirmation.index] =
                    (chars!![intKey[confirmation.length - 1 - confirmation.index] - shift].code - tableKey).toChar()
                confirmation.index++
            }
            out[0] = String(result)
            return
        }
    }

    // Decodes an obfuscated string into out[0] through the byte or short table
    private fun decodeSequence(
        lengthSeed: Int,
        xorKey: Byte,
        charSeed: Int,
        addKey: Short,
        offset: Int,
        out: Array<Any?>,
    ) {
        val state = SequenceState()
        val sb = StringBuilder()
        val lengthKey = onboardingKey

        // The reflective call combines lengthSeed with onboardingKey. A result of -1 means the
        // real length is stored in one of the tables.
        var length: Int = try {
            var method = CommonConfigBuilder.methodCache.get(-1293342587)
            if (method == null) {
                val type = CommonConfigBuilder.loadClass(
                    38 - ExpandableListView.getPackedPositionChild(0L),
                    (17520 - (ViewConfiguration.getLongPressTimeout() shr 16)).toChar(),
                    1992 - TextUtils.lastIndexOf("", '0', 0, 0)
                ) as Class<*>
                method = type.getMethod(
                    decodeLookupName(0, 0, 0),
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType
                )
                CommonConfigBuilder.methodCache.put(-1293342587, method)
            }
            (method as Method).invoke(null, lengthSeed, lengthKey) as Int
        } catch (e: Throwable) {
            throw e.cause ?: e
        }

        val fromTable: Int
        if (length == -1) {
            val step = decodeCounterB + 103
            decodeCounterA = step % 128
            fromTable = 1
        } else {
            fromTable = 0
        }

        // fromTable is 1 exactly when the length came from a table, and it later adds one to the
        // start position.
        if (fromTable != 0) {
            val step = decodeCounterA + 85
            var counter = step % 128
            decodeCounterB = counter
            var bytes: ByteArray?
            if (step % 2 == 0) {
                bytes = spoofThresholdBytes
                val unused = 43 / 0
            } else {
                bytes = spoofThresholdBytes
            }
            if (bytes != null) {
                counter += 35
                decodeCounterA = counter % 128
                val size: Int
                val decoded: ByteArray
                var index: Int
                if (counter % 2 != 0) {
                    size = bytes.size
                    decoded = ByteArray(size)
                    index = 1
                } else {
                    size = bytes.size
                    decoded = ByteArray(size)
                    index = 0
                }
                // Every byte is passed through a reflective Int-to-Byte call into a new array, so
                // spoofThresholdBytes itself is left as it was.
                while (index < size) {
                    val value = bytes[index]
                    decoded[index] = try {
                        var method = CommonConfigBuilder.methodCache.get(-987807742)
                        if (method == null) {
                            val type = CommonConfigBuilder.loadClass(
                                79 - Color.green(0),
                                (11005 - TextUtils.getTrimmedLength("")).toChar(),
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 1579
                            ) as Class<*>
                            method = type.getMethod(decodeLookupName(0, 0x37, 0), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache.put(-987807742, method)
                        }
                        (method as Method).invoke(null, value.toInt()) as Byte
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    index++
                }
                bytes = decoded
            }

            // bytes is non-null exactly when spoofThresholdBytes was, so the byte table is
            // preferred and the short table is used only when it is null.
            if (bytes != null) {
                val storedBytes = spoofThresholdBytes
                val indexKey = recognitionThresholdKey
                val byteIndex: Int = try {
                    var method = CommonConfigBuilder.methodCache.get(-1293342587)
                    if (method == null) {
                        val type = CommonConfigBuilder.loadClass(
                            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 39,
                            (17520 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toChar(),
                            Color.red(0) + 1993
                        ) as Class<*>
                        method = type.getMethod(
                            decodeLookupName(0, 0, 0),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-1293342587, method)
                    }
                    (method as Method).invoke(null, offset, indexKey) as Int
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The length comes from the undecoded stored byte. Each XOR with the 64-bit
                // constant keeps only its low 32 bits after toInt, and the final toByte limits the
                // result to -128..127, so a stored length never exceeds 127.
                length = ((storedBytes!![byteIndex].toLong() xor 0x8c09094e0b97869L).toInt().toByte() +
                        (onboardingKey.toLong() xor 0x8c09094e0b97869L).toInt()).toByte().toInt()
            } else {
                // The short-table form has the same shape; toShort allows lengths up to 32767, and
                // the index is offset plus the XORed recognitionThresholdKey.
                length = ((themeConfiguration!![offset + (recognitionThresholdKey.toLong() xor 0x8c09094e0b97869L).toInt()]
                    .toLong() xor 0x8c09094e0b97869L).toInt().toShort() +
                        (onboardingKey.toLong() xor 0x8c09094e0b97869L).toInt()).toShort().toInt()
            }
        }

        // A length of 0 or less skips all decoding, and out[0] then receives the empty builder's
        // text.
        if (length > 0) {
            val step = decodeCounterB + 9
            var counter = step % 128
            decodeCounterA = counter
            // For example, with offset plus the XORed key equal to 10 and length 5, start is 13,
            // and it becomes 14 when the length came from a table.
            val start = offset + length - 2 + (recognitionThresholdKey.toLong() xor 0x8c09094e0b97869L).toInt()
            val extra: Int
            if ((fromTable xor 1) != 1) {
                counter += 15
                decodeCounterB = counter % 128
                extra = 1
            } else {
                extra = 0
            }
            state.position = start + extra
            val appendKey = themeConfig
            // The call gets state, charSeed, themeConfig and the builder, and must leave the first
            // char in state.current, because that char is appended straight after and seeds the
            // running sum.
            val appended = try {
                var method = CommonConfigBuilder.methodCache.get(1823500468)
                if (method == null) {
                    val type = CommonConfigBuilder.loadClass(
                        View.resolveSize(0, 0) + 32,
                        KeyEvent.getDeadChar(0, 0).toChar(),
                        2157 - View.MeasureSpec.getMode(0)
                    ) as Class<*>
                    // The lookup length comes from the byteTable size, unlike every other
                    // decodeLookupName call, which passes length 0.
                    val lookupLength = byteTable!!.size.toByte()
                    method = type.getMethod(
                        decodeLookupName(0, lookupLength, (lookupLength - 4).toByte()),
                        Any::class.java,
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                        Any::class.java
                    )
                    CommonConfigBuilder.methodCache.put(1823500468, method)
                }
                (method as Method).invoke(null, state, charSeed, appendKey, sb)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            (appended as StringBuilder).append(state.current)
            state.previous = state.current

            var bytes = spoofThresholdBytes
            if (bytes != null) {
                val size = bytes.size
                val decoded = ByteArray(size)
                val decodeStep = decodeCounterB + 37
                decodeCounterA = decodeStep % 128
                for (index in 0 until size) {
                    decoded[index] = (bytes[index].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                }
                bytes = decoded
            }
            // Only whether the byte table exists matters here. The loop below reads
            // spoofThresholdBytes directly and applies the same XOR to each element it visits.
            val shouldDecryptKeys = bytes != null

            // The count starts at 1 because the first char is already appended, so the output ends
            // up exactly length chars long.
            state.counter = 1
            while (state.counter < length) {
                if (shouldDecryptKeys) {
                    // position moves down by one on each pass, so the table is read backward from
                    // the start position.
                    val value = (spoofThresholdBytes!![state.position--].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                    // Each char is the previous char plus a delta: (value + addKey) is truncated
                    // to a signed byte and then XORed with xorKey. For example, previous 65, value
                    // 3, addKey 2 and xorKey 0 give 70.
                    state.current = (state.previous.code + ((value + addKey).toByte().toInt() xor xorKey.toInt())).toChar()
                } else {
                    val value = (themeConfiguration!![state.position--].toLong() xor 0x8c09094e0b97869L).toInt().toShort()
                    // The short-table variant truncates to a signed short instead, so a delta can
                    // reach ±32767 before the XOR.
                    state.current = (state.previous.code + ((value + addKey).toShort().toInt() xor xorKey.toInt())).toChar()
                }
                sb.append(state.current)
                state.previous = state.current
                state.counter++
            }
        }
        // The result is written on every normal return, including when length is not positive.
        out[0] = sb.toString()
    }
}
