// Stand-in for HBRecorder's recording listener (the library isn't served by Maven Central): told when a recording starts, ends or fails.
package com.hbisoft.hbrecorder;

public interface HBRecorderListener {

    void onRecordingStarted();

    void onRecordingCompleted();

    void onRecordingError(int errorCode, String reason);
}
