/*
 * Turns a fetched flow configuration into a deferred Completable that, when subscribed, builds the
 * flow config and applies it to IncodeWelcome. It first logs a finish event when asked to, then
 * sets up disk space, internal config, validation modules and the module sequence in a fixed
 * order.
 */
package com.telrofen.welcome_sdk

import android.content.Context
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowConfiguration
import com.telrofen.welcome_sdk.modules.Modules
import io.reactivex.Completable
import io.reactivex.CompletableSource

internal class SessionCreatedFlowAction(
    private val config: SessionConfig,
    private val modules: Modules?,
    private val welcome: IncodeWelcome,
    private val logFinish: Boolean,
    private val context: Context,
    private val wrapper: OnboardingListenerWrapper
) : (ResponseFlowConfiguration) -> CompletableSource {

    /**
     * Nothing is applied here. The returned source does its work only when a subscriber subscribes
     * to it.
     */
    override fun invoke(configuration: ResponseFlowConfiguration): CompletableSource {
        val step = stateCounter + 15
        stateCounterAlt = step % 128
        val parity = step % 2
        val source = createFlowActionbuildCompletable(configuration)
        if (parity != 0) {
            throw ArithmeticException("/ by zero")
        }
        return source
    }

    private fun createFlowActionbuildCompletable(configuration: ResponseFlowConfiguration): CompletableSource {
        val step = stateCounter + 107
        stateCounterAlt = step % 128
        val parity = step % 2
        // fromAction defers applyConfiguration until subscription and passes along the values
        // captured by the constructor.
        val source: CompletableSource = Completable.fromAction({ applyConfiguration(config, modules, welcome, configuration, logFinish, context, wrapper) })
        val endStep = stateCounter + 93
        stateCounterAlt = endStep % 128
        val endParity = endStep % 2
        return source
    }

    companion object {

        // Branch-selection counters updated alongside the flow setup.
        private var stateCounterAlt: Int = 0
        private var stateCounter:    Int = 1

        private fun applyConfiguration(config: SessionConfig, modules: Modules?, welcome: IncodeWelcome, configuration: ResponseFlowConfiguration, logFinish: Boolean, context: Context, wrapper: OnboardingListenerWrapper) {
            val step = stateCounter + 33
            stateCounterAlt = step % 128
            val parity = step % 2
            // The modules list is passed only when the session has an interviewId. Otherwise,
            // createFlowConfig receives null for it.
            val createFlowConfig = welcome.createFlowConfig(if (config.interviewId == null) {
                val nullStep = stateCounter + 51
                stateCounterAlt = nullStep % 128
                val nullParity = nullStep % 2
                null
            } else modules, configuration)
            // The finish event needs both the logFinish flag and an interviewId.
            if (logFinish && config.interviewId != null) {
                val logStep = stateCounterAlt + 113
                stateCounter = logStep % 128
                val logParity = logStep % 2
                welcome.logFinishGptEvent(config.interviewId)
                val loggedStep = stateCounterAlt + 51
                stateCounter = loggedStep % 128
                val loggedParity = loggedStep % 2
            }
            // Every later step uses the same createFlowConfig, and handleModules runs last, after
            // the internal config and validation modules have been set.
            welcome.calculateDiskSpace(context, createFlowConfig)
            welcome.setInternalConfig(config, createFlowConfig)
            welcome.setupValidationModules(createFlowConfig, config)
            welcome.handleModules(context, createFlowConfig, wrapper as IncodeWelcome.OnboardingListener)
        }
    }
}
