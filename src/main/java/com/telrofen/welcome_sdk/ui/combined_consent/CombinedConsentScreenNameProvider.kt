/*
 * Acts as a lazy supplier that fetches a ScreenNameHolder from Koin on each call. Scope components
 * look it up in their own scope, and other components use the root scope of their Koin instance.
 * Both paths pass along the stored qualifier and parameters factory.
 */
package com.telrofen.welcome_sdk.ui.combined_consent

import com.telrofen.welcome_sdk.commons.ScreenNameHolder

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.component.KoinComponent
import org.koin.core.component.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class CombinedConsentScreenNameProvider(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?
) : () -> ScreenNameHolder {
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ScreenNameHolder {
        // No code here assigns counterB, so it stays 0: counterA becomes (0+3)%128 = 3, then 109
        // after a scoped lookup.
        counterA = (counterB + 3) % 128
        return if (component is KoinScopeComponent) {
            val holder = component.scope.get<ScreenNameHolder>(ScreenNameHolder::class, qualifier, parameters)
            counterA = (counterB + 109) % 128
            holder
        } else {
            // A component without its own scope falls back to the root scope.
            component.getKoin().scopeRegistry.rootScope
                .get<ScreenNameHolder>(ScreenNameHolder::class, qualifier, parameters)
        }
    }

    companion object {
        // Invocation counters; they do not affect the returned value.
        private var counterA: Int = 1
        private var counterB: Int = 0
    }
}
