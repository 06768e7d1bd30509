package com.telrofen.welcome_sdk.data.local.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.FlowConfigAndDelayedOnboarding;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The repository over the Room database. Creating an onboarding (setDelayedOnboarding) stores its
 * session config through a DAO whose SQL is hidden, so the records are stored with the plain-SQL
 * onboarding DAO and then read and completed through the repository.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DelayedOnboardingRepositoryTest {
    private DelayedOnboardingDatabase database;
    private DelayedOnboardingRepository repository;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        database = Room.inMemoryDatabaseBuilder(application, DelayedOnboardingDatabase.class).build();
        repository = new DelayedOnboardingRepository(database, application);
    }

    @After
    public void tearDown() {
        database.close();
    }

    private long store(long flowConfigId, long sessionConfigId) {
        return database.delayedOnboardingDao()
                .insert(new DelayedOnboardingEntity(0, flowConfigId, sessionConfigId, false, false, null))
                .subscribeOn(Schedulers.io()).blockingGet();
    }

    @Test
    public void completedOnboardingIsListedAsUnsyncedWithItsFlowConfig() {
        long flowConfigId = database.flowConfigDao().insert(new FlowConfigEntity(0, "flow-a"))
                .subscribeOn(Schedulers.io()).blockingGet();
        long id = store(flowConfigId, 7);
        store(4, 8);
        assertTrue(repository.getCompletedUnsyncedOnboardings().subscribeOn(Schedulers.io()).blockingGet().isEmpty());

        repository.markDelayedOnboardingCompleted(id).subscribeOn(Schedulers.io()).blockingAwait();

        List<DelayedOnboardingEntity> pending =
                repository.getCompletedUnsyncedOnboardings().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, pending.size());
        assertEquals(id, pending.get(0).getId());
        assertEquals(7, pending.get(0).getSessionConfigId());
        FlowConfigAndDelayedOnboarding flow = database.flowConfigDao().getFlowConfigById(pending.get(0).getFlowConfigId())
                .subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("flow-a", flow.getFlowConfig().getFlowTag());
        assertEquals(id, flow.getDelayedOnboarding().getId());
    }

    @Test
    public void markingAnUnknownOnboardingChangesNothing() {
        store(1, 1);
        repository.markDelayedOnboardingCompleted(999).subscribeOn(Schedulers.io()).blockingAwait();
        assertTrue(repository.getCompletedUnsyncedOnboardings().subscribeOn(Schedulers.io()).blockingGet().isEmpty());
    }
}
