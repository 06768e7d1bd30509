/*
 * Returns true for errors that isBadRequestError recognises or that are MissingFileException
 * instances, and false for every other throwable.
 */
package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.exceptions.MissingFileException
import com.telrofen.welcome_sdk.commons.extensions.isBadRequestError

internal object SyncModuleErrorFilter : Function1<Throwable, Boolean> {
    override fun invoke(error: Throwable): Boolean {
        return error.isBadRequestError() || error is MissingFileException
    }
}
