package com.telrofen.welcome_sdk.ui.camera.id_validation

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityReferredToExecutiveBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.views.IncodeTextView
import javax.inject.Inject
import javax.inject.Provider

/**
 * Shown when the server did not accept the scanned ID: each side's photo with its status. Continue
 * returns to [ProcessIdActivity], which publishes the process result.
 */
class ReferredToExecutiveActivity : BaseActivity(), ReferredToExecutiveContract.View {

    @Inject
    lateinit var presenter: ReferredToExecutivePresenter

    private lateinit var binding: OnboardSdkActivityReferredToExecutiveBinding

    override val screenName: ScreenName = ScreenName.UNUSED

    override val module: Modules = Modules.ID_OCR

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityReferredToExecutiveBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val view = ReferredToExecutivePresenterModule_ProvideReferredToExecutiveViewFactory
            .create(ReferredToExecutivePresenterModule(this))
        ReferredToExecutiveActivity_MembersInjector.create(
            Provider { ReferredToExecutivePresenter(repo, view.get()) }
        ).injectMembers(this)

        presenter.showIdStatuses()
        binding.btnContinue.setOnClickListener {
            binding.btnContinue.preventDoubleClick()
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun showFrontIdStatus(imagePath: String?, accepted: Boolean) {
        showStatus(binding.previewIdFront, imagePath, binding.totalFailureFrontIdStatusIcon,
            binding.tvTotalFailureFrontIdStatus, accepted)
    }

    override fun showBackIdStatus(imagePath: String?, accepted: Boolean) {
        binding.backIdStatusContainer.visibility = View.VISIBLE
        binding.previewIdBack.visibility = View.VISIBLE
        showStatus(binding.previewIdBack, imagePath, binding.totalFailureBackIdStatusIcon,
            binding.tvTotalFailureBackIdStatus, accepted)
    }

    override fun hideBackIdStatus() {
        binding.backIdStatusContainer.visibility = View.GONE
        binding.previewIdBack.visibility = View.GONE
    }

    private fun showStatus(preview: ImageView, imagePath: String?, icon: ImageView, status: IncodeTextView, accepted: Boolean) {
        imagePath?.let { preview.setImageBitmap(BitmapFactory.decodeFile(it)) }
        icon.setImageResource(if (accepted) R.drawable.onboard_sdk_ic_success else R.drawable.onboard_sdk_ic_failure)
        status.visibility = if (accepted) View.GONE else View.VISIBLE
        if (!accepted) {
            status.setText(R.string.onboard_sdk_results_needs_review)
        }
    }

    companion object {
        const val REQUEST_CODE = 18088

        @JvmStatic
        fun startForResult(activity: Activity) {
            activity.startActivityForResult(Intent(activity, ReferredToExecutiveActivity::class.java), REQUEST_CODE)
        }
    }
}
