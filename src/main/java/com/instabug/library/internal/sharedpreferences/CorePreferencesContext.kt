package com.instabug.library.internal.sharedpreferences

import android.content.Context
import android.content.SharedPreferences

import com.instabug.library.Instabug
import com.instabug.library.internal.servicelocator.CoreServiceLocator

/**
 * The application context the SDK was built with, or null before that.
 */
internal val appContext: Context?
    get() = Instabug.getApplicationContext()

/**
 * Opens the core preferences file ([IBG_CORE_PREF_FILE]) for [context].
 */
internal fun corePreferencesInitializer(context: Context): SharedPreferences? =
    CoreServiceLocator.getInstabugSharedPreferences(context, IBG_CORE_PREF_FILE)
