package com.telrofen.welcome_sdk.ui.global_watchlist

import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityGlobalWatchlistBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.GlobalWatchlistResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.views.IncodeFormItem
import java.util.Locale

/**
 * Collects the person's name, year of birth and country and checks them against the global
 * watchlists. Names are required; a name with digits is shown as an error and not sent.
 */
class GlobalWatchlistActivity : BaseActivity(), GlobalWatchlistContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.WATCHLIST

    private lateinit var binding: OnboardSdkActivityGlobalWatchlistBinding

    private lateinit var presenter: GlobalWatchlistPresenter

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityGlobalWatchlistBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = GlobalWatchlistPresenter(this, IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.incodeRepository)

        binding.etFirstName.setFieldType(IncodeFormItem.FormType.NAME)
        binding.etSurname.setFieldType(IncodeFormItem.FormType.NAME)
        binding.dpDateOfBirth.useAsDatePicker()
        val countryCodes = Locale.getISOCountries()
        binding.countrySelector.useAsSelector(
            countryCodes.map { Locale("", it).displayCountry }.toTypedArray(),
            countryCodes,
            getString(R.string.onboard_sdk_ekyc_country_form_title)
        )
        binding.btnConfirm.setOnClickListener {
            it.preventDoubleClick()
            submit()
        }
    }

    private fun submit() {
        val names = listOf(binding.etFirstName, binding.etSurname)
        names.forEach { if (it.isValidString()) it.removeError() else it.showErrorMessage() }
        if (!names.all { it.isValidString() }) return
        val birthYear = YEAR.find(binding.dpDateOfBirth.getText())?.value?.toInt()
        val countryCode = binding.countrySelector.getSpinnerSelectedItem()?.let { shown ->
            Locale.getISOCountries().firstOrNull { Locale("", it).displayCountry == shown }
        }
        presenter.submitWatchlist(
            GlobalWatchlistModel(binding.etFirstName.getText(), binding.etSurname.getText(), birthYear, countryCode)
        )
    }

    override fun hideForm() {
        binding.groupForm.visibility = View.GONE
    }

    override fun showProcessing() {
        binding.groupProcessing.visibility = View.VISIBLE
    }

    override fun hideProcessing() {
        binding.groupProcessing.visibility = View.GONE
    }

    override fun showResult(success: Boolean) {
        binding.groupResult.visibility = View.VISIBLE
        binding.ivResult.setImageResource(if (success) R.drawable.onboard_sdk_ic_success else R.drawable.onboard_sdk_ic_failure)
    }

    @Deprecated("Back press is handled as the user cancelling the module")
    override fun onBackPressed() {
        handleExit { _, _ -> presenter.publishResult(GlobalWatchlistResult(ResultCode.USER_CANCELLED)) }
    }

    override fun safeOnDestroy() {
        if (::presenter.isInitialized) presenter.onDestroy()
        super.safeOnDestroy()
    }

    companion object {
        private val YEAR = Regex("\\d{4}")
    }
}
