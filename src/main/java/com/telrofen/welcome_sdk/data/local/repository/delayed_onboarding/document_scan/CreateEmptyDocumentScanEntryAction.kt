/*
 * Turns a (flowId, configId, contentLength) triple into a Completable that inserts a new
 * flow-module row through DocumentScanModuleRepository, tagged with the mode fixed at
 * construction. As a Function1 it can be passed directly to an Rx operator that maps each triple
 * to a CompletableSource.
 */
package com.telrofen.welcome_sdk.data.local.repository.delayed_onboarding.document_scan

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import io.reactivex.CompletableSource

internal class CreateEmptyDocumentScanEntryAction(
    private val mode: Int,
    private val repository: DocumentScanModuleRepository
) : Function1<Triple<Long, String, Long>, CompletableSource> {
    private fun createSource(flowInfo: Triple<Long, String, Long>): CompletableSource {
        val flowId = flowInfo.first
        val configId = flowInfo.second
        val contentLength = flowInfo.third
        // The entity's arguments are not in triple order: 0L comes first, then contentLength,
        // configId, flowId and the mode.
        val entity = FlowModulesEntity(0L, contentLength, configId, flowId, mode)
        val source = DocumentScanModuleRepository.insertFlowModule(repository, entity) as CompletableSource
        val i = counter + 111
        slot = i % 128
        if (i % 2 != 0) {
            throw NullPointerException()
        }
        return source
    }

    override fun invoke(p1: Triple<Long, String, Long>): CompletableSource {
        val i = counter + 23
        slot = i % 128
        val i1 = i % 2
        val source = createSource(p1)
        if (i1 != 0) {
            val i2 = 87 / 0
        }
        return source
    }

    companion object {
        private var slot = 0
        private var counter = 1
    }
}
