package com.telrofen.welcome_sdk.ui.government_validation

import com.telrofen.welcome_sdk.data.remote.beans.ResponseGovernmentValidation
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The government validation screen's presenter: the session is validated by the server (0 verified, 1 not verified).
 * The answer is read by ResponseGovernmentValidation.fromBody under a hidden key name (its decoder fails by rule), and
 * the presenter's error path first decodes its hidden log message, so the job stops there: the view hears nothing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class GovernmentValidationPresenterTest {

    private class ScreenView : TestScreenView(), GovernmentValidationContract.View {
        val heard = mutableListOf<String>()
        override fun onIdentityVerified() { heard += "verified" }
        override fun onIdentityNotVerified() { heard += "not verified" }
        override fun onGovernmentValidationError(statusCode: Int) { heard += "status $statusCode" }
        override fun onError(throwable: Throwable) { heard += "error" }
    }

    @get:Rule
    val session = ScreenServerSession()

    @Test
    fun sessionIsValidatedByTheServerUpToTheAnswersHiddenKey() {
        val view = ScreenView()

        GovernmentValidationPresenter(session.repository, view).validate()

        session.awaitAnswerStoppedIn(ResponseGovernmentValidation::class.java)
        assertEquals(emptyList<String>(), view.heard)
    }
}
