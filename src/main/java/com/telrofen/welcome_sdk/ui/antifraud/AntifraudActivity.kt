package com.telrofen.welcome_sdk.ui.antifraud

import android.os.Bundle
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityAntifraudBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity

/**
 * Runs the antifraud check of the session behind a progress screen; the presenter publishes the
 * outcome.
 */
internal class AntifraudActivity : BaseActivity(), AntifraudContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.ANTIFRAUD

    private lateinit var presenter: AntifraudPresenter

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        setContentView(OnboardSdkActivityAntifraudBinding.inflate(layoutInflater).root)
        presenter = AntifraudPresenter(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.incodeRepository, this)
        presenter.processAntifraud()
    }

    override fun safeOnDestroy() {
        if (::presenter.isInitialized) presenter.onDestroy()
        super.safeOnDestroy()
    }
}
