package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding

import io.reactivex.Completable
import io.reactivex.Single

/**
 * Sends one module entry kept for a delayed onboarding to the server and stores the answer.
 * syncFunction makes the request, saveFunction keeps its response; sync runs both unless the
 * entry is already synced.
 */
interface EntitySynchronizer<T> {
    val isSynced: Boolean

    fun syncFunction(): Single<out T>

    fun saveFunction(t: T): Completable

    fun sync(): Completable =
        if (isSynced) Completable.complete() else syncFunction().flatMapCompletable { saveFunction(it) }
}
