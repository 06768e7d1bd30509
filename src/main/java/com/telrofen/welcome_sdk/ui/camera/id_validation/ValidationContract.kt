package com.telrofen.welcome_sdk.ui.camera.id_validation

import android.content.Intent
import android.graphics.Bitmap
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase
import java.io.File

/**
 * The capture screens' photo review: the presenter saves the rounded photo the review shows and,
 * when the review closes, either continues or has the screen scan the same side again.
 */
interface ValidationContract {

    interface View {
        fun getValidationPhase(): ValidationPhase
        fun onReviewContinueClicked()
        fun scanAgainFront()
        fun scanAgainBack()
        fun scanAgainPassport()
        fun scanAgainDocument()
    }

    interface Presenter {
        fun saveRoundedImage(outputDir: File, documentType: DocumentType, bitmap: Bitmap)
        fun waitUntilRoundedImageSaved()
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
        fun onDestroy()
    }
}
