package com.telrofen.welcome_sdk.ui.dynamic_forms

import com.telrofen.welcome_sdk.data.local.CountryIso2
import com.telrofen.welcome_sdk.modules.DynamicForms
import com.telrofen.welcome_sdk.ui.ScreenServerSession
import com.telrofen.welcome_sdk.ui.TestScreenActions
import com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel.DynamicFormsViewModel
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The dynamic form's view model: a page's answers are checked on continue, and a page with a bad answer stays.
 * Sending a page runs through IncodeWelcomeRepository.submitDynamicForm, whose flow counters throw on their first
 * call (reported), so the sending is not run here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DynamicFormsViewModelTest {

    @get:Rule
    val session = ScreenServerSession()

    private fun form() = DynamicForms.Builder().addScreens(
        listOf(
            DynamicForms.Screen(
                "Contact", false, listOf(
                    DynamicForms.Screen.Question("email", "Your email", DynamicForms.InputType.TEXT, DynamicForms.PredefinedInputType.EMAIL),
                    DynamicForms.Screen.Question("phone", "Your phone", DynamicForms.InputType.PHONE),
                )
            ),
            DynamicForms.Screen(
                "About you", false, listOf(
                    DynamicForms.Screen.Question("country", "Where do you live?", DynamicForms.InputType.COUNTRY),
                    DynamicForms.Screen.Question("pep", "Are you a public official?", DynamicForms.InputType.YES_NO),
                )
            ),
        )
    ).build()

    private fun viewModel(actions: TestScreenActions) = DynamicFormsViewModel(
        actions, form(), session.repository,
        listOf(CountryIso2("MX", "Mexico"), CountryIso2("US", "United States")),
        PhoneNumberUtil.createInstance(RuntimeEnvironment.getApplication()), "en-US",
        Dispatchers.Unconfined, Dispatchers.Unconfined,
    )

    @Test
    fun aBadEmailOrPhoneKeepsThePageAndIsMarked() {
        val model = viewModel(TestScreenActions())

        model.onTextInputTextChanged("email", "jane.doe@")
        model.onPhoneInputTextChanged("phone", "12")
        model.onContinueButtonClicked()

        assertEquals(listOf("email", "phone"), model.state.value.map { it.id })
        assertTrue(model.state.value.none { it.isValid })

        model.onTextInputTextChanged("email", "jane.doe@example.com")
        model.onContinueButtonClicked()
        assertEquals(listOf(true, false), model.state.value.map { it.isValid })
        assertFalse(model.state.value.map { it.id }.contains("country"))
    }
}
