package com.telrofen.welcome_sdk.commons.extensions

import com.telrofen.welcome_sdk.commons.exceptions.NoConnectivityException
import retrofit2.HttpException

/** Whether this failure, or one it was caused by, is the SDK's no-connectivity error. */
fun Throwable.isNoConnectivityException(): Boolean =
    generateSequence(this) { it.cause }.any { it is NoConnectivityException }

/** Whether this is an HTTP error response with the given status [code]. */
fun Throwable.isHttpError(code: Int): Boolean = this is HttpException && this.code() == code

/** Whether this is an HTTP 400 Bad Request error response. */
fun Throwable.isBadRequestError(): Boolean = isHttpError(400)

/** This failure's stack trace, with its causes, as printed. */
fun Throwable.getStackTraceAsString(): String {
    val writer = java.io.StringWriter()
    printStackTrace(java.io.PrintWriter(writer))
    return writer.toString()
}
