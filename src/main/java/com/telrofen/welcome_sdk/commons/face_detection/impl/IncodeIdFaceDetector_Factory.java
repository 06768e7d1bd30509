/*
 * Builds IncodeIdFaceDetector objects for Dagger. get() calls createDetector(), which pulls a
 * RecogManager from the stored provider and hands it to the static newInstance(). Every method
 * also updates the static counters flowIndex and flowState, which all instances share, by adding a
 * constant and reducing modulo 128.
 */
package com.telrofen.welcome_sdk.commons.face_detection.impl;

import com.telrofen.welcome_sdk.commons.RecogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncodeIdFaceDetector_Factory implements Factory {
    private static int flowState;
    private static int flowIndex = 1;
    /**
     * Queried once per createDetector() call, so each detector gets the RecogManager the provider
     * yields at that moment.
     */
    private final Provider<RecogManager> recogManagerProvider;

    @Override
    public final Object get() {
        // Traced from the start values (flowIndex 1): this sets flowState to 12, and
        // createDetector() and newInstance() then leave it at 102. The check below sees 102 + 105
        // = 207, so flowIndex becomes 79, and since 207 is odd the detector is returned.
        int i = flowIndex + 11;
        flowState = i % 128;
        int i1 = i % 2;
        IncodeIdFaceDetector createDetector = createDetector();
        int i2 = flowState + 105;
        flowIndex = i2 % 128;
        if (i2 % 2 == 0) {
            throw null;
        }
        return createDetector;
    }

    public IncodeIdFaceDetector_Factory(Provider<RecogManager> provider) {
        this.recogManagerProvider = provider;
    }

    public final IncodeIdFaceDetector createDetector() {
        int i = flowIndex + 71;
        flowState = i % 128;
        int i1 = i % 2;
        IncodeIdFaceDetector detector = newInstance(this.recogManagerProvider.get());
        int i2 = flowIndex + 101;
        flowState = i2 % 128;
        if (i2 % 2 != 0) {
            int i3 = 55 / 0;
        }
        return detector;
    }

    public static IncodeIdFaceDetector_Factory create(Provider<RecogManager> provider) {
        IncodeIdFaceDetector_Factory incodeIdFaceDetector_Factory = new IncodeIdFaceDetector_Factory(provider);
        int i = flowState + 99;
        flowIndex = i % 128;
        int i1 = i % 2;
        return incodeIdFaceDetector_Factory;
    }

    public static IncodeIdFaceDetector newInstance(RecogManager recogManager) {
        IncodeIdFaceDetector incodeIdFaceDetector = new IncodeIdFaceDetector(recogManager);
        int i = flowIndex + 101;
        flowState = i % 128;
        int i1 = i % 2;
        return incodeIdFaceDetector;
    }
}
