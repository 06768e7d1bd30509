package com.telrofen.welcome_sdk.ui.global_watchlist

import com.google.gson.JsonParser
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.results.GlobalWatchlistResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The global watchlist screen's presenter: the person's data goes to the server's session, and its receipt is the result. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class GlobalWatchlistPresenterTest {

    private class ScreenView : TestScreenView(), GlobalWatchlistContract.View {
        val shown = mutableListOf<Boolean>()
        override fun hideForm() {}
        override fun showProcessing() {}
        override fun hideProcessing() {}
        override fun showResult(success: Boolean) { shown += success }
    }

    @get:Rule
    val session = ScreenServerSession()

    @Test
    fun personsDataReachesTheSessionAndIsTheResult() {
        val view = ScreenView()
        val results = mutableListOf<GlobalWatchlistResult>()
        val subscription = IncodeWelcome.getInstance().globalWatchlistBus.subscribe { results += it }

        GlobalWatchlistPresenter(view, session.repository).submitWatchlist(GlobalWatchlistModel("Jane", "Doe", 1990, "US"))

        assertTrue(session.awaitMain { results.isNotEmpty() })
        subscription.dispose()
        assertEquals(listOf(ResultCode.SUCCESS), results.map { it.resultCode })
        assertEquals(listOf(true), view.shown)
        val sent = JsonParser.parseString(session.session.data["globalWatchlistModel"]).asJsonObject
        assertEquals(listOf("Jane", "Doe", "1990"), listOf("firstName", "surName", "birthYear").map { sent[it].asString })
    }
}
