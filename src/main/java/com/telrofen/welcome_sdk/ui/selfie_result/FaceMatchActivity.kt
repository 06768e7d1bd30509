package com.telrofen.welcome_sdk.ui.selfie_result

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivitySelfieResultBinding
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseActivity
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Matches the selfie with the ID's face through [FaceMatchPresenter]: the selfie (left) and the ID
 * faces (right, and bottom for a second ID) while the match runs, then its result. The screen closes
 * once the result is published on [IncodeWelcome.faceMatchBus].
 */
class FaceMatchActivity : BaseActivity(), FaceMatchContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.FACE_MATCH

    private lateinit var binding: OnboardSdkActivitySelfieResultBinding

    private lateinit var presenter: FaceMatchPresenter

    private var resultSubscription: Disposable? = null

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivitySelfieResultBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val welcome = IncodeWelcome.getInstance()
        val faceMatch = FaceMatch.Builder()
            .setMatchType(intent.getSerializableExtra(EXTRA_MATCH_TYPE) as FaceMatch.MatchType?)
            .setFaceMatchAnimationEnabled(intent.getBooleanExtra(EXTRA_ANIMATION_ENABLED, true))
            .setIdCategory(intent.getSerializableExtra(EXTRA_ID_CATEGORY) as IdCategory? ?: IdCategory.FIRST)
            .build()
        faceMatch.processId = intent.getStringExtra(EXTRA_PROCESS_ID)
        resultSubscription = welcome.faceMatchBus.take(1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { finish() }
        // Age assurance is the session's flow configuration's.
        presenter = FaceMatchPresenter(
            this,
            repo,
            welcome.selfieScanResult?.isSpoofAttempt == true,
            welcome.isSubmitOnlyMode,
            welcome.isTestMode,
            welcome.serverConfiguration?.isAgeAssuranceEnabled() == true,
            welcome.faceMatchBus,
            faceMatch
        )
        presenter.startProcessing()
    }

    override fun showInitialViewState(state: FaceMatchContract.ViewState) {
        binding.progressBarContainer.visibility = View.GONE
        binding.containerMatchingImages.visibility = View.VISIBLE
        updateViews(state)
    }

    override fun updateViews(state: FaceMatchContract.ViewState) {
        showPhoto(binding.leftPhoto, state.selfiePath)
        showPhoto(binding.rightPhoto, state.idFacePaths.firstOrNull())
        binding.bottomContainer.visibility = if (state.idFacePaths.size > 1) View.VISIBLE else View.GONE
        showPhoto(binding.bottomPhoto, state.idFacePaths.getOrNull(1))
    }

    private fun showPhoto(photo: ImageView, path: String?) {
        path?.let { BitmapFactory.decodeFile(it) }?.let { photo.setImageBitmap(it) }
    }

    override fun startAnimation(): Completable = Completable.create { emitter ->
        binding.containerMatchingImages.alpha = 0f
        binding.containerMatchingImages.animate()
            .alpha(1f)
            .setDuration(ANIMATION_DURATION_MS)
            .setListener(FaceMatchAnimationListener(emitter))
            .start()
    }

    override fun showResultAnimationMode(result: FaceMatchResult) {
        val mark = if (result.resultCode == ResultCode.SUCCESS) R.drawable.onboard_sdk_ic_success else R.drawable.onboard_sdk_ic_failure
        binding.rightResultMark.setImageResource(mark)
        binding.rightResultMark.visibility = View.VISIBLE
        if (result.idCategories.size > 1) {
            binding.bottomResultMark.setImageResource(mark)
            binding.bottomResultMark.visibility = View.VISIBLE
        }
        binding.containerUserAlreadyExists.visibility = if (result.isExistingUser) View.VISIBLE else View.GONE
    }

    override fun showResultSubmitOnlyMode(result: FaceMatchResult) {
        binding.containerMatchingImages.visibility = View.GONE
        binding.submitOnlyState.visibility = View.VISIBLE
    }

    override fun showLivenessCheckResult(isLive: Boolean) {
        binding.spoofWarningContainer.visibility = if (isLive) View.GONE else View.VISIBLE
    }

    override fun showProgressWithoutAnimation(withoutAnimation: Boolean) {
        binding.containerMatchingImages.visibility = View.GONE
        binding.progressBarContainer.visibility = View.VISIBLE
    }

    @Deprecated("Back press is handled as the user cancelling the module")
    override fun onBackPressed() {
        handleExit { _, _ -> presenter.handleUserCancelled() }
    }

    override fun safeOnDestroy() {
        resultSubscription?.dispose()
        if (::presenter.isInitialized) presenter.onDestroy()
        super.safeOnDestroy()
    }

    companion object {
        const val EXTRA_MATCH_TYPE = "faceMatchType"
        const val EXTRA_ANIMATION_ENABLED = "faceMatchAnimationEnabled"
        const val EXTRA_ID_CATEGORY = "faceMatchIdCategory"
        const val EXTRA_PROCESS_ID = "faceMatchProcessId"
        private const val ANIMATION_DURATION_MS = 1000L

        @JvmStatic
        fun start(context: Context, faceMatch: FaceMatch) {
            context.startActivity(
                Intent(context, FaceMatchActivity::class.java)
                    .putExtra(EXTRA_MATCH_TYPE, faceMatch.matchType)
                    .putExtra(EXTRA_ANIMATION_ENABLED, faceMatch.showUi)
                    .putExtra(EXTRA_ID_CATEGORY, faceMatch.idCategories.first())
                    .putExtra(EXTRA_PROCESS_ID, faceMatch.processId)
            )
        }
    }
}
