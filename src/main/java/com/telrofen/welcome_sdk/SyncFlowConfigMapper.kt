/*
 * Maps a pair of flow-config and session-config relations to a MaybeSource of the
 * FlowConfigEntity. invoke delegates to schedule, which passes the handler and the pair to
 * SyncDelayedOnboardingHandler.dispatch with fixed numeric selectors. The result is cast to a
 * Single, turned into a Maybe and delivered on the io scheduler. Companion counters are updated on
 * each call.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.FlowConfigAndDelayedOnboarding
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.SessionConfigAndDelayedOnboarding
import io.reactivex.MaybeSource
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlin.Pair

internal class SyncFlowConfigMapper internal constructor(
    private val handler: SyncDelayedOnboardingHandler) : Function1<Pair<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding>, MaybeSource<out FlowConfigEntity>> {
    companion object {
        private var state: Int = 0
        private var state2: Int = 1
    }

    override fun invoke(pair: Pair<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding>): MaybeSource<out FlowConfigEntity> {
        val round = state2 + 105
        state = round % 128
        val parity = round % 2
        if (parity != 0) {
            schedule(pair)
            throw NullPointerException()
        }
        val source = schedule(pair)
        val round2 = state2 + 65
        state = round2 % 128
        if (round2 % 2 != 0) {
            val unused = 57 / 0
        }
        return source
    }

    /**
     * The cast checks only that dispatch returned a Single; the element type is unchecked, so a
     * wrong payload fails later, where the value is used as a FlowConfigEntity.
     */
    @Suppress("UNCHECKED_CAST")
    private fun schedule(
        pair: Pair<FlowConfigAndDelayedOnboarding, SessionConfigAndDelayedOnboarding>
    ): MaybeSource<out FlowConfigEntity> {
        val round = state2 + 79
        state = round % 128
        if (round % 2 != 0) {
            val source = (SyncDelayedOnboardingHandler.dispatch(
                arrayOf<Any?>(handler, pair), -1598872542, 1598872542, System.currentTimeMillis().toInt()
            ) as Single<FlowConfigEntity>).toMaybe().observeOn(Schedulers.io())
            throw NullPointerException()
        }
        // toMaybe keeps success and error and never completes empty. observeOn(Schedulers.io())
        // moves only the delivery to subscribers onto the io scheduler, not the work of the
        // dispatched Single.
        return (SyncDelayedOnboardingHandler.dispatch(
            arrayOf<Any?>(handler, pair), -1598872542, 1598872542, System.currentTimeMillis().toInt()
        ) as Single<FlowConfigEntity>).toMaybe().observeOn(Schedulers.io())
    }
}
