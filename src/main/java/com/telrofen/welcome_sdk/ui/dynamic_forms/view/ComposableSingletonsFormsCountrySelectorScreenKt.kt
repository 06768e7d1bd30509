package com.telrofen.welcome_sdk.ui.dynamic_forms.view

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

@OptIn(ComposeCompilerApi::class)
object `ComposableSingletons$FormsCountrySelectorScreenKt` {
    private var initFlags = 1

    private val lambda1: Function2<Composer, Int, Unit> = composableLambdaInstance(-686287933, false, ComposableSingletonsFormsCountrySelectorScreenKt1.instance) as Function2<Composer, Int, Unit>

    private val lambda2: Function2<Composer, Int, Unit> = composableLambdaInstance(2133812597, false, ComposableSingletonsFormsCountrySelectorScreenKt2.instance) as Function2<Composer, Int, Unit>

    private val lambda3: Function2<Composer, Int, Unit> = composableLambdaInstance(-312764741, false, ComposableSingletonsFormsCountrySelectorScreenKt3.instance) as Function2<Composer, Int, Unit>

    private val lambda4: Function2<Composer, Int, Unit> = composableLambdaInstance(1580995968, false, ComposableSingletonsFormsCountrySelectorScreenKt4) as Function2<Composer, Int, Unit>

    private var flagIndex = 0

    init {
        val step = initFlags + 17
        flagIndex = step % 128
    }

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
