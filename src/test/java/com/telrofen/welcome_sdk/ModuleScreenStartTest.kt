package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.commons.exceptions.MissingNfcDependencyException
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.remote.beans.ResponseConsent
import com.telrofen.welcome_sdk.data.remote.beans.ResponseFlowConfiguration
import com.telrofen.welcome_sdk.listeners.IdScanListener
import com.telrofen.welcome_sdk.modules.AES
import com.telrofen.welcome_sdk.modules.BaseModule
import com.telrofen.welcome_sdk.modules.CustomWatchlist
import com.telrofen.welcome_sdk.modules.DocumentScan
import com.telrofen.welcome_sdk.modules.FaceMatch
import com.telrofen.welcome_sdk.modules.GlobalWatchlist
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.modules.MachineLearningConsent
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.modules.Name
import com.telrofen.welcome_sdk.modules.NfcScan
import com.telrofen.welcome_sdk.modules.Phone
import com.telrofen.welcome_sdk.modules.SelfieScan
import com.telrofen.welcome_sdk.modules.UserConsent
import com.telrofen.welcome_sdk.results.BaseResult
import com.telrofen.welcome_sdk.results.CustomWatchlistResult
import com.telrofen.welcome_sdk.results.DocumentValidationResult
import com.telrofen.welcome_sdk.results.FaceMatchResult
import com.telrofen.welcome_sdk.results.IdScanResult
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.ui.aes.AESActivity
import com.telrofen.welcome_sdk.ui.bio_consent.BiometricConsentActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.ValidationActivity
import com.telrofen.welcome_sdk.ui.camera.qr_code.QRCodeScanTipsActivity
import com.telrofen.welcome_sdk.ui.custom_watchlist.CustomWatchlistActivity
import com.telrofen.welcome_sdk.ui.global_watchlist.GlobalWatchlistActivity
import com.telrofen.welcome_sdk.ui.ml_consent.MachineLearningConsentActivity
import com.telrofen.welcome_sdk.ui.name.NameActivity
import com.telrofen.welcome_sdk.ui.phone_number.PhoneNumberActivity
import com.telrofen.welcome_sdk.ui.selfie_result.FaceMatchActivity
import com.telrofen.welcome_sdk.ui.tutorial.IDTypeChooserActivity
import com.telrofen.welcome_sdk.ui.tutorial.IDTypeChooserPresenter
import com.telrofen.welcome_sdk.ui.tutorial.TutorialSelfieActivity
import com.telrofen.welcome_sdk.ui.user_consent.UserConsentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The screen each module of a flow opens, with the settings of the module that the screen reads. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ModuleScreenStartTest : WelcomeFlowTestBase() {

    @Test
    fun screensAreToldTheSettingsOfTheirModule() {
        val flow = FlowConfig.Builder().addModule(Phone.Builder().setOtpVerificationEnabled(true).build())
            .addModule(AES.Builder().setUploadDocument(true).build()).build()
        welcome.handleModules(app, flow, RecordingListener())

        val phone = startedIntentOf(PhoneNumberActivity::class.java)
        assertTrue(phone.getBooleanExtra(PhoneNumberActivity.EXTRA_VERIFY_PHONE, false))

        ModuleResultsBus.publish(BaseResult(ResultCode.SUCCESS))
        val aes = shadowOf(app).nextStartedActivity
        assertEquals(AESActivity::class.java.name, aes.component?.className)
        assertTrue(aes.getBooleanExtra(AESActivity.EXTRA_UPLOAD_DOCUMENT, false))
    }

    @Test
    fun eachWatchlistOpensItsOwnScreenAndListensOnItsOwnBus() {
        val flow = FlowConfig.Builder().addModule(CustomWatchlist()).addModule(GlobalWatchlist()).build()
        welcome.handleModules(app, flow, RecordingListener())
        assertTrue(CustomWatchlistActivity::class.java.name in startedScreens())

        welcome.customWatchlistBus.onNext(CustomWatchlistResult(ResultCode.SUCCESS, true))

        assertEquals(Modules.WATCHLIST, welcome.currentModule?.module)
        assertEquals(GlobalWatchlistActivity::class.java.name, nextScreen())
    }

    @Test
    fun faceMatchOpensItsScreenWithItsMatchTypeAndItsResultMovesTheFlowOn() {
        val flow = FlowConfig.Builder().addModule(FaceMatch.Builder().setMatchType(FaceMatch.MatchType.NFC_SELFIE).build())
            .addModule(Name()).build()
        welcome.handleModules(app, flow, RecordingListener())

        val faceMatch = startedIntentOf(FaceMatchActivity::class.java)
        assertEquals(FaceMatch.MatchType.NFC_SELFIE, faceMatch.getSerializableExtra(FaceMatchActivity.EXTRA_MATCH_TYPE))

        welcome.faceMatchBus.onNext(FaceMatchResult(ResultCode.SUCCESS, faceMatchConfidence = 0.9))

        assertEquals(Modules.NAME_CAPTURE, welcome.currentModule?.module)
        assertEquals(NameActivity::class.java.name, nextScreen())
    }

    /** Whether [block] got as far as [screen]'s own start (or [method]), which stops by rule at a hidden string. */
    private fun reachesOwnStartOf(screen: Class<*>, method: String = "start", block: () -> Unit): Boolean = try {
        block()
        false
    } catch (e: Throwable) {
        e.stackTrace.any { it.className.startsWith(screen.name) && it.methodName == method }
    }

    @Test
    fun qrScanOpensItsTipsScreen() {
        welcome.handleModules(app, FlowConfig.Builder().addModule(BaseModule(Modules.QR_SCAN)).build(), RecordingListener())
        assertTrue(QRCodeScanTipsActivity::class.java.name in startedScreens())
    }

    @Test
    fun documentScanOpensTheDocumentCameraWhoseResultGoesToTheFlow() {
        val results = ModuleResultsBus.getResults().test()
        val captured = DocumentValidationResult(ResultCode.SUCCESS)
        Robolectric.buildActivity(ValidationActivity::class.java).get().onDocumentValidationCompleted(captured)
        results.assertValue(captured)

        assertTrue(reachesOwnStartOf(ValidationActivity::class.java) {
            welcome.handleModules(app, FlowConfig.Builder().addModule(DocumentScan()).build(), RecordingListener())
        })
    }

    @Test
    fun nfcScanOpensTheIdChooserForNfcAndEndsWithTheMissingDependencyWhenNoNfcScreenLoads() {
        assertTrue(reachesOwnStartOf(IDTypeChooserActivity::class.java) {
            welcome.handleModules(app, FlowConfig.Builder().addModule(NfcScan()).build(), RecordingListener())
        })
        val chooser = Robolectric.buildActivity(IDTypeChooserActivity::class.java).get()
        chooser.mPresenter = IDTypeChooserPresenter(IncodeWelcomeRepository(null, null), chooser)
        assertTrue(reachesOwnStartOf(MissingNfcDependencyException::class.java, "<init>") {
            IDTypeChooserActivity.launchNfcScan(arrayOf(chooser), 0, 0, 0)
        })
    }

    @Test
    fun consentScreensAreStartedWithTheConsentTheyShow() {
        val userConsent = UserConsent.Builder().setTitle("Terms").setContent("Terms text").build()
        assertTrue(reachesOwnStartOf(UserConsentActivity::class.java) {
            welcome.handleModules(app, FlowConfig.Builder().addModule(userConsent).build(), RecordingListener())
        })
        assertTrue(reachesOwnStartOf(MachineLearningConsentActivity::class.java) {
            welcome.handleModules(app, FlowConfig.Builder().addModule(MachineLearningConsent.Builder().build()).build(), RecordingListener())
        })

        welcome.setBiometricConsentContent(ResponseConsent("consent-1", "Biometrics", "Biometrics text"))
        val scan = IdScan.Builder().build()
        val idScanListener = object : IdScanListener {
            override fun onIdFrontCompleted(frontIdScanResult: IdScanResult) {}
            override fun onIdBackCompleted(backIdScanResult: IdScanResult) {}
            override fun onError(error: Throwable) {}
            override fun onUserCancelled() {}
        }
        assertTrue(reachesOwnStartOf(BiometricConsentActivity::class.java) {
            welcome.startBiometricConsent(app, "interview-1", RecordingListener(), FlowConfig.Builder().addModule(scan).build(),
                scan, idScanListener, IdScanResult())
        })
    }

    @Test
    fun selfieTutorialShowsTheAgeAssuranceTheSessionsFlowAsksFor() {
        welcome.setServerConfiguration(ResponseFlowConfiguration().copy(ageAssurance = true))
        try {
            welcome.handleModules(app, FlowConfig.Builder().addModule(SelfieScan.Builder().build()).build(), RecordingListener())
            assertTrue(startedIntentOf(TutorialSelfieActivity::class.java).getBooleanExtra(TutorialSelfieActivity.EXTRA_AGE_ASSURANCE_UX, false))
        } finally {
            welcome.setServerConfiguration(ResponseFlowConfiguration())
        }
    }
}
