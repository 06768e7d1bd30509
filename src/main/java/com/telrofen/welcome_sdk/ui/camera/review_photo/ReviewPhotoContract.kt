package com.telrofen.welcome_sdk.ui.camera.review_photo

import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseView
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import java.io.File

/**
 * The photo review: the screen shows the captured photo, the presenter finds it and drops the
 * temporary files of a photo the user takes again.
 */
interface ReviewPhotoContract {

    interface View : BaseView

    interface Presenter {
        fun getImageFile(documentType: DocumentType): File
        fun deleteTempFiles(documentType: DocumentType)
        fun sendEvent(event: Event, module: Modules, screenName: ScreenName)
    }
}
