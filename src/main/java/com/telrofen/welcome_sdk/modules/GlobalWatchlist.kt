/*
 * Configures the watchlist module with BaseModule defaults and keeps only counters in its
 * companion.
 */
package com.telrofen.welcome_sdk.modules

/**
 * Module configuration for Global Watchlist
 */
public class GlobalWatchlist : BaseModule(module = Modules.WATCHLIST) {

    private companion object {
        private var apiCounter: Int = 1
        private var valuesCounter: Int = 0

        init {
            val i = 1 + 49
            // valuesCounter becomes 50 % 128, which is 50.
            valuesCounter = i % 128
        }
    }
}
