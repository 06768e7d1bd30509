/*
 * Returns the first FINISH_GPT module's text, or null when no module has that name.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import com.telrofen.welcome_sdk.modules.Modules

fun ResponseFlowConfiguration.values(): String? {
    this.moduleConfigurations.firstOrNull { it.moduleName == Modules.FINISH_GPT.name }?.let { module ->
        return (module.configuration as ModuleConfiguration.FinishGPTConfiguration).text
    }
    return null
}
