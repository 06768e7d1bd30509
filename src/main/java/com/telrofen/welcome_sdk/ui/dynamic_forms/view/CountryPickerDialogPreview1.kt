package com.telrofen.welcome_sdk.ui.dynamic_forms.view

/**
 * Stateless no-op, so tapping a country code in a preview changes nothing.
 */
internal object CountryPickerDialogPreview1 : Function1<@ParameterName(name = "countryCode") String, Unit> {
    /**
     * Invokes this @Preview lambda with the given country code; it does nothing.
     *
     * @param p1 The country code, ignored
     * @return [Unit]
     */
    override fun invoke(p1: String) { }
}
