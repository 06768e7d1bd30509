/*
 * Installs a frame-analyzer callback that sends each bitmap into a producer channel.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.graphics.Bitmap

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

internal class SingleNextCaptureProducer(
    private val model: IdCaptureViewModel
) {

    // Forwards each analyzed frame into the producer's channel.
    private class BitmapCaptureCallback(private val scope: ProducerScope<Bitmap>) : (Bitmap) -> Unit {
        override fun invoke(bitmap: Bitmap) {
            // trySend never suspends the analyzer thread, so a frame that cannot be sent is
            // dropped.
            scope.trySend(bitmap)
        }
    }

    suspend fun produce(scope: ProducerScope<Bitmap>) {
        model.frameAnalyzerWrapper.setOnBitmapCallback(BitmapCaptureCallback(scope))
        // Suspends until the channel closes or is cancelled, then runs ClearBitmapCallback.
        scope.awaitClose(ClearBitmapCallback(model))
    }
}
