package com.telrofen.welcome_sdk.modules

import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

/**
 * Module configuration for capturing a document other than the ID
 */
public class DocumentScan(
    documentType: DocumentType = DocumentType.OTHER_DOCUMENT_1
) : BaseModule(module = Modules.DOCUMENT_CAPTURE) {

    public val documentType: DocumentType = documentType

    /** Builder for `DocumentScan` configuration */
    public class Builder {
        private var documentType: DocumentType = DocumentType.OTHER_DOCUMENT_1

        /** @param documentType the kind of document captured */
        public fun setDocumentType(documentType: DocumentType): Builder {
            this.documentType = documentType
            return this
        }

        public fun build(): DocumentScan = DocumentScan(documentType)
    }
}
