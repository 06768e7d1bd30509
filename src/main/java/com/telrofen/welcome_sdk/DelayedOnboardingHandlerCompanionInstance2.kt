/*
 * Supplies a new DelayedOnboardingHandler from a shared singleton function object, and steps two
 * companion counters modulo 128 on every build.
 */
package com.telrofen.welcome_sdk

// Creates a new DelayedOnboardingHandler on each call.
internal class DelayedOnboardingHandlerCompanionInstance2 : () -> DelayedOnboardingHandler {
    companion object {
        // Control-flow counters
        private var stateA: Int = 1
        private var stateB: Int = 0

        @JvmField
        val instance = DelayedOnboardingHandlerCompanionInstance2()

        init {
            val step = stateA + 27
            stateB = step % 128
        }

        private fun buildHandler(): DelayedOnboardingHandler {
            val handler = DelayedOnboardingHandler()
            stateA = (stateB + 9) % 128
            return handler
        }
    }

    /**
     * Builds a new handler on each call, with step = stateA + 105. Only an even step reaches the
     * return. Right after load stateA is 1, so step is 106 and the handler is returned, with
     * stateA ending at (106 + 79) % 128 = 57.
     */
    override fun invoke(): DelayedOnboardingHandler {
        val step = stateA + 105
        stateB = step % 128
        if (step % 2 != 0) {
            buildHandler()
            throw NullPointerException()
        }
        val checkMode = buildHandler()
        stateA = (stateB + 79) % 128
        return checkMode
    }
}
