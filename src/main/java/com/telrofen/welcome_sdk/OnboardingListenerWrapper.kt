package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.results.CombinedConsentResult
import com.telrofen.welcome_sdk.results.DocumentValidationResult
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.results.IdValidationResult
import com.telrofen.welcome_sdk.results.InterviewEventResult
import com.telrofen.welcome_sdk.results.SelfieScanResult
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

/**
 * Hands every callback of a flow on to the app's listener; subclasses add the SDK's own handling.
 * [useWorkFlowEnd] tells that the flow runs a workflow, whose end the server tells.
 */
open class OnboardingListenerWrapper(
    val listener: IncodeWelcome.OnboardingListener,
    val useWorkFlowEnd: Boolean,
) : IncodeWelcome.OnboardingListener() {

    override fun onOnboardingSessionCreated(token: String?, interviewId: String?, region: String) {
        listener.onOnboardingSessionCreated(token, interviewId, region)
    }

    override fun onSuccess() {
        listener.onSuccess()
    }

    override fun onError(error: Throwable) {
        listener.onError(error)
    }

    override fun onUserCancelled() {
        listener.onUserCancelled()
    }

    override fun onOnboardingSectionCompleted(flowTag: String) {
        listener.onOnboardingSectionCompleted(flowTag)
    }

    override fun onEvent(eventResult: InterviewEventResult) {
        listener.onEvent(eventResult)
    }

    @Suppress("DEPRECATION")
    @Deprecated("Use onEvent(eventResult: InterviewEventResult) instead.")
    override fun onEvent(event: Event, eventData: HashMap<String, Any>?) {
        listener.onEvent(event, eventData)
    }

    override fun onIdFrontCompleted(frontIdScanResult: IdScanResult) {
        listener.onIdFrontCompleted(frontIdScanResult)
    }

    override fun onIdBackCompleted(backIdScanResult: IdScanResult) {
        listener.onIdBackCompleted(backIdScanResult)
    }

    override fun onIdValidationCompleted(idValidationResult: IdValidationResult) {
        listener.onIdValidationCompleted(idValidationResult)
    }

    override fun onSelfieScanCompleted(selfieScanResult: SelfieScanResult) {
        listener.onSelfieScanCompleted(selfieScanResult)
    }

    override fun onDocumentValidationCompleted(documentType: DocumentType, result: DocumentValidationResult) {
        listener.onDocumentValidationCompleted(documentType, result)
    }

    override fun onCombinedConsentCompleted(combinedConsentResult: CombinedConsentResult) {
        listener.onCombinedConsentCompleted(combinedConsentResult)
    }
}
