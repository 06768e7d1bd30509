/*
 * Wraps the module's view method in a Dagger Factory, so each get() asks the module for the QR
 * scan view and rejects a null result instead of injecting it.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class QRCodeScanPresenterModule_ProvideQRCodeScanViewFactory implements Factory<QRCodeScanContract.View> {
  private final QRCodeScanPresenterModule module;

  public QRCodeScanPresenterModule_ProvideQRCodeScanViewFactory(QRCodeScanPresenterModule module) {
    this.module = module;
  }

  @Override
  public QRCodeScanContract.View get() {
    return provideQRCodeScanView(module);
  }

  public static QRCodeScanPresenterModule_ProvideQRCodeScanViewFactory create(
      QRCodeScanPresenterModule module) {
    return new QRCodeScanPresenterModule_ProvideQRCodeScanViewFactory(module);
  }

  public static QRCodeScanContract.View provideQRCodeScanView(QRCodeScanPresenterModule module) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so the
    // module must be built with a non-null view.
    return Preconditions.checkNotNullFromProvides(module.provideQRCodeScanView());
  }
}
