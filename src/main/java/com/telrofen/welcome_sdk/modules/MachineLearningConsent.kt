package com.telrofen.welcome_sdk.modules

/**
 * Module configuration for the consent to use the user's data for machine learning
 */
public class MachineLearningConsent(
    consentType: ConsentType = ConsentType.US
) : BaseModule(module = Modules.ML_CONSENT) {

    public val consentType: ConsentType = consentType

    /** Which consent text is shown; [type] is the name the server knows it by. */
    public enum class ConsentType(public val type: String) {
        US("US")
    }

    /** Builder for `MachineLearningConsent` configuration */
    public class Builder {
        private var consentType: ConsentType = ConsentType.US

        /** @param consentType the consent shown; null keeps the default */
        public fun setConsentType(consentType: ConsentType?): Builder {
            if (consentType != null) {
                this.consentType = consentType
            }
            return this
        }

        public fun build(): MachineLearningConsent = MachineLearningConsent(consentType)
    }
}
