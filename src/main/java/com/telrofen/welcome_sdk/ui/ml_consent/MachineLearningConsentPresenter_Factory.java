/*
 * Builds MachineLearningConsentPresenter instances for Dagger from two providers: one for
 * IncodeWelcomeRepository and one for MachineLearningConsentContract.View. get goes through
 * createPresenter, which takes one value from each provider and passes both to the static
 * newInstance, where the constructor runs. Each get call fetches fresh values from the providers
 * and constructs a new presenter, so any sharing comes only from the providers' own scoping.
 */
package com.telrofen.welcome_sdk.ui.ml_consent;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MachineLearningConsentPresenter_Factory implements Factory {
  // Rolling counters that drive the opaque branch checks below.
  private static int counterB;

  private static int counterA = 1;

  /**
   * Source of the repository passed as the presenter's first constructor argument.
   */
  private final Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;

  /**
   * Source of the view passed as the presenter's second constructor argument.
   */
  private final Provider<MachineLearningConsentContract.View> viewProvider;

  @Override
  public final Object get() {
    int i = counterA + 13;
    counterB = i % 128;
    int i1 = i % 2;
    MachineLearningConsentPresenter machineLearningConsentPresenter = createPresenter();
    int i2 = counterA + 95;
    counterB = i2 % 128;
    if (i2 % 2 != 0) {
      int i3 = 19 / 0;
    }
    return machineLearningConsentPresenter;
  }

  public MachineLearningConsentPresenter_Factory(
      Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
      Provider<MachineLearningConsentContract.View> viewProvider) {
    this.incodeWelcomeRepositoryProvider = incodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  /**
   * Both providers are queried on every call. Java evaluates arguments left to right, so the
   * repository is fetched before the view.
   */
  public final MachineLearningConsentPresenter createPresenter() {
    int i = counterA + 39;
    counterB = i % 128;
    int i1 = i % 2;
    MachineLearningConsentPresenter machineLearningConsentPresenter = newInstance(this.incodeWelcomeRepositoryProvider.get(), this.viewProvider.get());
    int i2 = counterB + 95;
    counterA = i2 % 128;
    if (i2 % 2 == 0) {
      int i3 = 70 / 0;
    }
    return machineLearningConsentPresenter;
  }

  /**
   * Only wraps the two providers; neither is queried until get or createPresenter runs.
   */
  public static MachineLearningConsentPresenter_Factory create(Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider, Provider<MachineLearningConsentContract.View> viewProvider) {
    MachineLearningConsentPresenter_Factory machineLearningConsentPresenter_Factory = new MachineLearningConsentPresenter_Factory(incodeWelcomeRepositoryProvider, viewProvider);
    int i = counterA + 5;
    counterB = i % 128;
    int i1 = i % 2;
    return machineLearningConsentPresenter_Factory;
  }

  /**
   * Plain constructor wrapper, so callers that already hold both dependencies can build a
   * presenter without any providers.
   */
  public static MachineLearningConsentPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, MachineLearningConsentContract.View view) {
    MachineLearningConsentPresenter machineLearningConsentPresenter = new MachineLearningConsentPresenter(incodeWelcomeRepository, view);
    int i = counterB + 75;
    counterA = i % 128;
    if (i % 2 == 0) {
      throw null;
    }
    return machineLearningConsentPresenter;
  }
}
