/*
 * Holds the thirteen text fields of a payment proof and builds one from a JSON response body.
 * fromResponse reads the body into a JSONObject and looks up each field under a key that
 * keyFromIndices or keyFromTable computes at run time from the companion's stored tables and
 * masked constants. toString does the same in reverse, placing a computed label before each field
 * value, with labels from labelFromChars and labelFromTable. These helpers reach several steps
 * through methods found by CommonConfigBuilder.resolveClass and cached by number in
 * CommonConfigBuilder.methodCache. Some numbers are used by both the label and the key helpers, so
 * whichever helper runs first fills a slot that the other then reuses. equals and hashCode use all
 * thirteen fields in declaration order.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.welcome_sdk.ArrayState
import com.telrofen.welcome_sdk.BuilderState
import com.telrofen.welcome_sdk.CharState
import com.telrofen.welcome_sdk.CommonConfigBuilder

import java.lang.reflect.Method

import okhttp3.ResponseBody

import org.json.JSONObject

/**
 * Payment proof details parsed from a service response.
 */
class ResponsePaymentProofInfo(
    /** Issuer RFC. */
    val rfcIssuer: String?,
    /** Issuer name. */
    val issuerName: String?,
    /** Receiver RFC. */
    val rfcReceiver: String?,
    /** Receiver name. */
    val receiverName: String?,
    /** Fiscal invoice. */
    val fiscalInvoice: String?,
    /** Issue date. */
    val issueDate: String?,
    /** Certification date. */
    val certificationDate: String?,
    /** PAC RFC. */
    val rfcPac: String?,
    /** Total of the CFDI. */
    val totalCfdi: String?,
    /** Voucher effect. */
    val voucherEffect: String?,
    /** Cancellation status. */
    val cancellationStatus: String?,
    /** Validation code. */
    val validationCode: String?,
    /** Status. */
    val status: String?,
) {
    /**
     * Every member here is a private val or a function. The helpers keep their working state in
     * local ArrayState, CharState and BuilderState objects, and the only thing they share across
     * calls is CommonConfigBuilder.methodCache.
     */
    companion object {
        /**
         * labelMethodName reads these bytes from index 4 - 4 * start onward, adding each one to
         * step from one name character to the next. labelFromTable also reads element 0 as the
         * offset argument when it names its count method.
         */
        private val labelMethodData: ByteArray = byteArrayOf()
        /**
         * labelFromTable reads this table only when labelBytes is null. Each entry is unmasked
         * with the 64-bit constant and narrowed to a short before use.
         */
        private val labelShorts: ShortArray? = null
        /**
         * The count call receives this bias unchanged. When the length instead comes from a table
         * entry, the bias is first unmasked and then added to that entry.
         */
        private val labelBase: Int = -524716020
        /**
         * labelFromChars unmasks labelCharKey, labelLongKey and labelIntKey with one shared 64-bit
         * constant and folds all three into every output character. Changing any of them changes
         * every label that labelFromChars produces.
         */
        private val labelCharKey: Char = '\u4547'
        private val labelLongKey: Long = -6347918340708178871L
        /**
         * This value goes unchanged to the reflective first-character step of labelFromTable, as
         * its seed argument.
         */
        private val labelSeed: Int = -2133163131
        /**
         * labelFromTable uses this as its main table when it is non-null. It reads the length
         * entry from it, then each character delta, walking backward from the start position.
         */
        private val labelBytes: ByteArray? = byteArrayOf()
        private val labelIntKey: Int = -555293623
        /**
         * The index call receives this offset unchanged. It is unmasked when added to offset, both
         * for the short-table fallback and for the starting read position.
         */
        private val labelOffset: Int = 872006122

        /**
         * keyMethodName subtracts these bytes one by one from its first name character. The size
         * of this array also sets both arguments used to name the first-character method in
         * keyFromTable.
         */
        private val keyMethodData: ByteArray = byteArrayOf()
        /**
         * keyFromTable reads this fallback only when keyBytes is null, unmasking each entry before
         * narrowing it to a short.
         */
        private val keyShorts: ShortArray? = null
        /**
         * keyFromIndices remaps this alphabet through a reflective per-character transform and
         * then indexes into the remapped copy. It must be non-null whenever keyFromIndices builds
         * a result, because the lookups dereference it with !!.
         */
        private val keyChars: CharArray? = charArrayOf()
        /**
         * A reflective call turns this value into delta, which keyFromIndices subtracts from every
         * character it looks up in the alphabet.
         */
        private val keyCharShift: Int = 1317680197
        /**
         * keyFromIndices checks keyUsesBytes before keyUsesChars. With both true it takes the byte
         * path, so its encoded argument must be non-null.
         */
        private val keyUsesChars: Boolean = true
        private val keyUsesBytes: Boolean = true
        /**
         * Plays the same part for keyFromTable that labelOffset plays for labelFromTable.
         */
        private val keyOffset: Int = 277733508
        /**
         * Plays the same part for keyFromTable that labelBase plays for labelFromTable.
         */
        private val keyBase: Int = -524715926
        /**
         * Goes unchanged to the reflective first-character step of keyFromTable.
         */
        private val keySeed: Int = 1005102482
        /**
         * keyFromTable uses this as its main table when non-null, walking it backward from the
         * start position.
         */
        private val keyBytes: ByteArray? = byteArrayOf()

        /**
         * Parses a [ResponsePaymentProofInfo] from the given [ResponseBody].
         *
         * @param body [ResponseBody].
         * @return [ResponsePaymentProofInfo].
         */
        @JvmStatic
        fun fromResponse(body: ResponseBody): ResponsePaymentProofInfo {
            // ResponseBody.string() reads the whole body and closes it, so the body cannot be read
            // again afterwards. If the text is not a valid JSON object, the JSONObject constructor
            // throws JSONException, and the caller receives that exception.
            val json = JSONObject(
                body.string(),
            )
            // Each key is computed fresh on every call and then interned. optString returns an
            // empty string, not null, when the key is absent, and the text form of the value when
            // it is present, so every field this path builds is non-null. keyFromIndices gets null
            // text and null indices here, so its encoded path supplies the characters.
            val rfcIssuer = json.optString(
                keyFromIndices(null, null, "", 126 - TextUtils.lastIndexOf("", '0', 0, 0)).intern(),
            )
            // keyFromTable takes start, mask, step, shift and offset in that order. Each argument
            // is a constant adjusted by a platform call made on zero or empty input. toByte and
            // toShort wrap any sum that falls outside the byte or short range.
            val issuerName = json.optString(
                keyFromTable(
                    TextUtils.getCapsMode("", 0, 0) + 7,
                    ((ViewConfiguration.getTouchSlop() shr 8) + 49).toByte(),
                    615391853 - android.os.Process.getGidForName(""),
                    (ImageFormat.getBitsPerPixel(0) + 64).toShort(),
                    264988436 - SystemClock.uptimeMillis().compareTo(0L),
                ).intern(),
            )
            // The offset constant grows from one keyFromTable call to the next, so each key reads
            // its own region of keyBytes or keyShorts.
            val rfcReceiver = json.optString(
                keyFromTable(
                    8 - Color.blue(0),
                    (View.MeasureSpec.getSize(0) + 76).toByte(),
                    615391862 + ViewConfiguration.getScrollFriction().compareTo(0.0f),
                    ((android.os.Process.myPid() shr 22) + 73).toShort(),
                    264988444 - ((android.os.Process.getThreadPriority(0) + 20) shr 6),
                ).intern(),
            )
            // The start argument goes, together with keyBase, to the count call. A result of -1
            // sends keyFromTable to read the key length from a table instead.
            val receiverName = json.optString(
                keyFromTable(
                    ExpandableListView.getPackedPositionType(0L) + 9,
                    (104 - ExpandableListView.getPackedPositionType(0L)).toByte(),
                    615391863 - View.MeasureSpec.getMode(0),
                    (-65 - Color.blue(0)).toShort(),
                    ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) + 264988455,
                ).intern(),
            )
            // compareTo on a timestamp returns -1, 0 or 1, so adjustments built that way move
            // their constant by at most one.
            val fiscalInvoice = json.optString(
                keyFromTable(
                    10 - (ViewConfiguration.getTapTimeout() shr 16),
                    (19 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toByte(),
                    SystemClock.elapsedRealtimeNanos().compareTo(0L) + 615391850,
                    (-11 - TextUtils.getCapsMode("", 0, 0)).toShort(),
                    264988466 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                ).intern(),
            )
            // Only the shift argument varies between keyFromIndices calls. It is added to each
            // encoded byte before that byte indexes the alphabet, so a different shift selects
            // different alphabet entries.
            val issueDate = json.optString(
                keyFromIndices(null, null, "", (android.os.Process.myTid() shr 22) + 127).intern(),
            )
            val certificationDate = json.optString(
                keyFromIndices(null, null, "", View.resolveSize(0, 0) + 127).intern(),
            )
            // A platform value shifted right by 8 or 16 bits adds only its high bits to the
            // constant. The argument still depends on what the device returns.
            val rfcPac = json.optString(
                keyFromTable(
                    3 - Color.blue(0),
                    (-34 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)).toByte(),
                    ExpandableListView.getPackedPositionGroup(0L) + 615391863,
                    ((ViewConfiguration.getDoubleTapTimeout() shr 16) + 117).toShort(),
                    (ViewConfiguration.getMaximumFlingVelocity() shr 16) + 264988477,
                ).intern(),
            )
            // Color.argb(0, 0, 0, 0) packs four zero channels into an Int before 39 is added and
            // the sum is narrowed to a byte.
            val totalCfdi = json.optString(
                keyFromTable(
                    6 - KeyEvent.getDeadChar(0, 0),
                    (Color.argb(0, 0, 0, 0) + 39).toByte(),
                    615391864 - TextUtils.indexOf("", '0'),
                    ((android.os.Process.myPid() shr 22) + 116).toShort(),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 264988482,
                ).intern(),
            )
            // KeyEvent.getModifierMetaStateMask().toByte() keeps only the low eight bits of the
            // mask, and 11 is added to that byte.
            val voucherEffect = json.optString(
                keyFromTable(
                    KeyEvent.getModifierMetaStateMask().toByte() + 11,
                    (110 - KeyEvent.keyCodeFromString("")).toByte(),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 615391867,
                    (TextUtils.getCapsMode("", 0, 0) + 25).toShort(),
                    ((android.os.Process.getThreadPriority(0) + 20) shr 6) + 264988490,
                ).intern(),
            )
            // Like issueDate and certificationDate, this key comes from keyFromIndices and differs
            // from them only in shift.
            val cancellationStatus = json.optString(
                keyFromIndices(null, null, "", View.getDefaultSize(0, 0) + 127).intern(),
            )
            // step is the value passed, together with keySeed, to the first-character step inside
            // keyFromTable.
            val validationCode = json.optString(
                keyFromTable(
                    TextUtils.indexOf("", '0', 0) + 12,
                    (-59 - android.os.Process.getElapsedCpuTime().compareTo(0L)).toByte(),
                    615391867 - (ViewConfiguration.getTouchSlop() shr 8),
                    (98 - (ViewConfiguration.getLongPressTimeout() shr 16)).toShort(),
                    ImageFormat.getBitsPerPixel(0) + 264988503,
                ).intern(),
            )
            // TypedValue.complexToFloat(0).compareTo(0.0f) returns -1, 0 or 1, so start stays
            // within one of 3.
            val status = json.optString(
                keyFromTable(
                    3 - TypedValue.complexToFloat(0).compareTo(0.0f),
                    (KeyEvent.getModifierMetaStateMask().toByte() - 20).toByte(),
                    615391864 - ExpandableListView.getPackedPositionType(0L),
                    (-20 - Color.blue(0)).toShort(),
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 264988515,
                ).intern(),
            )
            // Each argument comes from optString, so this path never passes null to any property,
            // although the constructor accepts null.
            return ResponsePaymentProofInfo(
                rfcIssuer = rfcIssuer,
                issuerName = issuerName,
                rfcReceiver = rfcReceiver,
                receiverName = receiverName,
                fiscalInvoice = fiscalInvoice,
                issueDate = issueDate,
                certificationDate = certificationDate,
                rfcPac = rfcPac,
                totalCfdi = totalCfdi,
                voucherEffect = voucherEffect,
                cancellationStatus = cancellationStatus,
                validationCode = validationCode,
                status = status,
            )
        }

        // Decodes a label with a rolling character key; the steps are resolved reflectively.
        private fun labelFromChars(key: String?, shift: Int, mask: Char, seed: String?, data: String?): String {
            // All three inputs are converted to char arrays. seed, key and data are then
            // dereferenced with !!, so a null in any of them throws NullPointerException.
            val dataChars = data?.toCharArray()
            val seedChars = seed?.toCharArray()
            val keyChars = key?.toCharArray()
            // CharState carries index and value between this loop and the reflective steps, which
            // both read and update them.
            val state = CharState()
            val seedLength = seedChars!!.size
            // rollingSeed and rollingKey are rewritten during the loop: after each character, the
            // entry at index second in each array is replaced.
            val rollingSeed = CharArray(seedLength)
            val keyLength = keyChars!!.size
            val rollingKey = CharArray(keyLength)
            System.arraycopy(seedChars, 0, rollingSeed, 0, seedLength)
            System.arraycopy(keyChars, 0, rollingKey, 0, keyLength)
            // Before the loop, the mask is xored into the first seed character and the shift is
            // added to the third key character. So the seed needs at least one character and the
            // key at least three. For example, shift 1 turns a key character 'a' (97) into 'b'
            // (98).
            rollingSeed[0] = (rollingSeed[0].code xor mask.code).toChar()
            rollingKey[2] = (rollingKey[2].code + shift).toChar()
            val resultLength = dataChars!!.size
            val result = CharArray(resultLength)
            // The loop makes one pass per data character, so the result has exactly the data's
            // length.
            state.index = 0
            while (state.index < resultLength) {
                val first: Int
                val second: Int
                try {
                    // Each reflective step is resolved only once. The first use fills its cache
                    // slot, and later characters and later calls reuse the stored Method.
                    var method = CommonConfigBuilder.methodCache[-741942535]
                    if (method == null) {
                        val length = PointF.length(0.0f, 0.0f)
                        // resolveClass takes an int, a char and an int, and its result is cast to
                        // Class. If it returns anything else, the cast throws ClassCastException.
                        val cls = CommonConfigBuilder.resolveClass(
                            45 - length.compareTo(0.0f),
                            (KeyEvent.getDeadChar(0, 0) + 4878).toChar(),
                            Color.blue(0) + 3304,
                        ) as Class<*>
                        // The lookup is by a name from labelMethodName with one Object parameter,
                        // and invoke is called with a null receiver, so the target must be a
                        // static method.
                        method = cls.getMethod(labelMethodName(0, 9, 0), Any::class.java)
                        CommonConfigBuilder.methodCache[-741942535] = method
                    }
                    // first indexes rollingKey and second indexes both rolling arrays. The
                    // resolved methods must therefore return values within those arrays' bounds
                    // for the current state.
                    first = (method as Method).invoke(null, state) as Int
                    var nextMethod = CommonConfigBuilder.methodCache[-926250207]
                    if (nextMethod == null) {
                        val slop = (ViewConfiguration.getWindowTouchSlop() shr 8) + 79
                        val opacity = (Drawable.resolveOpacity(0, 0) + 12796).toChar()
                        val uptime = SystemClock.uptimeMillis()
                        val cls = CommonConfigBuilder.resolveClass(
                            slop,
                            opacity,
                            uptime.compareTo(0L) + 875,
                        ) as Class<*>
                        nextMethod = cls.getMethod(labelMethodName(0, 10, 0), Any::class.java)
                        CommonConfigBuilder.methodCache[-926250207] = nextMethod
                    }
                    second = (nextMethod as Method).invoke(null, state) as Int
                } catch (e: Throwable) {
                    // invoke wraps exceptions thrown inside the target in
                    // InvocationTargetException. Rethrowing the cause surfaces the original
                    // exception, while failures with no cause, such as a missing method, are
                    // rethrown as they are.
                    throw e.cause ?: e
                }
                // The seed character at index % 4 is read, so the seed needs at least four
                // characters. The Int product cannot overflow: a char is at most 65535, and 65535
                // * 32718 = 2,144,174,130, which is below Int.MAX_VALUE.
                val product = rollingSeed[state.index % 4].code * 32718
                val keyChar = rollingKey[first]
                try {
                    // The result of this step is ignored. It receives state, product and the key
                    // character, so any effect it has must be recorded in state.
                    var method = CommonConfigBuilder.methodCache[-1287371856]
                    if (method == null) {
                        val offsetAfter = TextUtils.getOffsetAfter("", 0) + 77
                        val length = PointF.length(0.0f, 0.0f)
                        method = (
                            CommonConfigBuilder.resolveClass(
                                offsetAfter,
                                length.compareTo(0.0f).toChar(),
                                3798 - TextUtils.lastIndexOf("", '0', 0, 0),
                            ) as Class<*>
                            ).getMethod("", Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        CommonConfigBuilder.methodCache[-1287371856] = method
                    }
                    (method as Method).invoke(null, state, product, keyChar.code)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // mixed uses the same multiplier as product, but reads the seed at index second
                // instead of index % 4.
                val mixed = rollingSeed[second].code * 32718
                val nextChar = rollingKey[first]
                val decoded: Char
                try {
                    var method = CommonConfigBuilder.methodCache[-1881309358]
                    if (method == null) {
                        val packed = ExpandableListView.getPackedPositionForChild(0, 0)
                        val cls = CommonConfigBuilder.resolveClass(
                            36 - packed.compareTo(0L),
                            (ViewConfiguration.getPressedStateDuration() shr 16).toChar(),
                            3468 - Gravity.getAbsoluteGravity(0, 0),
                        ) as Class<*>
                        // This lookup takes two primitive int parameters, and its result is cast
                        // to Char.
                        method = cls.getMethod(
                            labelMethodName(0, 5, 0),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                        )
                        CommonConfigBuilder.methodCache[-1881309358] = method
                    }
                    decoded = (method as Method).invoke(null, mixed, nextChar.code) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // The decoded character goes back into rollingKey, and state.value goes into
                // rollingSeed. Because of this, every later output character depends on all
                // earlier ones.
                rollingKey[second] = decoded
                rollingSeed[second] = state.value
                val position = state.index
                val dataChar = dataChars[state.index]
                // The output is the new seed entry xored with the data character and with the
                // three unmasked key constants. The Long result is narrowed to Int and then to
                // Char, so only its low 16 bits survive. For example, seed 0x41, data 0x03 and
                // constants that together contribute 0 give 0x42.
                result[position] = (
                    (rollingSeed[second].code xor dataChar.code).toLong()
                        xor (labelLongKey xor -0x5818561921191BB7L)
                        xor (labelIntKey.toLong() xor -0x5818561921191BB7L).toInt().toLong()
                        xor (labelCharKey.code.toLong() xor -0x5818561921191BB7L).toInt().toChar().code.toLong()
                    ).toInt().toChar()
                // The index advances only after the output is written, so the reflective steps
                // above see the index of the character being produced.
                state.index++
            }
            return String(result)
        }

        // Decodes a label from the byte table, falling back to the short table.
        private fun labelFromTable(start: Int, mask: Byte, step: Int, shift: Short, offset: Int): String {
            // ArrayState holds position, index, current and previous for the table walk, and
            // builder collects the label text.
            val state = ArrayState()
            val builder = StringBuilder()
            val base = labelBase
            var count: Int
            try {
                var method = CommonConfigBuilder.methodCache[-1293342587]
                if (method == null) {
                    val cls = CommonConfigBuilder.resolveClass(
                        (ViewConfiguration.getTouchSlop() shr 8) + 39,
                        (17520 - View.MeasureSpec.getSize(0)).toChar(),
                        Color.red(0) + 1993,
                    ) as Class<*>
                    method = cls.getMethod(
                        labelMethodName(0, labelMethodData[0].toInt(), 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                    )
                    CommonConfigBuilder.methodCache[-1293342587] = method
                }
                // The count call receives start and the raw labelBase. A return of -1 means the
                // length must be read from a table. Any other value is used directly as the label
                // length.
                count = (method as Method).invoke(null, start, base) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // fromTable is 1 or 0 and is later added to the start position, so a length read from
            // a table starts the walk one entry further along.
            val fromTable = if (count == -1) 1 else 0
            if (fromTable != 0) {
                // When labelBytes is non-null, each entry is passed through a reflective byte
                // transform into a new array of the same length.
                var bytes = labelBytes
                if (bytes != null) {
                    val length = bytes.size
                    val decodedBytes = ByteArray(length)
                    for (i in 0 until length) {
                        val value = bytes[i]
                        val decodedByte: Byte
                        try {
                            var method = CommonConfigBuilder.methodCache[-987807742]
                            if (method == null) {
                                val cls = CommonConfigBuilder.resolveClass(
                                    -16777137 - Color.rgb(0, 0, 0),
                                    (11005 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24)).toChar(),
                                    View.resolveSize(0, 0) + 1579,
                                ) as Class<*>
                                method = cls.getMethod(labelMethodName(0, 0, 0), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache[-987807742] = method
                            }
                            decodedByte = (method as Method).invoke(null, value.toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decodedBytes[i] = decodedByte
                    }
                    bytes = decodedBytes
                }
                // With a byte table, the index call maps offset and labelOffset to a position in
                // labelBytes, and the length is read there. Without one, labelShorts is read at
                // offset plus the unmasked labelOffset.
                if (bytes != null) {
                    val table = labelBytes
                    val tableOffset = labelOffset
                    val index: Int
                    try {
                        var method = CommonConfigBuilder.methodCache[-1293342587]
                        if (method == null) {
                            val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                            val cls = CommonConfigBuilder.resolveClass(
                                39 - degrees.compareTo(0.0),
                                (17520 - Gravity.getAbsoluteGravity(0, 0)).toChar(),
                                (ViewConfiguration.getLongPressTimeout() shr 16) + 1993,
                            ) as Class<*>
                            method = cls.getMethod(
                                labelMethodName(0, labelMethodData[0].toInt(), 0),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                            )
                            CommonConfigBuilder.methodCache[-1293342587] = method
                        }
                        index = (method as Method).invoke(null, offset, tableOffset) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The table entry and labelBase are each unmasked, added and narrowed to a
                    // byte, so a length from the byte table lies between -128 and 127. The short
                    // fallback narrows to a short instead.
                    count = (
                        (table!![index].toLong() xor 0x8c09094e0b97869L).toInt().toByte() +
                            (labelBase.toLong() xor 0x8c09094e0b97869L).toInt()
                        ).toByte().toInt()
                } else {
                    count = (
                        (
                            labelShorts!![offset + (labelOffset.toLong() xor 0x8c09094e0b97869L).toInt()].toLong()
                                xor 0x8c09094e0b97869L
                            ).toInt().toShort() +
                            (labelBase.toLong() xor 0x8c09094e0b97869L).toInt()
                        ).toShort().toInt()
                }
            }
            // A count of zero or less leaves the builder empty, and the method returns an empty
            // label.
            if (count > 0) {
                // The walk starts at offset + count - 2 + the unmasked labelOffset + fromTable.
                // For example, offset 10, count 5, unmasked offset 0 and fromTable 1 give position
                // 14. The four later reads then cover 14 down to 11.
                state.position = offset + count - 2 + (labelOffset.toLong() xor 0x8c09094e0b97869L).toInt() + fromTable
                val seed = labelSeed
                val target: Any?
                try {
                    var method = CommonConfigBuilder.methodCache[1823500468]
                    if (method == null) {
                        val cls = CommonConfigBuilder.resolveClass(
                            32 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                            TextUtils.getTrimmedLength("").toChar(),
                            2157 - KeyEvent.getDeadChar(0, 0),
                        ) as Class<*>
                        method = cls.getMethod(
                            labelMethodName(0, 0x33, 0),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                        )
                        CommonConfigBuilder.methodCache[1823500468] = method
                    }
                    // The first-character step receives state, step, labelSeed and builder. It
                    // must set state.current and return the builder, because the result is cast to
                    // StringBuilder before the append.
                    target = (method as Method).invoke(null, state, step, seed, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (target as StringBuilder).append(state.current)
                state.previous = state.current
                var bytes = labelBytes
                if (bytes != null) {
                    val length = bytes.size
                    val decodedBytes = ByteArray(length)
                    for (i in 0 until length) {
                        decodedBytes[i] = (bytes[i].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                    }
                    bytes = decodedBytes
                }
                // useBytes depends only on whether labelBytes is non-null. The loop below unmasks
                // each entry itself as it reads it.
                val useBytes = if (bytes != null) 1 else 0
                state.index = 1
                // The loop starts at 1 because the first character was already appended, so
                // exactly count characters are produced.
                while (state.index < count) {
                    if (useBytes != 0) {
                        // Post-decrement reads the current position and then steps one entry back.
                        val value = (labelBytes!![state.position--].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                        // Each character is the previous one plus (entry + shift, narrowed, xor
                        // mask). For example, previous 'a' (97), entry 2, shift 1 and mask 1 give
                        // 97 + (3 xor 1) = 99, which is 'c'.
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (labelShorts!![state.position--].toLong() xor 0x8c09094e0b97869L).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.index++
                }
            }
            return builder.toString()
        }

        // Builds a reflective method name from the label method data.
        private fun labelMethodName(start: Int, offset: Int, count: Int): String {
            // The name has count * 4 + 1 characters, so count must be zero or more. The first
            // character is 122 - offset, and each later one adds the next data byte. With count 0,
            // one byte is written and the method returns before any data byte is read.
            val last = count * 4
            var value = 122 - offset
            val data = labelMethodData
            var position = 4 - start * 4
            val out = ByteArray(last + 1)
            var index = 0
            while (true) {
                out[index] = value.toByte()
                // index is compared before it is incremented, so the byte at position last is
                // written before the return.
                if (index++ == last) {
                    // ISO-8859-1 maps each byte to the char with the same unsigned code, so a
                    // negative byte becomes a char between 128 and 255.
                    return String(out, Charsets.ISO_8859_1)
                }
                // value is an Int, so this addition does not wrap. Only toByte on the next write
                // keeps the low eight bits.
                value += data[position++]
            }
        }

        // Decodes a JSON key from reversed indices into the character alphabet.
        private fun keyFromIndices(text: String?, indices: IntArray?, encoded: String?, shift: Int): String {
            // encoded is converted to bytes only when it is non-null, and text to chars only when
            // it is non-null. indices is used as given.
            val bytes = if (encoded != null) (encoded as java.lang.String).getBytes("") else null
            val chars = text?.toCharArray()
            val state = BuilderState()
            // Before any lookup, every alphabet character is remapped through a reflective
            // transform. If keyChars is null, alphabet stays null.
            var alphabet = keyChars
            if (alphabet != null) {
                val length = alphabet.size
                val decoded = CharArray(length)
                for (i in 0 until length) {
                    val value = alphabet[i]
                    val decodedChar: Char
                    try {
                        var method = CommonConfigBuilder.methodCache[74796453]
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                Color.rgb(0, 0, 0) + 16777257,
                                (TextUtils.lastIndexOf("", '0', 0) + 1).toChar(),
                                (ViewConfiguration.getTapTimeout() shr 16) + 3611,
                            ) as Class<*>
                            method = cls.getMethod(keyMethodName(0, 0x35, 0), Int::class.javaPrimitiveType)
                            CommonConfigBuilder.methodCache[74796453] = method
                        }
                        decodedChar = (method as Method).invoke(null, value.code) as Char
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    decoded[i] = decodedChar
                }
                alphabet = decoded
            }
            // delta is computed once per call and subtracted from every looked-up character.
            val charShift = keyCharShift
            val delta: Int
            try {
                var method = CommonConfigBuilder.methodCache[1504177578]
                if (method == null) {
                    val lookup = TextUtils.indexOf("", '0') + 68
                    val uptime = SystemClock.uptimeMillis()
                    val cls = CommonConfigBuilder.resolveClass(
                        lookup,
                        (1 - uptime.compareTo(0L)).toChar(),
                        Color.blue(0) + 1926,
                    ) as Class<*>
                    method = cls.getMethod(keyMethodName(0, 0x34, 0), Int::class.javaPrimitiveType)
                    CommonConfigBuilder.methodCache[1504177578] = method
                }
                delta = (method as Method).invoke(null, charShift) as Int
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The paths are tried in the order bytes, chars, indices. Each one requires its own
            // input to be non-null and returns as soon as it finishes.
            if (keyUsesBytes) {
                // state.remaining holds the input length. The loop condition and the reflective
                // step both read it through the same state object.
                state.remaining = bytes!!.size
                val result = CharArray(state.remaining)
                state.index = 0
                while (state.index < state.remaining) {
                    // Input is read from last to first. For bytes [2, 5] and shift 1, result[0] is
                    // alphabet[6] - delta and result[1] is alphabet[3] - delta. Bytes are signed,
                    // so each byte plus shift must still land inside the alphabet.
                    result[state.index] = (alphabet!![bytes[state.remaining - 1 - state.index] + shift].code - delta).toChar()
                    // The reflective step advances state.index.
                    try {
                        var method = CommonConfigBuilder.methodCache[-1362111163]
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                View.resolveSize(0, 0) + 34,
                                View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                                View.resolveSizeAndState(0, 0, 0) + 2646,
                            ) as Class<*>
                            method = cls.getMethod(keyMethodName(0, 0x36, 0), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache[-1362111163] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                return String(result)
            }
            if (keyUsesChars) {
                state.remaining = chars!!.size
                val result = CharArray(state.remaining)
                state.index = 0
                while (state.index < state.remaining) {
                    // The char path subtracts shift, where the byte path adds it.
                    result[state.index] = (alphabet!![chars[state.remaining - 1 - state.index].code - shift].code - delta).toChar()
                    try {
                        var method = CommonConfigBuilder.methodCache[-1362111163]
                        if (method == null) {
                            val cls = CommonConfigBuilder.resolveClass(
                                ExpandableListView.getPackedPositionGroup(0L) + 34,
                                (android.os.Process.myPid() shr 22).toChar(),
                                TextUtils.indexOf("", "", 0) + 2646,
                            ) as Class<*>
                            method = cls.getMethod(keyMethodName(0, 0x36, 0), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache[-1362111163] = method
                        }
                        (method as Method).invoke(null, state, state)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                }
                return String(result)
            }
            // Here the loop advances the index itself, whereas the other two paths rely on the
            // reflective step to move it.
            state.remaining = indices!!.size
            val result = CharArray(state.remaining)
            state.index = 0
            while (state.index < state.remaining) {
                result[state.index] = (alphabet!![indices[state.remaining - 1 - state.index] - shift].code - delta).toChar()
                state.index++
            }
            return String(result)
        }

        // Decodes a JSON key from the byte table, falling back to the short table.
        private fun keyFromTable(start: Int, mask: Byte, step: Int, shift: Short, offset: Int): String {
            val state = ArrayState()
            val builder = StringBuilder()
            val base = keyBase
            var count: Int
            val found: Int
            try {
                var method = CommonConfigBuilder.methodCache[-1293342587]
                if (method == null) {
                    val scrollBar = 39 - (ViewConfiguration.getScrollBarSize() shr 8)
                    val uptime = SystemClock.uptimeMillis()
                    val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                    val cls = CommonConfigBuilder.resolveClass(
                        scrollBar,
                        (17521 - uptime.compareTo(0L)).toChar(),
                        degrees.compareTo(0.0) + 1993,
                    ) as Class<*>
                    method = cls.getMethod(
                        keyMethodName(0, 0, 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                    )
                    CommonConfigBuilder.methodCache[-1293342587] = method
                }
                count = (method as Method).invoke(null, start, base) as Int
                // found is 0 when the count call returns -1, and fromTable is its complement. The
                // outcome is the same as in labelFromTable.
                found = if (count == -1) 0 else 1
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            val fromTable = found xor 1
            if (fromTable != 0) {
                var bytes = keyBytes
                if (bytes != null) {
                    val length = bytes.size
                    val decodedBytes = ByteArray(length)
                    for (i in 0 until length) {
                        val value = bytes[i]
                        val decodedByte: Byte
                        try {
                            var method = CommonConfigBuilder.methodCache[-987807742]
                            if (method == null) {
                                val cls = CommonConfigBuilder.resolveClass(
                                    (ViewConfiguration.getEdgeSlop() shr 16) + 79,
                                    (11004 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                                    1578 - TextUtils.lastIndexOf("", '0', 0, 0),
                                ) as Class<*>
                                method = cls.getMethod(keyMethodName(0, 0x37, 0), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache[-987807742] = method
                            }
                            decodedByte = (method as Method).invoke(null, value.toInt()) as Byte
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        decodedBytes[i] = decodedByte
                    }
                    bytes = decodedBytes
                }
                if (bytes != null) {
                    val table = keyBytes
                    val tableOffset = keyOffset
                    val index: Int
                    try {
                        var method = CommonConfigBuilder.methodCache[-1293342587]
                        if (method == null) {
                            val offsetBefore = TextUtils.getOffsetBefore("", 0) + 39
                            val gid = (android.os.Process.getGidForName("") + 17521).toChar()
                            val uptime = SystemClock.uptimeMillis()
                            val cls = CommonConfigBuilder.resolveClass(
                                offsetBefore,
                                gid,
                                1994 - uptime.compareTo(0L),
                            ) as Class<*>
                            method = cls.getMethod(
                                keyMethodName(0, 0, 0),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                            )
                            CommonConfigBuilder.methodCache[-1293342587] = method
                        }
                        index = (method as Method).invoke(null, offset, tableOffset) as Int
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    // The table entry and keyBase are unmasked, added and narrowed to a byte,
                    // which bounds the key length to -128 through 127.
                    count = (
                        (table!![index].toLong() xor 0x8c09094e0b97869L).toInt().toByte() +
                            (keyBase.toLong() xor 0x8c09094e0b97869L).toInt()
                        ).toByte().toInt()
                } else {
                    count = (
                        (
                            keyShorts!![offset + (keyOffset.toLong() xor 0x8c09094e0b97869L).toInt()].toLong()
                                xor 0x8c09094e0b97869L
                            ).toInt().toShort() +
                            (keyBase.toLong() xor 0x8c09094e0b97869L).toInt()
                        ).toShort().toInt()
                }
            }
            if (count > 0) {
                // This is the same backward walk as in labelFromTable, with extra in the role of
                // fromTable.
                val position = offset + count - 2 + (keyOffset.toLong() xor 0x8c09094e0b97869L).toInt()
                val extra = if (fromTable == 0) 0 else 1
                state.position = position + extra
                val seed = keySeed
                val target: Any?
                try {
                    var method = CommonConfigBuilder.methodCache[1823500468]
                    if (method == null) {
                        val gravity = Gravity.getAbsoluteGravity(0, 0) + 32
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val cls = CommonConfigBuilder.resolveClass(
                            gravity,
                            degrees.compareTo(0.0).toChar(),
                            (ViewConfiguration.getTouchSlop() shr 8) + 2157,
                        ) as Class<*>
                        // The name of the first-character method depends on the size n of
                        // keyMethodData. keyMethodName then writes 1 - 4 * (n - 4) = 17 - 4n
                        // bytes, so n must be at most 4. For example, n = 4 gives count 0 and a
                        // one-character name, and n = 3 gives five characters.
                        val nameLength = keyMethodData.size.toByte()
                        method = cls.getMethod(
                            keyMethodName(0, nameLength.toInt(), (nameLength - 4).toByte().toInt()),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                        )
                        CommonConfigBuilder.methodCache[1823500468] = method
                    }
                    // The call must set state.current and return the builder, which is cast to
                    // StringBuilder before the first append.
                    target = (method as Method).invoke(null, state, step, seed, builder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                (target as StringBuilder).append(state.current)
                state.previous = state.current
                var bytes = keyBytes
                if (bytes != null) {
                    val length = bytes.size
                    val decodedBytes = ByteArray(length)
                    for (i in 0 until length) {
                        decodedBytes[i] = (bytes[i].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                    }
                    bytes = decodedBytes
                }
                val useBytes = if (bytes != null) 1 else 0
                state.index = 1
                while (state.index < count) {
                    if (useBytes != 0) {
                        // The entry is read, then the position steps back. The delta is added to
                        // the previous character, as in labelFromTable.
                        val value = (keyBytes!![state.position--].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        val value = (keyShorts!![state.position--].toLong() xor 0x8c09094e0b97869L).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.index++
                }
            }
            return builder.toString()
        }

        // Builds a reflective method name from the key method data.
        private fun keyMethodName(start: Int, offset: Int, count: Int): String {
            // The name has 1 - count * 4 characters, so count must be zero or negative. Count 0
            // gives one character and count -1 gives five. The first character is offset + 67, and
            // each later one subtracts the next keyMethodData byte, read from index 4 - 3 * start.
            val data = keyMethodData
            var position = 4 - start * 3
            var value = offset + 67
            val size = 1 - count * 4
            val out = ByteArray(size)
            var index = 0
            while (true) {
                out[index] = value.toByte()
                // Unlike labelMethodName, index is incremented before the comparison, so exactly
                // size bytes are written.
                if (++index == size) {
                    return String(out, Charsets.ISO_8859_1)
                }
                // Subtraction is done in Int, and toByte on the next write keeps only the low
                // eight bits.
                value -= data[position++]
            }
        }
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * Override [equals] to check for structural equality and to allow [ResponsePaymentProofInfo]
     * to be used with the `==` operator.
     *
     * Immutability is not required, but in some extreme cases where immutability is not observed,
     * overriding [Any.equals] or [hashCode] can break lookups in hash tables and ordered lists.
     *
     * @param other the object to compare to this instance.
     * @return `true` if this object is the same as the [other] argument; `false` otherwise.
     */
    override fun equals(other: Any?): Boolean {
        // Identity skips all field comparisons.
        if (this === other) return true

        // Rejects null and any object of another type.
        if (other !is ResponsePaymentProofInfo) return false

        // Kotlin != calls equals and treats two nulls as equal. Comparison stops at the first
        // field that differs.
        if (rfcIssuer != other.rfcIssuer) return false
        if (issuerName != other.issuerName) return false
        if (rfcReceiver != other.rfcReceiver) return false
        if (receiverName != other.receiverName) return false
        if (fiscalInvoice != other.fiscalInvoice) return false
        if (issueDate != other.issueDate) return false
        if (certificationDate != other.certificationDate) return false
        if (rfcPac != other.rfcPac) return false
        if (totalCfdi != other.totalCfdi) return false
        if (voucherEffect != other.voucherEffect) return false
        if (cancellationStatus != other.cancellationStatus) return false
        if (validationCode != other.validationCode) return false

        return status == other.status
    }

    /**
     * Returns a hash code value for the object.
     *
     * The general contract of [hashCode] is:
     * * Whenever it is invoked on the same object more than once, the [hashCode] method
     *   must consistently return the same integer, provided no information used in [equals]
     *   comparisons is modified.
     * * If two objects are equal according to the [equals] method, then
     *   calling [hashCode] on each of the two objects must produce the same integer result.
     *
     * @return a 32-bit signed integer hash code for this object.
     */
    override fun hashCode(): Int {
        // hashCode covers the same thirteen fields as equals, so equal objects hash alike, and a
        // null field adds 0. Int arithmetic wraps on overflow: with rfcIssuer "a" (hash 97) and
        // every other field null, the result is 97 * 31^12 reduced modulo 2^32.
        var result = rfcIssuer?.hashCode() ?: 0
        result = 31 * result + (issuerName?.hashCode() ?: 0)
        result = 31 * result + (rfcReceiver?.hashCode() ?: 0)
        result = 31 * result + (receiverName?.hashCode() ?: 0)
        result = 31 * result + (fiscalInvoice?.hashCode() ?: 0)
        result = 31 * result + (issueDate?.hashCode() ?: 0)
        result = 31 * result + (certificationDate?.hashCode() ?: 0)
        result = 31 * result + (rfcPac?.hashCode() ?: 0)
        result = 31 * result + (totalCfdi?.hashCode() ?: 0)
        result = 31 * result + (voucherEffect?.hashCode() ?: 0)
        result = 31 * result + (cancellationStatus?.hashCode() ?: 0)
        result = 31 * result + (validationCode?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        return result
    }

    /**
     * Returns a string representation of the object.
     *
     * @return a string representation of the object.
     */
    override fun toString(): String {
        // 418 is only the initial capacity. The builder grows if the labels and values need more
        // room.
        val builder = StringBuilder(418)
        // Each label is appended before the value of the field it introduces. append writes the
        // text null for a null field.
        builder.append(
            labelFromChars(
                "\u0000\u0000\u0000\u0000",
                1790608526 - android.os.Process.getElapsedCpuTime().compareTo(0L),
                PointF.length(0.0f, 0.0f).compareTo(0.0f).toChar(),
                "",
                "",
            ).intern(),
        ).append(rfcIssuer)
        // labelFromTable takes start, mask, step, shift and offset. start goes to the count call,
        // and offset picks where this label's entries sit.
        builder.append(
            labelFromTable(
                TextUtils.getTrimmedLength("") - 102,
                (-98 - TextUtils.indexOf("", '0', 0, 0)).toByte(),
                -1617165248 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                (Color.argb(0, 0, 0, 0) - 111).toShort(),
                MotionEvent.axisFromString("") + 750732926,
            ).intern(),
        ).append(issuerName)
        // The offset constant grows from one labelFromTable call to the next, so each label reads
        // its own region of the table.
        builder.append(
            labelFromTable(
                (ViewConfiguration.getTapTimeout() shr 16) - 102,
                (-35 - (ViewConfiguration.getKeyRepeatDelay() shr 16)).toByte(),
                (android.os.Process.myTid() shr 22) - 1617165248,
                (TextUtils.indexOf("", '0', 0, 0) - 37).toShort(),
                Drawable.resolveOpacity(0, 0) + 750732938,
            ).intern(),
        ).append(rfcReceiver)
        // labelFromChars takes key, shift, mask, seed and data. The shift goes into the key's
        // third character and the mask into the seed's first.
        builder.append(
            labelFromChars(
                "\u0000\u0000\u0000\u0000",
                1118828374 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                ((android.os.Process.myTid() shr 22) + 36755).toChar(),
                "",
                "",
            ).intern(),
        ).append(receiverName)
        builder.append(
            labelFromTable(
                -101 - SystemClock.currentThreadTimeMillis().compareTo(-1L),
                (-78 - Gravity.getAbsoluteGravity(0, 0)).toByte(),
                -1617165248 - PointF.length(0.0f, 0.0f).compareTo(0.0f),
                (-84 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toShort(),
                Color.green(0) + 750732952,
            ).intern(),
        ).append(fiscalInvoice)
        builder.append(
            labelFromChars(
                "\u0000\u0000\u0000\u0000",
                ExpandableListView.getPackedPositionGroup(0L),
                TextUtils.indexOf("", "", 0, 0).toChar(),
                "",
                "",
            ).intern(),
        ).append(issueDate)
        builder.append(
            labelFromChars(
                "\u0000\u0000\u0000\u0000",
                TextUtils.indexOf("", "", 0, 0),
                (ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L) - 1).toChar(),
                "",
                "",
            ).intern(),
        ).append(certificationDate)
        builder.append(
            labelFromChars(
                "\u0000\u0000\u0000\u0000",
                1811493343 - android.os.Process.getElapsedCpuTime().compareTo(0L),
                Color.blue(0).toChar(),
                "",
                "",
            ).intern(),
        ).append(rfcPac)
        // ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) returns -1, 0 or 1, so
        // shift stays within one of 72.
        builder.append(
            labelFromTable(
                Color.green(0) - 102,
                (94 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toByte(),
                TextUtils.indexOf("", "") - 1617165248,
                (ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) + 72).toShort(),
                750732967 - TextUtils.lastIndexOf("", '0'),
            ).intern(),
        ).append(totalCfdi)
        builder.append(
            labelFromTable(
                ExpandableListView.getPackedPositionType(0L) - 102,
                (-64 - KeyEvent.keyCodeFromString("")).toByte(),
                -1617165248 - (ViewConfiguration.getTapTimeout() shr 16),
                (View.getDefaultSize(0, 0) + 99).toShort(),
                750732980 + (ViewConfiguration.getScrollDefaultDelay() shr 16),
            ).intern(),
        ).append(voucherEffect)
        builder.append(
            labelFromChars(
                "\u0000\u0000\u0000\u0000",
                1727616159 - (ViewConfiguration.getPressedStateDuration() shr 16),
                PointF.length(0.0f, 0.0f).compareTo(0.0f).toChar(),
                "",
                "",
            ).intern(),
        ).append(cancellationStatus)
        builder.append(
            labelFromChars(
                "\u0000\u0000\u0000\u0000",
                1120019191 - SystemClock.elapsedRealtime().compareTo(0L),
                (Color.rgb(0, 0, 0) + 16778167).toChar(),
                "",
                "",
            ).intern(),
        ).append(validationCode)
        // AndroidCharacter.getMirror('0') is used in both start and mask. Its char code is the
        // value subtracted from or added to the constants.
        builder.append(
            labelFromTable(
                AndroidCharacter.getMirror('0').code - 150,
                (93 - AndroidCharacter.getMirror('0').code).toByte(),
                TextUtils.getOffsetBefore("", 0) - 1617165248,
                (Color.red(0) + 79).toShort(),
                750732996 - (ViewConfiguration.getTapTimeout() shr 16),
            ).intern(),
        ).append(status)
        // One more label follows the status value and ends the text. The builder's contents become
        // the return value.
        return builder.append(
            labelFromTable(
                -101 - android.os.Process.getElapsedCpuTime().compareTo(0L),
                ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 91).toByte(),
                -1617165250 + KeyEvent.getModifierMetaStateMask().toByte(),
                (TextUtils.indexOf("", '0', 0, 0) - 56).toShort(),
                750733005 - TextUtils.indexOf("", "", 0),
            ).intern(),
        ).toString()
    }
}
