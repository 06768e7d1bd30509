/*
 * Runs the face-match result screen. It first shows an initial view state, or only a progress
 * indicator when the match UI is skipped, then waits for video upload to start for every
 * screen-record module. Next it fetches the face-match result on the io scheduler. Back on the UI
 * scheduler it either plays the result and liveness animations or pauses one second, then
 * publishes the result to faceMatchBus. In test mode a fixed emulator result replaces the real
 * one. Pending work lives in disposables until onDestroy clears it.
 */
package com.telrofen.welcome_sdk.ui.selfie_result

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.commons.VideoRecordingStatus
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseModulePresenter
import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import timber.log.Timber

internal class FaceMatchPresenter(
    private val view: FaceMatchContract.View,
    private val repository: IncodeWelcomeRepository,
    private val spoofAttempt: Boolean,
    private val isSubmitOnlyMode: Boolean,
    private val isTestMode: Boolean,
    private val isAgeAssuranceUXEnabled: Boolean,
    private val faceMatchBus: Subject<FaceMatchResult>,
    private val faceMatch: FaceMatch,
    private val viewStateGenerator: FaceMatchViewStateGenerator = FaceMatchViewStateGenerator(repository),
    private val uiScheduler: Scheduler = AndroidSchedulers.mainThread(),
    private val ioScheduler: Scheduler = Schedulers.io()
) : BaseModulePresenter(view), FaceMatchContract.Presenter {

    private val disposables = CompositeDisposable()
    private var isShowCloseButton = false

    /**
     * Decides only the initial state: when true, setupInitialViewState shows progress instead of
     * generating the full view state.
     */
    private val shouldSkipFaceMatch: Boolean = isSubmitOnlyMode || isAgeAssuranceUXEnabled || !faceMatch.showUi

    fun getDisposables() = disposables

    fun startProcessing() {
        // Each step starts only after the previous one completes. Because onErrorResumeNext comes
        // after all three, a failure in the view state, the upload wait or the fetch becomes an
        // ERROR result that carries the throwable, and that result is still animated and
        // published.
        setupInitialViewState()
            .andThen(VideoRecordingStatus.awaitVideoUploadStartForModule(ScreenRecordModule.values().toList()))
            .andThen(fetchFaceMatchResult().subscribeOn(ioScheduler))
            .onErrorResumeNext { Single.just(FaceMatchResult(ResultCode.ERROR, it)) }
            .observeOn(uiScheduler)
            .flatMap {
                // Animations run whenever age-assurance UX is off and showUi is true, even in
                // submit-only mode, where showResult picks the submit-only view. Otherwise a plain
                // one-second timer keeps the flow paced.
                val animationDelay =
                    if (!isAgeAssuranceUXEnabled && faceMatch.showUi) {
                        view.startAnimation()
                            .andThen(proceedWithResults(it))
                    } else {
                        Completable.timer(1, TimeUnit.SECONDS)
                    }
                // The Completable only adds timing; the same result is emitted again after it
                // finishes.
                animationDelay
                    .andThen(Single.just(it))
            }
            .subscribe(
                this::publishResultOrDefaultToTestModeIfEnabled,
                Timber.Forest::e
            )
            .let { disposables.add(it) }
    }

    /**
     * Publishes directly, without the test-mode substitution, so a cancel stays USER_CANCELLED
     * even when isTestMode is set.
     */
    fun handleUserCancelled() {
        val result = FaceMatchResult(
            ResultCode.USER_CANCELLED,
            idCategories = faceMatch.idCategories
        )
        publishResult(faceMatchBus, result)
    }

    private fun publishResult(result: FaceMatchResult) {
        publishResult(faceMatchBus, result)
    }

    override fun onDestroy() {
        disposables.clear()
    }

    /**
     * Built once on first use. Its four numeric fields are -1.0 and its flag is false, and it
     * keeps the module's idCategories.
     */
    private val testModeResult: FaceMatchResult by lazy {
        FaceMatchResult(
            ResultCode.EMULATOR_DETECTED,
            null,
            -1.0,
            -1.0,
            -1.0,
            -1.0,
            false,
            faceMatch.idCategories
            )
    }

    private fun publishResultOrDefaultToTestModeIfEnabled(result: FaceMatchResult) {
        val resultOrDefault: FaceMatchResult = if (isTestMode) testModeResult else result
        publishResult(resultOrDefault)
    }

    private fun setupInitialViewState(): Completable {
        return if (shouldSkipFaceMatch) {
            Completable.fromAction { updateProgress() }
                .subscribeOn(uiScheduler)
        } else {
            viewStateGenerator.generate(faceMatch)
                .observeOn(uiScheduler)
                .doOnSuccess(
                    view::showInitialViewState
                )
                .ignoreElement()
        }
    }

    private fun updateProgress() {
        view.showProgressWithoutAnimation(isAgeAssuranceUXEnabled || !faceMatch.showUi)
    }

    /**
     * The result shows at once, the liveness check one second later, then a final wait follows.
     * For example, in normal mode the result is published about 2 s after showResult; in
     * submit-only mode the total is 1 + 3 = 4 s.
     */
    private fun proceedWithResults(result: FaceMatchResult): Completable {
        return Completable
                .fromAction { showResult(result) }
                .delay(1, TimeUnit.SECONDS, uiScheduler)
                .doOnComplete { showLivenessCheck() }
                .delay(delaySeconds(), TimeUnit.SECONDS, uiScheduler)
    }

    private fun showResult(result: FaceMatchResult) {
        if (isSubmitOnlyMode) {
            view.showResultSubmitOnlyMode(result)
        } else {
            view.showResultAnimationMode(result)
        }
    }

    private fun showLivenessCheck() {
        // Liveness is shown as passed exactly when the presenter was built with spoofAttempt
        // false.
        view.showLivenessCheckResult(!spoofAttempt)
    }

    private fun delaySeconds(): Long {
        return if (isSubmitOnlyMode) 3 else 1
    }

    /**
     * The calls depend on idCategories. More than one category makes both a silent (false) and a
     * normal (true) processFace call, using the silent result plus the normal confidence. Only
     * FIRST makes just the silent call, with no confidence passed. Anything else, including an
     * empty list, makes just the normal call with its own confidence.
     */
    private fun fetchFaceMatchResult(): Single<FaceMatchResult> {
        return if (faceMatch.idCategories.size > 1) {
            val silentFaceResult = repository.processFace(faceMatch.matchType, false)
            val normalFaceResult = repository.processFace(faceMatch.matchType, true)
            // zipWith waits for both Singles; if either fails the zip fails, and startProcessing
            // turns that into an ERROR result.
            silentFaceResult.zipWith(normalFaceResult) { first, second ->
                first.toFaceMatchResult(faceMatch.idCategories, faceMatch.processId, second.confidence)
            }
        } else if (faceMatch.idCategories.contains(IdCategory.FIRST)) {
            val silentFaceResult = repository.processFace(faceMatch.matchType, false)
            silentFaceResult.flatMap { result ->
                result.toFaceMatchResult(faceMatch.idCategories, faceMatch.processId).let {
                    Single.just(it)
                }
            }
        } else {
            val normalFaceResult = repository.processFace(faceMatch.matchType, true)
            normalFaceResult.flatMap { result ->
                Single.just(result.toFaceMatchResult(faceMatch.idCategories, faceMatch.processId, result.confidence))
            }
        }
    }
}
