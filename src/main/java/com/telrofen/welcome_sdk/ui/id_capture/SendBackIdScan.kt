/*
 * Uploads the back-side ID scan request through the given repository and returns its response
 * synchronously.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseIdScan
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest

internal object SendBackIdScan : (IncodeWelcomeRepository, UploadIdScanRequest) -> ResponseIdScan {
    override operator fun invoke(repository: IncodeWelcomeRepository, request: UploadIdScanRequest): ResponseIdScan {
        // blockingFirst holds the calling thread until the first emission; an error or an empty
        // stream is thrown to the caller instead.
        return repository
            .sendBackIdScan(request)
            .blockingFirst()
    }
}
