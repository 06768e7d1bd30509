package com.telrofen.welcome_sdk

import android.app.Application
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.Name
import com.telrofen.welcome_sdk.modules.ProcessId
import com.telrofen.welcome_sdk.results.IdProcessResult
import com.telrofen.welcome_sdk.results.IdValidationResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.camera.id_validation.ProcessIdActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A flow's ProcessId module as IncodeWelcome runs it: its screen (checked by the intent, as its onCreate builds the
 * base graph, which needs the hidden strings), then the result the screen publishes on the ID process bus.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProcessIdFlowTest {

    private lateinit var app: Application
    private lateinit var loopback: LoopbackRepository
    private val welcome = IncodeWelcome.getInstance()
    private val validations = mutableListOf<IdValidationResult>()

    private val listener = object : IncodeWelcome.OnboardingListener() {
        override fun onIdValidationCompleted(idValidationResult: IdValidationResult) { validations.add(idValidationResult) }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        welcome.init(app, "http://127.0.0.1:8080/", "key")
        loopback = LoopbackRepository(app)
    }

    @After
    fun tearDown() {
        welcome.clearStoredOnboardingState()
        loopback.close()
    }

    @Test
    fun processIdOpensItsScreenForTheCategoryAndItsResultMovesTheFlowOn() {
        val flow = FlowConfig.Builder().addModule(ProcessId.Builder().setIdCategory(IdCategory.SECOND).build()).addModule(Name()).build()
        welcome.handleModules(app, flow, listener)

        val screen = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == ProcessIdActivity::class.java.name }
        @Suppress("DEPRECATION")
        assertEquals(IdCategory.SECOND, screen.getSerializableExtra(ProcessIdActivity.EXTRA_ID_CATEGORY))

        val ocrData = IncodeWelcome.OCRData(fullName = "Ana Ruiz")
        welcome.idProcessBus.onNext(IdProcessResult(ResultCode.SUCCESS, ocrData))

        assertEquals(1, validations.size)
        assertSame(ocrData, validations[0].ocrData)
        assertEquals(Modules.NAME_CAPTURE, welcome.currentModule?.module)
    }
}
