package com.telrofen.welcome_sdk.ui.tax_id_validation

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.telrofen.welcome_sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TaxIdValidationFragmentsTest {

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

    @Test
    fun validatingScreenSpinsUntilTheAnswerThenShowsIt() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        val fragment = ValidatingTaxIdFragment.newInstance()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val root = host.requireViewById<View>(android.R.id.content)
        val icon = root.requireViewById<ImageView>(R.id.ivIcon)
        val status = root.requireViewById<TextView>(R.id.tvTitle)

        assertNotNull(icon.animation)

        fragment.updateUiState(false)
        assertNull(icon.animation)
        assertEquals(R.drawable.onboard_sdk_ic_failure, shadowOf(icon.drawable).createdFromResId)
        assertEquals(host.getString(R.string.onboard_sdk_tax_id_not_verified), status.text.toString())

        fragment.updateUiState(true)
        assertEquals(R.drawable.onboard_sdk_ic_success, shadowOf(icon.drawable).createdFromResId)
        assertEquals(host.getString(R.string.onboard_sdk_tax_id_verified), status.text.toString())
    }
}
