/*
 * Stateless singleton callback that does nothing when invoked.
 */
package com.telrofen.welcome_sdk.ui.id_capture.view

internal object PreviewHelpLambda1 : Function0<Unit> {
    override fun invoke() {
    }
}
