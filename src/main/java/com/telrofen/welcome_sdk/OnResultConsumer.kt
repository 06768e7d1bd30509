/*
 * Wraps a BiConsumer so the held IncodeWelcome advances to its next module only after the wrapped
 * consumer returns.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.listeners.BiConsumer

internal class OnResultConsumer<T, U>(private val consumer: BiConsumer<T, U>, private val welcome: IncodeWelcome) : BiConsumer<T, U> {

    override fun accept(correctedImage: T, image: U) {
        consumer.accept(correctedImage, image)
        welcome.advanceToNextModule()
    }
}
