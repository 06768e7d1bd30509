package com.telrofen.welcome_sdk.ui.aes

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityAesBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.AESResult
import com.telrofen.welcome_sdk.results.ResultCode
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.telrofen.welcome_sdk.ui.BaseActivity

/**
 * Advanced electronic signature: lists the documents the server has for the user, signs them once
 * the terms are accepted, and lets the user upload a PDF of their own. The result goes to the
 * module results bus and the screen closes.
 */
class AESActivity : BaseActivity() {

    override val screenName: ScreenName? = null

    override val module: Modules? = Modules.AE_SIGNATURE

    override fun getConfig(): Config = super.getConfig().copy(
        resultOnClose = { AESResult(ResultCode.USER_CANCELLED) }
    )

    internal lateinit var viewModel: AESViewModel

    internal lateinit var binding: OnboardSdkActivityAesBinding

    internal lateinit var rvAdapter: DocumentsAdapter

    private val pickPdf = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) {
            viewModel.onPDFSelected(uri)
            binding.uploadLayout.contractNameTv.text = uri.lastPathSegment
        }
    }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityAesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = AESViewModel.get(this)

        rvAdapter = DocumentsAdapter(onViewDocumentClicked = ::openDocument)
        binding.rvDocuments.layoutManager = LinearLayoutManager(this)
        binding.rvDocuments.adapter = rvAdapter

        binding.checkBoxTermsAndConditions.setOnCheckedChangeListener { _, checked ->
            viewModel.onTermsAndConditionsIsChecked(checked)
        }
        binding.btnContinue.setOnClickListener { viewModel.onContinueButtonClicked() }
        binding.btnContinueAndFinish.setOnClickListener { viewModel.onContinueAndFinishButtonClicked() }
        binding.uploadLayout.addDocTv.setOnClickListener { pickPdf.launch(arrayOf(PDF_MIME_TYPE)) }
        binding.uploadLayout.removeDocTv.setOnClickListener { viewModel.onRemovePDFClicked() }
        binding.uploadLayout.continueBtn.setOnClickListener { viewModel.onAESUploadContinueBtnClicked() }
        setNoNetworkSnackbarRetryAction { viewModel.retryLastNetworkCall() }

        lifecycleScope.launch { AESUiStateObserver(this@AESActivity).observeUiState() }
        lifecycleScope.launch { viewModel.moduleResultProcessedState.collect(AESActivityFinishCollector(this@AESActivity)) }

        if (savedInstanceState == null) {
            viewModel.onViewCreated(
                intent.getBooleanExtra(EXTRA_DOWNLOAD_DOCUMENT, false),
                intent.getBooleanExtra(EXTRA_UPLOAD_DOCUMENT, false)
            ) { result ->
                runOnUiThread {
                    ModuleResultsBus.publish(result)
                    finish()
                }
            }
        }
    }

    /** Shows the part of the layout that belongs to [state]. */
    internal fun updateViewState(state: AESScreenState) {
        val visible: View? = when (state) {
            AESScreenState.FetchingUnsignedDocuments,
            AESScreenState.FetchingSignedDocuments,
            AESScreenState.SigningDocument,
            AESScreenState.GeneratingUploadLink,
            AESScreenState.UploadingDocument -> binding.loadingLayout

            AESScreenState.UnsignedDocumentsFetched -> binding.signatureLayout

            AESScreenState.SigningSuccess,
            AESScreenState.SignedDocumentsFetched,
            AESScreenState.UploadingSuccess -> binding.successLayout

            AESScreenState.FetchingUnsignedDocumentsFailed,
            AESScreenState.FetchingSignedDocumentsFailed,
            AESScreenState.SigningFailed,
            AESScreenState.GeneratingUploadLinkFailed,
            AESScreenState.UploadingFailed -> binding.failLayout

            AESScreenState.UploadDocument -> binding.uploadLayout.root

            AESScreenState.GeneratingUploadLinkSuccess -> {
                uploadPickedPdf()
                binding.loadingLayout
            }

            is AESScreenState.NoInternetConnection -> {
                showNoNetworkMessage()
                null
            }

            AESScreenState.EmptyState -> null
        }
        listOf(
            binding.loadingLayout,
            binding.signatureLayout,
            binding.successLayout,
            binding.failLayout,
            binding.uploadLayout.root
        ).forEach { it.visibility = if (it === visible) View.VISIBLE else View.GONE }
        binding.btnContinueAndFinish.visibility =
            if (state == AESScreenState.SignedDocumentsFetched) View.VISIBLE else View.GONE
    }

    // The upload link is ready: the picked PDF is read and sent to it.
    private fun uploadPickedPdf() {
        val uri = viewModel.uiState.value.pdfUri
        val bytes = contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return
        viewModel.onUploadRequestBodyBuilt(bytes.toRequestBody(PDF_MIME_TYPE.toMediaType()))
    }

    private fun openDocument(documentIndex: Int) {
        val document = viewModel.uiState.value.pdfDocuments.getOrNull(documentIndex)?.document ?: return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(document.documentUrl)))
    }

    companion object {
        /** The AES module's downloadDocument and uploadDocument, as the screen is started with them. */
        const val EXTRA_DOWNLOAD_DOCUMENT = "downloadDocument"
        const val EXTRA_UPLOAD_DOCUMENT = "uploadDocument"
        private const val PDF_MIME_TYPE = "application/pdf"

        @JvmStatic
        fun start(context: Context, downloadDocument: Boolean, uploadDocument: Boolean) {
            context.startActivity(
                Intent(context, AESActivity::class.java)
                    .putExtra(EXTRA_DOWNLOAD_DOCUMENT, downloadDocument)
                    .putExtra(EXTRA_UPLOAD_DOCUMENT, uploadDocument)
            )
        }
    }
}
