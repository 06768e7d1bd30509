package com.telrofen.welcome_sdk.ui.camera.id_validation

/**
 * Processing of the scanned ID: the presenter asks the server to process it, optionally shows the
 * ID summary, and publishes the result.
 */
interface ProcessIdContract {

    interface View

    interface Presenter {
        fun onDestroy()
        fun setEnableIdSummaryScreen(enableIdSummaryScreen: Boolean)
        fun processId(isSecondId: Boolean)
        fun publishResult()
    }
}
