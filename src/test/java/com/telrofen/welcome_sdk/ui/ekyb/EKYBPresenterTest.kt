package com.telrofen.welcome_sdk.ui.ekyb

import com.telrofen.welcome_sdk.data.remote.beans.ResponseEKYB
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenView
import io.reactivex.exceptions.CompositeException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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

    private val session = ScreenServerSession()

    @After
    fun tearDown() = session.close()

    @Test
    fun businessFormIsCheckedByTheServerUpToTheAnswersHiddenKey() {
        val view = ScreenView()

        EKYBPresenter(view, session.repository)
            .processFormFields("Acme Corp", "12", "Main St", "", "US", "New York", "NY", "10001", "TAX-1")

        assertTrue(session.awaitMain { session.undeliveredErrors.isNotEmpty() })
        // The server took the form (a refused one comes back as an HttpException) and its checks reached the parser.
        val answer = (session.undeliveredErrors.single() as CompositeException).exceptions.first()
        assertTrue(answer.stackTrace.any { it.className.startsWith(ResponseEKYB::class.java.name) })
        assertEquals(listOf("hide form", "processing"), view.steps)
    }
}
