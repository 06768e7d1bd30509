package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.graphics.Bitmap

import kotlinx.coroutines.channels.ProducerScope

/**
 * Callback that handles sending a bitmap through a ProducerScope and closing it.
 */
internal class BitmapSendAndClose(private val scope: ProducerScope<Bitmap>) : (Bitmap) -> Unit {
    override fun invoke(bitmap: Bitmap) {
        // trySend never suspends, so a bitmap the channel cannot take is dropped; close then ends
        // the flow after one frame.
        scope.trySend(bitmap)
        scope.close()
    }
}
