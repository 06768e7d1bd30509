package com.telrofen.welcome_sdk.ui.tutorial

import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.WelcomeFlowTestBase
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode
import com.telrofen.welcome_sdk.data.remote.beans.WorkflowModuleConfiguration
import com.telrofen.welcome_sdk.data.remote.beans.WorkflowModuleWrapper
import com.telrofen.welcome_sdk.modules.NodeType
import com.telrofen.welcome_sdk.ui.camera.selfie.SelfieActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A selfie node whose configuration asks for the tutorial opens the selfie tutorial, which leads on to the selfie
 * camera (TutorialSelfieActivityTest follows it there).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SelfieTutorialStartTest : WelcomeFlowTestBase(plainRepository = true) {

    @Test
    fun selfieTutorialAskedForByTheServerOpensBeforeTheCamera() {
        val configuration = WorkflowModuleConfiguration.fromJson(JSONObject("""{"showTutorial":true,"captureAttempts":3}"""))
        val node = ResponseWorkflowNode("node-1", 0, NodeType.fromValue("module"), "wf-1", "root", "node-2",
            WorkflowModuleWrapper("SELFIE", true), configuration)

        welcome.handleWorkflows(app, RecordingListener(), FlowConfig.Builder().build(), node)

        val screens = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val tutorial = screens.single { it.component?.className == TutorialSelfieActivity::class.java.name }
        assertEquals(SelfieActivity::class.java, tutorial.getSerializableExtra(TutorialSelfieActivity.EXTRA_NEXT_SCREEN))
        assertFalse(screens.any { it.component?.className == SelfieActivity::class.java.name })
    }
}
