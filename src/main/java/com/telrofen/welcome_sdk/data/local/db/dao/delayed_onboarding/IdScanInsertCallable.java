/*
 * Inserts one ID-scan entity through the DAO's insert adapter inside a single transaction,
 * exposing the work as a Callable whose result is always null.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.id_scan.IdScanEntity;

import java.util.concurrent.Callable;

class IdScanInsertCallable implements Callable<Void> {
    private IdScanDao_Impl dao;
    private IdScanEntity entity;

    IdScanInsertCallable(IdScanDao_Impl dao, IdScanEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Void call() throws Exception {
        return handleInTransaction();
    }

    /**
     * Success is marked only after insert returns, so a failing insert is rolled back by
     * endTransaction in finally and its exception reaches the caller.
     */
    private Void handleInTransaction() throws Exception {
        dao.database.beginTransaction();
        try {
            dao.insertAdapter.insert(entity);
            dao.database.setTransactionSuccessful();
            return null;
        } finally {
            dao.database.endTransaction();
        }
    }
}
