package com.telrofen.welcome_sdk.commons.utils;

import android.graphics.Bitmap;
import android.graphics.PointF;

import com.telrofen.recogkitandroid.Face;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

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
        MULTIPLE_FACES_DETECTED,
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
        HEAD_COVERED,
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

    /**
     * The kept face's box, head angles and eye positions, in frame pixels and degrees, as the face calls send them;
     * empty when no face was kept.
     */
    public static Map<String, Float> getFaceMetadata(DetectionData data) {
        Map<String, Float> metadata = new HashMap<>();
        Face face = data.face;
        if (face == null) {
            return metadata;
        }
        metadata.put("x", face.rect.x);
        metadata.put("y", face.rect.y);
        metadata.put("width", face.rect.width);
        metadata.put("height", face.rect.height);
        metadata.put("yaw", face.yaw);
        metadata.put("roll", face.roll);
        metadata.put("pitch", face.pitch);
        if (face.leftEye != null) {
            metadata.put("leftEyeX", face.leftEye.x);
            metadata.put("leftEyeY", face.leftEye.y);
        }
        if (face.rightEye != null) {
            metadata.put("rightEyeX", face.rightEye.x);
            metadata.put("rightEyeY", face.rightEye.y);
        }
        return metadata;
    }
}
