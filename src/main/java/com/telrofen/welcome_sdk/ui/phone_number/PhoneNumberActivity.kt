package com.telrofen.welcome_sdk.ui.phone_number

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.isNoConnectivityException
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Phone number module: the number is asked in [PhoneNumberInputFragment] and stored on the server;
 * when it must be verified, [OtpFragment] sends a code by text message and checks it. The result
 * (no module-specific result class exists for it) goes to the module results bus and the screen
 * closes.
 */
class PhoneNumberActivity : BaseActivity(), PhoneNumberInputFragment.Listener, OtpFragment.Listener {

    override val screenName: ScreenName? = null

    override val module: Modules? = Modules.PHONE

    override fun getConfig(): Config = super.getConfig().copy(
        resultOnClose = { BaseResult(ResultCode.USER_CANCELLED) }
    )

    private val disposables = CompositeDisposable()

    private var containerId = View.generateViewId()

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        savedInstanceState?.let { containerId = it.getInt(KEY_CONTAINER_ID, containerId) }
        setContentView(FrameLayout(this).apply { id = containerId })
        if (savedInstanceState == null) {
            show(PhoneNumberInputFragment())
        }
    }

    override fun onPhoneNumberEntered(phone: String, optIn: Boolean) {
        val welcome = IncodeWelcome.getInstance()
        if (welcome.isCaptureOnlyMode) {
            publish(BaseResult(ResultCode.SUCCESS))
            return
        }
        val verifyPhone = intent.getBooleanExtra(EXTRA_VERIFY_PHONE, false)
        disposables.add(
            repo.addPhone(phone, optIn, verifyPhone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    when {
                        !response.isSuccess -> inputFragment()?.enableContinueButton(true)
                        verifyPhone -> show(OtpFragment.newInstance(OtpCommunicationChannel.SMS))
                        else -> publish(BaseResult(ResultCode.SUCCESS))
                    }
                }, { error ->
                    Timber.e(error)
                    if (error.isNoConnectivityException()) {
                        inputFragment()?.enableContinueButton(true)
                        showNoNetworkMessage { onPhoneNumberEntered(phone, optIn) }
                    } else {
                        publish(BaseResult(ResultCode.ERROR, error))
                    }
                })
        )
    }

    override fun onOtpVerified() {
        publish(BaseResult(ResultCode.SUCCESS))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    private fun inputFragment(): PhoneNumberInputFragment? =
        supportFragmentManager.findFragmentById(containerId) as? PhoneNumberInputFragment

    private fun show(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    }

    private fun publish(result: BaseResult) {
        ModuleResultsBus.publish(result)
        finish()
    }

    override fun safeOnDestroy() {
        disposables.clear()
        super.safeOnDestroy()
    }

    companion object {
        const val EXTRA_VERIFY_PHONE = "verifyPhone"
        private const val KEY_CONTAINER_ID = "containerId"

        @JvmStatic
        fun start(context: Context, verifyPhone: Boolean) {
            context.startActivity(
                Intent(context, PhoneNumberActivity::class.java).putExtra(EXTRA_VERIFY_PHONE, verifyPhone)
            )
        }
    }
}
