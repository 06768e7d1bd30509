/*
 * Implements Dagger's Factory for the BarcodeDetector binding by pairing a LocalModule with an
 * Application provider. get resolves the Application and calls the static createBarcodeDetector,
 * which asks the module for a detector and rejects a null result.
 */
package com.telrofen.welcome_sdk.commons.modules;

import android.app.Application;

import com.google.android.gms.vision.barcode.BarcodeDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes",
        "KotlinInternal",
        "KotlinInternalInJava"
})
public final class LocalModule_CreateBarcodeDetectorFactory implements Factory<BarcodeDetector> {
  // The factory needs the module instance because createBarcodeDetector is an instance method on
  // LocalModule.
  private final LocalModule module;

  private final Provider<Application> applicationProvider;

  public LocalModule_CreateBarcodeDetectorFactory(LocalModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  // Calls the module on every invocation and returns a new detector each time, because this class
  // holds no instance.
  @Override
  public BarcodeDetector get() {
    return createBarcodeDetector(module, applicationProvider.get());
  }

  // Static entry point with the same arguments as the constructor, so callers need not reference
  // the constructor directly.
  public static LocalModule_CreateBarcodeDetectorFactory create(LocalModule module,
      Provider<Application> applicationProvider) {
    return new LocalModule_CreateBarcodeDetectorFactory(module, applicationProvider);
  }

  public static BarcodeDetector createBarcodeDetector(LocalModule instance, Application application) {
    // A null detector from the module triggers a NullPointerException here instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(instance.createBarcodeDetector(application));
  }
}
