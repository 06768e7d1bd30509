package com.telrofen.welcome_sdk.modules

import com.telrofen.welcome_sdk.modules.exceptions.MissingModuleException
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException

/**
 * Configuration of one flow step. A module checks its place among the flow's modules before the flow
 * starts; the checks below throw at the first rule the order breaks.
 */
open class BaseModule(val module: Modules) {

    /** Checks this module's place in the flow; a module with no rule accepts any place. */
    @Throws(ModuleConfigurationException::class)
    open fun verifyConfiguration(modules: List<Modules>) {
    }

    /** This module must come after [required], which must be in the flow. */
    @Throws(ModuleConfigurationException::class)
    protected fun verifyIfAfter(modules: List<Modules>, required: Modules) {
        val requiredIndex = modules.indexOf(required)
        if (requiredIndex < 0) {
            throw MissingModuleException("$module needs $required in the flow")
        }
        if (requiredIndex > modules.indexOf(module)) {
            throw ModuleConfigurationException("$module must come after $required")
        }
    }

    /** This module must come after [first] or [second]; at least one of them must be in the flow. */
    @Throws(ModuleConfigurationException::class)
    protected fun verifyIfAfterEither(modules: List<Modules>, first: Modules, second: Modules) {
        val firstIndex = modules.indexOf(first)
        val secondIndex = modules.indexOf(second)
        if (firstIndex < 0 && secondIndex < 0) {
            throw MissingModuleException("$module needs $first or $second in the flow")
        }
        val ownIndex = modules.indexOf(module)
        if ((firstIndex < 0 || firstIndex > ownIndex) && (secondIndex < 0 || secondIndex > ownIndex)) {
            throw ModuleConfigurationException("$module must come after $first or $second")
        }
    }

    /** This module adds and processes data, so it can't come after the flow's approval. */
    @Throws(ModuleConfigurationException::class)
    protected fun verifyAddAndProcessDataNotAfterApprove(modules: List<Modules>) {
        val approveIndex = modules.indexOf(Modules.APPROVE)
        if (approveIndex >= 0 && approveIndex < modules.indexOf(module)) {
            throw ModuleConfigurationException("$module can't come after ${Modules.APPROVE}")
        }
    }
}
