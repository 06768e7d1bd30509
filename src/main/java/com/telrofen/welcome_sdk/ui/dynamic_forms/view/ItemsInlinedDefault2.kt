/*
 * Adapts an index-taking call to an item-taking delegate. The generic invoke converts its argument
 * to an Int index, the typed invoke fetches items[index], and the delegate's result is returned
 * unchanged. The counters live in the companion and are shared by all instances.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import kotlin.jvm.internal.Lambda

/** Maps a list index to the result of [delegate] for the item at that index. */
class ItemsInlinedDefault2<W, R>(
    private val delegate: (@ParameterName(name = "p1") W) -> R,
    private val items: List<W>
) : Lambda<R>(1), Function1<Any?, R> {

    override fun invoke(p1: Any?): R {
        val i = flowStep + 71
        flowState = i % 128
        val i1 = i % 2
        // Any boxed Number is accepted, and toInt truncates: for example, 2.7 becomes index 2.
        val value = invoke((p1 as Number).toInt())
        val i2 = flowState + 65
        flowStep = i2 % 128
        val i3 = i2 % 2
        return value
    }

    operator fun invoke(index: Int): R {
        val i1 = flowStep + 125
        flowState = i1 % 128
        val i2 = i1 % 2
        // An index outside 0 until items.size throws IndexOutOfBoundsException before the delegate
        // runs.
        val value = delegate.invoke(items[index])
        val i3 = flowStep + 53
        flowState = i3 % 128
        val i4 = i3 % 2
        return value
    }

    companion object {
        private var flowStep: Int = 1
        private var flowState: Int = 0
    }
}
