package com.telrofen.welcome_sdk.ui

import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.results.BaseResult
import io.reactivex.subjects.Subject

/**
 * Presenter of a module screen: it holds the screen's view and hands the module's result on,
 * either to the module's own bus or to the shared module results bus.
 */
abstract class BaseModulePresenter(protected val mView: BaseView) {

    fun <R : BaseResult> publishResult(resultSubject: Subject<R>, result: R) {
        resultSubject.onNext(result)
    }

    fun publishResultOnModuleBus(result: BaseResult) {
        ModuleResultsBus.publish(result)
    }
}
