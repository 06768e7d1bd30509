/*
 * Koin factory that creates the InitIdCaptureViewModel, which is returned as a plain ViewModel,
 * from the scope's permission manager, ID-capture analytics, screen-name holder and IdScan module.
 */
package com.telrofen.welcome_sdk.ui.id_capture.di

import androidx.lifecycle.ViewModel
import com.telrofen.welcome_sdk.commons.PermissionManager
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class InitIdCaptureViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
    /**
     * The IdCaptureAnalytics requested here is itself built by IdCaptureAnalyticsFactory when
     * registered so, and it shares the same ScreenNameHolder definition.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): ViewModel =
        InitIdCaptureViewModel(
            scope.get<PermissionManager>(),
            scope.get<IdCaptureAnalytics>(),
            scope.get<ScreenNameHolder>(),
            scope.get<IdScan>()
        )
}
