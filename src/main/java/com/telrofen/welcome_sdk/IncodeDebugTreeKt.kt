/*
 * Holds file-level state whose one-time initialiser assigns a fixed seed and steps a counter
 * modulo 128.
 */
@file:JvmName("IncodeDebugTreeKt")

package com.telrofen.welcome_sdk

import android.text.TextUtils

private var initCounter = 1

private var seed: Long = 0

private var initCounterB = 0

private fun initSeed() {
    seed = -2453485885591023706L
}

private val initialised: Boolean = run {
    initSeed()
    TextUtils.lastIndexOf("", '0')
    val i = initCounter + 9
    initCounterB = i % 128
    true
}
