/*
 * Used as the microphone permission rationale action; it reports a
 * MicrophonePermissionDeniedException to the fragment through onError.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import com.telrofen.welcome_sdk.commons.exceptions.video_selfie.MicrophonePermissionDeniedException

internal class MicrophonePermissionRationaleAction(private val fragment: VideoRecordingFragment) :
    Function0<Unit> {
    override fun invoke() {
        fragment.onError(MicrophonePermissionDeniedException())
    }
}
