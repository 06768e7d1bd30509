package com.telrofen.welcome_sdk.ui.camera.videostreaming

import android.app.Application
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Starts and stops the server-side recording of the OpenTok stream a camera screen publishes;
 * each call is logged on subscribe, on its answer and on its error.
 */
class VideoStreamingManager(
    private val application: Application,
    private val repository: IncodeWelcomeRepository,
) {
    private val disposables = CompositeDisposable()

    /** The session whose recording was last started and not yet stopped. */
    var recordingSessionId: String? = null
        private set

    val isStreamingAvailable: Boolean
        get() = repository.isVideoStreamingAvailable

    fun startOpenTokStreamRecording(sessionId: String, streamId: String, recordingType: String) {
        recordingSessionId = sessionId
        disposables.add(
            repository.startOpenTokStreamRecording(sessionId, streamId, recordingType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(Consumer { StartOpenTokStreamRecording1(sessionId).invoke(it) })
                .subscribe(
                    Consumer { StartOpenTokStreamRecording2.invoke(it) },
                    Consumer { StreamRecordingErrorLogger().invoke(it) },
                )
        )
    }

    fun stopOpenTokStreamRecording(sessionId: String) {
        disposables.add(
            repository.stopOpenTokStreamRecording(sessionId) {
                if (recordingSessionId == sessionId) recordingSessionId = null
            }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(Consumer { StopOpenTokStreamRecording1(sessionId).invoke(it) })
                .subscribe(
                    Consumer { StopOpenTokStreamRecording2.invoke(it) },
                    Consumer { VideoStreamingManagerStopOpenTokStreamRecording3.instance.invoke(it) },
                )
        )
    }

    /** Drops the calls still running when the screen that owns the manager goes away. */
    fun release() {
        disposables.clear()
    }
}
