/*
 * Builds the ID capture screen's top info block, a column whose height comes from a pixel value
 * converted to dp and whose width is 88% of its parent. Inside it, weighted spacers frame an
 * optional tinted icon, a centered title and an optional subtitle.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

@Composable
/**
 * Displays static top info title and content
 * */
private fun TopInfo(
    title: String,
    subtitle: String?,
    @DrawableRes icon: Int?,
    tint: Color?
) {
    // align in composition to the bottom of the parent component
    Column(
        modifier = Modifier
            .height(pxToDp(topInfoHeightPx()))
            .fillMaxWidth(0.88f),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // Free height is shared 2:1 between this spacer and the bottom one, so 90dp of slack gives
        // 60dp above the content and 30dp below.
        Spacer(Modifier.weight(1f))
        // Without an icon, a fixed spacer takes its place
        icon?.let {
            // With its 18dp bottom padding the icon takes 50dp of height, while the fallback
            // spacer takes 60dp.
            val modifier = Modifier
                .padding(bottom = 18.dp)
                .fillMaxWidth()
                .height(32.dp)
            // A null content description leaves the icon out of the accessibility tree, and with a
            // null tint it is drawn in its own colors.
            Image(
                modifier = modifier,
                painter = painterResource(id = icon),
                contentDescription = null,
                colorFilter = tint?.let { ColorFilter.tint(it) },
            )
        } ?: Spacer(Modifier.height(60.dp))

        Text(
            text = title,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = titleStyle(),
            modifier = Modifier
                .fillMaxWidth()
                .semantics {}
        )

        // A null subtitle adds nothing, but an empty string still adds an empty Text.
        subtitle?.let {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = subtitle,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = subtitleStyle()
            )
        }
        Spacer(Modifier.weight(0.5f))
    }
}
