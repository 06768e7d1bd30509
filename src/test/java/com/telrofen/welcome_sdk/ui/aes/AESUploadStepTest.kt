package com.telrofen.welcome_sdk.ui.aes

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The AES screen opened as the SDK starts it for a module that lets the user upload the document to sign: it opens
 * on the upload step, whose continue waits for a picked PDF. Asking for the upload link reads the session token
 * through SecurityUtils, whose static set-up decodes hidden strings (fails by rule), so the link is not asked here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AESUploadStepTest {

    @Test
    fun theUploadStepWaitsForAPickedPdf() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AESActivity::class.java)
            .putExtra(AESActivity.EXTRA_UPLOAD_DOCUMENT, true)
        val screen = Robolectric.buildActivity(AESActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val upload = screen.binding.uploadLayout
        assertEquals(View.VISIBLE, upload.root.visibility)
        assertEquals(View.GONE, screen.binding.loadingLayout.visibility)
        assertFalse(upload.continueBtn.isEnabled)

        screen.viewModel.onPDFSelected(Uri.parse("content://documents/contract.pdf"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(upload.continueBtn.isEnabled)
        upload.removeDocTv.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(upload.continueBtn.isEnabled)
    }
}
