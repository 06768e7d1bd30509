/*
 * Draws a dimming overlay with a rounded see-through window over the capture view, taking the
 * overlay color as a Compose packed color value and the window's position and size as two floats
 * packed into each Long.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

private class CaptureFrameDrawer(
    private val overlayColor: Long,
    private val spotlightCornerRadiusPx: Float,
    private val spotlightTopLeft: Long,
    private val spotlightSize: Long,
) : Function1<DrawScope, Unit> {
    override fun invoke(drawScope: DrawScope) {
        // With no size argument, the rectangle covers the whole draw area from the origin.
        drawScope.drawRect(
            color = Color(overlayColor.toULong()),
            topLeft = Offset.Zero,
        )
        // SrcIn with a fully transparent source leaves zero alpha wherever the rounded rectangle
        // overlaps, cutting the window out of the overlay.
        drawScope.drawRoundRect(
            color = Color.Transparent,
            topLeft = Offset(
                Float.fromBits((spotlightTopLeft shr 32).toInt()),
                Float.fromBits(spotlightTopLeft.toInt())
            ),
            size = Size(
                Float.fromBits((spotlightSize shr 32).toInt()),
                Float.fromBits(spotlightSize.toInt())
            ),
            cornerRadius = CornerRadius(spotlightCornerRadiusPx),
            blendMode = BlendMode.SrcIn,
        )
    }
}
