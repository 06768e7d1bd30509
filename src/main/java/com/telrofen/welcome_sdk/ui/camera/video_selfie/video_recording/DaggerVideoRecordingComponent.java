package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;

import dagger.internal.Preconditions;

/**
 * Builds the video recording injection graph on top of the repository component. The module and
 * the repository component must both be set before build() is called.
 */
public final class DaggerVideoRecordingComponent {

  private DaggerVideoRecordingComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private VideoRecordingPresenterModule videoRecordingPresenterModule;

    private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    Builder() {}

    public final Builder videoRecordingPresenterModule(VideoRecordingPresenterModule module) {
      this.videoRecordingPresenterModule = Preconditions.checkNotNull(module);
      return this;
    }

    public final Builder incodeWelcomeRepositoryComponent(IncodeWelcomeRepositoryComponent component) {
      this.incodeWelcomeRepositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public final VideoRecordingComponent build() {
      Preconditions.checkBuilderRequirement(videoRecordingPresenterModule, VideoRecordingPresenterModule.class);
      Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
      return new VideoRecordingComponentImpl(videoRecordingPresenterModule, incodeWelcomeRepositoryComponent);
    }
  }

  static final class VideoRecordingComponentImpl implements VideoRecordingComponent {
    private final VideoRecordingPresenterModule videoRecordingPresenterModule;

    private final IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    VideoRecordingComponentImpl(VideoRecordingPresenterModule videoRecordingPresenterModule,
        IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent) {
      this.videoRecordingPresenterModule = videoRecordingPresenterModule;
      this.incodeWelcomeRepositoryComponent = incodeWelcomeRepositoryComponent;
    }

    private VideoRecordingPresenter createPresenter() {
      return VideoRecordingPresenter_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getIncodeRepository()),
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getIdCaptureKitAndroidObservable()),
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getFaceDetector()),
          VideoRecordingPresenterModule_ProvidesVideoSelfieViewFactory.providesVideoSelfieView(videoRecordingPresenterModule),
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getRecogManager()));
    }

    @Override
    public final void inject(VideoRecordingFragment fragment) {
      VideoRecordingFragment_MembersInjector.injectPresenter(fragment, createPresenter());
    }
  }
}
