/*
 * Clears any number of RxJava CompositeDisposable containers in one call and skips null entries.
 * Two static counters are stepped modulo 128 for each element along the way.
 */
package com.telrofen.welcome_sdk.commons.utils;

import io.reactivex.disposables.CompositeDisposable;

public class CompositeDisposableUtils {
    /**
     * Counters stepped by clearAll, kept in 0 to 127 by the modulo.
     */
    private static int guard = 1;
    private static int guardOther;

    public static void clearAll(CompositeDisposable... disposables) {
        int len;
        // A null varargs array is ignored, and any non-null array passes the length check,
        // including an empty one.
        if (disposables != null && (len = disposables.length) >= 0) {
            for (int i2 = 0; i2 < len; i2++) {
                guard = (guardOther + 37) % 128;
                // Null slots are skipped, so callers may pass optional containers.
                if (disposables[i2] != null) {
                    int i3 = guard + 41;
                    guardOther = i3 % 128;
                    if (i3 % 2 != 0) {
                        disposables[i2].clear();
                        Object obj = null;
                        obj.hashCode();
                        throw null;
                    } else {
                        // clear() disposes every held Disposable but, unlike dispose(), leaves the
                        // container able to accept new ones.
                        disposables[i2].clear();
                    }
                    guardOther = (guard + 125) % 128;
                }
            }
        }
    }
}
