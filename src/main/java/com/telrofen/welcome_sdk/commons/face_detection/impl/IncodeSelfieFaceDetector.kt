package com.telrofen.welcome_sdk.commons.face_detection.impl

import android.graphics.Bitmap
import com.telrofen.recogkitandroid.Face
import com.telrofen.recogkitandroid.RecogKitInvalidInputException
import com.telrofen.recogkitandroid.RecogKitProcessException
import com.telrofen.recogkitandroid.SelfieFaceDetectorKit
import com.telrofen.welcome_sdk.commons.RecogManager
import com.telrofen.welcome_sdk.commons.face_detection.IFaceDetector
import javax.inject.Inject
import timber.log.Timber

/**
 * Finds faces in selfie frames with the selfie face-detection kit; a failed detection gives no faces.
 */
class IncodeSelfieFaceDetector @Inject constructor(
    recogManager: RecogManager,
) : IFaceDetector {
    private val selfieFaceDetectorKit: SelfieFaceDetectorKit? = recogManager.selfieFaceDetectorKit

    override fun isOperational(): Boolean {
        return selfieFaceDetectorKit != null
    }

    override fun detect(frame: Bitmap): ArrayList<Face> {
        val kit = selfieFaceDetectorKit ?: return ArrayList()
        return try {
            ArrayList(kit.detect(frame, IncodeIdFaceDetector.INCODE_FACE_DETECTOR_THRESHOLD))
        } catch (e: RecogKitInvalidInputException) {
            Timber.e(e)
            ArrayList()
        } catch (e: RecogKitProcessException) {
            Timber.e(e)
            ArrayList()
        }
    }
}
