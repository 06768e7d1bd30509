/*
 * Supplies IncodeSelfieFaceDetector instances to Dagger. get() delegates to createDetector(),
 * which reads a RecogManager from the provider and passes it to the static newInstance(); create()
 * only wraps a provider in a new factory. The static counters flowIndex and flowState are shared
 * across instances and advanced modulo 128, and their parity picks branches.
 */
package com.telrofen.welcome_sdk.commons.face_detection.impl;

import com.telrofen.welcome_sdk.commons.RecogManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class IncodeSelfieFaceDetector_Factory implements Factory {
    private static int flowIndex = 1;
    private static int flowState;
    private final Provider<RecogManager> recogManagerProvider;

    @Override
    public final Object get() {
        // From the start value flowIndex 1, i is 26, so flowState becomes 26 and the even branch
        // runs. In createDetector() 1 + 91 = 92 is also even, newInstance sees 74, and here 1 + 95
        // = 96 is even, so the detector is returned.
        int i = flowIndex + 25;
        flowState = i % 128;
        IncodeSelfieFaceDetector createDetector;
        if (i % 2 != 0) {
            createDetector = createDetector();
            int i1 = 90 / 0;
        } else {
            createDetector = createDetector();
        }
        int i1 = flowIndex + 95;
        flowState = i1 % 128;
        if (i1 % 2 != 0) {
            int i2 = 3 / 0;
        }
        return createDetector;
    }

    public IncodeSelfieFaceDetector_Factory(Provider<RecogManager> provider) {
        this.recogManagerProvider = provider;
    }

    public final IncodeSelfieFaceDetector createDetector() {
        int i = flowIndex + 91;
        flowState = i % 128;
        if (i % 2 != 0) {
            newInstance(this.recogManagerProvider.get());
            ((Object) null).hashCode();
            throw null;
        }
        // A fresh provider lookup happens on each call, so the provider's scoping decides whether
        // detectors share one RecogManager.
        return newInstance(this.recogManagerProvider.get());
    }

    public static IncodeSelfieFaceDetector_Factory create(Provider<RecogManager> provider) {
        IncodeSelfieFaceDetector_Factory incodeSelfieFaceDetector_Factory = new IncodeSelfieFaceDetector_Factory(provider);
        int i = flowState + 73;
        flowIndex = i % 128;
        int i1 = i % 2;
        return incodeSelfieFaceDetector_Factory;
    }

    public static IncodeSelfieFaceDetector newInstance(RecogManager recogManager) {
        IncodeSelfieFaceDetector incodeSelfieFaceDetector = new IncodeSelfieFaceDetector(recogManager);
        int i = flowIndex + 73;
        flowState = i % 128;
        if (i % 2 != 0) {
            int i1 = 13 / 0;
        }
        return incodeSelfieFaceDetector;
    }
}
