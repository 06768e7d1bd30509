package com.telrofen.welcome_sdk.ui.camera.qr_code

import android.view.View
import com.telrofen.welcome_sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QRCodeScanTipsActivityTest {

    @Test
    fun continueOpensTheScannerOnceAndLeavesTheTips() {
        // The QR scanner's "need help" button starts the tips screen with a plain intent.
        val activity = Robolectric.buildActivity(QRCodeScanTipsActivity::class.java).setup().get()
        val continueButton = activity.requireViewById<View>(R.id.btnContinue)

        continueButton.performClick()

        val next = shadowOf(activity).nextStartedActivity
        assertEquals(QRCodeScanActivity::class.java.name, next.component!!.className)
        assertFalse(continueButton.isEnabled)
        assertTrue(activity.isFinishing)
    }
}
