/*
 * Koin definition factory that builds an IdCaptureAnalytics from the scope's repository and
 * ScreenNameHolder; the definition parameters are not used.
 */
package com.telrofen.welcome_sdk.ui.id_capture.di

import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IdCaptureAnalyticsFactory : (Scope, ParametersHolder) -> IdCaptureAnalytics {
    override fun invoke(scope: Scope, params: ParametersHolder): IdCaptureAnalytics =
        IdCaptureAnalytics(
            scope.get<IncodeWelcomeRepository>(),
            scope.get<ScreenNameHolder>()
        )
}
