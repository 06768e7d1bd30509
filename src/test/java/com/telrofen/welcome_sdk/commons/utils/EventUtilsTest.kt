package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.InterviewEventResult
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationState
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Events as the screens send them: to the app's event listeners and to the loopback server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EventUtilsTest {

    @get:Rule
    val session = ScreenServerSession("flow-1", "event-utils-test", ioOnCallingThread = true)

    @Test
    fun screenOpenedReachesTheAppAndTheSessionAndBecomesTheCurrentScreen() {
        val heard = mutableListOf<InterviewEventResult>()
        val subscription = IncodeWelcome.getInstance().interviewEventResultBus.subscribe { heard.add(it) }

        EventUtils.sendScreenOpened(session.repository, ScreenName.EKYC_PROGRESS, Modules.EXTERNAL_VERIFICATION)
        subscription.dispose()

        assertEquals(listOf("screenOpened"), heard.map { it.eventName })
        val sent = session.session.events.single()
        assertEquals("screenOpened", sent.get("eventName").asString)
        val data = sent.getAsJsonObject("eventData")
        assertEquals("EKYC_PROGRESS", data.get("screenName").asString)
        assertEquals("EXTERNAL_VERIFICATION", data.get("module").asString)
        assertEquals(ScreenName.EKYC_PROGRESS, session.repository.currentScreenName)
        assertEquals(Modules.EXTERNAL_VERIFICATION, session.repository.currentModule)
    }

    @Test
    fun tutorialShownNamesTheScreenItsModuleAndWhichIdItIsFor() {
        val tutorial = object : BaseActivity() {
            override val screenName: ScreenName = ScreenName.TUTORIAL_FRONT_SECOND_ID
            override val module: Modules = Modules.ID
        }

        EventUtils.sendTutorialShownEvent(session.repository, tutorial, IdCategory.SECOND)

        val sent = session.session.events.single()
        assertEquals("tutorialShown", sent.get("eventName").asString)
        val data = sent.getAsJsonObject("eventData")
        assertEquals("TUTORIAL_FRONT_SECOND_ID", data.get("screenName").asString)
        assertEquals("ID", data.get("module").asString)
        assertEquals("SECOND", data.get("idCategory").asString)
    }

    @Test
    fun onlyStatesThatRefuseACaptureAreLogged() {
        assertNull(EventUtils.faceProcessingStateToEvent(FaceProcessingUtils.FaceProcessingState.FACE_DETECTED))
        assertEquals("eyesClosed", EventUtils.faceProcessingStateToEvent(FaceProcessingUtils.FaceProcessingState.EYES_CLOSED))
        assertNull(EventUtils.validationStateToEvent(ValidationState.ID_FRONT_DETECTED))
        assertNull(EventUtils.validationStateToEvent(ValidationState.SCAN_ID_BACK))
        assertEquals("idBackWrongSide", EventUtils.validationStateToEvent(ValidationState.ID_BACK_WRONG_SIDE))
        assertEquals("idFrontBackIdDetected", EventUtils.validationStateToEvent(ValidationState.ID_FRONT_BACK_ID_DETECTED))
    }
}
