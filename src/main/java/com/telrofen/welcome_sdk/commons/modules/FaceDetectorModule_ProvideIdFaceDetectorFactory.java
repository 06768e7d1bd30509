/*
 * Supplies an IncodeIdFaceDetector to a Dagger object graph by delegating to FaceDetectorModule.
 * The generated component calls create once to build the factory and then calls get whenever it
 * needs a detector. get goes through getDetector, which reads the current RecogManager from its
 * provider and passes it to the static provideIdFaceDetector, where the module builds the
 * detector. Two static counters are shared by every instance and by the static methods, and each
 * call rewrites them.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeIdFaceDetector;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FaceDetectorModule_ProvideIdFaceDetectorFactory implements Factory {
    /**
     * Shared by all instances and static methods; every assignment takes a sum modulo 128, so both
     * counters stay between 0 and 127.
     */
    private static int counter = 1;
    private static int nextCounter;
    /**
     * The module whose provideIdFaceDetector builds the detector; this factory caches nothing, so
     * each get returns whatever the module produces on that call.
     */
    private final FaceDetectorModule module;
    /**
     * Queried on every getDetector call rather than once at construction, so each detector gets
     * the RecogManager the provider yields at that moment.
     */
    private final Provider<RecogManager> recogManagerProvider;

    @Override
    public final Object get() {
        int i = nextCounter + 67;
        counter = i % 128;
        int i2 = i % 2;
        IncodeIdFaceDetector detector = getDetector();
        int i3 = counter + 55;
        nextCounter = i3 % 128;
        int i4 = i3 % 2;
        return detector;
    }

    public FaceDetectorModule_ProvideIdFaceDetectorFactory(FaceDetectorModule faceDetectorModule, Provider<RecogManager> recogManager) {
        this.module = faceDetectorModule;
        this.recogManagerProvider = recogManager;
    }

    public final IncodeIdFaceDetector getDetector() {
        int i = nextCounter + 73;
        counter = i % 128;
        int i2 = i % 2;
        IncodeIdFaceDetector idFaceDetector = provideIdFaceDetector(this.module, this.recogManagerProvider.get());
        int i3 = counter + 47;
        nextCounter = i3 % 128;
        if (i3 % 2 != 0) {
            int i4 = 58 / 0;
        }
        return idFaceDetector;
    }

    /**
     * Static entry point the component uses to build the factory; it only wraps the module and
     * provider passed in.
     */
    public static FaceDetectorModule_ProvideIdFaceDetectorFactory create(FaceDetectorModule faceDetectorModule, Provider<RecogManager> recogManager) {
        FaceDetectorModule_ProvideIdFaceDetectorFactory faceDetectorModule_ProvideIdFaceDetectorFactory = new FaceDetectorModule_ProvideIdFaceDetectorFactory(faceDetectorModule, recogManager);
        int i = nextCounter + 39;
        counter = i % 128;
        int i2 = i % 2;
        return faceDetectorModule_ProvideIdFaceDetectorFactory;
    }

    public static IncodeIdFaceDetector provideIdFaceDetector(FaceDetectorModule faceDetectorModule, RecogManager recogManager) {
        int i = counter + 39;
        int i2 = i % 128;
        nextCounter = i2;
        int i3 = i % 2;
        // checkNotNullFromProvides throws NullPointerException if the module returns null, so a
        // caller never receives a null detector from this path.
        IncodeIdFaceDetector incodeIdFaceDetector = Preconditions.checkNotNullFromProvides(faceDetectorModule.provideIdFaceDetector(recogManager));
        int i4 = counter + 21;
        nextCounter = i4 % 128;
        int i5 = i4 % 2;
        return incodeIdFaceDetector;
    }
}
