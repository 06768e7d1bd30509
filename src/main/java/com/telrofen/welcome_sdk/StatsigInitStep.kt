/*
 * Maps a feature-config map to the Completable from StatsigManager.awaitStatsigInit, and because
 * the map itself is ignored, the step only waits for initialization.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.statsig.StatsigManager
import io.reactivex.CompletableSource

internal object StatsigInitStep : Function1<Map<String, Boolean>, CompletableSource> {
  override fun invoke(featureConfig: Map<String, Boolean>): CompletableSource =
      awaitInit(featureConfig)
  private fun awaitInit(featureConfig: Map<String, Boolean>): CompletableSource =
      StatsigManager.awaitStatsigInit()
}
