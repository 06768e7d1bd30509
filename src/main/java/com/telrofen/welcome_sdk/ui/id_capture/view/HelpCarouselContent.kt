/*
 * Renders one help carousel page from a HelpCarouselItem: an image, then a bold title and a grey
 * subtitle, each centred, full width and cut with an ellipsis after two lines. The ColumnScope
 * receiver means it can only be called inside a column, which stacks the three elements
 * vertically.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme

internal class HelpCarouselContent(private val item: HelpCarouselItem) {

    @Composable
    operator fun ColumnScope.invoke() {

        // A null contentDescription makes the image decorative, so accessibility services read
        // only the title and subtitle.
        Image(item.image, contentDescription = null)

        // The top padding of 20dp separates the title from the image, and the bottom padding of
        // 4dp is the only gap before the subtitle.
        Text(
            text = item.title,
            modifier = Modifier
                .padding(top = 20.dp, bottom = 4.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = IncodeTheme.typography.textRegular14Bold
        )

        Text(
            text = item.subtitle,
            modifier = Modifier
                .fillMaxWidth(),
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = IncodeTheme.typography.textRegular14Grey
        )
    }
}
