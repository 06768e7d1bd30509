package com.telrofen.welcome_sdk.ui.ekyb

import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.WelcomeFlowTestBase
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode
import com.telrofen.welcome_sdk.data.remote.beans.WorkflowModuleConfiguration
import com.telrofen.welcome_sdk.data.remote.beans.WorkflowModuleWrapper
import com.telrofen.welcome_sdk.modules.NodeType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The eKYB node of a workflow opens the eKYB screen told which parts of the business the server's configuration asks
 * for. The screen itself builds the repository from the base graph (hidden strings), so it isn't opened here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EKYBScreenStartTest : WelcomeFlowTestBase() {

    @Test
    fun screenIsToldWhichBusinessPartsTheServerAsksFor() {
        val configuration = WorkflowModuleConfiguration.fromJson(JSONObject("""{"checkAddress":true,"checkTaxId":true}"""))
        val node = ResponseWorkflowNode("node-1", 0, NodeType.fromValue("module"), "wf-1", "root", "node-2",
            WorkflowModuleWrapper("EKYB", true), configuration)

        welcome.handleWorkflows(app, RecordingListener(), FlowConfig.Builder().build(), node)

        val screen = startedIntentOf(EKYBActivity::class.java)
        assertEquals(listOf(false, true, true),
            listOf(EKYBActivity.EXTRA_SHOW_BUSINESS_NAME, EKYBActivity.EXTRA_SHOW_ADDRESS, EKYBActivity.EXTRA_SHOW_TAX_ID)
                .map { screen.getBooleanExtra(it, false) })
    }
}
