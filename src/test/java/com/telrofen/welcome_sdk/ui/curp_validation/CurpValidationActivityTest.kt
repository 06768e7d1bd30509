package com.telrofen.welcome_sdk.ui.curp_validation

import android.view.View
import android.widget.EditText
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.WelcomeFlowTestBase
import com.telrofen.welcome_sdk.modules.CurpValidation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The CURP module's screen as a flow opens it: Continue stays off until a CURP is typed, and typing hides the error.
 * Continue's check stops where CurpUtils loads its pattern (a hidden string), so it is not followed here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CurpValidationActivityTest : WelcomeFlowTestBase() {

    @Test
    fun continueWaitsForATypedCurp() {
        welcome.handleModules(app, FlowConfig.Builder().addModule(CurpValidation()).build(), RecordingListener())
        val screen = Robolectric.buildActivity(CurpValidationActivity::class.java, startedIntentOf(CurpValidationActivity::class.java))
            .setup().get()
        val continueButton = screen.requireViewById<View>(R.id.btnContinue)
        val curp = screen.requireViewById<EditText>(R.id.editTextCurp)
        assertFalse(continueButton.isEnabled)

        curp.setText("   ")
        assertFalse(continueButton.isEnabled)

        screen.showInvalidCurp()
        curp.setText("GODE561231HDFRRN09")
        assertTrue(continueButton.isEnabled)
        assertEquals(View.GONE, screen.requireViewById<View>(R.id.tvError).visibility)
    }
}
