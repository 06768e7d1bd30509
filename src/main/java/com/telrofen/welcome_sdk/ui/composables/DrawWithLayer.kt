package com.telrofen.welcome_sdk.ui.composables

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.nativeCanvas

// Runs the block inside a separate offscreen layer of the native canvas
internal fun DrawScope.drawWithLayer(block: DrawScope.() -> Unit) {
    val nativeCanvas = drawContext.canvas.nativeCanvas
    val saveLayer = nativeCanvas.saveLayer(null, null)
    block()
    nativeCanvas.restoreToCount(saveLayer)
}
