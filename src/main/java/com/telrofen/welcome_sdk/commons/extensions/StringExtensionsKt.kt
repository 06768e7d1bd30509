/*
 * Null-safe callbacks for non-blank or non-empty strings, plus hex parsing.
 */
package com.telrofen.welcome_sdk.commons.extensions

fun String?.whenNotBlank(block: (String) -> Unit): Unit? = this?.takeIf { it.isNotBlank() }?.let(block)

fun String?.ifNotEmpty(block: (String) -> Unit): Unit? = this?.takeIf { it.isNotEmpty() }?.let(block)

/**
 * Each pair of hex digits becomes one byte; for example "0aff" gives [10, -1].
 */
fun String.hexToBytes(): ByteArray = chunked(2).map {
    it.toInt(16).toByte()
}.toByteArray()
