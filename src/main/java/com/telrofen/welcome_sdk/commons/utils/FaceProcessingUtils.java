package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.telrofen.recogkitandroid.Face;

import java.util.Collections;
import java.util.List;

/**
 * The states and data of the selfie screens' face processing: what a frame's detection found and
 * which check it stopped at.
 */
public final class FaceProcessingUtils {

    private FaceProcessingUtils() {}

    /** Where the processing of a frame stands, or the check that frame failed. */
    public enum FaceProcessingState {
        EMPTY,
        NOT_READY,
        GET_READY,
        FACE_PROCESSING_STARTED,
        NO_FACE,
        FACE_DETECTED,
        FACE_NOT_IN_CONSTRAINT,
        FACE_TOO_CLOSE,
        INSUFFICIENT_FACE_SIZE,
        FACE_ROTATED_LEFT,
        FACE_ROTATED_RIGHT,
        FACE_TILTED_LEFT,
        FACE_TILTED_RIGHT,
        NO_LANDMARKS,
        LENSES_DETECTED,
        FACE_MASK_DETECTED,
        EYES_CLOSED,
        LIGHT_TOO_DARK,
        BLURRED_CROP
    }

    /** The eye landmarks found on a face; recognition needs both. */
    public static class FaceLandmarksState {
        public final PointF leftEye;
        public final PointF rightEye;

        public FaceLandmarksState(PointF leftEye, PointF rightEye) {
            this.leftEye = leftEye;
            this.rightEye = rightEye;
        }

        public boolean recognitionLandmarksDetected() {
            return leftEye != null && rightEye != null;
        }
    }

    /** One frame under detection: the frame, the faces found on it, the face kept and the result. */
    public static class DetectionData {
        public Bitmap bitmap;
        public List<Face> detectedFaces = Collections.emptyList();
        public Face face;
        public FaceLandmarksState faceLandmarksState;
        public FaceProcessingState detectionResultState = FaceProcessingState.EMPTY;

        public DetectionData(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }
}
