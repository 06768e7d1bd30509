package com.telrofen.welcome_sdk.ui.custom_watchlist

import com.telrofen.welcome_sdk.results.CustomWatchlistResult
import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView

interface CustomWatchlistContract {

    interface View : BaseView {
        fun onCustomWatchlistProcessed(result: CustomWatchlistResult)
    }

    interface Presenter : BasePresenter {
        fun processCustomWatchlist()
        fun publishResult(result: CustomWatchlistResult)
    }
}
