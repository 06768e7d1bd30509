package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.Name
import com.telrofen.welcome_sdk.modules.ProcessId
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.IdValidationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.camera.id_validation.ProcessIdActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A flow's ProcessId module as IncodeWelcome runs it: its screen (checked by the intent, as its onCreate builds the
 * base graph, which needs the hidden strings), then the result the screen publishes on the ID process bus.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProcessIdFlowTest : WelcomeFlowTestBase(loopbackRepository = true) {

    private val validations = mutableListOf<IdValidationResult>()

    private val listener = object : RecordingListener() {
        override fun onIdValidationCompleted(idValidationResult: IdValidationResult) { validations.add(idValidationResult) }
    }

    @Test
    fun processIdOpensItsScreenForTheCategoryAndItsResultMovesTheFlowOn() {
        val flow = FlowConfig.Builder().addModule(ProcessId.Builder().setIdCategory(IdCategory.SECOND).build()).addModule(Name()).build()
        welcome.handleModules(app, flow, listener)

        val screen = startedIntentOf(ProcessIdActivity::class.java)
        @Suppress("DEPRECATION")
        assertEquals(IdCategory.SECOND, screen.getSerializableExtra(ProcessIdActivity.EXTRA_ID_CATEGORY))

        val ocrData = IncodeWelcome.OCRData(fullName = "Ana Ruiz")
        welcome.idProcessBus.onNext(IdProcessResult(ResultCode.SUCCESS, ocrData))

        assertSame(ocrData, validations.single().ocrData)
        assertEquals(emptyList<String>(), calls)
        assertEquals(Modules.NAME_CAPTURE, welcome.currentModule?.module)
    }
}
