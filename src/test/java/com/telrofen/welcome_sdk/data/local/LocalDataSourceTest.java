package com.telrofen.welcome_sdk.data.local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.room.Room;

import com.telrofen.welcome_sdk.IdCategory;
import com.telrofen.welcome_sdk.OnboardingValidationModule;
import com.telrofen.welcome_sdk.SessionConfig;
import com.telrofen.welcome_sdk.data.local.db.WelcomeDatabase;
import com.telrofen.welcome_sdk.modules.IdScan;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class LocalDataSourceTest {
    private Application application;
    private SharedPreferences preferences;
    private WelcomeDatabase database;

    @Before
    public void setUp() {
        application = RuntimeEnvironment.getApplication();
        preferences = application.getSharedPreferences("local-data-source-test", Context.MODE_PRIVATE);
        database = Room.inMemoryDatabaseBuilder(application, WelcomeDatabase.class).build();
    }

    @After
    public void tearDown() {
        database.close();
    }

    /** Built the way the repository component builds it: through the generated factory. */
    private LocalDataSource newSource() {
        return (LocalDataSource) LocalDataSource_Factory.create(() -> application, () -> preferences, () -> database).get();
    }

    @Test
    public void sessionConfigAndIdentifiersSurviveANewDataSource() {
        LocalDataSource source = newSource();
        SessionConfig config = new SessionConfig.Builder()
                .setInterviewId("interview-1")
                .setConfigurationId("config-7")
                .setValidationModuleList(Arrays.asList(OnboardingValidationModule.ID_VALIDATION,
                        OnboardingValidationModule.LIVENESS))
                .setExternalId("ext-9")
                .setE2eEncryptionEnabled(true)
                .build();
        source.persistSessionConfig(config);
        source.setToken("token-abc");
        source.persistIdType(IdScan.IdType.PASSPORT, IdCategory.SECOND);

        LocalDataSource restarted = newSource();
        SessionConfig read = restarted.getSessionConfig();
        assertEquals("interview-1", read.getInterviewId());
        assertEquals("config-7", read.getConfigurationId());
        assertEquals(Arrays.asList(OnboardingValidationModule.ID_VALIDATION, OnboardingValidationModule.LIVENESS),
                read.getValidationModuleList());
        assertEquals("ext-9", read.getExternalId());
        assertTrue(read.isE2eEncryptionEnabled());
        assertEquals("token-abc", restarted.getToken());
        assertEquals(IdScan.IdType.PASSPORT, restarted.getIdType(IdCategory.SECOND));
        assertNull(restarted.getIdType(IdCategory.FIRST));
    }

    @Test
    public void dispatchKeysReachTheMembersTheRepositoryCalls() {
        LocalDataSource source = newSource();
        // setInterviewSessionId, setFirstName and setCameraPermissionRequested as the repository packs them
        LocalDataSource.dispatch(new Object[]{source, "session-3"}, 274644490, -274644489, System.identityHashCode(source));
        LocalDataSource.invoke(new Object[]{source, "Ana"}, 2091308945, -2091308937, System.identityHashCode(source));
        LocalDataSource.dispatch(new Object[]{source, Boolean.TRUE}, 234077369, -234077364, System.identityHashCode(source));
        source.setInterviewToken("interview-token");

        assertEquals("session-3", source.getInterviewSessionId());
        assertEquals("Ana", source.getFirstName());
        assertTrue((Boolean) LocalDataSource.dispatch(new Object[]{source}, 240897382, -240897371, 0));
        assertEquals("interview-token", LocalDataSource.dispatch(new Object[]{source}, -529086959, 529086987, 0));
    }

    @Test
    public void resetForgetsTheOnboardingButKeepsTheDevice() {
        LocalDataSource source = newSource();
        source.setModelAndLibsPath("/models");
        source.setCameraPermissionRequested(true);
        source.setToken("token");
        source.setFirstName("Ana");
        source.persistShowNfcSymbolConfirmationScreen(true);
        source.persistNfcIdType(IdScan.IdType.ID);
        preferences.edit().putString("someoneElsesKey", "kept").apply();

        source.reset();

        assertNull(source.getToken());
        assertNull(source.getFirstName());
        assertFalse(source.isShowNfcSymbolConfirmationScreen());
        assertNull(source.getNfcIdType());
        assertEquals("/models", source.getModelAndLibsPath());
        assertTrue(source.isCameraPermissionRequested());
        assertEquals("kept", preferences.getString("someoneElsesKey", null));
    }
}
