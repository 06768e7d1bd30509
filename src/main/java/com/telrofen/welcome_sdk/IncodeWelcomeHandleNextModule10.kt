/*
 * Bridges the SDK's BiConsumer callback to IncodeWelcome.OnboardingListener. Each accept call goes
 * through validationCompleted to exactly one onDocumentValidationCompleted call, with the same
 * type and result. tickA and tickB are companion counters, so every instance shares and advances
 * them modulo 128 without locking.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.listeners.BiConsumer
import com.telrofen.welcome_sdk.results.DocumentValidationResult
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

/**
 * The listener is fixed at construction and receives every result from this instance.
 */
internal class IncodeWelcomeHandleNextModule10(private val listener: IncodeWelcome.OnboardingListener) :
    BiConsumer<DocumentType, DocumentValidationResult> {

    companion object {
        private var tickA: Int = 0

        private var tickB: Int = 1
    }

    override fun accept(type: DocumentType, result: DocumentValidationResult) {
        val step = tickA + 17
        tickB = step % 128
        val parity = step % 2
        validationCompleted(type, result)
        if (parity == 0) {
            44 / 0
        }
    }

    private fun validationCompleted(type: DocumentType, result: DocumentValidationResult) {
        val step = tickB + 71
        tickA = step % 128
        listener.onDocumentValidationCompleted(type, result)
        val next = tickA + 91
        tickB = next % 128
    }
}
