package com.telrofen.welcome_sdk.commons.extensions

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/**
 * Converts a dp value to pixels (px) for the given [density]
 */
fun dpToPx(dp: Float, density: Density): Float {
	return with(density) {
		dp.dp.toPx()
	}
}
