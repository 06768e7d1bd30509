package com.telrofen.welcome_sdk.ui.signature_form

import android.graphics.BitmapFactory
import android.view.MotionEvent
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.WelcomeFlowTestBase
import com.telrofen.welcome_sdk.commons.ui.SignatureView
import com.telrofen.welcome_sdk.modules.Name
import com.telrofen.welcome_sdk.modules.Signature
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenView
import com.telrofen.welcome_sdk.ui.signature_form.base.BaseSignatureFormContract
import com.telrofen.welcome_sdk.ui.signature_form.base.BaseSignatureFormPresenter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.util.Base64

/**
 * The signature module: a flow opens the signature form, and a signature drawn on the pad and sent as Done sends it
 * reaches the session. The screen's start stops at the base Dagger graph's hidden strings (FaceRecogModule), so the
 * presenter is run on the loopback session; the server's answer is read under a hidden key (ResponseSuccess.parse),
 * so the upload ends in the screen's failure branch, whose error result ends the flow.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SignatureFormTest : WelcomeFlowTestBase() {

    @get:Rule
    val session = ScreenServerSession()

    @Test
    fun drawnSignatureSentWithDoneReachesTheSessionAndEndsTheModule() {
        welcome.handleModules(app, FlowConfig.Builder().addModule(Signature()).addModule(Name()).build(), RecordingListener())
        assertEquals(SignatureFormActivity::class.java.name, nextScreen())

        val pad = SignatureView(app).apply { layout(0, 0, 400, 200) }
        listOf(MotionEvent.ACTION_DOWN to 60f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_MOVE to 380f, MotionEvent.ACTION_UP to 380f)
            .forEach { (action, x) -> pad.onTouchEvent(MotionEvent.obtain(0, 0, action, x, x / 2, 0)) }
        val loading = mutableListOf<Boolean>()
        val view = object : TestScreenView(), BaseSignatureFormContract.View {
            override fun showLoading(show: Boolean) { loading += show }
        }
        BaseSignatureFormPresenter(session.repository, view).sendSignature(pad.signatureBitmap)

        assertTrue(session.awaitMain { loading.size == 2 })
        val png = Base64.getDecoder().decode(session.session.data["signature"])
        val sent = BitmapFactory.decodeByteArray(png, 0, png.size)
        val pixels = IntArray(sent.width * sent.height).also { sent.getPixels(it, 0, sent.width, 0, 0, sent.width, sent.height) }
        assertTrue(pixels.any { it ushr 24 != 0 })
        assertEquals(listOf(true, false), loading)
        assertEquals(listOf("error:JSONException"), calls)
    }
}
