package com.telrofen.welcome_sdk.ui.antifraud

import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.data.remote.beans.UploadIdScanRequest
import com.telrofen.welcome_sdk.results.AntifraudResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenView
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The antifraud screen's presenter: the server's verdict on the session's uploaded ID is the module's result. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AntifraudPresenterTest {

    private class ScreenView : TestScreenView(), AntifraudContract.View

    @get:Rule
    val session = ScreenServerSession()

    @Test
    fun verdictOnTheUploadedIdIsTheResult() {
        val image = File.createTempFile("front", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3, 4)) }
        session.remote.sendFrontIdScan(session.repository.token, UploadIdScanRequest(image, IdCategory.FIRST, "id", 1)).blockingFirst()
        val results = mutableListOf<AntifraudResult>()
        val subscription = IncodeWelcome.getInstance().antifraudBus.subscribe { results += it }

        AntifraudPresenter(session.repository, ScreenView()).processAntifraud()

        assertTrue(session.awaitMain { results.isNotEmpty() })
        subscription.dispose()
        assertEquals(listOf(ResultCode.SUCCESS to "OK"), results.map { it.resultCode to it.antifraudStatus })
    }
}
