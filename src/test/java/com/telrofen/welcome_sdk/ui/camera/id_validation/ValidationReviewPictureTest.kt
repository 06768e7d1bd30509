package com.telrofen.welcome_sdk.ui.camera.id_validation

import android.graphics.Bitmap
import android.graphics.Color
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The ID validation screen's review: the picture taken of a side is written rounded where the
 * review screen reads it (the rounded file name of its document type), and the review waits for it.
 * (The validation presenter itself can't be built here: its static initialiser decodes hidden
 * strings.)
 */
@RunWith(RobolectricTestRunner::class)
class ValidationReviewPictureTest {

    @get:Rule
    val folder = TemporaryFolder()

    private val view = object : ValidationContract.View {
        override fun getValidationPhase() = ValidationPhase.SCAN_ID_FRONT
        override fun onReviewContinueClicked() {}
        override fun scanAgainFront() {}
        override fun scanAgainBack() {}
        override fun scanAgainPassport() {}
        override fun scanAgainDocument() {}
    }

    @Test
    fun takenPictureIsWrittenRoundedBeforeTheReviewOpens() {
        val imagesDirectory = folder.newFolder("images")
        val picture = Bitmap.createBitmap(64, 40, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
        val presenter = ValidationPresenter(view)

        presenter.saveRoundedImage(imagesDirectory, DocumentType.FRONT_ID, picture)
        presenter.waitUntilRoundedImageSaved()

        val reviewed = File(imagesDirectory, DocumentType.FRONT_ID.roundedImageFilename)
        assertTrue(reviewed.isFile && reviewed.length() > 0)
        presenter.onDestroy()
    }
}
