package com.telrofen.welcome_sdk.ui.camera.id_validation.base;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;
import com.telrofen.welcome_sdk.ui.camera.CameraActivity_MembersInjector;
import dagger.internal.Preconditions;

/**
 * Builds the ID validation injection graph on top of the repository component. The module and the
 * repository component must both be set before build() is called.
 */
public final class DaggerBaseValidationComponent {

  private DaggerBaseValidationComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private BaseValidationPresenterModule module;

    private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    Builder() {}

    public final Builder baseValidationPresenterModule(BaseValidationPresenterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public final Builder incodeWelcomeRepositoryComponent(IncodeWelcomeRepositoryComponent component) {
      this.incodeWelcomeRepositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public final BaseValidationComponent build() {
      Preconditions.checkBuilderRequirement(module, BaseValidationPresenterModule.class);
      Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
      return new BaseValidationComponentImpl(module, incodeWelcomeRepositoryComponent);
    }
  }

  static final class BaseValidationComponentImpl implements BaseValidationComponent {
    private final BaseValidationPresenterModule module;

    private final IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    BaseValidationComponentImpl(BaseValidationPresenterModule module,
        IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent) {
      this.module = module;
      this.incodeWelcomeRepositoryComponent = incodeWelcomeRepositoryComponent;
    }

    private BaseValidationPresenter createPresenter() {
      return BaseValidationPresenter_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getIncodeRepository()),
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getDownloadProgressBus()),
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getIdCaptureKitAndroidObservable()),
          BaseValidationPresenterModule_ProvideBaseValidationViewFactory.provideBaseValidationView(module));
    }

    @Override
    public final void inject(BaseValidationActivity activity) {
      CameraActivity_MembersInjector.injectVideoStreamingManager(activity,
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.videoStreamingManager()));
      BaseValidationActivity_MembersInjector.injectMBaseValidationPresenter(activity, createPresenter());
    }
  }
}
