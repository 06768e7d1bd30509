package com.telrofen.welcome_sdk.data.remote.beans

/** Which of the user's IDs a module works on: the first one captured or the second. */
enum class IdRank {
    FIRST,
    SECOND;

    companion object {
        /** The rank the server names, in any case; none or an unknown one is the first ID. */
        @JvmStatic
        fun fromValue(value: String?): IdRank = values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: FIRST
    }
}
