/*
 * Runs the DAO's shared delete-all prepared statement inside one database transaction, as a
 * Callable that returns null.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

class DelayedOnboardingDeleteCallable implements Callable<Void> {
    private DelayedOnboardingDao_Impl dao;

    DelayedOnboardingDeleteCallable(DelayedOnboardingDao_Impl dao) {
        this.dao = dao;
    }

    @Override
    public Void call() throws Exception {
        return deleteInTransaction();
    }

    /**
     * The statement is acquired before the transaction opens and released only after it ends, in
     * finally, so it goes back for reuse even when the delete throws and the transaction rolls
     * back.
     */
    private Void deleteInTransaction() throws Exception {
        final SupportSQLiteStatement _stmt = dao.__preparedStmtOfDeleteAll.acquire();
        dao.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.__db.setTransactionSuccessful();
            return null;
        } finally {
            dao.__db.endTransaction();
            dao.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
