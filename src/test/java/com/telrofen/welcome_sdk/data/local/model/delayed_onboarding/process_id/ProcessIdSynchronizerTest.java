package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.process_id;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.room.Room;

import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.process_id.ProcessIdModuleRepository_Factory;
import com.telrofen.welcome_sdk.results.IdProcessResult;
import com.telrofen.welcome_sdk.results.ResultCode;
import com.telrofen.welcome_sdk.ui.ScreenServerSession;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import retrofit2.HttpException;

/**
 * The delayed onboarding's process-ID sync request against the loopback server stand-in: a refused request (400)
 * becomes an error result to be stored, other failures fail the sync. Storing the result goes through the process-ID
 * DAOs, whose SQL is hidden, so only the request side is run here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class ProcessIdSynchronizerTest {

    @Rule
    public final ScreenServerSession session = new ScreenServerSession();
    private DelayedOnboardingDatabase delayedDatabase;
    private ProcessIdSynchronizer synchronizer;

    @Before
    public void setUp() {
        delayedDatabase = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), DelayedOnboardingDatabase.class).build();
        synchronizer = new ProcessIdSynchronizer(session.getRepository(),
                ProcessIdModuleRepository_Factory.create(() -> delayedDatabase).get(), new ProcessIdEntity(1L, true, false));
        session.getLocal().persistSessionConfig(new SessionConfig.Builder().setInterviewId(session.getInterviewId())
                .setQueueName("default").build());
    }

    @After
    public void tearDown() {
        delayedDatabase.close();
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
        session.getLocal().setToken("unknown-token");

        Throwable error = synchronizer.syncFunction().materialize().blockingGet().getError();

        assertTrue(String.valueOf(error), error instanceof HttpException);
        assertEquals(401, ((HttpException) error).code());
    }
}
