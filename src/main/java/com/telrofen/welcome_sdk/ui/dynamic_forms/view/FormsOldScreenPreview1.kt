package com.telrofen.welcome_sdk.ui.dynamic_forms.view

/**
 * No-op document type callback, so preview edits are discarded.
 */
internal object FormsOldScreenPreview1 : Function1<@ParameterName(name = "docType") String, Unit> {
    /**
     * Invokes the preview lambda with the provided document type; it does nothing.
     *
     * @param p1 Document type, ignored
     * @return [Unit]
     */
    override fun invoke(p1: String) { }
}
