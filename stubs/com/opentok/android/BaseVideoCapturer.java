// Stand-in for OpenTok's custom video capturer base (the video SDK is not served): a capturer reports its
// settings and hands frames in; the last frame handed in is kept for whoever publishes it.
package com.opentok.android;

public abstract class BaseVideoCapturer {

    public static class CaptureSettings {
        public int fps;
        public int width;
        public int height;
        public int format;
        public int expectedDelay;
    }

    private byte[] lastFrame;
    private int lastFrameWidth;
    private int lastFrameHeight;
    private int lastFrameRotation;

    public abstract void init();

    public abstract int startCapture();

    public abstract int stopCapture();

    public abstract void destroy();

    public abstract boolean isCaptureStarted();

    public abstract CaptureSettings getCaptureSettings();

    public abstract void onPause();

    public abstract void onResume();

    protected void provideByteArrayFrame(byte[] data, int format, int width, int height, int rotation, boolean mirrorX) {
        synchronized (this) {
            lastFrame = data;
            lastFrameWidth = width;
            lastFrameHeight = height;
            lastFrameRotation = rotation;
        }
    }
}
