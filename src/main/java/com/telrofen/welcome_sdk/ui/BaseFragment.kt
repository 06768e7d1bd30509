package com.telrofen.welcome_sdk.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.telrofen.welcome_sdk.commons.extensions.hideKeyboard

/**
 * Base of the SDK's fragments.
 */
abstract class BaseFragment : Fragment() {

    /** Opens the soft keyboard on [view], which should hold the focus. */
    protected fun showKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Closes the soft keyboard if this fragment's view has it open. */
    protected fun hideKeyboard() {
        view?.hideKeyboard()
    }
}
