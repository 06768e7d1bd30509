package com.telrofen.welcome_sdk.ui.camera.qr_code

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.telrofen.welcome_sdk.commons.modules.LocalModule
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenView
import com.telrofen.welcome_sdk.ui.camera.CameraPreview
import io.reactivex.Observable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The QR code scan's presenter with the barcode detector the SDK's LocalModule builds: a code in a camera frame is read
 * and its text reaches the server's session. The answer is read by ResponseSuccess.parse under a hidden key name (its
 * decoder fails by rule), so the module's success result is not awaited here; QRCodeScanActivity builds the base graph
 * (hidden strings) and can't open in a test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class QRCodeScanPresenterTest {

    private class ScreenView : TestScreenView(), QRCodeScanContract.View {
        var processingShown = 0
        override fun getCameraPreview(): CameraPreview? = null
        override fun onPreviewLayoutChanged(layoutWidth: Int, layoutHeight: Int, previewWidth: Int, previewHeight: Int) {}
        override fun showQrCodeProcessing() { processingShown++ }
        override fun showQrCodeUploadError() {}
    }

    private val session = ScreenServerSession()
    private val view = ScreenView()
    private val presenter = QRCodeScanPresenter(
        session.repository,
        LocalModule().createBarcodeDetector(RuntimeEnvironment.getApplication()),
        view,
    )

    @After
    fun tearDown() {
        presenter.onDestroy()
        session.close()
    }

    @Test
    fun codeInACameraFrameReachesTheSession() {
        presenter.enableProcessing(true)
        val read = mutableListOf<Any>()

        presenter.processPreviewFrame(Observable.just(qrBitmap("interview-ticket-4711")), Runnable {}).subscribe { read += it }

        assertTrue(session.awaitMain { session.session.data["qrText"] != null })
        assertEquals(listOf("interview-ticket-4711"), read)
        assertEquals("interview-ticket-4711", session.session.data["qrText"])
        assertEquals(1, view.processingShown)
    }

    @Test
    fun frameWithoutACodeSendsNothingAndACodeReadWhileSendingIsNotSentAgain() {
        presenter.enableProcessing(true)
        assertNull(presenter.readQrCode(Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.WHITE) }))

        presenter.onQrCodeRead("first")
        presenter.onQrCodeRead("second")

        assertTrue(session.awaitMain { session.session.data["qrText"] != null })
        assertEquals("first", session.session.data["qrText"])
        assertEquals(1, view.processingShown)
    }

    /** A QR code of [text] drawn black on white, as the camera would hand a frame. */
    private fun qrBitmap(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240)
        val bitmap = Bitmap.createBitmap(matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            bitmap.setPixel(x, y, if (matrix.get(x, y)) Color.BLACK else Color.WHITE)
        }
        return bitmap
    }
}
