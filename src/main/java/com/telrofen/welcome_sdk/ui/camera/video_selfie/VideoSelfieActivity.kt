package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityVideoSelfieBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.CameraFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_selfie_progress.VideoSelfieProgressAdapter
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_selfie_progress.VideoSelfieProgressItemState
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording.VideoRecordingFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload.VideoUploadFragment
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timber.log.Timber

/**
 * The video selfie module's screen: it shows the steps (the recording, then the upload) one after
 * the other in its content view and the recording's progress in its progress bar; a step's result
 * or a user leaving the screen ends the module.
 */
class VideoSelfieActivity : BaseActivity(), VideoSelfieContract.View,
    VideoRecordingFragment.VideoSelfieProgressListener, VideoRecordingFragment.VideoRecordingListener {

    @Inject
    lateinit var presenter: VideoSelfiePresenter

    lateinit var binding: OnboardSdkActivityVideoSelfieBinding

    private val disposables = CompositeDisposable()

    private val progressAdapter = VideoSelfieProgressAdapter()

    override val screenName: ScreenName? = null
    override val module = Modules.VIDEO_ONBOARDING

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        DaggerVideoSelfieComponent.builder()
            .videoSelfiePresenterModule(VideoSelfiePresenterModule(this))
            .build()
            .inject(this)

        binding = OnboardSdkActivityVideoSelfieBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rvProgressBar.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvProgressBar.adapter = progressAdapter
    }

    /** Shows [step] in the content view in place of the step before. */
    fun showStep(step: Fragment) {
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContainer, step)
            .commit()
    }

    /** The recording is done: the upload step sends the video. */
    fun showVideoUpload() {
        showStep(VideoUploadFragment())
    }

    /** A recording step started: the progress bar shows it running. */
    override fun onStartVsProgressStep(videoSelfieScanState: VideoSelfieScanState) {
        progressAdapter.update(videoSelfieScanState, VideoSelfieProgressItemState.IN_PROGRESS)
    }

    /** A recording step finished: the progress bar shows it done. */
    override fun onFinishVsProgressStep(videoSelfieScanState: VideoSelfieScanState) {
        progressAdapter.update(videoSelfieScanState, VideoSelfieProgressItemState.DONE)
    }

    /**
     * The recording step is over: without a result the upload step follows; a result (an error, a
     * cancel) ends the module. In capture-only mode the joined audio and video end it instead.
     */
    override fun onFinishUsingCamera(result: VideoSelfieResult?) {
        if (IncodeWelcome.getInstance().isCaptureOnlyMode) {
            return
        }
        if (result == null) {
            showVideoUpload()
        } else {
            finishWithResult(result)
        }
    }

    /** Capture-only mode: the recording's audio and video are joined, which ends the module. */
    override fun onFinishConcatAudioVideo(result: VideoSelfieResult) {
        finishWithResult(result)
    }

    private fun finishWithResult(result: VideoSelfieResult) {
        presenter.publishResult(result)
        finish()
    }

    /** The upload step ended with the video sent: the screen shows the upload's success, then closes. */
    fun onFinishUpload() {
        binding.layoutUploadSuccess.visibility = View.VISIBLE
        disposables.add(
            Completable.timer(UPLOAD_SUCCESS_SHOWN_MS, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribe({ finish() }, { VideoSelfieActivityOnFinishUpload2(Timber.Forest).invoke(it) })
        )
    }

    /** A camera step handles back itself; elsewhere back leaves the screen. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val step = supportFragmentManager.findFragmentById(R.id.fragmentContainer)
        if (step is CameraFragment && step.onBackPressed()) {
            return
        }
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    override fun publishUserCancelled() {
        presenter.publishResult(VideoSelfieResult(ResultCode.USER_CANCELLED))
    }

    override fun safeOnDestroy() {
        disposables.clear()
        if (::presenter.isInitialized) {
            presenter.onDestroy()
        }
        super.safeOnDestroy()
    }

    private companion object {
        const val UPLOAD_SUCCESS_SHOWN_MS = 1500L
    }
}
