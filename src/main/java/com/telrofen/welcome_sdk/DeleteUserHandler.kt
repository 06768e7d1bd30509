/*
 * Turns a delete-user ResponseSuccess into a call on the optional listener: onSuccess when
 * isSuccess is true, otherwise onError with SERVER_ERROR.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.remote.beans.ResponseSuccess

internal class DeleteUserHandler(private val listener: IncodeWelcome.DeleteUserListener?) : (ResponseSuccess) -> Unit {
    override fun invoke(result: ResponseSuccess) {
        handleResult(result)
    }

    private fun handleResult(result: ResponseSuccess) {
        // With a null listener the result is dropped silently.
        listener?.let {
            if (result.isSuccess)
                listener.onSuccess()
            else
                listener.onError(IncodeWelcome.DeleteUserError.SERVER_ERROR)
        }
    }
}
