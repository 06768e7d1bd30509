package com.telrofen.welcome_sdk.data.local

import android.content.Context
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/**
 * Lists the countries the forms offer, named in the app's current language and sorted by name.
 */
object CountryListProvider {

    @JvmStatic
    fun getCountryList(context: Context): List<CountryIso2> {
        val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: Locale.getDefault()
        return Locale.getISOCountries()
            .map { code -> CountryIso2(code, Locale("", code).getDisplayCountry(locale)) }
            .sortedBy { it.name }
    }
}
