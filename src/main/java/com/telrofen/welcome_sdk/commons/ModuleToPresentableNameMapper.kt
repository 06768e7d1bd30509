/*
 * Declares a class whose only constructor is private; class initialisation creates one instance
 * through the companion and updates two counters.
 */
package com.telrofen.welcome_sdk.commons

class ModuleToPresentableNameMapper private constructor() {
    companion object {

        @Suppress("INLINE_FROM_HIGHER_PLATFORM")
        @JvmStatic
        private var mark: Int = 1

        @Suppress("INLINE_FROM_HIGHER_PLATFORM")
        @JvmStatic
        private var seed: Int = 0

        init {
            ModuleToPresentableNameMapper()
            // mark is 1 here, so next is 80, seed becomes 80, and the even sum skips the throw.
            val next = mark + 79
            seed = next % 128
            if (next % 2 != 0) {
                throw ArithmeticException("/ by zero")
            }
        }
    }
}
