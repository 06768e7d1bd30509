package com.telrofen.welcome_sdk.commons.httpinterceptors

import android.graphics.Color
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewConfiguration

private var flowCounter = 1
private var seed = 0
private var flowState: Int = run {
    initSeed()
    TypedValue.complexToFraction(0, 0.0f, 0.0f)
    CdmaCellLocation.convertQuartSecToDecDegrees(0)
    ViewConfiguration.getKeyRepeatTimeout()
    TextUtils.indexOf("", '0', 0, 0)
    Color.argb(0, 0, 0, 0)
    ViewConfiguration.getEdgeSlop()
    val step = flowCounter + 1
    val state = step % 128
    step % 2
    state
}

internal fun initSeed() {
    seed = -778713829
}

/**
 * Entry to this file's routines by selector, as its callers pass it; the route they take makes a
 * fresh random IV of args[0] bytes.
 */
internal fun dispatchExchange(args: Array<Any?>, id: Int, mask: Int, stamp: Int): Any {
    val iv = ByteArray(args[0] as Int)
    java.security.SecureRandom().nextBytes(iv)
    return iv
}
