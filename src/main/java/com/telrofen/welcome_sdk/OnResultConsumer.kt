package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.listeners.BiConsumer

internal class OnResultConsumer(private val consumer: BiConsumer<Any?, Any?>, private val welcome: IncodeWelcome) : BiConsumer<Any?, Any?> {

    override fun accept(correctedImage: Any?, image: Any?) {
        consumer.accept(correctedImage, image)
        welcome.advanceToNextModule()
    }
}
