package com.telrofen.welcome_sdk.ui.id_info

import com.google.gson.JsonParser
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The ID info screen's presenter: the reviewed document data, its dates as epoch milliseconds, goes to the server's
 * session. Its success log and the result after it decode hidden strings (they fail by rule), so the published
 * result is not awaited here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IdInfoPresenterTest {

    private class ScreenView : TestScreenView(), IdInfoContract.View {
        override fun showError() {}
    }

    @get:Rule
    val session = ScreenServerSession()

    @Test
    fun reviewedDataWithItsDatesReachesTheSession() {
        val model = IdInfoModel("Jane Doe", "631152000000", "F", "Main 1", "X123", "1893456000000")

        IdInfoPresenter(ScreenView(), session.repository).addOcrData(model, false)

        assertTrue(session.awaitMain { session.session.data.containsKey("infoModel") })
        val sent = JsonParser.parseString(session.session.data["infoModel"]).asJsonObject
        assertEquals(listOf("Jane Doe", "631152000000", "1893456000000"),
            listOf("fullName", "dateOfBirth", "expiryDate").map { sent[it].asString })
    }

    @Test
    fun aDestroyedScreenIsNotCalledBackWithTheAnswer() {
        val model = IdInfoModel("Jane Doe", "631152000000", "F", "Main 1", "X123", "1893456000000")
        val presenter = IdInfoPresenter(ScreenView(), session.repository)

        presenter.addOcrData(model, false)
        presenter.onDestroy()

        assertFalse(session.awaitMain(3000) { session.undeliveredErrors.isNotEmpty() })
    }
}
