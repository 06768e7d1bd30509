package com.telrofen.welcome_sdk.modules

/**
 * Module configuration for the custom watchlist check
 */
public class CustomWatchlist : BaseModule(module = Modules.INCODE_WATCHLIST)
