package com.telrofen.welcome_sdk.data.remote.beans

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The private constructor means only the nested classes can extend this type, so a `when` over it
 * can cover every case.
 */
sealed class ModuleConfiguration private constructor() {

    class AESConfiguration(
        val uploadDocument: Boolean,
        val downloadDocument: Boolean
    ) : ModuleConfiguration()

    class AddressConfiguration(
        val addressFieldsMandatory: Boolean,
        val dateFieldMandatory: Boolean,
        val disableSkipPoa: Boolean,
        val poaAsBankStatement: Boolean,
        val title: String,
        val text: String
    ) : ModuleConfiguration()

    class CombinedConsentConfiguration(
        val combinedConsents: String
    ) : ModuleConfiguration()

    /**
     * Unknown JSON fields are skipped for this class only. Classes without the annotation get the
     * mapper's own handling.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    class DocumentPickerConfiguration : ModuleConfiguration() {
        val passportConfig: DocumentConfig? = null
        val idCardFrontConfig: DocumentConfig? = null
        val idCardBackConfig: DocumentConfig? = null
    }

    class MetadataConfiguration : ModuleConfiguration()

    @JsonIgnoreProperties(ignoreUnknown = true)
    class SmartFlowConfiguration : ModuleConfiguration() {
        val isDetached: Boolean = false
    }

    class GeolocationConfiguration : ModuleConfiguration()

    class TermsAndConditionsConfiguration(
        val enabled: Boolean,
        val checkbox: Boolean,
        val footer: String
    ) : ModuleConfiguration()

    class PackageInitConfiguration(val edges: String) : ModuleConfiguration()

    companion object Companion {
@JvmStatic
        private var moduleIndex: Int = 1
@JvmStatic
        private var moduleOffset: Int = 0

        // Counter check: throws when the derived value is odd
        init {
            // Property initializers above run first, so moduleIndex is 1 here: seed is 46,
            // moduleOffset is 46, and 46 is even, so no throw.
            val seed = moduleIndex + 45
            moduleOffset = seed % 128
            if (seed % 2 != 0) {
                throw NullPointerException()
            }
        }

@JvmStatic
        private var byteTable: ByteArray? = null
@JvmStatic
        private var charTable: CharArray? = null
@JvmStatic
        private var bufferStart: Int = 0
@JvmStatic
        private var bufferIndex: Int = 0
@JvmStatic
        private var bufferStep: Int = 0
@JvmStatic
        private var counterA: Int = 0
@JvmStatic
        private var counterB: Int = 0
@JvmStatic
        private var seedValue: Long = 0L
    }
}
