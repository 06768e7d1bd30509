/*
 * Sends each form input's formatted answer through the repository one at a time, blocking on each
 * call, and adds every answer to the view model's answer list. It then switches to the main
 * dispatcher. On the last page it closes the screen and publishes a success or error result; on
 * any other page it moves to the next page by updating the state.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.viewmodel

import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess
import com.telrofen.welcome_sdk.results.DynamicFormQuestionnaireModel
import com.telrofen.welcome_sdk.results.DynamicFormsResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.dynamic_forms.state.FormsInputUiState
import io.reactivex.Single
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * blockingGet waits for each submission, so a caller on the main thread would stall; only the UI
 * steps below switch to dispatcherMain.
 */
internal suspend fun runButtonClick(
    model: DynamicFormsViewModel,
    formInputs: List<FormsInputUiState>
) {
    formInputs.forEach {
        val answer = model.getAnswerApiRequestFormatted(it)
        // A failed submission is stored as the form error; the remaining answers are still sent
        model.repo.submitDynamicForm(
            it.id,
            answer
        )
            .onErrorResumeNext { throwable: Throwable ->
                Timber.w(throwable)
                // Only the latest failure is kept, and this code never clears it, so one failed
                // answer makes the final result ERROR.
                model.error = throwable
                Single.just(
                    ResponseSuccess(
                        false
                    )
                )
            }
            .blockingGet()

        // The answer is recorded even when its submission failed.
        model.formAnswers.add(
            DynamicFormQuestionnaireModel(
                model.repo.interviewId,
                it.id,
                it.questionText,
                it.formInputType,
                DynamicFormQuestionnaireModel.AnswerModel(answer)
            )
        )
    }

    withContext(model.dispatcherMain) {
        // For example, with three pages lastIndex is 2: pages 0 and 1 advance, and page 2
        // finishes.
        if (model.currentPage == model.pages.lastIndex) {
            model.activityActionsHandler.closeScreenAction.invoke()

            val errorOrSuccess =
                if (model.error == null) ResultCode.SUCCESS else ResultCode.ERROR
            model.publishResult(DynamicFormsResult(errorOrSuccess, model.error, answers = model.formAnswers))
        } else {
            model.currentPage += 1
            // Setting the state to the next page is what makes observers show it.
            model._state.value = model.pages[model.currentPage]
        }
    }
}
