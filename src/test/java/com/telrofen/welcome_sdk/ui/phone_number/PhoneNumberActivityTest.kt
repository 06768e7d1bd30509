package com.telrofen.welcome_sdk.ui.phone_number

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.WelcomeFlowTestBase
import com.telrofen.welcome_sdk.data.remote.beans.OtpCommunicationChannel
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The phone module's screen, opened as IncodeWelcome opens it (by class name), in capture-only mode: the typed number
 * is the module's result without the server (with the server, the repository comes from the base graph, which needs
 * the hidden strings); its one-time code step, opened as the screen opens it, on the loopback session.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PhoneNumberActivityTest : WelcomeFlowTestBase() {

    @After
    fun tearDown() {
        IncodeWelcome.getInstance().isCaptureOnlyMode = false
    }

    @Test
    fun typedNumberIsTheModulesResultAndTheScreenCloses() {
        IncodeWelcome.getInstance().isCaptureOnlyMode = true
        val activity = open()
        val results = mutableListOf<BaseResult>()
        val subscription = ModuleResultsBus.getResults().subscribe { results += it }

        activity.requireViewById<EditText>(R.id.editTextPhoneNumber).setText("6502530000")
        shadowOf(Looper.getMainLooper()).idle()
        activity.requireViewById<Button>(R.id.btnContinue).performClick()
        subscription.dispose()

        assertEquals(listOf(ResultCode.SUCCESS), results.map { it.resultCode })
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theNumberStepIsShownAgainWhenTheScreenIsRecreated() {
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), "com.telrofen.welcome_sdk.ui.phone_number.PhoneNumberActivity")
        val screen = Robolectric.buildActivity(PhoneNumberActivity::class.java, intent).setup().recreate().get()

        screen.requireViewById<EditText>(R.id.editTextPhoneNumber)
    }

    @Test
    fun codeStepSendsACodeToTheSessionsPhone() = ScreenServerSession().use { session ->
        session.session.data["phone"] = "+15551234567"
        loadKoinModules(module { single { session.repository } })
        val activity = open()
        val numberStep = activity.supportFragmentManager.fragments.single()
        activity.supportFragmentManager.beginTransaction()
            .replace(numberStep.id, OtpFragment.newInstance(OtpCommunicationChannel.SMS)).commit()

        // the server's answer stops in ResponseSuccess.parse at a hidden key name, so the step shows the code error
        assertTrue(session.awaitMain { activity.findViewById<View>(R.id.txtError)?.visibility == View.VISIBLE })
        assertNotNull(session.session.otps["SMS"])
    }

    private fun open(): PhoneNumberActivity {
        val intent = Intent().setClassName(RuntimeEnvironment.getApplication(), "com.telrofen.welcome_sdk.ui.phone_number.PhoneNumberActivity")
        return Robolectric.buildActivity(PhoneNumberActivity::class.java, intent).setup().get()
    }
}
