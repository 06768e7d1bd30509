// Stand-in for the recognition kit's IdFaceDetectorKit: its native face-detection model can't be loaded here, so
// detection reports a processing error, which the SDK's detectors log and treat as no face found.
package com.telrofen.recogkitandroid;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

public class IdFaceDetectorKit {

    private final String modelPath;

    private int numThreads = 1;

    public IdFaceDetectorKit(String modelPath) throws RecogKitInitException {
        if (modelPath == null || !new java.io.File(modelPath).isFile()) {
            throw new RecogKitInitException("model file " + modelPath + " not found");
        }
        this.modelPath = modelPath;
    }

    public void setNumThreads(int numThreads, int mode) {
        this.numThreads = numThreads;
    }

    public List<Face> detect(Bitmap frame, float threshold)
            throws RecogKitInvalidInputException, RecogKitProcessException {
        if (frame == null || frame.isRecycled() || frame.getWidth() == 0 || frame.getHeight() == 0) {
            throw new RecogKitInvalidInputException("no frame to detect faces in");
        }
        throw new RecogKitProcessException("face detection model " + modelPath + " is not available in this build");
    }
}
