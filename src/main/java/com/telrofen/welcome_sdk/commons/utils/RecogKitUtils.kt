package com.telrofen.welcome_sdk.commons.utils

/**
 * Helpers around the face-recognition kit.
 */
object RecogKitUtils {

    /** True when the face-recognition model is packaged with the app, so the full kit can be built. */
    @JvmStatic
    fun isFullRecogKitAvailable(): Boolean {
        return try {
            Class.forName("com.telrofen.model_face_recognition.R")
            true
        } catch (e: ClassNotFoundException) {
            false
        } catch (e: NoClassDefFoundError) {
            false
        }
    }
}
