package com.telrofen.welcome_sdk.modules

/**
 * Module configuration for the signature step
 */
public class Signature : BaseModule(module = Modules.SIGNATURE) {

    /** Builder for `Signature` configuration */
    public class Builder {
        public fun build(): Signature = Signature()
    }
}
