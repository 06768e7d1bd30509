package com.telrofen.welcome_sdk.ui.user_consent;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;
import dagger.internal.Preconditions;

/**
 * Builds the UserConsent injection graph: the repository comes from the SDK's repository component, the
 * view from the presenter module. Both must be set before build() is called.
 */
public final class DaggerUserConsentComponent {

  private DaggerUserConsentComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private UserConsentPresenterModule module;

    private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    private Builder() {}

    public Builder userConsentPresenterModule(UserConsentPresenterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder incodeWelcomeRepositoryComponent(IncodeWelcomeRepositoryComponent component) {
      this.incodeWelcomeRepositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public UserConsentComponent build() {
      Preconditions.checkBuilderRequirement(module, UserConsentPresenterModule.class);
      Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
      return new ComponentImpl(module, incodeWelcomeRepositoryComponent);
    }
  }

  private static final class ComponentImpl implements UserConsentComponent {
    private final UserConsentPresenterModule module;

    private final IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    ComponentImpl(UserConsentPresenterModule module, IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent) {
      this.module = module;
      this.incodeWelcomeRepositoryComponent = incodeWelcomeRepositoryComponent;
    }

    private UserConsentPresenter presenter() {
      return UserConsentPresenter_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getIncodeRepository()),
          UserConsentPresenterModule_ProvideUserConsentViewFactory.provideUserConsentView(module));
    }

    @Override
    public void inject(UserConsentActivity activity) {
      UserConsentActivity_MembersInjector.injectPresenter(activity, presenter());
    }
  }
}
