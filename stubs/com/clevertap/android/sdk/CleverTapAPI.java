// Stand-in for CleverTap's analytics SDK (its servers can't be reached here): one instance per application
// that keeps the notification-click events pushed to it.
package com.clevertap.android.sdk;

import android.content.Context;
import android.os.Bundle;
import java.util.ArrayList;
import java.util.List;

public final class CleverTapAPI {

    private static CleverTapAPI defaultInstance;

    private final Context context;
    private final List<Bundle> notificationClicks = new ArrayList<>();

    private CleverTapAPI(Context context) {
        this.context = context;
    }

    public static synchronized CleverTapAPI getDefaultInstance(Context context) {
        if (defaultInstance == null || defaultInstance.context != context.getApplicationContext()) {
            defaultInstance = new CleverTapAPI(context.getApplicationContext());
        }
        return defaultInstance;
    }

    public void pushNotificationClickedEvent(Bundle extras) {
        notificationClicks.add(new Bundle(extras));
    }

    public List<Bundle> getNotificationClicks() {
        return notificationClicks;
    }
}
