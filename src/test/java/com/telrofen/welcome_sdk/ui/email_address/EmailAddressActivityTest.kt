package com.telrofen.welcome_sdk.ui.email_address

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.telrofen.welcome_sdk.FlowConfig
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.WelcomeFlowTestBase
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.modules.Email
import com.telrofen.welcome_sdk.results.EmailAddressResult
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The email module's screen as a flow opens it, on the loopback session: Continue waits for a whole address, and the
 * sent address reaches the session. The server's answer is read by ResponseSuccess.parse under a hidden key name (its
 * decoder fails by rule), so the one-time code step that follows it is not reached from here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EmailAddressActivityTest : WelcomeFlowTestBase() {

    @get:Rule
    val session = ScreenServerSession()

    @Test
    fun continueWaitsForAWholeAddressWhichReachesTheSession() {
        loadKoinModules(module { single { session.repository } })
        welcome.handleModules(app, FlowConfig.Builder().addModule(Email(otpVerificationEnabled = true)).build(), RecordingListener())
        val screen = Robolectric.buildActivity(EmailAddressActivity::class.java, startedIntentOf(EmailAddressActivity::class.java))
            .setup().get()
        val address = screen.requireViewById<EditText>(R.id.editTextEmailAddress)
        val continueButton = screen.requireViewById<Button>(R.id.btnContinue)

        address.setText("jane.doe@example")
        assertFalse(continueButton.isEnabled)
        address.setText("jane.doe@example.com")
        assertTrue(continueButton.isEnabled)
        continueButton.performClick()

        session.awaitAnswerStoppedIn(ResponseSuccess::class.java)
        assertEquals("jane.doe@example.com", session.session.data["email"])
    }

    @Test
    fun theCodeStepKeepsTheAddressWhenTheScreenIsRecreated() {
        loadKoinModules(module { single { session.repository } })
        welcome.handleModules(app, FlowConfig.Builder().addModule(Email(otpVerificationEnabled = true)).build(), RecordingListener())
        val controller = Robolectric.buildActivity(EmailAddressActivity::class.java, startedIntentOf(EmailAddressActivity::class.java))
            .setup()
        controller.get().onEmailProvidedOtpRequired("jane.doe@example.com")
        shadowOf(Looper.getMainLooper()).idle()

        val screen = controller.recreate().get()
        screen.requireViewById<View>(R.id.otpInput)
        val results = mutableListOf<EmailAddressResult>()
        val subscription = welcome.emailAddressBus.subscribe { results += it }
        screen.onOtpVerified()
        subscription.dispose()

        assertEquals(listOf("jane.doe@example.com"), results.map { it.email })
    }
}
