/*
 * Dagger factory that builds a new BiometricConsentPresenter from a repository and a view. get()
 * calls getPresenter(), which takes one value from each provider and passes them to the static
 * newInstance. newInstance is the single place the presenter constructor is invoked, so every call
 * yields a fresh presenter. The static counters branchA and branchB are advanced by every method
 * except the constructor.
 */
package com.telrofen.welcome_sdk.ui.bio_consent;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BiometricConsentPresenter_Factory implements Factory {
  // Counters driving the opaque branch checks
  private static int branchB = 1;
  private static int branchA;
  /**
   * Read before viewProvider on each getPresenter call, so the arguments are fetched in
   * constructor order.
   */
  private final Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;

  private final Provider<BiometricConsentContract.View> viewProvider;

  @Override
  public final Object get() {
    int next = branchB + 19;
    branchA = next % 128;
    if (next % 2 != 0) {
      getPresenter();
      ((Object) null).hashCode();
      throw null;
    }
    BiometricConsentPresenter presenter = getPresenter();
    int after = branchA + 49;
    branchB = after % 128;
    int afterParity = after % 2;
    return presenter;
  }

  public BiometricConsentPresenter_Factory(
      Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
      Provider<BiometricConsentContract.View> viewProvider) {
    this.incodeWelcomeRepositoryProvider = incodeWelcomeRepositoryProvider;
    this.viewProvider = viewProvider;
  }

  public final BiometricConsentPresenter getPresenter() {
    // With branchB at 1, next is 30, which is even, so a first call builds through the lower path.
    // Then after is 30 + 101 = 131, which is odd, and the presenter is returned.
    int next = branchB + 29;
    branchA = next % 128;
    if (next % 2 != 0) {
      newInstance(incodeWelcomeRepositoryProvider.get(), viewProvider.get());
      throw null;
    }
    BiometricConsentPresenter presenter = newInstance(incodeWelcomeRepositoryProvider.get(), viewProvider.get());
    int after = branchA + 101;
    branchB = after % 128;
    if (after % 2 == 0) {
      int unused = 13 / 0;
    }
    return presenter;
  }

  public static BiometricConsentPresenter_Factory create(
      Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider,
      Provider<BiometricConsentContract.View> viewProvider) {
    // Only wraps the providers without calling them, so no repository or view is fetched until
    // get().
    BiometricConsentPresenter_Factory factory = new BiometricConsentPresenter_Factory(incodeWelcomeRepositoryProvider, viewProvider);
    int next = branchA + 53;
    branchB = next % 128;
    int parity = next % 2;
    return factory;
  }

  /**
   * Static entry that skips the providers: callers passing their own repository and view get a new
   * presenter each time.
   */
  public static BiometricConsentPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository,
      BiometricConsentContract.View view) {
    BiometricConsentPresenter presenter = new BiometricConsentPresenter(incodeWelcomeRepository, view);
    int next = branchB + 1;
    branchA = next % 128;
    int parity = next % 2;
    return presenter;
  }
}
