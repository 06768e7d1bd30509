/*
 * Returns the IdCaptureKitAndroid held by the IncodeWelcome singleton's repository component and
 * ignores any definition parameters.
 */
package com.telrofen.welcome_sdk.ui.id_capture.di

import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import com.telrofen.welcome_sdk.IncodeWelcome

import org.koin.core.definition.Definition

@JvmField
val IdCaptureModuleIdCaptureKitAndroidDefinition: Definition<IdCaptureKitAndroid> = {
        _ ->
    IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.idCaptureKitAndroid
}
