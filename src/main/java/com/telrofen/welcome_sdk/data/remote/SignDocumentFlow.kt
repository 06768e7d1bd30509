/*
 * Performs a document-signing network call and turns its outcome into one emitted
 * NetworkCallState. collectSignDocument calls signDocument on
 * CoroutinesRemoteDataSource.networkService with the stored id and body, maps the raw response
 * through the mapper, logs it using text built by decryptMessage, and emits Success; any Exception
 * along that path is emitted as Error instead. decryptMessage builds its text from the companion's
 * tables and constants, calling helper methods that it finds by reflection through
 * CommonConfigBuilder.resolveClass and keeps in CommonConfigBuilder.methodCache under fixed
 * integer keys, with methodName supplying their names. branchCounter and branchSeed are mutable
 * companion state shared by every call on every instance.
 */
package com.telrofen.welcome_sdk.data.remote

import android.graphics.Color
import android.os.Process
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecoderState
import com.telrofen.welcome_sdk.data.remote.beans.ResponseMapper
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignDocument
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.RequestBody
import timber.log.Timber
import java.lang.reflect.Method

/**
 * Holds the inputs for one signing request; collectSignDocument is a member extension on
 * FlowCollector, so callers need both this instance in scope and a flow builder's collector, and
 * each call of it emits exactly one state.
 */
internal class SignDocumentFlow(
    private val mapper: ResponseMapper<ResponseSignDocument>,
    private val documentId: String,
    private val body: RequestBody,
) {
    /**
     * Mapping and log-message failures are caught by the same handler as network failures, so
     * Error can mean any of the three.
     */
    suspend fun FlowCollector<NetworkCallState<ResponseSignDocument>>.collectSignDocument() {
        val state: NetworkCallState<ResponseSignDocument> = try {
            // Suspends until the service answers; a thrown exception skips mapping and logging and
            // goes straight to the catch block.
            val response = CoroutinesRemoteDataSource.networkService.signDocument(documentId, body)
            val mappedResponse = mapper.map(response)
            val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            // The logged text depends entirely on these five computed arguments, so changing any
            // expression here changes the message; intern returns the pooled instance of the
            // resulting string.
            val message = decryptMessage(
                globalActionKeyTimeout.compareTo(0L) - 1382810826,
                (ViewConfiguration.getScrollBarFadeDuration() shr 16).toByte(),
                (32 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L)).toShort(),
                -114 - TextUtils.indexOf("", "", 0, 0),
                TextUtils.lastIndexOf("", '0', 0) + 1080292116,
            ).intern()
            // Timber treats message as a format string and mappedResponse as its single argument.
            Timber.d(message, mappedResponse)
            NetworkCallState.Success(mappedResponse)
        } catch (exception: Exception) {
            // The exception is logged before being wrapped, so every Error emission has a matching
            // error log entry.
            Timber.e(exception)
            NetworkCallState.Error(exception)
        }
        // Emitting happens outside the try so a failing collector is not reported as a call error.
        emit(state)
    }

    companion object {
        /**
         * Values are xored with MASK and then narrowed with toInt and toByte or toShort, so only
         * MASK's low bits affect the results.
         */
        private const val MASK = 0x8c09094e0b97869L
        private const val KEY_OFFSET = 1596290180
        private const val KEY_BASE = -524716008
        private const val KEY_SEED = -1294631568

        private val methodAlphabet: ByteArray? = byteArrayOf()
        private val maskTable: ShortArray? = null
        private val keyTable: ByteArray? = byteArrayOf()
        /**
         * Rewritten by decryptMessage on each pass through its branches; the two counters feed
         * each other, so their values depend on call history.
         */
        private var branchCounter = 0
        private var branchSeed = 1

        // Decodes an obfuscated string with cipher methods that are looked up reflectively and cached.
        private fun decryptMessage(key: Int, xorByte: Byte, addend: Short, lengthSeed: Int, offset: Int): String {
            // Everything reflective stays inside this try so the catch below can unwrap failures
            // from Method.invoke.
            try {
                val state = DecoderState()
                val builder = StringBuilder()
                val base = KEY_BASE
                // Key -1293342587 is also used at the later index lookup, so both sites share one
                // cached Method and whichever runs first fills the cache.
                var lengthMethod = CommonConfigBuilder.methodCache.get(-1293342587)
                if (lengthMethod == null) {
                    val type = CommonConfigBuilder.resolveClass(
                        39 - TextUtils.indexOf("", "", 0, 0),
                        (TextUtils.indexOf("", "", 0, 0) + 17520).toChar(),
                        (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1993,
                    ) as Class<*>
                    lengthMethod = type.getMethod(
                        methodName(55, 0, 0),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType,
                    )
                    CommonConfigBuilder.methodCache.put(-1293342587, lengthMethod)
                }
                // Invoked with a null receiver, so the resolved method is static; its Int result
                // is the character count, with -1 meaning the count must come from a table.
                var count = (lengthMethod as Method).invoke(null, lengthSeed, base) as Int
                val wrapped: Boolean
                if (count == -1) {
                    // With the initial branchSeed of 1, step is 28 and branchCounter becomes 28.
                    val step = branchSeed + 27
                    branchCounter = step % 128
                    wrapped = true
                } else {
                    wrapped = false
                }
                // The wrapped flag also shifts the start index by one later, so it matters even
                // when no table exists.
                if (wrapped) {
                    var table = keyTable
                    if (table != null) {
                        val size = table.size
                        val decoded = ByteArray(size)
                        var index = 0
                        while (index < size) {
                            // branchCounter does not change inside this loop, so step, and
                            // therefore the branch taken, is the same on every iteration; starting
                            // from branchCounter 28, step is 117 and the odd path runs.
                            val step = branchCounter + 89
                            branchSeed = step % 128
                            if (step % 2 == 0) {
                                val value = table[index]
                                var byteMethod = CommonConfigBuilder.methodCache.get(-987807742)
                                if (byteMethod == null) {
                                    val type = CommonConfigBuilder.resolveClass(
                                        TextUtils.getTrimmedLength("") + 79,
                                        ((ViewConfiguration.getJumpTapTimeout() shr 16) + 11005).toChar(),
                                        1579 - ExpandableListView.getPackedPositionType(0L),
                                    ) as Class<*>
                                    byteMethod = type.getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType)
                                    CommonConfigBuilder.methodCache.put(-987807742, byteMethod)
                                }
                                decoded[index] = (byteMethod as Method).invoke(null, value.toInt()) as Byte
                                index /= 0
                                continue
                            }
                            // Each byte goes through the cached single-int reflective method and
                            // the result replaces it in a local copy.
                            val value = table[index]
                            var byteMethod = CommonConfigBuilder.methodCache.get(-987807742)
                            if (byteMethod == null) {
                                val type = CommonConfigBuilder.resolveClass(
                                    TextUtils.indexOf("", '0', 0, 0) + 80,
                                    (11004 - TextUtils.indexOf("", '0', 0)).toChar(),
                                    AndroidCharacter.getMirror('0').code + 1531,
                                ) as Class<*>
                                byteMethod = type.getMethod(methodName(0, 0, 0), Int::class.javaPrimitiveType)
                                CommonConfigBuilder.methodCache.put(-987807742, byteMethod)
                            }
                            decoded[index] = (byteMethod as Method).invoke(null, value.toInt()) as Byte
                            index++
                        }
                        // Only the local variable is replaced; keyTable itself keeps its contents.
                        table = decoded
                    }
                    // table is null here only when keyTable was null, which decides between the
                    // byte table and maskTable.
                    if (table != null) {
                        val source = keyTable
                        val shift = KEY_OFFSET
                        var indexMethod = CommonConfigBuilder.methodCache.get(-1293342587)
                        if (indexMethod == null) {
                            val type = CommonConfigBuilder.resolveClass(
                                39 - (ViewConfiguration.getTapTimeout() shr 16),
                                (17520 - (Process.myTid() shr 22)).toChar(),
                                1993 - (ViewConfiguration.getLongPressTimeout() shr 16),
                            ) as Class<*>
                            indexMethod = type.getMethod(
                                methodName(55, 0, 0),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType,
                            )
                            CommonConfigBuilder.methodCache.put(-1293342587, indexMethod)
                        }
                        // The reflective method turns offset and KEY_OFFSET into the position read
                        // from keyTable.
                        val position = (indexMethod as Method).invoke(null, offset, shift) as Int
                        // The sum is narrowed with toByte before toInt, so count ends up between
                        // -128 and 127.
                        count = ((source!![position].toLong() xor MASK).toInt().toByte() +
                            (KEY_BASE.toLong() xor MASK).toInt()).toByte().toInt()
                    } else {
                        // Same idea for maskTable, but narrowed through Short, giving a wider
                        // range for count.
                        count = ((maskTable!![offset + (KEY_OFFSET.toLong() xor MASK).toInt()].toLong() xor MASK)
                            .toInt().toShort() + (KEY_BASE.toLong() xor MASK).toInt()).toShort().toInt()
                    }
                }
                // A count of zero or less skips all building and the method returns an empty
                // result.
                if (count > 0) {
                    val step = branchSeed + 85
                    branchCounter = step % 128
                    // The parity of step selects which formula gives the starting table index.
                    val start = if (step % 2 != 0) {
                        (offset shr count) * 3 / (KEY_OFFSET.toLong() or MASK).toInt()
                    } else {
                        offset + count - 2 + (KEY_OFFSET.toLong() xor MASK).toInt()
                    }
                    // wrapped adds one to the start, matching the table path chosen earlier.
                    state.index = start + if (wrapped) 1 else 0
                    val seed = KEY_SEED
                    var firstCharMethod = CommonConfigBuilder.methodCache.get(1823500468)
                    if (firstCharMethod == null) {
                        val type = CommonConfigBuilder.resolveClass(
                            32 - (ViewConfiguration.getTapTimeout() shr 16),
                            (Process.myPid() shr 22).toChar(),
                            Color.green(0) + 2157,
                        ) as Class<*>
                        firstCharMethod = type.getMethod(
                            methodName(51, 0, 0),
                            Any::class.java,
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType,
                            Any::class.java,
                        )
                        CommonConfigBuilder.methodCache.put(1823500468, firstCharMethod)
                    }
                    // The reflective call receives the shared state, key, KEY_SEED and the
                    // builder; its return value is cast to StringBuilder and state.current is
                    // appended to it.
                    val output = (firstCharMethod as Method).invoke(null, state, key, seed, builder)
                    (output as StringBuilder).append(state.current)
                    // previous must be set before the loop because every later character is
                    // computed relative to it.
                    state.previous = state.current
                    var decodedTable = keyTable
                    if (decodedTable != null) {
                        val size = decodedTable.size
                        val decoded = ByteArray(size)
                        for (index in 0 until size) {
                            decoded[index] = (decodedTable[index].toLong() xor MASK).toInt().toByte()
                        }
                        decodedTable = decoded
                    }
                    // hasTable is true exactly when keyTable is non-null; the xored copy above
                    // only serves this check.
                    val hasTable = decodedTable != null
                    state.position = 1
                    // Produces the remaining count-1 characters; each equals the previous code
                    // plus (table value plus addend, narrowed) xor xorByte, for example previous
                    // 65, narrowed sum 3 and xorByte 1 give 65 + 2 = 67.
                    while (state.position < count) {
                        if (hasTable) {
                            // The post-decrement reads the table backward from the start index.
                            val value = (keyTable!![state.index--].toLong() xor MASK).toInt().toByte()
                            state.current =
                                (state.previous.code + ((value + addend).toByte().toInt() xor xorByte.toInt())).toChar()
                        } else {
                            // The maskTable path narrows through Short and also advances
                            // branchCounter on each character.
                            val value = (maskTable!![state.index--].toLong() xor MASK).toInt().toShort()
                            state.current =
                                (state.previous.code + ((value + addend).toShort().toInt() xor xorByte.toInt())).toChar()
                            val branchStep = branchSeed + 29
                            branchCounter = branchStep % 128
                        }
                        builder.append(state.current)
                        state.previous = state.current
                        state.position++
                    }
                }
                return builder.toString()
            } catch (e: Throwable) {
                // Reflective calls wrap their failures; rethrow the original cause.
                val cause = e.cause
                // Method.invoke wraps failures in InvocationTargetException, so throwing the cause
                // surfaces the real exception; failures with no cause are rethrown unchanged.
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }

        // Builds a reflective method name from the alphabet table.
        private fun methodName(first: Byte, second: Int, third: Byte): String {
            val source = methodAlphabet
            var index = second * 4 + 4
            var value = 122 - first
            val last = third * 2
            val result = ByteArray(last + 1)
            var position = 0
            // With no alphabet the start value and index are shifted once before the loop.
            if (source == null) {
                value += -index
                index++
            }
            while (true) {
                result[position] = value.toByte()
                // With third equal to zero, last is zero and the single starting character is
                // returned without reading methodAlphabet.
                if (position == last) {
                    // Bytes are masked with 0xFF, so each character code lies between 0 and 255.
                    return String(CharArray(result.size) { (result[it].toInt() and 0xFF).toChar() })
                }
                // Reached only while position is below last, so a one-character name never touches
                // the alphabet.
                val step = source!![index]
                position++
                value += -step
                index++
            }
        }
    }
}
