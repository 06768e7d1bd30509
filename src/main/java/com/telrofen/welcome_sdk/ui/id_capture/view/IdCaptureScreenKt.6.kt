package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.commons.theme.LegacyColors

private var charBuffer: CharArray? = null
private var cameraFacingFlags: Long = 0L
internal var counter: Int = 0
internal var counterBackup: Int = 0
private val valueThreshold: Float = 0f
/**
 * Readers with no provider above them get 0f.
 */
private val LocalCameraFacing: ProvidableCompositionLocal<Float> = compositionLocalOf { 0f }

// Help card for ID capture: a close button, capture tips carousel, a scan button and a manual photo link.
@Composable
private fun HelpScreen(
    onCloseClick: () -> Unit,
    onScanClick: () -> Unit,
    onManualPhotoClick: () -> Unit,
) {
    val greyColorBackground = IncodeTheme.colors.surfaceNeutralLight
    val greyTextColor = LegacyColors.iconTint
    val clickableTextColor = IncodeTheme.colors.linkTextDefault

    // Modifier order matters here. The outer padding sits outside the grey card,
    // fillMaxWidth(0.9f) takes 90% of what is left after padding, and verticalScroll comes last so
    // the card shape stays fixed while the content scrolls. On a 400dp-wide screen, 400 − 48 =
    // 352dp, and 90% of that gives a card about 317dp wide.
    Box(
        modifier = Modifier
            .padding(
                horizontal = 24.dp,
                vertical = 40.dp,
            )
            .fillMaxWidth(0.9f)
            .wrapContentHeight()
            .background(
                color = greyColorBackground,
                shape = RoundedCornerShape(30.dp)
            )
            .verticalScroll(rememberScrollState()),
        contentAlignment = Alignment.Center,
    ) {
        // The padding comes before clickable, so the 18dp margin is not tappable and the tap
        // target is only the 34dp square.
        Box(
            modifier = Modifier
                .padding(18.dp)
                .size(34.dp)
                .align(Alignment.TopEnd)
                .clickable(onClick = onCloseClick),
            contentAlignment = Alignment.Center
        ) {
            // The tint recolours the close drawable. The cancel string gives screen readers a
            // label for this icon-only control.
            Image(
                painter = painterResource(id = R.drawable.onboard_sdk_close_button),
                contentDescription = stringResource(R.string.onboard_sdk_btn_cancel),
                colorFilter = ColorFilter.tint(greyTextColor)
            )
        }
        Column(
            modifier = Modifier
                .padding(top = 40.dp)
                .wrapContentHeight(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(R.string.onboard_sdk_id_capture_help_title),
                modifier = Modifier.fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = IncodeTheme.typography.title,
            )
            // With bounded height, the spacers weighted 1, 1 and 0.1 share leftover space 10 : 10
            // : 1. For example, 210dp of free space splits into 100dp, 100dp and 10dp.
            Spacer(Modifier.weight(1f))
            Text(
                text = stringResource(R.string.onboard_sdk_id_capture_help_subtitle),
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = IncodeTheme.typography.subtitle,
            )
            // painterResource and stringResource only work during composition, so the tips list is
            // built inline here. Items appear in this order.
            HelpCarousel(
                modifier = Modifier.fillMaxWidth(),
                items = listOf(
                    HelpCarouselItem(
                        image = painterResource(R.drawable.onboard_sdk_id_capture_help_align),
                        title = stringResource(R.string.onboard_sdk_id_capture_help_align_title),
                        subtitle = stringResource(R.string.onboard_sdk_id_capture_help_align_subtitle),
                    ),
                    HelpCarouselItem(
                        image = painterResource(R.drawable.onboard_sdk_id_capture_help_blur),
                        title = stringResource(R.string.onboard_sdk_id_capture_help_blur_title),
                        subtitle = stringResource(R.string.onboard_sdk_id_capture_help_blur_subtitle),
                    ),
                    HelpCarouselItem(
                        image = painterResource(R.drawable.onboard_sdk_id_capture_help_glare),
                        title = stringResource(R.string.onboard_sdk_id_capture_help_glare_title),
                        subtitle = stringResource(R.string.onboard_sdk_id_capture_help_glare_subtitle),
                    ),
                    HelpCarouselItem(
                        image = painterResource(R.drawable.onboard_sdk_id_capture_help_dark),
                        title = stringResource(R.string.onboard_sdk_id_capture_help_darkness_title),
                        subtitle = stringResource(R.string.onboard_sdk_id_capture_help_darkness_subtitle),
                    ),
                )
            )
            Spacer(Modifier.weight(1f))
            IncodeButton(
                modifier = Modifier
                    .padding(
                        start = 22.dp,
                        top = 20.dp,
                        end = 22.dp,
                        bottom = 4.dp,
                    )
                    .fillMaxWidth(),
                onClick = onScanClick,
                text = stringResource(R.string.onboard_sdk_id_capture_lets_scan),
            )
            Spacer(Modifier.weight(0.1f))
            // The padding is applied before clickable, so the 24dp top and 34dp bottom margins lie
            // outside the link's tap area.
            Text(
                text = stringResource(R.string.onboard_sdk_id_capture_help_manual_photo_button_text),
                modifier = Modifier
                    .padding(top = 24.dp, bottom = 34.dp)
                    .clickable(onClick = onManualPhotoClick),
                textAlign = TextAlign.Center,
                style = IncodeTheme.typography.link.copy(color = clickableTextColor)
            )
        }
    }
}
