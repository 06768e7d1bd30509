package com.telrofen.welcome_sdk.commons.face_detection

import android.graphics.Bitmap
import com.telrofen.recogkitandroid.Face

/**
 * Finds faces in a camera frame; not operational when its detection kit could not be loaded.
 */
interface IFaceDetector {
    fun isOperational(): Boolean

    fun detect(frame: Bitmap): ArrayList<Face>
}
