// Stand-in for OpenTok's stream publisher (the video SDK is not served): the capture resolutions and frame
// rates a capturer chooses from.
package com.opentok.android;

public class Publisher {

    public enum CameraCaptureResolution {
        LOW,
        MEDIUM,
        HIGH,
        HIGH_1080P,
    }

    public enum CameraCaptureFrameRate {
        FPS_30,
        FPS_15,
        FPS_7,
        FPS_1,
    }
}
