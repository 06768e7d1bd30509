// Stand-in for the recognition kit's RecogKitAndroid: the native face-recognition engine, made from its model file.
package com.telrofen.recogkitandroid;

public class RecogKitAndroid {

    private final String modelPath;
    private final boolean useGpu;

    public RecogKitAndroid(String modelPath, boolean useGpu) {
        this.modelPath = modelPath;
        this.useGpu = useGpu;
    }
}
