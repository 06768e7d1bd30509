/*
 * Adapts an index-taking call to an item-taking delegate: the generic invoke turns its argument
 * into an Int, the typed invoke looks up items[index], and the delegate's result is returned.
 * Companion counters are shared by every instance and stepped on each call.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import kotlin.jvm.internal.Lambda

/** Maps a list index to the result of [delegate] for the item at that index. */
class ItemsInlinedDefault3<W, R>(
    private val delegate: (@ParameterName(name = "p1") W) -> R,
    private val items: List<W>
) : Lambda<R>(1), Function1<Any?, R> {

    override fun invoke(p1: Any?): R {
        val i = flowState + 107
        flowStep = i % 128
        val i1 = i % 2
        // The cast requires a non-null Number. toInt drops any fraction, so 3.9 selects index 3,
        // and a Long above Int range wraps.
        val value = invoke((p1 as Number).toInt())
        val i2 = flowState + 77
        flowStep = i2 % 128
        if (i2 % 2 == 0) {
            throw NullPointerException()
        }
        return value
    }

    operator fun invoke(index: Int): R {
        val i = flowStep + 99
        flowState = i % 128
        val i1 = i % 2
        // A negative index or one not below items.size throws IndexOutOfBoundsException, and the
        // delegate is not called.
        val value = delegate.invoke(items[index])
        val i2 = flowStep + 39
        flowState = i2 % 128
        if (i2 % 2 != 0) {
            val i3 = 95 / 0
        }
        return value
    }

    companion object {
        private var flowStep: Int = 1
        private var flowState: Int = 0
    }
}
