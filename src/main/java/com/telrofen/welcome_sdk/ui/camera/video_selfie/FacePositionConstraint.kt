package com.telrofen.welcome_sdk.ui.camera.video_selfie

/**
 * The box, in preview coordinates, that a detected face must lie inside. It starts as the bounds
 * of the on-screen face frame and is moved into the camera preview's coordinates.
 */
class FacePositionConstraint(left: Int, top: Int, right: Int, bottom: Int) {

    var minX: Float = left.toFloat()
        private set
    var minY: Float = top.toFloat()
        private set
    var maxX: Float = right.toFloat()
        private set
    var maxY: Float = bottom.toFloat()
        private set

    /** A box given as fractions of the frame (the selfie screen's constraint). */
    constructor(minX: Float, minY: Float, maxX: Float, maxY: Float) : this(0, 0, 0, 0) {
        this.minX = minX
        this.minY = minY
        this.maxX = maxX
        this.maxY = maxY
    }

    /**
     * Scales the box by [scale]; horizontally about its centre, vertically about the point at
     * [verticalBias] of its height (0 the top edge, 1 the bottom edge).
     */
    fun scaleWithVerticalBias(scale: Float, verticalBias: Float) {
        val centerX = (minX + maxX) / 2f
        val halfWidth = (maxX - minX) / 2f * scale
        val pivotY = minY + (maxY - minY) * verticalBias
        minX = centerX - halfWidth
        maxX = centerX + halfWidth
        minY = pivotY - (pivotY - minY) * scale
        maxY = pivotY + (maxY - pivotY) * scale
    }

    fun offsetBy(dx: Float, dy: Float) {
        minX += dx
        maxX += dx
        minY += dy
        maxY += dy
    }

    /** Scales the box about the coordinate origin, as when moving between two scaled spaces. */
    fun scaleFromOrigin(scale: Float) {
        minX *= scale
        maxX *= scale
        minY *= scale
        maxY *= scale
    }

    fun scaleFromCenter(scale: Float) {
        scaleWithVerticalBias(scale, 0.5f)
    }
}
