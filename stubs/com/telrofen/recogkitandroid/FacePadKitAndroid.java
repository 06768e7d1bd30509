// Stand-in for the recognition kit's FacePadKitAndroid: its native presentation-attack (spoof) model can't be
// loaded here, so scoring reports a processing error, which the SDK treats as a failed attempt.
package com.telrofen.recogkitandroid;

import android.graphics.Bitmap;

public class FacePadKitAndroid {

    private final String modelPath;

    private int numThreads = 1;

    public FacePadKitAndroid(String modelPath) throws RecogKitInitException {
        if (modelPath == null || !new java.io.File(modelPath).isFile()) {
            throw new RecogKitInitException("model file " + modelPath + " not found");
        }
        this.modelPath = modelPath;
    }

    public void setNumThreads(int numThreads, int mode) {
        this.numThreads = numThreads;
    }

    public float detectSpoof(Bitmap frame, Bitmap face, int mode)
            throws RecogKitInvalidInputException, RecogKitProcessException {
        if (frame == null || face == null) {
            throw new RecogKitInvalidInputException("no image to score");
        }
        throw new RecogKitProcessException("spoof model " + modelPath + " is not available in this build");
    }
}
