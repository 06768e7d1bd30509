/*
 * Runs one FaceInfo insert for FaceInfoDao_Impl inside a database transaction, packaged as a
 * Callable. call forwards to insertFaceInfo, which begins a transaction, inserts the captured
 * entity through the DAO's insertion adapter, marks the transaction successful, and always ends it
 * in finally.
 */
package com.telrofen.welcome_sdk.data.local.db.dao;

import com.telrofen.welcome_sdk.data.local.FaceInfo;

import java.util.concurrent.Callable;

class FaceInfoDao_Impl$4 implements Callable {
    private static int callCounter;
    private static int callStep = 1;
    private FaceInfoDao_Impl dao;
    private FaceInfo faceInfo;

    FaceInfoDao_Impl$4(FaceInfoDao_Impl faceInfoDao, FaceInfo faceInfo) {
        this.dao = faceInfoDao;
        this.faceInfo = faceInfo;
    }

    @Override
    public Object call() throws Exception {
        int step = callStep + 99;
        callCounter = step % 128;
        // On an odd step the insert still runs, then throw null raises a NullPointerException
        // instead of returning.
        if (step % 2 != 0) {
            insertFaceInfo();
            throw null;
        }
        return insertFaceInfo();
    }

    private Void insertFaceInfo() throws Exception {
        int step = callCounter + 99;
        callStep = step % 128;
        int parity = step % 2;
        this.dao.__db.beginTransaction();
        try {
            this.dao.__insertionAdapterOfFaceInfo.insert(this.faceInfo);
            // Marking success after the insert matters: if insert throws, this line is skipped and
            // endTransaction discards the change.
            this.dao.__db.setTransactionSuccessful();
            int next = callStep + 41;
            callCounter = next % 128;
            int nextParity = next % 2;
            return null;
        } finally {
            this.dao.__db.endTransaction();
        }
    }
}
