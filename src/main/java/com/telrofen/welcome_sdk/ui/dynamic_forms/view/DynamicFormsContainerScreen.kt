package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import com.telrofen.welcome_sdk.ui.theme.IncodeButtonPrimary

/**
 * The page of the form shown: a close button when the host shows one, the page's inputs and the
 * continue button that checks and sends them.
 */
@Composable
fun DynamicFormsContainerScreen(
    viewModel: DynamicFormsViewModel,
    activityActionsHandler: ActivityActionsHandler,
) {
    val items by viewModel.state.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(IncodeLegacyTheme.Color.background),
    ) {
        activityActionsHandler.closeButtonHandlerOrNull()?.let { onClose ->
            IconButton(onClick = onClose) {
                DynamicFormsContainerScreenIconLambda.instance()
            }
        }

        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .padding(horizontal = 24.dp),
        ) {
            items(items.size) { index ->
                DynamicFormsItemContent(items, viewModel)(this, index)
            }
        }

        IncodeButtonPrimary(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(24.dp),
            text = stringResource(R.string.onboard_sdk_btn_continue),
            onClick = { viewModel.onContinueButtonClicked() },
        )
    }
}
