// Stand-in for the native ID capture model of the recognition kit: no model runs on the JVM, so a frame yields no document.
package com.telrofen.recogkitandroid;

import android.graphics.Bitmap;
import android.graphics.Point;

public class IdCaptureKitAndroid {

    public static class Result {
        public float cls;
        public Point[] quad;
        public float blur;
        public float glare;
        public String side;
        public float frontScore;
        public float backScore;
        public float idScore;
        public float passportScore;
        public String idType;
        public int textReadabilityClass;
        public boolean textPass;
        public int barcodeReadabilityClass;
        public boolean barcodePass;
    }

    /** A barcode's corners in the frame. */
    public static class BarcodeQuad {
        public Point[] quad;
    }

    private final String modelPath;
    private int numThreads = 1;

    public IdCaptureKitAndroid(String modelPath, float clsThreshold, float sideThreshold, float blurThreshold,
            float glareThreshold) throws RecogKitInitException {
        if (modelPath == null) {
            throw new RecogKitInitException("model path is null");
        }
        this.modelPath = modelPath;
    }

    public String getVersion() {
        return "stand-in";
    }

    public void setNumThreads(int numThreads, int mode) {
        this.numThreads = numThreads;
    }

    public Result captureId(Bitmap bitmap) throws RecogKitInvalidInputException, RecogKitProcessException {
        return captureId(bitmap, false);
    }

    public Result captureId(Bitmap bitmap, boolean protectedFrame)
            throws RecogKitInvalidInputException, RecogKitProcessException {
        if (bitmap == null || bitmap.isRecycled()) {
            throw new RecogKitInvalidInputException("invalid bitmap");
        }
        return new Result();
    }
}
