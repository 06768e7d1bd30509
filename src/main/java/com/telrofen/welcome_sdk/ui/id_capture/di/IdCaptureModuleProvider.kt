package com.telrofen.welcome_sdk.ui.id_capture.di

import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureVersionGate
import org.koin.core.module.Module
import org.koin.dsl.module

object IdCaptureModuleProvider {

    /**
     * Returns an empty module when the camera dependency is not on the classpath,
     * otherwise the full ID capture module.
     */
    fun optionalIdCaptureModule(): Module {
        // Callers can load the result unconditionally; without the camera dependency, no
        // camera-backed definitions get registered.
        if (!IdCaptureVersionGate.doesCameraDependencyExist()) {
            return module { }
        }
        return idCaptureModule()
    }
}
