/*
 * Callback that advances the held IncodeWelcome to its next module.
 */
package com.telrofen.welcome_sdk

internal class AdvanceToNextModuleAction(private val welcome: IncodeWelcome) : () -> Unit {
    override fun invoke() {
        welcome.advanceToNextModule()
    }

}
