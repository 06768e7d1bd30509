package com.telrofen.welcome_sdk.ui.selfie_result

import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.telrofen.welcome_sdk.ui.BasePresenter
import com.telrofen.welcome_sdk.ui.BaseView
import io.reactivex.Completable

interface FaceMatchContract {

    /** What the screen shows before the match: the selfie and the faces it is matched with. */
    data class ViewState(
        val selfiePath: String,
        val idFacePaths: List<String>,
    )

    interface View : BaseView {
        fun showInitialViewState(state: ViewState)

        fun updateViews(state: ViewState)

        /** Runs the match animation; completes when it ends. */
        fun startAnimation(): Completable

        fun showResultAnimationMode(result: FaceMatchResult)

        fun showResultSubmitOnlyMode(result: FaceMatchResult)

        fun showLivenessCheckResult(isLive: Boolean)

        fun showProgressWithoutAnimation(withoutAnimation: Boolean)
    }

    interface Presenter : BasePresenter
}
