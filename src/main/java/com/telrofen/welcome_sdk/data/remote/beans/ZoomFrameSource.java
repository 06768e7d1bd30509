package com.telrofen.welcome_sdk.data.remote.beans;

/**
 * Where a zoomed frame sent to the server comes from: the front or back of an ID, or the selfie
 * camera. Its name goes with the frame.
 */
public enum ZoomFrameSource {
    FRONT_ID,
    BACK_ID,
    CameraFacing
}
