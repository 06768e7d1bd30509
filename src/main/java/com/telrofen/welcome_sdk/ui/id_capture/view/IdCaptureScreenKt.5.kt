/*
 * Renders the ID capture screen's bottom action button from a CaptureUiState.BottomButton value.
 * Special mode goes to SpecialBottomButton, while five other states each map to a click event and
 * a label resource that drive one shared bottom-centred button. Any state without a mapping throws
 * while composing. The file also holds mutable top-level values that the function shown here does
 * not touch.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

import android.media.AudioTrack
import android.view.View
import android.view.ViewConfiguration
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ui.id_capture.CaptureUiState
import com.telrofen.welcome_sdk.ui.id_capture.event.IdCaptureUiEvent

internal var sequenceCounter: kotlin.Int = 0
internal var frameCounter: kotlin.Int = 0
private var cipherSeed: kotlin.Long = 0L
private var cipherChars: CharArray? = null

private lateinit var localSpacing: ProvidableCompositionLocal<Float>

/**
 * Draws the bottom button for the given state: the special mode has its own button, every other
 * state gets a button whose label and click event depend on the state.
 */
@Composable
private fun BoxScope.BottomButton(
    onEvent: (IdCaptureUiEvent) -> Unit,
    bottomBtnState: CaptureUiState.BottomButton,
    isButtonEnabled: Boolean,
) {
    when (bottomBtnState) {

        CaptureUiState.BottomButton.SPECIAL_MODE -> {
            SpecialBottomButton(onEvent, isButtonEnabled)
        }

        else -> {
            // The pair is destructured at once, so a state maps to its event and label together;
            // for example, RETAKE yields RetakeScanClicked with the retake-scan label.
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
                    // This one-slot array acts as an output parameter: decodeString fills it, and
                    // the error call reads element 0 back as the message text.
                    val os = arrayOfNulls<Any>(1)
                    decodeString(
                        (7618 - View.MeasureSpec.getMode(0)).toChar(),
                        (if (maxVolume > 0.0F) 1 else if (maxVolume == 0.0F) 0 else -1) + 1020,
                        (ViewConfiguration.getScrollDefaultDelay() shr 16) + 21,
                        os,
                    )
                    // error throws IllegalStateException, so reaching a new enum value here fails
                    // composition instead of drawing a button with no action.
                    error((os[0] as String).intern() + bottomBtnState)
                }
            }

            // The click lambda captures the event picked above, so each tap sends the event for
            // the state this button was composed with.
            IncodeButton(
                modifier = Modifier
                    .padding(bottom = 62.dp)
                    .align(Alignment.BottomCenter),
                onClick = { onEvent(leftBtnClickEvent) },
                text = stringResource(leftBtnStringId),
                isEnabled = isButtonEnabled,
            )
        }
    }
}
