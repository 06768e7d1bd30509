package com.telrofen.welcome_sdk.ui.geolocation;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;
import dagger.internal.Preconditions;

/**
 * Builds the Geolocation injection graph: the repository comes from the SDK's repository component, the
 * view from the presenter module. Both must be set before build() is called.
 */
public final class DaggerGeolocationComponent {

  private DaggerGeolocationComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private GeolocationPresenterModule module;

    private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    private Builder() {}

    public Builder geolocationPresenterModule(GeolocationPresenterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder incodeWelcomeRepositoryComponent(IncodeWelcomeRepositoryComponent component) {
      this.incodeWelcomeRepositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public GeolocationComponent build() {
      Preconditions.checkBuilderRequirement(module, GeolocationPresenterModule.class);
      Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
      return new ComponentImpl(module, incodeWelcomeRepositoryComponent);
    }
  }

  private static final class ComponentImpl implements GeolocationComponent {
    private final GeolocationPresenterModule module;

    private final IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    ComponentImpl(GeolocationPresenterModule module, IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent) {
      this.module = module;
      this.incodeWelcomeRepositoryComponent = incodeWelcomeRepositoryComponent;
    }

    private GeolocationPresenter presenter() {
      return GeolocationPresenter_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getIncodeRepository()),
          GeolocationPresenterModule_ProvideGeolocationViewFactory.provideGeolocationView(module));
    }

    @Override
    public void inject(GeolocationActivity activity) {
      GeolocationActivity_MembersInjector.injectMPresenter(activity, presenter());
    }
  }
}
