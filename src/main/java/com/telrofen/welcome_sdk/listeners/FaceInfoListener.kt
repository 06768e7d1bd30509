package com.telrofen.welcome_sdk.listeners

import com.telrofen.welcome_sdk.data.local.FaceInfo

/** Told of the face templates kept on the device, or of the error that stopped reading them. */
interface FaceInfoListener {
    fun onGetFacesCompleted(faces: List<FaceInfo>)

    fun onError(error: Throwable)
}
