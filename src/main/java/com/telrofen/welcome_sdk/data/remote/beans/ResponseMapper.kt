package com.telrofen.welcome_sdk.data.remote.beans

import okhttp3.ResponseBody

/** Turns the body of a server answer into the response bean [T]. */
interface ResponseMapper<T> {
    fun map(source: ResponseBody): T
}
