package com.telrofen.welcome_sdk.ui.dynamic_forms.view

/**
 * Both parameters are Strings with the code first, so swapped arguments would still compile.
 */
internal object CountryPickerDialogPreview2 : Function2<String, @ParameterName(name = "countryName") String, Unit> {
    /**
     * Invokes this @Preview lambda with the given country name and its code; it does nothing.
     *
     * @param p1 The country code, ignored
     * @param p2 The country name, ignored
     * @return [Unit]
     */
    override fun invoke(p1: String, p2: String) { }
}
