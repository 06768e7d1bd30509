package com.telrofen.welcome_sdk.modules

/** The kind of a workflow node the server hands out: a module to run, or where the workflow ends. */
enum class NodeType {
    MODULE,
    CONDITION,
    END,
    UNKNOWN;

    companion object {
        /** The node type the server names, in any case; a type this SDK doesn't know is [UNKNOWN]. */
        @JvmStatic
        fun fromValue(value: String?): NodeType =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: UNKNOWN
    }
}
