/*
 * Posted UI events go into one publish subject and are read back through a valve driven by
 * lifecycle events, with fragmentResults keeping only the FragmentResult events that pass it.
 */
package com.telrofen.welcome_sdk.commons.ui.events

import androidx.lifecycle.Lifecycle
import com.telrofen.welcome_sdk.commons.FragmentResult
import com.telrofen.welcome_sdk.commons.RxLifecycleObserver
import com.telrofen.welcome_sdk.commons.operators.ObservableTransformers
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class UiEventsBus(private val lifecycleObserver: RxLifecycleObserver) {

    /**
     * A PublishSubject keeps no history, so subscribers get only events posted after they
     * subscribe.
     */
    private val events: PublishSubject<UiEvent> = PublishSubject.create()

    fun post(event: UiEvent) = events.onNext(event)

    // UI events gated by whether the observed lifecycle is in the resumed state
    private fun safeUiEvents(): Observable<UiEvent> = events.hide()
        .compose(ObservableTransformers.valveTransformer(lifecycleObserver.observe()
            .map { it == Lifecycle.Event.ON_RESUME }))

    /**
     * ofType drops every event that is not a FragmentResult.
     */
    fun fragmentResults(): Observable<FragmentResult> = safeUiEvents().ofType(FragmentResult::class.java)
}
