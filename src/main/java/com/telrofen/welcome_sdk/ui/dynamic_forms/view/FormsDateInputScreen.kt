package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsDateInputUiState
import com.telrofen.welcome_sdk.ui.theme.DatePickerCancelLabel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A date question: the date picked so far in a field that opens the date picker; the picker's OK
 * hands on the day picked as text and as epoch milliseconds, its Cancel closes it without a date.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FormsDateInputScreen(
    state: FormsDateInputUiState,
    onDateInputFocusChanged: (questionId: String) -> Unit,
    onDatePickerValueChanged: (date: String, timestamp: Long?) -> Unit,
    onDatePickerDismiss: (questionId: String) -> Unit,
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
            style = IncodeLegacyTheme.Typography.body.copy(color = IncodeLegacyTheme.Color.text),
        )

        Spacer(modifier = Modifier.height(8.dp))

        Text(
            text = state.answer,
            modifier = Modifier
                .fillMaxWidth()
                .testTag(state.id)
                .border(
                    width = 2.dp,
                    color = if (state.isValid) IncodeLegacyTheme.Color.border else IncodeLegacyTheme.Color.error,
                    shape = RoundedCornerShape(8.dp),
                )
                .clickable { onDateInputFocusChanged(state.id) }
                .padding(16.dp),
            style = IncodeLegacyTheme.Typography.body,
        )
    }

    if (state.showDatePicker) {
        val pickerState = rememberDatePickerState(initialSelectedDateMillis = state.timestamp)
        DatePickerDialog(
            onDismissRequest = { onDatePickerDismiss(state.id) },
            confirmButton = {
                TextButton(onClick = {
                    val millis = pickerState.selectedDateMillis
                    if (millis == null) {
                        onDatePickerDismiss(state.id)
                    } else {
                        onDatePickerValueChanged(formatDate(millis), millis)
                    }
                }) { Text(stringResource(R.string.onboard_sdk_btn_continue)) }
            },
            dismissButton = {
                TextButton(onClick = { onDatePickerDismiss(state.id) }) { with(DatePickerCancelLabel) { invoke() } }
            },
        ) {
            DatePicker(state = pickerState)
        }
    }
}

/** The picker's days are UTC midnights: the day is formatted in UTC so it doesn't shift. */
internal fun formatDate(millis: Long): String =
    SimpleDateFormat("yyyy-MM-dd", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(millis))
