package com.telrofen.welcome_sdk.ui.qes

import com.telrofen.welcome_sdk.data.remote.beans.ResponseSignDocument

// Callback that ignores the signed document response.
internal object StartNetworkCallHandler : Function1<ResponseSignDocument, Unit> {
    override fun invoke(value: ResponseSignDocument) {
    }
}
