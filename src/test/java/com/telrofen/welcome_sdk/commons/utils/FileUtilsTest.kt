package com.telrofen.welcome_sdk.commons.utils

import java.io.File
import java.io.FileInputStream
import java.nio.file.Files
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The file steps the SDK runs on its image files and on a delayed onboarding's folder. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class FileUtilsTest {

    private val dir: File = Files.createTempDirectory("files").toFile()

    @Test
    fun pickedImageReplacesTheImageFileAndIsDeletedByName() {
        val image = FileUtils.getFile(dir, "document.jpg")
        image.writeBytes(ByteArray(40) { 7 })
        val picked = ByteArray(3000) { (it % 251).toByte() }

        // As the ID screen copies a picked image: the bytes overwrite what the file held.
        val written = FileUtils.dispatch(arrayOf(picked, image), -1926466836, 1926466836, System.currentTimeMillis().toInt()) as File

        assertEquals(image, written)
        assertArrayEquals(picked, FileInputStream(image).use { FileUtils.readAllBytes(it) })
        assertTrue(FileUtils.deleteFile(dir, "document.jpg"))
        assertFalse(image.exists())
        assertFalse(FileUtils.deleteFile(dir, "document.jpg"))
    }

    @Test
    fun onboardingFolderIsDeletedWithEverythingInIt() {
        val folder = File(dir, "delayed_onboarding")
        File(folder, "selfie").mkdirs()
        File(folder, "selfie/selfie.jpg").writeBytes(byteArrayOf(1, 2, 3))
        File(folder, "document.jpg").writeBytes(byteArrayOf(4))

        FileUtils.deleteRecursively(folder)

        assertFalse(folder.exists())
        assertTrue(dir.exists())
    }
}
