package com.telrofen.welcome_sdk.ui.tutorial

import android.os.Process
import android.view.View

// Rolling state counters
private var stepCounter = 1
private var tableKey: Char = '\u0000'
private var charTable: CharArray? = null
private var stepIndex = 0

/**
 * Runs once when the file is first loaded. It fills the table, then sets stepIndex from
 * stepCounter: 1 + 9 = 10.
 */
private val initialized: Unit = run {
    initCharTable()
    View.combineMeasuredStates(0, 0)
    Process.getGidForName("")
    val next = stepCounter + 9
    stepIndex = next % 128
    val parity = next % 2
}

// Encoded character table and its key
internal fun initCharTable() {
    // The table and tableKey are set only here, so both must be set before either is read.
    charTable = charArrayOf(
        '\u6c40', '\u6c78', '\u6c54', '\u6c79', '\u6c7a', '\u6c74', '\u6c65', '\u6c44',
        '\u6c60', '\u6c46', '\u6c75', '\u6c62', '\u6c6f', '\u6c73', '\u6c7f', '\u6c59', '\u6c66', '\u6c72',
        '\u6c45', '\u6c64', '\u6c7e', '\u6c47', '\u6c6d', '\u6c63', '\u6c7b'
    )
    tableKey = '\u599e'
}
