/*
 * Supplies EncryptHelper instances to a Dagger graph. create wraps an EncryptionModule in a new
 * factory, and get delegates to createEncryptHelper. That method calls the static
 * providesEncryptHelper with the stored module, so both entry points share one creation path. The
 * module is asked again on each request, and this class keeps no instance between calls.
 */
package com.telrofen.welcome_sdk.data.secure;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EncryptionModule_ProvidesEncryptHelperFactory implements Factory {
  private static int counter = 1;
  private static int mirror;
  /**
   * Set once by the constructor; its providesEncryptHelper method is called on every request.
   */
  private final EncryptionModule module;

  @Override
  public final Object get() {
    int next = mirror + 53;
    counter = next % 128;
    int parity = next % 2;
    EncryptHelper helper = createEncryptHelper();
    int after = mirror + 69;
    counter = after % 128;
    int afterParity = after % 2;
    return helper;
  }

  public EncryptionModule_ProvidesEncryptHelperFactory(EncryptionModule module) {
    this.module = module;
  }

  public final EncryptHelper createEncryptHelper() {
    int next = mirror + 5;
    counter = next % 128;
    int parity = next % 2;
    // Goes through the same static method that a caller holding only a module would use, so both
    // routes give identical results.
    EncryptHelper providesEncryptHelper = providesEncryptHelper(module);
    int after = counter + 85;
    mirror = after % 128;
    if (after % 2 != 0) {
      int trap = 53 / 0;
    }
    return providesEncryptHelper;
  }

  public static EncryptionModule_ProvidesEncryptHelperFactory create(EncryptionModule module) {
    EncryptionModule_ProvidesEncryptHelperFactory encryptionModule_ProvidesEncryptHelperFactory = new EncryptionModule_ProvidesEncryptHelperFactory(module);
    int next = counter + 59;
    mirror = next % 128;
    int parity = next % 2;
    return encryptionModule_ProvidesEncryptHelperFactory;
  }

  public static EncryptHelper providesEncryptHelper(EncryptionModule module) {
    int next = mirror + 49;
    counter = next % 128;
    int parity = next % 2;
    // checkNotNullFromProvides throws if the module returns null, so no null helper leaves this
    // method.
    EncryptHelper encryptHelper = Preconditions.checkNotNullFromProvides(module.providesEncryptHelper());
    if (parity == 0) {
      ((Object) null).hashCode();
      throw null;
    }
    int after = counter + 111;
    mirror = after % 128;
    int afterParity = after % 2;
    return encryptHelper;
  }
}
