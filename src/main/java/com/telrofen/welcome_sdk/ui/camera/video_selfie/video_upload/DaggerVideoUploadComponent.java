package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;

import dagger.internal.Preconditions;

/**
 * Builds the video upload injection graph on top of the repository component. The module and the
 * repository component must both be set before build() is called.
 */
public final class DaggerVideoUploadComponent {

  private DaggerVideoUploadComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private VideoUploadPresenterModule videoUploadPresenterModule;

    private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    Builder() {}

    public final Builder videoUploadPresenterModule(VideoUploadPresenterModule module) {
      this.videoUploadPresenterModule = Preconditions.checkNotNull(module);
      return this;
    }

    public final Builder incodeWelcomeRepositoryComponent(IncodeWelcomeRepositoryComponent component) {
      this.incodeWelcomeRepositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public final VideoUploadComponent build() {
      Preconditions.checkBuilderRequirement(videoUploadPresenterModule, VideoUploadPresenterModule.class);
      Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
      return new VideoUploadComponentImpl(videoUploadPresenterModule, incodeWelcomeRepositoryComponent);
    }
  }

  static final class VideoUploadComponentImpl implements VideoUploadComponent {
    private final VideoUploadPresenterModule videoUploadPresenterModule;

    private final IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    VideoUploadComponentImpl(VideoUploadPresenterModule videoUploadPresenterModule,
        IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent) {
      this.videoUploadPresenterModule = videoUploadPresenterModule;
      this.incodeWelcomeRepositoryComponent = incodeWelcomeRepositoryComponent;
    }

    private VideoUploadPresenter createPresenter() {
      return VideoUploadPresenter_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getIncodeRepository()),
          VideoUploadPresenterModule_ProvideVideoUploadViewFactory.provideVideoUploadView(videoUploadPresenterModule));
    }

    @Override
    public final void inject(VideoUploadFragment fragment) {
      VideoUploadFragment_MembersInjector.injectMPresenter(fragment, createPresenter());
    }
  }
}
