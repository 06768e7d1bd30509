/*
 * Waits for the next layout pass of the view it is registered on, then fills the shared rect with
 * the target's global visible bounds and hands it to the callback.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_recording

import android.graphics.Rect
import android.view.View

internal class DoOnNextLayoutListener(
    private val target: View,
    private val rect: Rect,
    private val callback: (Rect) -> Unit,
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Unregistering first means each registration fires only once.
        view.removeOnLayoutChangeListener(this)
        target.getGlobalVisibleRect(rect)
        callback(rect)
    }

}
