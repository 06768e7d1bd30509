package com.telrofen.welcome_sdk.data.local

/**
 * A face template kept on the device for local face login: the template id the recognition kit
 * gave it, the template itself and the customer it belongs to.
 */
data class FaceInfo(
    val faceInfoId: Long = 0,
    val templateId: String? = null,
    val faceTemplate: String? = null,
    val customerUUID: String? = null
)
