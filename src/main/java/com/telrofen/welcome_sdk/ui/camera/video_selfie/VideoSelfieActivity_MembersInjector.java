package com.telrofen.welcome_sdk.ui.camera.video_selfie;

/**
 * Sets {@link VideoSelfieActivity}'s members: its component sets the presenter through
 * {@link #injectPresenter}.
 */
public final class VideoSelfieActivity_MembersInjector {

    public static void injectPresenter(VideoSelfieActivity instance, VideoSelfiePresenter presenter) {
        instance.presenter = presenter;
    }
}
