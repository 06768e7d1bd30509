/*
 * Wraps the recognition kit supplied by RecogManager as an IFaceDetector. detect runs the kit on a
 * Bitmap at a fixed threshold, copies the faces into a mutable list, and logs the elapsed time,
 * the face count and the first face. Each debug message is built at runtime by decode, which runs
 * lookupChars through three helpers found by reflection, named by methodName from keyBytes and
 * cached in CommonConfigBuilder.methodCache. The constructor logs before it reads the kit, so a
 * failure in decode stops construction.
 */
package com.telrofen.welcome_sdk.commons.face_detection.impl

import android.graphics.Bitmap
import android.graphics.PointF
import android.os.Process
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.telrofen.recogkitandroid.Face
import com.telrofen.recogkitandroid.IdFaceDetectorKit
import com.telrofen.recogkitandroid.RecogKitInvalidInputException
import com.telrofen.recogkitandroid.RecogKitProcessException
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.ThresholdHolder
import com.telrofen.welcome_sdk.commons.RecogManager
import com.telrofen.welcome_sdk.commons.face_detection.IFaceDetector

import java.lang.reflect.Method

import javax.inject.Inject

import timber.log.Timber

/**
 * Injected through javax.inject. RecogManager is used only in init and is not kept as a field.
 */
class IncodeIdFaceDetector @Inject constructor(
    recogManager: RecogManager,
) : IFaceDetector {
    /**
     * Null when RecogManager has no kit. Both isOperational and detect test for null before use.
     */
    private val idFaceDetectorKit: IdFaceDetectorKit?

    init {
        // decode writes its string into slot 0, and the cast below assumes it did.
        val out = arrayOfNulls<Any>(1)
        // The arguments come from framework calls on fixed inputs, not from any state of this
        // class.
        decode(
            (Process.myTid() shr 22).toChar(),
            KeyEvent.keyCodeFromString(""),
            28 - ExpandableListView.getPackedPositionChild(0L),
            out
        )
        Timber.d((out[0] as String).intern())
        // Read once, so a kit that RecogManager provides later is not seen by this instance.
        idFaceDetectorKit = recogManager.idFaceDetectorKit
    }

    override fun isOperational(): Boolean {
        // Checks only that a kit is present, not that detection on it will succeed.
        return idFaceDetectorKit != null
    }

    override fun detect(frame: Bitmap): ArrayList<Face> {
        // Wall-clock milliseconds, so the measured span covers the kit call and any exception
        // logging.
        val start = System.currentTimeMillis()

        // Stays empty if either recog exception is caught; any other Throwable propagates to the
        // caller.
        var result = ArrayList<Face>()
        try {
            // With a null kit the safe call yields null and orEmpty turns it into an empty list.
            // Wrapping in ArrayList gives the caller its own mutable list.
            result = ArrayList(idFaceDetectorKit?.detect(frame, INCODE_FACE_DETECTOR_THRESHOLD).orEmpty())
        } catch (e: RecogKitInvalidInputException) {
            Timber.e(e)
        } catch (e: RecogKitProcessException) {
            Timber.e(e)
        }

        val end = System.currentTimeMillis()
        val timingOut = arrayOfNulls<Any>(1)
        decode(
            (ViewConfiguration.getTapTimeout() shr 16).toChar(),
            29 - ExpandableListView.getPackedPositionType(0L),
            44 - (ViewConfiguration.getTouchSlop() shr 8),
            timingOut
        )
        // Format arguments are passed in order: elapsed milliseconds, then face count.
        Timber.d((timingOut[0] as String).intern(), end - start, result.size)

        // The guard keeps result[0] in range; only the first face is logged.
        if (result.isNotEmpty()) {
            // These three values are reduced only to their sign (-1, 0 or 1) and then offset to
            // form decode's arguments.
            val fraction = TypedValue.complexToFraction(0, 0.0f, 0.0f)
            val actionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val groupPosition = ExpandableListView.getPackedPositionForGroup(0)
            val faceOut = arrayOfNulls<Any>(1)
            decode(
                (if (fraction > 0.0f) 1 else if (fraction == 0.0f) 0 else -1).toChar(),
                74 - (if (actionKeyTimeout < 0L) -1 else if (actionKeyTimeout == 0L) 0 else 1),
                14 - (if (groupPosition < 0L) -1 else if (groupPosition == 0L) 0 else 1),
                faceOut
            )
            Timber.d((faceOut[0] as String).intern(), result[0])
        }

        return result
    }

    companion object {
        /**
         * Passed to the kit on every detect call. Being public, other code can read it.
         */
        const val INCODE_FACE_DETECTOR_THRESHOLD = 0.95f

        /**
         * Read only by methodName.
         */
        private val keyBytes: ByteArray? = byteArrayOf()
        /**
         * Read only by decode, starting at its offset argument.
         */
        private val lookupChars = charArrayOf()
        /**
         * Passed unchanged to the second helper for every character, while the key argument varies
         * per call.
         */
        private val seed = 7865138522748778582L

        // Rebuilds an obfuscated string from lookupChars; every character passes through helpers
        // that are resolved by reflection and cached in CommonConfigBuilder.methodCache.
        private fun decode(key: Char, offset: Int, length: Int, out: Array<Any?>) {
            // holder.threshold is the loop index. Nothing in the loop body changes it except the
            // third helper call, so the loop advances only through that helper.
            val holder = ThresholdHolder()
            val decoded = LongArray(length)
            holder.threshold = 0
            while (holder.threshold < length) {
                val index = holder.threshold
                // offset + length must not exceed the size of lookupChars.
                val encoded = lookupChars[offset + holder.threshold]
                val scrambled = try {
                    // Each cache key is resolved once per process, after which loadClass and
                    // getMethod are skipped.
                    var method = CommonConfigBuilder.methodCache[276083759]
                    if (method == null) {
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        val helperClass = CommonConfigBuilder.loadClass(
                            48 - TextUtils.getTrimmedLength(""),
                            ((if (zoomControlsTimeout < 0L) -1 else if (zoomControlsTimeout == 0L) 0 else 1) - 1).toChar(),
                            2532 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                        ) as Class<*>
                        val base: Byte = 0
                        val shift = (base + 3).toByte()
                        method = helperClass.getMethod(
                            methodName(base, shift, (shift - 3).toByte().toInt()),
                            Int::class.java
                        )
                        CommonConfigBuilder.methodCache[276083759] = method
                    }
                    (method as Method).invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps a helper's exception in InvocationTargetException.
                    // Rethrowing the cause surfaces the helper's own exception, and falling back
                    // to e covers reflection errors that have no cause.
                    throw e.cause ?: e
                }
                // Each character is mixed with its own index, the shared seed and the same key
                // code.
                val position = holder.threshold.toLong()
                val mixKey = seed
                val mixed = try {
                    var method = CommonConfigBuilder.methodCache[-408333954]
                    if (method == null) {
                        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val metaState = KeyEvent.normalizeMetaState(0).toChar()
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val helperClass = CommonConfigBuilder.loadClass(
                            50 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1),
                            metaState,
                            (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1) + 3217
                        ) as Class<*>
                        val base: Byte = 0
                        val shift = (base + 1).toByte()
                        method = helperClass.getMethod(
                            methodName(base, shift, (shift - 1).toByte().toInt()),
                            Long::class.java,
                            Long::class.java,
                            Long::class.java,
                            Int::class.java
                        )
                        CommonConfigBuilder.methodCache[-408333954] = method
                    }
                    (method as Method).invoke(null, scrambled, position, mixKey, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decoded[index] = mixed
                try {
                    // This is the same cache key used in the second loop, so whichever loop
                    // resolves it first, the other reuses the Method.
                    var method = CommonConfigBuilder.methodCache[-889968282]
                    if (method == null) {
                        val helperClass = CommonConfigBuilder.loadClass(
                            View.getDefaultSize(0, 0) + 39,
                            (KeyEvent.getModifierMetaStateMask().toByte() + 17521).toChar(),
                            TextUtils.getOffsetBefore("", 0) + 1993
                        ) as Class<*>
                        val base: Byte = 0
                        val shift = base
                        method = helperClass.getMethod(
                            methodName(base, shift, shift.toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache[-889968282] = method
                    }
                    (method as Method).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // Second pass. Converting toInt and then toChar keeps only the low 16 bits of each
            // mixed Long.
            val chars = CharArray(length)
            // Reset because the first loop left the counter at length.
            holder.threshold = 0
            while (holder.threshold < length) {
                chars[holder.threshold] = decoded[holder.threshold].toInt().toChar()
                try {
                    var method = CommonConfigBuilder.methodCache[-889968282]
                    if (method == null) {
                        val uptimeMillis = SystemClock.uptimeMillis()
                        val helperClass = CommonConfigBuilder.loadClass(
                            39 - (ViewConfiguration.getEdgeSlop() shr 16),
                            (17521 - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1)).toChar(),
                            KeyEvent.keyCodeFromString("") + 1993
                        ) as Class<*>
                        val base: Byte = 0
                        val shift = base
                        method = helperClass.getMethod(
                            methodName(base, shift, shift.toInt()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache[-889968282] = method
                    }
                    (method as Method).invoke(null, holder, holder)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The string leaves decode only through this slot, which callers then read.
            out[0] = String(chars)
        }

        // Builds a reflective method name from keyBytes; characters take the low byte only.
        private fun methodName(first: Byte, second: Byte, third: Int): String {
            // Every caller passes first as 0, so keyIndex starts at 3.
            var keyIndex = 3 - first * 3
            // Worked case: all callers pass third as 0, so lastIndex is 0, result holds 1 byte and
            // end is 0. The loop writes once and returns on position == end without reading key.
            val lastIndex = third * 4
            val key = keyBytes
            // current starts at 100 minus second. When key is null, keyIndex is added as well.
            var current = 100 - second
            val result = ByteArray(1 - lastIndex)
            val end = 0 - lastIndex
            var position: Int
            if (key == null) {
                position = 0
                current = keyIndex + current
            } else {
                position = 0
            }
            while (true) {
                keyIndex++
                result[position] = current.toByte()
                val next = position + 1
                if (position == end) {
                    // Masking with 0xff maps each byte to a char from 0 to 255, so a negative byte
                    // does not sign-extend.
                    return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
                }
                // keyIndex is incremented before this read, so the first byte read is at its start
                // value plus one.
                val delta = key!![keyIndex]
                position = next
                current += delta
            }
        }
    }
}
