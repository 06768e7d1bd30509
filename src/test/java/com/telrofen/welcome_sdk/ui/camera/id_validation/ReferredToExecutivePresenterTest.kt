package com.telrofen.welcome_sdk.ui.camera.id_validation

import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenView
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The screen shown when the server did not accept the ID: each side's photo and whether its scan was accepted, from
 * the scan results the capture screens stored in the repository. (Its activity takes the repository from the base
 * graph in onCreate, which by rule can't be built here, so the presenter is built directly.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ReferredToExecutivePresenterTest {

    private class ScreenView : TestScreenView(), ReferredToExecutiveContract.View {
        val shown = mutableListOf<String>()
        override fun showFrontIdStatus(imagePath: String?, accepted: Boolean) { shown += "front $imagePath $accepted" }
        override fun showBackIdStatus(imagePath: String?, accepted: Boolean) { shown += "back $imagePath $accepted" }
        override fun hideBackIdStatus() { shown += "no back" }
    }

    @get:Rule
    val session = ScreenServerSession()

    private fun scan(status: Int, path: String?, type: IdScan.IdType = IdScan.IdType.ID) =
        IdScanResult(scanStatus = status, type = type).apply { idImagePath = path }

    @Test
    fun eachSideShowsWhetherItsScanWasAccepted() {
        session.repository.persistIdFrontResult(scan(0, "/captures/front.jpg"))
        session.repository.persistIdBackResult(scan(8, "/captures/back.jpg"))
        val view = ScreenView()

        ReferredToExecutivePresenter(session.repository, view).showIdStatuses()

        assertEquals(listOf("front /captures/front.jpg true", "back /captures/back.jpg false"), view.shown)
    }

    @Test
    fun anIdWithoutABackScanShowsNoBack() {
        session.repository.persistIdFrontResult(scan(1, "/captures/passport.jpg", IdScan.IdType.PASSPORT))
        val view = ScreenView()

        ReferredToExecutivePresenter(session.repository, view).showIdStatuses()

        assertEquals(listOf("front /captures/passport.jpg false", "no back"), view.shown)
    }
}
