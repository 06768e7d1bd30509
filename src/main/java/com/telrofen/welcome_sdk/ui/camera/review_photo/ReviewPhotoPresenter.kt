/*
 * Finds and cleans up captured document images in the repository's images directory, and sends
 * events tagged with the screen name. getImageFile returns the rounded image file, while
 * deleteTempFiles removes the plain image file for only some document types.
 */
package com.telrofen.welcome_sdk.ui.camera.review_photo

import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.commons.utils.FileUtils
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import java.io.File
import java.util.HashMap
import javax.inject.Inject

class ReviewPhotoPresenter @Inject constructor(private val repository: IncodeWelcomeRepository) : ReviewPhotoContract.Presenter {

    /**
     * Uses roundedImageFilename, not the imageFilename that deleteTempFiles removes.
     */
    override fun getImageFile(documentType: DocumentType): java.io.File {
        val imagesDirectory = repository.imagesDirectory
        return FileUtils.getFile(imagesDirectory, documentType.roundedImageFilename)
    }

    override fun deleteTempFiles(documentType: DocumentType) {
        when (documentType) {
            // Only these five types lose their temp image; any other type goes to the empty else
            // branch and keeps its file.
            DocumentType.ADDRESS_STATEMENT,
            DocumentType.MEDICAL_DOC,
            DocumentType.OTHER_DOCUMENT_1,
            DocumentType.OTHER_DOCUMENT_2,
            DocumentType.OTHER_DOCUMENT_3 -> {
                val imagesDirectory = repository.imagesDirectory
                FileUtils.deleteFile(imagesDirectory, documentType.imageFilename)
            }
            else -> {}
        }
    }

    override fun sendEvent(event: Event, module: Modules, screenName: ScreenName) {
        val params = HashMap<String, String>()
        // The enum constant's name is sent, e.g. ScreenName.QR_TUTORIAL becomes "QR_TUTORIAL".
        params[EventValues.SCREEN_NAME.value] = screenName.name
        EventUtils.sendEvent(repository, event, module, params)
    }
}
