package com.telrofen.welcome_sdk.ui.qes

import kotlinx.coroutines.CoroutineScope

internal class SetupObserverJob(
    private val activity: QESActivity,
) : suspend (CoroutineScope) -> Unit {

    // Collects UI state updates for as long as the scope is active
    override suspend fun invoke(scope: CoroutineScope) {
        activity.viewModel.uiState.collect(SetupObserverCollector(activity))
    }
}
