package com.telrofen.welcome_sdk.commons;

import androidx.annotation.Nullable;

import com.telrofen.recogkitandroid.FaceAttributesDetectorKitAndroid;
import com.telrofen.recogkitandroid.FacePadKitAndroid;
import com.telrofen.recogkitandroid.IdFaceDetectorKit;
import com.telrofen.recogkitandroid.RecogKitAndroid;
import com.telrofen.recogkitandroid.SelfieFaceDetectorKit;

/**
 * Holds the recognition kits the face module loaded from their model files; a kit whose model could not be
 * loaded stays null, and its users check for that.
 */
public class RecogManager {

    private RecogKitAndroid recogKitAndroid;
    private FacePadKitAndroid facePadKitAndroid;
    private IdFaceDetectorKit idFaceDetectorKit;
    private SelfieFaceDetectorKit selfieFaceDetectorKit;
    private FaceAttributesDetectorKitAndroid faceAttributesDetectorKit;

    @Nullable
    public RecogKitAndroid getRecogKitAndroid() {
        return recogKitAndroid;
    }

    public void setRecogKitAndroid(@Nullable RecogKitAndroid recogKitAndroid) {
        this.recogKitAndroid = recogKitAndroid;
    }

    @Nullable
    public FacePadKitAndroid getFacePadKitAndroid() {
        return facePadKitAndroid;
    }

    public void setFacePadKitAndroid(@Nullable FacePadKitAndroid facePadKitAndroid) {
        this.facePadKitAndroid = facePadKitAndroid;
    }

    @Nullable
    public IdFaceDetectorKit getIdFaceDetectorKit() {
        return idFaceDetectorKit;
    }

    public void setIdFaceDetectorKit(@Nullable IdFaceDetectorKit idFaceDetectorKit) {
        this.idFaceDetectorKit = idFaceDetectorKit;
    }

    @Nullable
    public SelfieFaceDetectorKit getSelfieFaceDetectorKit() {
        return selfieFaceDetectorKit;
    }

    public void setSelfieFaceDetectorKit(@Nullable SelfieFaceDetectorKit selfieFaceDetectorKit) {
        this.selfieFaceDetectorKit = selfieFaceDetectorKit;
    }

    @Nullable
    public FaceAttributesDetectorKitAndroid getFaceAttributesDetectorKit() {
        return faceAttributesDetectorKit;
    }

    public void setFaceAttributesDetectorKit(@Nullable FaceAttributesDetectorKitAndroid faceAttributesDetectorKit) {
        this.faceAttributesDetectorKit = faceAttributesDetectorKit;
    }
}
