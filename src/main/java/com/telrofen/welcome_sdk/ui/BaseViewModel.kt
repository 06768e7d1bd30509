/*
 * Base for view models that emit module results: publishResult pushes a result into a
 * caller-supplied Rx subject, then latches a shared boolean flow to true, which observers read
 * through moduleResultProcessedState. The flag starts false, and nothing shown here resets it.
 */
package com.telrofen.welcome_sdk.ui

import androidx.lifecycle.ViewModel
import com.telrofen.welcome_sdk.results.BaseResult
import io.reactivex.subjects.Subject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

abstract class BaseViewModel : ViewModel() {
    /**
     * Only publishResult writes this; everyone else sees it through the read-only state.
     */
    private val mutableState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    private var toggleA = 1

    private var toggleB = 0

    private val state: StateFlow<Boolean> = mutableState
    val moduleResultProcessedState: StateFlow<Boolean>
        get() = run {
            val current = toggleA
            val next = current + 79
            toggleB = next % 128
            val result = state
            val following = toggleB + 117
            toggleA = following % 128
            if (following % 2 == 0) {
                throw NullPointerException()
            }
            return@run result
        }

    fun <R : BaseResult> publishResult(resultSubject: Subject<R>, result: R) {
        val current = toggleA
        val next = current + 67
        toggleB = next % 128
        // The result is emitted before the flag is set, so the flag turns true only after onNext
        // returns.
        resultSubject.onNext(result)
        // Mark the module result as processed
        do {
            val previous = mutableState.value
        } while (!mutableState.compareAndSet(previous, true))
        val stored = toggleB
        val following = stored + 81
        toggleA = following % 128
    }
}
