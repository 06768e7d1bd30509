// Stand-in for the recognition kit's FaceAttributesDetectorKitAndroid: the native face-attributes model, made
// from its model file; the model can't run here, so detect reports a processing error.
package com.telrofen.recogkitandroid;

public class FaceAttributesDetectorKitAndroid {

    private final String modelPath;

    private int numThreads = 1;

    public FaceAttributesDetectorKitAndroid(String modelPath) throws RecogKitInitException {
        if (modelPath == null || !new java.io.File(modelPath).isFile()) {
            throw new RecogKitInitException("model file " + modelPath + " not found");
        }
        this.modelPath = modelPath;
    }

    public void setNumThreads(int numThreads, int mode) {
        this.numThreads = numThreads;
    }

    public FaceAttributes detect(android.graphics.Bitmap frame, android.graphics.PointF leftEye,
                                 android.graphics.PointF rightEye)
            throws RecogKitInvalidInputException, RecogKitProcessException {
        if (frame == null || frame.isRecycled() || leftEye == null || rightEye == null) {
            throw new RecogKitInvalidInputException("no frame or eye landmarks to read attributes from");
        }
        throw new RecogKitProcessException("face attributes model " + modelPath + " is not available in this build");
    }
}
