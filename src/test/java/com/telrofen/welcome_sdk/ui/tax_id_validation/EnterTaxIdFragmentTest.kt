package com.telrofen.welcome_sdk.ui.tax_id_validation

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.telrofen.welcome_sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EnterTaxIdFragmentTest {

    class Host : FragmentActivity(), EnterTaxIdFragment.Listener {
        val entered = mutableListOf<String>()

        override fun onEnterTaxIdContinueClicked(taxId: String) {
            entered += taxId
        }
    }

    @Test
    fun blankTaxIdCannotBeSentAndATypedOneIsHandedOnAsTyped() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, EnterTaxIdFragment.newInstance())
            .commitNow()
        val root = host.requireViewById<View>(android.R.id.content)
        val input = root.requireViewById<EditText>(R.id.editTextTaxId)
        val continueButton = root.requireViewById<Button>(R.id.btnContinue)

        input.setText("   ")
        assertFalse(continueButton.isEnabled)

        input.setText("GODE561231GR8")
        assertTrue(continueButton.isEnabled)
        continueButton.performClick()

        assertEquals(listOf("GODE561231GR8"), host.entered)
    }
}
