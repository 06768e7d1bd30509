package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme
import com.telrofen.welcome_sdk.modules.DynamicForms
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsTextInputUiState

/**
 * A free text question: the question above an outlined field whose keyboard follows the answer's
 * format, outlined in the error colour while the answer fails its check; [onFocus] reports the field once it loses focus, so its answer is checked then.
 */
@Composable
fun FormsTextInputView(
    state: FormsTextInputUiState,
    onTextChanged: (questionId: String, newValue: String) -> Unit,
    onFocus: (questionId: String) -> Unit,
) {
    var focused by remember { mutableStateOf(false) }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = state.questionText,
            style = IncodeLegacyTheme.Typography.body.copy(color = IncodeLegacyTheme.Color.text),
        )

        Spacer(modifier = Modifier.height(8.dp))

        OutlinedTextField(
            value = state.answer,
            onValueChange = { onTextChanged(state.id, it) },
            modifier = Modifier
                .fillMaxWidth()
                .testTag(state.id)
                .onFocusChanged { event ->
                    if (!event.isFocused && focused) {
                        onFocus(state.id)
                    }
                    focused = event.isFocused
                },
            textStyle = IncodeLegacyTheme.Typography.body,
            isError = !state.isValid,
            singleLine = true,
            keyboardOptions = KeyboardOptions(keyboardType = keyboardTypeOf(state.predefinedInputType)),
            shape = RoundedCornerShape(8.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedBorderColor = IncodeLegacyTheme.Color.primary,
                unfocusedBorderColor = IncodeLegacyTheme.Color.border,
                errorBorderColor = IncodeLegacyTheme.Color.error,
            ),
        )
    }
}

private fun keyboardTypeOf(type: DynamicForms.PredefinedInputType?): KeyboardType = when (type) {
    DynamicForms.PredefinedInputType.EMAIL -> KeyboardType.Email
    DynamicForms.PredefinedInputType.NUMBER, DynamicForms.PredefinedInputType.CPF -> KeyboardType.Number
    else -> KeyboardType.Text
}
