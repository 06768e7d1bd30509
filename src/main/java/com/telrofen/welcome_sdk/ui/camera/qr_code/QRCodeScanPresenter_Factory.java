/*
 * Builds QRCodeScanPresenter objects for Dagger. The three providers are stored at construction,
 * and each get() pulls a repository, a barcode detector and a view from them and passes them to
 * the presenter's constructor. Nothing is cached here, so whether presenters share these objects
 * depends on how the providers are scoped.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QRCodeScanPresenter_Factory implements Factory<QRCodeScanPresenter> {
  private final Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;

  private final Provider<BarcodeDetector> barcodeDetectorProvider;

  private final Provider<QRCodeScanContract.View> viewProvider;

  public QRCodeScanPresenter_Factory(Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider, Provider<BarcodeDetector> barcodeDetectorProvider, Provider<QRCodeScanContract.View> viewProvider) {
    this.incodeWelcomeRepositoryProvider = incodeWelcomeRepositoryProvider;
    this.barcodeDetectorProvider = barcodeDetectorProvider;
    this.viewProvider = viewProvider;
  }

  @Override
  public QRCodeScanPresenter get() {
    // The providers are read in the constructor's parameter order, and every call builds a new
    // presenter.
    return newInstance(incodeWelcomeRepositoryProvider.get(), barcodeDetectorProvider.get(), viewProvider.get());
  }

  public static QRCodeScanPresenter_Factory create(Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider, Provider<BarcodeDetector> barcodeDetectorProvider, Provider<QRCodeScanContract.View> viewProvider) {
    return new QRCodeScanPresenter_Factory(incodeWelcomeRepositoryProvider, barcodeDetectorProvider, viewProvider);
  }

  /**
   * Lets a caller build a presenter from objects it already holds, without going through the
   * providers.
   */
  public static QRCodeScanPresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, BarcodeDetector barcodeDetector, QRCodeScanContract.View view) {
    return new QRCodeScanPresenter(incodeWelcomeRepository, barcodeDetector, view);
  }
}
