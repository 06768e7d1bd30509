package com.telrofen.camera.analysis

import android.graphics.Bitmap

/** Turns camera frames into analysis events of type [T]. */
interface FrameAnalyzer<T> {

    /** Analyses one still image and returns its outcome. */
    fun processBitmap(bitmap: Bitmap): T

    /** All events one streamed frame produces, in order; by default only its outcome. */
    fun analyzeFrame(bitmap: Bitmap): List<T> = listOf(processBitmap(bitmap))
}
