package com.telrofen.welcome_sdk.modules

/**
 * Module configuration for the advanced electronic signature
 */
public class AES(
    uploadDocument: Boolean = false,
    downloadDocument: Boolean = false
) : BaseModule(module = Modules.AE_SIGNATURE) {

    public val uploadDocument: Boolean = uploadDocument

    public val downloadDocument: Boolean = downloadDocument

    /** Builder for `AES` configuration */
    public class Builder {
        private var uploadDocument: Boolean = false
        private var downloadDocument: Boolean = false

        /** @param uploadDocument let the user upload the document to sign */
        public fun setUploadDocument(uploadDocument: Boolean): Builder {
            this.uploadDocument = uploadDocument
            return this
        }

        /** @param downloadDocument let the user download the signed document */
        public fun setDownloadDocument(downloadDocument: Boolean): Builder {
            this.downloadDocument = downloadDocument
            return this
        }

        public fun build(): AES = AES(uploadDocument, downloadDocument)
    }
}
