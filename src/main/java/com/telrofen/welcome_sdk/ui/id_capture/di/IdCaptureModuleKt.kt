/*
 * Declares a Koin module that builds IdCaptureViewModel instances, combining dependencies resolved
 * from the container with ones the caller passes as injection parameters.
 */
package com.telrofen.welcome_sdk.ui.id_capture.di

import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.IdCaptureViewModel
import org.koin.core.module.Module
import org.koin.dsl.module

fun idCaptureViewModelModule(): Module {
    return module {
        // A factory yields a new view model on every request, so callers never share an instance.
        factory { params ->
            // Arguments are resolved in this order; the two constructor parameters left out keep their defaults.
            IdCaptureViewModel(
                repository = get(),
                idScan = params.get(),
                screenRecordingInitializer = params.get(),
                camera = params.get(),
                selectedIdType = params.get(),
                activityActionsHandler = params.get(),
                audioPermissionHandler = params.get(),
                analytics = get(),

                openTokBinder = get(),
                frameLogger = get(),
                talkBackUtil = get(),
                autoCaptureTimeoutHandler = get {
                    // The caller's full parameter set is forwarded unchanged to the timeout
                    // handler's own definition.
                    params
                }
            )
        }
    }
}
