package com.telrofen.welcome_sdk.ui.camera.id_validation.base

import java.util.Locale

/**
 * The kinds of document the SDK captures; each capture is saved in the images directory under
 * [imageFilename], and its rounded-corner preview under [roundedImageFilename].
 */
enum class DocumentType {
    NONE,
    FRONT_ID,
    BACK_ID,
    ADDRESS_STATEMENT,
    PAYMENT_PROOF,
    MEDICAL_DOC,
    OTHER_DOCUMENT_1,
    OTHER_DOCUMENT_2,
    OTHER_DOCUMENT_3,
    PASSPORT;

    val imageFilename: String
        get() = name.lowercase(Locale.ROOT) + ".png"

    val roundedImageFilename: String
        get() = name.lowercase(Locale.ROOT) + "_rounded.png"
}
