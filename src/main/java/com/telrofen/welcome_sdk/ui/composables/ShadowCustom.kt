/*
 * Adds a modifier that paints a solid rectangle of the given color behind the content, shifted by
 * the offsets and softened by a normal blur mask when a radius is set, reusing one remembered
 * paint across draws.
 */
package com.telrofen.welcome_sdk.ui.composables

import android.graphics.BlurMaskFilter
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.extensions.dpToPx

internal fun Modifier.shadowCustom(
    color: Color = Color.Black,
    offsetX: Dp = 0.dp,
    offsetY: Dp = 0.dp,
    blurRadius: Dp = 0.dp
): Modifier = composed {
    val paint = remember { Paint() }
    val density = LocalDensity.current
    val blurRadiusPx = dpToPx(blurRadius.value, density)
    val filter = remember {
        // A zero radius gives no filter, so the rectangle keeps hard edges.
        if (blurRadius != 0.dp) BlurMaskFilter(blurRadiusPx, BlurMaskFilter.Blur.NORMAL) else null
    }
    val drawBehind = drawBehind {
        val frameworkPaint = paint.asFrameworkPaint()
        // Blur is only applied when a radius is given
        if (blurRadius != 0.dp) {
            frameworkPaint.maskFilter = filter
        }
        frameworkPaint.color = color.toArgb()
        val pX = offsetX.toPx()
        val pY = offsetY.toPx()
        drawIntoCanvas {
            // The rectangle matches the content size moved by the offsets; offsetX of 4dp at
            // density 2 spans x from 8 to width plus 8 pixels.
            it.drawRect(pX, pY, size.width + pX, size.height + pY, paint)
        }
    }
    drawBehind
}
