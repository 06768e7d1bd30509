package com.telrofen.welcome_sdk.ui.document_scan

/** Receives the source the user picked in [BottomSheetDocumentValidationOptions]. */
internal interface DocumentScanOptionsListener {

    fun onBtnPhotoLibrary()

    fun onBtnTakePhoto()

    fun onBtnBrowse()
}
