/*
 * Acts as a function on a workflow node response, handing it to IncodeWelcome.handleWorkflows
 * together with the context, listener and config it was built with.
 */
package com.telrofen.welcome_sdk

import android.content.Context
import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode

class RootWorkflowNodeHandler(private val welcome: IncodeWelcome, private val context: Context, private val listener: IncodeWelcome.OnboardingListener, private val config: FlowConfig) : (ResponseWorkflowNode) -> Unit {

    override fun invoke(response: ResponseWorkflowNode) {
        handleNode(response)
    }

    private fun handleNode(node: ResponseWorkflowNode) {
        welcome.handleWorkflows(context, listener, config, node)
    }

}
