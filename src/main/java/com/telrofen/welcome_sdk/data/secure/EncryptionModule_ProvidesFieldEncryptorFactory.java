/*
 * Supplies FieldEncryptor instances to a Dagger graph from an EncryptionModule and providers for
 * the Application and the EncryptHelper. get calls createFieldEncryptor, which pulls one value
 * from each provider. It passes them with the module to the static providesFieldEncryptor. That
 * method asks the module to build the encryptor and runs Dagger's null check on the result. Both
 * providers are resolved again and the module is called again on every request.
 */
package com.telrofen.welcome_sdk.data.secure;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EncryptionModule_ProvidesFieldEncryptorFactory implements Factory {
  private static int counter = 1;
  private static int mirror;
  private final EncryptionModule module;

  /**
   * Resolved only when an encryptor is requested, not at construction, so the Application value is
   * fetched on each request.
   */
  private final Provider<Application> applicationProvider;

  /**
   * Also resolved per request. Whether each request gets a shared helper or a new one depends on
   * how this provider is bound.
   */
  private final Provider<EncryptHelper> encryptHelperProvider;

  @Override
  public final Object get() {
    int next = mirror + 33;
    counter = next % 128;
    int parity = next % 2;
    FieldEncryptor createFieldEncryptor = createFieldEncryptor();
    int after = mirror + 67;
    counter = after % 128;
    if (after % 2 == 0) {
      throw null;
    }
    return createFieldEncryptor;
  }

  public EncryptionModule_ProvidesFieldEncryptorFactory(
      EncryptionModule module,
      Provider<Application> applicationProvider,
      Provider<EncryptHelper> encryptHelperProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.encryptHelperProvider = encryptHelperProvider;
  }

  public final FieldEncryptor createFieldEncryptor() {
    int next = mirror + 115;
    counter = next % 128;
    int parity = next % 2;

    // Argument order matches the static method: the Application first, then the helper. Both
    // providers are called before the module runs.
    FieldEncryptor providesFieldEncryptor = providesFieldEncryptor(module, applicationProvider.get(), encryptHelperProvider.get());

    int after = mirror + 25;
    counter = after % 128;
    if (after % 2 == 0) {
      int trap = 87 / 0;
    }

    return providesFieldEncryptor;
  }

  /**
   * Only stores the three arguments. None of the providers is called until an encryptor is
   * requested.
   */
  public static EncryptionModule_ProvidesFieldEncryptorFactory create(
      EncryptionModule module,
      Provider<Application> applicationProvider,
      Provider<EncryptHelper> encryptHelperProvider) {
    EncryptionModule_ProvidesFieldEncryptorFactory encryptionModule_ProvidesFieldEncryptorFactory = new EncryptionModule_ProvidesFieldEncryptorFactory(
        module,
        applicationProvider,
        encryptHelperProvider);

    int next = counter + 43;
    mirror = next % 128;
    if (next % 2 != 0) {
      int trap = 51 / 0;
    }

    return encryptionModule_ProvidesFieldEncryptorFactory;
  }

  public static FieldEncryptor providesFieldEncryptor(
      EncryptionModule module, Application application, EncryptHelper encryptHelper) {
    int next = mirror + 7;
    counter = next % 128;
    int parity = next % 2;

    // A null from the module makes checkNotNullFromProvides throw, so injection fails here instead
    // of handing out null.
    FieldEncryptor fieldEncryptor = Preconditions.checkNotNullFromProvides(
        module.providesFieldEncryptor(application, encryptHelper));

    if (parity == 0) {
      throw null;
    }
    int after = counter + 19;
    mirror = after % 128;
    if (after % 2 != 0) {
      ((Object) null).hashCode();
      throw null;
    }
    return fieldEncryptor;
  }
}
