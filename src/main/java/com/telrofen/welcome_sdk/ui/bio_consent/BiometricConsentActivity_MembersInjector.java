/*
 * Sets the presenter field of a BiometricConsentActivity from a provider. The untyped
 * injectMembers casts its argument and forwards to the typed overload. That overload pulls one
 * presenter from presenterProvider and hands it to the static injectPresenter, which writes the
 * field. Each method but the constructor also updates the shared static counters branchA and
 * branchB, and their values decide which branch the next call takes.
 */
package com.telrofen.welcome_sdk.ui.bio_consent;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BiometricConsentActivity_MembersInjector implements MembersInjector {
  // Counters driving the opaque branch checks
  private static int branchA;
  private static int branchB = 1;
  /**
   * Asked once per typed injectMembers call, so the activity gets whatever instance the provider
   * yields at that moment.
   */
  private final Provider<BiometricConsentPresenter> presenterProvider;

  @Override
  public final void injectMembers(Object instance) {
    // With branchA at its starting 0, next is 51, so parity is 1 and this call returns after
    // injecting.
    int next = branchA + 51;
    branchB = next % 128;
    int parity = next % 2;
    injectMembers((BiometricConsentActivity) instance);
    if (parity == 0) {
      ((Object) null).hashCode();
      throw null;
    }
  }

  public BiometricConsentActivity_MembersInjector(Provider<BiometricConsentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BiometricConsentActivity> create(Provider<BiometricConsentPresenter> presenterProvider) {
    BiometricConsentActivity_MembersInjector injector = new BiometricConsentActivity_MembersInjector(presenterProvider);
    int next = branchA + 25;
    branchB = next % 128;
    int parity = next % 2;
    return injector;
  }

  public final void injectMembers(BiometricConsentActivity instance) {
    int next = branchB + 49;
    branchA = next % 128;
    int parity = next % 2;
    injectPresenter(instance, presenterProvider.get());
    int after = branchA + 95;
    branchB = after % 128;
    int afterParity = after % 2;
  }

  /**
   * Static so callers can set the field without an injector instance. It assigns
   * instance.presenter directly, so that field must be accessible from this package.
   */
  public static void injectPresenter(BiometricConsentActivity instance,
      BiometricConsentPresenter presenter) {
    int next = branchA + 25;
    branchB = next % 128;
    if (next % 2 == 0) {
      instance.presenter = presenter;
      ((Object) null).hashCode();
      throw null;
    }
    instance.presenter = presenter;
    // On a first direct call, branchB was set to 25, so after is 36, which is even, and the method
    // returns normally.
    int after = branchB + 11;
    branchA = after % 128;
    if (after % 2 != 0) {
      throw null;
    }
  }
}
