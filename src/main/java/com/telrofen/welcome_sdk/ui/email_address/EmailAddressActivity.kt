package com.telrofen.welcome_sdk.ui.email_address

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.EmailAddressResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.phone_number.OtpFragment

/**
 * Email module host: [EmailAddressFragment] asks for the address; when the address must be
 * confirmed, [OtpFragment] sends a code by email and checks it before the result is published.
 */
class EmailAddressActivity : BaseActivity(), EmailAddressFragment.Listener, OtpFragment.Listener {

    override val screenName: ScreenName? = null

    override val module: Modules? = Modules.EMAIL

    private var containerId = View.generateViewId()

    private var email = ""

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        if (savedInstanceState != null) {
            containerId = savedInstanceState.getInt(KEY_CONTAINER_ID, containerId)
            email = savedInstanceState.getString(KEY_EMAIL, email)
        }
        setContentView(FrameLayout(this).apply { id = containerId })
        if (savedInstanceState == null) {
            show(EmailAddressFragment.newInstance(intent.getBooleanExtra(EXTRA_OTP_VERIFICATION, false)))
        }
    }

    override fun onEmailProvidedOtpRequired(email: String) {
        this.email = email
        show(OtpFragment.newInstance(OtpCommunicationChannel.EMAIL))
    }

    override fun onOtpVerified() {
        IncodeWelcome.getInstance().emailAddressBus.onNext(EmailAddressResult(ResultCode.SUCCESS, email = email))
        finish()
    }

    @Deprecated("Back press is handled as the user cancelling the module")
    override fun onBackPressed() {
        IncodeWelcome.getInstance().emailAddressBus.onNext(EmailAddressResult(ResultCode.USER_CANCELLED))
        finish()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
        outState.putString(KEY_EMAIL, email)
    }

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    companion object {
        const val EXTRA_OTP_VERIFICATION = "otpVerificationEnabled"
        private const val KEY_CONTAINER_ID = "containerId"
        private const val KEY_EMAIL = "email"

        @JvmStatic
        fun start(context: Context, isOtpVerificationEnabled: Boolean) {
            context.startActivity(
                Intent(context, EmailAddressActivity::class.java)
                    .putExtra(EXTRA_OTP_VERIFICATION, isOtpVerificationEnabled)
            )
        }
    }
}
