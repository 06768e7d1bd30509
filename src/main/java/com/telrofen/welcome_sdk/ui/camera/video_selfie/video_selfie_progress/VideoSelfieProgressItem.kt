/*
 * Pairs a video selfie scan state with a progress item state, which defaults to INITIAL when not
 * given.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_selfie_progress

import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState

data class VideoSelfieProgressItem(
		val videoSelfieScanState: VideoSelfieScanState,
		val state: VideoSelfieProgressItemState = VideoSelfieProgressItemState.INITIAL
)
