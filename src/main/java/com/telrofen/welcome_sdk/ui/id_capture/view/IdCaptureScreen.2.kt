package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

// Converts a pixel value to density-independent pixels using the current density.
@Composable
public fun pxToDp(px: Float): Dp = with(LocalDensity.current) { px.toDp() }
