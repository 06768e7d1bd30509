/*
 * Adapts an androidx Consumer of ResponseWorkflowNode into a Kotlin function. invoke forwards each
 * node to dispatch, which calls consumer.accept, and both update counters that every instance
 * shares through the companion object.
 */
package com.telrofen.welcome_sdk

import androidx.core.util.Consumer

import com.telrofen.welcome_sdk.data.remote.beans.ResponseWorkflowNode

internal class WorkflowNodeConsumer(
    private val consumer: Consumer<ResponseWorkflowNode>
    )
    :  (ResponseWorkflowNode) ->  Unit{
        override fun invoke(p1: ResponseWorkflowNode) {
        val i = stateB + 65
        stateA = i % 128
        val parity = i % 2
        dispatch(p1)
        if (parity != 0) {
            6 / 0
        }
        }
        private fun dispatch(p: ResponseWorkflowNode){
        val i = stateB + 67
        stateA = i % 128
        consumer.accept(p)
        // stateB gains 62 modulo 128 per call and stays odd, so i2 is odd and neither check
        // throws.
        val i2 = stateA + 123
        stateB = i2 % 128
        if (i2 % 2 == 0) {
            throw NullPointerException()
        }
        }

    // Counters driving the opaque predicates in this class.
    companion object {
        private var stateA: Int = 0
        private var stateB: Int = 1
    }
}
