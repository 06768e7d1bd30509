package com.telrofen.welcome_sdk.results

/**
 * Result of one SDK module: handed to the module's bus and to the module results bus.
 * The screens set the code and the error while a scan runs, so both stay writable.
 */
open class BaseResult @JvmOverloads constructor(
    @JvmField var resultCode: ResultCode,
    @JvmField var error: Throwable? = null,
)
