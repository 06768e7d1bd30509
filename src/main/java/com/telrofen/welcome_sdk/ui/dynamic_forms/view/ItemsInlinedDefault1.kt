/*
 * Singleton one-argument function that ignores its argument and returns null, delegating from
 * invoke to invokeNull. Two companion-free counters on the object are advanced and tested for
 * parity on each call.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import kotlin.jvm.internal.Lambda

/** Item type lambda that always yields null. */
object ItemsInlinedDefault1 : Lambda<Nothing?>(1), Function1<Any?, Nothing?> {
    /**
     * Stored on the singleton, so every caller shares these counters.
     */
    private var flowStep: Int = 1
    private var flowState: Int = 0

    init {
        val i = flowStep + 45
        flowState = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
    }

    override fun invoke(p1: Any?): Nothing? {
        val i = flowStep + 63
        flowState = i % 128
        if (i % 2 != 0) {
            invokeNull(p1)
            throw NullPointerException()
        }
        return invokeNull(p1)
    }

    /**
     * Neither the argument nor the counters affect the value returned.
     */
    fun invokeNull(@Suppress("UNUSED_PARAMETER") it: Any?): Nothing? {
        val step = flowStep
        val i = step + 57
        flowState = i % 128
        val i1 = i % 2
        val i2 = step + 57
        flowState = i2 % 128
        if (i2 % 2 != 0) {
            val i3 = 86 / 0
        }
        return null
    }
}
