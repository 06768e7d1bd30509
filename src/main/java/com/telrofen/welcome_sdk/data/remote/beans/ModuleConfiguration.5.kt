/*
 * Models the settings for each onboarding module as a closed set of subclasses, so a Kotlin `when`
 * over ModuleConfiguration can cover every case without an else branch. Modules with no settings
 * are singleton objects or classes that take no arguments. The other subclasses hold read-only
 * values fixed at construction, and some of those values are private.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.MachineLearningConsent

sealed class ModuleConfiguration {

    /**
     * A single shared instance with no fields, for a module that takes no settings.
     */
    object EmptyConfiguration : ModuleConfiguration()

    class AgreementsConfiguration : ModuleConfiguration()

    class MachineLearningConsentConfiguration(
        val consentType: MachineLearningConsent.ConsentType
    ) : ModuleConfiguration()


    class EmailConfiguration(
        val otpVerification: Boolean,
        private val otpExpirationInMinutes: Int
    ) : ModuleConfiguration()

    class PhoneConfiguration(
        val otpVerification: Boolean
    ) : ModuleConfiguration()


    object IdConfiguration : ModuleConfiguration()

    class IdInfoConfiguration(
        val editableOcr: Boolean
    ) : ModuleConfiguration()

    class FaceMatchConfiguration(
        val matchingType: FaceMatch.MatchType,
        val enableFaceMatchAnimation: Boolean,
        private val idRank: IdRank
    ) : ModuleConfiguration()

    class GovtValidationConfiguration(
        private val failUnsupportedId: Boolean,
        val backgroundExecution: Boolean
    ) : ModuleConfiguration()

    class FinishGPTConfiguration(
        val finishgptCompanyName: String
    ) : ModuleConfiguration()

    /**
     * Of the private flags here, only captureAttempts, enableId and enablePassport are read, and
     * only through the two methods below.
     */
    class IdCaptureConfiguration(
        val showTutorial: Boolean,
        private val enableId: Boolean,
        private val enablePassport: Boolean,
        private val barcodeClassification: Boolean,
        val secondId: Boolean,
        private val thirdId: Boolean,
        private val allowManualReview: Boolean,
        val autoCaptureTimeout: Int,
        val deviceIdleTimeout: Int,
        private val captureAttempts: Int,
        val enableIdRecording: Boolean,
        private val enableAgeAssuranceUX: Boolean,
        val showDocumentChooserScreen: Boolean
    ) : ModuleConfiguration() {
        // captureAttempts is private, so this getter is the only way to read it from outside the
        // class.
        fun getCaptureAttempts(): Int = captureAttempts
        // Turns the two flags into one document filter. Only enableId gives ID, and only
        // enablePassport gives PASSPORT. Both flags or neither give null. For example,
        // enableId=true and enablePassport=false return IdScan.IdType.ID.
        fun getIdType(): IdScan.IdType? {
            return if (enableId && enablePassport) {
                null
            } else if (enableId) {
                IdScan.IdType.ID
            } else if (enablePassport) {
                IdScan.IdType.PASSPORT
            } else {
                null
            }
        }
    }

    class IncodeWatchListConfiguration protected constructor() : ModuleConfiguration()

    class NfcConfiguration(
        val nfcAvailability: Boolean,
        val nfcValidation: Boolean,
        val showInitialDataConfirmationScreen: Boolean
    ) : ModuleConfiguration()

}
