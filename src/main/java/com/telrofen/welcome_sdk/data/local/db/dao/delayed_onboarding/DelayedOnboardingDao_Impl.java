package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;

/** Room access to the delayed_onboarding table: one row per onboarding kept for a later upload. */
public final class DelayedOnboardingDao_Impl implements DelayedOnboardingDao {
    final RoomDatabase __db;

    final EntityInsertionAdapter<DelayedOnboardingEntity> __insertionAdapterOfDelayedOnboardingEntity;

    final EntityDeletionOrUpdateAdapter<DelayedOnboardingEntity> __updateAdapterOfDelayedOnboardingEntity;

    final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public DelayedOnboardingDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDelayedOnboardingEntity = new EntityInsertionAdapter<DelayedOnboardingEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `delayed_onboarding` (`id`,`flowConfigId`,`sessionConfigId`,`isCompleted`,"
                        + "`isSynced`,`status`) VALUES (nullif(?, 0),?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DelayedOnboardingEntity entity) {
                statement.bindLong(1, entity.getId());
                bindColumns(statement, entity);
            }
        };
        this.__updateAdapterOfDelayedOnboardingEntity = new EntityDeletionOrUpdateAdapter<DelayedOnboardingEntity>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `delayed_onboarding` SET `id` = ?,`flowConfigId` = ?,`sessionConfigId` = ?,"
                        + "`isCompleted` = ?,`isSynced` = ?,`status` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, DelayedOnboardingEntity entity) {
                statement.bindLong(1, entity.getId());
                bindColumns(statement, entity);
                statement.bindLong(7, entity.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM delayed_onboarding";
            }
        };
    }

    /** Binds columns 2 to 6, the ones after the id. */
    static void bindColumns(SupportSQLiteStatement statement, DelayedOnboardingEntity entity) {
        statement.bindLong(2, entity.getFlowConfigId());
        statement.bindLong(3, entity.getSessionConfigId());
        statement.bindLong(4, entity.isCompleted() ? 1 : 0);
        statement.bindLong(5, entity.isSynced() ? 1 : 0);
        if (entity.getStatus() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getStatus());
        }
    }

    @Override
    public Single<Long> insert(final DelayedOnboardingEntity delayedOnboardingEntity) {
        return Single.fromCallable(() -> {
            __db.beginTransaction();
            try {
                long id = __insertionAdapterOfDelayedOnboardingEntity.insertAndReturnId(delayedOnboardingEntity);
                __db.setTransactionSuccessful();
                return id;
            } finally {
                __db.endTransaction();
            }
        });
    }

    @Override
    public Completable updateDelayedOnboarding(final DelayedOnboardingEntity delayedOnboardingEntity) {
        return Completable.fromCallable(() -> {
            __db.beginTransaction();
            try {
                __updateAdapterOfDelayedOnboardingEntity.handle(delayedOnboardingEntity);
                __db.setTransactionSuccessful();
                return null;
            } finally {
                __db.endTransaction();
            }
        });
    }

    @Override
    public Completable deleteAll() {
        return Completable.fromCallable(new DelayedOnboardingDeleteCallable(this));
    }

    @Override
    public Maybe<DelayedOnboardingEntity> getDelayedOnboardingById(final long id) {
        return Maybe.fromCallable(() -> {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM delayed_onboarding WHERE id = ?", 1);
            query.bindLong(1, id);
            List<DelayedOnboardingEntity> rows = read(query);
            return rows.isEmpty() ? null : rows.get(0);
        });
    }

    @Override
    public Single<List<DelayedOnboardingEntity>> getCompletedUnsyncedOnboardings() {
        return Single.fromCallable(() -> {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                    "SELECT * FROM delayed_onboarding WHERE isCompleted = ? AND isSynced = ?", 2);
            query.bindLong(1, 1);
            query.bindLong(2, 0);
            return read(query);
        });
    }

    private List<DelayedOnboardingEntity> read(RoomSQLiteQuery query) {
        Cursor cursor = DBUtil.query(__db, query, false, null);
        try {
            int idColumn = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int flowConfigColumn = CursorUtil.getColumnIndexOrThrow(cursor, "flowConfigId");
            int sessionConfigColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sessionConfigId");
            int completedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isCompleted");
            int syncedColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isSynced");
            int statusColumn = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            List<DelayedOnboardingEntity> rows = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                rows.add(new DelayedOnboardingEntity(cursor.getLong(idColumn), cursor.getLong(flowConfigColumn),
                        cursor.getLong(sessionConfigColumn), cursor.getInt(completedColumn) != 0,
                        cursor.getInt(syncedColumn) != 0,
                        cursor.isNull(statusColumn) ? null : cursor.getString(statusColumn)));
            }
            return rows;
        } finally {
            cursor.close();
            query.release();
        }
    }
}
