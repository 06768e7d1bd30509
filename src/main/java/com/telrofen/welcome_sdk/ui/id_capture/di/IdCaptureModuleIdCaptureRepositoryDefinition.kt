/*
 * Builds an IdCaptureRepository entirely from the Koin container and takes nothing from the
 * definition parameters. Its coroutine scope is resolved under CoreModuleQualifer's coroutine
 * scope qualifier, so a scope must be registered with that qualifier.
 */
package com.telrofen.welcome_sdk.ui.id_capture.di

import com.telrofen.welcome_sdk.di.CoreModuleQualifer
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureRepository

import org.koin.core.definition.Definition
import org.koin.core.qualifier.Qualifier

@JvmField
val IdCaptureModuleIdCaptureRepositoryDefinition: Definition<IdCaptureRepository> = {
        parameters ->
    IdCaptureRepository(
        idScan = get(),
        incodeWelcome = get(),
        talkBackUtil = get(),
        delayedOnboardingHandler = get(),
        delayedOnboardingRepository = get(),
        incodeWelcomeRepository = get(),
        deviceEnvironmentChecker = get(),
        connectivityChecker = get(),
        coroutineScope = get(qualifier = CoreModuleQualifer.coroutineScopeQualifier() as Qualifier)
    )
}
