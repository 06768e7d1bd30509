package com.telrofen.welcome_sdk.data.local.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.telrofen.welcome_sdk.data.local.db.dao.FaceInfoDao;
import com.telrofen.welcome_sdk.data.local.db.dao.FaceInfoDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.dao.FeatureConfigDao;
import com.telrofen.welcome_sdk.data.local.db.dao.FeatureConfigDao_Impl;
import com.telrofen.welcome_sdk.data.local.db.dao.TemplateModelDao;
import com.telrofen.welcome_sdk.data.local.db.dao.TemplateModelDao_Impl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The database class Room looks up by name for WelcomeDatabase: it creates the tables of the
 * faces, templates and feature flags and hands out one DAO of each kind.
 */
public final class WelcomeDatabase_Impl extends WelcomeDatabase {
    static final int VERSION = 4;
    static final String IDENTITY_HASH = "welcome-database-4";

    private volatile FeatureConfigDao featureConfigDao;
    private volatile FaceInfoDao faceInfoDao;
    private volatile TemplateModelDao templateModelDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `face_info` (`faceInfoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`templateId` TEXT, `faceTemplate` TEXT, `customerUUID` TEXT)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `template_model` (`templateId` TEXT NOT NULL, `template` TEXT, "
                        + "PRIMARY KEY(`templateId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `feature_config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`name` TEXT, `enabled` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)",
                        new Object[]{IDENTITY_HASH});
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `face_info`");
                db.execSQL("DROP TABLE IF EXISTS `template_model`");
                db.execSQL("DROP TABLE IF EXISTS `feature_config`");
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
        return new InvalidationTracker(this, new HashMap<>(), new HashMap<>(),
                "face_info", "template_model", "feature_config");
    }

    @Override
    public void clearAllTables() {
        performClear(false, "face_info", "template_model", "feature_config");
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> converters = new HashMap<>();
        converters.put(FeatureConfigDao.class, Collections.emptyList());
        converters.put(FaceInfoDao.class, Collections.emptyList());
        converters.put(TemplateModelDao.class, Collections.emptyList());
        return converters;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet<>();
    }

    @Override
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> specs) {
        List<Migration> migrations = new ArrayList<>();
        migrations.add(new WelcomeDatabase_AutoMigration_2_3_Impl());
        return migrations;
    }

    @Override
    public FeatureConfigDao featureConfigDao() {
        if (featureConfigDao == null) {
            synchronized (this) {
                if (featureConfigDao == null) {
                    featureConfigDao = new FeatureConfigDao_Impl(this);
                }
            }
        }
        return featureConfigDao;
    }

    @Override
    public FaceInfoDao faceInfoDao() {
        if (faceInfoDao == null) {
            synchronized (this) {
                if (faceInfoDao == null) {
                    faceInfoDao = new FaceInfoDao_Impl(this);
                }
            }
        }
        return faceInfoDao;
    }

    @Override
    public TemplateModelDao templateModelDao() {
        if (templateModelDao == null) {
            synchronized (this) {
                if (templateModelDao == null) {
                    templateModelDao = new TemplateModelDao_Impl(this);
                }
            }
        }
        return templateModelDao;
    }
}
