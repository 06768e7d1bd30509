package com.telrofen.welcome_sdk.ui.ml_consent;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;
import dagger.internal.Preconditions;

/**
 * Builds the MachineLearningConsent injection graph: the repository comes from the SDK's repository component, the
 * view from the presenter module. Both must be set before build() is called.
 */
public final class DaggerMachineLearningConsentComponent {

  private DaggerMachineLearningConsentComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private MachineLearningConsentPresenterModule module;

    private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    private Builder() {}

    public Builder machineLearningConsentPresenterModule(MachineLearningConsentPresenterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder incodeWelcomeRepositoryComponent(IncodeWelcomeRepositoryComponent component) {
      this.incodeWelcomeRepositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public MachineLearningConsentComponent build() {
      Preconditions.checkBuilderRequirement(module, MachineLearningConsentPresenterModule.class);
      Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
      return new ComponentImpl(module, incodeWelcomeRepositoryComponent);
    }
  }

  private static final class ComponentImpl implements MachineLearningConsentComponent {
    private final MachineLearningConsentPresenterModule module;

    private final IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    ComponentImpl(MachineLearningConsentPresenterModule module, IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent) {
      this.module = module;
      this.incodeWelcomeRepositoryComponent = incodeWelcomeRepositoryComponent;
    }

    private MachineLearningConsentPresenter presenter() {
      return MachineLearningConsentPresenter_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getIncodeRepository()),
          MachineLearningConsentPresenterModule_ProvideMachineLearningConsentViewFactory.provideMachineLearningConsentView(module));
    }

    @Override
    public void inject(MachineLearningConsentActivity activity) {
      MachineLearningConsentActivity_MembersInjector.injectPresenter(activity, presenter());
    }
  }
}
