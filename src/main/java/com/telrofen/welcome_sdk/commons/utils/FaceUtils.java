package com.telrofen.welcome_sdk.commons.utils;

import com.telrofen.recogkitandroid.Face;

/** Helpers around a face the selfie detector found. */
public final class FaceUtils {

    private FaceUtils() {}

    /** The eye landmarks of the face, as the recognition and crop steps read them. */
    public static FaceProcessingUtils.FaceLandmarksState getLandmarkState(Face face) {
        return new FaceProcessingUtils.FaceLandmarksState(face.leftEye, face.rightEye);
    }
}
