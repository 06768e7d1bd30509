package com.telrofen.welcome_sdk;

import java.util.HashMap;
import java.util.Map;

/** Working state of one of the code's string-hiding routines. */
public final class ReflectionHolder {
    public static final Map<Integer, Object> methodCache = new HashMap<>();

    public static Object loadClass(int tableIndex, int length, char key) {
        return CommonConfigBuilder.resolveClass(tableIndex, key, length);
    }
}
