/*
 * Holds one row of five values that ties a module, by type name, id and index, to a flow
 * configuration id, and gives it value equality, hashing and a text form. The getters only read
 * the constructor values. The companion object provides the labels that toString puts between the
 * field values. It builds each label one character at a time, using a CipherState and static
 * methods that it finds by reflection through CommonConfigBuilder.resolveClass. Each found method
 * is kept in CommonConfigBuilder.methodCache, so later calls reuse it.
 */
package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import android.graphics.PointF
import android.media.AudioTrack
import android.os.Process
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import java.lang.reflect.Method

/**
 * All five values are private vals, so an instance never changes after construction.
 */
class FlowModulesEntity(
    private val id: Long,
    private val flowConfigId: Long,
    private val moduleTypeName: String,
    private val moduleId: Long,
    private val moduleIndex: Int,
) {

    fun getId(): Long {
        return id
    }

    fun getFlowConfigId(): Long {
        return flowConfigId
    }

    fun getModuleTypeName(): String {
        return moduleTypeName
    }

    fun getModuleIndex(): Int {
        return moduleIndex
    }

    fun getModuleId(): Long {
        return moduleId
    }

    /**
     * Two instances are equal only when every one of the five fields matches. Comparing an
     * instance with itself returns true at once.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is FlowModulesEntity) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (flowConfigId != other.flowConfigId) {
            return false
        }
        if (moduleTypeName != other.moduleTypeName) {
            return false
        }
        if (moduleId != other.moduleId) {
            return false
        }
        if (moduleIndex != other.moduleIndex) {
            return false
        }
        return true
    }

    /**
     * Uses the usual multiply-by-31 fold over the fields in declaration order, so it agrees with
     * equals. The Long fields go in through hashCode(), and moduleIndex is added as its raw Int.
     */
    override fun hashCode(): Int {
        return (((id.hashCode() * 31 + flowConfigId.hashCode()) * 31 + moduleTypeName.hashCode()) * 31 +
            moduleId.hashCode()) * 31 + moduleIndex
    }

    override fun toString(): String {
        // 166 is only the starting capacity of the builder. The builder grows if the text is
        // longer.
        val builder = StringBuilder(166)
        return builder
            .append(
                decrypt(
                    "\u0000\u0000\u0000\u0000",
                    -1561039844 - View.getDefaultSize(0, 0),
                    ExpandableListView.getPackedPositionType(0L).toChar(),
                    "",
                    ""
                ).intern()
            ).append(id)
            .append(
                decrypt(
                    "\u0000\u0000\u0000\u0000",
                    (ViewConfiguration.getEdgeSlop() shr 16) + 1309208688,
                    (CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 11248).toChar(),
                    "",
                    ""
                ).intern()
            ).append(flowConfigId)
            .append(
                decrypt(
                    "\u0000\u0000\u0000\u0000",
                    (ViewConfiguration.getPressedStateDuration() shr 16) + 488493845,
                    (46875 - View.MeasureSpec.getSize(0)).toChar(),
                    "",
                    ""
                ).intern()
            ).append(moduleTypeName)
            .append(
                decrypt(
                    "\u0000\u0000\u0000\u0000",
                    MotionEvent.axisFromString("") - 708859644,
                    TextUtils.getOffsetAfter("", 0).toChar(),
                    "",
                    ""
                ).intern()
            ).append(moduleId)
            .append(
                decrypt(
                    "\u0000\u0000\u0000\u0000",
                    ViewConfiguration.getPressedStateDuration() shr 16,
                    (41014 - PointF.length(0.0f, 0.0f).compareTo(0.0f)).toChar(),
                    "",
                    ""
                ).intern()
            ).append(moduleIndex)
            .append(
                decrypt(
                    "\u0000\u0000\u0000\u0000",
                    910804117 + ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                    (17430 - TextUtils.getOffsetAfter("", 0)).toChar(),
                    "",
                    ""
                ).intern()
            ).toString()
    }

    companion object {
        /**
         * XOR_MASK is combined with each of the three seed constants before any of them enters the
         * per-character result in decrypt.
         */
        private val XOR_MASK = 0xa7e7a9e6dee6e449uL.toLong()
        private const val LONG_SEED = -6347918340708178871L
        private const val INT_SEED = -555293623
        private const val CHAR_SEED = '\u848a'
        /**
         * methodName reads this table by index. With the arguments used in this file, methodName
         * returns before it reads any entry.
         */
        private val nameTable = byteArrayOf()

        /**
         * Восстанавливает строку, зашифрованную при сборке; шаги шифра вызываются через рефлексию.
         */
        private fun decrypt(table: String, offset: Int, keyMask: Char, key: String, encrypted: String): String {
            // Each argument is turned into its own char array, and the work is done on copies, so
            // the caller's strings are never changed.
            val encryptedChars = encrypted.toCharArray()
            val keyChars = key.toCharArray()
            val tableChars = table.toCharArray()
            val state = CipherState()
            val keyCopy = CharArray(keyChars.size)
            val tableCopy = CharArray(tableChars.size)
            System.arraycopy(keyChars, 0, keyCopy, 0, keyChars.size)
            System.arraycopy(tableChars, 0, tableCopy, 0, tableChars.size)
            // The key's first char is adjusted by keyMask and the table's third char is shifted by
            // offset before the loop starts, so both arguments change every output character.
            keyCopy[0] = (keyCopy[0].code xor keyMask.code).toChar()
            tableCopy[2] = (tableCopy[2].code + offset).toChar()
            val result = CharArray(encryptedChars.size)
            state.position = 0
            // The loop produces one output character for each character of encrypted, using
            // state.position as the index. The steps inside each pass run in a fixed order, and
            // each step depends on the state left by the one before.
            while (state.position < encryptedChars.size) {
                try {
                    // The reflective Method is looked up only when the cache has nothing under
                    // this int key. After that it is stored and reused, so resolveClass and
                    // getMethod run at most once per key. The other three lookups below work the
                    // same way.
                    var firstMethod: Any? = CommonConfigBuilder.methodCache.get(-741942535)
                    if (firstMethod == null) {
                        val firstClass = CommonConfigBuilder.resolveClass(
                            AudioTrack.getMinVolume().compareTo(0.0f) + 45,
                            (4877 - Process.getGidForName("")).toChar(),
                            TextUtils.indexOf("", "", 0) + 3304
                        ) as Class<*>
                        val length = nameTable.size.toByte()
                        firstMethod = firstClass.getMethod(
                            methodName(0, length.toInt(), (length - 4).toByte().toInt()),
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-741942535, firstMethod)
                    }
                    // The result is used as an index into tableCopy, both here and in the mixing
                    // step.
                    val first = (firstMethod as Method).invoke(null, state) as Int

                    var secondMethod: Any? = CommonConfigBuilder.methodCache.get(-926250207)
                    if (secondMethod == null) {
                        val secondClass = CommonConfigBuilder.resolveClass(
                            (ViewConfiguration.getScrollBarSize() shr 8) + 79,
                            (12796 - TextUtils.getCapsMode("", 0, 0)).toChar(),
                            TypedValue.complexToFloat(0).compareTo(0.0f) + 876
                        ) as Class<*>
                        val start: Byte = 0
                        val length = (start + 5).toByte()
                        secondMethod = secondClass.getMethod(
                            methodName(start.toInt(), length.toInt(), (length - 5).toByte().toInt()),
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache.put(-926250207, secondMethod)
                    }
                    val second = (secondMethod as Method).invoke(null, state) as Int

                    // The key is used in turn, four chars at a time. For example, at position 5
                    // the index is 5 % 4 = 1, so keyCopy[1] is multiplied by 32718.
                    val keyPart = keyCopy[state.position % 4].code * 32718
                    var stepMethod: Any? = CommonConfigBuilder.methodCache.get(-1287371856)
                    if (stepMethod == null) {
                        stepMethod = (CommonConfigBuilder.resolveClass(
                            77 - (ViewConfiguration.getScrollBarFadeDuration() shr 16),
                            View.resolveSize(0, 0).toChar(),
                            TextUtils.indexOf("", '0', 0) + 3800
                        ) as Class<*>).getMethod(
                            "",
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-1287371856, stepMethod)
                    }
                    (stepMethod as Method).invoke(null, state, keyPart, tableCopy[first].code)

                    var mixMethod: Any? = CommonConfigBuilder.methodCache.get(-1881309358)
                    if (mixMethod == null) {
                        val mixClass = CommonConfigBuilder.resolveClass(
                            TextUtils.getOffsetAfter("", 0) + 37,
                            View.resolveSize(0, 0).toChar(),
                            3467 - TextUtils.lastIndexOf("", '0')
                        ) as Class<*>
                        val start: Byte = 0
                        mixMethod = mixClass.getMethod(
                            methodName(start.toInt(), start.toInt(), start.toInt()),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(-1881309358, mixMethod)
                    }
                    // Mixes the scaled key char at index second with the table char at index
                    // first, and returns one char.
                    val mixed = (mixMethod as Method).invoke(
                        null,
                        keyCopy[second].code * 32718,
                        tableCopy[first].code
                    ) as Char

                    // These writes update the working table and key in place, so every later
                    // position works with values left by earlier positions. Because of this, the
                    // order of the output characters matters.
                    tableCopy[second] = mixed
                    keyCopy[second] = state.currentChar
                    val position = state.position
                    val encryptedChar = encryptedChars[state.position]
                    // The output char comes from an XOR of the updated key char, the input char
                    // and the values derived from the seeds. The final toChar keeps only the low
                    // 16 bits.
                    val value = keyCopy[second].code.toLong() xor encryptedChar.code.toLong() xor
                        (LONG_SEED xor XOR_MASK)
                    result[position] = ((INT_SEED.toLong() xor XOR_MASK).toInt().toLong() xor value xor
                        (CHAR_SEED.code.toLong() xor XOR_MASK).toInt().toChar().code.toLong()).toInt().toChar()
                    state.position++
                } catch (e: Throwable) {
                    // Method.invoke wraps any exception thrown by the target in
                    // InvocationTargetException. Rethrowing its cause, when one is present, passes
                    // the target's own exception up to the caller.
                    throw e.cause ?: e
                }
            }
            return String(result)
        }

        /**
         * Собирает имя метода для рефлексии из таблицы байтов.
         */
        private fun methodName(first: Int, second: Int, third: Int): String {
            val table = nameTable
            // Builds a byte array of length 1 − 3·first. The first byte is 117 − second, and each
            // later byte adds the next table entry, starting at index 4 − 3·third. With first = 0,
            // as in every call here, last is 0, so the loop stores one byte and returns a
            // one-character string.
            var current = 117 - second
            val count = first * 3
            var index = 4 - third * 3
            val bytes = ByteArray(1 - count)
            val last = 0 - count
            var i = 0
            while (true) {
                bytes[i] = current.toByte()
                if (i == last) {
                    // ISO_8859_1 maps each byte to exactly one char, so the length of the string
                    // matches the length of the array.
                    return String(bytes, Charsets.ISO_8859_1)
                }
                val b = table[index]
                i++
                index++
                current = b + current
            }
        }
    }
}
