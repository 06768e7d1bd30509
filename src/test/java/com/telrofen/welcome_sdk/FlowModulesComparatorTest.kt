package com.telrofen.welcome_sdk

import com.telrofen.welcome_sdk.data.local.model.delayed_onboarding.FlowModulesEntity
import org.junit.Assert.assertEquals
import org.junit.Test

class FlowModulesComparatorTest {

    @Test
    fun modulesAreSyncedInTheOrderTheFlowRanThem() {
        val selfie = FlowModulesEntity(1L, 7L, "selfie_scan", 11L, 2)
        val idScan = FlowModulesEntity(2L, 7L, "id_scan", 12L, 0)
        val faceMatch = FlowModulesEntity(3L, 7L, "face_match", 13L, 3)
        val processId = FlowModulesEntity(4L, 7L, "process_id", 14L, 1)

        val sorted = listOf(selfie, idScan, faceMatch, processId).sortedWith(FlowModulesComparator())

        assertEquals(listOf(2L, 4L, 1L, 3L), sorted.map { it.getId() })
    }
}
