// Stand-in for CleverTap's React Native module: keeps the launch deep link that JavaScript would read.
package com.clevertap.react;

import android.net.Uri;

public final class CleverTapModule {

    private static Uri initialUri;

    private CleverTapModule() {
    }

    public static void setInitialUri(Uri uri) {
        initialUri = uri;
    }

    public static Uri getInitialUri() {
        return initialUri;
    }
}
