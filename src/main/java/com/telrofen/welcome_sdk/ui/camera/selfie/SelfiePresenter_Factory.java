/*
 * Builds a selfie presenter from four dependencies: a repository, a face detector, a recognition
 * manager and the screen's view. get reads each provider in constructor order and passes the
 * values to newInstance, which calls the constructor directly. create wraps the four providers in
 * a new factory. No instance is cached here, so each get call returns a new presenter.
 */
package com.telrofen.welcome_sdk.ui.camera.selfie;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelfiePresenter_Factory implements Factory<SelfiePresenter> {
    private final Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider;

    private final Provider<IncodeSelfieFaceDetector> faceDetectorProvider;

    private final Provider<RecogManager> recogManagerProvider;

    /**
     * Such a view provider can be the view factory in this package, which rejects a null view
     * before the presenter receives it.
     */
    private final Provider<SelfieContract.View> viewProvider;

    public SelfiePresenter_Factory(Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider, Provider<IncodeSelfieFaceDetector> faceDetectorProvider, Provider<RecogManager> recogManagerProvider, Provider<SelfieContract.View> viewProvider) {
        this.incodeWelcomeRepositoryProvider = incodeWelcomeRepositoryProvider;
        this.faceDetectorProvider = faceDetectorProvider;
        this.recogManagerProvider = recogManagerProvider;
        this.viewProvider = viewProvider;
    }

    @Override
    public SelfiePresenter get() {
        // The providers are read in argument order, so if one throws, the constructor never runs.
        return newInstance(incodeWelcomeRepositoryProvider.get(), faceDetectorProvider.get(), recogManagerProvider.get(), viewProvider.get());
    }

    public static SelfiePresenter_Factory create(Provider<IncodeWelcomeRepository> incodeWelcomeRepositoryProvider, Provider<IncodeSelfieFaceDetector> faceDetectorProvider, Provider<RecogManager> recogManagerProvider, Provider<SelfieContract.View> viewProvider) {
        return new SelfiePresenter_Factory(incodeWelcomeRepositoryProvider, faceDetectorProvider, recogManagerProvider, viewProvider);
    }

    /**
     * Callers that already hold all four values can build a presenter here without any providers.
     */
    public static SelfiePresenter newInstance(IncodeWelcomeRepository incodeWelcomeRepository, IncodeSelfieFaceDetector faceDetector, RecogManager recogManager, SelfieContract.View view) {
        return new SelfiePresenter(incodeWelcomeRepository, faceDetector, recogManager, view);
    }
}
