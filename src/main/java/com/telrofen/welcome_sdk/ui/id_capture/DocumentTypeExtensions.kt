/*
 * Maps a document type to its scanning validation phase; any type besides back ID and passport
 * scans the ID front.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationPhase

internal fun DocumentType.toValidationPhase() = when (this) {
    DocumentType.BACK_ID -> ValidationPhase.SCAN_ID_BACK
    DocumentType.PASSPORT -> ValidationPhase.SCAN_PASSPORT
    else -> ValidationPhase.SCAN_ID_FRONT
}
