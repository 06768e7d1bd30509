/*
 * Returns the ScreenNameHolder from Koin each time it is invoked, using the stored qualifier and
 * parameters supplier. Which scope answers is decided on each call: the component's own scope when
 * it is a KoinScopeComponent, otherwise the root scope of its Koin instance.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@JvmSuppressWildcards
internal class IdCaptureActivityScreenNameLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> com.telrofen.welcome_sdk.commons.ScreenNameHolder {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): com.telrofen.welcome_sdk.commons.ScreenNameHolder {
        // Nothing is cached in this class; every call goes back to Koin.
        if (component is KoinScopeComponent) return component.scope.get<com.telrofen.welcome_sdk.commons.ScreenNameHolder>(
            qualifier = qualifier,
            parameters = function
        )
        else return component.getKoin().scopeRegistry.rootScope.get<com.telrofen.welcome_sdk.commons.ScreenNameHolder>(
            qualifier = qualifier,
            parameters = function
        )
    }
}
