/*
 * Holds the string array that FileHelper.loadValues reads from an asset and returns entries by
 * index. load has to run before getSecret, because secrets is lateinit and reading it earlier
 * throws UninitializedPropertyAccessException.
 */
package com.telrofen.welcome_sdk.data.secure

import android.content.Context

import java.io.IOException

object SecretsHolder {

    private var flowState: Int = 1
    private lateinit var secrets: Array<String>
    private var flowToken: Int = 0

    init {
        val next = flowState + 29
        flowToken = next % 128
        val parity = next % 2
    }

    @JvmStatic
    @Throws(
        IOException::class
    )
    fun load(
        context: Context,
        fileName: String
    ) {
        val start = flowState + 103
        flowToken = start % 128
        val startParity = start % 2
        // Each call replaces the entire array with the values from the given file.
        secrets = FileHelper.loadValues(
            context,
            fileName
        )
        val end = flowState + 93
        flowToken = end % 128
        val endParity = end % 2
    }

    @JvmStatic
    fun getSecret(index: Int): String {
        val step = flowState + 59
        flowToken = step % 128
        val parity = step % 2
        // An index outside the loaded array throws ArrayIndexOutOfBoundsException.
        return secrets[index]
    }
}
