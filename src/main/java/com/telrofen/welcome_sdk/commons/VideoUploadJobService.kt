/*
 * Runs background JobScheduler work for screen recordings: an upload job for a recording module,
 * and a cleanup job for one module or for all of them. The companion's schedule methods put the
 * module, session and job type into a PersistableBundle. onStartJob reads the type back and starts
 * the matching Rx chain on the io scheduler, keeping its Disposable so that onStopJob can cancel
 * it. Each chain calls jobFinished when it terminates, and only a failed upload asks jobFinished
 * for a reschedule.
 */
package com.telrofen.welcome_sdk.commons

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.os.PersistableBundle
import androidx.work.Configuration
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.utils.EventUtils
import com.telrofen.welcome_sdk.commons.utils.RxHelpers
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.data.EventValues
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.modules.ScreenRecordModule
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class VideoUploadJobService : JobService() {

    private val repository: IncodeWelcomeRepository =
        IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.incodeRepository
    /**
     * Holds the running chain; onStopJob treats a disposed chain as finished work.
     */
    private var disposable: Disposable? = null

    init {
        Configuration.Builder()
            .setJobSchedulerJobIdRange(1000, 50000)
            .build()
    }

    override fun onStartJob(params: JobParameters): Boolean {

        val jobType = params.extras.getString("")

        disposable = when (jobType) {
            "" -> uploadRecording(params)
            "" -> cleanup(params)
            else -> throw IllegalStateException("$jobType")
        }

        // Returning true tells the system the work goes on off the main thread until jobFinished
        // is called.
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        // A null disposable also counts as unfinished, since null != true, so the job is
        // rescheduled in that case too.
        val shouldReschedule = disposable?.isDisposed != true
        disposable?.takeUnless { it.isDisposed }?.dispose()
        return shouldReschedule //Reschedule if not completed
    }

    private fun uploadRecording(params: JobParameters): Disposable {

        val screenRecordModule = ScreenRecordModule.valueOf(
            params.extras.getString("")!!
        )

        val sessionId = params.extras.getString("")!!

        // The error handler writes this flag and the last doFinally reads it; doFinally runs its
        // action after the subscriber's callbacks, so the flag is already set when jobFinished
        // reads it.
        var shouldReschedule = false

        return repository
            .generateSessionRecordingUploadUrl(sessionId, screenRecordModule.recordingType)
            .doFinally {
                // Emitted whether the upload URL request succeeds or fails.
                VideoRecordingStatus.emit(
                    VideoRecordingEvent.VideoRecordingUploadStarted(screenRecordModule)
                )
            }
            .doOnSuccess {
                sendEvent(sessionId, ScreenRecordModule.uploadUrlGeneratedEvent(screenRecordModule))
            }
            .flatMap { repository.uploadVideo(it.url, screenRecordModule.getRecording(repository)) }
            .doOnSuccess {
                sendEvent(sessionId, ScreenRecordModule.uploadCompletedEvent(screenRecordModule))
            }
            .subscribeOn(Schedulers.io())
            .doFinally { jobFinished(params, shouldReschedule) }
            .subscribe(
                { screenRecordModule.cleanup(repository) },
                { shouldReschedule = true })
    }

    /**
     * An absent module name cleans every module. A name that valueOf cannot match throws inside
     * create, and that error reaches CleanupCallback. jobFinished gets false either way, so
     * cleanup never retries.
     */
    private fun cleanup(params: JobParameters) = Completable
        .create { emitter ->
            val moduleName = params.extras.getString("")
            val screenRecordModule = moduleName?.let { ScreenRecordModule.valueOf(it) }
            if (screenRecordModule == null) ScreenRecordModule.cleanupAll(repository)
            else screenRecordModule.cleanup(repository)
            emitter.onComplete()
        }
        .subscribeOn(Schedulers.io())
        .doFinally { jobFinished(params, false) }
        .subscribe(RxHelpers.onCompleteAction, { CleanupCallback.instance(it) })

    private fun sendEvent(sessionId: String, event: Event) {
        val screenName = repository.currentScreenName?.name
        // The screen name is attached only when the repository has a current screen; otherwise
        // null event values are passed on.
        val eventValues = screenName?.let { hashMapOf(EventValues.SCREEN_NAME.value to it) }
        EventUtils.sendEventUsingCustomToken(sessionId, repository, event, null, eventValues)
    }

    companion object {

        /** Packed access to a service's members: selector 1 (the first two numbers' sum) is its repository. */
        @JvmStatic
        fun callStatic(args: Array<Any?>, first: Int, second: Int, stamp: Int): Any? = when (first + second) {
            // Any other sum throws; for example, first 0 and second 2 give 2.
            1 -> (args[0] as VideoUploadJobService).repository
            else -> throw IllegalArgumentException("${first + second}")
        }

        @JvmStatic
        @JvmOverloads
        fun scheduleCleanup(context: Context, module: ScreenRecordModule? = null) {
            val component = ComponentName(context, VideoUploadJobService::class.java)

            val persistableBundle = PersistableBundle().apply {
                putString("", "")
                putString("", module?.name)
            }

            // The job id is one past the module count. For example, three modules give id 4 while
            // uploads use ids 0 to 2, so a cleanup never replaces a pending upload. A later
            // cleanup replaces an earlier pending one, since JobScheduler keeps one job per id.
            val jobInfo = JobInfo.Builder(ScreenRecordModule.values().size + 1, component)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(persistableBundle)
                .build()

            (context.getSystemService("") as JobScheduler).schedule(jobInfo)
        }

        @JvmStatic
        fun schedule(
            context: Context,
            module: ScreenRecordModule,
            sessionId: String
        ) {
            // Each module has its own id, so scheduling a module's upload again replaces its
            // pending job instead of adding a second one.
            val jobId = module.ordinal
            val component = ComponentName(context, VideoUploadJobService::class.java)

            val persistableBundle = PersistableBundle().apply {
                putString("", module.name)
                putString("", sessionId)
                putString("", "")
            }

            val jobInfo = JobInfo.Builder(jobId, component)
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setExtras(persistableBundle)
                .build()

            (context.getSystemService("") as JobScheduler).schedule(jobInfo)
        }
    }
}
