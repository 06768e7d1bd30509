// Stand-in for the Branch React Native module (RNBranchModule): keeps the deep-link session that the app
// starts, instead of opening one with Branch's servers, which can't be reached here.
package io.branch.rnbranch;

import android.app.Activity;
import android.net.Uri;

public final class RNBranchModule {

    private static Uri sessionUri;
    private static Activity sessionActivity;

    private RNBranchModule() {
    }

    public static void initSession(Uri uri, Activity activity) {
        sessionUri = uri;
        sessionActivity = activity;
    }

    public static void reInitSession(Activity activity) {
        initSession(activity.getIntent().getData(), activity);
    }

    public static Uri getSessionUri() {
        return sessionUri;
    }

    public static Activity getSessionActivity() {
        return sessionActivity;
    }
}
