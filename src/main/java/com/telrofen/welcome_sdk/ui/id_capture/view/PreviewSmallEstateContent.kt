package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.runtime.Composable

// The small-estate capture preview as its restart lambda composes it again.
@Composable
private fun PreviewSmallEstateContent() {
    PreviewCaptureScreenSmallEstate()
}
