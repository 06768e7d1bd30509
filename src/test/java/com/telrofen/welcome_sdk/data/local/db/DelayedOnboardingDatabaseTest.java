package com.telrofen.welcome_sdk.data.local.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DelayedOnboardingDao;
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

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DelayedOnboardingDatabaseTest {
    private DelayedOnboardingDatabase database;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        database = Room.inMemoryDatabaseBuilder(application, DelayedOnboardingDatabase.class).build();
    }

    @After
    public void tearDown() {
        database.close();
    }

    /** Stores an onboarding with its flow config, marks it completed as the repository does, reads it back. */
    @Test
    public void storedOnboardingIsReadBackOnceCompleted() {
        long flowConfigId = database.flowConfigDao().insert(new FlowConfigEntity(0, "flow-a"))
                .subscribeOn(Schedulers.io()).blockingGet();
        DelayedOnboardingDao dao = database.delayedOnboardingDao();
        long id = dao.insert(new DelayedOnboardingEntity(0, flowConfigId, 5, false, false, null))
                .subscribeOn(Schedulers.io()).blockingGet();
        long otherId = dao.insert(new DelayedOnboardingEntity(0, flowConfigId, 6, false, false, null))
                .subscribeOn(Schedulers.io()).blockingGet();

        assertTrue(dao.getCompletedUnsyncedOnboardings().subscribeOn(Schedulers.io()).blockingGet().isEmpty());

        DelayedOnboardingEntity entity = dao.getDelayedOnboardingById(id).subscribeOn(Schedulers.io()).blockingGet();
        DelayedOnboardingEntity.dispatch(new Object[]{entity}, -2095509060, 2095509061, System.identityHashCode(entity));
        dao.updateDelayedOnboarding(entity).subscribeOn(Schedulers.io()).blockingAwait();

        List<DelayedOnboardingEntity> completed =
                dao.getCompletedUnsyncedOnboardings().subscribeOn(Schedulers.io()).blockingGet();
        assertEquals(1, completed.size());
        assertEquals(id, completed.get(0).getId());
        assertEquals(5, completed.get(0).getSessionConfigId());
        assertFalse(id == otherId);

        FlowConfigAndDelayedOnboarding flow =
                database.flowConfigDao().getFlowConfigById(flowConfigId).subscribeOn(Schedulers.io()).blockingGet();
        assertEquals("flow-a", flow.getFlowConfig().getFlowTag());
        assertEquals(flowConfigId, flow.getDelayedOnboarding().getFlowConfigId());
    }

    @Test
    public void syncedAndDeletedOnboardingsAreNoLongerPending() {
        DelayedOnboardingDao dao = database.delayedOnboardingDao();
        long id = dao.insert(new DelayedOnboardingEntity(0, 1, 1, true, false, null))
                .subscribeOn(Schedulers.io()).blockingGet();
        DelayedOnboardingEntity entity = dao.getDelayedOnboardingById(id).subscribeOn(Schedulers.io()).blockingGet();
        entity.setSynced(true);
        dao.updateDelayedOnboarding(entity).subscribeOn(Schedulers.io()).blockingAwait();
        assertTrue(dao.getCompletedUnsyncedOnboardings().subscribeOn(Schedulers.io()).blockingGet().isEmpty());

        dao.deleteAll().subscribeOn(Schedulers.io()).blockingAwait();
        assertNull(dao.getDelayedOnboardingById(id).subscribeOn(Schedulers.io()).blockingGet());
    }
}
