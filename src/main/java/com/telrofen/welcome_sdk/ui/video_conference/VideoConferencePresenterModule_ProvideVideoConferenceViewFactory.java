/*
 * Supplies the conference screen's view to Dagger. get delegates to getView, which calls the
 * static provideVideoConferenceView; that asks the stored module for its view and passes it
 * through Preconditions.checkNotNullFromProvides, so a null from the module fails with
 * NullPointerException instead of being injected. create wraps a module in a new factory.
 */
package com.telrofen.welcome_sdk.ui.video_conference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class VideoConferencePresenterModule_ProvideVideoConferenceViewFactory implements Factory {
    /**
     * Shared by all instances and stepped modulo 128 on each call; for example, a getTick of 1
     * plus 35 stores 36 in getParity.
     */
    private static int getTick = 1;
    private static int getParity;
    /**
     * Module given at creation; the factory caches no view, so every get asks the module again.
     */
    private final VideoConferencePresenterModule module;

    @Override
    public final Object get() {
        int i = getTick + 35;
        getParity = i % 128;
        int parity = i % 2;
        VideoConferenceContract.View view = getView();
        int next = getParity + 93;
        getTick = next % 128;
        if (next % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return view;
    }

    public VideoConferencePresenterModule_ProvideVideoConferenceViewFactory(VideoConferencePresenterModule videoConferencePresenterModule) {
        this.module = videoConferencePresenterModule;
    }

    public final VideoConferenceContract.View getView() {
        int i = getTick + 73;
        getParity = i % 128;
        if (i % 2 != 0) {
            provideVideoConferenceView(this.module);
            throw null;
        }
        return provideVideoConferenceView(this.module);
    }

    public static VideoConferencePresenterModule_ProvideVideoConferenceViewFactory create(VideoConferencePresenterModule videoConferencePresenterModule) {
        VideoConferencePresenterModule_ProvideVideoConferenceViewFactory videoConferencePresenterModule_ProvideVideoConferenceViewFactory = new VideoConferencePresenterModule_ProvideVideoConferenceViewFactory(videoConferencePresenterModule);
        int i = getParity + 15;
        getTick = i % 128;
        if (i % 2 == 0) {
            int unused = 4 / 0;
        }
        return videoConferencePresenterModule_ProvideVideoConferenceViewFactory;
    }

    /**
     * Needs no factory instance, and the counter steps around the call leave the returned view
     * unchanged.
     */
    public static VideoConferenceContract.View provideVideoConferenceView(VideoConferencePresenterModule videoConferencePresenterModule) {
        int i = getTick + 87;
        getParity = i % 128;
        int parity = i % 2;
        VideoConferenceContract.View view = Preconditions.checkNotNullFromProvides(videoConferencePresenterModule.provideVideoConferenceView());
        int next = getParity + 85;
        getTick = next % 128;
        int nextParity = next % 2;
        return view;
    }
}
