package com.telrofen.welcome_sdk.ui.camera.review_photo

import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ReviewPhotoActivityTest {

    private fun capture(documentType: DocumentType): File {
        val dir = IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.incodeRepository.imagesDirectory
        dir.mkdirs()
        for (name in listOf(documentType.imageFilename, documentType.roundedImageFilename)) {
            File(dir, name).outputStream().use {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        }
        return File(dir, documentType.imageFilename)
    }

    private fun review(documentType: DocumentType): ReviewPhotoActivity {
        val caller = Robolectric.buildActivity(Activity::class.java).setup().get()
        ReviewPhotoActivity.start(caller, documentType, Modules.DOCUMENT_CAPTURE)
        val request = shadowOf(caller).nextStartedActivityForResult
        assertEquals(ReviewPhotoActivity.REQUEST_CODE, request.requestCode)
        return Robolectric.buildActivity(ReviewPhotoActivity::class.java, request.intent).setup().get()
    }

    private fun choice(activity: ReviewPhotoActivity): ReviewPhotoResult {
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        return shadowOf(activity).resultIntent.getSerializableExtra(ReviewPhotoActivity.EXTRA_REVIEW_PHOTO_RESULT) as ReviewPhotoResult
    }

    @Test
    fun acceptingThePhotoKeepsItAndContinues() {
        val photo = capture(DocumentType.ADDRESS_STATEMENT)
        val activity = review(DocumentType.ADDRESS_STATEMENT)

        activity.requireViewById<View>(R.id.btnContinue).performClick()

        assertEquals(ReviewPhotoResult.CONTINUE, choice(activity))
        assertTrue(photo.exists())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun retakingADocumentDropsItsPhoto() {
        val photo = capture(DocumentType.ADDRESS_STATEMENT)
        val activity = review(DocumentType.ADDRESS_STATEMENT)

        activity.requireViewById<View>(R.id.btnScanAgain).performClick()

        assertEquals(ReviewPhotoResult.RETRY, choice(activity))
        assertFalse(photo.exists())
    }

    @Test
    fun retakingAnIdKeepsTheFilesTheIdScanStillUses() {
        val photo = capture(DocumentType.FRONT_ID)
        val activity = review(DocumentType.FRONT_ID)

        activity.requireViewById<View>(R.id.btnScanAgain).performClick()

        assertEquals(ReviewPhotoResult.RETRY, choice(activity))
        assertTrue(photo.exists())
    }
}
