package com.telrofen.welcome_sdk.ui.id_capture.view

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class PreviewSmallEstateContent(
    private val flags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, unused: Int) {
        PreviewCaptureScreenSmallEstate(composer, updateChangedFlags(flags or 1))
    }
}
