package com.telrofen.welcome_sdk.ui.ekyb

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityEkybBinding
import com.telrofen.welcome_sdk.modules.EKYB
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.views.IncodeFormItem
import java.util.Locale

/**
 * Collects the business's name, address and tax ID that the eKYB module asks for and runs the business
 * verification checks. The required fields shown are checked before sending; an invalid one shows its error.
 * A part the module doesn't ask for is hidden and sent empty.
 */
class EKYBActivity : BaseActivity(), EKYBContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.EKYB

    private lateinit var binding: OnboardSdkActivityEkybBinding

    private lateinit var presenter: EKYBPresenter

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityEkybBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = EKYBPresenter(this, IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent.incodeRepository)

        binding.etBusinessName.isVisible = intent.getBooleanExtra(EXTRA_SHOW_BUSINESS_NAME, false)
        listOf(binding.etStreet, binding.etHouseNumber, binding.etBusinessAddress2, binding.etCity, binding.etState,
            binding.etZipCode, binding.spinnerCountry).forEach { it.isVisible = intent.getBooleanExtra(EXTRA_SHOW_ADDRESS, false) }
        binding.etTaxId.isVisible = intent.getBooleanExtra(EXTRA_SHOW_TAX_ID, false)
        binding.etStreet.setFieldType(IncodeFormItem.FormType.STREET)
        binding.etHouseNumber.setFieldType(IncodeFormItem.FormType.HOUSE_NUM)
        binding.etState.setFieldType(IncodeFormItem.FormType.STATE)
        val countryCodes = Locale.getISOCountries()
        binding.spinnerCountry.useAsSelector(
            countryCodes.map { Locale("", it).displayCountry }.toTypedArray(),
            countryCodes,
            getString(R.string.onboard_sdk_ekyc_country_form_title)
        )
        binding.btnConfirm.setOnClickListener {
            it.preventDoubleClick()
            submit()
        }
        binding.btnRetry.setOnClickListener {
            binding.groupResult.visibility = View.GONE
            binding.groupForm.visibility = View.VISIBLE
        }
    }

    private fun submit() {
        val required = listOf(binding.etBusinessName, binding.etStreet, binding.etHouseNumber, binding.etState, binding.spinnerCountry)
            .filter { it.isVisible }
        required.forEach { if (it.isValidString()) it.removeError() else it.showErrorMessage() }
        if (!required.all { it.isValidString() }) return
        val country = binding.spinnerCountry.getSpinnerSelectedItem()?.let { shown ->
            Locale.getISOCountries().firstOrNull { Locale("", it).displayCountry == shown }
        } ?: ""
        presenter.processFormFields(
            binding.etBusinessName.getText(),
            binding.etHouseNumber.getText(),
            binding.etStreet.getText(),
            binding.etBusinessAddress2.getText(),
            country,
            binding.etCity.getText(),
            binding.etState.getText(),
            binding.etZipCode.getText(),
            binding.etTaxId.getText()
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

    override fun safeOnDestroy() {
        if (::presenter.isInitialized) presenter.onDestroy()
        super.safeOnDestroy()
    }

    companion object {
        const val EXTRA_SHOW_BUSINESS_NAME = "showBusinessName"
        const val EXTRA_SHOW_ADDRESS = "showAddress"
        const val EXTRA_SHOW_TAX_ID = "showTaxId"

        @JvmStatic
        fun start(context: Context, ekyb: EKYB) {
            context.startActivity(
                Intent(context, EKYBActivity::class.java)
                    .putExtra(EXTRA_SHOW_BUSINESS_NAME, ekyb.showBusinessName)
                    .putExtra(EXTRA_SHOW_ADDRESS, ekyb.showAddress)
                    .putExtra(EXTRA_SHOW_TAX_ID, ekyb.showTaxId)
            )
        }
    }
}
