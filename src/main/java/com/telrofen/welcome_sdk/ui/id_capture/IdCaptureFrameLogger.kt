/*
 * Collects per-frame document analysis results for an ID capture session into a bounded in-memory
 * list, and sends them as one JSON event when the analyzer produces a capture candidate. The
 * document type of each incoming frame decides the session: a change of type resets the list and
 * the session start time. recordFrame keeps the list under a byte budget by dropping the oldest
 * frame and marking the log truncated. The companion object rebuilds text values at run time
 * through methods looked up by reflection and cached in a shared map.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.camera.analysis.document.CaptureInfo
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentAnalyzer
import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeState
import com.telrofen.welcome_sdk.ReflectionCache
import com.telrofen.welcome_sdk.commons.extensions.booleanValue
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.commons.utils.IdCaptureKitUtils
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.data.IdScanFrameLogs
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import java.lang.reflect.Method
import java.util.Date
import timber.log.Timber

/**
 * The repository supplies the event sink and the back-ID glare setting, idScan the flow flags,
 * analyzerConfig the thresholds copied into each report, and idCaptureKitAndroid the model
 * version.
 */
class IdCaptureFrameLogger(
    private val repository: IncodeWelcomeRepository,
    private val idScan: IdScan,
    private val analyzerConfig: DocumentAnalyzer.Config,
    private val idCaptureKitAndroid: IdCaptureKitAndroid
) {

    /**
     * Frames since the last reset, passed to the report as resultList; sendLogs does not clear it,
     * so a later candidate in the same session reports the earlier frames again.
     */
    private val frameLogs: MutableList<IdScanFrameLogs.FramesData> = mutableListOf()
    /**
     * Stays 0 until the first reset, which the first incoming frame always triggers.
     */
    private var sessionStartMillis: Long = 0
    /**
     * Set once any frame has been dropped in the current session and cleared only by reset.
     */
    private var truncated: Boolean = false
    /**
     * Largest frame size seen so far; reset leaves it alone, so it carries over into later
     * sessions.
     */
    private var maxFrameBytes: Int = 0
    /**
     * Starts as null, so the first frame always differs from it and opens a session.
     */
    private var lastDocumentType: DocumentType? = null

    /**
     * Starts a new session; maxFrameBytes and lastDocumentType are kept.
     */
    fun reset() {
        sessionStartMillis = currentTimeMillis()
        truncated = false
        frameLogs.clear()
    }

    fun addFrameLogAndSendConditionally(
        documentType: DocumentType,
        captureInfo: CaptureInfo,
        analysisEvent: DocumentAnalysisEvent,
        isBestFrame: Boolean
    ) {
        // Switching from FRONT_ID to BACK_ID, for example, discards the front frames before the
        // first back frame is recorded.
        if (documentType != lastDocumentType) {
            lastDocumentType = documentType
            reset()
        }

        // Snapshot of one analyzed frame: the CaptureInfo metrics plus a timestamp, the side as
        // its enum name and a text for the event.
        val frame = IdScanFrameLogs.FramesData(
            timestampMillis = currentTimeMillis(),
            detectedType = documentType.name,
            brightness = captureInfo.brightness,
            classificationScore = captureInfo.cls,
            document = captureInfo.quad,
            blur = captureInfo.blur,
            glare = captureInfo.glare,
            side = captureInfo.side?.name,
            score = captureInfo.score,
            documentWidth = captureInfo.detectionWidth,
            documentMinWidth = captureInfo.minDetectionWidth,
            documentMaxWidth = captureInfo.maxDetectionWidth,
            eventDescription = eventDescription(analysisEvent),
            isBestShot = isBestFrame,
            isVertical = captureInfo.isVertical?.booleanValue(),
            frontScore = captureInfo.frontScore,
            backScore = captureInfo.backScore,
            classificationIdScore = captureInfo.idScore,
            classificationPassportScore = captureInfo.passportScore,
            classificationIdType = captureInfo.idType
        )

        // Recorded before any send, so a candidate frame is part of its own report.
        recordFrame(frame)

        // Only capture candidates trigger a send; abort and other events are only recorded.
        if (analysisEvent is DocumentAnalysisEvent.CaptureCandidateGenerated) {
            // The score comes from the event's own captureInfo, not the parameter; a null score
            // throws NullPointerException here.
            sendLogs(analysisEvent.captureInfo.score!!.toFloat(), documentType)
        }
    }

    private fun sendLogs(score: Float, type: DocumentType) {
        // FRONT_ID and PASSPORT share one shape threshold, BACK_ID has its own, and any other type
        // reports null.
        val threshold = when (type) {
            DocumentType.FRONT_ID, DocumentType.PASSPORT -> decodeKeyed("", 23993).intern()
            DocumentType.BACK_ID -> decodeKeyed("", 32051).intern()
            else -> null
        }

        // Combines session and capture timestamps, the candidate score, the truncation flag, the
        // analyzer thresholds and all frames kept so far.
        val logs = IdScanFrameLogs(
            recogKitVersion = IdCaptureKitUtils.getModelVersion(idCaptureKitAndroid),
            sessionStartTs = sessionStartMillis,
            captureTimeStamp = currentTimeMillis(),
            frontBackFlow = idScan.isEnabledBackShownAsFrontCheck,
            frontOnlyFlow = idScan.isEnabledBackShownAsFrontCheck,
            bestFrameScore = score,
            FramesTruncated = truncated,
            SkipGlareCheckForBackDoc = shouldSkipGlare(type),
            sdkConfig = IdScanFrameLogs.Thresholds(
                shape = threshold,
                lightMinThreshold = analyzerConfig.lightMinThreshold,
                blurThreshold = analyzerConfig.blurThreshold,
                classificationMinThreshold = analyzerConfig.classificationThreshold,
                glareThreshold = analyzerConfig.glareThreshold,
                side = analyzerConfig.sideThreshold,
                iou = analyzerConfig.iouThreshold
            ),
            resultList = frameLogs
        )
        // The serialized report is sent under the EventValues.LOGS key for Modules.ID.
        val json = logs.toJson()

        EventUtils.supportSendEvent(
            repository,
            decodeIndexed("", intArrayOf(), false).intern(),
            Modules.ID,
            hashMapOf(EventValues.LOGS.value to json)
        )
    }

    /**
     * True only for BACK_ID with the repository's skip flag set; every other type gets false.
     */
    private fun shouldSkipGlare(type: DocumentType): Boolean {
        if (type == DocumentType.BACK_ID && repository.isSkipGlareBackId) return true
        return false
    }

    /**
     * Size is measured from the frame's toString text in UTF-8, not from its JSON.
     */
    private fun recordFrame(frame: IdScanFrameLogs.FramesData) {
        val frameSize = frame.toString().toByteArray(Charsets.UTF_8).size
        if (maxFrameBytes < frameSize) {
            maxFrameBytes = frameSize
        }
        // The budget check multiplies the frame count by the largest frame size, a worst-case
        // estimate. With maxFrameBytes 512 and 100 frames, 100 × 512 = 51200 reaches the limit, so
        // the oldest frame goes and the list is back to 100 after the add. At most one frame is
        // removed per call, and an empty list never reaches this branch.
        if (frameLogs.size * maxFrameBytes >= MAX_BYTES_AVAILABLE) {
            frameLogs.removeFirst()
            truncated = true
        }

        // Taken before the new frame is added, so the logged count and bytes exclude it.
        val totalFrames = frameLogs.size
        val totalBytes = frameLogs.size * maxFrameBytes
        val flag = truncated

        val message = decodeKeyed("", 27737).intern() + totalFrames +
                decodeIndexed("", intArrayOf(), false).intern() + totalBytes +
                decodeIndexed("", intArrayOf(), false).intern() + flag +
                decodeKeyed("", 56333).intern()
        // Debug output only; it does not affect what is sent.
        Timber.d(message.trimMargin())
        frameLogs.add(frame)
    }

    /**
     * Abort events carry their own description, candidates a fixed text, anything else null.
     */
    private fun eventDescription(event: DocumentAnalysisEvent): String? {
        return when (event) {
            is DocumentAnalysisEvent.AnalysisAbortEvent -> event.description
            is DocumentAnalysisEvent.CaptureCandidateGenerated -> decodeIndexed("", intArrayOf(), false).intern()
            else -> null
        }
    }

    companion object {
        // Upper bound for the accumulated frame logs, in bytes
        private const val MAX_BYTES_AVAILABLE = 51200
        /**
         * Combined with a second constant into the mask applied to each value in decodeKeyed.
         */
        private const val XOR_SEED = -5807185297131800607L
        private val nameTable: ByteArray? = byteArrayOf()
        private val charTable: CharArray? = charArrayOf()

        /**
         * Wall-clock time, so values move if the device clock is changed.
         */
        private fun currentTimeMillis(): Long = Date().time

        // Looks up a reflective helper once, caches it, and invokes it statically;
        // a failure is rethrown as its cause when one is present.
        private fun invokeCached(cacheKey: Int, lookup: () -> Method, vararg args: Any?): Any? {
            try {
                // The cache is keyed by int and lives in CommonConfigBuilder, shared with other
                // callers; lookup runs only on a miss.
                var method: Any? = CommonConfigBuilder.methodCache[cacheKey]
                if (method == null) {
                    method = lookup()
                    CommonConfigBuilder.methodCache[cacheKey] = method
                }
                // Invoked with a null receiver, so the looked-up method must be static.
                return (method as Method).invoke(null, *args)
            } catch (e: Throwable) {
                // Reflection wraps errors in InvocationTargetException; the cause is rethrown so
                // callers see the real exception.
                throw e.cause ?: e
            }
        }

        /**
         * Passes the same DecodeState twice to a looked-up method; the loops in decodeKeyed only
         * change state.position through this call, so they end only because it moves the position
         * forward.
         */
        private fun advanceKeyed(state: DecodeState) {
            invokeCached(-693219838, {
                (CommonConfigBuilder.resolveClass(87, '\u0000', 955) as Class<*>)
                    .getMethod(decodeName(0, 0, 6), Any::class.java, Any::class.java)
            }, state, state)
        }

        // Decodes an encoded string with the given key, one character at a time
        private fun decodeKeyed(encoded: String, key: Int): String {
            // Two passes: the first turns each character code into a masked long through a
            // looked-up method, the second narrows each long to a Char. Empty input yields an
            // empty string.
            val chars = encoded.toCharArray()
            val state = DecodeState()
            state.key = key
            val length = chars.size
            val mixed = LongArray(length)
            state.position = 0
            while (state.position < chars.size) {
                val position = state.position
                val value = invokeCached(-889751658, {
                    (CommonConfigBuilder.resolveClass(71, '\u0000', 0) as Class<*>)
                        .getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                }, chars[state.position].code, state, state) as Long
                // The index is read before the call because the call receives the state it would
                // move.
                mixed[position] = value xor (XOR_SEED xor 0x7924f04176545a52L)
                advanceKeyed(state)
            }
            val decoded = CharArray(length)
            state.position = 0
            while (state.position < chars.size) {
                decoded[state.position] = mixed[state.position].toInt().toChar()
                advanceKeyed(state)
            }
            return String(decoded)
        }

        // Decodes a string from a slice of the character table, then applies the
        // optional per-character transform, rotation, reversal and shift
        private fun decodeIndexed(encoded: String?, params: IntArray, reverse: Boolean): String {
            // The encoded bytes act as one flag per position choosing between two transforms;
            // params holds offset, count, shift and rotation in that order.
            val flags = encoded?.toByteArray(charset(""))
            val cursor = ReflectionCache()
            val offset = params[0]
            val count = params[1]
            val shift = params[2]
            val rotation = params[3]
            // Every table character is mapped through a looked-up method before the slice is
            // taken.
            var alphabet = charTable
            if (alphabet != null) {
                val length = alphabet.size
                val mapped = CharArray(length)
                for (i in 0 until length) {
                    mapped[i] = invokeCached(-988135443, {
                        (CommonConfigBuilder.resolveClass(79, 11005.toChar(), 1579) as Class<*>)
                            .getMethod(decodeName(0, 0, 0), Int::class.javaPrimitiveType)
                    }, alphabet[i].code) as Char
                }
                alphabet = mapped
            }
            var chars = CharArray(count)
            // Copies count characters starting at offset; offset + count must fit in the table.
            System.arraycopy(alphabet, offset, chars, 0, count)
            if (flags != null) {
                val result = CharArray(count)
                cursor.position = 0
                var previous = '\u0000'
                while (cursor.position < count) {
                    // Flag 1 picks one method, any other value the other; both get the current
                    // character and the previous output, so each result depends on the one before
                    // it.
                    if (flags[cursor.position] == 1.toByte()) {
                        val index = cursor.position
                        val current = chars[cursor.position]
                        result[index] = invokeCached(-1513621233, {
                            (CommonConfigBuilder.resolveClass(74, 30965.toChar(), 371) as Class<*>)
                                .getMethod("", Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        }, current.code, previous.code) as Char
                    } else {
                        val index = cursor.position
                        val current = chars[cursor.position]
                        result[index] = invokeCached(-152933715, {
                            (CommonConfigBuilder.resolveClass(39, 17520.toChar(), 1993) as Class<*>)
                                .getMethod(
                                    decodeName(0, 0, nameTable!!.size.toByte().toInt()),
                                    Int::class.javaPrimitiveType,
                                    Int::class.javaPrimitiveType
                                )
                        }, current.code, previous.code) as Char
                    }
                    previous = result[cursor.position]
                    // The cursor moves only through this call, so the loop depends on it to end.
                    invokeCached(656832001, {
                        (CommonConfigBuilder.resolveClass(43, 48504.toChar(), 2072) as Class<*>)
                            .getMethod(decodeName(0, 0, 1), Any::class.java, Any::class.java)
                    }, cursor, cursor)
                }
                chars = result
            }
            // Left rotation: with count 5 and rotation 2, copy positions 0–1 land at 3–4 and 2–4
            // at 0–2, turning "abcde" into "cdeab". Rotation must not exceed count.
            if (rotation > 0) {
                val copy = CharArray(count)
                System.arraycopy(chars, 0, copy, 0, count)
                val split = count - rotation
                System.arraycopy(copy, 0, chars, split, rotation)
                System.arraycopy(copy, rotation, chars, 0, split)
            }
            if (reverse) {
                // Reverses after rotating, so the two steps apply in that order.
                val reversed = CharArray(count)
                cursor.position = 0
                while (cursor.position < count) {
                    reversed[cursor.position] = chars[count - cursor.position - 1]
                    cursor.position = cursor.position + 1
                }
                chars = reversed
            }
            if (shift > 0) {
                cursor.position = 0
                while (cursor.position < count) {
                    // Subtracts the shift from each character code; 'd' with shift 3 becomes 'a'.
                    chars[cursor.position] = chars[cursor.position] - params[2]
                    cursor.position++
                }
            }
            return String(chars)
        }

        // Builds a reflective method name from the name table
        private fun decodeName(start: Byte, count: Int, bias: Int): String {
            // The result holds 1 − count × 4 bytes; with count 0 it is one byte, 111 minus bias,
            // returned without reading the table.
            var value = 111 - bias
            val table = nameTable
            val scaled = count * 4
            var index = start * 4 + 4
            val bytes = ByteArray(1 - scaled)
            val last = 0 - scaled
            var position = 0
            if (table == null) {
                index++
                value = -last + value
            }
            while (true) {
                bytes[position] = value.toByte()
                val next = position + 1
                if (position == last) {
                    // Each byte is read unsigned, so every character falls in the range 0–255.
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                val step = table!![index]
                index++
                position = next
                // Each further byte is the previous value minus the next table entry.
                value = -step + value
            }
        }
    }
}
