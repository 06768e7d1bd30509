/*
 * Custom view that draws a closed four-sided outline from a flat array of interleaved x,y
 * coordinates. updatePoints turns Point objects into that array, stores it and requests a redraw.
 * onDraw then draws every point as a dot and joins the first four points into a loop. setPoints
 * swaps the array directly without requesting a redraw.
 */
package com.telrofen.welcome_sdk.ui.id_capture.viewmodel

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Point
import android.util.AttributeSet
import android.view.View

class OverlayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * A single white fill paint serves both the dots and the lines, so the stroke width of 10 sets
     * the dot size and the line thickness.
     */
    private val paint = Paint().apply {
        style = Paint.Style.FILL
        color = Color.WHITE
        strokeWidth = 10f
    }
    /**
     * While this is null, onDraw draws nothing.
     */
    private var points: FloatArray? = null

    fun getPoints(): FloatArray? {
        callIndex = (callCounter + 45) % 128
        if (callIndex % 2 != 0) {
            throw NullPointerException()
        }
        return points
    }

    /**
     * No invalidate here, so a new array only shows on the view's next redraw.
     */
    fun setPoints(fs: FloatArray?) {
        callIndex = (callCounter + 79) % 128
        points = fs
        callIndex = (callCounter + 19) % 128
    }

    fun updatePoints(points: Array<Point>) {
        callCounter = (callIndex + 123) % 128
        // Two floats per point: for example, 4 points give an array of 8.
        val fs = FloatArray(points.size shl 1)
        callCounter = (callIndex + 49) % 128
        // Even slots take x, odd slots take y of the same point.
        for (i in fs.indices) {
            var toFloat: Float
            callCounter = (callIndex + 19) % 128
            if (if (callCounter % 2 == 0) i + 4 == 0 else i % 2 == 0) {
                // i / 2 maps both slots back to the same point: i = 5 reads points[2].y.
                toFloat = points[i / 2].x.toFloat()
                callCounter = (callIndex + 39) % 128
            } else {
                toFloat = points[i / 2].y.toFloat()
            }
            fs[i] = toFloat
            callCounter = (callIndex + 35) % 128
        }
        this.points = fs
        // Schedules onDraw so the new outline appears.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A local copy lets the null check smart-cast for the drawing calls below.
        val points = points
        if (points == null) {
            return
        }
        callIndex = (callCounter + 79) % 128
        canvas.drawPoints(points, paint)
        // Edges run 0→1→2→3→0, so at least 8 values are required and fewer throw
        // ArrayIndexOutOfBoundsException. Any points beyond the fourth are drawn only as dots.
        canvas.drawLine(
            points[0],
            points[1],
            points[2],
            points[3],
            paint
        )
        canvas.drawLine(
            points[2],
            points[3],
            points[4],
            points[5],
            paint
        )
        canvas.drawLine(
            points[4],
            points[5],
            points[6],
            points[7],
            paint
        )
        canvas.drawLine(
            points[6],
            points[7],
            points[0],
            points[1],
            paint
        )
        callIndex = (callCounter + 107) % 128
        if (callIndex % 2 != 0) {
            throw ArithmeticException()
        }
    }

    companion object {
        private var callIndex: Int = 0
        private var callCounter: Int = 1
    }
}
