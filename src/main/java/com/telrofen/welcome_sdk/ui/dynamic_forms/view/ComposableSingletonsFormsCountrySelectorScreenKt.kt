/*
 * Holds four composable lambdas that are each created once, when the object initialises, through
 * composableLambdaInstance with a fixed key and the tracked flag set to false. Getters hand them
 * out as Function2<Composer, Int, Unit>, and two properties expose lambda2 and lambda4 as
 * no-argument composables. Every getter also updates the shared counters initFlags and flagIndex
 * modulo 128. The parity of those counters decides whether getter 1, 3 or 4 returns its lambda.
 */
package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@OptIn(ComposeCompilerApi::class)
object `ComposableSingletons$FormsCountrySelectorScreenKt` {
    private var initFlags = 1

    /**
     * The integer is the key that identifies this lambda's group to the Composer. The other three
     * lambdas each get a key of their own.
     */
    private val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(-686287933, false, ComposableSingletonsFormsCountrySelectorScreenKt1) as Function2<Composer, Int, Unit>

    private val lambda2: Function2<Composer, Int, Unit> = composableLambdaInstance(2133812597, false, FormsCountrySelectorScreenLambda) as Function2<Composer, Int, Unit>

    private val lambda3: Function2<Composer, Int, Unit> = composableLambdaInstance(-312764741, false, ComposableSingletonsFormsCountrySelectorScreenKt3) as Function2<Composer, Int, Unit>

    private val lambda4: Function2<Composer, Int, Unit> = composableLambdaInstance(1580995968, false, ComposableSingletonsFormsCountrySelectorScreenKt4) as Function2<Composer, Int, Unit>

    private var flagIndex = 0

    // The search field's placeholder and container, as the country picker's decoration box takes them.
    val lambda_2: @Composable () -> Unit
        get() = lambda2 as @Composable () -> Unit

    /**
     * Returns the same instance as getLambda_4. The cast works because a no-argument composable
     * lambda is compiled as a Function2 taking the Composer and the changed flags.
     */
    val lambda_4: @Composable () -> Unit
        get() = lambda4 as @Composable () -> Unit

    /**
     * With initFlags at 1, step is 18, so flagIndex starts at 18.
     */
    init {
        val step = initFlags + 17
        flagIndex = step % 128
    }

    /**
     * With initFlags at 1, step is 2, which is even, so lambda1 is returned and flagIndex becomes
     * 2.
     */
    fun `getLambda_1$onboard_recogKitFullRelease`(): Function2<Composer, Int, Unit> {
        val step = initFlags + 1
        flagIndex = step % 128
        if (step % 2 != 0) {
            throw NullPointerException()
        }
        return lambda1
    }

    fun `getLambda_2$onboard_recogKitFullRelease`(): Function2<Composer, Int, Unit> {
        val maskThreshold = initFlags
        val step = maskThreshold + 53
        flagIndex = step % 128
        val lambda = lambda2
        val nextStep = maskThreshold + 15
        flagIndex = nextStep % 128
        return lambda
    }

    /**
     * Starting from flagIndex 18, step is 49 and initFlags becomes 49. Because 49 is odd, lambda3
     * is returned.
     */
    fun `getLambda_3$onboard_recogKitFullRelease`(): Function2<Composer, Int, Unit> {
        val step = flagIndex + 31
        initFlags = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return lambda3
    }

    fun `getLambda_4$onboard_recogKitFullRelease`(): Function2<Composer, Int, Unit> {
        val step = flagIndex + 31
        initFlags = step % 128
        if (step % 2 == 0) {
            throw NullPointerException()
        }
        return lambda4
    }
}
