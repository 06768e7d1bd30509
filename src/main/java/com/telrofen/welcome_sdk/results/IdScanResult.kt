package com.telrofen.welcome_sdk.results

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.modules.IdScan

/**
 * The scan of one side of an ID. The capture screens fill it in as the upload and the server's checks
 * answer; scanStatus is the scan's status code (0 valid, -2 cancelled by the user, 9 emulator).
 */
class IdScanResult @JvmOverloads constructor(
    resultCode: ResultCode = ResultCode.SUCCESS,
    error: Throwable? = null,
    @JvmField var scanStatus: Int = 0,
    type: IdScan.IdType? = null,
) : BaseResult(resultCode, error) {

    /** A result with only a status code: -2 tells the user cancelled the scan. */
    constructor(resultCode: Int) : this(
        if (resultCode == STATUS_USER_CANCELLED) ResultCode.USER_CANCELLED else ResultCode.ERROR,
        scanStatus = resultCode,
    )

    @JvmField var chosenIdType: IdScan.IdType? = type
    @JvmField var classifiedIdType: String? = null
    @JvmField var idCategory: IdCategory? = null
    @JvmField var idImagePath: String? = null
    @JvmField var idImageBase64: String? = null
    @JvmField var croppedFacePath: String? = null
    @JvmField var issueName: String? = null
    @JvmField var issueYear: Int = 0
    @JvmField var countryCode: String? = null
    @JvmField var failReason: String? = null
    @JvmField var skipBackIdCapture: Boolean = false
    @JvmField var idealCaptureEnvironmentTestResult: Int = 0
    @JvmField var deviceStats: DeviceStats? = null

    /** The type the server classified the ID as, else the type the user chose. */
    val actualIdType: IdScan.IdType
        get() = when {
            classifiedIdType.equals(IdScan.IdType.PASSPORT.name, ignoreCase = true) -> IdScan.IdType.PASSPORT
            classifiedIdType != null -> IdScan.IdType.ID
            else -> chosenIdType ?: IdScan.IdType.ID
        }

    companion object {
        const val STATUS_USER_CANCELLED = -2
    }
}
