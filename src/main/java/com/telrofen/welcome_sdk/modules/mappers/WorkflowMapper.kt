/*
 * Turns one workflow node from the server response into a configured SDK module object. getModule
 * reads the node's type name through the wrapper's dispatch call, compares it with the names of
 * the Modules entries in a fixed order, and passes the node to a private helper for that type.
 * Each helper makes a fresh Builder, copies fields from node.configuration only when that
 * configuration is non-null, and returns build(); with no configuration the builder's own defaults
 * stand. The object keeps no state between calls, so calls can come in any order.
 */
package com.telrofen.welcome_sdk.modules.mappers

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.data.remote.beans.IdRank
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode
import com.telrofen.welcome_sdk.data.remote.beans.WorkflowModuleConfiguration
import com.telrofen.welcome_sdk.data.remote.beans.WorkflowModuleWrapper
import com.telrofen.welcome_sdk.modules.AES
import com.telrofen.welcome_sdk.modules.Antifraud
import com.telrofen.welcome_sdk.modules.BaseModule
import com.telrofen.welcome_sdk.modules.CombinedConsent
import com.telrofen.welcome_sdk.modules.Conference
import com.telrofen.welcome_sdk.modules.CurpValidation
import com.telrofen.welcome_sdk.modules.CustomWatchlist
import com.telrofen.welcome_sdk.modules.DocumentScan
import com.telrofen.welcome_sdk.modules.DynamicForms
import com.telrofen.welcome_sdk.modules.EKYB
import com.telrofen.welcome_sdk.modules.EKYC
import com.telrofen.welcome_sdk.modules.Email
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.Geolocation
import com.telrofen.welcome_sdk.modules.GlobalWatchlist
import com.telrofen.welcome_sdk.modules.GovernmentValidation
import com.telrofen.welcome_sdk.modules.IdInfo
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.MachineLearningConsent
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.Name
import com.telrofen.welcome_sdk.modules.NfcScan
import com.telrofen.welcome_sdk.modules.Phone
import com.telrofen.welcome_sdk.modules.ProcessId
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.modules.Signature
import com.telrofen.welcome_sdk.modules.UserConsent
import com.telrofen.welcome_sdk.modules.VideoSelfie
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import kotlin.jvm.JvmStatic

object WorkflowMapper {
    /**
     * Entry point, exposed as a static method for Java callers. Returns null for any type name it
     * does not know, so callers must handle a missing module.
     */
    @JvmStatic
    fun getModule(node: ResponseWorkflowNode): BaseModule? {
        val wrapper = node.wrapper
        // Module type name of this workflow node
        val nodeType = WorkflowModuleWrapper.dispatch(
            arrayOf<Any?>(wrapper), -523610505, 523610505, System.identityHashCode(wrapper)
        ) as String?
        return if (nodeType == Modules.COMBINED_CONSENT.name) {
            combinedConsent(node)
        } else if (nodeType == Modules.USER_CONSENT.name) {
            userConsent(node)
        } else if (nodeType == Modules.ML_CONSENT.name) {
            mlConsent(node)
        } else if (nodeType == Modules.NAME_CAPTURE.name) {
            // Name capture reads nothing from the node. Geolocation, both watchlists, Signature,
            // CurpValidation, Antifraud and Conference below are also built without looking at
            // configuration.
            Name()
        } else if (nodeType == Modules.PHONE.name) {
            phone(node)
        } else if (nodeType == Modules.EMAIL.name) {
            email(node)
        } else if (nodeType == Modules.ID_CAPTURE.name) {
            idScan(node)
        } else if (nodeType == Modules.ID.name) {
            processId(node)
        } else if (nodeType == Modules.NFC_SCAN.name) {
            nfcScan(node)
        } else if (nodeType == Modules.SELFIE.name) {
            selfieScan(node)
        } else if (nodeType == Modules.FACE_MATCH.name) {
            faceMatch(node)
        } else if (nodeType == Modules.GEOLOCATION.name) {
            Geolocation()
        } else if (nodeType == Modules.INCODE_WATCHLIST.name) {
            CustomWatchlist()
        } else if (nodeType == Modules.WATCHLIST.name) {
            GlobalWatchlist()
        } else if (nodeType == Modules.DOCUMENT_CAPTURE.name) {
            // Document capture and address capture both yield a DocumentScan. They differ only in
            // the DocumentType their helper sets.
            documentScan()
        } else if (nodeType == Modules.ADDRESS.name) {
            addressDocumentScan()
        } else if (nodeType == Modules.AE_SIGNATURE.name) {
            aesModule(node)
        } else if (nodeType == Modules.SIGNATURE.name) {
            Signature.Builder().build()
        } else if (nodeType == Modules.CURP_VALIDATION.name) {
            CurpValidation.Builder().build()
        } else if (nodeType == Modules.ID_OCR.name) {
            idInfo(node)
        } else if (nodeType == Modules.GOVT_VALIDATION.name ||
            nodeType == Modules.GOVT_VALIDATION_PROVISIONING.name
        ) {
            // Both the plain and the provisioning government-validation names go to the same
            // helper, so they produce identically configured modules.
            governmentValidation(node)
        } else if (nodeType == Modules.ANTIFRAUD.name) {
            Antifraud()
        } else if (nodeType == Modules.EKYB.name) {
            ekyb(node)
        } else if (nodeType == Modules.EXTERNAL_VERIFICATION.name) {
            // The external verification type is built as an EKYC module through ekycModule.
            ekycModule(node)
        } else if (nodeType == Modules.CONFERENCE.name) {
            Conference.Builder().build()
        } else if (nodeType == Modules.VIDEO_ONBOARDING.name) {
            videoSelfie(node)
        } else if (nodeType == Modules.DYNAMIC_FORMS.name) {
            dynamicForms(node)
        } else {
            null
        }
    }

    /**
     * Sets only the combined-consents id. The builder's result is nullable, and getModule passes
     * that through unchanged.
     */
    private fun combinedConsent(node: ResponseWorkflowNode): CombinedConsent? {
        val builder = CombinedConsent.Builder()
        val configuration = node.configuration
        if (configuration != null) {
            builder.setCombinedConsentsId(configuration.combinedConsentsId)
        }
        return builder.build()
    }

    /**
     * The configuration's title and text fields become the consent title and content.
     */
    private fun userConsent(node: ResponseWorkflowNode): UserConsent? {
        val builder = UserConsent.Builder()
        val configuration = node.configuration
        if (configuration != null) {
            builder.setTitle(configuration.title)
            builder.setContent(configuration.text)
        }
        return builder.build()
    }

    /**
     * The consent type comes from the configuration's dispatch call as a nullable ConsentType. A
     * null result is handed to setConsentType as it is.
     */
    private fun mlConsent(node: ResponseWorkflowNode): MachineLearningConsent {
        val builder = MachineLearningConsent.Builder()
        val configuration = node.configuration
        if (configuration != null) {
            builder.setConsentType(
                WorkflowModuleConfiguration.dispatch(
                    arrayOf<Any?>(configuration), 2008404918, -2008404913, System.identityHashCode(configuration)
                ) as MachineLearningConsent.ConsentType?
            )
        }
        return builder.build()
    }

    /**
     * Only the OTP verification flag is taken from the configuration. Email below copies the same
     * field.
     */
    private fun phone(node: ResponseWorkflowNode): Phone {
        val builder = Phone.Builder()
        val configuration = node.configuration
        if (configuration != null) {
            builder.setOtpVerificationEnabled(configuration.otpVerification)
        }
        return builder.build()
    }

    private fun email(node: ResponseWorkflowNode): Email {
        val builder = Email.Builder()
        val configuration = node.configuration
        if (configuration != null) {
            builder.setOtpVerificationEnabled(configuration.otpVerification)
        }
        return builder.build()
    }

    /**
     * Copies recording, tutorial, chooser, timeout and attempt settings. It then derives the ID
     * type from two flags through idType.
     */
    private fun idScan(node: ResponseWorkflowNode): IdScan {
        val builder = IdScan.Builder()
        val configuration = node.configuration
        if (configuration != null) {
            builder.setStreamFramesEnabled(configuration.enableIdRecording)
            builder.setShowIdTutorials(configuration.showTutorial)
            builder.setShowIdTypeChooser(configuration.showDocumentChooserScreen)
            val isIdEnabled = configuration.enableId
            // This Boolean comes from the configuration's dispatch call. A null result would make
            // the non-null cast throw.
            val isPassportEnabled = WorkflowModuleConfiguration.dispatch(
                arrayOf<Any?>(configuration), 1979183900, -1979183890, System.identityHashCode(configuration)
            ) as Boolean
            builder.setIdType(idType(isIdEnabled, isPassportEnabled))
            builder.setAutoCaptureTimeout(configuration.autoCaptureTimeout)
            // The configuration's deviceIdleTimeout is what feeds the no-ID auto-capture timeout.
            builder.setAutoCaptureNoIdTimeout(configuration.deviceIdleTimeout)
            builder.setCaptureAttempts(configuration.captureAttempts)
            // Only IdRank.SECOND selects the second ID category. Any other rank leaves the
            // builder's default category.
            if (configuration.idRank == IdRank.SECOND) {
                builder.setIdCategory(IdCategory.SECOND)
            }
        }
        return builder.build()
    }

    // Null when both or neither of the types are enabled
    private fun idType(
        isIdEnabled: Boolean,
        isPassportEnabled: Boolean
    ): IdScan.IdType? {
        // The both-enabled case must be tested first; otherwise the isIdEnabled branch would catch
        // it and return ID. For example, (true, false) gives ID and (false, true) gives PASSPORT.
        return when {
            isIdEnabled && isPassportEnabled -> null
            isIdEnabled -> IdScan.IdType.ID
            isPassportEnabled -> IdScan.IdType.PASSPORT
            else -> null
        }
    }

    /**
     * Copies the name, email, address, phone and nationality checks and their sources. The tax id
     * and date-of-birth flags are read through dispatch calls.
     */
    private fun ekyc(node: ResponseWorkflowNode): EKYC {
        val builder = EKYC.Builder()
        val configuration = node.configuration
        if (configuration != null) {
            builder.setVerifyName(configuration.checkName)
            builder.setNameSource(configuration.nameSource)
            builder.setVerifyEmail(configuration.checkEmail)
            builder.setVerifyAddress(configuration.checkAddress)
            builder.setAddressSource(configuration.addressSource)
            builder.setVerifyPhone(configuration.checkPhone)
            // Both dispatch results are cast to non-null Boolean, so a null result throws here
            // before build is reached.
            builder.setVerifyTaxId(
                WorkflowModuleConfiguration.dispatch(
                    arrayOf<Any?>(configuration), 384261713, -384261707, System.identityHashCode(configuration)
                ) as Boolean
            )
            builder.setVerifyDateOfBirth(
                WorkflowModuleConfiguration.dispatch(
                    arrayOf<Any?>(configuration), 2114005190, -2114005181, System.identityHashCode(configuration)
                ) as Boolean
            )
            builder.setDateOfBirthSource(configuration.dateOfBirthSource)
            builder.setVerifyNationality(configuration.checkNationality)
        }
        return builder.build()
    }

    /**
     * Only the ID category is mapped, and only for the second rank. Otherwise the builder's
     * defaults apply.
     */
    private fun processId(node: ResponseWorkflowNode): ProcessId {
        val builder = ProcessId.Builder()
        val configuration = node.configuration
        configuration?.let {
            if (configuration.idRank == IdRank.SECOND) {
                builder.setIdCategory(IdCategory.SECOND)
            }
        }
        return builder.build()
    }

    /**
     * nfcValidation controls whether NFC data is processed. nfcAvailability decides whether the
     * NFC symbol confirmation screen is shown.
     */
    private fun nfcScan(node: ResponseWorkflowNode): NfcScan {
        val builder = NfcScan.Builder()
        val configuration = node.configuration
        if (configuration != null) {
            builder.setProcessNfcData(configuration.nfcValidation)
            builder.setShowNfcSymbolConfirmationScreen(configuration.nfcAvailability)
            builder.setShowInitialDataConfirmationScreen(configuration.showInitialDataConfirmationScreen)
        }
        return builder.build()
    }

    /**
     * Copies the tutorial, lens check, mask check, recording and timeout settings. Capture
     * attempts come from a dispatch call cast to a non-null Int.
     */
    private fun selfieScan(node: ResponseWorkflowNode): SelfieScan {
        val builder = SelfieScan.Builder()
        val configuration = node.configuration
        if (configuration != null) {
            builder.setShowTutorials(configuration.showTutorial)
            builder.setLensesCheckEnabled(configuration.validateLenses)
            builder.setMaskCheckEnabled(configuration.validateFaceMask)
            builder.setStreamFramesEnabled(configuration.enableFaceRecording)
            builder.setAutoCaptureTimeout(configuration.autoCaptureTimeout)
            builder.setCaptureAttempts(
                WorkflowModuleConfiguration.dispatch(
                    arrayOf<Any?>(configuration), -230326696, 230326696, System.identityHashCode(configuration)
                ) as Int
            )
            // Assisted onboarding can only be switched on here. A false value leaves the builder
            // untouched rather than disabling it.
            if (configuration.assistedOnboarding) {
                builder.setAssistedOnboardingEnabled()
            }
        }
        return builder.build()
    }

    /**
     * The match type is read through dispatch as a nullable MatchType, and the animation flag as a
     * non-null Boolean. The second ID rank also selects the second ID category.
     */
    private fun faceMatch(node: ResponseWorkflowNode): FaceMatch {
        val builder = FaceMatch.Builder()
        val configuration = node.configuration
        if (configuration != null) {
            builder.setMatchType(
                WorkflowModuleConfiguration.dispatch(
                    arrayOf<Any?>(configuration), 1715158327, -1715158319, System.identityHashCode(configuration)
                ) as FaceMatch.MatchType?
            )
            builder.setFaceMatchAnimationEnabled(
                WorkflowModuleConfiguration.dispatch(
                    arrayOf<Any?>(configuration), -193913964, 193913965, System.identityHashCode(configuration)
                ) as Boolean
            )
            if (configuration.idRank == IdRank.SECOND) {
                builder.setIdCategory(IdCategory.SECOND)
            }
        }
        return builder.build()
    }

    /**
     * Has no node parameter, so workflow configuration cannot change this module.
     */
    private fun documentScan(): DocumentScan {
        val builder = DocumentScan.Builder()
        builder.setDocumentType(DocumentType.OTHER_DOCUMENT_1)
        return builder.build()
    }

    /**
     * Same as documentScan except that the document type is ADDRESS_STATEMENT.
     */
    private fun addressDocumentScan(): DocumentScan {
        val builder = DocumentScan.Builder()
        builder.setDocumentType(DocumentType.ADDRESS_STATEMENT)
        return builder.build()
    }

    /**
     * Copies whether OCR results are editable and picks the second ID category for the second
     * rank.
     */
    private fun idInfo(node: ResponseWorkflowNode): IdInfo {
        val builder = IdInfo.Builder()
        val configuration = node.configuration
        configuration?.let {
            builder.setEditableOcr(configuration.editableOcr)
            if (configuration.idRank == IdRank.SECOND) {
                builder.setIdCategory(IdCategory.SECOND)
            }
        }
        return builder.build()
    }

    /**
     * The configuration's backgroundExecution flag is what drives setSkipAnimation.
     */
    private fun governmentValidation(node: ResponseWorkflowNode): GovernmentValidation {
        val builder = GovernmentValidation.Builder()
        val configuration = node.configuration
        configuration?.let {
            builder.setSkipAnimation(configuration.backgroundExecution)
        }
        return builder.build()
    }

    /**
     * Maps the download and upload document flags directly.
     */
    private fun aesModule(node: ResponseWorkflowNode): AES {
        val builder = AES.Builder()
        val configuration = node.configuration
        configuration?.let {
            builder.setDownloadDocument(configuration.downloadDocument)
            builder.setUploadDocument(configuration.uploadDocument)
        }
        return builder.build()
    }

    /**
     * The address flag comes from a dispatch call cast to non-null Boolean. The business name and
     * tax id flags map directly.
     */
    private fun ekyb(node: ResponseWorkflowNode): EKYB {
        val builder = EKYB.Builder()
        val configuration = node.configuration
        configuration?.let {
            builder.setShowAddress(
                WorkflowModuleConfiguration.dispatch(
                    arrayOf<Any?>(configuration), -1463340366, 1463340373, System.identityHashCode(configuration)
                ) as Boolean
            )
            builder.setShowBusinessName(configuration.checkBusinessName)
            builder.setShowTaxId(configuration.checkTaxId)
        }
        return builder.build()
    }

    /**
     * Delegates to ekyc without change, so both produce identical EKYC modules from the same node.
     */
    private fun ekycModule(node: ResponseWorkflowNode): EKYC {
        return ekyc(node)
    }

    /**
     * Copies the tutorial, liveness, scan, voice consent and ID comparison flags. The front OCR
     * and back ID comparison flags come from dispatch calls cast to non-null Boolean.
     */
    private fun videoSelfie(node: ResponseWorkflowNode): VideoSelfie {
        val builder = VideoSelfie.Builder()
        val configuration = node.configuration
        configuration?.let {
            builder.setShowTutorials(configuration.showTutorials)
            builder.setLivenessEnabled(configuration.checkLiveness)
            builder.setIdScanEnabled(configuration.checkIdScan)
            builder.setDocumentScanEnabled(configuration.checkDocumentScan)
            builder.setVoiceConsentEnabled(configuration.checkVoiceConsent)
            builder.setFrontIdComparisonEnabled(configuration.compareIdEnabled)
            builder.setFrontIdOcrComparisonEnabled(
                WorkflowModuleConfiguration.dispatch(
                    arrayOf<Any?>(configuration), 1437958170, -1437958166, System.identityHashCode(configuration)
                ) as Boolean
            )
            builder.setBackIdComparisonEnabled(
                WorkflowModuleConfiguration.dispatch(
                    arrayOf<Any?>(configuration), 142984214, -142984211, System.identityHashCode(configuration)
                ) as Boolean
            )
            builder.setBackIdOcrComparisonEnabled(configuration.compareBackOcrEnabled)
            // Random questions are enabled only for a positive count. For example,
            // voiceConsentQuestions = 3 enables them with a count of 3, while 0 or a negative
            // value leaves both builder settings at their defaults.
            if (configuration.voiceConsentQuestions > 0) {
                builder.setRandomQuestionsEnabled(true)
                builder.setRandomQuestionsCount(configuration.voiceConsentQuestions)
            }
            // When useAsSelfie is false, the builder keeps its default selfie mode.
            if (configuration.useAsSelfie) {
                builder.setSelfieMode(VideoSelfie.SelfieMode.FACE_MATCH)
            }
        }
        return builder.build()
    }

    /**
     * The screen list comes from the configuration's dispatch call and may be null. It is passed
     * to addScreens without any check.
     */
    private fun dynamicForms(node: ResponseWorkflowNode): DynamicForms {
        val builder = DynamicForms.Builder()
        val configuration = node.configuration
        configuration?.let {
            builder.addScreens(
                WorkflowModuleConfiguration.dispatch(
                    arrayOf<Any?>(configuration), -924867486, 924867488, System.identityHashCode(configuration)
                ) as List<Nothing>?
            )
        }
        return builder.build()
    }
}
