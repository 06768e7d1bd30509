package com.telrofen.welcome_sdk.data

import android.app.Application
import androidx.room.Room
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase
import com.telrofen.welcome_sdk.loopbackLocalDataSource
import com.telrofen.welcome_sdk.loopbackRemoteDataSource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The NFC scan's retry rule on the repository the component builds: the attempts the scan counts are the ones
 * canRetryNfcScan limits, and clearing them lets the scan retry again.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NfcScanAttemptsTest {

    private val application = RuntimeEnvironment.getApplication() as Application
    private val database = Room.inMemoryDatabaseBuilder(application, WelcomeDatabase::class.java).build()

    @After
    fun tearDown() = database.close()

    @Test
    fun retriesStopAfterFiveAttemptsUntilTheCountIsCleared() {
        val local = loopbackLocalDataSource(application, database, "nfc-scan-attempts")
        val remote = loopbackRemoteDataSource("http://127.0.0.1/")
        val repository = IncodeWelcomeRepository_Factory.create({ local }, { remote }).get() as IncodeWelcomeRepository
        assertTrue(repository.canRetryNfcScan())
        repeat(5) { repository.incNfcScanAttemptCount() }
        assertEquals(6, repository.nfcScanAttemptCount)
        assertFalse(repository.canRetryNfcScan())

        repository.clearNfcScanAttemptCount()
        assertTrue(repository.canRetryNfcScan())
        assertTrue(repository.nfcScanAttemptCount <= 1)
    }
}
