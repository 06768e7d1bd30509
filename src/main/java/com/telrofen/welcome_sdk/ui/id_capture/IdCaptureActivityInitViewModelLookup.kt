/*
 * Resolves an InitIdCaptureViewModel from Koin each time it is invoked, passing the stored
 * qualifier and optional parameters supplier to get. A KoinScopeComponent is served from its own
 * scope; any other component falls back to its Koin root scope, so this function object can be
 * handed out as a deferred lookup.
 */
package com.telrofen.welcome_sdk.ui.id_capture

import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

@JvmSuppressWildcards
internal class IdCaptureActivityInitViewModelLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?
) : () -> InitIdCaptureViewModel {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): InitIdCaptureViewModel {
        if (component is KoinScopeComponent) return component.scope.get<InitIdCaptureViewModel>(
            qualifier = qualifier,
            parameters = function
        )
        else return component.getKoin().scopeRegistry.rootScope.get<InitIdCaptureViewModel>(
            qualifier = qualifier,
            parameters = function
        )
    }
}
