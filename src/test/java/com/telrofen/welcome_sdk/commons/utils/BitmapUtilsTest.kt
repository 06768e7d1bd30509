package com.telrofen.welcome_sdk.commons.utils

import android.util.Base64
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.file.Files
import javax.imageio.ImageIO
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BitmapUtilsTest {

    private val dir: File = Files.createTempDirectory("images").toFile()

    private fun pngBytes(width: Int, height: Int): ByteArray {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, (x * 4) shl 16 or (y * 8))
        return ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray()
    }

    @Test
    fun base64ImageIsSavedAndReadBackScaledToFitItsBounds() {
        val png = pngBytes(64, 32)

        val file = BitmapUtils.saveBase64ImageToFile(Base64.encodeToString(png, Base64.NO_WRAP), File(dir, "id"), "front.png")!!

        assertArrayEquals(png, file.readBytes())
        val bitmap = BitmapUtils.getBitmapFromFile(file)
        assertEquals(64 to 32, bitmap.width to bitmap.height)
        val fitted = BitmapUtils.getScaledRotatedBitmapThatFitsBounds(file, 16, 16)
        assertEquals(16 to 8, fitted.width to fitted.height)
        // An image already inside its bounds is not scaled up.
        val unchanged = BitmapUtils.getScaledRotatedBitmapThatFitsBounds(file, 640, 640)
        assertEquals(64 to 32, unchanged.width to unchanged.height)
    }

    @Test
    fun decodingSubsamplesByPowersOfTwoWhileTheRequestedSizeStillFits() {
        val png = pngBytes(64, 32)

        val quarter = BitmapUtils.decodeByteArray(png, 16, 8)
        val half = BitmapUtils.decodeByteArray(png, 17, 8)

        assertEquals(16 to 8, quarter.width to quarter.height)
        assertEquals(32 to 16, half.width to half.height)
    }
}
