package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.databinding.OnboardSdkFragmentVideoUploadBinding
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoSelfieResult
import com.telrofen.welcome_sdk.ui.BaseFragment
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieActivity
import javax.inject.Inject

/**
 * The last step of the video selfie: joins and uploads the recorded video while it shows the upload
 * progress; on an error it shows the failure (with a retry where one helps) or the network error,
 * and once the upload ended it publishes the video selfie's result; the screen then shows the
 * upload's success and closes (or closes at once when the upload failed).
 */
class VideoUploadFragment : BaseFragment(), VideoUploadContract.View {

    @Inject
    lateinit var mPresenter: VideoUploadPresenter

    private var binding: OnboardSdkFragmentVideoUploadBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerVideoUploadComponent.builder()
            .incodeWelcomeRepositoryComponent(IncodeWelcome.getInstance().incodeWelcomeRepositoryComponent)
            .videoUploadPresenterModule(VideoUploadPresenterModule(this))
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OnboardSdkFragmentVideoUploadBinding.inflate(inflater, container)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.btnTryAgain?.setOnClickListener { upload() }
        upload()
    }

    private fun upload() {
        binding?.let {
            it.containerFailure.visibility = View.GONE
            it.containerNetworkError.visibility = View.GONE
            it.btnTryAgain.visibility = View.GONE
            it.containerUploading.visibility = View.VISIBLE
        }
        mPresenter.uploadVideo()
    }

    override fun startNextStep(success: Boolean) {
        mPresenter.publishResult(VideoSelfieResult(if (success) ResultCode.SUCCESS else ResultCode.ERROR))
        val host = activity
        if (success && host is VideoSelfieActivity) host.onFinishUpload() else host?.finish()
    }

    override fun showError(withRetry: Boolean) {
        binding?.let {
            it.containerUploading.visibility = View.GONE
            it.containerFailure.visibility = View.VISIBLE
            it.btnTryAgain.visibility = if (withRetry) View.VISIBLE else View.GONE
        }
    }

    override fun showNetworkError() {
        binding?.let {
            it.containerUploading.visibility = View.GONE
            it.containerNetworkError.visibility = View.VISIBLE
            it.btnTryAgain.visibility = View.VISIBLE
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        if (::mPresenter.isInitialized) {
            mPresenter.onDestroy()
        }
        super.onDestroy()
    }
}
