package com.telrofen.welcome_sdk.commons.extensions

import android.util.Base64

/** The bytes as Base64 text without line breaks. */
fun ByteArray.encodeAsString(): String = Base64.encodeToString(this, Base64.NO_WRAP)

/** The bytes this Base64 text stands for. */
fun String.decodeAsByteArray(): ByteArray = Base64.decode(this, Base64.NO_WRAP)
