package com.telrofen.welcome_sdk.data.local

/**
 * The sex printed on an ID, as the ID info screen keeps it in its model: the document's one-letter code.
 */
enum class IdInfoSex(val value: String) {
    MALE("M"),
    FEMALE("F")
}
