/*
 * Renders bytes as lowercase two-digit hex; for example, byte -1 gives ff.
 */
package com.telrofen.welcome_sdk.commons.extensions

fun ByteArray.toHexString(): String = joinToString(separator = "") { b ->
    String.format("%02x", b)
}
