package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.InterviewEventResult
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import org.json.JSONArray
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * What the capture screen reports: the screen follows the document side, and the switch to manual
 * capture tells the app and the server which faults auto capture met. (The upload of a side can't
 * run here: IncodeWelcomeRepository.getInterviewId throws on its first call, before the request.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IdCaptureAnalyticsTest {

    @get:Rule
    val session = ScreenServerSession("flow-1", "id-capture-test", ioOnCallingThread = true)

    @Test
    fun switchToManualCaptureReportsTheFaultsAutoCaptureMet() {
        val screenNameHolder = ScreenNameHolder()
        val analytics = IdCaptureAnalytics(session.repository, screenNameHolder)
        val heard = mutableListOf<InterviewEventResult>()
        val subscription = IncodeWelcome.getInstance().interviewEventResultBus.subscribe { heard.add(it) }

        analytics.trackUIStateUpdateIfNeeded(
            CaptureUiState(),
            CaptureUiState(captureFrameSpec = CaptureUiState.CaptureFrameSpec.from(DocumentType.BACK_ID, false)),
        )
        analytics.storeEventValue("blur")
        analytics.storeEventValue(null)
        analytics.storeEventValue("glare")
        analytics.sendSwitchToManualEvent(DocumentType.BACK_ID, null, IdScan.IdType.ID)
        subscription.dispose()

        assertEquals(com.telrofen.welcome_sdk.ScreenName.BACK_ID_CAMERA_CAPTURE, screenNameHolder.stateFlow.value)
        val switched = heard.single { it.eventName == "switchToManualCaptureBackId" }
        assertEquals(JSONArray(listOf("blur", "glare")).toString(), switched.eventData!!["errorStates"].toString())
        assertEquals("BACK_ID_CAMERA_CAPTURE", switched.eventData!!["screenName"])
    }
}
