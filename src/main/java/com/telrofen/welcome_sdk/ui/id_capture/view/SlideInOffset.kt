/*
 * Height 200 gives -20; heights under 10 truncate to 0.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

internal object SlideInOffset : Function1<Int, Int> {
    override fun invoke(fullHeight: Int): Int = -fullHeight / 10


}
