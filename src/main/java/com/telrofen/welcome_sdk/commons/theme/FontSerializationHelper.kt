/*
 * Finds font resources by name in the app's own package and maps a ResourceFont back to its entry
 * name. loadFont looks up fontName with Resources.getIdentifier, using a resource type built at
 * run time by decryptString. It returns a Compose Font with the given weight, or without one when
 * the weight is null. The companion's loadDefaultFont calls loadFont with no weight. A lookup that
 * yields 0 raises IllegalArgumentException, whose message joins two built strings around the font
 * name. The companion's key, table and counters are shared by all instances and calls.
 */
package com.telrofen.welcome_sdk.commons.theme

import android.content.Context
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.AndroidCharacter
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.ResourceFont

import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.FontDecodeState

import java.lang.reflect.Method

/**
 * Keeps only a Context, used for its resources and package name.
 */
class FontSerializationHelper(
    private val context: Context,
) {
    fun loadFont(
        fontName: String,
        weight: FontWeight?,
    ): Font {
        var b = stateB + 77
        stateA = b % 128
        b = b % 2
        val resources = context.resources
        // The sign of this converted value (-1, 0 or 1) is added to 79 to give the seed for the
        // resource-type string.
        val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
        // getIdentifier returns 0 when no resource of that name and type exists in
        // context.packageName.
        val resourceId =
            resources.getIdentifier(
                fontName,
                decryptString(
                    "",
                    (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1) + 79,
                ).intern(),
                context.packageName,
            )

        // takeIf maps the identifier 0 to null, so the elvis branch throws. With a weight, the
        // inner return exits loadFont directly with the weighted Font; otherwise Font(resourceId)
        // is the result.
        return resourceId.takeIf { it != 0 }?.let {
            weight?.let {
                b = stateA + 87
                stateB = b % 128
                b = b % 2
                return Font(resourceId, weight)
            }
            Font(resourceId)
        } ?: throw IllegalArgumentException(
            StringBuilder(
                103,
            ).append(
                decryptString("", 55711 - (ViewConfiguration.getTouchSlop() shr 8)).intern(),
            ).append(
                fontName,
            ).append(
                decryptString(
                    "",
                    (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 4789,
                ).intern(),
            ).toString(),
        )
    }

    fun getResourceName(resourceFont: ResourceFont): String {
        var b = stateB + 23
        stateA = b % 128
        b = b % 2
        // getResourceEntryName throws Resources.NotFoundException when resId does not exist.
        // Otherwise it returns the bare entry name, without the package or type.
        val resourceName = context.resources.getResourceEntryName(resourceFont.resId)
        b = stateA + 3
        stateB = b % 128
        b = b % 2
        return resourceName
    }

    companion object {
        /**
         * Companion state, shared by every FontSerializationHelper and set up once when the
         * companion class loads.
         */
        private var encodedBytes: ByteArray? = null
        private var keyOffset = 0
        private var key = 0L
        private var sequenceStep = 0
        private var sequenceNext = 0
        private var stateA = 0
        private var stateB = 0

        /**
         * initTables and initKey must run before any decryptString call, because it reads key and
         * reaches encodedBytes through buildMethodName.
         */
        init {
            initTables()
            sequenceStep = 0
            sequenceNext = 1
            stateA = 0
            stateB = 1
            initKey()
            val b = stateB + 99
            stateA = b % 128
            if (b % 2 != 0) {
                throw NullPointerException()
            }
        }

        /**
         * Static entry point that loads the font with no weight, so it always takes the
         * Font(resourceId) path or throws.
         */
        @JvmStatic
        fun loadDefaultFont(
            helper: FontSerializationHelper,
            fontName: String,
        ): Font {
            var b = stateA + 35
            stateB = b % 128
            b = b % 2
            val font = helper.loadFont(fontName, null)
            b = stateB + 103
            stateA = b % 128
            b = b % 2
            return font
        }

        private fun initTables() {
            encodedBytes = byteArrayOf()
            keyOffset = 26
        }

        private fun initKey() {
            key = 3550463916666357618L
        }

        // Decodes an obfuscated string literal with the help of reflectively resolved methods
        private fun decryptString(
            encrypted: String,
            seed: Int,
        ): String {
            // Works in two passes over the input. The first stores one Long per char. The second
            // narrows each Long into the output char. Unlike the other serializer's decoder, the
            // output length equals the input's length, and there is no rotation or reversal.
            val b = sequenceStep + 37
            var step = b % 128
            sequenceNext = step
            if (b % 2 == 0) {
                throw NullPointerException()
            }
            step += 103
            sequenceStep = step % 128
            val charArray = encrypted.toCharArray()
            val config = FontDecodeState()
            // The seed is stored on the shared FontDecodeState before the loop, so the reflective
            // methods that receive config can read it for every char.
            config.seed = seed
            val length = charArray.size
            val decodedValues = LongArray(length)

            config.index = 0
            // config.index is never incremented here. The loop ends only because the reflective
            // call that receives config twice moves it.
            while (config.index < charArray.size) {
                var b2 = sequenceStep + 5
                sequenceNext = b2 % 128
                b2 = b2 % 2
                val index = config.index
                val c = charArray[config.index]
                val value = try {
                    // Resolved and cached on first use under this key, then reused for every char
                    // and every later call.
                    var method: Any? = CommonConfigBuilder.methodCache.get(-889751658)
                    if (method == null) {
                        method = (
                            CommonConfigBuilder.resolveClass(
                                (ViewConfiguration.getWindowTouchSlop() shr 8) + 71,
                                View.MeasureSpec.getSize(0).toChar(),
                                KeyEvent.normalizeMetaState(0),
                            ) as Class<*>
                        ).getMethod("", Int::class.javaPrimitiveType, Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(-889751658, method)
                    }
                    (method as Method).invoke(null, c.code, config, config) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                // Every char's Long is XORed with the same mask, key combined with a fixed
                // constant. Changing key changes every produced string.
                decodedValues[index] = value xor (key xor 0x7924f04176545a52L)
                try {
                    var method: Any? = CommonConfigBuilder.methodCache.get(-693219838)
                    if (method == null) {
                        val target = CommonConfigBuilder.resolveClass(
                            ExpandableListView.getPackedPositionGroup(0L) + 87,
                            (
                                ViewConfiguration.getZoomControlsTimeout().let {
                                    if (it < 0L) -1 else if (it == 0L) 0 else 1
                                } - 1
                            ).toChar(),
                            955 - (android.os.Process.myTid() shr 22),
                        ) as Class<*>
                        val b0: Byte = 0
                        val b1: Byte = b0
                        method = target.getMethod(
                            buildMethodName(b0, b1.toInt(), (b1 - 1).toByte()),
                            Any::class.java,
                            Any::class.java,
                        )
                        CommonConfigBuilder.methodCache.put(-693219838, method)
                    }
                    (method as Method).invoke(null, config, config)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }

            val decryptedChars = CharArray(length)
            config.index = 0
            while (config.index < charArray.size) {
                // toInt().toChar() keeps only the low 16 bits. For example, 0x10041L becomes Int
                // 0x10041 and then char 'A' (0x0041).
                decryptedChars[config.index] = decodedValues[config.index].toInt().toChar()
                try {
                    // Uses the same cache key and method as the first pass, so whichever pass runs
                    // first resolves the method.
                    var method: Any? = CommonConfigBuilder.methodCache.get(-693219838)
                    if (method == null) {
                        val target = CommonConfigBuilder.resolveClass(
                            87 - (ViewConfiguration.getMaximumDrawingCacheSize() shr 24),
                            (48 - AndroidCharacter.getMirror('0').code).toChar(),
                            SystemClock.elapsedRealtime().let {
                                if (it < 0L) -1 else if (it == 0L) 0 else 1
                            } + 954,
                        ) as Class<*>
                        val b0: Byte = 0
                        val b1: Byte = b0
                        method = target.getMethod(
                            buildMethodName(b0, b1.toInt(), (b1 - 1).toByte()),
                            Any::class.java,
                            Any::class.java,
                        )
                        CommonConfigBuilder.methodCache.put(-693219838, method)
                    }
                    (method as Method).invoke(null, config, config)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(decryptedChars)
        }

        // Builds a reflective method name from the byte table
        private fun buildMethodName(
            b: Byte,
            i: Int,
            b1: Byte,
        ): String {
            // The output has i * 4 + 1 bytes. The first byte is b * 4 + 105, raised by last when
            // the table is null. Each later byte adds the table entry at the next position, which
            // starts at b1 + 4 and is incremented before use. With i = 0 the table is never read.
            var value = b * 4 + 105
            val last = i * 4
            val table = encodedBytes
            var position = b1 + 4
            val out = ByteArray(last + 1)
            if (table == null) {
                value += last
            }
            var index = 0
            while (true) {
                position++
                out[index] = value.toByte()
                val next = index + 1
                if (index == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value = table!![position] + value
                index = next
            }
        }
    }
}
