package com.telrofen.welcome_sdk;

import android.hardware.Camera;

/** Which camera a capture opens, with the camera API's id for it. */
public enum CameraFacing {
    FRONT(Camera.CameraInfo.CAMERA_FACING_FRONT),
    BACK(Camera.CameraInfo.CAMERA_FACING_BACK);

    private final int cameraFacing;

    CameraFacing(int cameraFacing) {
        this.cameraFacing = cameraFacing;
    }

    public int getCameraFacing() {
        return cameraFacing;
    }
}
