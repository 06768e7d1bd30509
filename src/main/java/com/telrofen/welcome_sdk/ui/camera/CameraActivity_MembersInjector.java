package com.telrofen.welcome_sdk.ui.camera;

import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager;

/**
 * Sets {@link CameraActivity}'s members: the camera screens' injectors set its streaming manager
 * through {@link #injectVideoStreamingManager}.
 */
public final class CameraActivity_MembersInjector {

    public static void injectVideoStreamingManager(CameraActivity instance, VideoStreamingManager videoStreamingManager) {
        instance.videoStreamingManager = videoStreamingManager;
    }
}
