package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme

/** One tip of the ID capture's help: a picture, its title and a line under it. */
internal class HelpCarouselItem(
    val image: Painter,
    val title: String,
    val subtitle: String,
)

/** The help tips, one page each, swiped sideways; the dots under them show which page is on. */
@Composable
internal fun HelpCarousel(
    modifier: Modifier = Modifier,
    items: List<HelpCarouselItem>,
) {
    val pagerState = rememberPagerState { items.size }
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth()) { page ->
            Column(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                with(HelpCarouselContent(items[page])) { invoke() }
            }
        }
        Spacer(Modifier.height(16.dp))
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            repeat(items.size) { index ->
                val colors = IncodeTheme.colors()
                val color = if (index == pagerState.currentPage) {
                    colors.buttonPrimarySurfaceDefault
                } else {
                    colors.buttonPrimarySurfaceDisabled
                }
                Spacer(Modifier.size(8.dp).clip(CircleShape).background(color))
            }
        }
    }
}
