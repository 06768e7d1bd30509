package com.telrofen.welcome_sdk.ui.camera.qr_code;

import com.telrofen.welcome_sdk.commons.components.IncodeWelcomeRepositoryComponent;
import com.telrofen.welcome_sdk.ui.camera.CameraActivity_MembersInjector;
import dagger.internal.Preconditions;

/**
 * Builds the QR scan injection graph on top of the repository component. The module and the
 * repository component must both be set before build() is called.
 */
public final class DaggerQRCodeScanComponent {

  private DaggerQRCodeScanComponent() {}

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private QRCodeScanPresenterModule module;

    private IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    Builder() {}

    public final Builder qRCodeScanPresenterModule(QRCodeScanPresenterModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public final Builder incodeWelcomeRepositoryComponent(IncodeWelcomeRepositoryComponent component) {
      this.incodeWelcomeRepositoryComponent = Preconditions.checkNotNull(component);
      return this;
    }

    public final QRCodeScanComponent build() {
      Preconditions.checkBuilderRequirement(module, QRCodeScanPresenterModule.class);
      Preconditions.checkBuilderRequirement(incodeWelcomeRepositoryComponent, IncodeWelcomeRepositoryComponent.class);
      return new QRCodeScanComponentImpl(module, incodeWelcomeRepositoryComponent);
    }
  }

  static final class QRCodeScanComponentImpl implements QRCodeScanComponent {
    private final QRCodeScanPresenterModule module;

    private final IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent;

    QRCodeScanComponentImpl(QRCodeScanPresenterModule module,
        IncodeWelcomeRepositoryComponent incodeWelcomeRepositoryComponent) {
      this.module = module;
      this.incodeWelcomeRepositoryComponent = incodeWelcomeRepositoryComponent;
    }

    private QRCodeScanPresenter createPresenter() {
      return QRCodeScanPresenter_Factory.newInstance(
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getIncodeRepository()),
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.getBarcodeDetector()),
          QRCodeScanPresenterModule_ProvideQRCodeScanViewFactory.provideQRCodeScanView(module));
    }

    @Override
    public final void inject(QRCodeScanActivity activity) {
      CameraActivity_MembersInjector.injectVideoStreamingManager(activity,
          Preconditions.checkNotNullFromComponent(incodeWelcomeRepositoryComponent.videoStreamingManager()));
      QRCodeScanActivity_MembersInjector.injectQrCodeScanPresenter(activity, createPresenter());
    }
  }
}
