package com.telrofen.welcome_sdk.ui

import android.os.Looper
import androidx.room.Room
import com.telrofen.welcome_sdk.loopbackLocalDataSource
import com.telrofen.welcome_sdk.loopbackRemoteDataSource
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository
import com.telrofen.welcome_sdk.data.local.LocalDataSource
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource
import io.reactivex.exceptions.CompositeException
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.server.VerificationServerStandIn
import java.util.Collections

/**
 * An onboarding session on the loopback server stand-in, and the repository a screen's presenter is given,
 * built from the same data sources the repository component builds it from. With [ioOnCallingThread], Rx's io
 * work runs on the thread that subscribes, until [close]; as a test's rule it closes after the test.
 */
class ScreenServerSession(
    flowId: String = "flow-screens",
    preferencesName: String = "screen-server-session",
    private val ioOnCallingThread: Boolean = false,
) : ExternalResource(), AutoCloseable {

    val server: VerificationServerStandIn = VerificationServerStandIn().start()
    private val database: WelcomeDatabase
    val local: LocalDataSource
    val remote: RemoteDataSource
    val repository: IncodeWelcomeRepository
    val interviewId: String

    /** Errors that no subscriber took (RxJava hands them to its plugin handler). */
    val undeliveredErrors: MutableList<Throwable> = Collections.synchronizedList(mutableListOf())

    init {
        if (ioOnCallingThread) RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        val application = RuntimeEnvironment.getApplication()
        remote = loopbackRemoteDataSource(server.baseUrl())
        database = Room.inMemoryDatabaseBuilder(application, WelcomeDatabase::class.java).allowMainThreadQueries().build()
        local = loopbackLocalDataSource(application, database, preferencesName)
        val start = remote.startOnboarding(flowId, null, null, null, null).blockingFirst()
        interviewId = start.interviewId!!
        local.setToken(start.token)
        repository = IncodeWelcomeRepository(local, remote)
        RxJavaPlugins.setErrorHandler { undeliveredErrors.add(it) }
    }

    val session: VerificationServerStandIn.Session get() = server.session(interviewId)

    /** Runs the main looper until [done] holds (the calls run on Rx's io threads), at most [timeoutMs]. */
    fun awaitMain(timeoutMs: Long = 5000, done: () -> Boolean): Boolean = awaitMainLooper(timeoutMs, done)

    /**
     * Waits for the server's answer to stop where [reader] reads it under a hidden key (its decoder fails by rule, and
     * RxJava hands the error to its plugin handler); gives the error it stopped with. A refused call would come back
     * as an HttpException instead, so this also tells that the server took the call.
     */
    fun awaitAnswerStoppedIn(reader: Class<*>): Throwable {
        assertTrue(awaitMain { undeliveredErrors.isNotEmpty() })
        val answer = (undeliveredErrors.single() as CompositeException).exceptions.first()
        assertTrue(answer.stackTrace.any { it.className.startsWith(reader.name) })
        return answer
    }

    override fun after() = close()

    override fun close() {
        RxJavaPlugins.setErrorHandler(null)
        database.close()
        server.shutdown()
        if (ioOnCallingThread) RxJavaPlugins.reset()
    }
}

/** Runs the main looper until [done] holds (the work runs on other threads), at most [timeoutMs]. */
fun awaitMainLooper(timeoutMs: Long = 5000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
    return done()
}
