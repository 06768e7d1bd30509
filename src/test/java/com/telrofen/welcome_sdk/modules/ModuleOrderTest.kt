package com.telrofen.welcome_sdk.modules

import com.telrofen.welcome_sdk.modules.exceptions.MissingModuleException
import com.telrofen.welcome_sdk.modules.exceptions.ModuleConfigurationException
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModuleOrderTest {

    private val validation = GovernmentValidation.Builder().build()

    @Test
    fun governmentValidationAfterSelfieAndIdIsAccepted() {
        validation.verifyConfiguration(listOf(Modules.ID, Modules.SELFIE, Modules.INE_VALIDATION))
        validation.verifyConfiguration(listOf(Modules.SELFIE, Modules.QR_SCAN, Modules.INE_VALIDATION, Modules.APPROVE))
    }

    @Test
    fun governmentValidationOutOfPlaceIsRejected() {
        assertThrows(ModuleConfigurationException::class.java) {
            validation.verifyConfiguration(listOf(Modules.ID, Modules.INE_VALIDATION, Modules.SELFIE))
        }
        assertThrows(MissingModuleException::class.java) {
            validation.verifyConfiguration(listOf(Modules.SELFIE, Modules.INE_VALIDATION))
        }
        assertThrows(ModuleConfigurationException::class.java) {
            validation.verifyConfiguration(listOf(Modules.INE_VALIDATION, Modules.ID, Modules.SELFIE))
        }
        assertThrows(ModuleConfigurationException::class.java) {
            validation.verifyConfiguration(listOf(Modules.ID, Modules.SELFIE, Modules.APPROVE, Modules.INE_VALIDATION))
        }
    }
}
