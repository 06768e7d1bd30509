/*
 * Function object that returns the fixed top margin ratio 3.6.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

private object DefaultTopMarginRatio : () -> Float {
    override fun invoke(): Float = 3.6f
}
