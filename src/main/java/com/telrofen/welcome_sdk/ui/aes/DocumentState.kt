/*
 * Pairs a document with whether it is signed, unsigned by default.
 */
package com.telrofen.welcome_sdk.ui.aes

import com.telrofen.welcome_sdk.data.remote.beans.Document

data class DocumentState(
    val document: Document,
    val signed: Boolean = false
)
