package com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel

import android.util.Patterns
import androidx.lifecycle.viewModelScope
import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.CountryIso2
import com.telrofen.welcome_sdk.modules.DynamicForms
import com.telrofen.welcome_sdk.results.DynamicFormQuestionnaireModel
import com.telrofen.welcome_sdk.results.DynamicFormsResult
import com.telrofen.welcome_sdk.ui.BaseViewModel
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsCountrySelectorUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsDateInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsPhoneInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsTextInputUiState
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsYesNoUiState
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import io.michaelrocks.libphonenumber.android.Phonenumber
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Dynamic forms: shows the configured screens one page at a time, keeps each input's answer and
 * its check, and on continue sends the page's answers (see [runButtonClick]); after the last page
 * the module ends with the answers given.
 */
class DynamicFormsViewModel(
    internal val activityActionsHandler: ActivityActionsHandler,
    dynamicForms: DynamicForms,
    internal val repo: IncodeWelcomeRepository,
    countries: List<CountryIso2>,
    private val phoneNumberUtil: PhoneNumberUtil,
    languageTag: String,
    internal val dispatcherMain: CoroutineDispatcher = Dispatchers.Main,
    private val dispatcherIO: CoroutineDispatcher = Dispatchers.IO,
) : BaseViewModel() {

    private val countryOptions = countries.map {
        FormsCountrySelectorUiState.CountryUiState(it.code, it.name, it.flagEmoji)
    }

    /** Region whose numbering plan applies to a phone number typed without a country code. */
    private val defaultRegion: String = Locale.forLanguageTag(languageTag).country

    internal val pages: List<List<FormsInputUiState>> = dynamicForms.screens.map { screen ->
        screen.questions.map { toUiState(it) }
    }

    internal var currentPage = 0

    internal val _state = MutableStateFlow(pages.firstOrNull() ?: emptyList())

    /** The inputs of the page shown. */
    val state: StateFlow<List<FormsInputUiState>>
        get() = _state

    /** The first answer that the server refused; the module then ends with an error. */
    internal var error: Throwable? = null

    internal val formAnswers = mutableListOf<DynamicFormQuestionnaireModel>()

    private fun toUiState(question: DynamicForms.Screen.Question): FormsInputUiState =
        when (question.inputType) {
            DynamicForms.InputType.TEXT -> FormsTextInputUiState(
                question.id, question.text, predefinedInputType = question.predefinedInputType
            )
            DynamicForms.InputType.DATE -> FormsDateInputUiState(question.id, question.text)
            DynamicForms.InputType.PHONE -> FormsPhoneInputUiState(question.id, question.text)
            DynamicForms.InputType.COUNTRY ->
                FormsCountrySelectorUiState(question.id, question.text, countries = countryOptions)
            DynamicForms.InputType.YES_NO -> FormsYesNoUiState(question.id, question.text)
        }

    private fun updateInput(fieldId: String, change: (FormsInputUiState) -> FormsInputUiState) {
        _state.value = _state.value.map { if (it.id == fieldId) change(it) else it }
    }

    fun onTextInputTextChanged(fieldId: String, text: String) {
        updateInput(fieldId) { if (it is FormsTextInputUiState) it.copy(answer = text, isValid = true) else it }
    }

    fun onPhoneInputTextChanged(fieldId: String, text: String) {
        updateInput(fieldId) {
            if (it is FormsPhoneInputUiState) {
                it.copy(answer = text, isValid = true, flagEmoji = parsePhone(text)?.let(::regionFlag))
            } else {
                it
            }
        }
    }

    /** A field lost focus: its answer is checked now, so an error shows once the user moves on. */
    fun onFieldFocusChanged(fieldId: String) {
        updateInput(fieldId) { validated(it) }
    }

    fun onYesNoAnswerSelected(fieldId: String, answer: Boolean) {
        updateInput(fieldId) { if (it is FormsYesNoUiState) it.copy(answer = answer) else it }
    }

    fun onDateInputLableClicked(fieldId: String) {
        updateInput(fieldId) { if (it is FormsDateInputUiState) it.copy(showDatePicker = true) else it }
    }

    /** The date picker's OK: the picked date goes to the date input whose picker is open. */
    fun onDatePickerOkButtonClicked(date: String, timestamp: Long?) {
        _state.value = _state.value.map {
            if (it is FormsDateInputUiState && it.showDatePicker) {
                it.copy(answer = date, timestamp = timestamp, showDatePicker = false)
            } else {
                it
            }
        }
    }

    fun onDatePickerDismiss(fieldId: String) {
        updateInput(fieldId) { if (it is FormsDateInputUiState) it.copy(showDatePicker = false) else it }
    }

    fun onCountrySelectorItemSelected(fieldId: String, country: FormsCountrySelectorUiState.CountryUiState) {
        updateInput(fieldId) {
            if (it is FormsCountrySelectorUiState) {
                it.copy(answer = country, searchedText = country.name, countries = countryOptions, showCountryPicker = false)
            } else {
                it
            }
        }
    }

    /** Lists the countries whose name holds [text]. */
    fun onCountrySearch(fieldId: String, text: String) {
        updateInput(fieldId) {
            if (it is FormsCountrySelectorUiState) {
                it.copy(
                    searchedText = text,
                    countries = countryOptions.filter { country -> country.name.contains(text.trim(), ignoreCase = true) },
                    showCountryPicker = true
                )
            } else {
                it
            }
        }
    }

    fun onCountrySelectorClearButtonClicked(fieldId: String) {
        updateInput(fieldId) {
            if (it is FormsCountrySelectorUiState) it.copy(answer = null, searchedText = "", countries = countryOptions) else it
        }
    }

    fun hideCountrySelectorDialog(fieldId: String) {
        updateInput(fieldId) { if (it is FormsCountrySelectorUiState) it.copy(showCountryPicker = false) else it }
    }

    /**
     * Continue: every input of the page must be answered and pass its check; then the page's
     * answers are sent.
     */
    fun onContinueButtonClicked() {
        val page = _state.value.map { validated(it) }
        _state.value = page
        if (page.any { !it.hasAnswer() || !it.isValid }) {
            return
        }
        viewModelScope.launch(dispatcherIO) { runButtonClick(this@DynamicFormsViewModel, page) }
    }

    private fun validated(input: FormsInputUiState): FormsInputUiState = when (input) {
        is FormsTextInputUiState -> input.copy(isValid = isValidText(input))
        is FormsPhoneInputUiState -> input.copy(isValid = input.answer.isBlank() || parsePhone(input.answer)
            ?.let { phoneNumberUtil.isValidNumber(it) } == true)
        else -> input
    }

    private fun isValidText(input: FormsTextInputUiState): Boolean {
        val text = input.answer.trim()
        if (text.isEmpty()) return true
        return when (input.predefinedInputType) {
            DynamicForms.PredefinedInputType.EMAIL -> Patterns.EMAIL_ADDRESS.matcher(text).matches()
            DynamicForms.PredefinedInputType.NUMBER -> text.all { it.isDigit() }
            DynamicForms.PredefinedInputType.CPF -> text.filter { it.isDigit() }.length == CPF_DIGITS &&
                text.all { it.isDigit() || it == '.' || it == '-' }
            else -> true
        }
    }

    private fun parsePhone(text: String): Phonenumber.PhoneNumber? = try {
        phoneNumberUtil.parse(text, defaultRegion)
    } catch (e: NumberParseException) {
        null
    }

    private fun regionFlag(number: Phonenumber.PhoneNumber): String? =
        phoneNumberUtil.getRegionCodeForNumber(number)?.let { CountryIso2(it, it).flagEmoji }

    /** The answer as the server takes it: a phone number in E.164, a country by its ISO code. */
    internal fun getAnswerApiRequestFormatted(input: FormsInputUiState): String = when (input) {
        is FormsPhoneInputUiState -> parsePhone(input.answer)
            ?.let { phoneNumberUtil.format(it, PhoneNumberUtil.PhoneNumberFormat.E164) } ?: input.answer
        is FormsCountrySelectorUiState -> input.answer?.code.orEmpty()
        is FormsTextInputUiState -> input.answer.trim()
        else -> input.answer?.toString().orEmpty()
    }

    internal fun publishResult(result: DynamicFormsResult) {
        ModuleResultsBus.publish(result)
    }

    private companion object {
        const val CPF_DIGITS = 11
    }
}
