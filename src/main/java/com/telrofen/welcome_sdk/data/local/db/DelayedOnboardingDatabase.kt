/*
 * Defines the delayed onboarding database as an abstract RoomDatabase whose only members are DAO
 * accessors. Every read or write of stored onboarding data goes through one of these seventeen
 * DAOs. Six capture modules have two DAOs each: one for the module setup and one for its captured
 * result. These are process ID, combined consent, document scan, face match, ID scan and selfie
 * scan. Flow modules, delayed onboarding, flow config, module types and session config each have a
 * single DAO.
 */
package com.telrofen.welcome_sdk.data.local.db

import androidx.room.RoomDatabase

import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.CombinedConsentDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.CombinedConsentResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DelayedOnboardingDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DocumentScanDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.DocumentScanResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FaceMatchDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FaceMatchResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FlowConfigDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.FlowModulesDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.IdScanDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.IdScanResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ModuleTypeDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ProcessIdDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.ProcessIdResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SelfieScanDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SelfieScanResultDao
import com.telrofen.welcome_sdk.data.local.db.dao.delayed_onboarding.SessionConfigDao

/**
 * The accessors are abstract and get bodies only in a concrete implementation, so each new DAO
 * needs an abstract accessor here.
 */
abstract class DelayedOnboardingDatabase : RoomDatabase() {
    abstract fun flowModulesDao(): FlowModulesDao

    abstract fun delayedOnboardingDao(): DelayedOnboardingDao

    abstract fun flowConfigDao(): FlowConfigDao

    abstract fun processIdDao(): ProcessIdDao

    abstract fun combinedConsentDao(): CombinedConsentDao

    /**
     * Reaches the module type table, which DelayedOnboardingDatabaseCallback fills with six rows
     * when the database is first created.
     */
    abstract fun moduleTypeDao(): ModuleTypeDao

    abstract fun documentScanResultDao(): DocumentScanResultDao

    abstract fun faceMatchDao(): FaceMatchDao

    abstract fun faceMatchResultDao(): FaceMatchResultDao

    abstract fun processIdResultDao(): ProcessIdResultDao

    abstract fun documentScanDao(): DocumentScanDao

    abstract fun idScanResultDao(): IdScanResultDao

    abstract fun combinedConsentResultDao(): CombinedConsentResultDao

    abstract fun selfieScanDao(): SelfieScanDao

    abstract fun selfieScanResultDao(): SelfieScanResultDao

    abstract fun idScanDao(): IdScanDao

    abstract fun sessionConfigDao(): SessionConfigDao
}
