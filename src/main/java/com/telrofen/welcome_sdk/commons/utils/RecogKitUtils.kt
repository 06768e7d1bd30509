package com.telrofen.welcome_sdk.commons.utils

import android.util.Pair
import com.telrofen.recogkitandroid.BuildConfigUtils
import com.telrofen.recogkitandroid.RecogKitAndroid
import com.telrofen.recogkitandroid.RecogKitInvalidInputException
import com.telrofen.recogkitandroid.RecogKitProcessException
import com.telrofen.welcome_sdk.data.RecognitionFaceInfo
import com.telrofen.welcome_sdk.data.TemplateModel
import com.telrofen.welcome_sdk.data.local.FaceInfo
import timber.log.Timber
import java.util.UUID

/**
 * Helpers around the face-recognition kit.
 */
object RecogKitUtils {

    /** The template set the stored faces are trained into and predicted against. */
    private const val RECOGNITION_SET = "recognition"
    private const val RECOGNITION_SET_CAPACITY = 5000

    /** Whether the recognition kit is the full one (with face recognition), as the kit's build says. */
    @JvmStatic
    fun isFullRecogKitAvailable(): Boolean = BuildConfigUtils.isFullRecogKitAvailable()

    /** Adds each stored face's template to the kit's recognition set. */
    @JvmStatic
    fun trainRecogKitWithFaceInfos(recogKit: RecogKitAndroid?, faces: List<FaceInfo>?) {
        faces?.forEach { trainRecogKitWithFaceInfo(recogKit, it) }
    }

    /** Adds one stored face's template to the kit's recognition set. */
    @JvmStatic
    fun trainRecogKitWithFaceInfo(recogKit: RecogKitAndroid?, face: FaceInfo?) {
        if (recogKit == null || face == null) return
        try {
            ensureRecognitionSet(recogKit)
            recogKit.addTemplate(RECOGNITION_SET, face.templateId, face.faceTemplate)
        } catch (e: RecogKitInvalidInputException) {
            Timber.e(e)
        } catch (e: RecogKitProcessException) {
            Timber.e(e)
        }
    }

    /** Empties the recognition set, so no earlier face can be matched. */
    @JvmStatic
    fun clearRecogKitRecognitionSet(recogKit: RecogKitAndroid?) {
        if (recogKit == null) return
        try {
            ensureRecognitionSet(recogKit)
            recogKit.clear(RECOGNITION_SET)
        } catch (e: RecogKitInvalidInputException) {
            Timber.e(e)
        } catch (e: RecogKitProcessException) {
            Timber.e(e)
        }
    }

    /** The template of the frame's face under a new id, or null when the kit can't make one. */
    @JvmStatic
    fun getTemplateFromDetectionData(recogKit: RecogKitAndroid?, data: FaceProcessingUtils.DetectionData): TemplateModel? {
        val landmarks = data.faceLandmarksState ?: return null
        if (recogKit == null) return null
        return try {
            TemplateModel(UUID.randomUUID().toString(), recogKit.createTemplate(data.bitmap, landmarks.leftEye, landmarks.rightEye))
        } catch (e: RecogKitInvalidInputException) {
            Timber.e(e)
            null
        } catch (e: RecogKitProcessException) {
            Timber.e(e)
            null
        }
    }

    /** The id of the stored template the given one matches and how close it is, or null for no match. */
    @JvmStatic
    fun predictFaceInfo(recogKit: RecogKitAndroid?, template: String?): Pair<String, Float>? {
        if (recogKit == null || template == null) return null
        return try {
            ensureRecognitionSet(recogKit)
            recogKit.predict(RECOGNITION_SET, template)
        } catch (e: RecogKitInvalidInputException) {
            Timber.e(e)
            null
        } catch (e: RecogKitProcessException) {
            Timber.e(e)
            null
        }
    }

    /** The frame's face as a recognition template, not yet predicted; null when the kit can't make one. */
    @JvmStatic
    fun getFaceInfoFromDetectionData(recogKit: RecogKitAndroid?, data: FaceProcessingUtils.DetectionData): RecognitionFaceInfo? {
        val model = getTemplateFromDetectionData(recogKit, data) ?: return null
        return RecognitionFaceInfo(model.templateId, model.template, -1f)
    }

    /** The stored face the given one matches, with its confidence, or null for no match. */
    @JvmStatic
    fun predictFace(recogKit: RecogKitAndroid?, faceInfo: RecognitionFaceInfo?): RecognitionFaceInfo? {
        if (faceInfo == null) return null
        val prediction = predictFaceInfo(recogKit, faceInfo.template) ?: return null
        return RecognitionFaceInfo(prediction.first, faceInfo.template, prediction.second)
    }

    private fun ensureRecognitionSet(recogKit: RecogKitAndroid) {
        try {
            recogKit.createTemplateSet(RECOGNITION_SET, RECOGNITION_SET_CAPACITY)
        } catch (e: RecogKitInvalidInputException) {
            // the set exists already
        }
    }
}
