package com.telrofen.welcome_sdk.data.remote.beans

import okhttp3.ResponseBody

/** Turns a server answer into its bean; the coroutine network flows hand each call's body to one. */
fun interface ResponseMapper<T> {
    fun map(source: ResponseBody): T
}
