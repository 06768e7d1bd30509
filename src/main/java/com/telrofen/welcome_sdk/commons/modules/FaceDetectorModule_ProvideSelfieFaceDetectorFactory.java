/*
 * Supplies an IncodeSelfieFaceDetector to a Dagger object graph through FaceDetectorModule. The
 * path runs from get to getDetector, which reads a RecogManager from its provider, and then to the
 * static provideSelfieFaceDetector, which asks the module for the detector and checks the result.
 * create builds the factory from a module and a provider. The two static counters are shared
 * across instances and static calls, and each method rewrites them.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaceDetectorModule_ProvideSelfieFaceDetectorFactory implements Factory {
    /**
     * Both counters are rewritten as sums modulo 128, so they hold values from 0 to 127; counter
     * starts at 1 and nextCounter at 0.
     */
    private static int counter = 1;
    private static int nextCounter;
    /**
     * Source of each selfie detector; the factory keeps no detector of its own, so repeated get
     * calls build a new one each time unless the module caches.
     */
    private final FaceDetectorModule module;
    /**
     * Read once per getDetector call, immediately before the module is asked for a detector.
     */
    private final Provider<RecogManager> recogManagerProvider;

    @Override
    public final Object get() {
        int i = counter + 75;
        int i2 = i % 128;
        nextCounter = i2;
        if (i % 2 != 0) {
            getDetector();
            Object obj = null;
            obj.hashCode();
            throw null;
        }
        return getDetector();
    }

    public FaceDetectorModule_ProvideSelfieFaceDetectorFactory(FaceDetectorModule faceDetectorModule, Provider<RecogManager> recogManager) {
        this.module = faceDetectorModule;
        this.recogManagerProvider = recogManager;
    }

    public final IncodeSelfieFaceDetector getDetector() {
        int i = nextCounter + 33;
        counter = i % 128;
        if (i % 2 == 0) {
            provideSelfieFaceDetector(this.module, this.recogManagerProvider.get());
            ((Object) null).hashCode();
            throw null;
        }
        // The RecogManager is taken from the provider here and not at construction, so the factory
        // can be built before any RecogManager exists.
        IncodeSelfieFaceDetector selfieFaceDetector = provideSelfieFaceDetector(this.module, this.recogManagerProvider.get());
        int i2 = nextCounter + 77;
        counter = i2 % 128;
        if (i2 % 2 == 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return selfieFaceDetector;
    }

    /**
     * The component calls this once per graph; the returned factory holds references to the
     * arguments and does no work until get.
     */
    public static FaceDetectorModule_ProvideSelfieFaceDetectorFactory create(FaceDetectorModule faceDetectorModule, Provider<RecogManager> recogManager) {
        FaceDetectorModule_ProvideSelfieFaceDetectorFactory faceDetectorModule_ProvideSelfieFaceDetectorFactory = new FaceDetectorModule_ProvideSelfieFaceDetectorFactory(faceDetectorModule, recogManager);
        int i = counter + 95;
        nextCounter = i % 128;
        int i2 = i % 2;
        return faceDetectorModule_ProvideSelfieFaceDetectorFactory;
    }

    public static IncodeSelfieFaceDetector provideSelfieFaceDetector(FaceDetectorModule faceDetectorModule, RecogManager recogManager) {
        int i = nextCounter + 85;
        counter = i % 128;
        int i2 = i % 2;
        // Dagger's checkNotNullFromProvides turns a null result from the module into a
        // NullPointerException instead of passing null on.
        IncodeSelfieFaceDetector incodeSelfieFaceDetector = Preconditions.checkNotNullFromProvides(faceDetectorModule.provideSelfieFaceDetector(recogManager));
        int i3 = counter + 33;
        nextCounter = i3 % 128;
        if (i3 % 2 != 0) {
            ((Object) null).hashCode();
            throw null;
        }
        return incodeSelfieFaceDetector;
    }
}
