package com.telrofen.welcome_sdk.modules

/**
 * Module configuration for the electronic know-your-business check
 */
public class EKYB(
    showBusinessName: Boolean = true,
    showAddress: Boolean = true,
    showTaxId: Boolean = true
) : BaseModule(module = Modules.EKYB) {

    public val showBusinessName: Boolean = showBusinessName

    public val showAddress: Boolean = showAddress

    public val showTaxId: Boolean = showTaxId

    /** Builder for `EKYB` configuration */
    public class Builder {
        private var showBusinessName: Boolean = true
        private var showAddress: Boolean = true
        private var showTaxId: Boolean = true

        /** @param showBusinessName ask for the business name */
        public fun setShowBusinessName(showBusinessName: Boolean): Builder {
            this.showBusinessName = showBusinessName
            return this
        }

        /** @param showAddress ask for the business address */
        public fun setShowAddress(showAddress: Boolean): Builder {
            this.showAddress = showAddress
            return this
        }

        /** @param showTaxId ask for the business tax ID */
        public fun setShowTaxId(showTaxId: Boolean): Builder {
            this.showTaxId = showTaxId
            return this
        }

        public fun build(): EKYB = EKYB(showBusinessName, showAddress, showTaxId)
    }
}
