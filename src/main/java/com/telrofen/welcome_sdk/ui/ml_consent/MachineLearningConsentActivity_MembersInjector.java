/*
 * Sets the presenter field of a MachineLearningConsentActivity from a Provider of
 * MachineLearningConsentPresenter, under Dagger's MembersInjector contract. create wraps the
 * provider in a new injector. Each injectMembers call asks the provider for one presenter and
 * hands it to the static injectPresenter, which writes the activity's presenter field directly.
 */
package com.telrofen.welcome_sdk.ui.ml_consent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MachineLearningConsentActivity_MembersInjector implements MembersInjector {
  // Rolling counters that drive the opaque branch checks below.
  private static int counterA = 1;

  private static int counterB;

  /**
   * Queried once per injectMembers call, so whether activities share a presenter depends only on
   * how this provider is scoped.
   */
  private final Provider<MachineLearningConsentPresenter> presenterProvider;

  @Override
  public final void injectMembers(Object instance) {
    int i = counterA + 55;
    counterB = i % 128;
    int i1 = i % 2;
    injectMembers((MachineLearningConsentActivity) instance);
    if (i1 != 0) {
      throw null;
    }
  }

  public MachineLearningConsentActivity_MembersInjector(
      Provider<MachineLearningConsentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MachineLearningConsentActivity> create(
      Provider<MachineLearningConsentPresenter> presenterProvider) {
    MachineLearningConsentActivity_MembersInjector machineLearningConsentActivity_MembersInjector = new MachineLearningConsentActivity_MembersInjector(presenterProvider);
    int i = counterA + 65;
    counterB = i % 128;
    if (i % 2 != 0) {
      throw null;
    }
    return machineLearningConsentActivity_MembersInjector;
  }

  public final void injectMembers(MachineLearningConsentActivity instance) {
    int i = counterA + 101;
    counterB = i % 128;
    int i1 = i % 2;
    injectPresenter(instance, this.presenterProvider.get());
    int i2 = counterA + 67;
    counterB = i2 % 128;
    int i3 = i2 % 2;
  }

  /**
   * Static, so the same field assignment can be applied with a presenter obtained some other way.
   */
  public static void injectPresenter(MachineLearningConsentActivity instance, MachineLearningConsentPresenter presenter) {
    int i = counterA + 15;
    counterB = i % 128;
    int i1 = i % 2;
    // The presenter field must be visible within this package for this direct assignment to
    // compile.
    instance.presenter = presenter;
    int i2 = counterA + 27;
    counterB = i2 % 128;
    int i3 = i2 % 2;
  }
}
