package com.telrofen.welcome_sdk.results

/** The selfie capture's result: the checks run on the face and the images taken. */
class SelfieScanResult @JvmOverloads constructor(
    resultCode: ResultCode,
    error: Throwable? = null,
    @JvmField val deviceStats: DeviceStats? = null,
    @JvmField val faceMatchConfidence: Double = -1.0,
    @JvmField val isFaceMatched: Boolean? = null,
    @JvmField val spoofConfidence: Double = -1.0,
    @JvmField val isSpoofAttempt: Boolean? = null,
    @JvmField val maskConfidence: Double = -1.0,
    @JvmField val hasFaceMask: Boolean? = null,
    @JvmField val croppedSelfieImgPath: String? = null,
    @JvmField val fullFrameSelfieImgPath: String? = null,
    @JvmField val status: Int = -1,
    @JvmField val encryptedCroppedSelfieBase64: String? = null,
    @JvmField val croppedSelfieBase64: String? = null,
    @JvmField val encryptedFullFrameSelfieBase64: String? = null,
    @JvmField val fullFrameSelfieBase64: String? = null,
    @JvmField val faceLoginResult: FaceLoginResult? = null,
) : BaseResult(resultCode, error) {
    /** The ideal capture environment test's result saved for the screen, null when it didn't run. */
    @JvmField var idealCaptureEnvironmentTestResult: Int? = null
}
