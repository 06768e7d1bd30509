package com.telrofen.welcome_sdk.modules

import com.telrofen.welcome_sdk.IdCategory

/**
 * Module configuration for showing the data read from the ID
 */
public class IdInfo(
    editableOcr: Boolean = false,
    idCategory: IdCategory = IdCategory.FIRST
) : BaseModule(module = Modules.ID_OCR) {

    public val editableOcr: Boolean = editableOcr

    public val idCategory: IdCategory = idCategory

    /** Builder for `IdInfo` configuration */
    public class Builder {
        private var editableOcr: Boolean = false
        private var idCategory: IdCategory = IdCategory.FIRST

        /** @param editableOcr let the user correct the data read from the ID */
        public fun setEditableOcr(editableOcr: Boolean): Builder {
            this.editableOcr = editableOcr
            return this
        }

        /** @param idCategory which of the user's IDs is shown */
        public fun setIdCategory(idCategory: IdCategory): Builder {
            this.idCategory = idCategory
            return this
        }

        public fun build(): IdInfo = IdInfo(editableOcr, idCategory)
    }
}
