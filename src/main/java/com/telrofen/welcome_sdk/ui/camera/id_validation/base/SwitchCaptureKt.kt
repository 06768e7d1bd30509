/*
 * Maps a validation phase, an ID category and an ID type to a SwitchCapture by choosing the
 * manual-capture event and the category and type strings. Every string it produces, including the
 * error message, comes from a file-private decoder. That decoder follows the same steps as the one
 * in SwitchCapture's companion but uses a different spSeed. It reads a char array from
 * StringDecoderState.prepare, rewrites each character through two reflectively found methods
 * cached in CommonConfigBuilder.methodCache, and returns the text past a four-character header in
 * args[0].
 */
@file:JvmName("SwitchCaptureKt")

package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import android.graphics.Color
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.os.Process
import android.text.TextUtils
import android.view.View
import android.view.ViewConfiguration
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.StringDecoderState
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.modules.IdScan
import java.lang.reflect.Method

/**
 * Only three phases are accepted. Front ID and passport scans share the front event, and any other
 * phase throws IllegalArgumentException with a decoded message.
 */
fun ValidationPhase.switchCaptureOf(
    idCategory: IdCategory,
    idType: IdScan.IdType?,
): SwitchCapture {
    val event = when (this) {
        ValidationPhase.SCAN_ID_FRONT, ValidationPhase.SCAN_PASSPORT -> Event.SWITCH_TO_MANUAL_CAPTURE_FRONT_ID
        ValidationPhase.SCAN_ID_BACK -> Event.SWITCH_TO_MANUAL_CAPTURE_BACK_ID
        else -> {
            val message = arrayOfNulls<Any>(1)
            init("", ViewConfiguration.getMaximumFlingVelocity() shr 16, message)
            throw IllegalArgumentException((message[0] as String).intern())
        }
    }
    // The shift arguments are runtime expressions with fixed values.
    val category = when (idCategory) {
        // Only FIRST gets its own decoded string; every other category shares the second one.
        IdCategory.FIRST -> {
            val key = arrayOfNulls<Any>(1)
            init("", TextUtils.getOffsetBefore("", 0), key)
            (key[0] as String).intern()
        }
        else -> {
            val key = arrayOfNulls<Any>(1)
            init("", ViewConfiguration.getDoubleTapTimeout() shr 16, key)
            (key[0] as String).intern()
        }
    }
    // A type is set only for the SCAN_ID_FRONT phase with an ID or PASSPORT type. SCAN_ID_BACK,
    // SCAN_PASSPORT, and a null or other idType all give null, which leaves the type key out of
    // SwitchCapture.toMap.
    val type: String? = when (this) {
        ValidationPhase.SCAN_ID_FRONT -> when (idType) {
            IdScan.IdType.ID -> {
                val key = arrayOfNulls<Any>(1)
                init("", Drawable.resolveOpacity(0, 0), key)
                (key[0] as String).intern()
            }
            IdScan.IdType.PASSPORT -> {
                val cpuTime = Process.getElapsedCpuTime()
                val key = arrayOfNulls<Any>(1)
                init("", 1 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1), key)
                (key[0] as String).intern()
            }
            else -> null
        }
        else -> null
    }

    return SwitchCapture(
        event = event,
        idCategory = category,
        idType = type,
    )
}

// Decoder for the obfuscated strings; the per-character transform and the cursor step
// are resolved reflectively and cached.
private val eCommerceid: ByteArray? = ByteArray(0)

/**
 * Differs from the companion's spSeed while rhSeed is the same, so prepare receives a different
 * combined seed here.
 */
private val spSeed: Long = -3488616707174611411L

private val rhSeed: Long = 0x8e22084c0e7873e5UL.toLong()

// Builds the name of the reflectively called cursor step from the byte table.
private fun buildKeyName(size: Byte, base: Int, start: Int): String {
    // Uses the same steps as the companion's version, except the array has ln + 1 slots and the
    // loop stops when bt reaches ln. With the call (0, 0, -1), 116 is written to the single slot
    // and returned before the empty table is read.
    val ln = size * 3
    var b = 116 - base * 4
    var off = start + 4
    val table = eCommerceid
    val arr = ByteArray(ln + 1)
    var bt = 0
    if (table == null) {
        b = ln + off
    }

    while (true) {
        off++
        arr[bt] = b.toByte()
        if (bt == ln) return String(arr, Charsets.ISO_8859_1)

        b += table!![off]
        bt++
    }
}

private fun init(text: String?, shift: Int, args: Array<Any?>) {
    val chars = text?.toCharArray()
    val cursor = StringDecoderState()
    val decoded = StringDecoderState.prepare(spSeed xor rhSeed, chars, shift)
    cursor.index = 4

    // Each pass xors the character with decoded[index % 4], maps it through the transform with its
    // offset past the header and spSeed, stores it, and then lets the step method update the
    // cursor.
    while (cursor.index < decoded.size) {
        cursor.offset = cursor.index - 4
        val position = cursor.index
        val mixed = (decoded[cursor.index].code xor decoded[cursor.index % 4].code).toLong()
        val offset = cursor.offset.toLong()
        val seed = spSeed

        // The class lookup arguments are runtime expressions with fixed values.
        val value = try {
            // The class arguments are written differently from the companion's, but the Method is
            // stored under the same cache key, so whichever decoder runs first fills the entry
            // that both use.
            var transform = CommonConfigBuilder.methodCache.get(-1815179041)
            if (transform == null) {
                val length = PointF.length(0.0f, 0.0f)
                transform = (CommonConfigBuilder.resolveClass(
                    79 - (ViewConfiguration.getScrollDefaultDelay() shr 16),
                    (48234 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar(),
                    Color.red(0) + 445
                ) as Class<*>).getMethod("", java.lang.Long.TYPE, java.lang.Long.TYPE, java.lang.Long.TYPE)
                CommonConfigBuilder.methodCache.put(-1815179041, transform)
            }
            (transform as Method).invoke(null, mixed, offset, seed) as Char
        } catch (th: Throwable) {
            throw th.cause ?: th
        }
        decoded[position] = value

        try {
            var step = CommonConfigBuilder.methodCache.get(-510646515)
            if (step == null) {
                val stepClass = CommonConfigBuilder.resolveClass(
                    View.getDefaultSize(0, 0) + 87,
                    View.resolveSize(0, 0).toChar(),
                    -16776261 - Color.rgb(0, 0, 0)
                ) as Class<*>
                // This uses the same cache key as the companion's step lookup, so that entry is
                // shared too.
                step = stepClass.getMethod(buildKeyName(0.toByte(), 0, -1), Any::class.java, Any::class.java)
                CommonConfigBuilder.methodCache.put(-510646515, step)
            }
            (step as Method).invoke(null, cursor, cursor)
        } catch (th: Throwable) {
            throw th.cause ?: th
        }
    }

    // The four header characters are excluded from the returned text.
    args[0] = String(decoded, 4, decoded.size - 4)
}
