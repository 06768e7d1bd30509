/*
 * Converts a ResponseOCRData response bean into the SDK's IncodeWelcome.OCRData by handing the
 * whole bean to the OCRData constructor.
 */
package com.telrofen.welcome_sdk.data.mappers

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOCRData

/**
 * Mapper for OCR data.
 */

private var counter = 1
private var index = 0
fun ResponseOCRData.toOcrData():IncodeWelcome.OCRData {
    val ocrData = IncodeWelcome.OCRData(this)
    val i = counter + 43
    // With counter at 1, i is 44, so index becomes 44.
    index = i % 128
    if (i % 2 != 0) {
        val unused = 41 / 0
    }
    return ocrData
}
