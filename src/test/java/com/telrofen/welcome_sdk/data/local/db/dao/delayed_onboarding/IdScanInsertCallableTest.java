package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.Room;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity;
import com.telrofen.welcome_sdk.data.remote.beans.CaptureType;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class IdScanInsertCallableTest {
    private DelayedOnboardingDatabase database;

    @Before
    public void setUp() {
        Application application = RuntimeEnvironment.getApplication();
        database = Room.inMemoryDatabaseBuilder(application, DelayedOnboardingDatabase.class)
                .allowMainThreadQueries().build();
        database.getOpenHelper().getWritableDatabase()
                .execSQL("CREATE TABLE scan_rows (id INTEGER PRIMARY KEY NOT NULL, frontIdImagePath TEXT)");
    }

    @After
    public void tearDown() {
        database.close();
    }

    /**
     * The DAO's own statements are hidden strings, so the test gives the DAO plain insert and update
     * statements on a table of its own; the insert callable must add the new scan's row.
     */
    @Test
    public void insertingANewScanAddsItsRow() throws Exception {
        IdScanDao_Impl dao = new IdScanDao_Impl(database);
        setField(dao, "insertAdapter", new EntityInsertionAdapter<IdScanEntity>(database) {
            @Override
            protected String createQuery() {
                return "INSERT INTO scan_rows (id, frontIdImagePath) VALUES (?, ?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, IdScanEntity entity) {
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getFrontIdImagePath());
            }
        });
        setField(dao, "updateAdapter", new EntityDeletionOrUpdateAdapter<IdScanEntity>(database) {
            @Override
            protected String createQuery() {
                return "UPDATE scan_rows SET frontIdImagePath = ? WHERE id = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, IdScanEntity entity) {
                statement.bindString(1, entity.getFrontIdImagePath());
                statement.bindLong(2, entity.getId());
            }
        });

        new IdScanInsertCallable(dao, new IdScanEntity(7L, "/front.jpg", null, null, false, null,
                CaptureType.AUTO, false, false)).call();

        try (Cursor cursor = database.query("SELECT frontIdImagePath FROM scan_rows WHERE id = 7", null)) {
            assertEquals(1, cursor.getCount());
            cursor.moveToFirst();
            assertEquals("/front.jpg", cursor.getString(0));
        }
    }

    private static void setField(Object target, String name, Object value) throws Exception {
        Field field = IdScanDao_Impl.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
