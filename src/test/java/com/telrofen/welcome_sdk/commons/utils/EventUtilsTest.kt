package com.telrofen.welcome_sdk.commons.utils

import android.content.Context
import androidx.room.Room
import com.telrofen.welcome_sdk.IdCategory
import com.telrofen.welcome_sdk.IncodeWelcome
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.commons.modules.IncodeWelcomeRepositoryModule
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.LocalDataSource
import com.telrofen.welcome_sdk.data.local.LocalDataSource_Factory
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.InterviewEventResult
import com.telrofen.welcome_sdk.ui.BaseActivity
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.ValidationState
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import standin.server.VerificationServerStandIn

/** Events as the screens send them: to the app's event listeners and to the loopback server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class EventUtilsTest {

    private lateinit var server: VerificationServerStandIn
    private lateinit var database: WelcomeDatabase
    private lateinit var repository: IncodeWelcomeRepository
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
        val preferences = app.getSharedPreferences("event-utils-test", Context.MODE_PRIVATE)
        val local = LocalDataSource_Factory.create({ app }, { preferences }, { database }).get() as LocalDataSource
        val start = remote.startOnboarding("flow-1", null, null, null, null).blockingFirst()
        local.setToken(start.token)
        interviewId = start.interviewId!!
        repository = IncodeWelcomeRepository(local, remote)
    }

    @After
    fun tearDown() {
        server.shutdown()
        database.close()
        RxJavaPlugins.reset()
    }

    @Test
    fun screenOpenedReachesTheAppAndTheSessionAndBecomesTheCurrentScreen() {
        val heard = mutableListOf<InterviewEventResult>()
        val subscription = IncodeWelcome.getInstance().interviewEventResultBus.subscribe { heard.add(it) }

        EventUtils.sendScreenOpened(repository, ScreenName.EKYC_PROGRESS, Modules.EXTERNAL_VERIFICATION)
        subscription.dispose()

        assertEquals(listOf("screenOpened"), heard.map { it.eventName })
        val sent = server.session(interviewId).events.single()
        assertEquals("screenOpened", sent.get("eventName").asString)
        val data = sent.getAsJsonObject("eventData")
        assertEquals("EKYC_PROGRESS", data.get("screenName").asString)
        assertEquals("EXTERNAL_VERIFICATION", data.get("module").asString)
        assertEquals(ScreenName.EKYC_PROGRESS, repository.currentScreenName)
        assertEquals(Modules.EXTERNAL_VERIFICATION, repository.currentModule)
    }

    @Test
    fun tutorialShownNamesTheScreenItsModuleAndWhichIdItIsFor() {
        val tutorial = object : BaseActivity() {
            override val screenName: ScreenName = ScreenName.TUTORIAL_FRONT_SECOND_ID
            override val module: Modules = Modules.ID
        }

        EventUtils.sendTutorialShownEvent(repository, tutorial, IdCategory.SECOND)

        val sent = server.session(interviewId).events.single()
        assertEquals("tutorialShown", sent.get("eventName").asString)
        val data = sent.getAsJsonObject("eventData")
        assertEquals("TUTORIAL_FRONT_SECOND_ID", data.get("screenName").asString)
        assertEquals("ID", data.get("module").asString)
        assertEquals("SECOND", data.get("idCategory").asString)
    }

    @Test
    fun onlyStatesThatRefuseACaptureAreLogged() {
        assertNull(EventUtils.faceProcessingStateToEvent(FaceProcessingUtils.FaceProcessingState.FACE_DETECTED))
        assertEquals("eyesClosed", EventUtils.faceProcessingStateToEvent(FaceProcessingUtils.FaceProcessingState.EYES_CLOSED))
        assertNull(EventUtils.validationStateToEvent(ValidationState.ID_FRONT_DETECTED))
        assertNull(EventUtils.validationStateToEvent(ValidationState.SCAN_ID_BACK))
        assertEquals("idBackWrongSide", EventUtils.validationStateToEvent(ValidationState.ID_BACK_WRONG_SIDE))
        assertEquals("idFrontBackIdDetected", EventUtils.validationStateToEvent(ValidationState.ID_FRONT_BACK_ID_DETECTED))
    }
}
