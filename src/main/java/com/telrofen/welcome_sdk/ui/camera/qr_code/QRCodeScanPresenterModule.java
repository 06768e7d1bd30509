package com.telrofen.welcome_sdk.ui.camera.qr_code;

import dagger.Provides;

@dagger.Module
public class QRCodeScanPresenterModule {
  private final QRCodeScanContract.View mView;

  /**
   * Every request for the view returns this same instance.
   */
  public QRCodeScanPresenterModule(QRCodeScanContract.View view) {
    mView = view;
  }

  @Provides
  QRCodeScanContract.View provideQRCodeScanView() {
    return mView;
  }
}
