package com.telrofen.welcome_sdk.ui.combined_consent.view

import android.webkit.WebView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.theme.IncodeLegacyTheme
import com.telrofen.welcome_sdk.commons.theme.IncodeTheme
import com.telrofen.welcome_sdk.ui.combined_consent.CombinedConsentViewModel
import com.telrofen.welcome_sdk.ui.combined_consent.view.components.MarkdownCheckbox
import com.telrofen.welcome_sdk.ui.composables.IncodeModuleHeader
import com.telrofen.welcome_sdk.ui.theme.IncodeButtonPrimary

/**
 * The combined consent: its title, its terms, a checkbox per consent and the continue button, which
 * is enabled once every mandatory consent is ticked.
 */
@Composable
fun ConsentScreen(viewModel: CombinedConsentViewModel) {
    val state by viewModel.uiState.collectAsState()

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(IncodeLegacyTheme.Color.background),
    ) {
        IncodeModuleHeader(onClose = viewModel::onCloseClicked)

        Column(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .verticalScroll(rememberScrollState()),
        ) {
            Text(
                text = state.title,
                style = IncodeTheme.textStyles.body,
                modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
            )
            if (state.termsHtml.isNotEmpty()) {
                AndroidView(
                    factory = { context -> WebView(context) },
                    update = { it.loadDataWithBaseURL(null, state.termsHtml, "text/html", "UTF-8", null) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 20.dp),
                )
            }
            state.checkboxes.forEach { checkbox ->
                Spacer(Modifier.height(12.dp))
                MarkdownCheckbox(checkbox) { viewModel.onCheckedChange(checkbox.key, it) }
            }
        }

        IncodeButtonPrimary(
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
                .padding(24.dp),
            text = stringResource(R.string.onboard_sdk_btn_continue),
            isEnabled = state.isContinueEnabled,
            isLoading = state.isLoading,
            onClick = viewModel::onContinueClicked,
        )
    }
}
