package com.telrofen.welcome_sdk.ui.qes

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
import com.telrofen.welcome_sdk.databinding.OnboardSdkActivityQesBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.QESResult
import com.telrofen.welcome_sdk.results.ResultCode
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import com.telrofen.welcome_sdk.ui.BaseActivity

/**
 * Qualified electronic signature: lists the documents the server has for the user, signs them once
 * the three consents are given, and lets the user upload a PDF of their own. The result goes to
 * the module results bus and the screen closes.
 */
class QESActivity : BaseActivity() {

    override val screenName: ScreenName? = null

    override val module: Modules? = null

    override fun getConfig(): Config = super.getConfig().copy(
        resultOnClose = { QESResult(ResultCode.USER_CANCELLED) }
    )

    internal lateinit var viewModel: QESViewModel

    internal lateinit var binding: OnboardSdkActivityQesBinding

    internal lateinit var rvAdapter: QESDocumentsAdapter

    private val pickPdf = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri: Uri? ->
        if (uri != null) {
            viewModel.onPDFSelected(uri)
            binding.uploadLayout.contractNameTv.text = uri.lastPathSegment
        }
    }

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkActivityQesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        viewModel = QESViewModel.get(this)

        rvAdapter = QESDocumentsAdapter(onViewDocumentClicked = ::openDocument)
        binding.documentsRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.documentsRecyclerView.adapter = rvAdapter

        binding.termsCheckBox.setOnCheckedChangeListener { _, checked ->
            viewModel.onTermsAndConditionsIsChecked(checked)
        }
        binding.generateCertCheckBox.setOnCheckedChangeListener { _, checked ->
            viewModel.onSignGenerateCertificateIsChecked(checked)
        }
        binding.legalBindingCheckBox.setOnCheckedChangeListener { _, checked ->
            viewModel.onSignLegalBindingIsChecked(checked)
        }
        binding.continueButton.setOnClickListener { viewModel.onContinueButtonClicked() }
        binding.continueAndFinishButton.setOnClickListener { viewModel.onContinueAndFinishButtonClicked() }
        binding.uploadLayout.addDocTv.setOnClickListener { pickPdf.launch(arrayOf(PDF_MIME_TYPE)) }
        binding.uploadLayout.removeDocTv.setOnClickListener { viewModel.onRemovePDFClicked() }
        binding.uploadLayout.continueBtn.setOnClickListener { viewModel.onQESUploadContinueBtnClicked() }
        setNoNetworkSnackbarRetryAction(RetryLastCall(this))

        lifecycleScope.launch { SetupObserverJob(this@QESActivity).invoke(this) }
        lifecycleScope.launch { viewModel.moduleResultProcessedState.collect(SafeOnCreateCollector(this@QESActivity)) }

        if (savedInstanceState == null) {
            viewModel.onViewCreated(intent.getBooleanExtra(EXTRA_DOWNLOAD_DOCUMENT, false)) { result ->
                runOnUiThread {
                    ModuleResultsBus.publish(result)
                    finish()
                }
            }
        }
    }

    /** Shows the part of the layout that belongs to [state]. */
    internal fun updateViewState(state: QESScreenState) {
        val visible: View? = when (state) {
            QESScreenState.FetchingUnsignedDocuments,
            QESScreenState.FetchingSignedDocuments,
            QESScreenState.SigningDocument,
            QESScreenState.GeneratingUploadLink,
            QESScreenState.UploadingDocument -> binding.loadingLayout

            QESScreenState.UnsignedDocumentsFetched -> binding.signatureLayout

            QESScreenState.SigningSuccess,
            QESScreenState.SignedDocumentsFetched,
            QESScreenState.UploadingSuccess -> binding.successLayout

            QESScreenState.FetchingUnsignedDocumentsFailed,
            QESScreenState.FetchingSignedDocumentsFailed,
            QESScreenState.SigningFailed,
            QESScreenState.GeneratingUploadLinkFailed,
            QESScreenState.UploadingFailed -> binding.failLayout

            QESScreenState.UploadDocument -> binding.uploadLayout.root

            QESScreenState.GeneratingUploadLinkSuccess -> {
                uploadPickedPdf()
                binding.loadingLayout
            }

            is QESScreenState.NoInternetConnection -> {
                showNoNetworkMessage()
                null
            }

            QESScreenState.EmptyState -> null
        }
        listOf(
            binding.loadingLayout,
            binding.signatureLayout,
            binding.successLayout,
            binding.failLayout,
            binding.uploadLayout.root
        ).forEach { it.visibility = if (it === visible) View.VISIBLE else View.GONE }
        binding.continueAndFinishButton.visibility =
            if (state == QESScreenState.SignedDocumentsFetched) View.VISIBLE else View.GONE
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
        private const val EXTRA_DOWNLOAD_DOCUMENT = "downloadDocument"
        private const val PDF_MIME_TYPE = "application/pdf"

        @JvmStatic
        fun start(context: Context, downloadDocument: Boolean) {
            context.startActivity(
                Intent(context, QESActivity::class.java)
                    .putExtra(EXTRA_DOWNLOAD_DOCUMENT, downloadDocument)
            )
        }
    }
}
