/*
 * Turns WorkManager's LiveData of work info into an RxJava Observable for one work request id.
 * Each subscription builds its own LiveData observer, forwards matching WorkInfo updates to the
 * emitter, and removes that observer when the subscriber disposes or the stream completes.
 */
package com.telrofen.welcome_sdk.commons.services

import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery
import androidx.lifecycle.Observer

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.util.UUID

object WorkManagerObserver {
    @JvmStatic
    fun observeState(workManager: WorkManager, id: UUID): Observable<WorkInfo> {
        // The state list names every WorkInfo.State, so only the id narrows the query.
        val query = WorkQuery.Builder
            .fromIds(mutableListOf(id))
            .addStates(
                listOf(
                    WorkInfo.State.ENQUEUED,
                    WorkInfo.State.RUNNING,
                    WorkInfo.State.SUCCEEDED,
                    WorkInfo.State.BLOCKED,
                    WorkInfo.State.FAILED,
                    WorkInfo.State.CANCELLED
                )
            )
            .build()
        return Observable.create { observeWorkInfo(workManager, query, id, it) }
    }

    private fun observeWorkInfo(
        workManager: WorkManager,
        query: WorkQuery,
        uuid: UUID,
        emitter: ObservableEmitter<WorkInfo>
    ) {
        val liveData = workManager.getWorkInfosLiveData(query)
        // Emits every update of the matching work and completes once it reaches a finished state
        val observer = Observer<List<WorkInfo>> { workInfoList ->
            if (!workInfoList.isNullOrEmpty()) {
                for (workInfo in workInfoList) {
                    if (workInfo.id == uuid) {
                        emitter.onNext(workInfo)

                        if (workInfo.state.isFinished) {
                            emitter.onComplete()
                        }
                    }
                }
            }
        }
        // LiveData.observeForever must run on the main thread, so subscribe to the returned
        // Observable there.
        liveData.observeForever(observer)
        // Completing the emitter also disposes it, which runs this cancellable, so a finished work
        // detaches the observer without the subscriber calling dispose.
        emitter.setCancellable { liveData.removeObserver(observer) }
    }
}
