/*
 * Singleton function object that takes a sign-document response and currently does nothing with
 * it.
 */
package com.telrofen.welcome_sdk.ui.aes

import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignDocument

internal object StartNetworkCallHandler : (ResponseSignDocument) -> Unit {
    override fun invoke(document: ResponseSignDocument) {
    }
}
