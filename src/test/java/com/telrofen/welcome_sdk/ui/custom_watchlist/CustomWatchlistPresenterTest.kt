package com.telrofen.welcome_sdk.ui.custom_watchlist

import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.results.CustomWatchlistResult
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The custom watchlist screen's presenter: the session is checked by the server against the customer's watchlist.
 * The server's answer is read by ResponseSuccess.parse under a hidden key name (its decoder fails by rule), and the
 * presenter's error path first decodes its hidden log message, so the job stops there: no result is handed on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CustomWatchlistPresenterTest {

    private class ScreenView : TestScreenView(), CustomWatchlistContract.View {
        val processed = mutableListOf<CustomWatchlistResult>()
        override fun onCustomWatchlistProcessed(result: CustomWatchlistResult) { processed += result }
    }

    @get:Rule
    val session = ScreenServerSession()

    @Test
    fun sessionIsCheckedByTheServerUpToTheAnswersHiddenKey() {
        session.server.defineWatchlist("John Roe")
        session.session.data["fullName"] = "Jane Doe"
        val view = ScreenView()
        val published = mutableListOf<CustomWatchlistResult>()
        val subscription = IncodeWelcome.getInstance().customWatchlistBus.subscribe { published += it }

        CustomWatchlistPresenter(session.repository, view).processCustomWatchlist()

        session.awaitAnswerStoppedIn(ResponseSuccess::class.java)
        subscription.dispose()
        assertEquals(emptyList<CustomWatchlistResult>(), view.processed + published)
    }
}
