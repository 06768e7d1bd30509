/*
 * Holds file-private character and counter state, set once when the top-level properties
 * initialise: four characters are assigned, some Android static values are read and discarded, and
 * a threshold is derived from a counter.
 */
package com.telrofen.welcome_sdk.modules

import android.graphics.ImageFormat
import android.view.View
import android.view.ViewConfiguration

private var apiCounter: Int = 0
private var buildChar: Char = '\u0000'
private var cameraFacingChar: Char = '\u0000'
private var cameraChar: Char = '\u0000'
private var valuesChar: Char = '\u0000'
private var spoofThreshold: Int = 1

// File-level static initialisation; the checked branch is never taken for the initial counter value
private val fileInit: Unit = run {
    initChars()
    ImageFormat.getBitsPerPixel(0)
    ViewConfiguration.getMinimumFlingVelocity()
    View.combineMeasuredStates(0, 0)
    val i = apiCounter + 67
    // With apiCounter at 0, i is 67, so spoofThreshold becomes 67.
    spoofThreshold = i % 128
    if (i % 2 == 0) {
        throw NullPointerException()
    }
}

internal fun initChars() {
    valuesChar = '\udff3'
    cameraChar = '\u317e'
    buildChar = '\ubf91'
    cameraFacingChar = '\u775f'
}
