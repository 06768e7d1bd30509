package com.telrofen.welcome_sdk.ui.approve

import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.data.TemplateOrigin
import com.telrofen.welcome_sdk.data.TemplateType
import com.telrofen.welcome_sdk.data.local.FaceInfo
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFaceTemplate
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityApproveBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.ApproveResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Approves the onboarded customer, then fetches the approved customer's face template and keeps it
 * on the device. The server's answer ends the module: an approval it gives succeeds, one it refuses
 * is an error. A request that fails shows the failure with Try again.
 */
internal class ApproveActivity : BaseActivity() {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.APPROVE

    override fun getConfig(): Config = super.getConfig().copy(
        resultOnClose = { ApproveResult(ResultCode.USER_CANCELLED) }
    )

    private lateinit var binding: OnboardSdkActivityApproveBinding

    private val disposables = CompositeDisposable()

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityApproveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnTryAgain.setOnClickListener {
            it.preventDoubleClick()
            approve()
        }
        approve()
    }

    private fun approve() {
        binding.btnTryAgain.visibility = View.GONE
        binding.ivState.visibility = View.GONE
        binding.tvMessage.text = null
        disposables.add(
            repo.approve(repo.customerUUID)
                .flatMap(FetchFaceTemplate(this)::invoke, ApproveCustomerTemplatePair()::invoke)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ApproveCompleteHandler(this)::invoke, ::onApproveError)
        )
    }

    /** Fetches the face template of the approved customer and keeps it on the device under [customerId]. */
    fun getAndSaveFaceTemplate(customerId: String?, token: String?): Observable<ResponseFaceTemplate> =
        repo.getFaceTemplate(token, TemplateType.FACE.value, TemplateOrigin.SERVER.value, null)
            .doOnNext {
                repo.addFace(FaceInfo(templateId = it.getTemplateId(), faceTemplate = it.getTemplate(), customerUUID = customerId))
            }

    fun onApproveComplete(status: Boolean, customerId: String?, token: String?) {
        ModuleResultsBus.publish(
            ApproveResult(if (status) ResultCode.SUCCESS else ResultCode.ERROR, customerId, token)
        )
        finish()
    }

    private fun onApproveError(error: Throwable) {
        Timber.e(error)
        binding.ivState.setImageResource(R.drawable.onboard_sdk_ic_failure)
        binding.ivState.visibility = View.VISIBLE
        binding.tvMessage.setText(R.string.onboard_sdk_error_unknown_error)
        binding.btnTryAgain.visibility = View.VISIBLE
    }

    override fun safeOnDestroy() {
        disposables.clear()
        super.safeOnDestroy()
    }
}
