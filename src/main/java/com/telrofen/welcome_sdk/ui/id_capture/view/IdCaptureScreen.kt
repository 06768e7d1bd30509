/*
 * Draws the ID capture step in Jetpack Compose. IdCaptureScreen gets the document analyzer, the
 * camera and an IdCaptureViewModel from Koin, collects the view model's state, and hands it with
 * an event callback to CaptureScreenContent. That composable stacks the camera view, capture
 * frame, hints, info text, buttons, help card and loader according to CaptureUiState. Taps travel
 * back as IdCaptureUiEvent values through that callback, either directly or through the help
 * actions that wrap it. The frame geometry is shared: computeFrameSize sizes the frame from 88% of
 * the view width, and topMargin puts its top at the view height divided by LocalTopMarginRatio, so
 * the frame, flash, counter, laser, TopInfo and CaptureHintBox line up. Some transition labels and
 * an error message are rebuilt at runtime by decodeString, and a few state accessors go through
 * dispatch.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.commons.theme.IncodeTypefaceTokens
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.platform.LocalContext
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentAnalyzer
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.ui.id_capture.AudioPermissionHandler
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.IdCaptureViewModel
import com.telrofen.welcome_sdk.ui.id_capture.viewmodel.InitIdCaptureViewModel
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import org.koin.core.parameter.parametersOf
import androidx.compose.ui.graphics.drawscope.Stroke
import com.telrofen.welcome_sdk.commons.theme.LegacyColors
import com.telrofen.welcome_sdk.ui.composables.drawWithLayer
import kotlinx.coroutines.launch
import android.graphics.ImageFormat
import android.os.SystemClock
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecodeCursor
import java.lang.reflect.Method
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.semantics.contentDescription
import com.telrofen.welcome_sdk.ui.id_capture.AnalyzingDocumentModel
import android.media.AudioTrack
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.viewinterop.AndroidView
import com.telrofen.welcome_sdk.ui.composables.shadowCustom
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.layout.FixedScale
import androidx.compose.ui.layout.onPlaced
import com.airbnb.lottie.compose.LottieConstants
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import androidx.compose.animation.core.animate
import kotlinx.coroutines.delay
import android.util.DisplayMetrics
import android.util.TypedValue
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.unit.sp
import androidx.annotation.DrawableRes
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.LocalTextStyle
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.semantics.heading
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.tooling.preview.Preview
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieAnimationState
import com.airbnb.lottie.compose.LottieCompositionResult
import kotlinx.coroutines.flow.MutableStateFlow
import java.nio.ByteBuffer
import androidx.compose.runtime.Composer

private val hintSpacing = 2.dp

/**
 * Divisor for the frame's vertical position. Both topMargin and CameraCaptureFrame read it, so
 * providing a different value moves the drawn frame and every element placed by topMargin
 * together. With the default of 3.6 and a 2000 px tall view, the frame top lands at about 555.6
 * px.
 */
val LocalTopMarginRatio: ProvidableCompositionLocal<Float> = compositionLocalOf { TOP_MARGIN_RATIO }

// The frame's top sits at the view's height over this ratio (the value DefaultTopMarginRatio gives).
private const val TOP_MARGIN_RATIO = 3.6f

// Height of the hosting view divided by the provided top margin ratio.
@Composable
private fun topMargin(): Float {
    // The height is read from the hosting View while composing, so the result is whatever height
    // the view reports at that moment.
    val view = LocalView.current
    // Worked example: a 2000 px view with the default ratio gives 2000 / 3.6 ≈ 555.6 px. Callers
    // convert this with pxToDp before using it as an offset, padding or height.
    return view.height.toFloat() / LocalTopMarginRatio.current
}

// Body text style in the inverted body color at the 20 size token.
@Composable
private fun invertedBodyTextStyle(): TextStyle =
    IncodeTheme.typography.body.copy(
        color = IncodeTheme.colors.textBodyInvert,
        fontSize = IncodeTypefaceTokens.size20
    )

// Converts a pixel value to density-independent pixels using the current density.
@Composable
public fun pxToDp(px: Float): Dp = with(LocalDensity.current) { px.toDp() }

// Height of the hosting view in pixels; 0 before layout.
private val screenHeight: Float
    @Composable get() = LocalView.current.height.toFloat()

// How far above the bottom of the screen the fill-the-frame hint rests, before its own offset.
private val HintBaseInset = 124.dp

// The frame's border: white while scanning, the success colour once captured, the destructive
// colour on an error.
@Composable
private fun CaptureUiState.CaptureFrameBorderColor.toBorderColor(): Color = when (this) {
    CaptureUiState.CaptureFrameBorderColor.WHITE -> IncodeTheme.colors.textBodyInvert
    CaptureUiState.CaptureFrameBorderColor.GREEN -> IncodeTheme.colors.positive600
    CaptureUiState.CaptureFrameBorderColor.RED -> colorResource(R.color.onboard_sdk_state_destructive)
}

// The info icon takes the colour of the frame it describes.
@Composable
private fun CaptureUiState.CaptureFrameBorderColor.toIconColor(): Color = toBorderColor()

// Rounded capture frame over a blurred layer; the frame animates towards [size].
@Composable
private fun CameraCaptureFrame(
    color: Color,
    size: Size,
    blurColor: Color = LegacyColors.getIdBlurThreshold(),
) {
    // These two states only seed the Animatables on the first composition. Later sizes reach the
    // drawing through the animation, not through these states.
    var animateHeight by remember { mutableFloatStateOf(size.height) }
    var animateWidth by remember { mutableFloatStateOf(size.width) }

    // Starting at the first size means the frame appears at full size without animating. Only
    // later changes to size spring from the current animated value.
    val animatableHeight = remember { Animatable(animateHeight) }
    val animatableWidth = remember { Animatable(animateWidth) }

    // The effect is keyed on size, so a new size cancels any running animation and springs from
    // wherever the frame currently is. Width and height run in separate child coroutines, so they
    // move at the same time and neither waits for the other.
    LaunchedEffect(size) {
        // These are the values of Spring.DampingRatioLowBouncy and Spring.StiffnessLow: a fairly
        // slow settle with a small overshoot past the target.
        val spring = spring<Float>(dampingRatio = 0.75f, stiffness = 200f)
        launch {
            animatableWidth.animateTo(size.width, spring)
            animateWidth = size.width
        }
        launch {
            animatableHeight.animateTo(size.height, spring)
            animateHeight = size.height
        }
    }
    // Despite its name, this holds the top margin ratio. The frame's top is the canvas height
    // divided by it, which matches topMargin() when this Box fills the hosting view.
    val densityFactor = LocalTopMarginRatio.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .drawWithContent {
                // The children are drawn first, so the tint and border below paint over them.
                drawContent()
                // This local shadows DrawScope.size. The frame uses the animated values, while
                // `this.size` below still means the whole canvas.
                val size = Size(
                    width = animatableWidth.value,
                    height = animatableHeight.value,
                )
                // Same 10dp corner radius as the clipped capture image and the flash box in
                // CameraPreviewWithOverlay, so all three outlines match.
                val cornerSize = 10.dp.toPx()
                // The frame is centred horizontally. Worked example: a 1080 px canvas with a 950
                // px frame gives x = 65 px, and a 2000 px canvas with ratio 3.6 gives y ≈ 555.6
                // px.
                val topLeft = Offset(
                    x = (this.size.width - animatableWidth.value) / 2f,
                    y = (this.size.height / densityFactor),
                )
                // Blurred background with the frame area cut out
                drawWithLayer {
                    // The tint is drawn inside its own layer, so the Clear blend below erases only
                    // this tint. The camera view underneath shows through the hole.
                    drawRect(color = blurColor)
                    // BlendMode.Clear sets the rounded frame area of the layer to transparent,
                    // whatever colour is passed here.
                    drawRoundRect(
                        color = Color.Transparent,
                        topLeft = topLeft,
                        size = size,
                        cornerRadius = CornerRadius(cornerSize),
                        blendMode = BlendMode.Clear,
                    )
                }

                // The border is drawn after and outside the layer, so the Clear step cannot erase
                // it. The 2dp stroke is centred on the frame edge, half inside and half outside.
                drawRoundRect(
                    color = color,
                    topLeft = topLeft,
                    size = size,
                    cornerRadius = CornerRadius(cornerSize),
                    style = Stroke(width = 2.dp.toPx())
                )
            },
    )
}

private lateinit var encodedChars: CharArray
/**
 * decodeString passes this seed to the reflective step together with each character's index and
 * key.
 */
private var decodeSeed: Long = 0
/**
 * flowSeed and flowState are advanced modulo 128 in decodeString, and their parity picks the
 * branch taken.
 */
private var flowSeed = 0
private var flowState = 0
internal var flowFlag = 0

// Rebuilds a string from the encoded character table; the transform steps are resolved reflectively and cached.
private fun decodeString(key: Char, offset: Int, length: Int, result: Array<Any?>) {
    // Every throwable raised in the body, including the unwrapped reflective cause, ends at the
    // outer catch and leaves through rethrow unchanged.
    try {
        // Nothing in this function increments cursor.index. Each pass relies on the method invoked
        // with the cursor, cached under -889968282, to move the index forward, and both loops stop
        // once the index reaches length.
        val cursor = DecodeCursor()
        // The first phase fills one transformed value per output character. The second phase
        // narrows each value to a Char.
        val longs = LongArray(length)
        cursor.index = 0
        var error: Throwable? = null
        // First phase: when the index reaches length, the cursor is reset and the inner loop
        // converts longs to chars. The outer loop is left only by a return or by a break after a
        // failed call.
        while (true) {
            if (cursor.index >= length) {
                val chars = CharArray(length)
                cursor.index = 0
                val i2 = flowSeed + 101
                flowState = i2 % 128
                val i3 = i2 % 2
                while (true) {
                    if (cursor.index >= length) {
                        // Once every position is converted, the string goes into result[0].
                        // Callers pass a one-slot array and cast that slot to String.
                        val s = String(chars)
                        val i4 = flowSeed + 49
                        flowState = i4 % 128
                        if (i4 % 2 == 0) {
                            throw NullPointerException()
                        }
                        result[0] = s
                        return
                    }
                    // toInt().toChar() keeps the low 16 bits of each value.
                    chars[cursor.index] = longs[cursor.index].toInt().toChar()
                    try {
                        val os1 = arrayOfNulls<Any>(2)
                        os1[1] = cursor
                        os1[0] = cursor
                        // Reflective lookups are cached in CommonConfigBuilder.methodCache under
                        // fixed keys, so each lookup runs once and later calls reuse the Method.
                        // Both phases share the -889968282 entry, so whichever phase fills it
                        // first serves the other.
                        var o: Any? = CommonConfigBuilder.methodCache[-889968282]
                        if (o == null) {
                            val i4 = 38 - TextUtils.lastIndexOf("", '0', 0)
                            val c1 =
                                (ExpandableListView.getPackedPositionType(0L) + 17520).toChar()
                            val elapsedRealtimeNanos: Long = SystemClock.elapsedRealtimeNanos()
                            val c2 = CommonConfigBuilder.resolveClass(
                                i4, c1,
                                (if (elapsedRealtimeNanos < 0L) -1 else if (elapsedRealtimeNanos == 0L) 0 else 1) + 1992
                            ) as Class<*>
                            val b: Byte = 0
                            val b1 = (b - 1).toByte()
                            o = c2.getMethod(
                                decodeMethodName(b.toInt(), b1, (b1 + 4).toByte().toShort()),
                                Any::class.java,
                                Any::class.java
                            )
                            CommonConfigBuilder.methodCache[-889968282] = o
                        }
                        (o as Method).invoke(null, *os1)
                    } catch (e: Throwable) {
                        // Any failure while converting is kept in error and ends the loop. It is
                        // rethrown after the loops.
                        error = e
                        break
                    }
                }
                break
            }
            // Nothing in this phase writes flowState, so every character in one call takes the
            // same branch.
            val i2 = flowState + 23
            flowSeed = i2 % 128
            // The odd case reads the table backwards from offset and the even case reads it
            // forwards. For example, with offset 632 and index 2, the odd case reads entry 630 and
            // the even case reads entry 634.
            if (i2 % 2 != 0) {
                val i3 = cursor.index
                // The caller must keep offset - length + 1 within the table, or this indexing
                // throws.
                val c1 = encodedChars[offset - cursor.index]
                val longValue: Long
                try {
                    val os1 = arrayOf<Any?>(c1.code)
                    var o: Any? = CommonConfigBuilder.methodCache[276083759]
                    if (o == null) {
                        val c2 = CommonConfigBuilder.resolveClass(
                            ImageFormat.getBitsPerPixel(0) + 49,
                            ViewConfiguration.getJumpTapTimeout().shr(16).toChar(),
                            2531.minus(
                                ExpandableListView.getPackedPositionChild(0L)
                                    .toInt()
                            )
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        o = c2.getMethod(
                            decodeMethodName(b.toInt(), b1, (b1 + 1).toByte().toShort()),
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[276083759] = o
                    }
                    // The step cached under 276083759 takes the character's code and returns a
                    // Long.
                    longValue = (o as Method).invoke(null, *os1) as Long
                } catch (e: Throwable) {
                    error = e
                    break
                }
                // The step cached under -408333954 takes four arguments in this order: the
                // previous Long, the index, decodeSeed and the key's char code.
                val l = cursor.index.toLong()
                val seed = decodeSeed
                val longValue1: Long
                try {
                    val os1 = arrayOfNulls<Any>(4)
                    os1[3] = key.code
                    os1[2] = seed
                    os1[1] = l
                    os1[0] = longValue
                    var o: Any? = CommonConfigBuilder.methodCache[-408333954]
                    if (o == null) {
                        val c2 = CommonConfigBuilder.resolveClass(
                            View.resolveSize(0, 0) + 50,
                            ViewConfiguration.getScrollBarSize().shr(8).toChar(),
                            3217 + ViewConfiguration.getFadingEdgeLength()
                                .shr(16)
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        o = c2.getMethod(
                            decodeMethodName(b.toInt(), b1, (b1 + 3).toByte().toShort()),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[-408333954] = o
                    }
                    longValue1 = (o as Method).invoke(null, *os1) as Long
                } catch (e: Throwable) {
                    error = e
                    break
                }
                // Stored at the index captured before the cursor moves, so the write lands in this
                // character's slot even though the next call advances the index.
                longs[i3] = longValue1
                try {
                    val os1 = arrayOfNulls<Any>(2)
                    os1[1] = cursor
                    os1[0] = cursor
                    var o: Any? = CommonConfigBuilder.methodCache[-889968282]
                    if (o == null) {
                        val elapsedCpuTime: Long = android.os.Process.getElapsedCpuTime()
                        val c2 = CommonConfigBuilder.resolveClass(
                            40 - (if (elapsedCpuTime < 0L) -1 else if (elapsedCpuTime == 0L) 0 else 1),
                            (17519.minus(
                                ExpandableListView.getPackedPositionChild(0L)
                                    .toInt()
                            )).toChar(),
                            1993 - ViewConfiguration.getScrollDefaultDelay()
                                .shr(16)
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        o = c2.getMethod(
                            decodeMethodName(b.toInt(), b1, (b1 + 4).toByte().toShort()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache[-889968282] = o
                    }
                    (o as Method).invoke(null, *os1)
                    // A successful advance goes on to the next character. A failure falls through
                    // to the break after the branches with error set.
                    continue
                } catch (e: Throwable) {
                    error = e
                }
            } else {
                val i3 = cursor.index
                // Forward reading needs offset + length - 1 to stay inside the table.
                val c1 = encodedChars[offset + cursor.index]
                val longValue: Long
                try {
                    val os1 = arrayOf<Any?>(c1.code)
                    var o: Any? = CommonConfigBuilder.methodCache[276083759]
                    if (o == null) {
                        val c2 = CommonConfigBuilder.resolveClass(
                            TextUtils.lastIndexOf("", '0') + 49,
                            ViewConfiguration.getMinimumFlingVelocity().shr(16)
                                .toChar(),
                            2533 - SystemClock.elapsedRealtimeNanos().let {
                                if (it < 0L) -1 else if (it == 0L) 0 else 1
                            }
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        o = c2.getMethod(
                            decodeMethodName(b.toInt(), b1, (b1 + 1).toByte().toShort()),
                            Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[276083759] = o
                    }
                    longValue = (o as Method).invoke(null, *os1) as Long
                } catch (e: Throwable) {
                    error = e
                    break
                }
                val l = cursor.index.toLong()
                val seed = decodeSeed
                val longValue1: Long
                try {
                    val os1 = arrayOfNulls<Any>(4)
                    os1[3] = key.code
                    os1[2] = seed
                    os1[1] = l
                    os1[0] = longValue
                    var o: Any? = CommonConfigBuilder.methodCache[-408333954]
                    if (o == null) {
                        val c2 = CommonConfigBuilder.resolveClass(
                            KeyEvent.getDeadChar(0, 0) + 50,
                            KeyEvent.keyCodeFromString("").toChar(),
                            3217 + ViewConfiguration.getEdgeSlop()
                                .shr(16)
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        o = c2.getMethod(
                            decodeMethodName(b.toInt(), b1, (b1 + 3).toByte().toShort()),
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType,
                            Long::class.javaPrimitiveType, Int::class.javaPrimitiveType
                        )
                        CommonConfigBuilder.methodCache[-408333954] = o
                    }
                    longValue1 = (o as Method).invoke(null, *os1) as Long
                } catch (e: Throwable) {
                    error = e
                    break
                }
                longs[i3] = longValue1
                try {
                    val os1 = arrayOfNulls<Any>(2)
                    os1[1] = cursor
                    os1[0] = cursor
                    var o: Any? = CommonConfigBuilder.methodCache[-889968282]
                    if (o == null) {
                        val c2 = CommonConfigBuilder.resolveClass(
                            ViewConfiguration.getEdgeSlop().shr(16) + 39,
                            (17520.minus(
                                TextUtils.getCapsMode(
                                    "",
                                    0,
                                    0
                                )
                            )).toChar(),
                            1993 + ViewConfiguration.getEdgeSlop()
                                .shr(16)
                        ) as Class<*>
                        val b: Byte = 0
                        val b1 = (b - 1).toByte()
                        o = c2.getMethod(
                            decodeMethodName(b.toInt(), b1, (b1 + 4).toByte().toShort()),
                            Any::class.java,
                            Any::class.java
                        )
                        CommonConfigBuilder.methodCache[-889968282] = o
                    }
                    (o as Method).invoke(null, *os1)
                    continue
                } catch (e: Throwable) {
                    error = e
                }
            }
            // Reached only after a failed advance. By then error holds the throwable.
            break
        }
        // Method.invoke wraps an exception thrown by the target in InvocationTargetException, so
        // the underlying cause is thrown when there is one.
        val cause = error!!.cause
        if (cause != null) {
            throw cause
        }
        throw error
    } catch (th: Throwable) {
        // rethrow throws th itself. The surrounding `throw` never runs but gives the expression
        // the type the compiler needs.
        throw rethrow<RuntimeException>(th)
    }
}

// Lays out the capture screen: camera preview, info and suggestion boxes,
// bottom button, help button and dialog, and the loader.
@Composable
internal fun CaptureScreenContent(
    state: State<CaptureUiState>,
    onEvent: (IdCaptureUiEvent) -> Unit,
    view: View
) {
    // State is read once per recomposition. The AnimatedContent calls below read state.value again
    // within the same snapshot.
    val uiState = state.value
    Box(
        modifier = Modifier.fillMaxSize().background(Color.Black),
        contentAlignment = Alignment.TopCenter
    ) {
        // The camera layer goes first because Box children later in this block draw on top of it.
        CameraPreviewWithOverlay(view, uiState, onEvent)

        if (uiState.transitionToBackIdShown) {
            TransitionToBackId()
        }

        // The icon tint comes from the same colour enum as the frame border, so icon and frame
        // agree.
        uiState.infoModel?.let { infoModel ->
            TopInfo(
                stringResource(infoModel.titleResId),
                infoModel.subtitleResId?.let { stringResource(it) },
                infoModel.iconResId,
                infoModel.iconColorTint?.toIconColor()
            )
        }

        // Animation labels are stored encoded and decoded at runtime.
        val suggestionLabel = arrayOfNulls<Any>(1)
        // The one-slot array receives the decoded label. An AnimatedContent label only names the
        // transition for inspection tools and has no effect on behaviour.
        decodeString(
            (57050 - (ViewConfiguration.getMaximumFlingVelocity() shr 16)).toChar(),
            (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 632,
            19 - android.graphics.Color.blue(0),
            suggestionLabel
        )
        // Keyed on suggestionBoxModel: any change to the model cross-fades the old content out and
        // the new content in. The content lambda is a shared composable singleton.
        AnimatedContent(
            targetState = state.value.suggestionBoxModel,
            transitionSpec = { fadeIn() togetherWith fadeOut() },
            label = (suggestionLabel[0] as String).intern(),
            content = `ComposableSingletons$IdCaptureScreenKt`.`lambda-1`
        )

        // The progress bar shows only while the state carries an analyzing model.
        uiState.analyzingDocumentModel?.let {
            AnalyzingDocument(it)
        }

        // The enabled flag travels separately from the button kind and disables the tap without
        // hiding the button.
        uiState.bottomButton?.let {
            BottomButton(onEvent, it, uiState.bottomButtonEnabled)
        }

        if (uiState.showHelpButton) {
            // Remembering per onEvent keeps one lambda instance, so the clickable is not rebuilt
            // on every recomposition.
            val onHelpClick = remember(onEvent) { { onEvent(IdCaptureUiEvent.HelpClicked) } }
            // Modifier order sets the sizes. The outer 14dp padding sits outside a 46dp touch
            // area, and the inner 8dp padding shrinks the drawn image to 46 - 2 × 8 = 30dp. The
            // clip then rounds that 30dp image.
            Image(
                painter = painterResource(R.drawable.onboard_sdk_question_mark),
                contentDescription = stringResource(R.string.onboard_sdk_id_scan_help_btn),
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(14.dp)
                    .size(46.dp)
                    .clickable(onClick = onHelpClick)
                    .padding(8.dp)
                    .clip(CircleShape)
            )
        }

        val helpLabel = arrayOfNulls<Any>(1)
        val packedPositionForChild = ExpandableListView.getPackedPositionForChild(0, 0)
        decodeString(
            (57049 - ImageFormat.getBitsPerPixel(0)).toChar(),
            java.lang.Long.signum(packedPositionForChild) + 633,
            (ViewConfiguration.getScrollBarSize() shr 8) + 19,
            helpLabel
        )
        // Keyed on a boolean. When it turns false the content is empty, so the help card fades out
        // instead of vanishing.
        AnimatedContent(
            targetState = state.value.showHelpDialog,
            modifier = Modifier.fillMaxSize().systemBarsPadding(),
            label = (helpLabel[0] as String).intern()
        ) { showHelpDialog ->
            if (showHelpDialog) {
                // Each wrapper is built once per onEvent instance and handed to HelpScreen as a
                // plain callback.
                val onHelpClose = remember(onEvent) { HelpCloseClickAction(onEvent) }
                val onHelpScan = remember(onEvent) { HelpScanClickAction(onEvent) }
                val onHelpManualScan = remember(onEvent) { HelpManualScanClickAction(onEvent) }
                HelpScreen(onHelpClose, onHelpScan, onHelpManualScan)
            }
        }

        // fillMaxSize(0.4f) makes the spinner 40% of the Box in each dimension, centred over
        // everything drawn before it.
        if (uiState.showLoader) {
            CircularProgressIndicator(
                modifier = Modifier
                    .fillMaxSize(0.4f)
                    .align(Alignment.Center)
                    .semantics { },
                color = IncodeTheme.colors.positive600,
                trackColor = LegacyColors.progressTrackColor
            )
        }
    }
}

// Asks the user to show the back of the ID, with a flip animation below the caption.
@Composable
private fun TransitionToBackId() {
    // The 178dp top padding applies after the system bar insets, so the caption keeps the same
    // distance below the status bar on every device.
    Column(
        modifier = Modifier.systemBarsPadding().padding(top = 178.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            text = stringResource(R.string.onboard_sdk_id_capture_show_the_back),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = IncodeTheme.typography.title.copy(color = IncodeTheme.colors.textBodyInvert)
        )
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.onboard_sdk_id_capture_flip))
        // One iteration: the flip plays once each time this composable enters composition and then
        // holds its last frame.
        val progress by animateLottieCompositionAsState(composition, isPlaying = true, iterations = 1)
        LottieAnimation(
            composition,
            { progress },
            modifier = Modifier.padding(top = 42.dp).height(122.dp).width(172.dp),
            contentScale = ContentScale.FillHeight
        )
    }
}

/**
 * Shows a progress bar that eases toward the model's progress, with the model's title below it,
 * placed 124dp above the bottom of the hosting view.
 */
@Composable
private fun AnalyzingDocument(
    model: AnalyzingDocumentModel
) {
    // The target starts at 0 each time this composable enters composition, so the first model's
    // value animates up from empty.
    var progress by remember { mutableFloatStateOf(0f) }
    // No bounce and very low stiffness make the bar creep toward each new target rather than jump.
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = spring(
            dampingRatio = Spring.DampingRatioNoBouncy,
            stiffness = Spring.StiffnessVeryLow
        ),
        label = ""
    )
    // Keyed on model, so each new model sets the new target and the spring continues from the
    // bar's current position.
    LaunchedEffect(model) { progress = model.progress }
    // Worked example: a 2000 px view at density 2.5 is 800dp, so the column starts 676dp from the
    // top.
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .padding(top = pxToDp(screenHeight) - 124.dp)
            .fillMaxWidth()
            .padding(horizontal = 40.dp)
    ) {
        // The fixed content description gives the bar a stable name in the semantics tree.
        LinearProgressIndicator(
            progress = animatedProgress,
            color = IncodeTheme.colors.positive600,
            trackColor = LegacyColors.neutral200,
            strokeCap = StrokeCap.Round,
            modifier = Modifier
                .width(144.dp)
                .height(8.dp)
                .semantics { contentDescription = "ProgressBar" }
        )
        Text(
            text = stringResource(id = model.titleResId),
            textAlign = TextAlign.Center,
            style = IncodeTheme.typography.body1,
            modifier = Modifier
                .padding(top = 28.dp)
                .fillMaxWidth()
        )
    }
}

internal var sequenceCounter: kotlin.Int = 0
internal var frameCounter: kotlin.Int = 0
private var cipherSeed: kotlin.Long = 0L

private lateinit var localSpacing: ProvidableCompositionLocal<Float>

/**
 * Draws the bottom button for the given state: the special mode has its own button, every other
 * state gets a button whose label and click event depend on the state.
 */
@Composable
internal fun BoxScope.BottomButton(
    onEvent: (IdCaptureUiEvent) -> Unit,
    bottomBtnState: CaptureUiState.BottomButton,
    isButtonEnabled: Boolean,
) {
    // SPECIAL_MODE shows the shutter instead of a text button. The enabled flag is passed through
    // as the shutter's isLogoVisible.
    when (bottomBtnState) {

        CaptureUiState.BottomButton.SPECIAL_MODE -> {
            ManualCaptureButton(onEvent, isButtonEnabled)
        }

        else -> {
            // Each supported kind maps to an event and a label resource, destructured from a Pair.
            val (leftBtnClickEvent, leftBtnStringId) = when (bottomBtnState) {
                CaptureUiState.BottomButton.RETAKE -> {
                    Pair(IdCaptureUiEvent.RetakeScanClicked, R.string.onboard_sdk_id_capture_retake_scan)
                }

                CaptureUiState.BottomButton.SNACKBAR_RETRY -> {
                    Pair(IdCaptureUiEvent.RetryClicked, R.string.onboard_sdk_no_network_snackbar_action_text)
                }

                CaptureUiState.BottomButton.BACK_CAMERA_ENABLE -> {
                    Pair(IdCaptureUiEvent.ScanTheBackClicked, R.string.onboard_sdk_id_capture_scan_the_back)
                }

                CaptureUiState.BottomButton.FRONT_CAMERA_ENABLE -> {
                    Pair(IdCaptureUiEvent.ScanTheFrontClicked, R.string.onboard_sdk_id_capture_scan_the_front)
                }

                CaptureUiState.BottomButton.CONTINUE -> {
                    Pair(IdCaptureUiEvent.ContinueClicked, R.string.onboard_sdk_btn_continue)
                }

                else -> {
                    // Unsupported state: fail with the state appended to the message
                    val maxVolume = AudioTrack.getMaxVolume()
                    // The one-slot array receives the decoded message prefix.
                    val os = arrayOfNulls<Any>(1)
                    decodeString(
                        (7618 - View.MeasureSpec.getMode(0)).toChar(),
                        (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1) + 1020,
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 21,
                        os,
                    )
                    // error() throws IllegalStateException and has type Nothing, so this branch
                    // adds no type to the Pair. The state's toString is appended after the prefix.
                    error((os[0] as String).intern() + bottomBtnState)
                }
            }

            // The click lambda captures the event chosen above, so the button sends whatever event
            // matches the current kind.
            IncodeButton(
                modifier = Modifier
                    .padding(bottom = 62.dp)
                    .align(Alignment.BottomCenter),
                onClick = { onEvent(leftBtnClickEvent) },
                text = stringResource(leftBtnStringId),
                enabled = isButtonEnabled,
            )
        }
    }
}

private var charBuffer: CharArray? = null
private var cameraFacingFlags: Long = 0L
internal var counter: Int = 0
internal var counterBackup: Int = 0
private val valueThreshold: Float = 0f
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

    // The padding comes before the background, so the card is inset 24dp and 40dp.
    // fillMaxWidth(0.9f) applies to what remains. The vertical scroll lets tall help content move
    // inside the rounded card on short screens.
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
        // A 34dp touch target in the card's top-end corner, 18dp in from both edges.
        Box(
            modifier = Modifier
                .padding(18.dp)
                .size(34.dp)
                .align(Alignment.TopEnd)
                .clickable(onClick = onCloseClick),
            contentAlignment = Alignment.Center
        ) {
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
            Spacer(Modifier.weight(1f))
            Text(
                text = stringResource(R.string.onboard_sdk_id_capture_help_subtitle),
                modifier = Modifier
                    .padding(top = 20.dp, bottom = 8.dp)
                    .fillMaxWidth(),
                textAlign = TextAlign.Center,
                style = IncodeTheme.typography.subtitle,
            )
            // Four tips in a fixed order: alignment, blur, glare, then darkness.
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
            // The scan button and the manual-photo link below only forward to the callbacks passed
            // in.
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
            // The link is clickable text rather than a button. Its padding sits outside the
            // clickable area.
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

// The manual capture button shows a shutter image that reacts to presses and
// reports a manual capture request to the screen when it is enabled.
@Composable
private fun BoxScope.ManualCaptureButton(
    onEvent: (IdCaptureUiEvent) -> Unit,
    isLogoVisible: Boolean
) {
    // The same interaction source feeds both the clickable and the pressed-state reader, so the
    // drawable swaps while a finger is down.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // When disabled, the tap is swallowed but the image stays clickable and still shows the
    // pressed drawable.
    val onClick = remember(isLogoVisible, onEvent) {
        { if (isLogoVisible) onEvent(IdCaptureUiEvent.ManualCaptureClicked) }
    }

    // With indication null there is no ripple, so the pressed drawable is the only touch feedback.
    Image(
        painter = painterResource(
            id = if (isPressed) R.drawable.onboard_sdk_btn_shutter_pressed
            else R.drawable.onboard_sdk_btn_shutter_default
        ),
        contentDescription = stringResource(R.string.onboard_sdk_validation_voice_over_enter_manual_mode),
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(bottom = 56.dp)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
    )
}

/**
 * Draws the camera view with the frame on top. It also shows, when the state provides them, the
 * captured image, a frozen preview, the laser and hint animations, a flash and the shot counter,
 * all positioned from the same frame size and top margin.
 */
@Composable
private fun CameraPreviewWithOverlay(
    view: View,
    state: CaptureUiState,
    onEvent: (IdCaptureUiEvent) -> Unit,
) {
    // The capture frame may take up to 88% of the screen width
    val widthAvailable = LocalView.current.width * 0.88f
    // Remembered without a key, so the first composition's spec sets the initial size and the
    // effect below replaces it when inputs change.
    val captureFrameSize: MutableState<Size> =
        remember {
            mutableStateOf(
                computeFrameSize(state.captureFrameSpec, widthAvailable),
            )
        }
    // The screen size is taken at composition and captured by the effect for the small-screen
    // check.
    val currentView = LocalView.current
    val screenSize =
        Size(
            currentView.width.toFloat(),
            currentView.height.toFloat(),
        )
    // Re-runs when the spec or the available width changes. It recomputes the frame first so the
    // small-screen check sees the new size.
    LaunchedEffect(state.captureFrameSpec, widthAvailable) {
        captureFrameSize.value = computeFrameSize(state.captureFrameSpec, widthAvailable)
        checkSmallScreen(
            screenSize,
            captureFrameSize.value,
            state.captureFrameSpec,
            onEvent,
        )
    }

    Box(modifier = Modifier.fillMaxSize()) {
        if (state.showCameraPreview) {
            // The factory hands over the view created by the caller, so the same view instance is
            // reused.
            AndroidView(
                factory = { view },
                modifier = Modifier.fillMaxSize(),
            )
        }

        // A captured image takes precedence: when one is present, the live frame overlay is not
        // drawn.
        if (state.captureFrameImage != null) {
            Image(
                painter = BitmapPainter(state.captureFrameImage),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = pxToDp(topMargin()))
                    .width(pxToDp(captureFrameSize.value.width))
                    .height(pxToDp(captureFrameSize.value.height))
                    .clip(RoundedCornerShape(10.dp))
                    .border(
                        2.dp,
                        state.captureFrameBorderColor.toBorderColor(),
                        RoundedCornerShape(10.dp),
                    )
                    .then(
                        if (state.showImageAsBlurred) {
                            Modifier.blur(radiusX = 5.dp, radiusY = 5.dp)
                        } else {
                            Modifier
                        },
                    ),
                contentScale = ContentScale.FillBounds,
            )
        } else if (state.showCaptureFrame) {
            // The border colour follows the state, and the size change animates inside
            // CameraCaptureFrame.
            CameraCaptureFrame(
                color = state.captureFrameBorderColor.toBorderColor(),
                size = captureFrameSize.value,
            )
        }

        // A frozen preview covers the whole screen and gets a frame over a black tint instead of
        // the default blur colour.
        if (state.previewFrameImage != null) {
            Image(
                painter = BitmapPainter(state.previewFrameImage),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
            // Drawn after the image so the tint and border sit over the frozen preview.
            CameraCaptureFrame(
                color = state.captureFrameBorderColor.toBorderColor(),
                size = captureFrameSize.value,
                blurColor = IncodeTheme.palette.black,
            )
        }

        // Laser animation goes on top of the preview
        if (state.showLaserAnimation) {
            AnimateLaserOverCapture(state.captureFrameSpec)
        }

        // Fill the Frame animation goes on top of the preview
        if (state.showFillTheFrameAnimation) {
            FillTheFrameHint(state.captureFrameSpec, state.delayFillTheFrameAnimation)
        }

        // The flash box uses the same offset, size and 10dp rounding as the captured image, so it
        // covers exactly the frame.
        if (state.showCaptureFrameFlash) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .offset(y = pxToDp(topMargin()))
                    .height(pxToDp(captureFrameSize.value.height))
                    .width(pxToDp(captureFrameSize.value.width))
                    .shadowCustom(
                        color = IncodeTheme.colors.surfaceNeutralLight,
                        blurRadius = 20.dp,
                    )
                    .clip(RoundedCornerShape(10.dp))
                    .background(IncodeTheme.colors.surfaceNeutralLight),
            )
        }

        // Shooter counter goes on top of the preview
        state.shooterCounterValue?.let { counterValue ->
            ShooterCounter(counterValue, captureFrameSize.value)
        }
    }
}

/**
 * Used by checkSmallScreen: a vertical frame's long side counts as is, while a horizontal frame's
 * long side is inflated by 25% before comparing with the screen.
 */
private val VERTICAL_FACTOR = 1f
private val HORIZONTAL_FACTOR = 1.25f

/**
 * Loops a laser animation over the frame. The animation is chosen by document type and
 * orientation, scaled to the view width, and shifted up from the frame top by a per-type margin.
 */
@Composable
fun AnimateLaserOverCapture(
    captureFrameSpec: CaptureUiState.CaptureFrameSpec,
) {
    // Passports get their own animations. Every other document type uses the ID animations.
    val laserAnimationResId = when (captureFrameSpec.documentType) {
        DocumentType.PASSPORT -> {
            if (captureFrameSpec.vertical) {
                R.raw.onboard_sdk_id_capture_laser_passport_vertical
            } else {
                R.raw.onboard_sdk_id_capture_laser_passport
            }
        }

        else ->
            if (captureFrameSpec.vertical) {
                R.raw.onboard_sdk_id_capture_laser_id_vertical
            } else {
                R.raw.onboard_sdk_id_capture_laser_id
            }
    }

    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(laserAnimationResId)
    )
    // IterateForever keeps the laser looping for as long as it is shown.
    val progress by animateLottieCompositionAsState(
        composition = composition,
        iterations = LottieConstants.IterateForever
    )

    val deviceWidth = LocalView.current.width
    // Starts at 1 and is replaced in onPlaced. The write recomposes, so the FixedScale below picks
    // up the new value.
    val scale = remember { mutableFloatStateOf(1f) }

    // Top of the capture frame in pixels, read before the local margin below takes the name.
    val frameTop = topMargin()
    // A per-type margin in dp, from 28dp for a horizontal ID to 44dp for a vertical one. It is
    // scaled before being subtracted from the frame top.
    val topMargin = when (captureFrameSpec.documentType) {
        DocumentType.PASSPORT ->
            if (captureFrameSpec.vertical) Dp(36f) else Dp(32f)
        else ->
            if (captureFrameSpec.vertical) Dp(44f) else Dp(28f)
    }

    // Worked example: with the frame top at 555.6 px at density 2.5 (222.2dp), a 28dp margin and
    // scale 0.5, the margin becomes 14dp and the offset 208.2dp.
    val scaledTopMargin = Dp(topMargin.value * scale.floatValue)
    val verticalOffset = Dp(
        pxToDp(frameTop).value - scaledTopMargin.value
    )

    // onPlaced sets the scale to view width divided by composition width, for example 1080 / 360 =
    // 3. A null composition divides by 1 instead.
    LottieAnimation(
        modifier = Modifier
            .fillMaxSize()
            .offset(y = verticalOffset)
            .onPlaced { coords ->
                // Scale the animation so its width matches the view width
                scale.floatValue = deviceWidth.toFloat() / (composition?.bounds?.width()?.toFloat() ?: 1f)
            },
        composition = composition,
        progress = { progress },
        alignment = Alignment.TopCenter,
        contentScale = FixedScale(scale.floatValue)
    )
}

/**
 * Sends SmallScreenDeviceDetected when the screen's long side is less than 1.9 times the frame's
 * adjusted long side. The event can be sent again each time the effect re-runs.
 */
private fun checkSmallScreen(
    screenSize: Size,
    frameSize: Size,
    captureFrameSpec: CaptureUiState.CaptureFrameSpec,
    onUiEvent: (IdCaptureUiEvent) -> Unit
) {
    val factor = if (captureFrameSpec.vertical) VERTICAL_FACTOR else HORIZONTAL_FACTOR
    // Worked example: a 2000 px screen with a horizontal frame whose long side is 950 px gives
    // 2000 / (950 × 1.25) ≈ 1.68, which is below 1.9, so the event fires. A vertical frame with
    // the same long side gives about 2.11, so nothing is sent.
    val ratio = screenSize.maxDimension / (frameSize.maxDimension * factor)
    if (ratio < 1.9) {
        onUiEvent(IdCaptureUiEvent.SmallScreenDeviceDetected)
    }
}

/**
 * The long side is windowDim × multiplier and the short side is that divided by ratio. In the
 * pair, `width` names the short side.
 */
private fun computeFrameSize(captureFrameSpec: CaptureUiState.CaptureFrameSpec, windowDim: Float): Size {
    val (length, width) =
        windowDim * captureFrameSpec.multiplier to windowDim * captureFrameSpec.multiplier / captureFrameSpec.ratio

    // Worked example: windowDim 950.4 (88% of 1080), multiplier 1 and ratio 1.5 give 950.4 by
    // 633.6, returned as Size(950.4, 633.6) horizontally or Size(633.6, 950.4) vertically.
    return if (captureFrameSpec.vertical) Size(width, length) else Size(length, width)
}

/**
 * Slides a fill-the-frame hint image up from below the screen, holds it, slides it out and
 * repeats. The image is scaled to the view width and its resting place depends on document type.
 */
@Composable
private fun FillTheFrameHint(spec: CaptureUiState.CaptureFrameSpec, delayFirstAnimation: Boolean) {
    val vertical = spec.vertical
    // Front and back of an ID have their own drawables. Any other type, passport included, gets
    // the passport drawable.
    val hintRes = when (spec.documentType) {
        DocumentType.FRONT_ID -> if (vertical) {
            R.drawable.onboard_sdk_id_capture_hint_id_vertical
        } else {
            R.drawable.onboard_sdk_id_capture_hint_id
        }
        DocumentType.BACK_ID -> if (vertical) {
            R.drawable.onboard_sdk_id_capture_hint_id_back_vertical
        } else {
            R.drawable.onboard_sdk_id_capture_hint_id_back
        }
        else -> if (!vertical) {
            R.drawable.onboard_sdk_id_capture_hint_passport
        } else {
            R.drawable.onboard_sdk_id_capture_hint_passport_vertical
        }
    }

    // An offset equal to the view height puts the hint fully below the visible area.
    val hiddenOffset = LocalView.current.height.toFloat()
    val shownOffset = 0f
    var hintOffset by remember { mutableFloatStateOf(hiddenOffset) }

    // Slides the hint in from below, keeps it visible, slides it out and repeats.
    LaunchedEffect(spec) {
        // When the flag is set, the first cycle waits 5 s. After that each cycle slides in, holds
        // 3 s, slides out and waits 4 s. The effect restarts on a new spec and stops when the hint
        // leaves composition.
        if (delayFirstAnimation) {
            delay(5000L)
        }
        // The loop ends only through cancellation, when the spec changes or the hint leaves
        // composition.
        while (true) {
            // Stiffness 50 equals Spring.StiffnessVeryLow, so each slide is slow. Damping 0.75
            // lets it overshoot slightly.
            val animationSpec = spring<Float>(dampingRatio = 0.75f, stiffness = 50f)
            animate(
                initialValue = hiddenOffset,
                targetValue = shownOffset,
                animationSpec = animationSpec
            ) { value, _ -> hintOffset = value }
            delay(3000L)
            animate(
                initialValue = shownOffset,
                targetValue = hiddenOffset,
                animationSpec = animationSpec
            ) { value, _ -> hintOffset = value }
            delay(4000L)
        }
    }

    // Scale is view width over the drawable's intrinsic width. For example, 1080 / 540 = 2 draws
    // the hint at twice its size.
    val scale = LocalView.current.width / painterResource(hintRes).intrinsicSize.width
    val baseOffset = when (spec.documentType) {
        DocumentType.PASSPORT -> if (vertical) 0.dp else 140.dp
        else -> if (vertical) 20.dp else 50.dp
    }
    // The resting offset grows with the image. Worked example: a 50dp base offset at scale 2
    // becomes 100dp.
    val scaledOffset = baseOffset * scale

    // The two offsets add up. The first sets the resting top at screen height minus 124dp minus
    // the scaled offset (800 - 124 - 100 = 576dp in the example). The second adds the animated
    // slide, which is 0 at rest.
    Image(
        painter = painterResource(hintRes),
        contentDescription = null,
        modifier = Modifier
            .offset(y = pxToDp(screenHeight) - HintBaseInset - scaledOffset)
            .fillMaxSize()
            .offset(y = pxToDp(hintOffset)),
        alignment = Alignment.TopStart,
        contentScale = FixedScale(scale)
    )
}

private lateinit var hiddenChars: CharArray
private var counterBits = (0L xor (0L shr 32)) + (1683507861 shr 25) - (0L xor (0L shr 32)) - (405229515 shr 31)

// Counters advanced on each call; their parity selects the branch taken.
internal var stateIndex = 74
internal var maskIndex = 5

/**
 * (1 shr 15) is 0, which is TypedValue.COMPLEX_UNIT_PX, so applyDimension returns 0 unchanged.
 * Capping at 0 keeps it 0, and that becomes floatLocal's default.
 */
private val dimension = TypedValue.applyDimension(((1 shr 15) + 0).toInt(), 0.0f, DisplayMetrics()).coerceAtMost(0.0f)
private val floatLocal: ProvidableCompositionLocal<Float> = compositionLocalOf { dimension }

/**
 * Returns the state's current value and advances both counters modulo 128. For example, maskIndex
 * 5 gives stateIndex 100, and then maskIndex becomes (100 + 113) % 128 = 85.
 */
private fun readFloat(state: MutableFloatState): Float {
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
    // The top padding equals the frame top and the height equals the frame height, so the centred
    // counter sits over the middle of the frame, which is itself centred across the width.
    Box(
        modifier = Modifier
            .padding(
                top = pxToDp(topMargin())
            )
            .height(pxToDp(containerSize.height))
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // A fixed 92 × 88 dp tile whatever the frame size.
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

/**
 * The column's height equals the frame top, and its bottom arrangement keeps the text just above
 * the frame.
 */
@Composable
/**
 * Displays static top info title and content
 * */
internal fun TopInfo(
    title: String,
    subtitle: String?,
    @DrawableRes icon: Int?,
    tint: Color?
) {
    // align in composition to the bottom of the parent component
    Column(
        modifier = Modifier
            .height(pxToDp(topMargin()))
            .fillMaxWidth(0.88f),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        // Weights 1 and 0.5 split the spare height two thirds above the content and one third
        // below it.
        Spacer(Modifier.weight(1f))
        // Without an icon, a fixed spacer takes its place
        icon?.let {
            // The icon takes 32dp plus 18dp of padding. The 60dp spacer used without an icon is
            // 10dp taller.
            val modifier = Modifier
                .padding(bottom = 18.dp)
                .fillMaxWidth()
                .height(32.dp)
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
            style = labelTextInvertStyle(),
            modifier = Modifier
                .fillMaxWidth()
                .semantics(properties = TopInfoLiveRegionLambda)
        )

        subtitle?.let {
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = subtitle,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = bodyTextInvertStyle()
            )
        }
        // The bottom spacer keeps a gap between the subtitle and the frame edge.
        Spacer(Modifier.weight(0.5f))
    }
}

private var hintChars: CharArray? = null
private var cameraFacingBits: Long = 0L

internal var buildConfigIndex: Int = 0
internal var maskThreshold: Int = 0
private val hintSize: Float = 0f

private val cameraFacingLocal: ProvidableCompositionLocal<Float> = compositionLocalOf { 0f }

/**
 * A gradient-bordered card spanning the frame top. The main and secondary text sit on the left and
 * a looping animation sits at the bottom right.
 */
@Composable
internal fun CaptureHintBox(
    mainText: String,
    secondaryText: String,
    animationResId: Int
) {
    // The system bar padding comes before the height, so the height, equal to the frame top, is
    // measured below the insets.
    Column(
        modifier = Modifier
            .systemBarsPadding()
            .height(pxToDp(topMargin()))
            .fillMaxWidth(0.88f),
        verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.Start
    ) {
        val containerShape = RoundedCornerShape(28.dp)
        // The card keeps a 2.6 to 1 shape. For example, a 950 px wide card is about 365 px tall.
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
                // weight(1f) gives the text column all width left after the animation.
                Column(
                    modifier = Modifier.fillMaxHeight().weight(1f),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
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
                        style = invertedBodyTextStyle(),
                    )
                }
                val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(animationResId))
                // Int.MAX_VALUE iterations keep the animation repeating for as long as the box is
                // shown.
                val lottieState = animateLottieCompositionAsState(
                    composition,
                    isPlaying = true,
                    iterations = Int.MAX_VALUE
                )
                // Remembered per animation state, so LottieAnimation gets a stable lambda that
                // reads progress when it draws.
                val progress = remember(lottieState) {
                    { lottieState.value }
                }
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

@Composable
private fun labelTextInvertStyle(): TextStyle =
    IncodeTheme.typography.labelLarge.copy(color = IncodeTheme.colors.textBodyInvert)

/**
 * The subtitle uses the inverted body colour at 90% alpha, a little softer than the title.
 */
@Composable
private fun bodyTextInvertStyle(): TextStyle =
    IncodeTheme.typography.bodyLarge.copy(color = IncodeTheme.colors.textBodyInvert.copy(alpha = 0.9f))

/**
 * No default value: reading this local without a provider throws IllegalStateException.
 */
private val LocalFloatValue: ProvidableCompositionLocal<Float> = compositionLocalOf { error("no camera facing") }

/**
 * Both helpers read the current value of a Lottie state holder without subscribing a composable to
 * it.
 */
private fun animationProgress(
    animationState: LottieAnimationState,
): Float = animationState.value

private fun compositionOf(
    compositionResult: LottieCompositionResult,
): LottieComposition? = compositionResult.value

/**
 * A preview backed by a one-off state flow and an event handler that does nothing.
 */
@Preview
@Composable
internal fun PreviewCaptureScreenSmallEstate() {
    val state = MutableStateFlow(
        CaptureUiState(
            true,
        ),
    ).collectAsState()
    val eventHandler: (IdCaptureUiEvent) -> Unit = {}
    CaptureScreenContent(
        state = state,
        onEvent = eventHandler,
        view = LocalView.current,
    )
}

/**
 * Renders the help card alone with no-op callbacks.
 */
@Preview
@Composable
private fun PreviewHelpScreen() {
    HelpScreen(
        {},
        {},
        {},
    )
}

private lateinit var cipherChars: CharArray
private var cipherKey: Long = 0L

// Reads the packed string's bytes as 16-bit chars into the lookup table.
private fun initCipherTables() {
    val chars = CharArray(2452)
    ByteBuffer.wrap(""
            .toByteArray(Charsets.ISO_8859_1)).asCharBuffer().get(chars, 0, 2452)
    cipherChars = chars
    cipherKey = 865274118208621488L
}

// String-decoding helpers and small Compose state accessors that forward to the shared dispatcher
// dispatch(os: Array<Any?>, i: Int, i1: Int, i2: Int): Any?

private var decodeTable: ByteArray? = null
private var decodeTableSeed: Int = 0

private val LocalFloat: ProvidableCompositionLocal<Float> =
    compositionLocalOf<Float> { 0.75f }

private var lastFrameTime: Long = 0L

internal var captureCount = 0

/**
 * The selector sum is 1993179407 + (-1993179407) = 0, so dispatch returns the animation's speed.
 */
private fun lottieSpeed(state: LottieAnimationState): Float {
    return dispatch(arrayOf(state), 1993179407, -1993179407, System.currentTimeMillis().toInt()) as Float
}

private fun composerFloat(composer: Composer): Float {
    return dispatch(arrayOf(composer), 571947417, -571947416, System.currentTimeMillis().toInt()) as Float
}

/**
 * The selector sum is -1174344396 + 1174344399 = 3, so dispatch returns the float state's value.
 */
private fun floatStateValue(state: MutableFloatState): Float {
    return dispatch(arrayOf(state), -1174344396, 1174344399, System.currentTimeMillis().toInt()) as Float
}

/**
 * The selector sum is 244950146 + (-244950142) = 4, so dispatch returns the animation's progress.
 */
private fun lottieProgress(state: LottieAnimationState): Float {
    return dispatch(arrayOf(state), 244950146, -244950142, System.currentTimeMillis().toInt()) as Float
}

private fun drawFrame(composer: Composer, i: Int) {
    dispatch(arrayOf(composer, i), 1693881180, -1693881178, i)
}

private fun textStyleFor(composer: Composer): TextStyle {
    return dispatch(arrayOf(composer), 1950401324, -1950401319, System.currentTimeMillis().toInt()) as TextStyle
}

// Builds a string byte by byte, each byte derived from the previous one and the decode table
private fun decodeMethodName(lengthKey: Int, offsetKey: Byte, valueKey: Short): String {
    // The bytes are returned as ISO-8859-1 text, so each byte maps to exactly one character.
    var current = valueKey + 97
    val table = decodeTable
    var readIndex = offsetKey + 4
    // With lengthKey 0, as every caller in this code passes, the length is 1.
    val length = 1 - lengthKey * 4
    val out = ByteArray(length)
    var pos: Int
    // When the table is null, the first byte becomes readIndex minus the starting value. Otherwise
    // it starts at valueKey + 97.
    if (table == null) {
        pos = 0
        current = readIndex + -current
    } else {
        pos = 0
    }
    while (true) {
        val next = pos + 1
        out[pos] = current.toByte()
        readIndex++
        if (next == length) {
            return String(out, Charsets.ISO_8859_1)
        }
        // Each following byte is the previous one minus the table entry at the advancing read
        // index. With length 1, the loop returns before the table is read.
        val delta = table!![readIndex]
        pos = next
        current += -delta
    }
}

// Routes the accessors above by the sum of their first two keys: 0 an animation's speed, 3 a float
// state's value, 4 an animation's progress.
private fun dispatch(os: Array<Any?>, i: Int, i1: Int, i2: Int): Any? = when (i + i1) {
    0 -> (os[0] as LottieAnimationState).speed
    3 -> (os[0] as MutableFloatState).floatValue
    4 -> (os[0] as LottieAnimationState).progress
    else -> throw IllegalArgumentException("no call under selector ${i + i1}")
}

/**
 * Sets the table to a non-null array, so decodeMethodName takes its non-null branch from then on.
 */
internal fun initDecodeTable() {
    decodeTable = byteArrayOf()
    decodeTableSeed = 67
}

/**
 * The cast to the type parameter is erased at runtime, so the throwable is thrown exactly as it
 * was, checked exceptions included. The declared return type lets callers write `throw
 * rethrow(...)`.
 */
@Suppress("UNCHECKED_CAST")
private fun <T : Throwable> rethrow(thrown: Throwable): RuntimeException {
    throw thrown as T
}

/**
 * The capture step of the ID capture module: the capture view model for [idType] with the camera
 * that feeds it, and the capture screen drawn from its state.
 */
@Composable
internal fun IdCaptureScreen(
    screenNameHolder: ScreenNameHolder,
    initializer: ScreenRecordingInitializer,
    model: InitIdCaptureViewModel,
    idType: IdScan.IdType,
    activityActionsHandler: ActivityActionsHandler,
    audioPermissionHandler: AudioPermissionHandler,
) {
    val context = LocalContext.current
    // The objects are built in a chain: config, then an analyzer built with that config, then a
    // camera built with that analyzer.
    val analyzerConfig = koinInject<DocumentAnalyzer.Config>()
    val documentAnalyzer = koinInject<DocumentAnalyzer>(parameters = { parametersOf(analyzerConfig) })
    val camera = koinInject<IncodeCamera<DocumentAnalysisEvent>>(parameters = { parametersOf(documentAnalyzer) })
    val idScan = koinInject<IdScan>()
    // Parameters in the order the capture view model's definition takes them.
    val viewModel = koinViewModel<IdCaptureViewModel>(key = idType.name) {
        // The key is idType.name, so each ID type gets its own view model instance in the same
        // owner.
        parametersOf(idScan, initializer, camera, idType, activityActionsHandler, audioPermissionHandler)
    }
    // collectAsState makes each new view model state recompose the whole capture screen.
    val state = viewModel.state.collectAsState()
    // Wrapped once per view model, so the callback handed down keeps the same identity across
    // recompositions.
    val onEvent = remember(viewModel) { ViewModelEventReference(viewModel) }
    // IncodeCamera binds analysis and still capture only, so the preview slot holds a plain view.
    val view = remember { View(context) }
    // The same remembered view reaches the AndroidView in CameraPreviewWithOverlay.
    CaptureScreenContent(state, onEvent, view)
}
