package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R

/** The Incode logo at the foot of a module screen. */
@Composable
internal fun IncodeFooter(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.onboard_sdk_incode_logo),
        contentDescription = null,
        modifier = modifier.height(16.dp),
        contentScale = ContentScale.FillHeight
    )
}
