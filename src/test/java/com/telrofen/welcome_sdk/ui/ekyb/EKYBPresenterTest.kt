package com.telrofen.welcome_sdk.ui.ekyb

import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYB
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The eKYB screen's presenter: the business form goes through the repository's eKYB check to the server's session.
 * The answer is read by ResponseEKYB.parse under a hidden key (fails at run time by rule), and the presenter's error
 * path first decodes its hidden log message, so the job stops there: no result is shown or published.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EKYBPresenterTest {

    private class ScreenView : TestScreenView(), EKYBContract.View {
        val steps = mutableListOf<String>()
        override fun hideForm() { steps += "hide form" }
        override fun showProcessing() { steps += "processing" }
        override fun hideProcessing() { steps += "processed" }
        override fun showResult(success: Boolean) { steps += "result $success" }
    }

    @get:Rule
    val session = ScreenServerSession()

    @Test
    fun businessFormIsCheckedByTheServerUpToTheAnswersHiddenKey() {
        val view = ScreenView()

        EKYBPresenter(view, session.repository)
            .processFormFields("Acme Corp", "12", "Main St", "", "US", "New York", "NY", "10001", "TAX-1")

        session.awaitAnswerStoppedIn(ResponseEKYB::class.java)
        assertEquals(listOf("hide form", "processing"), view.steps)
        val sent = session.session.forms["kybList"]!!
        assertEquals(listOf("Acme Corp", "Main St", "US", "TAX-1"),
            listOf("businessName", "street", "country", "taxId").map { sent[it].asString })
    }
}
