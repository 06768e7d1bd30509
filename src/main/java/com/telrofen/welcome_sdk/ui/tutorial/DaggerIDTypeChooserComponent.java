package com.telrofen.welcome_sdk.ui.tutorial;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;
import dagger.internal.Preconditions;

/**
 * Builds the ID type chooser injection graph on top of the repository component. The module and the
 * repository component must both be set before build() is called.
 */
public final class DaggerIDTypeChooserComponent {

  private DaggerIDTypeChooserComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private IDTypeChooserPresenterModule module;

    private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    Builder() {}

    public final Builder iDTypeChooserPresenterModule(IDTypeChooserPresenterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public final Builder incodeWelcomeRepositoryComponent(IncodeWelcomeRepositoryComponent component) {
      this.incodeWelcomeRepositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public final IDTypeChooserComponent build() {
      Preconditions.checkBuilderRequirement(module, IDTypeChooserPresenterModule.class);
      Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
      return new IDTypeChooserComponentImpl(module, incodeWelcomeRepositoryComponent);
    }
  }

  static final class IDTypeChooserComponentImpl implements IDTypeChooserComponent {
    private final IDTypeChooserPresenterModule module;

    private final IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    IDTypeChooserComponentImpl(IDTypeChooserPresenterModule module, IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent) {
      this.module = module;
      this.incodeWelcomeRepositoryComponent = incodeWelcomeRepositoryComponent;
    }

    /** Each call constructs a new presenter, with the repository of the SDK and the module's view. */
    private IDTypeChooserPresenter createPresenter() {
      return IDTypeChooserPresenter_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getIncodeRepository()),
          IDTypeChooserPresenterModule_ProvideIDTypeChooserViewFactory.provideIDTypeChooserView(module));
    }

    @Override
    public final void inject(IDTypeChooserActivity activity) {
      IDTypeChooserActivity_MembersInjector.injectMPresenter(activity, createPresenter());
    }
  }
}
