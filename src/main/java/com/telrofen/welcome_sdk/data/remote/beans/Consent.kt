package com.telrofen.welcome_sdk.data.remote.beans

/** One consent of a combined consent: its key, the text shown and whether it must be given. */
data class Consent(
    val key: String,
    val title: String,
    val isMandatory: Boolean
)
