package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Point
import com.telrofen.recogkitandroid.IdCaptureKitAndroid
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Barcode quads rank by the area they cover: sorting with the score puts the most prominent first. */
@RunWith(RobolectricTestRunner::class)
class ProminentQuadScoreTest {

    private fun square(side: Int) = IdCaptureKitAndroid.BarcodeQuad().apply {
        quad = arrayOf(Point(0, 0), Point(side, 0), Point(side, side), Point(0, side))
    }

    @Test
    fun largerQuadRanksFirst() {
        val small = square(10)
        val big = square(40)
        val medium = square(20)
        val score = ProminentQuadScore()

        assertTrue(score(small, big) > 0)
        assertEquals(0, score(medium, square(20)))
        assertEquals(listOf(big, medium, small), listOf(small, big, medium).sortedWith(score))
    }
}
