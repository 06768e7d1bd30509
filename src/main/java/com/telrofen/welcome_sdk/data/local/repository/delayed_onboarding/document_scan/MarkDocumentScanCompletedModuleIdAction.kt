/*
 * Maps a configuration id to a Maybe of the module id registered for it under the document-scan
 * table name, by querying flowModulesDao. The Long it emits is the module id that
 * MarkDocumentScanCompletedDocumentAction takes as input.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan

import com.telrofen.welcome_sdk.data.local.db.DelayedOnboardingDatabase
import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.ModuleTypeTables
import io.reactivex.MaybeSource

internal class MarkDocumentScanCompletedModuleIdAction(
    private val database: DelayedOnboardingDatabase
) : Function1<Long, MaybeSource<out Long>> {

    /**
     * Both branches make the same query, passing ModuleTypeTables.DOCUMENT_SCAN.tableName with the
     * config id so the lookup is tied to the document-scan module type.
     */
    private fun moduleIdFor(configId: Long): MaybeSource<out Long> {
        val i = counterA + 9
        counterB = i % 128
        val moduleId: MaybeSource<Long>
        if (i % 2 == 0) {
            moduleId = database.flowModulesDao()
                .getModuleIdByConfigId(configId, ModuleTypeTables.DOCUMENT_SCAN.tableName)
            val i1 = 0 / 0
        } else {
            moduleId = database.flowModulesDao()
                .getModuleIdByConfigId(configId, ModuleTypeTables.DOCUMENT_SCAN.tableName)
        }
        return moduleId
    }

    override fun invoke(p1: Long): MaybeSource<out Long> {
        val i = counterB + 9
        counterA = i % 128
        i % 2
        val source = moduleIdFor(p1)
        val i2 = counterA + 43
        counterB = i2 % 128
        i2 % 2
        return source
    }

    companion object {
        private var counterA = 0
        private var counterB = 1
    }
}
