package com.telrofen.welcome_sdk.ui.government_validation;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;
import dagger.internal.Preconditions;

/**
 * Builds the GovernmentValidation injection graph: the repository comes from the SDK's repository component, the
 * view from the presenter module. Both must be set before build() is called.
 */
public final class DaggerGovernmentValidationComponent {

  private DaggerGovernmentValidationComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private GovernmentValidationPresenterModule module;

    private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    private Builder() {}

    public Builder governmentValidationPresenterModule(GovernmentValidationPresenterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder incodeWelcomeRepositoryComponent(IncodeWelcomeRepositoryComponent component) {
      this.incodeWelcomeRepositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public GovernmentValidationComponent build() {
      Preconditions.checkBuilderRequirement(module, GovernmentValidationPresenterModule.class);
      Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
      return new ComponentImpl(module, incodeWelcomeRepositoryComponent);
    }
  }

  private static final class ComponentImpl implements GovernmentValidationComponent {
    private final GovernmentValidationPresenterModule module;

    private final IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    ComponentImpl(GovernmentValidationPresenterModule module, IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent) {
      this.module = module;
      this.incodeWelcomeRepositoryComponent = incodeWelcomeRepositoryComponent;
    }

    private GovernmentValidationPresenter presenter() {
      return GovernmentValidationPresenter_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getIncodeRepository()),
          GovernmentValidationPresenterModule_ProvideLoginViewFactory.provideLoginView(module));
    }

    @Override
    public void inject(GovernmentValidationActivity activity) {
      GovernmentValidationActivity_MembersInjector.injectMPresenter(activity, presenter());
    }
  }
}
