package com.telrofen.welcome_sdk.commons.extensions

/**
 * Kotlin extension for safe usage with Java boolean values.
 */
fun Boolean?.isTrue(): Boolean = this == true

fun Boolean?.isFalse(): Boolean = this == false

/** The value itself, as Java's Boolean.booleanValue() gives it. */
fun Boolean.booleanValue(): Boolean = this
