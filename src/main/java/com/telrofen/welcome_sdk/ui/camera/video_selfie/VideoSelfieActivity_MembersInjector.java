package com.telrofen.welcome_sdk.ui.camera.video_selfie;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link VideoSelfieActivity}
 */
public final class VideoSelfieActivity_MembersInjector implements MembersInjector<VideoSelfieActivity> {
    private final Provider<VideoSelfiePresenter> presenterProvider;

    public VideoSelfieActivity_MembersInjector(Provider<VideoSelfiePresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<VideoSelfieActivity> create(Provider<VideoSelfiePresenter> presenterProvider) {
        return new VideoSelfieActivity_MembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(VideoSelfieActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(VideoSelfieActivity instance, VideoSelfiePresenter presenter) {
        instance.presenter = presenter;
    }
}
