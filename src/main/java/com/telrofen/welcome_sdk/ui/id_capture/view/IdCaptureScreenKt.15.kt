@file:JvmName("IdCaptureScreenKt")

package com.telrofen.welcome_sdk.ui.id_capture.view

import java.nio.ByteBuffer

private lateinit var cipherChars: CharArray
private var cipherKey: Long = 0L

// Reads the packed string's bytes as 16-bit chars into the lookup table.
private fun initCipherTables() {
    val chars = CharArray(2452)
    ByteBuffer.wrap(""
            .toByteArray(Charsets.ISO_8859_1)).asCharBuffer().get(chars, 0, 2452)
    cipherChars = chars
    cipherKey = 865274118208621488L
}
