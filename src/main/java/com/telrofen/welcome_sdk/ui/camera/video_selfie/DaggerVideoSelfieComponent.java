package com.telrofen.welcome_sdk.ui.camera.video_selfie;

import dagger.internal.Preconditions;

/**
 * Builds the video selfie screen's injection graph; its presenter needs only the screen, so the
 * module must be set before build() is called.
 */
public final class DaggerVideoSelfieComponent {

  private DaggerVideoSelfieComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private VideoSelfiePresenterModule videoSelfiePresenterModule;

    Builder() {}

    public final Builder videoSelfiePresenterModule(VideoSelfiePresenterModule module) {
      this.videoSelfiePresenterModule = Preconditions.checkNotNull(module);
      return this;
    }

    public final VideoSelfieComponent build() {
      Preconditions.checkBuilderRequirement(videoSelfiePresenterModule, VideoSelfiePresenterModule.class);
      return new VideoSelfieComponentImpl(videoSelfiePresenterModule);
    }
  }

  static final class VideoSelfieComponentImpl implements VideoSelfieComponent {
    private final VideoSelfiePresenterModule videoSelfiePresenterModule;

    VideoSelfieComponentImpl(VideoSelfiePresenterModule videoSelfiePresenterModule) {
      this.videoSelfiePresenterModule = videoSelfiePresenterModule;
    }

    @Override
    public final void inject(VideoSelfieActivity activity) {
      VideoSelfieActivity_MembersInjector.injectPresenter(activity,
          new VideoSelfiePresenter(videoSelfiePresenterModule.provideVideoSelfieView()));
    }
  }
}
