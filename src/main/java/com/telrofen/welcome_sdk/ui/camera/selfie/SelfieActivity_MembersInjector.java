/*
 * Fills in a selfie screen's two dependencies: injectMembers asks each provider for a value and
 * hands it to a static setter. The streaming manager goes through the camera screen's injector, so
 * that shared field is set before the presenter field. The public static setters let other code
 * assign a value it already holds without a provider.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import com.telrofen.welcome_sdk.ui.camera.CameraActivity_MembersInjector;
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link SelfieActivity}
 */
public final class SelfieActivity_MembersInjector implements MembersInjector<SelfieActivity> {
    private final Provider<VideoStreamingManager> videoStreamingManagerProvider;
    private final Provider<SelfiePresenter> mSelfiePresenterProvider;

    public SelfieActivity_MembersInjector(Provider<VideoStreamingManager> videoStreamingManagerProvider, Provider<SelfiePresenter> mSelfiePresenterProvider) {
        this.videoStreamingManagerProvider = videoStreamingManagerProvider;
        this.mSelfiePresenterProvider = mSelfiePresenterProvider;
    }

    public static MembersInjector<SelfieActivity> create(Provider<VideoStreamingManager> videoStreamingManagerProvider, Provider<SelfiePresenter> mSelfiePresenterProvider) {
        return new SelfieActivity_MembersInjector(videoStreamingManagerProvider, mSelfiePresenterProvider);
    }

    @Override
    public void injectMembers(SelfieActivity instance) {
        // The providers are read on every injectMembers call, so whether two screens share an
        // instance depends only on how those providers are scoped.
        CameraActivity_MembersInjector.injectVideoStreamingManager(instance, videoStreamingManagerProvider.get());
        injectMSelfiePresenter(instance, mSelfiePresenterProvider.get());
    }

    /**
     * Assigns the field directly, so the screen's presenter field must stay visible from this package.
     */
    public static void injectMSelfiePresenter(SelfieActivity instance, SelfiePresenter mSelfiePresenter) {
        instance.presenter = mSelfiePresenter;
    }
}
