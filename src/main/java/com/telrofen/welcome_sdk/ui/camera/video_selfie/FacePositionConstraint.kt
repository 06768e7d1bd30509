package com.telrofen.welcome_sdk.ui.camera.video_selfie

/**
 * The box a face must lie in: either in view pixels (built from a frame view's bounds and then
 * mapped into preview coordinates) or as fractions of the frame.
 */
class FacePositionConstraint(
    var minX: Float,
    var minY: Float,
    var maxX: Float,
    var maxY: Float,
) {

    constructor(left: Int, top: Int, right: Int, bottom: Int) :
            this(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())

    /** Scales about the horizontal centre and the point at [verticalBias] of the height. */
    fun scaleWithVerticalBias(scale: Float, verticalBias: Float) {
        val pivotX = (minX + maxX) / 2f
        val pivotY = minY + (maxY - minY) * verticalBias
        minX = pivotX + (minX - pivotX) * scale
        maxX = pivotX + (maxX - pivotX) * scale
        minY = pivotY + (minY - pivotY) * scale
        maxY = pivotY + (maxY - pivotY) * scale
    }

    fun offsetBy(dx: Float, dy: Float) {
        minX += dx
        maxX += dx
        minY += dy
        maxY += dy
    }

    fun scaleFromOrigin(scale: Float) {
        minX *= scale
        maxX *= scale
        minY *= scale
        maxY *= scale
    }

    fun scaleFromCenter(scale: Float) = scaleWithVerticalBias(scale, 0.5f)
}
