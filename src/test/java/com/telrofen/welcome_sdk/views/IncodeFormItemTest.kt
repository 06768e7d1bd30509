package com.telrofen.welcome_sdk.views

import android.view.View
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import com.telrofen.welcome_sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IncodeFormItemTest {

    private fun field(type: IncodeFormItem.FormType): IncodeFormItem {
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
        return IncodeFormItem(context).apply { setFieldType(type) }
    }

    private fun IncodeFormItem.errorLine(): TextView = getChildAt(childCount - 1) as TextView

    @Test
    fun badEmailIsRefusedWithItsErrorLineThenCorrectedOneIsTaken() {
        val email = field(IncodeFormItem.FormType.EMAIL)
        email.updateTitleText("Email")
        email.updateErrorMessage("Enter a valid email")

        email.setText("  jane.doe@example  ")
        assertEquals("jane.doe@example", email.getText())
        assertFalse(email.isValidString())
        email.showErrorMessage()
        assertEquals(View.VISIBLE, email.errorLine().visibility)
        assertEquals("Enter a valid email", email.errorLine().text.toString())

        email.setText("jane.doe@example.com")
        assertTrue(email.isValidString())
        email.removeError()
        assertEquals(View.GONE, email.errorLine().visibility)
    }

    @Test
    fun eachFieldTypeChecksItsOwnFormat() {
        val cases = listOf(
            Triple(IncodeFormItem.FormType.US_POSTAL_CODE, "94105-1234", "9410"),
            Triple(IncodeFormItem.FormType.BR_POSTAL_CODE, "01310-100", "01310-10"),
            Triple(IncodeFormItem.FormType.SSN, "123-45-6789", "123-456-789"),
            Triple(IncodeFormItem.FormType.CPF, "123.456.789-09", "123.456.789"),
            Triple(IncodeFormItem.FormType.NAME, "Ana Maria", "Ana 2"),
            Triple(IncodeFormItem.FormType.PHONE, "+1 415 555 0100", "555 01"),
            Triple(IncodeFormItem.FormType.STREET, "Main St", "   "),
        )
        for ((type, good, bad) in cases) {
            val item = field(type)
            item.setText(good)
            assertTrue("$type should take '$good'", item.isValidString())
            item.setText(bad)
            assertFalse("$type should refuse '$bad'", item.isValidString())
        }
    }
}
