package com.telrofen.welcome_sdk.data

import android.graphics.PointF
import com.google.gson.Gson
import com.telrofen.recogkitandroid.FaceAttributes
import com.telrofen.welcome_sdk.ui.camera.video_selfie.FacePositionConstraint

/**
 * The frames a selfie capture looked at, with the modes and thresholds it ran with; sent to the server as one JSON
 * event once the selfie is taken.
 */
data class SelfieScanFrameLogs(
    val sessionStartTs: Long?,
    val captureTimeStamp: Long?,
    val mode: String?,
    val faceRecognitionMode: String?,
    val livenessDetectionMode: String?,
    val faceAuthMode: String?,
    val frameWidth: Int?,
    val frameHeight: Int?,
    val blurCheckPassed: Boolean?,
    val sdkConfig: Thresholds?,
    val resultList: List<FramesData>?,
) {

    /** The thresholds the capture applied. */
    data class Thresholds(
        val facePositionConstraint: FacePositionConstraint?,
        val headAngleThreshold: Float?,
        val brightnessThreshold: Float?,
        val blurThreshold: Float?,
        val brightnessCheckEnabled: Boolean?,
        val glareCheckEnabled: Boolean?,
        val blurCheckEnabled: Boolean?,
        val spoofCheckEnabled: Boolean?,
        val livenessThreshold: Float?,
    )

    /** What the detection found on one frame: the faces and the state the frame ended in. */
    data class FramesData(
        val timestampMillis: Long?,
        val cameraFacing: String?,
        val detectionConfig: String?,
        val faceAccepted: Boolean?,
        val state: String?,
        val faces: List<Face>?,
    ) {
        /** One face on the frame: its angles, box, landmarks and attributes. */
        data class Face(
            val yaw: Float?,
            val roll: Float?,
            val pitch: Float?,
            val rect: com.telrofen.recogkitandroid.Face.Rect?,
            val landmarks: Landmarks?,
            val attributes: FaceAttributes?,
            val flagged: Boolean?,
        ) {
            data class Landmarks(
                val rightEye: PointF?,
                val leftEye: PointF?,
                val noseTip: PointF?,
                val rightMouthCorner: PointF?,
                val leftMouthCorner: PointF?,
            )
        }
    }

    fun toJson(): String = Gson().toJson(this)
}
