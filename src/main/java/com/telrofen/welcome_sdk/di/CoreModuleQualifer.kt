package com.telrofen.welcome_sdk.di

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.named

/** Qualifiers of the core module's bindings whose type other bindings share. */
object CoreModuleQualifer {

    /** The SDK's own coroutine scope, apart from any other CoroutineScope binding. */
    fun coroutineScopeQualifier(): Qualifier = named("coroutineScope")
}
