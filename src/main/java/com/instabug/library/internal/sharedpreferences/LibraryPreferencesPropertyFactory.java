package com.instabug.library.internal.sharedpreferences;

import androidx.annotation.NonNull;

/**
 * A {@link PreferencesPropertyFactory} as the bundled core library's compiled classes take it
 * ({@code d}, with its single method {@code a}).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
final class LibraryPreferencesPropertyFactory implements d {

    private final PreferencesPropertyFactory factory;

    LibraryPreferencesPropertyFactory(@NonNull PreferencesPropertyFactory factory) {
        this.factory = factory;
    }

    @Override
    public PreferencesProperty a(String key, Object value) {
        return factory.create(key, value);
    }
}
