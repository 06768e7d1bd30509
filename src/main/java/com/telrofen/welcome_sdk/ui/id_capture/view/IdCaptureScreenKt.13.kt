/*
 * Draws an ID-capture hint card: an outer column whose height comes from `topMargin()` through
 * `pxToDp`, holding a rounded card with a gradient border. Inside the card is a row with two
 * centered text lines and a looping Lottie animation. `mainText` becomes the accessible heading,
 * `secondaryText` uses the subtitle style, and `animationResId` is loaded as a raw-resource Lottie
 * composition.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.telrofen.welcome_sdk.commons.theme.LegacyColors

private var hintChars: CharArray? = null
private var cameraFacingBits: Long = 0L

internal var buildConfigIndex: Int = 0
internal var maskThreshold: Int = 0
private val hintSize: Float = 0f

private val cameraFacingLocal: ProvidableCompositionLocal<Float> = compositionLocalOf { 0f }

/**
 * `animationResId` must name a raw resource that holds Lottie JSON. Both texts are cut with an
 * ellipsis instead of growing the card.
 */
@Composable
private fun CaptureHintBox(
    mainText: String,
    secondaryText: String,
    animationResId: Int
) {
    // `systemBarsPadding` comes before `height`, so the system-bar insets are added around the
    // margin-derived height rather than taken out of it. The column spans 88% of the parent's
    // width.
    Column(
        modifier = Modifier
            .systemBarsPadding()
            .height(pxToDp(topMargin()))
            .fillMaxWidth(0.88f),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start
    ) {
        // Both the border and the background use this one shape, so the fill follows the outline's
        // corners exactly.
        val containerShape = RoundedCornerShape(28.dp)
        // The padding comes after the border and background, so it insets only the content. The
        // bottom padding is zero, which lets the bottom-aligned animation reach the card's lower
        // edge. With `aspectRatio(2.6f)`, a card 260.dp wide is asked for 100.dp of height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(2.6f)
                .wrapContentHeight()
                .border(
                    width = 2.dp,
                    brush = Brush.linearGradient(
                        listOf(
                            LegacyColors.borderGradientStart(),
                            LegacyColors.borderGradientEnd()
                        )
                    ),
                    shape = containerShape
                )
                .background(color = LegacyColors.cardBackground(), shape = containerShape)
                .padding(start = 20.dp, top = 18.dp, end = 22.dp, bottom = 0.dp),
        ) {
            // The upper bound stays 10.dp below the outer column's height, which comes from the
            // same top margin.
            Row(
                modifier = Modifier.heightIn(
                    min = 140.dp,
                    max = pxToDp(topMargin()) - 10.dp
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The text column gets weight 1f, so it takes whatever width remains after the
                // animation measures its wrapped width.
                Column(
                    modifier = Modifier.fillMaxHeight().weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The heading semantics let accessibility services announce this line as a
                    // heading. It is centered because `fillMaxWidth` overrides the column's Start
                    // alignment.
                    Text(
                        text = mainText,
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics { heading() },
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        style = LocalTextStyle.current,
                    )
                    Text(
                        text = secondaryText,
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        style = hintSubtitleTextStyle(),
                    )
                }
                // `composition` is null until the resource has been parsed, and the animation
                // below draws from whatever is current.
                val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(animationResId))
                // With `Int.MAX_VALUE` iterations and `isPlaying` set to true, the animation keeps
                // looping for as long as this is composed.
                val lottieState = animateLottieCompositionAsState(
                    composition,
                    isPlaying = true,
                    iterations = Int.MAX_VALUE
                )
                // The state is read inside a remembered lambda, so each progress read happens when
                // `LottieAnimation` draws instead of recomposing this row on every frame.
                val progress = remember(lottieState) {
                    { lottieState.value }
                }
                // `FillHeight` scales the animation to the row's height, and its width follows
                // from that scale.
                LottieAnimation(
                    composition = composition,
                    progress = progress,
                    modifier = Modifier
                        .wrapContentWidth()
                        .padding(start = 8.dp)
                        .align(Alignment.Bottom),
                    contentScale = ContentScale.FillHeight
                )
            }
        }
    }
}
