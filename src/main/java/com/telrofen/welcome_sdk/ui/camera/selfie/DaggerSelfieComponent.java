package com.telrofen.welcome_sdk.ui.camera.selfie;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;
import com.telrofen.welcome_sdk.ui.camera.CameraActivity_MembersInjector;
import dagger.internal.Preconditions;

/**
 * Builds the selfie injection graph on top of the repository component. The module and the
 * repository component must both be set before build() is called.
 */
public final class DaggerSelfieComponent {

  private DaggerSelfieComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SelfiePresenterModule module;

    private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    Builder() {}

    public final Builder selfiePresenterModule(SelfiePresenterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public final Builder incodeWelcomeRepositoryComponent(IncodeWelcomeRepositoryComponent component) {
      this.incodeWelcomeRepositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public final SelfieComponent build() {
      Preconditions.checkBuilderRequirement(module, SelfiePresenterModule.class);
      Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
      return new SelfieComponentImpl(module, incodeWelcomeRepositoryComponent);
    }
  }

  static final class SelfieComponentImpl implements SelfieComponent {
    private final SelfiePresenterModule module;

    private final IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    SelfieComponentImpl(SelfiePresenterModule module, IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent) {
      this.module = module;
      this.incodeWelcomeRepositoryComponent = incodeWelcomeRepositoryComponent;
    }

    private SelfiePresenter createPresenter() {
      return SelfiePresenter_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getIncodeRepository()),
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getFaceDetector()),
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getRecogManager()),
          SelfiePresenterModule_ProvideSelfieViewFactory.provideSelfieView(module));
    }

    @Override
    public final void inject(SelfieActivity activity) {
      CameraActivity_MembersInjector.injectVideoStreamingManager(activity,
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.videoStreamingManager()));
      SelfieActivity_MembersInjector.injectMSelfiePresenter(activity, createPresenter());
    }
  }
}
