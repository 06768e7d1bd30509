package com.telrofen.welcome_sdk.ui

import android.content.Context
import android.os.Looper
import androidx.room.Room
import com.telrofen.welcome_sdk.commons.modules.IncodeWelcomeRepositoryModule
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.LocalDataSource
import com.telrofen.welcome_sdk.data.local.LocalDataSource_Factory
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource
import io.reactivex.plugins.RxJavaPlugins
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import standin.server.VerificationServerStandIn
import java.util.Collections

/**
 * An onboarding session on the loopback server stand-in, and the repository a screen's presenter is given,
 * built from the same data sources the repository component builds it from.
 */
class ScreenServerSession : AutoCloseable {

    val server: VerificationServerStandIn = VerificationServerStandIn().start()
    private val database: WelcomeDatabase
    val local: LocalDataSource
    val remote: RemoteDataSource
    val repository: IncodeWelcomeRepository
    val interviewId: String

    /** Errors that no subscriber took (RxJava hands them to its plugin handler). */
    val undeliveredErrors: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

    init {
        val application = RuntimeEnvironment.getApplication()
        val retrofit = Retrofit.Builder()
            .baseUrl(server.baseUrl())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(OkHttpClient())
            .build()
        val services = RetrofitRestApiModule()
        remote = IncodeWelcomeRepositoryModule(false).provideRemoteDataSource(
            services.providesSmileToOnboardService(retrofit), services.providesVideoConferenceService(retrofit),
            services.providesSmileToOnboardServiceUnsecure(retrofit), services.providesVideoConferenceServiceUnsecure(retrofit)
        )
        database = Room.inMemoryDatabaseBuilder(application, WelcomeDatabase::class.java).allowMainThreadQueries().build()
        val preferences = application.getSharedPreferences("screen-server-session", Context.MODE_PRIVATE)
        local = LocalDataSource_Factory.create({ application }, { preferences }, { database }).get() as LocalDataSource
        val start = remote.startOnboarding("flow-screens", null, null, null, null).blockingFirst()
        interviewId = start.interviewId!!
        local.setToken(start.token)
        repository = IncodeWelcomeRepository(local, remote)
        RxJavaPlugins.setErrorHandler { undeliveredErrors.add(it) }
    }

    val session: VerificationServerStandIn.Session get() = server.session(interviewId)

    /** Runs the main looper until [done] holds (the calls run on Rx's io threads), at most [timeoutMs]. */
    fun awaitMain(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        return done()
    }

    override fun close() {
        RxJavaPlugins.setErrorHandler(null)
        database.close()
        server.shutdown()
    }
}
