/*
 * Dagger factory that yields the biometric consent view held by a BiometricConsentPresenterModule.
 * get() delegates to getView(), which calls the static provideBiometricConsentView. That method
 * asks the module for its view and passes it through Preconditions.checkNotNullFromProvides, so a
 * null view fails there instead of reaching a consumer. Each method except the constructor steps
 * the shared static counters.
 */
package com.telrofen.welcome_sdk.ui.bio_consent;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BiometricConsentPresenterModule_ProvideBiometricConsentViewFactory implements Factory {
  // Counters driving the opaque branch checks
  private static int branchB = 1;
  private static int branchA;
  /**
   * Its provideBiometricConsentView is called on every get(), because the factory keeps no cached
   * view.
   */
  private final BiometricConsentPresenterModule module;

  @Override
  public final Object get() {
    // Starting from branchB of 1, next is 104, which is even, so a first call takes the plain
    // return path.
    int next = branchB + 103;
    branchA = next % 128;
    if (next % 2 != 0) {
      getView();
      throw null;
    }
    return getView();
  }

  public BiometricConsentPresenterModule_ProvideBiometricConsentViewFactory(BiometricConsentPresenterModule module) {
    this.module = module;
  }

  public final BiometricConsentContract.View getView() {
    int next = branchA + 51;
    branchB = next % 128;
    BiometricConsentContract.View view;
    if (next % 2 == 0) {
      view = provideBiometricConsentView(module);
      int unused = 73 / 0;
    } else {
      view = provideBiometricConsentView(module);
    }
    int after = branchB + 95;
    branchA = after % 128;
    int afterParity = after % 2;
    return view;
  }

  public static BiometricConsentPresenterModule_ProvideBiometricConsentViewFactory create(BiometricConsentPresenterModule module) {
    BiometricConsentPresenterModule_ProvideBiometricConsentViewFactory factory = new BiometricConsentPresenterModule_ProvideBiometricConsentViewFactory(module);
    int next = branchA + 23;
    branchB = next % 128;
    int parity = next % 2;
    return factory;
  }

  public static BiometricConsentContract.View provideBiometricConsentView(
      BiometricConsentPresenterModule instance) {
    // While branchA is still 0, next is 73 and parity is 1, so the checked view is returned.
    int next = branchA + 73;
    branchB = next % 128;
    int parity = next % 2;
    // A null from the module is rejected here with an exception rather than returned.
    BiometricConsentContract.View view = Preconditions.checkNotNullFromProvides(instance.provideBiometricConsentView());
    if (parity == 0) {
      throw null;
    }
    return view;
  }
}
