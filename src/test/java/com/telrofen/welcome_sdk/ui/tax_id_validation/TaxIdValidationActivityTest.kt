package com.telrofen.welcome_sdk.ui.tax_id_validation

import android.app.Activity
import com.telrofen.welcome_sdk.WelcomeFlowTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The tax ID screen, opened as an app opens it (no flow module opens it). The screen takes its repository from the base
 * graph, whose set-up decodes hidden strings, so it stops there (stopping point), before its input step; the steps and
 * the presenter are tested in TaxIdValidationFragmentsTest and ValidatingTaxIdPresenterTest.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TaxIdValidationActivityTest : WelcomeFlowTestBase() {

    @Test
    fun theAppsCallOpensTheScreen() {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        TaxIdValidationActivity.start(host)

        val screen = shadowOf(host).nextStartedActivity
        assertEquals(TaxIdValidationActivity::class.java.name, screen.component?.className)
        val stop = assertThrows(Throwable::class.java) { Robolectric.buildActivity(TaxIdValidationActivity::class.java, screen).setup() }
        assertTrue(stop.stackTrace.any { it.className == TaxIdValidationActivity::class.java.name && it.methodName == "safeOnCreate" })
    }
}
