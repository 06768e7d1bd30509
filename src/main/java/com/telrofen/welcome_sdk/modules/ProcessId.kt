package com.telrofen.welcome_sdk.modules

import com.telrofen.welcome_sdk.IdCategory

/**
 * Module configuration for processing the captured ID on the server
 */
public class ProcessId(
    idCategory: IdCategory = IdCategory.FIRST
) : BaseModule(module = Modules.ID_OCR) {

    public val idCategory: IdCategory = idCategory

    /** Builder for `ProcessId` configuration */
    public class Builder {
        private var idCategory: IdCategory = IdCategory.FIRST

        /** @param idCategory which of the user's IDs is processed */
        public fun setIdCategory(idCategory: IdCategory): Builder {
            this.idCategory = idCategory
            return this
        }

        public fun build(): ProcessId = ProcessId(idCategory)
    }
}
