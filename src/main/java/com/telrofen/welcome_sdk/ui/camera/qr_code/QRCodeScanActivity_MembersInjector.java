/*
 * Fills a QR code scan activity's dependencies from two providers. The providers are stored when
 * the injector is built, and get is called on them only when a QRCodeScanActivity is injected. The
 * video streaming manager is set through the camera activity's injector, and then the presenter is
 * set through this class's own static helper. The two static counters are shared by every method
 * here.
 */
package com.telrofen.welcome_sdk.ui.camera.qr_code;

import com.telrofen.welcome_sdk.ui.camera.CameraActivity_MembersInjector;
import com.telrofen.welcome_sdk.ui.camera.videostreaming.VideoStreamingManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QRCodeScanActivity_MembersInjector implements MembersInjector {
    // Counters updated on every call; on some parities a call ends in a NullPointerException
    private static int firstCounter = 1;
    private static int secondCounter;
    /**
     * Writes the presenter straight into the activity's qrCodeScanPresenter field. The method is
     * static, so injectMembers below calls it without going through an instance.
     */
    public static void injectQrCodeScanPresenter(QRCodeScanActivity qRCodeScanActivity, QRCodeScanPresenter qRCodeScanPresenter) {
        int i = secondCounter + 53;
        firstCounter = i % 128;
        int i2 = i % 2;
        qRCodeScanActivity.qrCodeScanPresenter = qRCodeScanPresenter;
        int i3 = firstCounter + 29;
        secondCounter = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    /**
     * These providers are held and not resolved when the injector is built. Values are fetched
     * from them during each injection.
     */
    private final Provider<VideoStreamingManager> videoStreamingManagerProvider;
    private final Provider<QRCodeScanPresenter> qrCodeScanPresenterProvider;


    public QRCodeScanActivity_MembersInjector(
            Provider<VideoStreamingManager> videoStreamingManagerProvider,
            Provider<QRCodeScanPresenter> qrCodeScanPresenterProvider) {
        this.videoStreamingManagerProvider = videoStreamingManagerProvider;
        this.qrCodeScanPresenterProvider = qrCodeScanPresenterProvider;
    }

    /**
     * Builds a new injector around the two given providers and does not call get on either one.
     */
    public static MembersInjector<QRCodeScanActivity> create(
            Provider<VideoStreamingManager> videoStreamingManagerProvider,
            Provider<QRCodeScanPresenter> qrCodeScanPresenterProvider) {
        QRCodeScanActivity_MembersInjector qRCodeScanActivity_MembersInjector = new QRCodeScanActivity_MembersInjector(videoStreamingManagerProvider, qrCodeScanPresenterProvider);
        int i = secondCounter + 121;
        firstCounter = i % 128;
        if (i % 2 != 0) {
            return qRCodeScanActivity_MembersInjector;
        }
        ((Object) null).hashCode();
        throw null;
    }

    @Override
    public final void injectMembers(Object instance) {
        int i = secondCounter + 21;
        firstCounter = i % 128;
        int i2 = i % 2;
        injectMembers((QRCodeScanActivity) instance);
        int i3 = firstCounter + 59;
        secondCounter = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
    }

    public final void injectMembers(QRCodeScanActivity instance) {
        int i = firstCounter + 31;
        secondCounter = i % 128;
        if (i % 2 != 0) {
            CameraActivity_MembersInjector.injectVideoStreamingManager(instance, videoStreamingManagerProvider.get());
            QRCodeScanActivity_MembersInjector.injectQrCodeScanPresenter(instance, qrCodeScanPresenterProvider.get());
            throw null;
        }
        // The field that comes from the camera activity's injector is set before the field
        // specific to QR scanning. Each injection takes one value from each provider.
        CameraActivity_MembersInjector.injectVideoStreamingManager(instance, videoStreamingManagerProvider.get());
        QRCodeScanActivity_MembersInjector.injectQrCodeScanPresenter(instance, qrCodeScanPresenterProvider.get());
    }
}
