/*
 * Holds the current ScreenName for observers. It starts as UNUSED, setScreenName replaces it, and
 * stateFlow hands out a read-only StateFlow over the same MutableStateFlow, so collectors see each
 * change. The companion's two counters are updated on every read and write.
 */
package com.telrofen.welcome_sdk.commons

import com.telrofen.welcome_sdk.ScreenName

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class ScreenNameHolder {
    companion object {
        @Suppress("INLINE_FROM_HIGHER_PLATFORM")
        @JvmStatic
        private var mark: Int = 1

        @Suppress("INLINE_FROM_HIGHER_PLATFORM")
        @JvmStatic
        private var seed: Int = 0

         }

    private val mutableState = MutableStateFlow(ScreenName.UNUSED)
    /**
     * Typed as StateFlow so the public getter exposes no mutation methods.
     */
    private val state: StateFlow<ScreenName> = mutableState

    val stateFlow: StateFlow<ScreenName>
        get() {
            val base = seed
            val next = base + 7
            mark = next % 128
            next % 2
            val current = state
            val after = base + 45
            mark = after % 128
            after % 2
            return current
        }

    fun setScreenName(name: ScreenName) {
        val next = mark + 43
        seed = next % 128
        next % 2
        // The lambda ignores the old value, so this is an atomic set; StateFlow skips the emission
        // when the new name equals the current one.
        mutableState.update { name }
        val after = mark + 63
        seed = after % 128
        if (after % 2 != 0) {
            throw ArithmeticException("/ by zero")
        }
    }
}
