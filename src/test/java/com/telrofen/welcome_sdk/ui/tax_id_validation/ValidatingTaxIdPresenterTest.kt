package com.telrofen.welcome_sdk.ui.tax_id_validation

import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.TaxIdValidationResult
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenView
import io.reactivex.subjects.PublishSubject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The tax ID screen's presenter: the typed RFC is checked by the server, shown, and after a pause is the result. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ValidatingTaxIdPresenterTest {

    private class ScreenView : TestScreenView(), ValidatingTaxIdContract.ValidatingTaxIdView {
        val shown = mutableListOf<Boolean>()
        var backToInput = 0
        override fun updateUiState(isValid: Boolean) { shown += isValid }
        override fun goBackToTaxInputFragment() { backToInput++ }
    }

    private val session = ScreenServerSession()
    private val bus = PublishSubject.create<TaxIdValidationResult>()
    private val results = mutableListOf<TaxIdValidationResult>()
    private val subscription = bus.subscribe { results += it }

    @After
    fun tearDown() {
        subscription.dispose()
        session.close()
    }

    @Test
    fun validRfcIsShownThenPublished() {
        val view = ScreenView()

        ValidatingTaxIdPresenter(view, session.repository, bus).validateTaxId("GODE561231GR8")

        assertTrue(session.awaitMain(6000) { results.isNotEmpty() })
        assertEquals(listOf(true), view.shown)
        assertEquals(listOf(Triple(ResultCode.SUCCESS, "GODE561231GR8", true)),
            results.map { Triple(it.resultCode, it.taxId, it.isTaxIdValid) })
        assertEquals(0, view.backToInput)
    }
}
