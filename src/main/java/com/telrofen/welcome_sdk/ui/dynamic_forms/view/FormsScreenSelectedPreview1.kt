package com.telrofen.welcome_sdk.ui.dynamic_forms.view

/**
 * No-op country callback, so the selected value is discarded.
 */
internal object FormsScreenSelectedPreview1 : Function1<@ParameterName(name = "country") String, Unit> {
    /**
     * Invokes the preview lambda; it does nothing.
     *
     * @param p1 The provided value, ignored.
     * @return [Unit]
     */
    override fun invoke(p1: String) { }
}
