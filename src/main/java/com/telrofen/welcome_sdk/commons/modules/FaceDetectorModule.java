/*
 * Gives Dagger an IncodeSelfieFaceDetector and an IncodeIdFaceDetector, each constructed from the
 * injected RecogManager on every call.
 */
package com.telrofen.welcome_sdk.commons.modules;

import com.telrofen.welcome_sdk.commons.RecogManager;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeIdFaceDetector;
import com.telrofen.welcome_sdk.commons.face_detection.impl.IncodeSelfieFaceDetector;

import dagger.Provides;

@dagger.Module
public class FaceDetectorModule {
    // Counters used only by opaque branch checks.
    private static int stateA = 1;

    private static int stateB;

    @Provides
    IncodeSelfieFaceDetector provideSelfieFaceDetector(RecogManager recogManager) {
        IncodeSelfieFaceDetector detector = new IncodeSelfieFaceDetector(recogManager);
        // stateA is never written in this class, so i is always 108, which is even, and the
        // division is skipped.
        int i = stateA + 107;
        stateB = i % 128;
        if (i % 2 != 0) {
            int i2 = 49 / 0;
        }
        return detector;
    }

    @Provides
    IncodeIdFaceDetector provideIdFaceDetector(RecogManager recogManager) {
        IncodeIdFaceDetector detector = new IncodeIdFaceDetector(recogManager);
        // For the same reason, i is always 80 here.
        int i = stateA + 79;
        stateB = i % 128;
        int i2 = i % 2;
        return detector;
    }
}
