package com.telrofen.welcome_sdk.commons

import android.content.Context
import com.opentok.android.BaseVideoCapturer
import com.opentok.android.OpentokError
import com.opentok.android.Publisher
import com.opentok.android.Session
import com.opentok.android.Stream
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.IdScan
import timber.log.Timber

/**
 * Streams a capture's camera frames to a video session opened for the interview: [sessionStatus]
 * opens the session on the server, [start] joins it and publishes the frames of a capturer.
 */
class OpenTokBinder(
    private val context: Context,
    private val repository: IncodeWelcomeRepository,
) {

    enum class OpenTokSessionInitResult {
        CREATED,
        FAILED,
    }

    private var sessionId: String? = null

    /** Opens the interview's video session on the server once; blocks, so call it off the main thread. */
    val sessionStatus: OpenTokSessionInitResult
        @Synchronized get() {
            if (sessionId != null) return OpenTokSessionInitResult.CREATED
            return try {
                sessionId = repository.createOpenTokSession(repository.interviewId).blockingGet().sessionId
                if (sessionId != null) OpenTokSessionInitResult.CREATED else OpenTokSessionInitResult.FAILED
            } catch (e: Exception) {
                Timber.e(e, "Video session not created")
                OpenTokSessionInitResult.FAILED
            }
        }

    /** Whether the module on screen streams its frames. */
    fun isStreamingEnabled(): Boolean =
        (IncodeWelcome.getInstance().currentModule as? IdScan)?.isStreamFramesEnabled == true

    /**
     * Joins the session with the onboarding's token and publishes the frames of [capturer], with the
     * microphone when [audioEnabled].
     */
    fun start(capturer: BaseVideoCapturer, audioEnabled: Boolean) {
        val id = sessionId ?: return
        val session = Session.Builder(context, IncodeWelcome.getInstance().apiKey, id).build()
        session.setSessionListener(object : Session.SessionListener {
            override fun onConnected(session: Session) {
                val publisher = Publisher.Builder(context).capturer(capturer).build()
                publisher.setPublishAudio(audioEnabled)
                session.publish(publisher)
            }

            override fun onDisconnected(session: Session) {
                capturer.stopCapture()
            }

            override fun onStreamReceived(session: Session, stream: Stream) {}

            override fun onStreamDropped(session: Session, stream: Stream) {}

            override fun onError(session: Session, error: OpentokError) {
                Timber.e("Video session error: %s", error.message)
            }
        })
        session.connect(repository.token)
    }
}
