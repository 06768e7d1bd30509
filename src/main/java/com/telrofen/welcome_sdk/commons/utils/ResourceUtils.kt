package com.telrofen.welcome_sdk.commons.utils

import android.content.Context

/** The app's texts for the names and values the server sends. */
object ResourceUtils {

    /**
     * The string resource named [prefix] followed by [key] (the server's name for a check or value);
     * [key] itself when there is no such resource.
     */
    @JvmStatic
    fun getTranslatedString(context: Context, prefix: String, key: String): String {
        val id = context.resources.getIdentifier(prefix + key, "string", context.packageName)
        return if (id != 0) context.getString(id) else key
    }
}
