package com.telrofen.welcome_sdk.modules

/**
 * Module configuration for the combined consent screen
 */
public class CombinedConsent(
    combinedConsentsId: String? = null
) : BaseModule(module = Modules.COMBINED_CONSENT) {

    public val combinedConsentsId: String? = combinedConsentsId

    /** Builder for `CombinedConsent` configuration */
    public class Builder {
        private var combinedConsentsId: String? = null

        /** @param combinedConsentsId id of the consents set shown */
        public fun setCombinedConsentsId(combinedConsentsId: String?): Builder {
            this.combinedConsentsId = combinedConsentsId
            return this
        }

        public fun build(): CombinedConsent = CombinedConsent(combinedConsentsId)
    }
}
