package com.telrofen.recogkitandroid;

public class BuildConfigUtils {

    public static boolean isFullRecogKitAvailable() {
        // Steps internal counters; the result is always true
        int next = index + 87;
        // Both counters always stay within 0 to 127 after each call.
        lastIndex = next % 128;
        int following = lastIndex + 69;
        index = following % 128;
        return true;
    }

    private static int lastIndex;
    private static int index = 1;
}
