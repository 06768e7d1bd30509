package com.telrofen.welcome_sdk.ui.tutorial;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;
import dagger.internal.Preconditions;

/**
 * Builds the tutorial passport injection graph on top of the repository component. The module and the
 * repository component must both be set before build() is called.
 */
public final class DaggerTutorialPassportComponent {

  private DaggerTutorialPassportComponent() {}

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

    public final TutorialPassportComponent build() {
      Preconditions.checkBuilderRequirement(module, TutorialPresenterModule.class);
      Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
      return new TutorialPassportComponentImpl(module, incodeWelcomeRepositoryComponent);
    }
  }

  static final class TutorialPassportComponentImpl implements TutorialPassportComponent {
    private final TutorialPresenterModule module;

    private final IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    TutorialPassportComponentImpl(TutorialPresenterModule module, IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent) {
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
    public final void inject(TutorialPassportActivity activity) {
      TutorialPassportActivity_MembersInjector.injectMPresenter(activity, createPresenter());
    }
  }
}
