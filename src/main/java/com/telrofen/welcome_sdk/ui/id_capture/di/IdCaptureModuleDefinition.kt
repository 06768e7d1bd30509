/*
 * Builds the Koin module for ID capture, merging in a separate view-model module, and exposes it
 * to the JVM under the class name IdCaptureModuleKt.
 */
@file:JvmName("IdCaptureModuleKt")

package com.telrofen.welcome_sdk.ui.id_capture.di

import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureAnalytics
import com.telrofen.welcome_sdk.ui.id_capture.IdCaptureFrameLogger
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * Koin definitions for the ID capture feature; every entry is a factory.
 */
fun idCaptureModule(): Module = module {
    viewModelOf(::InitIdCaptureViewModel)
    // Merges idCaptureViewModelModule() into this module, so loading this module also loads its
    // definitions.
    includes(idCaptureViewModelModule())
    factory(definition = IdCaptureModuleAutoCaptureTimeoutHandlerDefinition)
    factory(definition = IdCaptureModuleIdCaptureRepositoryDefinition)
    factoryOf(::IdCaptureAnalytics)
    factory(definition = IdCaptureModuleIdCaptureKitAndroidDefinition)
    // Each injection hands the resolving scope and any caller parameters to
    // IdCaptureModuleFactory, whose result becomes the instance.
    factory { params -> IdCaptureModuleFactory(this, params) }
    factory(definition = IdCaptureCameraFactory)
    factoryOf(::IdCaptureFrameLogger)
}
