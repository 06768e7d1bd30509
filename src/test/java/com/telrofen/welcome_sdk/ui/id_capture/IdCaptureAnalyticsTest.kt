package com.telrofen.welcome_sdk.ui.id_capture

import android.content.Context
import androidx.room.Room
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.commons.ScreenNameHolder
import com.telrofen.welcome_sdk.commons.modules.IncodeWelcomeRepositoryModule
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.LocalDataSource
import com.telrofen.welcome_sdk.data.local.LocalDataSource_Factory
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase
import com.telrofen.welcome_sdk.modules.IdScan
import com.telrofen.welcome_sdk.results.InterviewEventResult
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import standin.server.VerificationServerStandIn

/**
 * What the capture screen reports: the screen follows the document side, and the switch to manual
 * capture tells the app and the server which faults auto capture met. (The upload of a side can't
 * run here: IncodeWelcomeRepository.getInterviewId throws on its first call, before the request.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class IdCaptureAnalyticsTest {

    private lateinit var server: VerificationServerStandIn
    private lateinit var database: WelcomeDatabase
    private lateinit var welcomeRepository: IncodeWelcomeRepository
    private lateinit var interviewId: String

    @Before
    fun setUp() {
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        server = VerificationServerStandIn().start()
        val retrofit = Retrofit.Builder()
            .baseUrl(System.getProperty(VerificationServerStandIn.BASE_URL_PROPERTY)!!)
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OkHttpClient())
            .build()
        val services = RetrofitRestApiModule()
        val remote = IncodeWelcomeRepositoryModule(false).provideRemoteDataSource(
            services.providesSmileToOnboardService(retrofit), services.providesVideoConferenceService(retrofit),
            services.providesSmileToOnboardServiceUnsecure(retrofit), services.providesVideoConferenceServiceUnsecure(retrofit)
        )
        val app = RuntimeEnvironment.getApplication()
        database = Room.inMemoryDatabaseBuilder(app, WelcomeDatabase::class.java).allowMainThreadQueries().build()
        val preferences = app.getSharedPreferences("id-capture-test", Context.MODE_PRIVATE)
        val local = LocalDataSource_Factory.create({ app }, { preferences }, { database }).get() as LocalDataSource
        val start = remote.startOnboarding("flow-1", null, null, null, null).blockingFirst()
        local.setToken(start.token)
        interviewId = start.interviewId!!
        welcomeRepository = IncodeWelcomeRepository(local, remote)
    }

    @After
    fun tearDown() {
        server.shutdown()
        database.close()
        RxJavaPlugins.reset()
    }

    @Test
    fun switchToManualCaptureReportsTheFaultsAutoCaptureMet() {
        val screenNameHolder = ScreenNameHolder()
        val analytics = IdCaptureAnalytics(welcomeRepository, screenNameHolder)
        val heard = mutableListOf<InterviewEventResult>()
        val subscription = IncodeWelcome.getInstance().interviewEventResultBus.subscribe { heard.add(it) }

        analytics.trackUIStateUpdateIfNeeded(
            CaptureUiState(),
            CaptureUiState(captureFrameSpec = CaptureUiState.CaptureFrameSpec.from(DocumentType.BACK_ID, false)),
        )
        analytics.storeEventValue("blur")
        analytics.storeEventValue(null)
        analytics.storeEventValue("glare")
        analytics.sendSwitchToManualEvent(DocumentType.BACK_ID, null, IdScan.IdType.ID)
        subscription.dispose()

        assertEquals(com.telrofen.welcome_sdk.ScreenName.BACK_ID_CAMERA_CAPTURE, screenNameHolder.stateFlow.value)
        val switched = heard.single { it.eventName == "switchToManualCaptureBackId" }
        assertEquals(JSONArray(listOf("blur", "glare")).toString(), switched.eventData!!["errorStates"].toString())
        assertEquals("BACK_ID_CAMERA_CAPTURE", switched.eventData!!["screenName"])
    }
}
