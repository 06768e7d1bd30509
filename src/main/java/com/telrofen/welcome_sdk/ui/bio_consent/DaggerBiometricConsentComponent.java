package com.telrofen.welcome_sdk.ui.bio_consent;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;
import dagger.internal.Preconditions;

/**
 * Builds the BiometricConsent injection graph: the repository comes from the SDK's repository component, the
 * view from the presenter module. Both must be set before build() is called.
 */
public final class DaggerBiometricConsentComponent {

  private DaggerBiometricConsentComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private BiometricConsentPresenterModule module;

    private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    private Builder() {}

    public Builder biometricConsentPresenterModule(BiometricConsentPresenterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder incodeWelcomeRepositoryComponent(IncodeWelcomeRepositoryComponent component) {
      this.incodeWelcomeRepositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public BiometricConsentComponent build() {
      Preconditions.checkBuilderRequirement(module, BiometricConsentPresenterModule.class);
      Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
      return new ComponentImpl(module, incodeWelcomeRepositoryComponent);
    }
  }

  private static final class ComponentImpl implements BiometricConsentComponent {
    private final BiometricConsentPresenterModule module;

    private final IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    ComponentImpl(BiometricConsentPresenterModule module, IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent) {
      this.module = module;
      this.incodeWelcomeRepositoryComponent = incodeWelcomeRepositoryComponent;
    }

    private BiometricConsentPresenter presenter() {
      return BiometricConsentPresenter_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getIncodeRepository()),
          BiometricConsentPresenterModule_ProvideBiometricConsentViewFactory.provideBiometricConsentView(module));
    }

    @Override
    public void inject(BiometricConsentActivity activity) {
      BiometricConsentActivity_MembersInjector.injectPresenter(activity, presenter());
    }
  }
}
