package com.telrofen.welcome_sdk.ui.tax_id_validation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.TaxIdValidationResult
import com.telrofen.welcome_sdk.ui.BaseActivity

/**
 * Asks for a tax ID ([EnterTaxIdFragment]), then shows the check against the server
 * ([ValidatingTaxIdFragment]) run by [ValidatingTaxIdPresenter]. A rejected ID goes back to the
 * input until the presenter's retries are used up.
 */
class TaxIdValidationActivity : BaseActivity(), ValidatingTaxIdContract.ValidatingTaxIdView,
    EnterTaxIdFragment.Listener {

    override val screenName: ScreenName? = null

    override val module: Modules? = null

    private lateinit var presenter: ValidatingTaxIdPresenter

    private var containerId = View.generateViewId()

    private var validatingFragment: ValidatingTaxIdFragment? = null

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        savedInstanceState?.let { containerId = it.getInt(KEY_CONTAINER_ID, containerId) }
        setContentView(FrameLayout(this).apply { id = containerId })
        val welcome = IncodeWelcome.getInstance()
        presenter = ValidatingTaxIdPresenter(
            this,
            welcome.incodeWelcomeRepositoryComponent.incodeRepository,
            welcome.taxIdValidationBus
        )
        show(EnterTaxIdFragment.newInstance())
    }

    override fun onEnterTaxIdContinueClicked(taxId: String) {
        val fragment = ValidatingTaxIdFragment.newInstance()
        validatingFragment = fragment
        show(fragment)
        supportFragmentManager.executePendingTransactions()
        presenter.validateTaxId(taxId)
    }

    override fun updateUiState(isValid: Boolean) {
        validatingFragment?.updateUiState(isValid)
    }

    override fun goBackToTaxInputFragment() {
        validatingFragment = null
        show(EnterTaxIdFragment.newInstance())
    }

    override fun publishUserCancelled() {
        super.publishUserCancelled()
        presenter.publishResult(IncodeWelcome.getInstance().taxIdValidationBus, TaxIdValidationResult(ResultCode.USER_CANCELLED))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    override fun safeOnDestroy() {
        if (::presenter.isInitialized) presenter.destroy()
        super.safeOnDestroy()
    }

    companion object {
        private const val KEY_CONTAINER_ID = "container_id"

        /** Opens the screen; the app's own way to it (as QESActivity.start), since no module of a flow (SCREENS) opens it. */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, TaxIdValidationActivity::class.java))
        }
    }
}
