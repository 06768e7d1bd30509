/*
 * Parses one workflow node out of an HTTP response body into an immutable value that has value
 * equality and a readable string form. fromBody hands the body to parse, which reads the JSON once
 * and looks up each field under a key built at runtime by decodeStream or decodeShifted. It then
 * wraps the module name together with the result of Modules.isSupported. toString puts field
 * values between labels built by decodeDigraphs and decodeBlocks. Every decoder creates its own
 * cipher-state object per call, so the only mutable state they share is
 * CommonConfigBuilder.methodCache, which invokeCached fills with reflectively resolved helper
 * methods.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.BlockCipherState
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DigraphCipherState
import com.telrofen.welcome_sdk.ShiftCipherState
import com.telrofen.welcome_sdk.StreamCipherState
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.NodeType
import okhttp3.ResponseBody
import org.json.JSONObject
import java.io.IOException
import java.lang.reflect.Method
import org.json.JSONException

/**
 * Holds one node as private read-only fields. Only type, wrapper and configuration are exposed;
 * id, createdAt, workflowId, parentNode and successNode are reachable only through equals,
 * hashCode and toString.
 */
class ResponseWorkflowNode constructor(
    private val id: String,
    private val createdAt: Int,
    private val nodeType: NodeType,
    private val workflowId: String,
    private val parentNode: String,
    private val successNode: String,
    private val moduleWrapper: WorkflowModuleWrapper,
    private val moduleConfiguration: WorkflowModuleConfiguration?,
) {
    /**
     * Holds the parsing entry points, the decoders and the static tables they read. The shown code
     * never writes to these tables: each decoder builds its transformed copies per call, so the
     * originals stay as declared.
     */
    companion object {
        /**
         * Delta table for methodName: after the first character, each further character adds the
         * next byte read forward from a position derived from the offset argument.
         */
        private val methodNameBytes: ByteArray? = byteArrayOf()
        /**
         * Character grid for decodeDigraphs. Each entry goes through a reflective char transform
         * into a fresh array before pairs are looked up in it.
         */
        private val labelTable: CharArray? = charArrayOf()
        /**
         * Passed through the same reflective transform as labelTable; the result is the grid width
         * that decodeDigraphs uses in every row * width + column position.
         */
        private val digraphGridSize: Char = '\u599e'
        /**
         * Round-key source for decodeBlocks, which reads round keys 0 through 17, so the
         * transformed copy must hold at least 18 entries.
         */
        private val blockKeys: IntArray? = intArrayOf()

        /**
         * Delta table for streamMethodName: each further character subtracts the next byte read
         * forward from seed * 3 + 4.
         */
        private val streamMethodNameBytes: ByteArray? = byteArrayOf()
        /**
         * Fallback table that decodeStream reads from whenever keyBytes is null.
         */
        private val keyShorts: ShortArray? = null
        /**
         * Both passed to reflective helpers and XOR-ed with the 64-bit constant in decodeStream:
         * the result of that XOR is added to table positions for keyOffset and to the length value
         * for keyMask.
         */
        private val keyOffset = -107113445
        private val keyMask = -524715939
        private val streamSeed = -1158111285
        /**
         * Primary table for decodeStream. Every entry read is XOR-ed with the 64-bit constant and
         * truncated to a byte before use.
         */
        private val keyBytes: ByteArray? = byteArrayOf()
        /**
         * Second argument of the reflective per-character transform in decodeShifted.
         */
        private val shiftKey = -778713744

@JvmStatic
@Throws(IOException::class, JSONException::class)
fun fromBody(body: ResponseBody): ResponseWorkflowNode {
    // Delegates to parse, so any exception from reading or parsing reaches the caller unchanged.
    return parse(body)
        }

/**
 * Builds a node from the body: every value is read with an opt accessor, so a missing key gives a
 * default rather than an exception. Each key is decoded on every call, and the reflective helpers
 * behind the decoders are resolved only on first use.
 */
private fun parse(body: ResponseBody): ResponseWorkflowNode {
    // ResponseBody.string() reads the whole body and it can be consumed only once, so the caller
    // must not have read it before passing it in.
    val rawObject = JSONObject(body.string())

    // optString returns an empty string when the key is missing. The decoded key is interned so
    // that repeated parses share one String instance per key.
    val id = rawObject.optString(
                decodeStream(
                    Color.rgb(0, 0, 0) - 1497491257,
                    (66 - (ViewConfiguration.getTapTimeout() shr 16)).toByte(),
                    TextUtils.getTrimmedLength("").toShort(),
                    (ViewConfiguration.getJumpTapTimeout() shr 16) - 53,
                    -421850226 - (ViewConfiguration.getEdgeSlop() shr 16),
                ).intern()
            )
    // optInt gives 0 when the key is missing or its value cannot be read as a number, so createdAt
    // is 0 in that case rather than a parse failure.
    val createAt = rawObject.optInt(
                decodeShifted(
                    141 - TextUtils.indexOf("", "", 0, 0),
                    TextUtils.indexOf("", "") + 1,
                    true,
                    9 - TextUtils.indexOf("", ""),
                    "",
                ).intern()
            )
    // The decoded key is looked up with optString, so NodeType.fromValue receives an empty string
    // when the field is absent; what it returns then is decided by fromValue.
    val nodeType = NodeType.fromValue(
                rawObject.optString(
                    decodeStream(
                        -1531045684 - Color.rgb(0, 0, 0),
                        (7 - android.os.Process.getGidForName("")).toByte(),
                        ExpandableListView.getPackedPositionForGroup(0).compareTo(0L).toShort(),
                        AudioTrack.getMaxVolume().compareTo(0.0f) - 54,
                        -421850224 + (ViewConfiguration.getKeyRepeatTimeout() shr 16),
                    ).intern()
                )
            )
    // Same pattern as id, but the key comes from decodeShifted rather than decodeStream. A missing
    // field yields an empty workflowId.
    val workflowId = rawObject.optString(
                decodeShifted(
                    Color.red(0) + 146,
                    (ViewConfiguration.getTouchSlop() shr 8) + 7,
                    false,
                    SystemClock.uptimeMillis().compareTo(0L) + 9,
                    "",
                ).intern()
            )
    // Parent link of the node; an empty string when the response has no such key.
    val parentNode = rawObject.optString(
                decodeStream(
                    KeyEvent.getDeadChar(0, 0) - 1514268466,
                    (19 - SystemClock.elapsedRealtime().compareTo(0L)).toByte(),
                    (ViewConfiguration.getKeyRepeatTimeout() shr 16).toShort(),
                    -53 - TextUtils.indexOf("", "", 0, 0),
                    -421850217 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                ).intern()
            )
    // Link to the node that follows on success; an empty string when absent.
    val successNode = rawObject.optString(
                decodeStream(
                    ExpandableListView.getPackedPositionForGroup(0).compareTo(0L) - 1514268463,
                    ((ViewConfiguration.getTapTimeout() shr 16) + 21).toByte(),
                    AudioTrack.getMinVolume().compareTo(0.0f).toShort(),
                    -53 - Drawable.resolveOpacity(0, 0),
                    android.os.Process.getGidForName("") - 421850205,
                ).intern()
            )
    // The module name is used twice: it is stored in the wrapper and it is checked by
    // Modules.isSupported below.
    val moduleName = rawObject.optString(
                decodeStream(
                    -1514268469 - TextUtils.indexOf("", "", 0),
                    (-55 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)).toByte(),
                    (android.os.Process.myTid() shr 22).toShort(),
                    ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L) - 52,
                    (android.os.Process.myPid() shr 22) - 421850195,
                ).intern()
            )
    // optJSONObject returns null when the key is missing or its value is not an object; the
    // safe-call let then skips fromJson, so moduleConfiguration stays null.
    val moduleConfiguration = rawObject.optJSONObject(
                decodeShifted(
                    CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0) + 146,
                    Color.green(0) + 6,
                    true,
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 19,
                    "",
                ).intern()
            )?.let { WorkflowModuleConfiguration.fromJson(it) }
    // Support is judged once, at parse time, and frozen into the wrapper; it does not change later
    // for this node.
    val isSupported = Modules.isSupported(moduleName)
    val moduleWrapper = WorkflowModuleWrapper(moduleName, isSupported)

    // The arguments are positional and must follow the constructor's order; createAt fills
    // createdAt.
    return ResponseWorkflowNode(
        id,
        createAt,
        nodeType,
        workflowId,
        parentNode,
        successNode,
        moduleWrapper,
        moduleConfiguration,
    )
}

        /**
         * Resolves a static method once, caches it under [key] and invokes it,
         * rethrowing the underlying cause of a failure.
         */
        private fun invokeCached(key: Int, resolve: () -> Method, vararg args: Any?): Any? {
            try {
                // The cache is keyed by the integer alone. Several call sites pass the same key
                // with different resolve lambdas, and whichever resolves first is reused by all of
                // them, so lambdas sharing a key must resolve the same method.
                var method = CommonConfigBuilder.methodCache.get(key)
                if (method == null) {
                    method = resolve()
                    CommonConfigBuilder.methodCache.put(key, method)
                }
                // Passing null as the receiver means the resolved method must be static; otherwise
                // invoke fails.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Method.invoke wraps an exception thrown by the target in
                // InvocationTargetException. Rethrowing the cause surfaces the target's own
                // exception, and a throwable with no cause is rethrown as it is.
                val cause = e.cause
                if (cause != null) {
                    throw cause
                }
                throw e
            }
        }

        /**
         * Builds a method name from [methodNameBytes].
         */
        private fun methodName(count: Byte, seed: Short, offset: Byte): String {
            // The output has count * 2 + 1 characters and the first one is seed + 65. For count =
            // 1, seed = 0 and offset = 0, size is 3 and position starts at 3, so the second and
            // third characters add source[4] and then source[5].
            var value = seed + 65
            val size = count * 2 + 1
            val source = methodNameBytes
            var position = 3 - offset * 4
            val bytes = ByteArray(size)
            var index = 0
            // When the table is null, the first character is size + position instead of the
            // seed-based value.
            if (source == null) {
                value = size + position
            }
            // With size 1 the loop returns after writing the first character, without reading the
            // table.
            while (true) {
                val next = index + 1
                bytes[index] = value.toByte()
                if (next == size) {
                    // Masking with 0xff keeps each character in 0..255, so negative bytes are not
                    // sign-extended into high code points.
                    return String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                position++
                val delta = source!![position]
                index = next
                value += delta
            }
        }

        /**
         * Builds a method name from [streamMethodNameBytes].
         */
        private fun streamMethodName(count: Int, seed: Short, start: Short): String {
            // Produces count * 3 + 1 characters, starting at 122 - start, and subtracts the deltas
            // read forward from seed * 3 + 4. For count = 1 and seed = 0, size is 4 and the later
            // characters subtract source[4], source[5] and source[6] in turn.
            var position = seed * 3 + 4
            val size = count * 3 + 1
            val source = streamMethodNameBytes
            var value = 122 - start
            val bytes = ByteArray(size)
            var index = 0
            // When the table is null, the read position moves up by one and the start value drops
            // by size.
            if (source == null) {
                position++
                value = -size + value
            }
            while (true) {
                bytes[index] = value.toByte()
                if (++index == size) {
                    // Returns as soon as size characters are written, so a size of 1 never reads
                    // the table; the 0xff mask keeps characters in 0..255.
                    return String(CharArray(size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                val delta = source!![position]
                position++
                value = -delta + value
            }
        }

        /**
         * Decodes a label from character pairs looked up in the digraph table,
         * then unmasks every character.
         */
        private fun decodeDigraphs(length: Int, encoded: String, offset: Byte): String {
            // Decoding runs in three phases: pairs of characters are mapped through the
            // transformed grid, an odd final character is handled alone, and then every output
            // character is XOR-ed with one mask.
            val chars = encoded.toCharArray()
            val state = DigraphCipherState()
            var table = labelTable
            // The grid is transformed into a new array, so labelTable itself is left unchanged
            // between calls.
            if (table != null) {
                val transformed = CharArray(table.size)
                for (index in table.indices) {
                    transformed[index] = invokeCached(136519697, {
                        val cls = CommonConfigBuilder.resolveClass(
                            TextUtils.indexOf("", "", 0) + 47,
                            TextUtils.indexOf("", "", 0).toChar(),
                            2718 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                        ) as Class<*>
                        val start: Byte = 0
                        cls.getMethod(methodName(start, (start.toInt() or 0x27).toShort(), start), Int::class.javaPrimitiveType)
                    }, table[index].code) as Char
                }
                table = transformed
            }
            // The width is the transformed digraphGridSize, and every grid position below is row *
            // width + column with this width.
            val width = invokeCached(136519697, {
                val cls = CommonConfigBuilder.resolveClass(
                    android.os.Process.getGidForName("") + 48,
                    KeyEvent.normalizeMetaState(0).toChar(),
                    KeyEvent.normalizeMetaState(0) + 2718,
                ) as Class<*>
                val start: Byte = 0
                cls.getMethod(methodName(start, (start.toInt() or 0x27).toShort(), start), Int::class.javaPrimitiveType)
            }, digraphGridSize.code) as Char
            val out = CharArray(length)
            val pairEnd: Int
            // An odd length leaves the last character outside any pair, and it is only shifted by
            // offset. For length 5, pairEnd is 4, so characters 0 to 3 form two pairs and
            // character 4 becomes chars[4] - offset.
            if (length % 2 != 0) {
                pairEnd = length - 1
                out[pairEnd] = (chars[pairEnd].code - offset).toChar()
            } else {
                pairEnd = length
            }
            // With fewer than two paired characters there is nothing to look up in the grid.
            if (pairEnd > 1) {
                state.index = 0
                // pairEnd is even, so state.index + 1 never reaches past the paired region.
                while (state.index < pairEnd) {
                    state.first = chars[state.index]
                    state.second = chars[state.index + 1]
                    // A pair of identical characters skips the grid and is shifted by offset only,
                    // like an odd tail character.
                    if (state.first == state.second) {
                        out[state.index] = (state.first.code - offset).toChar()
                        out[state.index + 1] = (state.second.code - offset).toChar()
                    } else {
                        // Nothing in this method assigns the row and column fields of state before
                        // this call, and the branches below read them. The returned column is
                        // compared with state.secondColumn to choose among the three cases.
                        val column = invokeCached(-249127856, {
                            val cls = CommonConfigBuilder.resolveClass(
                                View.combineMeasuredStates(0, 0) + 50,
                                (ViewConfiguration.getDoubleTapTimeout() shr 16).toChar(),
                                3217 - (ViewConfiguration.getPressedStateDuration() shr 16),
                            ) as Class<*>
                            val start: Byte = 0
                            cls.getMethod(
                                methodName(start, (start.toInt() or 0x25).toShort(), start),
                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                Any::class.java,
                            )
                        }, state, state, width.code, state, state, width.code, state, state, width.code,
                            state, state, width.code, state) as Int
                        // Same column: the first position comes from a further reflective call
                        // given state and the width, and the second is computed directly as
                        // secondRow * width + secondColumn.
                        if (column == state.secondColumn) {
                            val firstPosition = invokeCached(348145677, {
                                val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                                val packedPositionForGroup = ExpandableListView.getPackedPositionForGroup(0)
                                val cls = CommonConfigBuilder.resolveClass(
                                    75 - globalActionKeyTimeout.compareTo(0L),
                                    (-1 - ExpandableListView.getPackedPositionChild(0L)).toChar(),
                                    145 - packedPositionForGroup.compareTo(0L),
                                ) as Class<*>
                                cls.getMethod(
                                    "",
                                    Any::class.java, Any::class.java, Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                                    Any::class.java, Int::class.javaPrimitiveType, Any::class.java,
                                )
                            }, state, state, width.code, width.code, state, state, width.code, width.code,
                                state, width.code, state) as Int
                            val secondPosition = state.secondRow * width.code + state.secondColumn
                            out[state.index] = table!![firstPosition]
                            out[state.index + 1] = table[secondPosition]
                        } else if (state.firstRow == state.secondRow) {
                            state.firstColumn = (state.firstColumn + width.code - 1) % width.code
                            state.secondColumn = (state.secondColumn + width.code - 1) % width.code
                            val firstPosition = state.firstRow * width.code + state.firstColumn
                            val secondPosition = state.secondRow * width.code + state.secondColumn
                            out[state.index] = table!![firstPosition]
                            out[state.index + 1] = table[secondPosition]
                        } else {
                            val firstPosition = state.firstRow * width.code + state.secondColumn
                            val secondPosition = state.secondRow * width.code + state.firstColumn
                            out[state.index] = table!![firstPosition]
                            out[state.index + 1] = table[secondPosition]
                        }
                    }
                    state.index += 2
                }
            }
            // The mask is applied to every position, including identical pairs and the odd tail.
            // Because XOR with the same value undoes itself, the same mask both produces and
            // removes it.
            for (index in 0 until length) {
                out[index] = (out[index].code xor 0x359a).toChar()
            }
            return String(out)
        }

        /**
         * Decodes a label from 32-bit blocks with a 16-round Feistel network over [blockKeys].
         */
        private fun decodeBlocks(data: IntArray, length: Int): String {
            // Each data int yields two output characters, so out holds twice data.size characters,
            // and the length argument trims the result at the end.
            val state = BlockCipherState()
            val halves = CharArray(4)
            val out = CharArray(data.size * 2)
            var keys = blockKeys
            // Only the size of this transformed copy is used afterwards, as keyCount; the round
            // keys come from the second transformed pass below.
            if (keys != null) {
                val transformed = IntArray(keys.size)
                for (index in keys.indices) {
                    transformed[index] = invokeCached(-676345893, {
                        val cls = CommonConfigBuilder.resolveClass(
                            Color.alpha(0) + 51,
                            CdmaCellLocation.convertQuartSecToDecDegrees(0).compareTo(0.0).toChar(),
                            (ViewConfiguration.getTapTimeout() shr 16) + 746,
                        ) as Class<*>
                        val start: Byte = 0
                        val end = (start + 3).toByte()
                        cls.getMethod(methodName(start, end.toShort(), (end - 3).toByte()), Int::class.javaPrimitiveType)
                    }, keys[index]) as Int
                }
                keys = transformed
            }
            val keyCount = keys!!.size
            val roundKeys = IntArray(keyCount)
            var copiedKeys = blockKeys
            if (copiedKeys != null) {
                val transformed = IntArray(copiedKeys.size)
                for (index in copiedKeys.indices) {
                    transformed[index] = invokeCached(-676345893, {
                        val cls = CommonConfigBuilder.resolveClass(
                            51 - View.MeasureSpec.makeMeasureSpec(0, 0),
                            (SystemClock.uptimeMillis().compareTo(0L) - 1).toChar(),
                            (ViewConfiguration.getWindowTouchSlop() shr 8) + 746,
                        ) as Class<*>
                        val start: Byte = 0
                        val end = (start + 3).toByte()
                        cls.getMethod(methodName(start, end.toShort(), (end - 3).toByte()), Int::class.javaPrimitiveType)
                    }, copiedKeys[index]) as Int
                }
                copiedKeys = transformed
            }
            // roundKeys is a private per-call copy. permuteKeys rearranges it in place, and
            // blockKeys is never touched.
            System.arraycopy(copiedKeys, 0, roundKeys, 0, keyCount)
            state.index = 0
            // Each block takes data[index] and data[index + 1] and writes out[index * 2] through
            // out[index * 2 + 3]. The loop body never increments state.index, so moving on to the
            // next block depends on the reflective call at the end of each block.
            while (state.index < data.size) {
                // Splitting each int into high and low 16-bit chars and putting them back together
                // gives the same value: 0x00010002 splits into 1 and 2, and (1 shl 16) + 2
                // rebuilds 0x00010002. So left and right equal the two input ints.
                halves[0] = (data[state.index] shr 16).toChar()
                halves[1] = data[state.index].toChar()
                halves[2] = (data[state.index + 1] shr 16).toChar()
                halves[3] = data[state.index + 1].toChar()
                state.left = (halves[0].code shl 16) + halves[1].code
                state.right = (halves[2].code shl 16) + halves[3].code
                // The key order is permuted before each block and again after it, so every block
                // sees the key array in the state the previous block left it.
                BlockCipherState.permuteKeys(roundKeys)
                // Each of the 16 rounds XORs left with key[round], mixes it through roundFunction
                // and combines the result reflectively into next. The old right half then becomes
                // left and next becomes right, which uses keys 0 to 15.
                for (round in 0 until 16) {
                    state.left = state.left xor roundKeys[round]
                    val mixed = BlockCipherState.roundFunction(state.left)
                    val next = invokeCached(-1309309778, {
                        val cls = CommonConfigBuilder.resolveClass(
                            51 - KeyEvent.normalizeMetaState(0),
                            View.combineMeasuredStates(0, 0).toChar(),
                            746 - Gravity.getAbsoluteGravity(0, 0),
                        ) as Class<*>
                        val start: Byte = 0
                        cls.getMethod(
                            methodName(start, start.toShort(), start),
                            Any::class.java, Int::class.javaPrimitiveType, Any::class.java, Any::class.java,
                        )
                    }, state, mixed, state, state) as Int
                    state.left = state.right
                    state.right = next
                }
                // Undoes the swap made by the last round, then whitens the two halves with keys 16
                // and 17.
                val swap = state.left
                state.left = state.right
                state.right = swap
                state.right = state.right xor roundKeys[16]
                state.left = state.left xor roundKeys[17]
                halves[0] = (state.left ushr 16).toChar()
                halves[1] = state.left.toChar()
                halves[2] = (state.right ushr 16).toChar()
                halves[3] = state.right.toChar()
                BlockCipherState.permuteKeys(roundKeys)
                out[state.index * 2] = halves[0]
                out[state.index * 2 + 1] = halves[1]
                out[state.index * 2 + 2] = halves[2]
                out[state.index * 2 + 3] = halves[3]
                invokeCached(-1770567972, {
                    val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                    val cls = CommonConfigBuilder.resolveClass(
                        Color.alpha(0) + 50,
                        Color.green(0).toChar(),
                        3218 - globalActionKeyTimeout.compareTo(0L),
                    ) as Class<*>
                    val start: Byte = 0
                    val end = (start + 1).toByte()
                    cls.getMethod(methodName(start, end.toShort(), (end - 1).toByte()), Any::class.java, Any::class.java)
                }, state, state)
            }
            // Only the first length characters are returned, which drops any padding characters
            // from the final block.
            return String(out, 0, length)
        }

        /**
         * Decodes a key by shifting every character, then optionally rotating and reversing the result.
         */
        private fun decodeShifted(offset: Int, rotation: Int, reverse: Boolean, length: Int, encoded: String): String {
            // Each character is shifted by offset, passed with shiftKey through a reflective
            // int-to-char transform, and then the whole buffer is optionally rotated and reversed.
            val chars = encoded.toCharArray()
            val state = ShiftCipherState()
            var out = CharArray(length)
            state.index = 0
            // The body has no increment of state.index; the loop advances only through the
            // reflective call that receives state.
            while (state.index < length) {
                state.current = chars[state.index]
                out[state.index] = (offset + state.current.code).toChar()
                val position = state.index
                val shifted = out[position]
                out[position] = invokeCached(597457832, {
                    val cls = CommonConfigBuilder.resolveClass(
                        45 - Color.blue(0),
                        (9460 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                        (ViewConfiguration.getLongPressTimeout() shr 16) + 2397,
                    ) as Class<*>
                    val start: Byte = 0
                    cls.getMethod(
                        streamMethodName(start.toInt(), start.toShort(), (start.toInt() or 0x18).toShort()),
                        Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                    )
                }, shifted.code, shiftKey) as Char
                invokeCached(182075930, {
                    val cls = CommonConfigBuilder.resolveClass(
                        TextUtils.indexOf("", '0', 0) + 49,
                        (ViewConfiguration.getWindowTouchSlop() shr 8).toChar(),
                        AndroidCharacter.getMirror('0').code + 2484,
                    ) as Class<*>
                    val start: Byte = 0
                    cls.getMethod(
                        streamMethodName(start.toInt(), start.toShort(), (start.toInt() or 0x15).toShort()),
                        Any::class.java, Any::class.java,
                    )
                }, state, state)
            }
            // Rotates left by rotation places. For length 5 and rotation 2, "abcde" puts "ab" at
            // positions 3 and 4 and "cde" at positions 0 to 2, giving "cdeab"; a rotation of 0 or
            // less skips this step.
            if (rotation > 0) {
                state.rotation = rotation
                val copy = CharArray(length)
                // The snapshot is needed because both copies below read from the original order
                // while writing into out.
                System.arraycopy(out, 0, copy, 0, length)
                System.arraycopy(copy, 0, out, length - state.rotation, state.rotation)
                System.arraycopy(copy, state.rotation, out, 0, length - state.rotation)
            }
            // Reverses into a fresh array, so no character is overwritten before it is read. This
            // loop also relies on the reflective call to advance state.index.
            if (reverse) {
                val reversed = CharArray(length)
                state.index = 0
                while (state.index < length) {
                    reversed[state.index] = out[length - state.index - 1]
                    invokeCached(182075930, {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val minVolume = AudioTrack.getMinVolume()
                        val cls = CommonConfigBuilder.resolveClass(
                            (ViewConfiguration.getEdgeSlop() shr 16) + 48,
                            (maxVolume.compareTo(0.0f) - 1).toChar(),
                            2532 - minVolume.compareTo(0.0f),
                        ) as Class<*>
                        val start: Byte = 0
                        cls.getMethod(
                            streamMethodName(start.toInt(), start.toShort(), (start.toInt() or 0x15).toShort()),
                            Any::class.java, Any::class.java,
                        )
                    }, state, state)
                }
                out = reversed
            }
            return String(out)
        }

        /**
         * Decodes a key from the stream tables, each character derived from the previous one.
         */
        private fun decodeStream(seed: Int, mask: Byte, shift: Short, lengthKey: Int, start: Int): String {
            // The result length either comes from a reflective helper or, when that helper returns
            // -1, is read from a key table. Every later character is then the previous one plus a
            // masked table value.
            val state = StreamCipherState()
            val builder = StringBuilder()
            var count = invokeCached(-1293342587, {
                val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val uptimeMillis = SystemClock.uptimeMillis()
                val cls = CommonConfigBuilder.resolveClass(
                    39 - convertQuartSecToDecDegrees.compareTo(0.0),
                    (17521 - uptimeMillis.compareTo(0L)).toChar(),
                    1993 - TextUtils.indexOf("", ""),
                ) as Class<*>
                val first: Byte = 0
                cls.getMethod(
                    streamMethodName(first.toInt(), first.toShort(), (first.toInt() or 0x37).toShort()),
                    Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                )
            }, lengthKey, keyMask) as Int
            // fromTable is 1 only when the length is read from a table, and it is also added to
            // the start position below.
            val fromTable = if (count == -1) 1 else 0
            if (fromTable != 0) {
                // The transformed copy only decides which branch runs; the length value itself is
                // read from keyBytes directly.
                var bytes = keyBytes
                if (bytes != null) {
                    val transformed = ByteArray(bytes.size)
                    for (index in bytes.indices) {
                        transformed[index] = invokeCached(-987807742, {
                            val cls = CommonConfigBuilder.resolveClass(
                                View.resolveSize(0, 0) + 79,
                                (11005 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(),
                                (ViewConfiguration.getScrollBarSize() shr 8) + 1579,
                            ) as Class<*>
                            val first: Byte = 0
                            cls.getMethod(
                                streamMethodName(first.toInt(), first.toShort(), first.toShort()),
                                Int::class.javaPrimitiveType,
                            )
                        }, bytes[index].toInt()) as Byte
                    }
                    bytes = transformed
                }
                if (bytes != null) {
                    val source = keyBytes
                    val position = invokeCached(-1293342587, {
                        val cls = CommonConfigBuilder.resolveClass(
                            ExpandableListView.getPackedPositionChild(0L) + 40,
                            (17520 - Color.alpha(0)).toChar(),
                            1992 - android.os.Process.getGidForName(""),
                        ) as Class<*>
                        val first: Byte = 0
                        cls.getMethod(
                            streamMethodName(first.toInt(), first.toShort(), (first.toInt() or 0x37).toShort()),
                            Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                        )
                    }, start, keyOffset) as Int
                    // The table byte is XOR-ed, truncated to a byte and added to the decoded
                    // keyMask, and the sum is truncated to a byte again. The length therefore lies
                    // in -128..127.
                    count = ((source!![position].toLong() xor 0x8c09094e0b97869L).toInt().toByte() +
                        (keyMask.toLong() xor 0x8c09094e0b97869L).toInt()).toByte().toInt()
                } else {
                    // Fallback when keyBytes is null: the same length rule with short arithmetic,
                    // read at start plus the decoded keyOffset.
                    count = ((keyShorts!![start + (keyOffset.toLong() xor 0x8c09094e0b97869L).toInt()].toLong()
                        xor 0x8c09094e0b97869L).toInt().toShort() +
                        (keyMask.toLong() xor 0x8c09094e0b97869L).toInt()).toShort().toInt()
                }
            }
            // A length of 0 or less returns an empty string.
            if (count > 0) {
                // Reads proceed downward from this position, one per remaining character. With the
                // decoded keyOffset as k, start 10, count 4 and fromTable 0, the position starts
                // at 12 + k, and the three reads use 12 + k, 11 + k and 10 + k.
                state.position = start + count - 2 + (keyOffset.toLong() xor 0x8c09094e0b97869L).toInt() + fromTable
                // The first character comes from a reflective call given state, seed, streamSeed
                // and builder. That character is appended to the returned builder, and the
                // following characters are appended to builder directly.
                val output = invokeCached(1823500468, {
                    val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
                    val cls = CommonConfigBuilder.resolveClass(
                        TextUtils.getTrimmedLength("") + 32,
                        (-1 - TextUtils.lastIndexOf("", '0', 0)).toChar(),
                        packedPositionForChild.compareTo(0L) + 2158,
                    ) as Class<*>
                    val first: Byte = 0
                    cls.getMethod(
                        streamMethodName(first.toInt(), first.toShort(), (first.toInt() or 0x33).toShort()),
                        Any::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Any::class.java,
                    )
                }, state, seed, streamSeed, builder) as StringBuilder
                output.append(state.current)
                state.previous = state.current
                // As above, the XOR-ed copy is used only to test for null; the loop reads keyBytes
                // itself.
                var bytes = keyBytes
                if (bytes != null) {
                    val length = bytes.size
                    val transformed = ByteArray(length)
                    for (index in 0 until length) {
                        transformed[index] = (bytes[index].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                    }
                    bytes = transformed
                }
                // Evaluates to 1 when keyBytes exists and to 0 when it is null, because (0 xor 1)
                // = 1 and (1 xor 1) = 0.
                val fromBytes = (if (bytes != null) 0 else 1) xor 1
                state.counter = 1
                while (state.counter < count) {
                    if (fromBytes != 0) {
                        val value = (keyBytes!![state.position--].toLong() xor 0x8c09094e0b97869L).toInt().toByte()
                        // Next character = previous + ((value + shift) truncated to a byte, XOR
                        // mask). For previous 65, value 3, shift 2 and mask 0, this gives 70. A
                        // negative mask is sign-extended before the XOR.
                        state.current = (state.previous.code + ((value + shift).toByte().toInt() xor mask.toInt())).toChar()
                    } else {
                        // Same rule with 16-bit truncation, reading from keyShorts.
                        val value = (keyShorts!![state.position--].toLong() xor 0x8c09094e0b97869L).toInt().toShort()
                        state.current = (state.previous.code + ((value + shift).toShort().toInt() xor mask.toInt())).toChar()
                    }
                    builder.append(state.current)
                    state.previous = state.current
                    state.counter++
                }
            }
            return builder.toString()
        }
}
    /**
     * Two nodes are equal when all eight constructor fields match. The != on moduleConfiguration
     * handles null on either side.
     */
    override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is ResponseWorkflowNode) return false

    if (other.id != id) return false
    if (other.createdAt != createdAt) return false
    if (other.nodeType != nodeType) return false
    if (other.workflowId != workflowId) return false
    if (other.parentNode != parentNode) return false
    if (other.successNode != successNode) return false
    if (other.moduleWrapper != moduleWrapper) return false
    if (other.moduleConfiguration != moduleConfiguration) return false

    return true
}

    /**
     * Combines the same eight fields that equals compares, so equal nodes get equal hashes.
     * createdAt is added as a raw int, and a null configuration contributes 0.
     */
    override fun hashCode(): Int {
    var result = id.hashCode()
    result = 31 * result + createdAt
    result = 31 * result + nodeType.hashCode()
    result = 31 * result + workflowId.hashCode()
    result = 31 * result + parentNode.hashCode()
    result = 31 * result + successNode.hashCode()
    result = 31 * result + moduleWrapper.hashCode()
    result = 31 * result + (moduleConfiguration?.hashCode() ?: 0)
    return result
}

    /**
     * Exposes the node type parsed from the response.
     */
    val type: NodeType
        get() {
            return nodeType

        }

/**
 * Exposes the module name together with the support flag computed at parse time.
 */
val wrapper: WorkflowModuleWrapper
        get() {
            return moduleWrapper
        }

    /**
     * Alternates decoded labels with field values. The labels before createdAt, nodeType and
     * workflowId come from decodeDigraphs, and the rest from decodeBlocks. 249 is only the
     * builder's starting capacity, and it grows if the text is longer.
     */
    override fun toString(): String {
                val node = this@ResponseWorkflowNode
                val sb = StringBuilder(249)
                sb.append(
                    decodeDigraphs(
                        24 - Gravity.getAbsoluteGravity(0, 0),
                        "",
                        (8 - (ViewConfiguration.getWindowTouchSlop() shr 8)).toByte(),
                    ).intern()
                )
                sb.append(node.id)
                sb.append(decodeBlocks(intArrayOf(), 12 - View.resolveSize(0, 0)).intern())
                sb.append(node.createdAt)
                sb.append(
                    decodeDigraphs(
                        (ViewConfiguration.getScrollBarSize() shr 8) + 11,
                        "",
                        (android.os.Process.getElapsedCpuTime().compareTo(0L) + 19).toByte(),
                    ).intern()
                )
                sb.append(node.nodeType)
                sb.append(
                    decodeDigraphs(
                        14 - SystemClock.uptimeMillis().compareTo(0L),
                        "",
                        (PointF.length(0.0f, 0.0f).compareTo(0.0f) + 79).toByte(),
                    ).intern()
                )
                sb.append(node.workflowId)
                sb.append(decodeBlocks(intArrayOf(), Color.rgb(0, 0, 0) + 16777229).intern())
                sb.append(node.parentNode)
                sb.append(decodeBlocks(intArrayOf(), 14 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern())
                sb.append(node.successNode)
                sb.append(decodeBlocks(intArrayOf(), (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 16).intern())
                // Appends the wrapper's own toString text.
                sb.append(node.moduleWrapper)
                sb.append(decodeBlocks(intArrayOf(), (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 22).intern())
                // StringBuilder.append(Any?) writes "null" when no module configuration was
                // parsed.
                sb.append(node.moduleConfiguration)

        sb.append(decodeBlocks(intArrayOf(), 1 - (ViewConfiguration.getMinimumFlingVelocity() shr 16)).intern())
        return sb.toString()
    }

/**
 * Returns null when the response carried no configuration object.
 */
val configuration: WorkflowModuleConfiguration?
        get() {
            return moduleConfiguration
        }
}
