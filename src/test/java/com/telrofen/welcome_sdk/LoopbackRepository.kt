package com.telrofen.welcome_sdk

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.telrofen.welcome_sdk.commons.modules.IncodeWelcomeRepositoryModule
import com.telrofen.welcome_sdk.commons.modules.RetrofitRestApiModule
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository_Factory
import com.telrofen.welcome_sdk.data.local.LocalDataSource
import com.telrofen.welcome_sdk.data.local.LocalDataSource_Factory
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource
import okhttp3.OkHttpClient
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import standin.server.VerificationServerStandIn

/**
 * The session's repository as the repository component builds it (local data on an in-memory database, remote calls
 * to the loopback server stand-in), put in the screens' graph where IncodeWelcome takes it from: the base graph
 * the component hangs on needs the hidden strings.
 */
class LoopbackRepository(application: Application) {
    val server: VerificationServerStandIn = VerificationServerStandIn().start()
    val database: WelcomeDatabase = Room.inMemoryDatabaseBuilder(application, WelcomeDatabase::class.java).build()
    val remote: RemoteDataSource
    val repository: IncodeWelcomeRepository

    init {
        val local = loopbackLocalDataSource(application, database, "loopback-repository")
        remote = loopbackRemoteDataSource(server.baseUrl())
        repository = IncodeWelcomeRepository_Factory.create({ local }, { remote }).get() as IncodeWelcomeRepository
        loadKoinModules(module { single { repository } })
    }

    fun close() {
        database.close()
        server.shutdown()
    }
}

/** The remote data source as the repository component builds it, its calls going to the server stand-in at [baseUrl]. */
fun loopbackRemoteDataSource(baseUrl: String): RemoteDataSource = remoteDataSourceOf(loopbackRetrofit(baseUrl))

/** A Retrofit on a plain client, its calls going to the server stand-in at [baseUrl]. */
fun loopbackRetrofit(baseUrl: String): Retrofit = Retrofit.Builder()
    .baseUrl(baseUrl)
    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
    .client(OkHttpClient())
    .build()

/** The remote data source IncodeWelcomeRepositoryModule makes from RetrofitRestApiModule's services on [retrofit]. */
fun remoteDataSourceOf(retrofit: Retrofit): RemoteDataSource {
    val services = RetrofitRestApiModule()
    return IncodeWelcomeRepositoryModule(false).provideRemoteDataSource(
        services.providesSmileToOnboardService(retrofit), services.providesVideoConferenceService(retrofit),
        services.providesSmileToOnboardServiceUnsecure(retrofit), services.providesVideoConferenceServiceUnsecure(retrofit),
    )
}

/** The local data source as the repository component builds it, on [database] and the preferences named [preferencesName]. */
fun loopbackLocalDataSource(application: Application, database: WelcomeDatabase, preferencesName: String): LocalDataSource {
    val preferences = application.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
    return LocalDataSource_Factory.create({ application }, { preferences }, { database }).get() as LocalDataSource
}
