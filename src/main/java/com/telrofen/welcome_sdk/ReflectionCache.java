package com.telrofen.welcome_sdk;

import java.util.HashMap;
import java.util.Map;

/** Working state of one of the code's string-hiding routines. */
public final class ReflectionCache {
    public static final Map<Integer, Object> methodCache = new HashMap<>();
    public int position;

    public static Object loadClass(int tableIndex, char key, int length) {
        return CommonConfigBuilder.resolveClass(tableIndex, key, length);
    }
}
