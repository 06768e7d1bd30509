/*
 * Wraps an onboarding listener so that each outcome callback first tears down shared state on the
 * IncodeWelcome instance and only then calls the parent wrapper. Success, error, cancellation and
 * section completion all clear the held CompositeDisposable sets. Error and cancellation also hide
 * the transition loader, stop activity stack tracking, send an event through the repository and
 * clear stored onboarding state.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.exceptions.DeviceEnvironmentException
import com.telrofen.welcome_sdk.commons.extensions.getStackTraceAsString
import com.telrofen.welcome_sdk.commons.utils.CompositeDisposableUtils
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.commons.utils.StringUtils
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.results.InterviewEventResult
import io.reactivex.disposables.CompositeDisposable

/**
 * A listener wrapper to check common errors and handle states of the flow
 */
class WrappedOnboardingListener(listener: IncodeWelcome.OnboardingListener, private val compositeDisposables: Array<CompositeDisposable>, private val welcome: IncodeWelcome, useWorkFlowEnd: Boolean) : OnboardingListenerWrapper(listener, useWorkFlowEnd) {

    override fun onSuccess() {
        CompositeDisposableUtils.clearAll(*compositeDisposables)
        // The unsafe-environment flag is reset only on success and cancellation, so an error other
        // than DeviceEnvironmentException leaves its earlier value in place.
        welcome.unsafeEnvironmentDetected.set(false)
        super.onSuccess()
    }

    override fun onError(error: Throwable) {
        // Uses a null-safe dispose because the finish-onboarding subscription may not have been
        // created.
        welcome.finishOnboardingDisposable?.dispose()
        if (error is DeviceEnvironmentException) {
            welcome.unsafeEnvironmentDetected.set(true)
        }

        welcome.hideTransitionLoader()
        CompositeDisposableUtils.clearAll(*compositeDisposables)
        welcome.stopActivityStackTracking()

        // The payload always holds the error class's simple name, holds the message only when it
        // is non-null, and holds the stack trace only when it is not blank. For example, an
        // IllegalStateException with a null message yields only the type and stack-trace entries.
        val eventData = hashMapOf<String, Any>()
        eventData[EventValues.ERROR_TYPE.value] = error.javaClass.simpleName
        error.message?.let {
            eventData[EventValues.ERROR_MESSAGE.value] = it
        }

        val stackTrace = error.getStackTraceAsString()
        if (StringUtils.isNotBlank(stackTrace)) {
            eventData[EventValues.ERROR_DESCRIPTION.value] = stackTrace
        }
        EventUtils.sendEvent(welcome.incodeWelcomeRepository, Event.ERROR, null, eventData)
        // The event is sent and the stored state cleared before the wrapped listener hears of the
        // error.
        welcome.clearStoredOnboardingState()
        super.onError(error)
    }

    override fun onUserCancelled() {
        welcome.finishOnboardingDisposable?.dispose()
        welcome.hideTransitionLoader()
        CompositeDisposableUtils.clearAll(*compositeDisposables)
        welcome.unsafeEnvironmentDetected.set(false)
        welcome.stopActivityStackTracking()
        val map = hashMapOf<String, Any>()
        // The screen name is added only when the repository has a current screen, which avoids the
        // !! below throwing.
        if (welcome.incodeWelcomeRepository.currentScreenName != null) {
            map[EventValues.SCREEN_NAME.value] = welcome.incodeWelcomeRepository.currentScreenName!!.name
        }
        EventUtils.sendEvent(welcome.incodeWelcomeRepository, Event.USER_CANCELLED, welcome.incodeWelcomeRepository.currentModule, map)
        welcome.clearStoredOnboardingState()

        super.onUserCancelled()
    }

    override fun onOnboardingSectionCompleted(flowTag: String) {
        welcome.hideTransitionLoader()
        CompositeDisposableUtils.clearAll(*compositeDisposables)
        super.onOnboardingSectionCompleted(flowTag)
    }

    @Suppress("OverridingDeprecatedMember")
    @Deprecated("Use onEvent(eventResult: InterviewEventResult) instead.")
    override fun onEvent(event: Event, eventData: HashMap<String, Any>?) {
        // Clears the event disposables before forwarding the event, while the newer overload below
        // forwards first and clears afterwards.
        if (event == Event.ERROR || event == Event.USER_CANCELLED) {
            welcome.compositeDisposableEvents.clear()
        }
        super.onEvent(event, eventData)
    }

    override fun onEvent(eventResult: InterviewEventResult) {
        super.onEvent(eventResult)
        if (eventResult.eventName == Event.ERROR.value || eventResult.eventName == Event.USER_CANCELLED.value) {
            welcome.compositeDisposableEvents.clear()
        }
    }
}
