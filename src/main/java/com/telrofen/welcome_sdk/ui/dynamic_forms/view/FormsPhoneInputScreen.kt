/*
 * Renders one phone-number question of a dynamic form as the question text, a bordered input field
 * and an error line shown while the state is not valid. Each edit is sent up as the question id
 * plus the raw text, and PhoneTextField also reports the id when the field loses focus. The
 * field's text is rebuilt from state.answer on every composition, so the caller must store each
 * new value for typing to appear. Formatting is only visual, through
 * PhoneNumberVisualTransformation with a region from LocaleUtils and a PhoneNumberUtil from Koin,
 * so the text passed upward is never reformatted here.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme
import com.telrofen.welcome_sdk.commons.utils.LocaleUtils
import com.telrofen.welcome_sdk.ui.dynamic_forms.PhoneNumberVisualTransformation
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsPhoneInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.view.components.EmojiView
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import org.koin.compose.koinInject

/**
 * Holds no answer state of its own; what is shown comes entirely from state.
 */
@Composable
fun FormsPhoneInputScreen(
    state: FormsPhoneInputUiState,
    onAnswerChanged: (questionId: String, newValue: String) -> Unit,
    onFocusLost: (questionId: String) -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {

        Text(
            text = state.questionText,
            style = IncodeLegacyTheme.Typography.body.copy(
                color = IncodeLegacyTheme.Color.text,
            ),
        )

        Spacer(modifier = Modifier.height(8.dp))

        // Only the text of the new TextFieldValue is forwarded, so any selection the user made is
        // dropped and the caret position is decided again in PhoneTextField.
        PhoneTextField(
            state = state,
            onValueChange = { change -> onAnswerChanged(state.id, change.text) },
            onFocusLost = onFocusLost,
        )

        // The error line animates in whenever isValid is false and out again when it becomes true.
        AnimatedVisibility(
            visible = !state.isValid,
            content = {
                Text(
                    modifier = Modifier.padding(start = 16.dp),
                    text = stringResource(R.string.onboard_sdk_dynamic_forms_phone_format_not_valid_message),
                    style = IncodeLegacyTheme.Typography.errorText,
                )
            },
        )
    }
}

@Composable
private fun PhoneTextField(
    state: FormsPhoneInputUiState,
    onValueChange: (TextFieldValue) -> Unit,
    onFocusLost: (questionId: String) -> Unit,
) {
    // Remembers the previous focus state so onFocusChanged can tell a real loss of focus from the
    // initial unfocused event, which arrives while this is still false and so triggers nothing.
    var focused by remember {
        mutableStateOf(false)
    }

    val shape = RoundedCornerShape(8.dp)

    Row(
        modifier = Modifier
            .border(
                width = 2.dp,
                color = IncodeLegacyTheme.Color.border,
                shape = shape,
            )
            .padding(16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        // The flag and its 8dp gap appear only when flagEmoji is non-null; otherwise the field
        // starts at the row's left padding.
        state.flagEmoji?.let { emoji ->

            EmojiView(
                emoji,
                IncodeLegacyTheme.Typography.emoji,
            )

            Spacer(modifier = Modifier.width(8.dp))
        }

        val interactionSource = remember { MutableInteractionSource() }

        val context = LocalContext.current
        // The region is read again on each recomposition and decides how the visual transformation
        // groups the digits.
        val region = LocaleUtils.getCountryCode(context)
        // Needs a PhoneNumberUtil registered in the Koin graph.
        val phoneNumberUtil: PhoneNumberUtil = koinInject()

        // The value is built with the caret at the end of the answer; for "5551" the selection is
        // TextRange(4), so after each recomposition the caret sits after the last character.
        BasicTextField(
            value = TextFieldValue(
                text = state.answer,
                selection = TextRange(state.answer.length),
            ),
            onValueChange = onValueChange,
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = IncodeLegacyTheme.Color.background,
                    shape = shape,
                )
                .onFocusChanged { event ->
                    // Report once when the field loses focus after having had it
                    if (!event.isFocused && focused) {
                        onFocusLost.invoke(state.id)
                    }
                    // Updated after the check so the comparison above sees the previous focus
                    // state, not the new one.
                    focused = event.isFocused
                },
            textStyle = IncodeLegacyTheme.Typography.emoji.copy(
                fontWeight = FontWeight.SemiBold,
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Phone,
            ),
            singleLine = true,
            visualTransformation = PhoneNumberVisualTransformation(
                region,
                phoneNumberUtil,
            ),
            interactionSource = interactionSource,
        )
    }
}

/**
 * Uses previewData with no-op callbacks, so typing in the preview never changes the shown answer.
 */
@Preview
@Composable
private fun Preview_FormsPhoneInputScreen() {
    FormsPhoneInputScreen(
        state = FormsPhoneInputUiState.previewData(),
        onAnswerChanged = { _, _ -> },
        onFocusLost = {},
    )
}
