package com.telrofen.welcome_sdk.data.local.db;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DelayedOnboardingDao;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity;

import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;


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
