// Stand-in for the recognition kit's FaceAttributesDetectorKitAndroid: the native face-attributes model, made
// from its model file.
package com.telrofen.recogkitandroid;

public class FaceAttributesDetectorKitAndroid {

    private final String modelPath;

    public FaceAttributesDetectorKitAndroid(String modelPath) {
        this.modelPath = modelPath;
    }
}
