package com.telrofen.welcome_sdk.ui.custom_watchlist

import android.os.Bundle
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityCustomWatchlistBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.CustomWatchlistResult
import com.telrofen.welcome_sdk.ui.BaseActivity
import javax.inject.Inject

/**
 * Checks the session against the customer's own watchlist while showing a progress screen, then
 * publishes the outcome.
 */
class CustomWatchlistActivity : BaseActivity(), CustomWatchlistContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.INCODE_WATCHLIST

    @Inject
    lateinit var presenter: CustomWatchlistPresenter

    private lateinit var binding: OnboardSdkActivityCustomWatchlistBinding

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityCustomWatchlistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        DaggerCustomWatchlistComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .customWatchlistPresenterModule(CustomWatchlistPresenterModule(this))
            .build()
            .inject(this)
        presenter.processCustomWatchlist()
    }

    override fun onCustomWatchlistProcessed(result: CustomWatchlistResult) {
        presenter.publishResult(result)
    }

    override fun safeOnDestroy() {
        if (::presenter.isInitialized) presenter.onDestroy()
        super.safeOnDestroy()
    }
}
