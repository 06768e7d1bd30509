/*
 * Applies the DAO's update adapter to one combined-consent entity inside a single database
 * transaction, packaged as a Callable whose call returns null on success.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.combined_consent.CombinedConsentEntity;

import java.util.concurrent.Callable;

class CombinedConsentHandleCallable implements Callable<Void> {
    private CombinedConsentDao_Impl dao;
    private CombinedConsentEntity entity;

    CombinedConsentHandleCallable(CombinedConsentDao_Impl dao,
                                  CombinedConsentEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Void call() throws Exception {
        return handleInTransaction();
    }

    /**
     * If handle throws, setTransactionSuccessful is skipped, so endTransaction in the finally
     * block rolls the work back before the exception propagates to the caller.
     */
    private Void handleInTransaction() throws Exception {
        dao.database.beginTransaction();
        try {
            dao.updateAdapter.handle(entity);
            dao.database.setTransactionSuccessful();
            return null;
        } finally {
            dao.database.endTransaction();
        }
    }
}
