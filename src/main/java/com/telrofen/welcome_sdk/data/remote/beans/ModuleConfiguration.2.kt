/*
 * Sets private static state once, on first use of the companion: counters and read positions get
 * start values, a helper runs, then a char table and a long key are filled.
 */
package com.telrofen.welcome_sdk.data.remote.beans

import java.nio.ByteBuffer

abstract class ModuleConfiguration {
    companion object Companion {
        private var stateCounter = 1
        private var counterB: Int
        private var bufferStart: Int
        private var bufferStep: Int
        private var readIndex: Int
        private var readStep: Int
        private var charTable: CharArray

        private var charKey: Long
        init{
            counterB = 0
            // Runs before the next four fields are set, so their start values override anything it
            // writes to them.
            initStatics()
            bufferStart = 0
            bufferStep = 1
            readIndex = 0
            readStep = 1
            // 1273 chars, each packed as two bytes of the string
            val cs = CharArray(1273)
            // ISO-8859-1 turns each char into one byte, and asCharBuffer joins the byte pairs in
            // big-endian order.
            ByteBuffer.wrap(""
                    .toByteArray(charset("ISO-8859-1"))).asCharBuffer().get(cs, 0, 1273)
            charTable = cs
            charKey = -2593889031447000131L
        }
    }
}
