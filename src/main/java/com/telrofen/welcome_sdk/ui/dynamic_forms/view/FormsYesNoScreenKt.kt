/*
 * Shows one yes/no question as a text line above two radio options. Which option looks selected
 * comes only from state.answer. A tap reports state.id and the chosen boolean through onAnswer.
 * Nothing here stores the choice, so the caller must pass back an updated state before the
 * selection changes on screen.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.extensions.isFalse
import com.telrofen.welcome_sdk.commons.extensions.isTrue
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsYesNoUiState

/**
 * This screen holds no state of its own. The Yes option always answers true and the No option
 * always answers false, each tagged with state.id so the caller can tell which question was
 * answered.
 */
@Composable
fun FormsYesNoScreen(
    state: FormsYesNoUiState,
    onAnswer: (id: String, answer: Boolean) -> Unit
) {
    Column(
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = state.questionText,
            style = IncodeLegacyTheme.Typography.body
                .copy(color = IncodeLegacyTheme.Color.primaryTintedText)
        )

        Spacer(modifier = Modifier.height(8.dp))

        // A missing answer leaves both options unselected
        AnswerOption(
            text = stringResource(id = R.string.onboard_sdk_results_yes),
            selected = state.answer.isTrue(),
        ) { onAnswer(state.id, true) }

        AnswerOption(
            text = stringResource(id = R.string.onboard_sdk_results_no),
            selected = state.answer.isFalse(),
        ) { onAnswer(state.id, false) }
    }
}

@Composable
private fun AnswerOption(text: String, selected: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier
            .padding(vertical = 2.dp),

        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        RadioButton(
            selected = selected,
            onClick = onClick,
            modifier = Modifier.padding(start = 8.dp)
        )

        // fillMaxWidth makes the label take up the rest of the row. The whole area to the right of
        // the button then acts as a tap target for this option.
        Text(
            text = text,
            modifier = Modifier
                .fillMaxWidth()
                .clickable {
                    onClick()
                },
            style = IncodeLegacyTheme.Typography.body.copy()
        )
    }
}

/**
 * The preview uses sample state and a callback that does nothing, so taps in the preview never
 * change the selection.
 */
@Preview
@Composable
private fun Preview_FormsYesNoScreen() {
    FormsYesNoScreen(
        state = FormsYesNoUiState.previewData(),
        onAnswer = { _, _ -> },
    )
}
