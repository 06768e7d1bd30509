package com.telrofen.welcome_sdk.ui.qes

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.telrofen.welcome_sdk.data.remote.NetworkCallState
import com.telrofen.welcome_sdk.data.remote.beans.ResponseDocumentUploadUrl
import kotlinx.coroutines.launch
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.concurrent.TimeUnit

/**
 * The QES screen's upload: once the server answers with an upload link, the picked PDF is sent to it once and the
 * documents are fetched again. Asking for the link (and for the documents) reads the session token through
 * SecurityUtils, whose static set-up decodes hidden strings (fails by rule), so the link's answer is handed to the
 * screen's network collector here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class QESUploadStepTest {

    @Test
    fun theUploadLinkGetsThePickedPdfOnce() {
        val server = MockWebServer()
        repeat(10) { server.enqueue(MockResponse().setResponseCode(200)) }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        val pdf = Uri.parse("content://documents/contract.pdf")
        shadowOf(app.contentResolver).registerInputStream(pdf, "%PDF-1.4".byteInputStream())
        val screen = Robolectric.buildActivity(QESActivity::class.java, Intent(app, QESActivity::class.java)).setup().get()
        screen.viewModel.onPDFSelected(pdf)

        val link = ResponseDocumentUploadUrl(server.url("/documents/upload-1").toString())
        screen.lifecycleScope.launch {
            NetworkCallCollector({}, screen.viewModel).emit(NetworkCallState.Success(link))
        }
        shadowOf(Looper.getMainLooper()).idle()

        val upload = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("PUT", upload.method)
        assertEquals("%PDF-1.4", upload.body.readUtf8())
        val deadline = System.currentTimeMillis() + 5000
        while (screen.viewModel.uiState.value.qesScreenState != QESScreenState.FetchingUnsignedDocuments &&
            System.currentTimeMillis() < deadline) Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(QESScreenState.FetchingUnsignedDocuments, screen.viewModel.uiState.value.qesScreenState)
        assertEquals(View.VISIBLE, screen.binding.loadingLayout.visibility)
        assertEquals(1, server.requestCount)
        server.shutdown()
    }

    @Test
    fun retryAfterALostConnectionAsksAgainForTheSignedDocumentsAndTheUploadLink() {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(QESActivity::class.java, Intent(app, QESActivity::class.java)).setup().get()

        for (call in listOf(QESScreenState.FetchingSignedDocuments, QESScreenState.GeneratingUploadLink)) {
            screen.viewModel.updateScreenState(QESScreenState.NoInternetConnection(call))
            screen.viewModel.retryLastNetworkCall()
            assertEquals(call, screen.viewModel.uiState.value.qesScreenState)
        }
    }
}
