package com.telrofen.welcome_sdk.ui.tutorial;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;
import dagger.internal.Preconditions;

/**
 * Builds the tutorial front injection graph on top of the repository component. The module and the
 * repository component must both be set before build() is called.
 */
public final class DaggerTutorialFrontComponent {

  private DaggerTutorialFrontComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private TutorialPresenterModule module;

    private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    Builder() {}

    public final Builder tutorialPresenterModule(TutorialPresenterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public final Builder incodeWelcomeRepositoryComponent(IncodeWelcomeRepositoryComponent component) {
      this.incodeWelcomeRepositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public final TutorialFrontComponent build() {
      Preconditions.checkBuilderRequirement(module, TutorialPresenterModule.class);
      Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
      return new TutorialFrontComponentImpl(module, incodeWelcomeRepositoryComponent);
    }
  }

  static final class TutorialFrontComponentImpl implements TutorialFrontComponent {
    private final TutorialPresenterModule module;

    private final IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    TutorialFrontComponentImpl(TutorialPresenterModule module, IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent) {
      this.module = module;
      this.incodeWelcomeRepositoryComponent = incodeWelcomeRepositoryComponent;
    }

    /** Each call constructs a new presenter, with the repository of the SDK and the module's view. */
    private TutorialFrontPresenter createPresenter() {
      return TutorialFrontPresenter_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getIncodeRepository()),
          TutorialPresenterModule_ProvideTutorialPresenterViewFactory.provideTutorialPresenterView(module));
    }

    @Override
    public final void inject(TutorialFrontActivity activity) {
      TutorialFrontActivity_MembersInjector.injectMPresenter(activity, createPresenter());
    }
  }
}
