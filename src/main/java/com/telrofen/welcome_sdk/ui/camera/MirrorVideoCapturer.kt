/*
 * Feeds camera preview frames, pushed in from outside through onPreviewFrame, into an OpenTok
 * publisher; the class never opens a camera itself. getCaptureSettings maps the preferred camera
 * size to a publisher resolution bucket once, keeps it in actualResolution, and from it derives
 * the width, height, expected NV21 byte count and frame rate. Frames are passed on only while
 * capture is started and their byte count matches that expected size, with a rotation built from
 * the display rotation and the sensor orientation. Mismatched frames and unusual preferred sizes
 * are logged with text built by the companion helpers, which find their methods by reflection
 * through a cache shared with CommonConfigBuilder.
 */
package com.telrofen.welcome_sdk.ui.camera

import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.hardware.Camera
import android.media.AudioTrack
import android.os.Process
import android.os.SystemClock
import android.text.AndroidCharacter
import android.text.TextUtils
import android.view.Display
import android.view.KeyEvent
import android.view.Surface
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.InlineCursor
import com.telrofen.welcome_sdk.TableCursor
import com.opentok.android.BaseVideoCapturer
import com.opentok.android.Publisher
import com.opentok.android.VideoUtils
import java.lang.reflect.Method
import timber.log.Timber

/**
 * currentDisplay is read again for every frame, so rotating the device during capture changes the
 * rotation sent. A null cameraInfo is treated as a back camera with sensor orientation 0.
 */
class MirrorVideoCapturer(
        private val currentDisplay: Display,
        private val preferredResolution: Camera.Size,
        val preferredFrameRate: Publisher.CameraCaptureFrameRate,
        private val cameraInfo: Camera.CameraInfo?
) : BaseVideoCapturer() {
    /**
     * These three stay 0 until getCaptureSettings runs, and onPreviewFrame checks each buffer
     * against frameSize.
     */
    private var previewWidth = 0
    private var previewHeight = 0
    private var frameSize = 0
    /**
     * captureRequested decides whether onPreviewFrame does anything; isCapturing is what
     * isCaptureStarted reports and what makes a second startCapture fail. Every method that
     * changes one of them sets both to the same value.
     */
    private var captureRequested = false
    /**
     * Set only by onPause, and only when capture was running, so that onResume restarts just what
     * the pause stopped.
     */
    private var resumePending = false
    private var isCapturing = false

    /**
     * Once this is non-null, resolveCaptureSize skips the bucket mapping and uses it as it is.
     * Setting it from outside therefore overrides the preferred size.
     */
    var actualResolution: Publisher.CameraCaptureResolution? = null

    override fun init() {
        // Runs the mapping early so actualResolution is cached; the returned size is thrown away
        // here.
        resolveCaptureSize()
    }

    @Synchronized
    override fun startCapture(): Int {
        // Returns -1 when already started, otherwise 0. Starting only turns on frame forwarding,
        // because the camera is driven elsewhere.
        if (isCapturing) return -1
        captureRequested = true
        isCapturing = true
        return 0
    }

    @Synchronized
    override fun stopCapture(): Int {
        // Returns 0 whether or not capture was running.
        captureRequested = false
        isCapturing = false
        return 0
    }

    /**
     * Nothing to release, since the class holds no camera or buffers of its own.
     */
    override fun destroy() {}

    override fun isCaptureStarted(): Boolean = isCapturing

    override fun getCaptureSettings(): BaseVideoCapturer.CaptureSettings {
        val videoSize = resolveCaptureSize()
        val fps = resolveFrameRate()
        val settings = BaseVideoCapturer.CaptureSettings()
        previewWidth = videoSize.width
        previewHeight = videoSize.height
        // NV21 uses 12 bits per pixel, so for 640x480 the size is 640 * 480 * 12 / 8 = 460800
        // bytes, which is the exact length onPreviewFrame requires.
        frameSize = previewWidth * previewHeight * ImageFormat.getBitsPerPixel(ImageFormat.NV21) / 8
        settings.fps = fps
        settings.width = previewWidth
        settings.height = previewHeight
        // onPreviewFrame passes the same format code 1 with each frame.
        settings.format = 1
        settings.expectedDelay = 0
        return settings
    }

    @Synchronized
    override fun onPause() {
        if (isCapturing) {
            resumePending = true
            // stopCapture clears isCapturing; resumePending is set first so the state survives
            // that.
            stopCapture()
        }
    }

    override fun onResume() {
        if (resumePending) {
            // The result of startCapture is ignored; if capture was started again in the meantime
            // it returns -1 and nothing changes, but the pending flag is still cleared.
            startCapture()
            resumePending = false
        }
    }

    private val sensorOrientation: Int
        get() = cameraInfo?.orientation ?: 0

    private val isFrontFacing: Boolean
        get() = cameraInfo != null && cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT

    /**
     * Does nothing while capture is stopped. A null buffer gives a null length, so it takes the
     * logging branch instead of reaching provideByteArrayFrame.
     */
    fun onPreviewFrame(data: ByteArray?) {
        if (captureRequested) {
            val length: Int? = data?.size
            if (length == null || length != frameSize) {
                // The message is decoded text pieces joined with the expected size, the actual
                // length and the preview dimensions. It is logged at info level and the frame is
                // dropped.
                val message = decodeFromTable(
                        ExpandableListView.getPackedPositionType(0L).toChar(),
                        -1 - KeyEvent.getModifierMetaStateMask().toByte(),
                        57 - View.MeasureSpec.makeMeasureSpec(0, 0)
                ).intern() + frameSize +
                        decodeInline("", Drawable.resolveOpacity(0, 0) + 1).intern() + length +
                        decodeFromTable(
                                (3370 - SystemClock.elapsedRealtime().compareTo(0L)).toChar(),
                                105 - AndroidCharacter.getMirror('0').code,
                                15 - KeyEvent.normalizeMetaState(0)
                        ).intern() + previewWidth +
                        decodeFromTable(
                                Color.blue(0).toChar(),
                                73 - ViewConfiguration.getGlobalActionKeyTimeout().compareTo(0L),
                                16 - TextUtils.indexOf("", "", 0, 0)
                        ).intern() + previewHeight
                Timber.i(message)
            } else {
                // Rotation is computed for every frame, and the front-camera flag tells the SDK to
                // mirror the image.
                provideByteArrayFrame(data, 1, previewWidth, previewHeight, getRotationOffset(currentDisplay.rotation), isFrontFacing)
            }
        }
    }

    /**
     * Has two stages: map the preferred size to a bucket (only while actualResolution is null),
     * then turn the bucket into fixed dimensions. Example: a preferred size of 640x480 falls in
     * the MEDIUM ranges, gets code 2, and comes out as 640x480.
     */
    private fun resolveCaptureSize(): VideoUtils.Size {
        val size = VideoUtils.Size()
        if (actualResolution == null) {
            var resolution = Publisher.CameraCaptureResolution.LOW
            val width = preferredResolution.width
            val height = preferredResolution.height
            // If either side is below 352x288, the size goes to the else branch, which logs a
            // warning and keeps LOW.
            if (width >= 352 && height >= 288) {
                resolution = when {
                    width in 352 until 497 && height in 288 until 385 -> Publisher.CameraCaptureResolution.LOW
                    width in 497 until 960 && height in 385 until 600 -> Publisher.CameraCaptureResolution.MEDIUM
                    width in 960 until 1600 && height in 600 until 900 -> Publisher.CameraCaptureResolution.HIGH
                    width in 1600 until 1921 && height in 900 until 1081 -> Publisher.CameraCaptureResolution.HIGH_1080P
                    // Sizes larger than 1080p on both sides are logged and clamped to HIGH_1080P.
                    width > 1920 && height > 1080 -> {
                        val message = decodeInline("", Process.getElapsedCpuTime().compareTo(0L)).intern() + width +
                                decodeFromTable(
                                        (Color.argb(0, 0, 0, 0) + 47792).toChar(),
                                        Color.red(0) + 250,
                                        3 - (Process.myTid() shr 22)
                                ).intern() + height +
                                decodeFromTable(
                                        (ExpandableListView.getPackedPositionChild(0L) + 1).toChar(),
                                        TextUtils.getCapsMode("", 0, 0) + 253,
                                        2 - KeyEvent.keyCodeFromString("")
                                ).intern()
                        Timber.w(message)
                        Publisher.CameraCaptureResolution.HIGH_1080P
                    }
                    else -> {
                        // Reached when the two sides fall into different buckets. For example,
                        // 800x300 passes the minimum check, but no single range holds both 800 and
                        // 300, so it is logged and becomes HIGH.
                        val pointLength = PointF.length(0.0f, 0.0f)
                        val message = decodeInline("", KeyEvent.keyCodeFromString("") + 1).intern() + width +
                                decodeFromTable(
                                        (47792 - (ViewConfiguration.getJumpTapTimeout() shr 16)).toChar(),
                                        250 - (if (pointLength > 0.0f) 1 else if (pointLength == 0.0f) 0 else -1),
                                        4 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)
                                ).intern() + height +
                                decodeInline("", View.getDefaultSize(0, 0) + 1).intern()
                        Timber.w(message)
                        Publisher.CameraCaptureResolution.HIGH
                    }
                }
            } else {
                val message = decodeFromTable(
                        (8341 - TextUtils.indexOf("", "", 0)).toChar(),
                        88 - Color.green(0),
                        Color.green(0) + 162
                ).intern() + width +
                        decodeFromTable(
                                (47792 - TextUtils.getTrimmedLength("")).toChar(),
                                251 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L),
                                (ViewConfiguration.getKeyRepeatDelay() shr 16) + 3
                        ).intern() + height +
                        decodeFromTable(
                                (-1 - TextUtils.indexOf("", '0', 0)).toChar(),
                                253 - (ViewConfiguration.getMinimumFlingVelocity() shr 16),
                                2 - (Process.myTid() shr 22)
                        ).intern()
                Timber.w(message)
            }
            actualResolution = resolution
        }
        // HIGH has no case of its own and falls to code 0 together with null, so it comes out as
        // 1280x720 through the else branch.
        val res: Any? = actualResolution
        val resCode = if (res == null) 0 else {
            when (res as Publisher.CameraCaptureResolution) {
                Publisher.CameraCaptureResolution.LOW -> 1
                Publisher.CameraCaptureResolution.MEDIUM -> 2
                Publisher.CameraCaptureResolution.HIGH_1080P -> 3
                else -> 0
            }
        }
        when (resCode) {
            1 -> { size.width = 352; size.height = 288 }
            2 -> { size.width = 640; size.height = 480 }
            3 -> { size.width = 1920; size.height = 1080 }
            else -> { size.width = 1280; size.height = 720 }
        }
        return size
    }

    /**
     * The when covers all four enum values, so no else branch is needed.
     */
    private fun resolveFrameRate(): Int {
        return when (preferredFrameRate) {
            Publisher.CameraCaptureFrameRate.FPS_30 -> 30
            Publisher.CameraCaptureFrameRate.FPS_15 -> 15
            Publisher.CameraCaptureFrameRate.FPS_7 -> 7
            Publisher.CameraCaptureFrameRate.FPS_1 -> 1
        }
    }

    /**
     * Display rotation is turned into degrees in the opposite direction (90 becomes 270, 270
     * becomes 90). Example: a back camera with sensor orientation 90 on ROTATION_90 gives (270 +
     * 90) % 360 = 0, and on ROTATION_0 it gives 90.
     */
    private fun getRotationOffset(deviceRotation: Int): Int {
        val degrees = when (deviceRotation) {
            Surface.ROTATION_90 -> 270
            Surface.ROTATION_180 -> 180
            Surface.ROTATION_270 -> 90
            else -> 0
        }
        val orientation = sensorOrientation
        // Front cameras subtract the display degrees instead. Example: sensor orientation 270 on
        // ROTATION_90 gives ((360 - 270) % 360 + 270) % 360 = 0.
        return if (isFrontFacing) {
            ((360 - degrees) % 360 + orientation) % 360
        } else {
            (degrees + orientation) % 360
        }
    }

    companion object {
        /**
         * nameTable and nameSeed feed decodeName, cipherTable is indexed by decodeFromTable, and
         * the two keys go into the reflective decode calls.
         */
        private val nameTable: ByteArray? = byteArrayOf()
        private val nameSeed = 210
        private val cipherTable = charArrayOf()
        private val cipherKey = -5380496065682194932L
        private val streamKey = -1485584580805722150L

        // Looks up a reflective method once and keeps it in the shared cache.
        private fun cachedMethod(key: Int, lookup: () -> Method): Method {
            // The lookup lambda runs only on a cache miss. After that, every call with the same
            // key returns the stored Method, whatever its lambda would build.
            var method = CommonConfigBuilder.methodCache.get(key)
            if (method == null) {
                method = lookup()
                CommonConfigBuilder.methodCache.put(key, method)
            }
            return method as Method
        }

        // Builds a method name from the name table, one byte per character.
        private fun decodeName(seed: Short, lengthFactor: Int, offsetFactor: Int): String {
            // The output length is 1 - 4 * lengthFactor. Every call shown passes 0, which gives
            // length 1, so the loop returns after writing the starting value and never reads the
            // table.
            var position = 3 - offsetFactor * 2
            var value = seed + 97
            val length = 1 - lengthFactor * 4
            val table = nameTable
            val out = ByteArray(length)
            var written = 0
            // With no table, the starting value becomes length + position instead of seed + 97.
            if (table == null) {
                value = length + position
            }
            while (true) {
                position++
                val next = written + 1
                out[written] = value.toByte()
                if (next == length) {
                    // Masking with 0xFF maps each byte to a char from 0 to 255 rather than a
                    // negative code.
                    return String(CharArray(length) { (out[it].toInt() and 0xFF).toChar() })
                }
                val b = table!![position]
                written = next
                // Each later byte is the previous value plus the next table byte, a running sum.
                value = b + value
            }
        }

        // Decodes an obfuscated string stored in the character table.
        private fun decodeFromTable(key: Char, start: Int, length: Int): String {
            // Works in two passes over length entries: the first fills values from
            // cipherTable[start + i] through three reflective calls, and the second narrows each
            // long to a char.
            val cursor = TableCursor()
            val values = LongArray(length)
            cursor.index = 0
            // cursor.index is never incremented in this function; the loop depends on the method
            // invoked with the cursor at the end of each pass to move it forward.
            while (cursor.index < length) {
                // The index is captured before the advancing call, so each result is stored at the
                // slot it was computed for.
                val position = cursor.index
                val encoded = cipherTable[start + cursor.index]
                val expanded = try {
                    val method = cachedMethod(276083759) {
                        val type = CommonConfigBuilder.resolveClass(
                                (ViewConfiguration.getKeyRepeatTimeout() shr 16) + 48,
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24).toChar(),
                                2532 - (ViewConfiguration.getWindowTouchSlop() shr 8)
                        ) as Class<*>
                        val b: Byte = 0
                        val b1: Byte = b
                        type.getMethod(decodeName(b.toShort(), b1.toInt(), b1.toInt()), Int::class.javaPrimitiveType)
                    }
                    method.invoke(null, encoded.code) as Long
                } catch (e: Throwable) {
                    // Method.invoke wraps exceptions thrown by the target in
                    // InvocationTargetException, so rethrowing the cause surfaces the original
                    // error.
                    throw e.cause ?: e
                }
                val step = cursor.index.toLong()
                val tableKey = cipherKey
                values[position] = try {
                    val method = cachedMethod(-408333954) {
                        val type = CommonConfigBuilder.resolveClass(
                                TextUtils.getTrimmedLength("") + 50,
                                View.MeasureSpec.makeMeasureSpec(0, 0).toChar(),
                                3216 - TextUtils.lastIndexOf("", '0', 0, 0)
                        ) as Class<*>
                        val b = (nameSeed and 0xf).toByte()
                        val b1 = (b - 2).toByte()
                        type.getMethod(
                                decodeName(b.toShort(), b1.toInt(), b1.toInt()),
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                        )
                    }
                    // Combines the expanded value with its index, cipherKey and the caller's key
                    // char.
                    method.invoke(null, expanded, step, tableKey, key.code) as Long
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    val method = cachedMethod(-889968282) {
                        val type = CommonConfigBuilder.resolveClass(
                                38 - TextUtils.lastIndexOf("", '0', 0, 0),
                                (17520 - TextUtils.getOffsetBefore("", 0)).toChar(),
                                TextUtils.indexOf("", "") + 1993
                        ) as Class<*>
                        val b: Byte = 3
                        val b1 = (b - 3).toByte()
                        type.getMethod(decodeName(b.toShort(), b1.toInt(), b1.toInt()), Any::class.java, Any::class.java)
                    }
                    method.invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            val chars = CharArray(length)
            cursor.index = 0
            while (cursor.index < length) {
                // toInt().toChar() keeps only the low 16 bits of each long.
                chars[cursor.index] = values[cursor.index].toInt().toChar()
                try {
                    // The key is the same one the first pass uses, so the cached Method from that
                    // pass is returned and this lambda does not run after it.
                    val method = cachedMethod(-889968282) {
                        val type = CommonConfigBuilder.resolveClass(
                                39 - ExpandableListView.getPackedPositionGroup(0L),
                                (ViewConfiguration.getZoomControlsTimeout().compareTo(0L) + 17519).toChar(),
                                1993 - ExpandableListView.getPackedPositionGroup(0L)
                        ) as Class<*>
                        val b: Byte = 3
                        val b1 = (b - 3).toByte()
                        type.getMethod(decodeName(b.toShort(), b1.toInt(), b1.toInt()), Any::class.java, Any::class.java)
                    }
                    method.invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            return String(chars)
        }

        // Decodes an obfuscated string given inline; the first four characters are the key block.
        private fun decodeInline(data: String?, seed: Int): String {
            val chars = data?.toCharArray()
            val cursor = InlineCursor()
            // unpack gets streamKey XORed with a constant, the input chars and the seed.
            val decoded = InlineCursor.unpack(streamKey xor 0x8e22084c0e7873e5uL.toLong(), chars, seed)
            // Output starts after the four-character key block, and offset is the position counted
            // from the start of the data.
            cursor.index = 4
            while (cursor.index < decoded.size) {
                cursor.offset = cursor.index - 4
                val position = cursor.index
                // Each data char is XORed with the key char at index % 4, so the key block repeats
                // every four chars.
                val mixed = (decoded[cursor.index].code xor decoded[cursor.index % 4].code).toLong()
                val step = cursor.offset.toLong()
                val key = streamKey
                decoded[position] = try {
                    val method = cachedMethod(-1815179041) {
                        val classSeed = 79 - View.combineMeasuredStates(0, 0)
                        val maxVolume = AudioTrack.getMaxVolume()
                        val zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout()
                        (CommonConfigBuilder.resolveClass(
                                classSeed,
                                (48235 - (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1)).toChar(),
                                zoomControlsTimeout.compareTo(0L) + 444
                        ) as Class<*>).getMethod(
                                "",
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType
                        )
                    }
                    // The reflective result overwrites the char in place, and the final string is
                    // then cut from the same array.
                    method.invoke(null, mixed, step, key) as Char
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                try {
                    val method = cachedMethod(-510646515) {
                        val currentThreadTimeMillis = SystemClock.currentThreadTimeMillis()
                        val type = CommonConfigBuilder.resolveClass(
                                88 - currentThreadTimeMillis.compareTo(-1L),
                                (TextUtils.lastIndexOf("", '0') + 1).toChar(),
                                Color.blue(0) + 955
                        ) as Class<*>
                        val b = (nameTable!![0] - 1).toByte()
                        val b1: Byte = 0
                        type.getMethod(decodeName(b.toShort(), b1.toInt(), b1.toInt()), Any::class.java, Any::class.java)
                    }
                    // This call is the only thing that advances cursor.index, so the loop ends
                    // only through it.
                    method.invoke(null, cursor, cursor)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
            }
            // The key block is dropped, so the result is four chars shorter than the unpacked
            // array.
            return String(decoded, 4, decoded.size - 4)
        }
    }
}
