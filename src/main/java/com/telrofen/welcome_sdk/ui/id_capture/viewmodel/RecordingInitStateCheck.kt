package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import com.telrofen.welcome_sdk.commons.ScreenRecordingInitializer.ScreenRecordingInitState

/**
 * Checks whether the screen recording initialization state differs from [ScreenRecordingInitState.READY].
 * Used while setting up recording and streaming.
 *
 * @return true if state is not READY, false otherwise
 */
internal fun isRecordingInitStateNotReady(state: ScreenRecordingInitState?): Boolean {
    // A null state also returns true, so an unknown state counts as not ready.
    return state != ScreenRecordingInitState.READY
}
