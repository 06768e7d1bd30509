package com.telrofen.welcome_sdk.ui.id_capture

/**
 * Errors of an ID scan upload; [scanStatus] gives the matching numeric scan status.
 */
sealed class IdCaptureUploadError : Throwable() {
    /** Glare detected */
    class Glare : IdCaptureUploadError()

    /** Blur detected */
    class Blur : IdCaptureUploadError()

    /** Wrong side of the ID provided */
    class WrongSide : IdCaptureUploadError()

    /** Unacceptable id provided */
    class UnacceptableId : IdCaptureUploadError()

    /** Shadow detected */
    class Shadow : IdCaptureUploadError()

    /** Readability error */
    class Readability : IdCaptureUploadError()

    @Suppress("unused")
    class RetryCountLimit(wrapped: Throwable) : IdCaptureUploadError()

    @Suppress("unused")
    class NoDocumentDetected : IdCaptureUploadError()

    /**
     * WrongSide, RetryCountLimit and any subclass without its own branch fall through to -1.
     * Adding a subclass won't cause a compile error here because of the else.
     */
    fun scanStatus(): Int =
        when (this) {
            is Glare -> 3
            is Blur -> 4
            is NoDocumentDetected -> 1
            is Readability -> 8
            is Shadow -> 5
            is UnacceptableId -> 11
            else -> -1
        }
}
