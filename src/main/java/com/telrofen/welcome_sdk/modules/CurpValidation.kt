package com.telrofen.welcome_sdk.modules

/**
 * Module configuration for the CURP validation
 */
public class CurpValidation : BaseModule(module = Modules.CURP_VALIDATION) {

    /** Builder for `CurpValidation` configuration */
    public class Builder {
        public fun build(): CurpValidation = CurpValidation()
    }
}
