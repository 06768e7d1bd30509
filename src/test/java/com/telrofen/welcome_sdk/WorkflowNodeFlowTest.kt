package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode
import com.telrofen.welcome_sdk.data.remote.beans.WorkflowModuleWrapper
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.NodeType
import com.telrofen.welcome_sdk.results.NameResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.awaitMainLooper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A workflow node the server hands out, run by IncodeWelcome.handleWorkflows. A module node's success asks
 * the server for the next node through the repository's object graph, which needs the hidden strings, so the
 * success path isn't driven here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WorkflowNodeFlowTest : WelcomeFlowTestBase() {

    private val listener = object : RecordingListener() {
        override fun onOnboardingSectionCompleted(flowTag: String) { calls.add("section:$flowTag") }
    }

    private fun node(type: String, module: String) = ResponseWorkflowNode(
        "node-1", 0, NodeType.fromValue(type), "wf-1", "root", "node-2",
        WorkflowModuleWrapper(module, Modules.isSupported(module)), null,
    )

    @Test
    fun endNodeEndsTheWorkflowAsTheFlowsSection() {
        welcome.handleWorkflows(app, listener, FlowConfig.Builder().setFlowTag("kyc").build(), node("end", "NAME_CAPTURE"))

        assertEquals(listOf("section:kyc", "success"), calls)
        assertEquals(emptySet<String?>(), startedScreens())
    }

    @Test
    fun moduleNodeRunsItsModuleAndItsFailureEndsTheWorkflow() {
        welcome.handleWorkflows(app, listener, FlowConfig.Builder().build(), node("module", "NAME_CAPTURE"))

        assertEquals(
            setOf(TransitionActivity::class.java.name, "com.telrofen.welcome_sdk.ui.name.NameActivity"),
            startedScreens(),
        )
        assertEquals(Modules.NAME_CAPTURE, welcome.currentModule?.module)
        welcome.nameBus.onNext(NameResult(ResultCode.USER_CANCELLED))

        assertEquals(listOf("cancelled"), calls)
        assertNull(welcome.currentModule)
    }

    @Test
    fun governmentValidationNodeRunsAfterTheNodesBeforeIt() {
        welcome.handleWorkflows(app, listener, FlowConfig.Builder().build(), node("module", "GOVT_VALIDATION"))

        assertEquals(emptyList<String>(), calls)
        assertEquals(Modules.INE_VALIDATION, welcome.currentModule?.module)
        assertTrue(startedScreens().contains("com.telrofen.welcome_sdk.ui.government_validation.GovernmentValidationActivity"))
    }

    @Test
    fun workflowWhoseRootNodeTheServerRefusesEndsWithTheError() {
        val loopback = LoopbackRepository(app)
        try {
            var failure: Throwable? = null
            welcome.startWorkflow(app, object : IncodeWelcome.OnboardingListener() {
                override fun onError(error: Throwable) { failure = error }
            }, FlowConfig.Builder().build())
            awaitMainLooper { failure != null }

            assertEquals(401, (failure as retrofit2.HttpException).code())
            assertEquals(emptySet<String?>(), startedScreens())
        } finally {
            loopback.close()
        }
    }
}
