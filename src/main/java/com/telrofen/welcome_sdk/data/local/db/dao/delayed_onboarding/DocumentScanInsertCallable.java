/*
 * Inserts one document-scan entity through the DAO's insertion adapter inside a transaction, and
 * returns to the Callable's caller the Long the adapter reports as the new row id.
 */
package com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding;

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.document_scan.DocumentScanEntity;

import java.util.concurrent.Callable;

class DocumentScanInsertCallable implements Callable<Long> {
    private DocumentScanDao_Impl dao;
    private DocumentScanEntity entity;

    DocumentScanInsertCallable(DocumentScanDao_Impl dao,
                               DocumentScanEntity entity) {
        this.dao = dao;
        this.entity = entity;
    }

    @Override
    public Long call() throws Exception {
        return insertInTransaction();
    }

    /**
     * The id is captured before success is marked; if the insert throws, the success flag is never
     * set, endTransaction rolls back, and no id is returned.
     */
    private Long insertInTransaction() throws Exception {
        dao.__db.beginTransaction();
        try {
            final Long _result = dao.__insertionAdapterOfDocumentScanEntity.insertAndReturnId(entity);
            dao.__db.setTransactionSuccessful();
            return _result;
        } finally {
            dao.__db.endTransaction();
        }
    }
}
