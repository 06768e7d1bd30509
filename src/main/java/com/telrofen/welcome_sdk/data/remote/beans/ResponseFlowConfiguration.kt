/*
 * Turns an HTTP response body holding a JSON flow configuration into a ResponseFlowConfiguration.
 * Flags and strings are read with optBoolean and optString, and modules come from a JSON array.
 * Every JSON key is built at runtime by decodeConfigString or decryptChunk. Both call helper
 * methods that are found through CommonConfigBuilder.resolveClass and reflection, then cached by
 * invokeCached in CommonConfigBuilder.methodCache. decodeTypeName builds the names of those
 * helpers. The extension values() reads one setting from the module whose name matches
 * Modules.FINISH_GPT.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import com.telrofen.welcome_sdk.CharCursor
import com.telrofen.welcome_sdk.CharDecoder
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.commons.extensions.getJsonArray
import com.telrofen.welcome_sdk.modules.Modules
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.Method

/**
 * Only flowModules is public, and ageAssurance is exposed through isAgeAssuranceEnabled. The other
 * properties are private but still take part in the data-class equals, hashCode and toString.
 */
data class ResponseFlowConfiguration(
    private val addContinueToDesktop: Boolean,
    private val autoApproveEnabled: Boolean,
    private val autoApproveLevel: String,
    private val checkAuthorization: Boolean,
    private val checkTutorials: Boolean,
    private val disableLaunchScreen: Boolean,
    private val disableMandatoryConsentCheck: Boolean,
    private val displayOnboardingResultOnDesktop: Boolean,
    private val enableMultipleOnboardings: Boolean,
    private val name: String,
    private val redirectDesktopToMobile: Boolean,
    private val redirectOriginOnly: Boolean,
    private val idRank: String,
    private val ageAssurance: Boolean,
    val flowModules: List<Module>
) {
    companion object {
        /**
         * Table entries and keys are never used raw: each is XORed with MASK and truncated to Int,
         * Short or Byte first.
         */
        private const val MASK = 0x8c09094e0b97869L

        /**
         * decodeTypeName indexes this only after the first output byte. With count 0, as every
         * call here passes, it is never read.
         */
        private val typeNameBytes: ByteArray? = byteArrayOf()
        /**
         * decodeConfigString reads this only when byteTable is null.
         */
        private val shortTable: ShortArray? = null
        /**
         * decryptChunk uses this twice: XORed with a constant as the decode key, and raw as the
         * third argument of the per-character helper.
         */
        private val charSeed = -8887410098193625579L
        /**
         * Its MASKed value is an offset added to every table position in decodeConfigString.
         */
        private val indexKey = 1121142727
        /**
         * Passed to the length helper and, MASKed, added to a length read from a table.
         */
        private val lengthKey = -524715909
        /**
         * Passed to the helper that produces the first character in decodeConfigString.
         */
        private val charKey = -102624653
        private val byteTable: ByteArray? = byteArrayOf()

        @JvmStatic
        @Throws(IOException::class, JSONException::class)
        fun parse(body: ResponseBody): ResponseFlowConfiguration {
            // Reads the whole body into memory. An OkHttp ResponseBody can be consumed only once,
            // so the caller must not read it before this.
            val jsonString = body.string()
            // Throws JSONException when the text is not a JSON object.
            val jsonObject = JSONObject(jsonString)
            val modulesArray = jsonObject.getJsonArray(decryptChunk("", 0).intern())
            val flowModulesList = mutableListOf<Module>()
            // Array entries that are not JSON objects are skipped, as are those where
            // Module.fromJson gives null. The list can therefore be shorter than the array, but
            // keeps its order.
            for (i in 0 until modulesArray.length()) {
                val moduleJson = modulesArray[i] as? JSONObject
                moduleJson?.let { Module.fromJson(it) }?.let {
                    flowModulesList.add(it)
                }
            }
            // optBoolean yields false and optString yields "" for a missing key, so absent
            // settings silently take defaults.
            return ResponseFlowConfiguration(
                addContinueToDesktop = jsonObject.optBoolean(decryptChunk("", 0).intern()),
                autoApproveEnabled = jsonObject.optBoolean(decodeConfigString(
                    -19,
                    58,
                    -425421241,
                    -30,
                    1570095186
                ).intern()),
                autoApproveLevel = jsonObject.optString(decodeConfigString(
                    -19,
                    8,
                    -425421241,
                    -75,
                    1570095204
                ).intern()),
                checkAuthorization = jsonObject.optBoolean(decodeConfigString(
                    -19,
                    -84,
                    -425421239,
                    2,
                    1570095220
                ).intern()),
                checkTutorials = jsonObject.optBoolean(decryptChunk("", 0).intern()),
                disableLaunchScreen = jsonObject.optBoolean(decryptChunk("", 0).intern()),
                disableMandatoryConsentCheck = jsonObject.optBoolean(decryptChunk("", 0).intern()),
                displayOnboardingResultOnDesktop = jsonObject.optBoolean(decryptChunk("", 0).intern()),
                enableMultipleOnboardings = jsonObject.optBoolean(decodeConfigString(
                    -19,
                    66,
                    -425421237,
                    -59,
                    1570095238
                ).intern()),
                name = jsonObject.optString(decodeConfigString(
                    -19,
                    -105,
                    -425421228,
                    -116,
                    1570095263
                ).intern()),
                redirectDesktopToMobile = jsonObject.optBoolean(decodeConfigString(
                    -19,
                    98,
                    -425421224,
                    -66,
                    1570095267
                ).intern()),
                redirectOriginOnly = jsonObject.optBoolean(decryptChunk("", 0).intern()),
                idRank = jsonObject.optString(decryptChunk("", 0).intern()),
                ageAssurance = jsonObject.optBoolean(decodeConfigString(
                    -19,
                    -8,
                    -425421241,
                    22,
                    1570095290
                ).intern()),
                flowModules = flowModulesList
            )
        }

        // Resolves a static helper method once, caches it and invokes it; reflective failures are unwrapped.
        private fun invokeCached(key: Int, args: Array<Any?>, lookup: () -> Method): Any? {
            try {
                // The int key alone identifies a cached Method. decodeConfigString reuses
                // -1293342587 for both its length and index lookups, so both share one helper.
                var method = CommonConfigBuilder.methodCache[key]
                if (method == null) {
                    method = lookup()
                    CommonConfigBuilder.methodCache[key] = method
                }
                // The receiver is null because the helpers are invoked as static methods.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Rethrows the cause of an InvocationTargetException, so callers see the helper's
                // own exception. Errors without a cause are rethrown as they are.
                throw e.cause ?: e
            }
        }

        // Decodes an obfuscated string from the byte or short lookup table.
        private fun decodeConfigString(
            encodedLength: Int,
            xorMask: Byte,
            firstCharSeed: Int,
            shift: Short,
            tableIndex: Int
        ): String {
            val cursor = CharCursor()
            val sb = StringBuilder()
            // A result of -1 means the length is not given directly and must be read from a table
            // below.
            var length = invokeCached(-1293342587, arrayOf<Any?>(encodedLength, lengthKey)) {
                (CommonConfigBuilder.resolveClass(39, 17520.toChar(), 1993) as Class<*>)
                    .getMethod(decodeTypeName(-1, 0, 0x37), Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
            } as Int
            // fromTable also adds 1 to the starting table position later.
            val fromTable = if (length == -1) 1 else 0
            if (fromTable == 1) {
                var bytes = byteTable
                // bytes is non-null exactly when byteTable is, and that choice selects the byte or
                // short branch for the length.
                if (bytes != null) {
                    val converted = ByteArray(bytes.size)
                    for (k in bytes.indices) {
                        converted[k] = invokeCached(-987807742, arrayOf<Any?>(bytes[k].toInt())) {
                            (CommonConfigBuilder.resolveClass(79, 11005.toChar(), 1579) as Class<*>)
                                .getMethod(decodeTypeName(-1, 0, 0), Int::class.javaPrimitiveType)
                        } as Byte
                    }
                    bytes = converted
                }
                // The table value is MASKed, offset by MASKed lengthKey and truncated. On the byte
                // path this limits the length to -128..127.
                length = if (bytes != null) {
                    val index = invokeCached(-1293342587, arrayOf<Any?>(tableIndex, indexKey)) {
                        (CommonConfigBuilder.resolveClass(39, 17520.toChar(), 1993) as Class<*>)
                            .getMethod(
                                decodeTypeName(-1, 0, 0x37),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            )
                    } as Int
                    ((byteTable!![index].toLong() xor MASK).toInt().toByte() +
                        (lengthKey.toLong() xor MASK).toInt()).toByte().toInt()
                } else {
                    ((shortTable!![tableIndex + (indexKey.toLong() xor MASK).toInt()].toLong() xor MASK)
                        .toInt().toShort() + (lengthKey.toLong() xor MASK).toInt()).toShort().toInt()
                }
            }
            // A length of zero or less returns an empty string.
            if (length > 0) {
                // Reads walk backwards from here. Example: length 3, fromTable 0 and MASKed
                // indexKey k start at tableIndex+1+k and read that slot and then tableIndex+k.
                cursor.position = tableIndex + length - 2 + (indexKey.toLong() xor MASK).toInt() + fromTable
                // The helper receives the cursor, firstCharSeed, charKey and sb. Afterwards
                // cursor.current is taken as the first character.
                val out = invokeCached(1823500468, arrayOf<Any?>(cursor, firstCharSeed, charKey, sb)) {
                    (CommonConfigBuilder.resolveClass(32, 0.toChar(), 2157) as Class<*>)
                        .getMethod(
                            decodeTypeName(-1, 0, 0x33),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java
                        )
                } as StringBuilder
                out.append(cursor.current)
                cursor.previous = cursor.current
                var bytes = byteTable
                if (bytes != null) {
                    val converted = ByteArray(bytes.size)
                    for (k in bytes.indices) {
                        converted[k] = (bytes[k].toLong() xor MASK).toInt().toByte()
                    }
                    bytes = converted
                }
                val useBytes = bytes != null
                cursor.count = 1
                // Each character is the previous one plus a table delta, so an error in one
                // propagates to all later ones. Example: previous 'a' (97), with (value+shift)
                // truncated to 5 and xorMask 1, gives 97+(5 xor 1)=101, 'e'. The loop adds
                // length-1 characters after the first.
                while (cursor.count < length) {
                    if (!useBytes) {
                        // Post-decrement moves the cursor one slot back per character.
                        val value = (shortTable!![cursor.position--].toLong() xor MASK).toInt().toShort()
                        cursor.current = cursor.previous + ((value + shift).toShort().toInt() xor xorMask.toInt())
                    } else {
                        val value = (byteTable!![cursor.position--].toLong() xor MASK).toInt().toByte()
                        cursor.current = cursor.previous + ((value + shift).toByte().toInt() xor xorMask.toInt())
                    }
                    sb.append(cursor.current)
                    cursor.previous = cursor.current
                    cursor.count++
                }
            }
            return sb.toString()
        }

        // Decodes an obfuscated string; the first four characters only seed the decoding.
        private fun decryptChunk(input: String?, key: Int): String {
            // A null input passes a null array on to CharDecoder.decode.
            val dataChars = input?.toCharArray()
            val state = CharDecoder()
            val resultChars = CharDecoder.decode(charSeed xor 0x8E22084C0E7873E5uL.toLong(), dataChars, key)
            // The first four decoded characters serve only as a repeating XOR pad and are dropped
            // from the result.
            state.index = 4
            while (state.index < resultChars.size) {
                // offset is the character's position in the returned string.
                state.offset = state.index - 4
                val position = state.index
                // Each character is XORed with pad character position % 4, then turned into its
                // final value by the helper. Example: position 6 uses resultChars[2] and offset 2.
                resultChars[position] = invokeCached(
                    -1815179041,
                    arrayOf<Any?>(
                        (resultChars[position].code xor resultChars[position % 4].code).toLong(),
                        state.offset.toLong(),
                        charSeed
                    )
                ) {
                    (CommonConfigBuilder.resolveClass(79, 48234.toChar(), 445) as Class<*>)
                        .getMethod(
                            "",
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType
                        )
                } as Char
                // Nothing else in the loop advances state.index, so the loop ends only if this
                // helper moves it forward.
                invokeCached(-510646515, arrayOf<Any?>(state, state)) {
                    (CommonConfigBuilder.resolveClass(87, 0.toChar(), 955) as Class<*>)
                        .getMethod(decodeTypeName(-1, 0, 6), Any::class.java, Any::class.java)
                }
            }
            // resultChars must hold at least four characters; otherwise the count is negative and
            // the String constructor throws.
            return String(resultChars, 4, resultChars.size - 4)
        }

        // Builds the name of a reflectively invoked helper method.
        private fun decodeTypeName(salt: Byte, count: Short, type: Byte): String {
            val source = typeNameBytes
            // The first source byte read is source[salt + 5], because sourceIndex is incremented
            // before each read.
            var sourceIndex = salt + 4
            var value = 122 - type
            // count 0 gives one byte and leaves the loop unused. A positive count makes the length
            // negative and the allocation throws.
            val length = 1 - count * 2
            val result = ByteArray(length)
            if (source == null) {
                // Applied only without a source table, which shifts the first byte by the length.
                value += length
            }
            var position = 0
            // Every later byte is a running sum: the previous value plus the next source byte.
            result[position++] = value.toByte()
            while (position != length) {
                sourceIndex++
                value += source!![sourceIndex]
                result[position++] = value.toByte()
            }
            // ISO-8859-1 maps each byte to exactly one character.
            return String(result, Charsets.ISO_8859_1)
        }
    }

    /**
     * Builds the default instance: all flags false, empty strings and no modules. For it,
     * isAgeAssuranceEnabled is false and values() returns null.
     */
    constructor() : this(
        addContinueToDesktop = false,
        autoApproveEnabled = false,
        autoApproveLevel = "",
        checkAuthorization = false,
        checkTutorials = false,
        disableLaunchScreen = false,
        disableMandatoryConsentCheck = false,
        displayOnboardingResultOnDesktop = false,
        enableMultipleOnboardings = false,
        name = "",
        redirectDesktopToMobile = false,
        redirectOriginOnly = false,
        idRank = "",
        ageAssurance = false,
        flowModules = emptyList()
    )

    fun isAgeAssuranceEnabled(): Boolean = ageAssurance
}

/**
 * Returns the company name from the first module named like FINISH_GPT, or null when there is
 * none. A matching module whose configuration is not FinishGPTConfiguration makes the cast throw
 * ClassCastException.
 */
fun ResponseFlowConfiguration.values(): String? {
    this.flowModules.firstOrNull { it.name == Modules.FINISH_GPT.name }?.let { module ->
        return (module.configuration as ModuleConfiguration.FinishGPTConfiguration).finishgptCompanyName
    }
    return null
}
