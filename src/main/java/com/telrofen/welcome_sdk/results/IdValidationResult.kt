package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome

/**
 * The ID validation of the older ID API: the status, image path and base64 image of the front and
 * back scans (status codes as in [IdScanResult.scanStatus]), the ID's category and the OCR data read.
 */
class IdValidationResult {
    @JvmField var frontIdResult: Int = 0
    @JvmField var frontIdPath: String? = null
    @JvmField var frontIdBase64: String? = null
    @JvmField var backIdResult: Int = 0
    @JvmField var backIdPath: String? = null
    @JvmField var backIdBase64: String? = null
    @JvmField var idCategory: IdCategory? = null
    @JvmField var ocrData: IncodeWelcome.OCRData? = null
}
