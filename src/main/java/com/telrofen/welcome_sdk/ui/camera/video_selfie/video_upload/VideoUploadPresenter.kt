/*
 * Uploads a video selfie in three steps: merge the recorded clips into one file, ask the
 * repository for an upload URL, then upload the file to that URL, and tell the view how it went.
 * The current step is stored, so calling uploadVideo again resumes from the step that last started
 * instead of starting over. Each step does its work on the io scheduler and delivers results on
 * the main thread. Every subscription is held in one CompositeDisposable that onDestroy clears.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.commons.utils.VideoUtils
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import javax.inject.Inject
import timber.log.Timber

class VideoUploadPresenter @Inject constructor(private val incodeWelcomeRepository: IncodeWelcomeRepository, private val view: VideoUploadContract.View) : VideoUploadContract.Presenter {

    private val disposables = CompositeDisposable()
    private var generatedVideoUrl: String? = null
    private var videoFile: File? = null
    /**
     * Counts only URL-generation failures that are not connectivity errors; nothing in this class
     * resets it.
     */
    private var retryCounter = 0
    private val RETRY_COUNT = 3
    var isAudioDisabled = false
    /**
     * concatVideos does not change this value, so a merge failure leaves the flow at the first
     * step.
     */
    private var step = VideoUploadStep.CONCAT_VIDEOS

    override fun uploadVideo() {
        Timber.d(step.name)
        // Resume from the step that was last started
        when (step) {
            VideoUploadStep.CONCAT_VIDEOS -> concatVideos()
            VideoUploadStep.GENERATING_URL -> generateVideoSelfieUrl()
            VideoUploadStep.UPLOADING_VIDEO -> uploadVideoToUrl()
            else -> Unit
        }
    }

    /**
     * A merge failure ends the flow at once with startNextStep(false) and showError(false),
     * without touching the retry counter.
     */
    private fun concatVideos() {
        val disposable = VideoUtils.mergeVideoSelfie(incodeWelcomeRepository)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // The merged file is kept, so resuming at a later step reuses it without merging
                // again.
                videoFile = it
                generateVideoSelfieUrl()
            }, {
                sendVideoUploadErrorEvent(it)
                view.startNextStep(false)
                view.showError(false)
            })
        disposables.add(disposable)
    }

    private fun generateVideoSelfieUrl() {
        // Set before the request is made, so a retry after a failure asks for the URL again while
        // keeping the merged videoFile.
        step = VideoUploadStep.GENERATING_URL
        val disposable = incodeWelcomeRepository.generateVideoSelfieUrl()
            .doOnNext { EventUtils.sendVideoUploadMetadataEvents(incodeWelcomeRepository, Pair(videoFile, it), !isAudioDisabled) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                generatedVideoUrl = it.apiUrl
                uploadVideoToUrl()
            }, {
                when (it) {
                    is NoConnectivityException -> showNoNetworkMessage()
                    else -> {
                        sendVideoUploadErrorEvent(it)
                        retryCounter++
                        if (retryCounter == RETRY_COUNT) view.startNextStep(false)
                        view.showError()
                    }
                }
            })
        disposables.add(disposable)
    }

    private fun uploadVideoToUrl() {
        // From here on, a retry uploads again to the same generatedVideoUrl without asking for a
        // new one.
        step = VideoUploadStep.UPLOADING_VIDEO
        val disposable = incodeWelcomeRepository.uploadVideo(generatedVideoUrl, videoFile)
            .toObservable()
            .doOnNext { EventUtils.sendEvent(incodeWelcomeRepository, Event.VIDEO_SELFIE_VIDEO_UPLOADED, Modules.VIDEO_ONBOARDING, incodeWelcomeRepository.currentScreenName) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // A successful upload ends the flow with startNextStep(true); upload failures have
                // no retry limit in this method.
                view.startNextStep(true)
            }, {
                when (it) {
                    is NoConnectivityException -> showNoNetworkMessage()
                    else -> {
                        sendVideoUploadErrorEvent(it)
                        view.showError()
                    }
                }
            })
        disposables.add(disposable)
    }

    private fun showNoNetworkMessage() {
        view.showNetworkError()
    }

    private fun sendVideoUploadErrorEvent(throwable: Throwable) {
        Timber.e(throwable)
        // The error message is the full stack trace text, tagged with the current screen name.
        val eventData = hashMapOf(
            EventValues.SCREEN_NAME.value to incodeWelcomeRepository.currentScreenName.name,
            EventValues.ERROR_MESSAGE.value to throwable.stackTraceToString()
        )
        EventUtils.sendEvent(incodeWelcomeRepository, Event.VIDEO_SELFIE_VIDEO_UPLOAD_ERROR, Modules.VIDEO_ONBOARDING, eventData)
    }

    override fun onDestroy() {
        // Disposes any subscription still running, so no callback reaches the view after
        // destruction.
        disposables.clear()
    }

    override fun publishResult(videoSelfieResult: VideoSelfieResult) {
        // The screen-closed event is sent before the result is pushed to the video selfie bus.
        EventUtils.sendScreenClosed(incodeWelcomeRepository, ScreenName.VIDEO_SELFIE_VIDEO_UPLOAD, Modules.VIDEO_ONBOARDING)
        IncodeWelcome.getInstance().getVideoSelfieBus().onNext(videoSelfieResult)
    }
}
