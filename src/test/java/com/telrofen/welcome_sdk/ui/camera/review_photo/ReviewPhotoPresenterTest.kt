package com.telrofen.welcome_sdk.ui.camera.review_photo

import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The photo review as its presenter runs it on the session's repository: the screen shows the rounded copy of the
 * captured side from the images directory, and a retake of a document drops the document's capture. (The review
 * screen itself builds its component on the base graph, which needs the hidden strings.)
 */
@RunWith(RobolectricTestRunner::class)
class ReviewPhotoPresenterTest {

    @Test
    fun reviewShowsTheRoundedCaptureAndARetakeOfADocumentDropsItsCapture() {
        ScreenServerSession().use { server ->
            val presenter = ReviewPhotoPresenter(server.repository)
            val images = server.repository.imagesDirectory
            val roundedFront = File(images, DocumentType.FRONT_ID.roundedImageFilename).apply { writeBytes(byteArrayOf(1)) }
            val document = File(images, DocumentType.ADDRESS_STATEMENT.imageFilename).apply { writeBytes(byteArrayOf(2)) }
            val front = File(images, DocumentType.FRONT_ID.imageFilename).apply { writeBytes(byteArrayOf(3)) }

            assertEquals(roundedFront.absolutePath, presenter.getImageFile(DocumentType.FRONT_ID).absolutePath)

            presenter.deleteTempFiles(DocumentType.ADDRESS_STATEMENT)
            presenter.deleteTempFiles(DocumentType.FRONT_ID)

            assertFalse(document.exists())
            assertTrue(front.exists())
        }
    }
}
