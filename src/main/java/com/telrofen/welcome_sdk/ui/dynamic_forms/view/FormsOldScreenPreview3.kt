package com.telrofen.welcome_sdk.ui.dynamic_forms.view

/**
 * Both parameters are Strings with the type first, so a swapped argument order would still
 * compile.
 */
internal object FormsOldScreenPreview3 : Function2<String, @ParameterName(name = "docNumber") String, Unit> {
    /**
     * Invokes the preview lambda with the provided document type and number; it does nothing.
     *
     * @param p1 Document type, ignored
     * @param p2 Document number, ignored
     * @return [Unit]
     */
    override fun invoke(p1: String, p2: String) { }
}
