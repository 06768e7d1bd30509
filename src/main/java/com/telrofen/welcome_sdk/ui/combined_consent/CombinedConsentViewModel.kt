package com.telrofen.welcome_sdk.ui.combined_consent

import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.commons.ActivityActionsHandler
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.commons.utils.MarkdownHtmlHelper
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseCombinedConsent
import com.telrofen.welcome_sdk.data.remote.beans.SendCombinedConsentRequest
import com.telrofen.welcome_sdk.modules.CombinedConsent
import com.telrofen.welcome_sdk.results.CombinedConsentResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import timber.log.Timber
import java.util.Locale

/** One consent of the combined consent as its checkbox shows it. */
data class CheckboxState(
    val key: String,
    val text: String,
    val isMandatory: Boolean,
    val isChecked: Boolean = false,
)

/** What the combined consent screen shows. */
data class CombinedConsentUiState(
    val isLoading: Boolean = true,
    val title: String = "",
    val termsHtml: String = "",
    val checkboxes: List<CheckboxState> = emptyList(),
) {
    /** Continue is possible once every mandatory consent is given. */
    val isContinueEnabled: Boolean
        get() = !isLoading && checkboxes.all { !it.isMandatory || it.isChecked }
}

/**
 * Combined consent: fetches the consents set [combinedConsent] names in the device's language, keeps
 * which ones the user gives, and on continue sends the answers; the module ends with the outcome.
 */
class CombinedConsentViewModel(
    private val combinedConsent: CombinedConsent,
    val screenNameHolder: ScreenNameHolder,
    private val activityActionsHandler: ActivityActionsHandler,
    private val repository: IncodeWelcomeRepository,
    private val markdownHtmlHelper: MarkdownHtmlHelper,
) : BaseViewModel() {

    private val mutableUiState = MutableStateFlow(CombinedConsentUiState())

    val uiState: StateFlow<CombinedConsentUiState>
        get() = mutableUiState

    private var languageConsentId: String = ""

    private val disposables = CompositeDisposable()

    init {
        loadConsents()
    }

    private fun loadConsents() {
        mutableUiState.update { it.copy(isLoading = true) }
        disposables.add(
            repository.getCombinedConsent(combinedConsent.combinedConsentsId, Locale.getDefault().toLanguageTag())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::showConsents, ::finishWithError)
        )
    }

    private fun showConsents(response: ResponseCombinedConsent) {
        languageConsentId = response.languageConsentId
        mutableUiState.value = CombinedConsentUiState(
            isLoading = false,
            title = response.title,
            termsHtml = MarkdownHtmlHelper.fillTemplate(markdownHtmlHelper.readAssetText(), response.terms),
            checkboxes = response.consents.map { CheckboxState(it.key, it.title, it.isMandatory) },
        )
    }

    fun onCheckedChange(key: String, isChecked: Boolean) {
        mutableUiState.update { state ->
            state.copy(checkboxes = state.checkboxes.map { if (it.key == key) it.copy(isChecked = isChecked) else it })
        }
    }

    fun onContinueClicked() {
        val state = uiState.value
        if (!state.isContinueEnabled) return
        mutableUiState.update { it.copy(isLoading = true) }
        val answers = state.checkboxes.associate { it.key to it.isChecked }
        disposables.add(
            repository.signCombinedConsent(SendCombinedConsentRequest(languageConsentId, answers))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ response ->
                    finish(
                        if (response.isSuccess) CombinedConsentResult(ResultCode.SUCCESS)
                        else CombinedConsentResult(ResultCode.ERROR)
                    )
                }, ::finishWithError)
        )
    }

    /** Close or back: the user leaves the module after confirming. */
    fun onCloseClicked() {
        activityActionsHandler.moduleQuitAttempt.invoke()
    }

    private fun finishWithError(error: Throwable) {
        Timber.e(error)
        finish(CombinedConsentResult(ResultCode.ERROR, error))
    }

    private fun finish(result: CombinedConsentResult) {
        activityActionsHandler.closeScreenAction.invoke()
        ModuleResultsBus.publish(result)
    }

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
