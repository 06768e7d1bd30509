package com.telrofen.welcome_sdk.ui.dynamic_forms.view

/**
 * Discards any document type change made in the preview.
 */
internal object FormsOldScreenPreview2 : Function1<@ParameterName(name = "docType") String, Unit> {
    /**
     * Invokes the preview lambda with the provided document type; it does nothing.
     *
     * @param p1 Document type, ignored
     * @return [Unit]
     */
    override fun invoke(p1: String) { }
}
