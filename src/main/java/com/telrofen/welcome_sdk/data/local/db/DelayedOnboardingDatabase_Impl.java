package com.telrofen.welcome_sdk.data.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.CombinedConsentDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.CombinedConsentResultDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DelayedOnboardingDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DocumentScanDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DocumentScanResultDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FaceMatchDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FaceMatchResultDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FlowConfigDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FlowModulesDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.IdScanDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.IdScanResultDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ModuleTypeDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ProcessIdDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ProcessIdResultDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SelfieScanDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SelfieScanResultDao;
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SessionConfigDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database class Room looks up by name for DelayedOnboardingDatabase: it creates the tables of
 * the delayed onboardings and hands out one DAO of each kind, each built from its generated
 * *_Impl class, found by name as Room names them.
 */
public final class DelayedOnboardingDatabase_Impl extends DelayedOnboardingDatabase {
    static final int VERSION = 3;
    static final String IDENTITY_HASH = "delayed-onboarding-database-3";
    static final String[] TABLES = {"delayed_onboarding", "flow_config"};

    private final Map<Class<?>, Object> daos = new HashMap<>();

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `flow_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`flowTag` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `delayed_onboarding` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`flowConfigId` INTEGER NOT NULL, `sessionConfigId` INTEGER NOT NULL, "
                        + "`isCompleted` INTEGER NOT NULL, `isSynced` INTEGER NOT NULL, `status` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)",
                        new Object[]{IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (Callback callback : mCallbacks) {
                        callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH, IDENTITY_HASH);
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(openCallback)
                .build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(), TABLES);
    }

    @Override
    public void clearAllTables() {
        performClear(false, TABLES);
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        List<Migration> migrations = new ArrayList<>();
        migrations.add(new DelayedOnboardingDatabase_AutoMigration_1_2_Impl());
        migrations.add(new DelayedOnboardingDatabase_AutoMigration_2_3_Impl());
        return migrations;
    }

    /** One DAO per kind, built on first use from the DAO's *_Impl class. */
    @SuppressWarnings("unchecked")
    private synchronized <T> T dao(Class<T> type) {
        Object dao = daos.get(type);
        if (dao == null) {
            try {
                dao = Class.forName(type.getName() + "_Impl").getConstructor(RoomDatabase.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("No Room implementation of " + type.getSimpleName(), e);
            }
            daos.put(type, dao);
        }
        return (T) dao;
    }

    @Override
    public FlowModulesDao flowModulesDao() {
        return dao(FlowModulesDao.class);
    }

    @Override
    public DelayedOnboardingDao delayedOnboardingDao() {
        return dao(DelayedOnboardingDao.class);
    }

    @Override
    public FlowConfigDao flowConfigDao() {
        return dao(FlowConfigDao.class);
    }

    @Override
    public ProcessIdDao processIdDao() {
        return dao(ProcessIdDao.class);
    }

    @Override
    public CombinedConsentDao combinedConsentDao() {
        return dao(CombinedConsentDao.class);
    }

    @Override
    public ModuleTypeDao moduleTypeDao() {
        return dao(ModuleTypeDao.class);
    }

    @Override
    public DocumentScanResultDao documentScanResultDao() {
        return dao(DocumentScanResultDao.class);
    }

    @Override
    public FaceMatchDao faceMatchDao() {
        return dao(FaceMatchDao.class);
    }

    @Override
    public FaceMatchResultDao faceMatchResultDao() {
        return dao(FaceMatchResultDao.class);
    }

    @Override
    public ProcessIdResultDao processIdResultDao() {
        return dao(ProcessIdResultDao.class);
    }

    @Override
    public DocumentScanDao documentScanDao() {
        return dao(DocumentScanDao.class);
    }

    @Override
    public IdScanResultDao idScanResultDao() {
        return dao(IdScanResultDao.class);
    }

    @Override
    public CombinedConsentResultDao combinedConsentResultDao() {
        return dao(CombinedConsentResultDao.class);
    }

    @Override
    public SelfieScanDao selfieScanDao() {
        return dao(SelfieScanDao.class);
    }

    @Override
    public SelfieScanResultDao selfieScanResultDao() {
        return dao(SelfieScanResultDao.class);
    }

    @Override
    public IdScanDao idScanDao() {
        return dao(IdScanDao.class);
    }

    @Override
    public SessionConfigDao sessionConfigDao() {
        return dao(SessionConfigDao.class);
    }
}
