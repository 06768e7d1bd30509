package com.telrofen.welcome_sdk.data.remote.beans

/** The kind of value a flow's custom field holds. */
enum class FieldType {
    TEXT,
    NUMBER,
    DATE,
    BOOLEAN;

    companion object {
        /** The type the server names, in any case; an unknown or missing one is plain text. */
        @JvmStatic
        fun fromName(name: String?): FieldType = values().firstOrNull { it.name.equals(name, ignoreCase = true) } ?: TEXT
    }
}
