package com.telrofen.welcome_sdk.ui.aes

/**
 * Observes [AESViewModel.uiState] in [AESActivity] by collecting it within a coroutine.
 * This triggers [AESUiStateCollector] to handle UI changes based on the current [AESUiState].
 */
internal class AESUiStateObserver(
    private val activity: AESActivity,
) {

    /**
     * Suspends and continuously collects [AESViewModel.uiState].
     * When a new [AESUiState] is emitted, it is forwarded to [AESUiStateCollector].
     */
    suspend fun observeUiState() {
        activity.viewModel.uiState.collect(AESUiStateCollector(activity))
    }
}
