/*
 * Koin definition factory that assembles an IdCaptureFrameLogger from four scope-resolved
 * dependencies: the repository, the IdScan module, the document analyzer config and
 * IdCaptureKitAndroid.
 */
package com.telrofen.welcome_sdk.ui.id_capture.di

import com.telrofen.camera.analysis.document.DocumentAnalyzer
import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class IdCaptureFrameLoggerFactory : (Scope, ParametersHolder) -> IdCaptureFrameLogger {
    /**
     * Each get fails if its type has no definition in the scope, so all four must be registered
     * first.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): IdCaptureFrameLogger =
        IdCaptureFrameLogger(
            scope.get<IncodeWelcomeRepository>(),
            scope.get<IdScan>(),
            scope.get<DocumentAnalyzer.Config>(),
            scope.get<IdCaptureKitAndroid>()
        )
}
