package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.listeners.BiConsumer

internal class OnResultConsumer(private val consumer: BiConsumer, private val welcome: IncodeWelcome) : BiConsumer {

    override fun accept(correctedImage: Any?, image: Any?) {
        consumer.accept(correctedImage, image)
        welcome.advanceToNextModule()
    }
}
