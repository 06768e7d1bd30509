package com.telrofen.welcome_sdk.data.remote.beans

import com.telrofen.welcome_sdk.modules.DynamicForms
import com.telrofen.welcome_sdk.modules.EKYC
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.MachineLearningConsent
import org.json.JSONObject

/**
 * The settings of one workflow node's module, as the server sends them in the node's configuration object.
 * One node holds the settings of its own module only; a setting the server leaves out keeps the default below.
 */
class WorkflowModuleConfiguration(
    val combinedConsentsId: String?,
    val title: String?,
    val text: String?,
    val consentType: MachineLearningConsent.ConsentType?,
    val otpVerification: Boolean,
    val showTutorial: Boolean,
    val enableIdRecording: Boolean,
    val showDocumentChooserScreen: Boolean,
    val enableId: Boolean,
    val enablePassport: Boolean,
    val autoCaptureTimeout: Int,
    val deviceIdleTimeout: Int,
    val captureAttempts: Int,
    val idRank: IdRank,
    val checkName: Boolean,
    val nameSource: EKYC.DataInputSource,
    val checkEmail: Boolean,
    val checkAddress: Boolean,
    val addressSource: EKYC.DataInputSource,
    val checkPhone: Boolean,
    val checkTaxId: Boolean,
    val checkDateOfBirth: Boolean,
    val dateOfBirthSource: EKYC.DataInputSource,
    val checkNationality: Boolean,
    val checkBusinessName: Boolean,
    val nfcValidation: Boolean,
    val nfcAvailability: Boolean,
    val showInitialDataConfirmationScreen: Boolean,
    val validateLenses: Boolean,
    val validateFaceMask: Boolean,
    val enableFaceRecording: Boolean,
    val assistedOnboarding: Boolean,
    val matchingType: FaceMatch.MatchType?,
    val enableFaceMatchAnimation: Boolean,
    val editableOcr: Boolean,
    val backgroundExecution: Boolean,
    val downloadDocument: Boolean,
    val uploadDocument: Boolean,
    val showTutorials: Boolean,
    val checkLiveness: Boolean,
    val checkIdScan: Boolean,
    val checkDocumentScan: Boolean,
    val checkVoiceConsent: Boolean,
    val compareIdEnabled: Boolean,
    val compareOcrEnabled: Boolean,
    val compareBackIdEnabled: Boolean,
    val compareBackOcrEnabled: Boolean,
    val voiceConsentQuestions: Int,
    val useAsSelfie: Boolean,
    val screens: List<DynamicForms.Screen>?,
) {

    companion object {

        @JvmStatic
        fun fromJson(json: JSONObject): WorkflowModuleConfiguration = WorkflowModuleConfiguration(
            combinedConsentsId = text(json, "combinedConsents"),
            title = text(json, "title"),
            text = text(json, "text"),
            consentType = enumOf(MachineLearningConsent.ConsentType.values(), json, "consentType"),
            otpVerification = json.optBoolean("otpVerification"),
            showTutorial = json.optBoolean("showTutorial"),
            enableIdRecording = json.optBoolean("enableIdRecording"),
            showDocumentChooserScreen = json.optBoolean("showDocumentChooserScreen"),
            enableId = json.optBoolean("enableId"),
            enablePassport = json.optBoolean("enablePassport"),
            autoCaptureTimeout = json.optInt("autoCaptureTimeout"),
            deviceIdleTimeout = json.optInt("deviceIdleTimeout"),
            captureAttempts = json.optInt("captureAttempts"),
            idRank = IdRank.fromValue(text(json, "idRank")),
            checkName = json.optBoolean("checkName"),
            nameSource = sourceOf(json, "nameSource"),
            checkEmail = json.optBoolean("checkEmail"),
            checkAddress = json.optBoolean("checkAddress"),
            addressSource = sourceOf(json, "addressSource"),
            checkPhone = json.optBoolean("checkPhone"),
            checkTaxId = json.optBoolean("checkTaxId"),
            checkDateOfBirth = json.optBoolean("checkDateOfBirth"),
            dateOfBirthSource = sourceOf(json, "dateOfBirthSource"),
            checkNationality = json.optBoolean("checkNationality"),
            checkBusinessName = json.optBoolean("checkBusinessName"),
            nfcValidation = json.optBoolean("nfcValidation"),
            nfcAvailability = json.optBoolean("nfcAvailability"),
            showInitialDataConfirmationScreen = json.optBoolean("showInitialDataConfirmationScreen"),
            validateLenses = json.optBoolean("validateLenses"),
            validateFaceMask = json.optBoolean("validateFaceMask"),
            enableFaceRecording = json.optBoolean("enableFaceRecording"),
            assistedOnboarding = json.optBoolean("assistedOnboarding"),
            matchingType = enumOf(FaceMatch.MatchType.values(), json, "matchingType"),
            enableFaceMatchAnimation = json.optBoolean("enableFaceMatchAnimation"),
            editableOcr = json.optBoolean("editableOcr"),
            backgroundExecution = json.optBoolean("backgroundExecution"),
            downloadDocument = json.optBoolean("downloadDocument"),
            uploadDocument = json.optBoolean("uploadDocument"),
            showTutorials = json.optBoolean("showTutorials"),
            checkLiveness = json.optBoolean("checkLiveness"),
            checkIdScan = json.optBoolean("checkIdScan"),
            checkDocumentScan = json.optBoolean("checkDocumentScan"),
            checkVoiceConsent = json.optBoolean("checkVoiceConsent"),
            compareIdEnabled = json.optBoolean("compareIdEnabled"),
            compareOcrEnabled = json.optBoolean("compareOcrEnabled"),
            compareBackIdEnabled = json.optBoolean("compareBackIdEnabled"),
            compareBackOcrEnabled = json.optBoolean("compareBackOcrEnabled"),
            voiceConsentQuestions = json.optInt("voiceConsentQuestions"),
            useAsSelfie = json.optBoolean("useAsSelfie"),
            screens = json.optJSONArray("screens")?.let { DynamicFormsResponseParser.parseScreens(it) },
        )

        /** The setting the mapper asks for by number (the sum of the two selector values). */
        @JvmStatic
        fun dispatch(args: Array<Any?>, selector: Int, check: Int, salt: Int): Any? {
            val configuration = args[0] as WorkflowModuleConfiguration
            return when (selector + check) {
                0 -> configuration.captureAttempts
                1 -> configuration.enableFaceMatchAnimation
                2 -> configuration.screens
                3 -> configuration.compareBackIdEnabled
                4 -> configuration.compareOcrEnabled
                5 -> configuration.consentType
                6 -> configuration.checkTaxId
                7 -> configuration.checkAddress
                8 -> configuration.matchingType
                9 -> configuration.checkDateOfBirth
                10 -> configuration.enablePassport
                else -> throw IllegalArgumentException("No setting for selector " + (selector + check))
            }
        }

        private fun text(json: JSONObject, key: String): String? = if (json.isNull(key)) null else json.optString(key)

        private fun <T : Enum<T>> enumOf(values: Array<T>, json: JSONObject, key: String): T? =
            text(json, key)?.let { name -> values.firstOrNull { it.name.equals(name, ignoreCase = true) } }

        private fun sourceOf(json: JSONObject, key: String): EKYC.DataInputSource =
            enumOf(EKYC.DataInputSource.values(), json, key) ?: EKYC.DataInputSource.USER_INPUT
    }
}
