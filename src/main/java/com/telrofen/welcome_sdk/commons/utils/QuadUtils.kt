/*
 * Computes the signed area of an integer polygon with the shoelace formula; an empty array gives
 * 0.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.Point

import kotlin.jvm.JvmStatic

object QuadUtils {
    @JvmStatic
    fun polygonArea(quad: Array<Point>): Int {
        val n = quad.size

        // Initialize area
        var area = 0

        // The first sum wraps to point 0 after the last; the second loop wraps to the last point
        // before point 0.
        for (i in 0 until n) {
            area += quad[i].x * quad[(i + 1) % n].y
        }
        for (i in 0 until n) {
            area -= quad[i].x * quad[(i - 1 + n) % n].y
        }

        // Division truncates toward zero and the sign follows vertex order; the square
        // (0,0),(2,0),(2,2),(0,2) gives 8 / 2 = 4.
        return area / 2
    }
}
