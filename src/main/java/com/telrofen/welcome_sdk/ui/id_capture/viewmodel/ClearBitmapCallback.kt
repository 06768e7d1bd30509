package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

/**
 * Callback that clears the bitmap callback on the frameAnalyzerWrapper.
 */
internal class ClearBitmapCallback(private val model: IdCaptureViewModel) : () -> Unit {
    override fun invoke() {
        // Passing null leaves no bitmap callback set on the wrapper.
        model.frameAnalyzerWrapper.setOnBitmapCallback(null)
    }
}
