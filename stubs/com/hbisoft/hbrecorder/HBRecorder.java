// Stand-in for HBRecorder's screen recorder (the library isn't served by Maven Central): no screen is captured;
// a recording is the file <outputPath>/<fileName>.mp4, made on start and closed on stop.
package com.hbisoft.hbrecorder;

import android.content.Context;
import android.content.Intent;
import java.io.File;
import java.io.IOException;

public class HBRecorder {

    private static final int ERROR_OUTPUT_FILE = 1;

    private static final String EXTENSION = ".mp4";

    private final Context context;
    private final HBRecorderListener listener;
    private boolean customSettings;
    private boolean audioEnabled = true;
    private String videoEncoder;
    private int width;
    private int height;
    private int frameRate;
    private int bitrate;
    private String outputPath;
    private String fileName;
    private File recording;

    public HBRecorder(Context context, HBRecorderListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void enableCustomSettings() {
        customSettings = true;
    }

    public void isAudioEnabled(boolean enabled) {
        audioEnabled = enabled;
    }

    public void setVideoEncoder(String encoder) {
        videoEncoder = encoder;
    }

    public void setScreenDimensions(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setVideoFrameRate(int frameRate) {
        this.frameRate = frameRate;
    }

    public void setVideoBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public void setOutputPath(String path) {
        outputPath = path;
    }

    public void setFileName(String name) {
        fileName = name;
    }

    /** Starts a recording under the consent data the app got for screen capture. */
    public void startScreenRecording(Intent data, int resultCode) {
        File directory = outputPath != null ? new File(outputPath) : context.getFilesDir();
        String name = fileName != null ? fileName : String.valueOf(System.currentTimeMillis());
        File file = new File(directory, name + EXTENSION);
        try {
            directory.mkdirs();
            if (!file.exists() && !file.createNewFile()) {
                throw new IOException("Can't create " + file);
            }
        } catch (IOException e) {
            listener.onRecordingError(ERROR_OUTPUT_FILE, e.getMessage());
            return;
        }
        recording = file;
        listener.onRecordingStarted();
    }

    public void stopScreenRecording() {
        if (recording == null) {
            return;
        }
        recording = null;
        listener.onRecordingCompleted();
    }

    public boolean isBusyRecording() {
        return recording != null;
    }
}
