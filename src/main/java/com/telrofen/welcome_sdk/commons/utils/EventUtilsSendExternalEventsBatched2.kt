/*
 * Sends a batch of interview events through the repository and hands each response to a callback
 * built from that same batch.
 */
package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.welcome_sdk.analytics.data.InterviewEvent
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import io.reactivex.ObservableSource

internal class EventUtilsSendExternalEventsBatched2(
    private val repository: IncodeWelcomeRepository
) : Function1<List<InterviewEvent>, ObservableSource<out ResponseSuccess>> {
    override fun invoke(p1: List<InterviewEvent>): ObservableSource<out ResponseSuccess> {
        val function = EventUtilsSendExternalEventsBatched21(p1)
        // The callback sees every response the stream emits, and the stream passes each response
        // on unchanged.
        return repository.sendEvents(p1).doOnNext { function.invoke(it) }
    }
}
