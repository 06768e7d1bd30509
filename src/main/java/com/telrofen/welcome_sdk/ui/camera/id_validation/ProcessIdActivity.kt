package com.telrofen.welcome_sdk.ui.camera.id_validation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

/**
 * Processes the scanned ID on the server while a progress indicator shows; closes once the result
 * is on [IncodeWelcome.idProcessBus]. When the server did not accept the ID and the ID summary
 * screen is enabled, [ReferredToExecutiveActivity] shows first.
 */
class ProcessIdActivity : BaseActivity(), ProcessIdContract.View {

    @Inject
    lateinit var presenter: ProcessIdPresenter

    private val disposables = CompositeDisposable()

    override val screenName: ScreenName = ScreenName.UNUSED

    override val module: Modules = Modules.ID_OCR

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        // The screen's layout is a bare ConstraintLayout root (OnboardSdkActivityProcessIdBinding names no views).
        setContentView(ConstraintLayout(this).apply {
            addView(ProgressBar(context), ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            })
        })
        ProcessIdActivity_MembersInjector.create(
            ProcessIdPresenter_Factory.create(
                Provider { repo },
                ProcessIdPresenterModule_ProvideProcessIdViewFactory.create(ProcessIdPresenterModule(this))
            )
        ).injectMembers(this)

        disposables.add(
            IncodeWelcome.getInstance().idProcessBus.take(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ finish() }, Timber.Forest::e)
        )
        @Suppress("DEPRECATION")
        val isSecondId = intent.getSerializableExtra(EXTRA_ID_CATEGORY) == IdCategory.SECOND
        setNoNetworkSnackbarRetryAction { presenter.processId(isSecondId) }
        presenter.setEnableIdSummaryScreen(intent.getBooleanExtra(EXTRA_ENABLE_ID_SUMMARY_SCREEN, true))
        presenter.processId(isSecondId)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ReferredToExecutiveActivity.REQUEST_CODE) {
            presenter.publishResult()
        }
    }

    override fun safeOnDestroy() {
        disposables.clear()
        if (::presenter.isInitialized) presenter.onDestroy()
        super.safeOnDestroy()
    }

    companion object {
        const val EXTRA_ID_CATEGORY = "idCategory"
        const val EXTRA_ENABLE_ID_SUMMARY_SCREEN = "enableIdSummaryScreen"

        /** Processes the ID of [idCategory]; [enableIdSummaryScreen] shows the sides not accepted before the result. */
        @JvmStatic
        @JvmOverloads
        fun start(context: Context, idCategory: IdCategory = IdCategory.FIRST, enableIdSummaryScreen: Boolean = true) {
            context.startActivity(Intent(context, ProcessIdActivity::class.java)
                .putExtra(EXTRA_ID_CATEGORY, idCategory)
                .putExtra(EXTRA_ENABLE_ID_SUMMARY_SCREEN, enableIdSummaryScreen))
        }
    }
}
