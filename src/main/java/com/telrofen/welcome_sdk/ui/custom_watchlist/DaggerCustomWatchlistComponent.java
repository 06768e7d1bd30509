package com.telrofen.welcome_sdk.ui.custom_watchlist;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;
import dagger.internal.Preconditions;

/**
 * Builds the CustomWatchlist injection graph: the repository comes from the SDK's repository component, the
 * view from the presenter module. Both must be set before build() is called.
 */
public final class DaggerCustomWatchlistComponent {

  private DaggerCustomWatchlistComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private CustomWatchlistPresenterModule module;

    private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    private Builder() {}

    public Builder customWatchlistPresenterModule(CustomWatchlistPresenterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder incodeWelcomeRepositoryComponent(IncodeWelcomeRepositoryComponent component) {
      this.incodeWelcomeRepositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public CustomWatchlistComponent build() {
      Preconditions.checkBuilderRequirement(module, CustomWatchlistPresenterModule.class);
      Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
      return new ComponentImpl(module, incodeWelcomeRepositoryComponent);
    }
  }

  private static final class ComponentImpl implements CustomWatchlistComponent {
    private final CustomWatchlistPresenterModule module;

    private final IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    ComponentImpl(CustomWatchlistPresenterModule module, IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent) {
      this.module = module;
      this.incodeWelcomeRepositoryComponent = incodeWelcomeRepositoryComponent;
    }

    private CustomWatchlistPresenter presenter() {
      return CustomWatchlistPresenter_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getIncodeRepository()),
          CustomWatchlistPresenterModule_ProvideCustomWatchlistViewFactory.provideCustomWatchlistView(module));
    }

    @Override
    public void inject(CustomWatchlistActivity activity) {
      CustomWatchlistActivity_MembersInjector.injectPresenter(activity, presenter());
    }
  }
}
