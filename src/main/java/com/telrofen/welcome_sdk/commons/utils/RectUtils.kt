/*
 * Converts and combines android.graphics rectangles: the bounding box of a capture result's quad,
 * a fixed square around a point, scaling, intersection, and float-to-int conversion.
 */
package com.telrofen.welcome_sdk.commons.utils

import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF

import com.telrofen.recogkitandroid.IdCaptureKitAndroid

import kotlin.jvm.JvmStatic

object RectUtils {
    @JvmStatic
    fun boundingRect(quad: IdCaptureKitAndroid.Result?): Rect {
        // A null result or a null quad gives an empty Rect at the origin.
        if (quad?.quad == null) return Rect()
        var minX = Int.MAX_VALUE
        var maxX = Int.MIN_VALUE
        var minY = Int.MAX_VALUE
        var maxY = Int.MIN_VALUE

        // Each point can set both a minimum and a maximum, so a single point yields a zero-size
        // Rect at that point.
        for (point in quad.quad) {
            if (point.x < minX) minX = point.x
            if (point.x > maxX) maxX = point.x
            if (point.y < minY) minY = point.y
            if (point.y > maxY) maxY = point.y
        }

        return Rect(minX, minY, maxX, maxY)
    }

    @JvmStatic
    fun squareRectAround(point: PointF): Rect {
        // The square is 50 units wide; toInt truncates toward zero, so x = 10.7 gives left -14 and
        // right 35.
        return Rect(
            (point.x - 25).toInt(),
            (point.y - 25).toInt(),
            (point.x + 25).toInt(),
            (point.y + 25).toInt()
        )
    }

    @JvmStatic
    fun scaleRect(origin: Rect, scale: Float): Rect {
        val output = Rect()
        // RectF.round rounds each edge to the nearest int, unlike toRect below, which truncates.
        RectF(
            origin.left * scale, origin.top * scale, origin.right * scale,
            origin.bottom * scale
        ).round(output)
        return output
    }

    @JvmStatic
    fun intersectRects(a: Rect, b: Rect): Rect {
        // a is modified in place: intersect shrinks it to the overlap, and with no overlap
        // setEmpty zeroes all four edges; the same object is returned.
        if (!a.intersect(b)) a.setEmpty()
        return a
    }

    @JvmStatic
    fun toRect(rectF: RectF): Rect {
        // Truncation toward zero sends edges of both -0.5 and 0.5 to 0.
        return Rect(
            rectF.left.toInt(), rectF.top.toInt(), rectF.right.toInt(),
            rectF.bottom.toInt()
        )
    }
}
