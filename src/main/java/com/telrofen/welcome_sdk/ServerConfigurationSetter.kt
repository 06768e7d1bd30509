/*
 * Passes a received flow configuration straight to IncodeWelcome.setServerConfiguration, so that
 * setter can be used wherever a function from ResponseFlowConfiguration to Unit is expected.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowConfiguration

internal class ServerConfigurationSetter(
    private val welcome: IncodeWelcome,
) : Function1<ResponseFlowConfiguration, Unit> {
    override fun invoke(it: ResponseFlowConfiguration): Unit =
        applyConfiguration(it)

    private fun applyConfiguration(it: ResponseFlowConfiguration) {
        welcome.setServerConfiguration(it)
    }
}
