package com.telrofen.welcome_sdk.ui.ekyc

import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYC
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The eKYC screen's presenter: the form goes through the repository's eKYC check to the server's session. The server's
 * answer is read by ResponseEKYC.parse, whose key is a hidden string (fails at run time by rule), and the presenter's
 * error path first decodes its hidden log message, so the check stops there: no result is shown or published.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EKYCPresenterTest {

    private class ScreenView : TestScreenView(), EKYCContract.View {
        var loading = 0
        val shown = mutableListOf<Boolean>()
        override fun showLoading() { loading++ }
        override fun showResult(success: Boolean) { shown += success }
    }

    @get:Rule
    val session = ScreenServerSession()

    @Test
    fun formIsCheckedByTheServerUpToTheAnswersHiddenKey() {
        val view = ScreenView()

        EKYCPresenter(view, session.repository).processEkycForm(
            EKYCForm("Jane", "Doe", "Main St", "12", "10001", "NY", "New York", "US", "+15551234567",
                "jane@example.com", "TAX-1", "1990-01-01", "US")
        )

        assertTrue(session.awaitAnswerStoppedIn(ResponseEKYC::class.java) is IllegalStateException)
        assertEquals(1, view.loading)
        assertEquals(emptyList<Boolean>(), view.shown)
        val sent = session.session.forms["kycList"]!!
        assertEquals(listOf("Jane", "Doe", "jane@example.com", "1990-01-01"),
            listOf("firstName", "lastName", "email", "birthDate").map { sent[it].asString })
    }
}
