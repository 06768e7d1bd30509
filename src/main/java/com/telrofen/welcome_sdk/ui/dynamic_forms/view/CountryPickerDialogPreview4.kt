package com.telrofen.welcome_sdk.ui.dynamic_forms.view

/**
 * No-op country code callback, so preview interactions are discarded.
 */
internal object CountryPickerDialogPreview4 : Function1<@ParameterName(name = "countryCode") String, Unit> {
    /**
     * Invokes this @Preview lambda with the given country code; it does nothing.
     *
     * @param p1 The country code, ignored
     * @return [Unit]
     */
    override fun invoke(p1: String) { }
}
