package com.telrofen.welcome_sdk.ui.camera.video_selfie

import android.graphics.Color
import android.os.SystemClock
import android.text.TextUtils
import android.view.View

private var byteTable: ByteArray? = null
private var seedA: Int = 0
private var seedC: Int = 0
private var counter = 1
private var seedB: Int = 0
private var counterNext = 0

// Runs the file's static setup in declaration order.
private val tablesInitialized: Unit = run {
    initTables()
    TextUtils.lastIndexOf("", '0')
    SystemClock.elapsedRealtimeNanos()
    TextUtils.lastIndexOf("", '0')
    View.resolveSizeAndState(0, 0, 0)
    Color.green(0)
    val step = counter + 71
    counterNext = step % 128
    val parity = step % 2
}

private fun initTables() {
    seedA = 824697237
    seedB = -524716031
    seedC = -1141920296
    byteTable = ByteArray(0)
}
