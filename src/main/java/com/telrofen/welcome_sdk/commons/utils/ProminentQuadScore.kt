/*
 * Scores a pair of barcode quads from the polygon areas that QuadUtils.polygonArea reports, acting
 * as a two-argument function that returns Int. invoke passes the work to a private helper and
 * updates companion counters modulo 128 before and after the call.
 */
package com.telrofen.welcome_sdk.commons.utils

import com.telrofen.recogkitandroid.IdCaptureKitAndroid

internal class ProminentQuadScore : (
    IdCaptureKitAndroid.BarcodeQuad,
    IdCaptureKitAndroid.BarcodeQuad
) -> Int {

    override fun invoke(
        p1: IdCaptureKitAndroid.BarcodeQuad,
        p2: IdCaptureKitAndroid.BarcodeQuad
    ): Int {
        buildCounter = (valueCounter + 71) % 128
        return cameraFacingCounter(p1, p2).also {
            buildCounter = (valueCounter + 117) % 128
        }
    }

    // Positive when the second quad covers a larger area than the first
    private fun cameraFacingCounter(
        p1: IdCaptureKitAndroid.BarcodeQuad,
        p2: IdCaptureKitAndroid.BarcodeQuad
    ): Int {
        val i = buildCounter + 3
        valueCounter = i % 128
        // valueCounter starts at 1, and each call sets it to i. Since i keeps the parity of
        // valueCounter plus 74, i is odd on every call, so the difference branch is taken; the
        // first call gives 72 + 3 = 75.
        val result = if (i % 2 == 0) {
            QuadUtils.polygonArea(p2.quad) * QuadUtils.polygonArea(p1.quad)
        } else {
            QuadUtils.polygonArea(p2.quad) - QuadUtils.polygonArea(p1.quad)
        }
        buildCounter = (valueCounter + 45) % 128
        return result
    }

    companion object {
        private var valueCounter = 1
        private var buildCounter: Int

        init {
            val i = valueCounter + 85
            buildCounter = i % 128
            if (i % 2 != 0) {
                val quotient = 89 / 0
            }
        }
    }
}
