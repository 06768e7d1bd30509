/*
 * Builds a dependency-injection component that gives a TutorialSelfieActivity its
 * TutorialSelfiePresenter. A caller gets a Builder from builder(), passes a
 * TutorialSelfiePresenterModule, then calls build() to get a TutorialSelfieComponentImpl that
 * holds that module. Calling inject on the component creates a presenter from the view that the
 * module supplies and sets it on the activity.
 */
package com.telrofen.welcome_sdk.ui.tutorial;

import dagger.internal.Preconditions;

public final class DaggerTutorialSelfieComponent {
  private static int counter = 1;
  private static int lastIndex;

  private DaggerTutorialSelfieComponent() {}

  public static Builder builder() {
    DaggerTutorialSelfieComponent.Builder builder = new DaggerTutorialSelfieComponent.Builder();
    int i = lastIndex + 123;
    counter = i % 128;
    if (i % 2 == 0) {
      int i1 = 69 / 0;
    }
    return builder;
  }

  public static final class Builder {
    private static int counter = 1;
    private static int lastIndex;

    /**
     * Stays null until tutorialSelfiePresenterModule is called, and build() needs it to be set.
     */
    private TutorialSelfiePresenterModule module;

    Builder() {}

    public final Builder tutorialSelfiePresenterModule(TutorialSelfiePresenterModule module) {
      int i = counter + 43;
      lastIndex = i % 128;
      int parity = i % 2;
      // checkNotNull throws on a null argument, so this field never holds an explicitly passed
      // null.
      this.module = Preconditions.checkNotNull(module);
      int i1 = counter + 119;
      lastIndex = i1 % 128;
      if (i1 % 2 != 0) {
        int i2 = 8 / 0;
      }
      return this;
    }

    public final TutorialSelfieComponent build() {
      // Throws if tutorialSelfiePresenterModule was never called, because module would still be
      // null.
      Preconditions.checkBuilderRequirement(module, TutorialSelfiePresenterModule.class);
      // Each build() call makes a new component instance, but all of them share this one module
      // reference.
      DaggerTutorialSelfieComponent.TutorialSelfieComponentImpl impl = new DaggerTutorialSelfieComponent.TutorialSelfieComponentImpl(module);
      int i = counter + 113;
      lastIndex = i % 128;
      int i1 = i % 2;
      return impl;
    }
  }

  static final class TutorialSelfieComponentImpl implements TutorialSelfieComponent {
    private final TutorialSelfieComponentImpl self = this;

    private final TutorialSelfiePresenterModule module;

    private static int counter = 1;
    private static int lastIndex;

    TutorialSelfieComponentImpl(TutorialSelfiePresenterModule module) {

      this.module = module;
    }

    /**
     * Makes a new presenter on every call and caches none, building it from the view that the
     * module's factory method returns.
     */
    private TutorialSelfiePresenter createPresenter() {
      TutorialSelfiePresenter res = new TutorialSelfiePresenter(
              TutorialSelfiePresenterModule_ProvideTutorialSelfieViewFactory.provideTutorialSelfieView(module));
      int i = lastIndex + 43;
      counter = i % 128;
      if (i % 2 == 0) {
        throw null;
      }
      return res;
    }

    /**
     * Hands the activity to injectActivity, which sets its presenter through the members injector.
     */
    @Override
    public final void inject(TutorialSelfieActivity activity) {
      int i = counter + 7;
      lastIndex = i % 128;
      if (i % 2 != 0) {
        injectActivity(activity);
        Object obj = null;
        obj.hashCode();
        throw null;
      }
      injectActivity(activity);
    }

    /**
     * Returns the same instance it was given once its presenter has been injected.
     */
    private TutorialSelfieActivity injectActivity(TutorialSelfieActivity instance) {
      int i = counter + 57;
      lastIndex = i % 128;
      if (i % 2 != 0) {
        TutorialSelfieActivity_MembersInjector.injectPresenter(instance, createPresenter());
        throw null;
      }
      TutorialSelfieActivity_MembersInjector.injectPresenter(instance, createPresenter());
      return instance;
    }
  }
}
