package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.DelayedOnboardingEntity;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowConfigEntity;
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.relations.FlowConfigAndDelayedOnboarding;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

/** Room access to the flow_config table and the onboarding each flow config was started with. */
public final class FlowConfigDao_Impl implements FlowConfigDao {
    final RoomDatabase __db;

    final EntityInsertionAdapter<FlowConfigEntity> __insertionAdapterOfFlowConfigEntity;

    final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public FlowConfigDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFlowConfigEntity = new EntityInsertionAdapter<FlowConfigEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `flow_config` (`id`,`flowTag`) VALUES (nullif(?, 0),?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, FlowConfigEntity entity) {
                statement.bindLong(1, entity.getId());
                if (entity.getFlowTag() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFlowTag());
                }
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM flow_config";
            }
        };
    }

    @Override
    public Single<Long> insert(final FlowConfigEntity flowConfigEntity) {
        return Single.fromCallable(() -> {
            __db.beginTransaction();
            try {
                long id = __insertionAdapterOfFlowConfigEntity.insertAndReturnId(flowConfigEntity);
                __db.setTransactionSuccessful();
                return id;
            } finally {
                __db.endTransaction();
            }
        });
    }

    @Override
    public Completable deleteAll() {
        return Completable.fromCallable(() -> {
            SupportSQLiteStatement statement = __preparedStmtOfDeleteAll.acquire();
            __db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                __db.setTransactionSuccessful();
                return null;
            } finally {
                __db.endTransaction();
                __preparedStmtOfDeleteAll.release(statement);
            }
        });
    }

    @Override
    public Maybe<FlowConfigAndDelayedOnboarding> getFlowConfigById(final long id) {
        return Maybe.fromCallable(() -> {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                    "SELECT f.id, f.flowTag, d.id AS dId, d.flowConfigId, d.sessionConfigId, d.isCompleted, d.isSynced, "
                            + "d.status FROM flow_config f LEFT JOIN delayed_onboarding d ON d.flowConfigId = f.id "
                            + "WHERE f.id = ?", 1);
            query.bindLong(1, id);
            Cursor cursor = DBUtil.query(__db, query, false, null);
            try {
                if (!cursor.moveToFirst()) {
                    return null;
                }
                FlowConfigEntity flowConfig = new FlowConfigEntity(cursor.getLong(0),
                        cursor.isNull(1) ? null : cursor.getString(1));
                DelayedOnboardingEntity onboarding = cursor.isNull(2) ? null
                        : new DelayedOnboardingEntity(cursor.getLong(2), cursor.getLong(3), cursor.getLong(4),
                                cursor.getInt(5) != 0, cursor.getInt(6) != 0,
                                cursor.isNull(7) ? null : cursor.getString(7));
                return new FlowConfigAndDelayedOnboarding(flowConfig, onboarding);
            } finally {
                cursor.close();
                query.release();
            }
        });
    }

    @Override
    public Single<Long> getFlowConfigId(final long onboardingId) {
        return Single.fromCallable(() -> {
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT flowConfigId FROM delayed_onboarding WHERE id = ?", 1);
            query.bindLong(1, onboardingId);
            Cursor cursor = DBUtil.query(__db, query, false, null);
            try {
                if (!cursor.moveToFirst()) {
                    throw new EmptyResultSetException("No delayed onboarding " + onboardingId);
                }
                return cursor.getLong(0);
            } finally {
                cursor.close();
                query.release();
            }
        });
    }
}
