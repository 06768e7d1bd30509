/*
 * Renders a scrollable permission onboarding intro with titles, a mocked permission dialog, a
 * looping Lottie animation laid over that dialog, and two notes. The dialog reports its own
 * coordinates and its allow button's coordinates through callbacks, which update one remembered
 * state. Only once that state's isReady returns true is the animation composed, offset by its
 * circleCoordinates. Dialog events go straight to the caller's onEvent. The second note includes
 * text built by decodeString, which gets a length and characters from this file's tables through
 * invokeCached; invokeCached finds static methods by reflection and caches them by integer key.
 */
package com.telrofen.welcome_sdk.ui.permission_onboarding.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.telrofen.welcome_sdk.CommonConfigBuilder
import com.telrofen.welcome_sdk.DecoderCursor
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeTextStyles
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.id_capture.view.pxToDp
import com.telrofen.welcome_sdk.ui.permission_onboarding.event.PermissionOnboardingEvent
import java.lang.reflect.Method

private const val XOR_MASK = 0x8c09094e0b97869L
private const val METHOD_NAME_BASE = 1
private const val START_OFFSET_KEY = 1688542527
private const val LENGTH_KEY = -524716009
private const val FIRST_CHAR_KEY = 900114694

private val methodNameBytes: ByteArray? = byteArrayOf()
private val charTable: ShortArray? = null
private val byteTable: ByteArray? = byteArrayOf()

@Composable
fun PermissionIntroScreen(
    onEvent: (PermissionOnboardingEvent) -> Unit
) {
    // Kept across recompositions; each callback copies the current value with one field replaced,
    // so the two reported coordinates add up instead of overwriting each other.
    val disclaimerState = remember {
        mutableStateOf(MockDialogLayoutDirections())
    }

    // The background comes before padding and systemBarsPadding, so the dark surface fills the
    // whole area, insets included, while the content sits inside the 46.dp side padding and the
    // insets.
    Column(
        Modifier
            .background(IncodeTheme.colors.surfaceNeutralDark)
            .fillMaxSize()
            .padding(horizontal = 46.dp, vertical = 0.dp)
            .systemBarsPadding()
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            modifier = Modifier.padding(top = 70.dp),
            text = stringResource(R.string.onboard_sdk_permission_main_title),
            textAlign = TextAlign.Center,
            style = IncodeTheme.textStyles.title()
        )
        Text(
            modifier = Modifier.padding(vertical = 8.dp),
            text = stringResource(R.string.onboard_sdk_permission_camera_main_title_line2),
            textAlign = TextAlign.Center,
            style = IncodeTheme.textStyles.titleSecondary().copy(
                color = IncodeTheme.colors.textBrandAccent
            )
        )
        // The style comes from IncodeTextStyles.dispatch with the theme styles as its only
        // argument; the cast throws ClassCastException if something other than a TextStyle comes
        // back.
        Text(
            text = stringResource(R.string.onboard_sdk_permission_main_subtitle),
            textAlign = TextAlign.Center,
            style = IncodeTheme.textStyles.let { styles ->
                IncodeTextStyles.dispatch(arrayOf<Any?>(styles), 457448363, -457448363, System.identityHashCode(styles)) as TextStyle
            }
        )

        Spacer(Modifier.height(46.dp))

        // The animation is placed after the dialog in the same Box, so it draws on top of it, and
        // its offset is measured from the Box's top-left corner.
        Box(modifier = Modifier.wrapContentSize()) {
            MockedPermissionDialog(
                onAllowButtonPositioned = {
                    disclaimerState.value = disclaimerState.value.copy(buttonCoordinates = it)
                },
                onDialogPositioned = {
                    disclaimerState.value = disclaimerState.value.copy(dialogCoordinates = it)
                },
                onPermissionEvent = onEvent,
            )

            // While isReady is false, no composition or progress state is created, so nothing is
            // drawn over the dialog.
            if (disclaimerState.value.isReady()) {
                val composition by rememberLottieComposition(
                    spec = LottieCompositionSpec.RawRes(R.raw.onboard_sdk_permission_circle_here)
                )
                // IterateForever keeps progress looping for as long as this branch stays in
                // composition.
                val progress by animateLottieCompositionAsState(
                    composition,
                    iterations = LottieConstants.IterateForever
                )
                // offset takes Dp, so pxToDp converts the pixel coordinates first; the 100.dp box
                // holds the animation scaled with ContentScale.Fit and clipped to its bounds.
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                    modifier = Modifier
                        .offset(
                            x = pxToDp(disclaimerState.value.circleCoordinates.x),
                            y = pxToDp(disclaimerState.value.circleCoordinates.y)
                        )
                        .size(100.dp),
                    maintainOriginalImageBounds = true,
                    contentScale = ContentScale.Fit,
                    clipToCompositionBounds = true
                )
            }
        }

        Spacer(Modifier.weight(1f))

        // maxLines = 1 cuts this note off at one line on narrow screens.
        Text(
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
            text = stringResource(R.string.onboard_sdk_permission_main_note),
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = IncodeTheme.textStyles.note().copy(
                color = IncodeTheme.colors.textBodyInvert.copy(alpha = 0.7f)
            )
        )
        // Three resource parts joined by the same decoded separator; only the middle part gets the
        // 0.7 alpha colour, and the outer parts keep the colour from the text style.
        val note = buildAnnotatedString {
            append(stringResource(R.string.onboard_sdk_permission_main_note_line2_p1))
            append(decodeString(-125, 0, 719335089, 46, 2078514217))
            withStyle(SpanStyle(color = IncodeTheme.colors.textBodyInvert.copy(alpha = 0.7f))) {
                append(stringResource(R.string.onboard_sdk_permission_main_note_line2_p2))

            }
            append(decodeString(-125, 0, 719335089, 46, 2078514217))
            append(stringResource(R.string.onboard_sdk_permission_main_note_line2_p3))
        }
        Text(
            text = note,
            textAlign = TextAlign.Center,
            style = IncodeTheme.textStyles.let { styles ->
                IncodeTextStyles.dispatch(arrayOf<Any?>(styles), 457448363, -457448363, System.identityHashCode(styles)) as TextStyle
            }
        )

        Spacer(Modifier.weight(1f))
    }
}

@Preview(device = "spec:width=411dp,height=891dp")
@Composable
private fun PreviewIntroScreen() {
    // A no-op handler, so dialog events in the preview are dropped.
    PermissionIntroScreen({})
}

// Decodes an encoded string from the byte or short tables.
private fun decodeString(lengthSeed: Int, xorKey: Byte, firstCharSeed: Int, step: Short, startIndex: Int): String {
    // The cursor holds the read position, the current and previous characters and the count across
    // the loop, and it is also passed to the reflected call for the first character.
    val cursor = DecoderCursor()
    val builder = StringBuilder()
    // The length comes from a reflected call on lengthSeed and LENGTH_KEY; a result of -1 selects
    // the table-based length below.
    var length = invokeCached(
        -1293342587, 39, 17520.toChar(), 1993,
        (METHOD_NAME_BASE - 1).toByte(), (METHOD_NAME_BASE - 1).toByte(),
        arrayOf(Int::class.java, Int::class.java),
        lengthSeed, LENGTH_KEY
    ) as Int
    val fromBytes = length == -1
    if (fromBytes) {
        // Each byte is passed through a reflected call into a fresh copy; the copy is only checked
        // for null here, and the lookup below reads byteTable itself.
        var bytes = byteTable
        if (bytes != null) {
            val decoded = ByteArray(bytes.size)
            for (index in bytes.indices) {
                decoded[index] = invokeCached(
                    -987807742, 79, 11005.toChar(), 1579,
                    (METHOD_NAME_BASE or 0x36).toByte(), (METHOD_NAME_BASE - 1).toByte(),
                    arrayOf(Int::class.java),
                    bytes[index].toInt()
                ) as Byte
            }
            bytes = decoded
        }
        if (bytes != null) {
            val table = byteTable!!
            val index = invokeCached(
                -1293342587, 39, 17520.toChar(), 1993,
                (METHOD_NAME_BASE - 1).toByte(), (METHOD_NAME_BASE - 1).toByte(),
                arrayOf(Int::class.java, Int::class.java),
                startIndex, START_OFFSET_KEY
            ) as Int
            // Byte arithmetic wraps: the sum is cut to a byte and sign-extended, so the length
            // lies in -128..127.
            length = ((table[index].toLong() xor XOR_MASK).toInt().toByte() +
                    (LENGTH_KEY.toLong() xor XOR_MASK).toInt()).toByte().toInt()
        } else {
            length = ((charTable!![startIndex + (START_OFFSET_KEY.toLong() xor XOR_MASK).toInt()].toLong() xor XOR_MASK)
                .toInt().toShort() + (LENGTH_KEY.toLong() xor XOR_MASK).toInt()).toShort().toInt()
        }
    }
    // A length of zero or less skips decoding and returns an empty string.
    if (length > 0) {
        // Characters are read backwards: position starts near startIndex + length - 2 plus the
        // unmasked offset, one more on the byte path, and each read post-decrements it.
        cursor.position = startIndex + length - 2 + (START_OFFSET_KEY.toLong() xor XOR_MASK).toInt() +
                (if (fromBytes) 1 else 0)
        // The name seed is the size of methodNameBytes and the salt is four less, so the reflected
        // method's name depends on that array's length.
        val nameSeed = methodNameBytes!!.size.toByte()
        // The returned object is cast to StringBuilder and cursor.current is appended to it as the
        // first character.
        val first = invokeCached(
            1823500468, 32, 0.toChar(), 2157,
            nameSeed, (nameSeed - 4).toByte(),
            arrayOf(Any::class.java, Int::class.java, Int::class.java, Any::class.java),
            cursor, firstCharSeed, FIRST_CHAR_KEY, builder
        )
        (first as StringBuilder).append(cursor.current)
        // Every later character is an offset from the one before, so previous has to be set before
        // the loop.
        cursor.previous = cursor.current
        var bytes = byteTable
        if (bytes != null) {
            // This masked copy only decides useBytes; the loop reads byteTable again and masks
            // each value itself.
            val masked = ByteArray(bytes.size)
            for (index in bytes.indices) {
                masked[index] = (bytes[index].toLong() xor XOR_MASK).toInt().toByte()
            }
            bytes = masked
        }
        val useBytes = bytes != null
        // Starts at 1 because one character is already appended, so the loop adds length - 1 more.
        cursor.count = 1
        while (cursor.count < length) {
            if (useBytes) {
                // Only the low 8 bits of XOR_MASK reach the byte, since toByte cuts the xor
                // result.
                val value = (byteTable!![cursor.position--].toLong() xor XOR_MASK).toInt().toByte()
                // Example with arbitrary numbers: previous 'A' (65), masked value 3, step 10,
                // xorKey 0 gives 13, and 65 + 13 = 78, which is 'N'.
                cursor.current = (cursor.previous.code + ((value + step).toByte().toInt() xor xorKey.toInt())).toChar()
            } else {
                // Same as the byte path, but the sum wraps at 16 bits.
                val value = (charTable!![cursor.position--].toLong() xor XOR_MASK).toInt().toShort()
                cursor.current = (cursor.previous.code + ((value + step).toShort().toInt() xor xorKey.toInt())).toChar()
            }
            builder.append(cursor.current)
            cursor.previous = cursor.current
            cursor.count++
        }
    }
    return builder.toString()
}

// Looks up a static method once, caches it and invokes it.
private fun invokeCached(
    key: Int,
    classSeed: Int,
    classMarker: Char,
    classId: Int,
    nameSeed: Byte,
    nameSalt: Byte,
    parameterTypes: Array<Class<*>>,
    vararg args: Any?
): Any? {
    try {
        // On a cache hit the class and method lookup is skipped; the key alone identifies the
        // method, so two call sites must not share a key for different methods.
        var method = CommonConfigBuilder.methodCache[key]
        if (method == null) {
            // The class comes from CommonConfigBuilder.loadClass, and the method is resolved by
            // the name from methodName plus the given parameter types; getMethod only finds public
            // methods.
            val owner = CommonConfigBuilder.loadClass(classSeed, classMarker, classId) as Class<*>
            method = owner.getMethod(methodName(nameSeed.toShort(), nameSalt, nameSalt.toInt()), *parameterTypes)
            CommonConfigBuilder.methodCache[key] = method
        }
        // A null receiver means the method must be static, or invoke throws.
        return (method as Method).invoke(null, *args)
    } catch (e: Throwable) {
        // Reflection wraps the target's exception; rethrow the original one
        throw e.cause ?: e
    }
}

private fun methodName(seed: Short, salt: Byte, sizeSeed: Int): String {
    // The result holds 1 - size bytes, so sizeSeed must be zero or negative: for sizeSeed -2, size
    // is -8, the array holds 9 bytes and last is 8.
    val size = sizeSeed * 4
    var index = salt * 3 + 4
    val source = methodNameBytes
    var value = seed + 67
    val result = ByteArray(1 - size)
    val last = 0 - size
    var position = 0
    if (source == null) {
        // With source null, the value is adjusted once; only sizeSeed 0 then returns, because
        // every further step reads source.
        value = index + -value
        index++
    }
    while (true) {
        // Each step subtracts the next source byte from a running value, and each stored byte
        // becomes a char in 0..255.
        result[position] = value.toByte()
        if (position == last) {
            return String(CharArray(result.size) { (result[it].toInt() and 0xff).toChar() })
        }
        position++
        value += -source!![index]
        index++
    }
}
