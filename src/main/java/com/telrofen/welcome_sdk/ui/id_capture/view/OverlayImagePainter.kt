/*
 * Compose painter that stretches a base bitmap over the whole draw area, then draws a second
 * bitmap over it at the same size with overlay blending. Construction checks the source offset and
 * size against the base image, and the checked size becomes the intrinsic size reported to layout.
 * If the check fails, the companion's decode routine builds the exception message, resolving
 * helper methods reflectively through CommonConfigBuilder and caching them.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.toSize
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecoderState
import java.lang.reflect.Method
import kotlin.math.roundToInt

/**
 * Both bitmaps are cropped with the same srcOffset. srcSize and overlaySize default to each
 * bitmap's full dimensions, so with the defaults each image is drawn whole.
 */
class OverlayImagePainter(
    private val image: ImageBitmap,
    private val imageOverlay: ImageBitmap,
    private val srcOffset: IntOffset = IntOffset.Zero,
    private val srcSize: IntSize = IntSize(image.width, image.height),
    private val overlaySize: IntSize = IntSize(imageOverlay.width, imageOverlay.height),
) : Painter() {

    override fun DrawScope.onDraw() {
        // Both layers use the draw area rounded to whole pixels as their destination, so they line
        // up whatever their own dimensions are. For example, 100.6 x 50.4 becomes 101 x 50.
        drawImage(
            image = image,
            srcOffset = srcOffset,
            srcSize = srcSize,
            dstSize = IntSize(this.size.width.roundToInt(), this.size.height.roundToInt())
        )
        // Drawn second so that BlendMode.Overlay combines it with the base already on the canvas.
        drawImage(
            image = imageOverlay,
            srcOffset = srcOffset,
            srcSize = overlaySize,
            dstSize = IntSize(this.size.width.roundToInt(), this.size.height.roundToInt()),
            blendMode = BlendMode.Overlay
        )
    }

    /**
     * Runs once, during construction. require throws IllegalArgumentException when the offset is
     * negative or srcSize is negative or larger than the base image, so a bad crop fails when the
     * painter is built rather than when it draws.
     */
    private val clampedSrcSize = srcSize.also { size ->
        require(
            srcOffset.x >= 0 && srcOffset.y >= 0 && size.width >= 0 && size.height >= 0 &&
                    size.width <= image.width && size.height <= image.height
        ) {
            // This lambda runs only when the check fails, and the decoded text is interned.
            val timeout = ViewConfiguration.getZoomControlsTimeout()
            val zero = PointF.length(0.0f, 0.0f)
            decode(
                false,
                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1,
                20 - (if (timeout < 0L) -1 else if (timeout == 0L) 0 else 1),
                (if (zero > 0.0f) 1 else if (zero == 0.0f) 0 else -1) + 107,
                ""
            ).intern()
        }
    }

    /**
     * With the default arguments, layout sees the base bitmap's pixel dimensions.
     */
    override val intrinsicSize: Size get() = clampedSrcSize.toSize()

    private companion object {
        // Passed as the second int to the reflected mixing method for every output character.
        private const val CIPHER_KEY = -778713774
        private val nameBytes = byteArrayOf()

        // Restores an obfuscated message: shifts and mixes each character, then optionally rotates and reverses.
        private fun decode(reverse: Boolean, shift: Int, length: Int, offset: Int, encoded: String?): String {
            try {
                val input = encoded?.toCharArray()
                val state = DecoderState()
                var output = CharArray(length)
                state.index = 0
                // Nothing in the loop body changes state.index directly, so the loop ends only
                // because the reflected advance call moves the index forward.
                while (state.index < length) {
                    state.current = input!![state.index]
                    output[state.index] = (offset + state.current.code).toChar()
                    val position = state.index
                    val ch = output[position]
                    // Each Method is resolved once per cache key and stored in
                    // CommonConfigBuilder.methodCache, so later characters and later calls reuse
                    // it.
                    var mixMethod: Any? = CommonConfigBuilder.methodCache.get(597457832)
                    if (mixMethod == null) {
                        val realtime = SystemClock.elapsedRealtime()
                        val owner = CommonConfigBuilder.loadClass(
                            46 - (if (realtime < 0L) -1 else if (realtime == 0L) 0 else 1),
                            (Process.getGidForName("") + 9461).toChar(),
                            TextUtils.lastIndexOf("", '0', 0, 0) + 2398
                        ) as Class<*>
                        mixMethod = owner.getMethod(
                            decodeName(0, 0, -1),
                            Int::class.javaPrimitiveType,
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache.put(597457832, mixMethod)
                    }
                    output[position] = (mixMethod as Method).invoke(null, ch.code, CIPHER_KEY) as Char
                    var advanceMethod: Any? = CommonConfigBuilder.methodCache.get(182075930)
                    if (advanceMethod == null) {
                        val maxVolume = AudioTrack.getMaxVolume()
                        val owner = CommonConfigBuilder.loadClass(
                            View.resolveSizeAndState(0, 0, 0) + 48,
                            (KeyEvent.getMaxKeyCode() shr 16).toChar(),
                            2533 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)
                        ) as Class<*>
                        advanceMethod = owner.getMethod(decodeName(0, 1, -1), Any::class.java, Any::class.java)
                        CommonConfigBuilder.methodCache.put(182075930, advanceMethod)
                    }
                    (advanceMethod as Method).invoke(null, state, state)
                }
                // Rotates left by shift. For length 5 and shift 2, abcde becomes cdeab: copy[2..5)
                // moves to the front and copy[0..2) moves to the end.
                if (shift > 0) {
                    state.shift = shift
                    val copy = CharArray(length)
                    System.arraycopy(output, 0, copy, 0, length)
                    System.arraycopy(copy, 0, output, length - state.shift, state.shift)
                    System.arraycopy(copy, state.shift, output, 0, length - state.shift)
                }
                // Applied after the rotation, so cdeab would come out as baedc.
                if (reverse) {
                    val reversed = CharArray(length)
                    state.index = 0
                    while (state.index < length) {
                        reversed[state.index] = output[length - state.index - 1]
                        // Uses the same cache key as the first loop, so a method resolved there is
                        // reused here.
                        var advanceMethod: Any? = CommonConfigBuilder.methodCache.get(182075930)
                        if (advanceMethod == null) {
                            val zero = PointF.length(0.0f, 0.0f)
                            val owner = CommonConfigBuilder.loadClass(
                                48 - (if (zero > 0.0f) 1 else if (zero == 0.0f) 0 else -1),
                                Drawable.resolveOpacity(0, 0).toChar(),
                                (Process.myTid() shr 22) + 2532
                            ) as Class<*>
                            advanceMethod = owner.getMethod(decodeName(0, 1, -1), Any::class.java, Any::class.java)
                            CommonConfigBuilder.methodCache.put(182075930, advanceMethod)
                        }
                        (advanceMethod as Method).invoke(null, state, state)
                    }
                    output = reversed
                }
                return String(output)
            } catch (e: Throwable) {
                // Reflective calls wrap failures in InvocationTargetException, and rethrowing the
                // cause lets callers see the underlying exception. A throwable with no cause is
                // rethrown unchanged.
                throw e.cause ?: e
            }
        }

        // Builds a reflective method name from the start value and the name bytes.
        private fun decodeName(count: Int, start: Int, position: Int): String {
            // index is incremented before each read, so the first table byte read is at position +
            // 5.
            var index = position + 4
            var value = start * 3 + 98
            val bytes = nameBytes
            // With count 0, size is 1 and the loop returns after writing the start value, so the
            // empty nameBytes is never indexed.
            val size = count * 3 + 1
            val result = ByteArray(size)
            var written = 0
            while (true) {
                val next = written + 1
                result[written] = value.toByte()
                if (next == size) {
                    return String(CharArray(size) { (result[it].toInt() and 0xff).toChar() })
                }
                index++
                written = next
                // Each later byte is the running sum of table deltas, cut to a byte when stored
                // and read back through 0xff as a char code from 0 to 255.
                value += bytes[index]
            }
        }
    }
}
