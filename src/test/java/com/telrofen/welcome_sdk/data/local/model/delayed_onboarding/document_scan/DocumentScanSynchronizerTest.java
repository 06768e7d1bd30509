package com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import com.telrofen.welcome_sdk.data.IncodeWelcomeRepository;
import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase;
import com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan.DocumentScanModuleRepository;
import com.telrofen.welcome_sdk.ui.camera.id_validation.base.DocumentType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Syncing a document kept by a delayed onboarding. The document-scan DAOs' SQL is hidden and the
 * database creates no document-scan table, so storing entries through DocumentScanModuleRepository
 * can't run here, nor can a document whose file is gone (MissingFileException's message is a hidden
 * string). What stays is the step that decides, before any upload or store, whether a document is sent.
 * The repository has no data sources and the result table no SQL: an upload or store would fail the test.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DocumentScanSynchronizerTest {
    private Application application;
    private DelayedOnboardingDatabase database;
    private DocumentScanModuleRepository entityRepository;
    private IncodeWelcomeRepository welcomeRepository;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        database = Room.inMemoryDatabaseBuilder(application, DelayedOnboardingDatabase.class).build();
        entityRepository = new DocumentScanModuleRepository(database);
        welcomeRepository = new IncodeWelcomeRepository(null, null);
    }

    @After
    public void tearDown() {
        database.close();
    }

    @Test
    public void documentIsSentUntilItsResultIsStored() {
        DocumentScanSynchronizer captured = new DocumentScanSynchronizer(welcomeRepository, entityRepository,
                new DocumentScanEntity(5, "Medical card", DocumentType.MEDICAL_DOC, "/data/document.jpg", true, false));
        DocumentScanSynchronizer stored = new DocumentScanSynchronizer(welcomeRepository, entityRepository,
                new DocumentScanEntity(5, "Medical card", DocumentType.MEDICAL_DOC, "/data/document.jpg", true, true));

        assertFalse(captured.isSynced());
        assertTrue(stored.isSynced());
        stored.sync().blockingAwait();
    }
}
