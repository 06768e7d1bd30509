package com.telrofen.welcome_sdk.ui.camera.id_validation

import android.content.Context
import android.content.Intent
import com.telrofen.welcome_sdk.commons.utils.BitmapUtils
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.BaseValidationActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.BaseValidationPresenter
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase
import java.io.File

/**
 * The ID validation camera with the photo review: a captured side is reviewed, then uploaded
 * ([onReviewContinueClicked]) or scanned again.
 */
class ValidationActivity : BaseValidationActivity(), ValidationContract.View {

    private val validationPresenter = ValidationPresenter(this)

    override fun getValidationPhase(): ValidationPhase = presenter!!.getValidationPhase()

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        @Suppress("DEPRECATION")
        super.onActivityResult(requestCode, resultCode, data)
        validationPresenter.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The captured side (saved where the presenter put it) is kept rounded in the images directory,
     * where the review shows it from; the review opens once it is written.
     */
    override fun showReviewActivity(documentType: DocumentType) {
        val validation = presenter!!
        val captured = BitmapUtils.getBitmapFromFile(File(validation.getIdScanResult().idImagePath!!))
        validationPresenter.saveRoundedImage(validation.getRepository().imagesDirectory, documentType, captured)
        validationPresenter.waitUntilRoundedImageSaved()
        super.showReviewActivity(documentType)
    }

    override fun onReviewContinueClicked() {
        presenter!!.uploadSavedScan()
    }

    override fun scanAgainFront() = scanAgain()

    override fun scanAgainBack() = scanAgain()

    override fun scanAgainPassport() = scanAgain()

    override fun scanAgainDocument() = scanAgain()

    /** The same side is captured again: the frames are processed anew. */
    private fun scanAgain() {
        val validation = presenter!!
        validation.resetCaptureState()
        validation.enableProcessing(true)
    }

    override fun safeOnDestroy() {
        validationPresenter.onDestroy()
        super.safeOnDestroy()
    }

    companion object {
        /** Opens the camera in its document phase for a flow's document scan of [documentType]. */
        @JvmStatic
        fun start(context: Context, documentType: DocumentType) = context.startActivity(
            BaseValidationPresenter.putDocumentScanExtras(Intent(context, ValidationActivity::class.java), documentType)
        )
    }
}
