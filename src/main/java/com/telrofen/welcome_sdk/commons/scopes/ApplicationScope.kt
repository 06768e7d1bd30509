package com.telrofen.welcome_sdk.commons.scopes

import javax.inject.Scope

/** Dagger scope of objects that live as long as the application. */
@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationScope
