package com.telrofen.welcome_sdk.ui.signature_form;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;
import com.telrofen.welcome_sdk.ui.signature_form.base.BaseSignatureFormPresenterModule;
import com.telrofen.welcome_sdk.ui.signature_form.base.BaseSignatureFormPresenterModule_ProvideSignatureFormViewFactory;
import com.telrofen.welcome_sdk.ui.signature_form.base.BaseSignatureFormPresenter_Factory;
import dagger.internal.Preconditions;

/**
 * Builds the signature form's injection graph: the repository comes from the SDK's repository component, the view
 * from the presenter module. Both must be set before build() is called.
 */
public final class DaggerSignatureFormComponent {

  private DaggerSignatureFormComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private BaseSignatureFormPresenterModule module;

    private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    private Builder() {}

    public Builder baseSignatureFormPresenterModule(BaseSignatureFormPresenterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder incodeWelcomeRepositoryComponent(IncodeWelcomeRepositoryComponent component) {
      this.incodeWelcomeRepositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public SignatureFormComponent build() {
      Preconditions.checkBuilderRequirement(module, BaseSignatureFormPresenterModule.class);
      Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
      return new ComponentImpl(module, incodeWelcomeRepositoryComponent);
    }
  }

  private static final class ComponentImpl implements SignatureFormComponent {
    private final BaseSignatureFormPresenterModule module;

    private final IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    ComponentImpl(BaseSignatureFormPresenterModule module, IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent) {
      this.module = module;
      this.incodeWelcomeRepositoryComponent = incodeWelcomeRepositoryComponent;
    }

    @Override
    public void inject(SignatureFormActivity activity) {
      activity.setPresenter(BaseSignatureFormPresenter_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getIncodeRepository()),
          BaseSignatureFormPresenterModule_ProvideSignatureFormViewFactory.provideSignatureFormView(module)));
    }
  }
}
