/*
 * Describes the government validation module, which carries one skipAnimation flag passed to the
 * constructor or set through the nested Builder. verifyConfiguration runs three placement checks
 * against the selected module list. The getter, verification and builder methods also advance
 * counters kept in private companion objects, and the starting values of those counters decide
 * which branches run.
 */
package com.telrofen.welcome_sdk.modules

import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException

/**
 * configure government validation module of Welcome SDK
 *
 * @param skipAnimation option to skip the animation during flow
 */
public class GovernmentValidation(
    skipAnimation: Boolean = false
) : BaseModule(module = Modules.INE_VALIDATION) {

    public val skipAnimation: Boolean = skipAnimation
        get() {
            // Counter bookkeeping; the checked branches are never taken
            val i = buildCounter + 47
            apiCounter = i % 128
            if (i % 2 != 0) {
                throw NullPointerException()
            }
            // With buildCounter at 39, i is 86 and j is 116, both even, so the stored flag is
            // returned.
            val result = field
            val j = buildCounter + 77
            apiCounter = j % 128
            if (j % 2 != 0) {
                4 / 0
            }
            return result
        }

    @Throws(ModuleConfigurationException::class)
    override fun verifyConfiguration(modules: List<Modules>) {
        val i = buildCounter + 123
        apiCounter = i % 128
        // The checks run in this order, and an exception from any one of them stops the rest, so
        // the first misplaced module is the one reported.
        verifyAddAndProcessDataNotAfterApprove(modules)
        verifyIfAfter(modules, Modules.SELFIE)
        verifyIfAfterEither(modules, Modules.ID, Modules.QR_SCAN)
        val j = buildCounter + 65
        apiCounter = j % 128
        // From buildCounter 39, j is 104, which is even.
        if (j % 2 != 0) {
            throw NullPointerException()
        }
    }

    /** Builder for `GovernmentValidation` configuration */
    public class Builder {
        /**
         * Stays false unless setSkipAnimation is called before build.
         */
        private var skipAnimation: Boolean = false

        /**
         * set optional flag to skip animations throughout the flow.
         *
         * @param skipAnimation skips animation throughout flow if enabled
         */
        public fun setSkipAnimation(skipAnimation: Boolean): Builder {
            // While apiCounter is still 54, i is 121 and then j is 206, so this is returned.
            val i = apiCounter + 67
            builderCounter = i % 128
            this.skipAnimation = skipAnimation
            val j = builderCounter + 85
            apiCounter = j % 128
            if (j % 2 != 0) {
                51 / 0
            }
            return this
        }

        public fun build(): GovernmentValidation {
            val validation = GovernmentValidation(skipAnimation)
            val i = apiCounter + 81
            builderCounter = i % 128
            // i is odd both while apiCounter is 54 (135) and after one setSkipAnimation call
            // (159).
            if (i % 2 == 0) {
                throw NullPointerException()
            }
            return validation
        }

        /**
         * All Builder instances share these counters, so their values depend on earlier calls on
         * any builder.
         */
        private companion object {
            private var builderCounter: Int = 1
            private var apiCounter: Int = 0

            init {
                val i = 1 + 53
                apiCounter = i % 128
            }
        }
    }

    private companion object {
        private var apiCounter: Int = 0
        private var buildCounter: Int = 1

        init {
            // 39 is odd, so the division below is skipped.
            buildCounter = 39 % 128
            if (39 % 2 == 0) {
                93 / 0
            }
        }
    }
}
