package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import com.telrofen.welcome_sdk.LoopbackRepositoryKt;
import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository_Factory;
import com.telrofen.welcome_sdk.data.local.LocalDataSource;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository_Factory;
import com.telrofen.welcome_sdk.data.remote.RemoteDataSource;
import com.telrofen.welcome_sdk.data.remote.beans.ResponseOnboardingStart;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.results.ResultCode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;

import standin.server.VerificationServerStandIn;

/**
 * The delayed onboarding's process-ID sync request against the loopback server stand-in: a refused request (400)
 * becomes an error result to be stored, other failures fail the sync. Storing the result goes through the process-ID
 * DAOs, whose SQL is hidden, so only the request side is run here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProcessIdSynchronizerTest {

    private VerificationServerStandIn server;
    private WelcomeDatabase welcomeDatabase;
    private DelayedOnboardingDatabase delayedDatabase;
    private LocalDataSource local;
    private RemoteDataSource remote;
    private ProcessIdSynchronizer synchronizer;

    @Before
    public void setUp() throws Exception {
        server = new VerificationServerStandIn().start();
        Application application = RuntimeEnvironment.getApplication();
        welcomeDatabase = Room.inMemoryDatabaseBuilder(application, WelcomeDatabase.class).build();
        delayedDatabase = Room.inMemoryDatabaseBuilder(application, DelayedOnboardingDatabase.class).build();
        local = LoopbackRepositoryKt.loopbackLocalDataSource(application, welcomeDatabase, "process-id-sync-test");
        remote = LoopbackRepositoryKt.loopbackRemoteDataSource(server.baseUrl());
        IncodeWelcomeRepository repository =
                (IncodeWelcomeRepository) IncodeWelcomeRepository_Factory.create(() -> local, () -> remote).get();
        synchronizer = new ProcessIdSynchronizer(repository,
                ProcessIdModuleRepository_Factory.create(() -> delayedDatabase).get(), new ProcessIdEntity(1L, true, false));

        ResponseOnboardingStart start = remote.startOnboarding("flow-1", "US", null, null, null).blockingFirst();
        local.setToken(start.getToken());
        local.persistSessionConfig(new SessionConfig.Builder().setInterviewId(start.getInterviewId())
                .setQueueName("default").build());
    }

    @After
    public void tearDown() throws Exception {
        delayedDatabase.close();
        welcomeDatabase.close();
        server.shutdown();
    }

    /** The ID was never uploaded: the server's refusal is kept as an error result, and the sync goes on to save it. */
    @Test
    public void refusedProcessingBecomesAnErrorResult() {
        assertFalse(synchronizer.isSynced());

        IdProcessResult result = synchronizer.syncFunction().blockingGet();

        assertEquals(ResultCode.ERROR, result.resultCode);
        assertTrue(String.valueOf(result.error), result.error instanceof HttpException);
        assertEquals(400, ((HttpException) result.error).code());
    }

    /** A session the server does not know (401) is no result to store: the sync fails with the server's error. */
    @Test
    public void rejectedSessionFailsTheSync() {
        local.setToken("unknown-token");

        Throwable error = synchronizer.syncFunction().materialize().blockingGet().getError();

        assertTrue(String.valueOf(error), error instanceof HttpException);
        assertEquals(401, ((HttpException) error).code());
    }
}
