package com.telrofen.welcome_sdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Caches and class look-ups for the reflective calls that the code's string-hiding routines make. The classes
 * they name by number live in a protected class table that is not part of this slice of the SDK, so every
 * look-up fails; the routines pass the failure on to their callers.
 */
public final class CommonConfigBuilder {

    public static final Map<Integer, Object> methodCache = new HashMap<>();
    public static final Map<Integer, Object> reflectionCache = new HashMap<>();
    public static final Map<Integer, Object> reflectCache = new HashMap<>();
    public static final Map<Integer, Object> accessgetShowCloseButtonp = new HashMap<>();

    private CommonConfigBuilder() {
    }

    public static Object resolveClass(int tableIndex, char key, int length) {
        throw new IllegalStateException("protected class " + tableIndex + "/" + length + " is not available");
    }

    public static Object loadClass(int tableIndex, char key, int length) {
        return resolveClass(tableIndex, key, length);
    }

    public static Object findClass(int tableIndex, char key, int length) {
        return resolveClass(tableIndex, key, length);
    }

    public static Object lookupClass(int tableIndex, char key, int length) {
        return resolveClass(tableIndex, key, length);
    }

    public static Object decodeClass(int tableIndex, char key, int length) {
        return resolveClass(tableIndex, key, length);
    }

    public static Object loadCipherClass(int tableIndex, char key, int length) {
        return resolveClass(tableIndex, key, length);
    }

    public static Object loadDecoderClass(int tableIndex, char key, int length) {
        return resolveClass(tableIndex, key, length);
    }

    public static Object loadHelperClass(int tableIndex, char key, int length) {
        return resolveClass(tableIndex, key, length);
    }

    public static Object BuildConfig(int tableIndex, char key, int length) {
        return resolveClass(tableIndex, key, length);
    }

    public static Object getConfigurationCombinationsForPolicy(int tableIndex, char key, int length) {
        return resolveClass(tableIndex, key, length);
    }
}
