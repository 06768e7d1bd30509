package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Rect
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The intersection of two rectangles: what both cover, empty when they do not overlap. */
@RunWith(RobolectricTestRunner::class)
class RectUtilsTest {

    @Test
    fun rectanglesThatDoNotOverlapIntersectInAnEmptyRect() {
        assertTrue(RectUtils.intersectRects(Rect(0, 0, 10, 10), Rect(20, 20, 30, 30)).isEmpty)
    }
}
