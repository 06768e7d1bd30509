package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.CameraFacing
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.analytics.data.InterviewEvent
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationState
import io.reactivex.schedulers.Schedulers
import java.io.File
import org.json.JSONArray
import timber.log.Timber

/**
 * Sends the SDK's analytics events. Each event is handed to the app's event listeners through the
 * repository's event buses, then sent to the server in the background; a failed send is logged and
 * does not reach the screen that sent it.
 */
object EventUtils {

    @JvmStatic
    fun sendEvent(repository: IncodeWelcomeRepository, event: Event, module: Modules?) {
        sendEvent(repository, event, module, null as Map<String, Any?>?)
    }

    /** The event carries the screen it was sent from, by its constant name. */
    @JvmStatic
    fun sendEvent(repository: IncodeWelcomeRepository, event: Event, module: Modules?, screenName: ScreenName?) {
        sendEvent(repository, event, module, screenValues(screenName?.name))
    }

    @JvmStatic
    fun sendEvent(repository: IncodeWelcomeRepository, event: Event, module: Modules?, params: Map<String, Any?>?) {
        val eventData = eventData(module, params)
        repository.onEvent(event, HashMap<String, Any>(eventData))
        send(repository, InterviewEvent(event.value, System.currentTimeMillis(), eventData))
    }

    /** Sends an event known only by its name, as the ID capture screens build them. */
    @JvmStatic
    fun supportSendEvent(repository: IncodeWelcomeRepository, eventName: String, module: Modules?, params: Map<String, Any?>?) {
        send(repository, InterviewEvent(eventName, System.currentTimeMillis(), eventData(module, params)))
    }

    /**
     * Sends the event with [token] in place of the session's stored one, as the upload job does for
     * a session that may no longer be the current one.
     */
    @JvmStatic
    fun sendEventUsingCustomToken(
        token: String,
        repository: IncodeWelcomeRepository,
        event: Event,
        module: Modules?,
        params: Map<String, Any?>?,
    ) {
        val interviewEvent = InterviewEvent(event.value, System.currentTimeMillis(), eventData(module, params))
        val onSuccess = SendEventUsingCustomTokenOnSuccess(event)
        val onError = SendEventUsingCustomTokenOnError(event)
        repository.sendEvents(token, listOf(interviewEvent))
            .subscribeOn(Schedulers.io())
            .subscribe({ onSuccess(it) }, { onError(it) })
    }

    /** The screen is now the one on display: later events and results name it and its module. */
    @JvmStatic
    fun sendScreenOpened(repository: IncodeWelcomeRepository, screenName: ScreenName, module: Modules?) {
        repository.currentScreenName = screenName
        repository.currentModule = module
        sendEvent(repository, Event.SCREEN_OPENED, module, screenName)
    }

    @JvmStatic
    fun sendScreenClosed(repository: IncodeWelcomeRepository, screenName: ScreenName, module: Modules?) {
        sendEvent(repository, Event.SCREEN_CLOSED, module, screenName)
    }

    /** The user went on from [activity]'s screen. */
    @JvmStatic
    fun sendContinueEvent(repository: IncodeWelcomeRepository, activity: BaseActivity) {
        sendEvent(repository, Event.CONTINUE, activity.module, activity.screenName)
    }

    /** [activity]'s tutorial is on display for the ID of [idCategory] (the first or the second ID). */
    @JvmStatic
    fun sendTutorialShownEvent(repository: IncodeWelcomeRepository, activity: BaseActivity, idCategory: IdCategory?) {
        val params = screenValues(activity.screenName?.name)
        params[EventValues.ID_CATEGORY.value] = idCategory?.name
        sendEvent(repository, Event.TUTORIAL_SHOWN, activity.module, params)
    }

    /** The user was asked whether to leave [screenName]. */
    @JvmStatic
    fun sendExitPromptEvent(repository: IncodeWelcomeRepository, screenName: String, module: Modules?) {
        sendEvent(repository, Event.EXIT_PROMPT, module, screenValues(screenName))
    }

    /** The user answered the exit prompt of [screenName] with [action]. */
    @JvmStatic
    fun sendExitConfirmedEvent(repository: IncodeWelcomeRepository, screenName: String, module: Modules?, action: String) {
        val params = screenValues(screenName)
        params[EventValues.ACTION.value] = action
        sendEvent(repository, Event.EXIT_CONFIRMED, module, params)
    }

    /** [eventName] is the side detected (front or back ID detected), sent for the ID module. */
    @JvmStatic
    fun sendIdDetectedEvent(repository: IncodeWelcomeRepository, screenName: ScreenName?, eventName: String) {
        supportSendEvent(repository, eventName, Modules.ID, screenValues(screenName?.name))
    }

    /** [cameraFacing] is the camera API's facing id; the event names the facing (FRONT or BACK). */
    @JvmStatic
    fun sendCameraOpenedEvent(
        repository: IncodeWelcomeRepository,
        event: Event,
        module: Modules?,
        screenName: ScreenName?,
        cameraFacing: Int,
    ) {
        val params = screenValues(screenName?.name)
        params[EventValues.CAMERA_FACING.value] =
            CameraFacing.values().firstOrNull { it.cameraFacing == cameraFacing }?.name ?: cameraFacing
        sendEvent(repository, event, module, params)
    }

    /** The capture falls back to manual capture; [errorStates] are the states the auto capture met. */
    @JvmStatic
    fun sendSwitchToManualCaptureEvent(
        repository: IncodeWelcomeRepository,
        event: Event,
        module: Modules?,
        errorStates: List<String>?,
    ) {
        sendEvent(repository, event, module, errorStateValues(repository, errorStates))
    }

    /** The face processing states the video selfie met, in the order it met them. */
    @JvmStatic
    fun sendVideoSelfieProcessingEvent(
        repository: IncodeWelcomeRepository,
        event: Event,
        module: Modules?,
        processingStates: List<String>?,
    ) {
        sendEvent(repository, event, module, errorStateValues(repository, processingStates))
    }

    /** [logs] is the JSON of the frames the capture analysed. */
    @JvmStatic
    fun sendFrameLogsEvent(repository: IncodeWelcomeRepository, module: Modules?, logs: String?) {
        sendEvent(repository, Event.FRAME_LOGS, module, hashMapOf<String, Any?>(EventValues.LOGS.value to logs))
    }

    /** The recorded video about to be uploaded: its size and whether it holds audio. */
    @JvmStatic
    fun sendVideoUploadMetadataEvents(repository: IncodeWelcomeRepository, upload: Pair<File?, *>, audioEnabled: Boolean) {
        val params = screenValues(repository.currentScreenName?.name)
        upload.first?.let { params[EventValues.VIDEO_SIZE.value] = it.length() }
        params[EventValues.AUDIO_ENABLED.value] = audioEnabled
        sendEvent(repository, Event.VIDEO_SELFIE_VIDEO_METADATA, Modules.VIDEO_ONBOARDING, params)
    }

    /**
     * The event name a face processing state is logged under, or null for the states that only tell
     * the capture's progress (nothing found yet, getting ready, started, a face detected).
     */
    @JvmStatic
    fun faceProcessingStateToEvent(state: FaceProcessingUtils.FaceProcessingState?): String? = when (state) {
        null,
        FaceProcessingUtils.FaceProcessingState.EMPTY,
        FaceProcessingUtils.FaceProcessingState.NOT_READY,
        FaceProcessingUtils.FaceProcessingState.GET_READY,
        FaceProcessingUtils.FaceProcessingState.FACE_PROCESSING_STARTED,
        FaceProcessingUtils.FaceProcessingState.FACE_DETECTED -> null
        else -> lowerCamelCase(state.name)
    }

    /**
     * The event name an ID validation state is logged under: the states that refuse a frame or an
     * upload. Scanning, detection, progress and completion states give null.
     */
    @JvmStatic
    fun validationStateToEvent(state: ValidationState?): String? {
        if (state == null) return null
        val name = state.name
        val refused = name.endsWith("_ERROR") ||
            name.endsWith("_TOTAL_FAILURE") ||
            name.endsWith("_WRONG_SIDE") ||
            name.endsWith("_NOT_PASSING") ||
            name.startsWith("ID_PROCESSING_") ||
            state == ValidationState.ID_FRONT_NO_FACES_FOUND ||
            state == ValidationState.ID_FRONT_BACK_ID_DETECTED ||
            state == ValidationState.ID_BACK_FRONT_ID_DETECTED ||
            state == ValidationState.ID_TYPE_UNACCEPTABLE
        return if (refused) lowerCamelCase(name) else null
    }

    private fun send(repository: IncodeWelcomeRepository, interviewEvent: InterviewEvent) {
        repository.onInterviewEvent(interviewEvent)
        repository.sendEvent(interviewEvent)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { Timber.d("Event %s sent", interviewEvent.eventName) },
                { Timber.e(it, "Event %s not sent", interviewEvent.eventName) }
            )
    }

    private fun eventData(module: Modules?, params: Map<String, Any?>?): Map<String, Any> {
        val data = HashMap<String, Any>()
        params?.forEach { (key, value) -> if (value != null) data[key] = value }
        if (module != null && !data.containsKey(EventValues.MODULE.value)) {
            data[EventValues.MODULE.value] = module.name
        }
        return data
    }

    private fun screenValues(screenName: String?): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        if (screenName != null) params[EventValues.SCREEN_NAME.value] = screenName
        return params
    }

    private fun errorStateValues(repository: IncodeWelcomeRepository, errorStates: List<String>?): HashMap<String, Any?> {
        val params = screenValues(repository.currentScreenName?.name)
        params[EventValues.ERROR_STATES.value] = JSONArray(errorStates ?: emptyList<String>())
        return params
    }

    private fun lowerCamelCase(constantName: String): String {
        val parts = constantName.lowercase().split('_')
        return parts.first() + parts.drop(1).joinToString("") { part -> part.replaceFirstChar { it.uppercase() } }
    }
}
