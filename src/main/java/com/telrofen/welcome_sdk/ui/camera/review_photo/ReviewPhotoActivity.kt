package com.telrofen.welcome_sdk.ui.camera.review_photo

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.extensions.preventDoubleClick
import com.telrofen.welcome_sdk.data.Event
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityReviewPhotoBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType

/**
 * Shows the photo just captured; the user keeps it or takes it again. The choice goes back to the
 * capture screen as a [ReviewPhotoResult] in [EXTRA_REVIEW_PHOTO_RESULT].
 */
class ReviewPhotoActivity : BaseActivity(), ReviewPhotoContract.View {

    @JvmField
    var mReviewPhotoPresenter: ReviewPhotoPresenter? = null

    private lateinit var binding: OnboardSdkActivityReviewPhotoBinding

    private lateinit var documentType: DocumentType

    override val screenName: ScreenName = ScreenName.VALIDATION

    override var module: Modules = Modules.ID

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityReviewPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        DaggerReviewPhotoComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .reviewPhotoPresenterModule(ReviewPhotoPresenterModule(this))
            .build()
            .inject(this)

        @Suppress("DEPRECATION")
        documentType = intent.getSerializableExtra(EXTRA_DOCUMENT_TYPE) as DocumentType? ?: DocumentType.FRONT_ID
        @Suppress("DEPRECATION")
        (intent.getSerializableExtra(EXTRA_MODULE) as Modules?)?.let { module = it }

        val imageFile = mReviewPhotoPresenter!!.getImageFile(documentType)
        binding.imageView.setImageBitmap(BitmapFactory.decodeFile(imageFile.absolutePath))

        binding.btnContinue.setOnClickListener {
            binding.btnContinue.preventDoubleClick()
            finishWith(ReviewPhotoResult.CONTINUE)
        }
        binding.btnScanAgain.setOnClickListener {
            binding.btnScanAgain.preventDoubleClick()
            mReviewPhotoPresenter!!.deleteTempFiles(documentType)
            finishWith(ReviewPhotoResult.RETRY)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        mReviewPhotoPresenter!!.sendEvent(Event.USER_CANCELLED, module, screenName)
        mReviewPhotoPresenter!!.deleteTempFiles(documentType)
        finishWith(ReviewPhotoResult.RETRY)
    }

    private fun finishWith(result: ReviewPhotoResult) {
        setResult(Activity.RESULT_OK, Intent().putExtra(EXTRA_REVIEW_PHOTO_RESULT, result))
        finish()
    }

    companion object {
        const val REQUEST_CODE = 18087
        const val EXTRA_DOCUMENT_TYPE = "documentType"
        const val EXTRA_MODULE = "module"
        const val EXTRA_REVIEW_PHOTO_RESULT = "reviewPhotoResult"

        @JvmStatic
        fun start(activity: Activity, documentType: DocumentType, module: Modules) {
            val intent = Intent(activity, ReviewPhotoActivity::class.java)
                .putExtra(EXTRA_DOCUMENT_TYPE, documentType)
                .putExtra(EXTRA_MODULE, module)
            activity.startActivityForResult(intent, REQUEST_CODE)
        }
    }
}
