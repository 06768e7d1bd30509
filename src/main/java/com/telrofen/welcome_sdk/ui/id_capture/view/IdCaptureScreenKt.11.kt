/*
 * Renders an ID-capture shot counter as a centred rounded tile, and keeps float-state accessors
 * that advance two shared modulo-128 counters on each read or write. readFloat returns the state's
 * value unchanged and writeFloat stores the given value, while the counters only steer which
 * branch runs.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme

private lateinit var hiddenChars: CharArray
private var counterBits = (0L xor (0L shr 32)) + (1683507861 shr 25) - (0L xor (0L shr 32)) - (405229515 shr 31)

// Counters advanced on each call; their parity selects the branch taken.
internal var stateIndex = 74
internal var maskIndex = 5

/**
 * The unit expression evaluates to 0 and the value is 0.0f, so this yields 0f, and coerceAtMost
 * keeps it at or below zero.
 */
private val dimension = TypedValue.applyDimension(((1 shr 15) + 0).toInt(), 0.0f, DisplayMetrics()).coerceAtMost(0.0f)
/**
 * Consumers read dimension whenever no provider sets this local.
 */
private val floatLocal: ProvidableCompositionLocal<Float> = compositionLocalOf { dimension }

private fun readFloat(state: MutableFloatState): Float {
    // With maskIndex 5, stateIndex becomes 100 and maskIndex then becomes (100 + 113) % 128 = 85.
    val i = maskIndex + 95
    stateIndex = i % 128
    val floatValue = state.floatValue
    val i2 = stateIndex + 113
    maskIndex = i2 % 128
    return floatValue
}

private fun writeFloat(state: MutableFloatState, f: Float) {
    val i = maskIndex + 101
    stateIndex = i % 128
    // With maskIndex 5, i is 106, so the even path stores f and returns; both paths store f before
    // anything else.
    if (i % 2 != 0) {
        state.floatValue = f
        throw NullPointerException()
    }
    state.floatValue = f
}

// Shows the remaining shot count in a rounded box centred in a full-width row
// whose height follows the given size.
@Composable
private fun ShooterCounter(count: Int, containerSize: Size) {
    // The cast to Float throws if resolveDimension returns any other type, and the row height
    // follows containerSize.height converted to dp.
    Box(
        modifier = Modifier
            .padding(
                top = pxToDp(
                    resolveDimension(
                        arrayOf<Any?>(currentComposer),
                        571947417,
                        -571947416,
                        System.currentTimeMillis().toInt()
                    ) as Float
                )
            )
            .height(pxToDp(containerSize.height))
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // The tile is a fixed 92 by 88 dp, whatever containerSize is.
        Box(
            modifier = Modifier
                .size(92.dp, 88.dp)
                .background(IncodeTheme.colors.surfaceSecondary900, RoundedCornerShape(14.dp)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = count.toString(),
                textAlign = TextAlign.Center,
                style = IncodeTheme.typography.display.copy(fontSize = 50.sp)
            )
        }
    }
}
