package com.telrofen.welcome_sdk.ui.dynamic_forms.view

/**
 * No-op document number callback, so preview edits are discarded.
 */
internal object FormsOldScreenPreview5 : Function1<@ParameterName(name = "docNumber") String, Unit> {
    /**
     * Invokes the preview lambda with the provided document number; it does nothing.
     *
     * @param p1 Document number, ignored
     * @return [Unit]
     */
    override fun invoke(p1: String) { }
}
